/*
 * Logs the action of each non-null broadcast it receives under its own tag, and does nothing else.
 */
package com.obratec.ting.android.host.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obratec.ting.android.xmutil.Logger;

/**
 * Registered by ReceiverManager for ACTION_SHUTDOWN; logs the device shutdown.
 */
public class BootBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is dropped without logging.
        if (intent == null) {
            return;
        }
        Logger.i("BootBroadCastReceiver", "onReceive " + intent.getAction());
    }
}
