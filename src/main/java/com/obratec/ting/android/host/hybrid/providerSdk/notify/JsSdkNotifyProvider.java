/*
 * Registers five notification-related JS SDK actions by name. They let a page listen for, stop
 * listening for and send broadcasts keyed by an action string, vibrate the device, and query or
 * request notification permission.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.notify;

import com.obratec.ting.android.hybridview.provider.BaseJsSdkProvider;

/**
 * 通知 provider
 */
public class JsSdkNotifyProvider extends BaseJsSdkProvider {
    public JsSdkNotifyProvider() {
        addAction("registerReceiver", JsSdkRegisterReceiverAction.class);
        addAction("unRegisterReceiver", JsSdkUnregisterReceiverAction.class);
        addAction("sendBroadcast", JsSdkSendBroadcastAction.class);
        addAction("vibrate", VibrateAction.class);
        addAction("requestPush", RequestPushAction.class);
    }
}
