/*
 * Activity opened for a push click. On a background thread it reads the "gtpayload" extra and
 * hands it to the registered receiver's onPushMessageClicked and to PushUtils.parseXmPushModel. It
 * then sends a feedback message through the Getui SDK. The activity finishes whether or not a
 * payload was present.
 */
package com.obratec.ting.android.xmpushservice.assist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.push4.PushUtils;

import app.push4.XmPushManager;

import com.igexin.sdk.PushManager;
import com.obratec.ting.android.xmutil.Logger;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * push 跳转
 */
public class DistributeActivity extends Activity {


    private void reportFeedback(Intent intent) {
        if (intent != null) {
            try {
                String taskId = getIntent().getStringExtra("gttask");
                String gtAction = getIntent().getStringExtra("gtaction");
                String clientId = PushManager.getInstance().getClientid(this);
                // The message id is the MD5 of taskId + clientId + a dash-free random UUID,
                // rendered as unsigned hex. A null taskId contributes the text "null".
                // BigInteger.toString(16) drops leading zeros, so a digest whose first byte is
                // 0x0A yields 31 hex digits rather than 32.
                String uuid = UUID.randomUUID().toString().replaceAll("-", "");
                String content = taskId + clientId + uuid;
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                byte[] digest = messageDigest.digest(content.getBytes(StandardCharsets.UTF_8));
                String messageId = new BigInteger(1, digest).toString(16);
                Logger.d("DistributeActivity", "taskId = "+taskId+"   , gtAction = "+gtAction+"   , clientId = "+clientId+"    , uuid = "+uuid+"   , messageId = "+messageId);
                // Feedback is sent only when gtaction is present. A non-numeric value throws
                // NumberFormatException, which the catch below logs, and no feedback is sent.
                if (gtAction != null) {
                    int iActon = Integer.parseInt(gtAction);
                    PushManager.getInstance().sendFeedbackMessage(this, taskId, messageId, iActon);
                }
            } catch (Exception e) {
                Logger.d("DistributeActivity", "e = "+e);
                e.printStackTrace();
            }
        }
    }

    public void handlePushPayload() {
        Logger.e("DistributeActivity", "DistributeActivity doDistribute");
        Intent intent = getIntent();
        if (intent != null && intent.getStringExtra("gtpayload") != null) {
            String xxTextPushPayload = getIntent().getStringExtra("gtpayload");
            if (XmPushManager.getInstance().getReceiver() != null) {
                XmPushManager.getInstance().getReceiver().onPushMessageClicked(1, this, xxTextPushPayload);
            }
            PushUtils.parseXmPushModel(getApplicationContext(), xxTextPushPayload, "getui");
            reportFeedback(intent);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.e("DistributeActivity", "DistributeActivity onCreate ");
        // handlePushPayload runs on a new thread, so onCreate returns before the payload is
        // handled, and finish() is called from that thread.
        new Thread(this::handlePushPayload).start();
    }
}
