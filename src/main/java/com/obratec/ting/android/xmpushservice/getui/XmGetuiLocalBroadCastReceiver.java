/*
 * Receives the in-app broadcasts sent by XmGeTuiIntentService and routes them by the actionTypeKey
 * extra. A client id is stored and bound through XmPushManager. A notification arrival goes to the
 * registered receiver's onPushMessageArrived, and pass-through data to its
 * onTransmitMessageArrived. Broadcasts with another action, or with no type, are ignored.
 */
package com.obratec.ting.android.xmpushservice.getui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.push4.GeTuiConstants;

import app.push4.PushErrorCode;

import app.push4.XmPushManager;

import com.igexin.sdk.PushManager;
import com.obratec.ting.android.xmutil.Logger;

public class XmGetuiLocalBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent == null || TextUtils.isEmpty(intent.getAction()) || !GeTuiConstants.serviceClassName.equals(intent.getAction())) {
            return;
        }
        final String actionType = intent.getStringExtra(GeTuiConstants.actionTypeKey);
        if (actionType == null) {
            return;
        }
        if (actionType.equals("onReceiveClientId")) {
            final String clientId = intent.getStringExtra(GeTuiConstants.clientIdKey);
            // An empty id is only logged as a failure. It is still stored and passed to
            // resetAndBind with push type 1.
            if (TextUtils.isEmpty(clientId)) {
                PushErrorCode.BIND_GETUI_LOG.logFailure("XmGetuiLocalBroadCastReceiver", "getui clientId empty");
            }
            XmPushManager.getInstance().setReceivedClientId(clientId);

            Logger.d("XmPushManager", "XmGetuiLocalBroadCastReceiver clientId -> " + clientId);
            XmPushManager.getInstance().resetAndBind(1, context, clientId, null);
            // The condition amounts to config == null || config.enableStat. So setSilentTime is
            // called with 23 and 8 unless a config exists with enableStat false.
            if (XmPushManager.getInstance().getConfig() == null || (XmPushManager.getInstance().getConfig() != null && XmPushManager.getInstance().getConfig().enableStat)) {
                PushManager.getInstance().setSilentTime(context, 23, 8);
            }
        } else if (actionType.equals("onNotificationMessageArrived")) {
            // With no registered receiver, arrival and pass-through messages are dropped; the
            // broadcast exists only to reach that receiver.
            if (XmPushManager.getInstance().getReceiver() == null) {
                return;
            }
            final String title = intent.getStringExtra(GeTuiConstants.receiveTitleKey);
            final String content = intent.getStringExtra(GeTuiConstants.receiveContentKey);
            XmPushManager.getInstance().getReceiver().onPushMessageArrived(1, context, title, content);
        } else if (actionType.equals("onReceiveMessageData")) {
            if (XmPushManager.getInstance().getReceiver() == null) {
                return;
            }
            final String transmitMessage = intent.getStringExtra(GeTuiConstants.transmitMessageKey);
            XmPushManager.getInstance().getReceiver().onTransmitMessageArrived(1, context, transmitMessage);
        }
    }

}
