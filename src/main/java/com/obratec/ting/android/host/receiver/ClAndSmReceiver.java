package com.obratec.ting.android.host.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obratec.ting.android.xmutil.Logger;

/**
 * Registered by ReceiverManager (when AppHub allows it) for ACL connect/disconnect and SmartDeviceLink USB attach; logs each event.
 */
public class ClAndSmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Logger.i("ClAndSmReceiver", "onReceive " + intent.getAction());
    }
}
