/*
 * Activity that, on creation, reports success code 1 to the guard listener and may wait
 * config.timeoutMillis. It then passes itself to GTServiceManager.onActivityCreate, either
 * directly or, when a process-work listener is set, only once that listener's callback fires.
 */
package com.obratec.ting.android.xmpushservice.getui;

import android.app.Activity;
import android.os.Bundle;

import app.push4.PushConfig;

import app.push4.XmPushManager;

import com.igexin.sdk.GTServiceManager;
import com.obratec.ting.android.xmpushservice.IPushGuardListener;
import com.obratec.ting.android.xmpushservice.IPushProcessWorkListener;

public class GeTuiGuardTempActivity extends Activity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final IPushGuardListener pushGuardListener = XmPushManager.getInstance().getGuardListener();
        if (pushGuardListener != null) {
            pushGuardListener.onGuardSuccess(1);
        }
        final PushConfig config = XmPushManager.getInstance().getConfig();
        // The sleep runs on the thread calling onCreate. No config, or a zero or negative timeout,
        // skips it. An interrupt ends the wait early.
        if (config != null && config.timeoutMillis > 0) {
            try {
                Thread.sleep(config.timeoutMillis);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        final IPushProcessWorkListener processWorkListener = XmPushManager.getInstance().getProcessWorkListener();
        if (processWorkListener != null) {
            // If the listener never invokes the callback, onActivityCreate is never called for
            // this activity.
            processWorkListener.onGuardBeforePushAutoInit(result ->
                    GTServiceManager.getInstance().onActivityCreate(GeTuiGuardTempActivity.this));
        } else {
            GTServiceManager.getInstance().onActivityCreate(GeTuiGuardTempActivity.this);
        }
    }
}
