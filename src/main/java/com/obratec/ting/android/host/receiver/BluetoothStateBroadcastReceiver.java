package com.obratec.ting.android.host.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obratec.ting.android.xmutil.Logger;

/**
 * Registered by ReceiverManager for Bluetooth adapter state and ACL connect/disconnect; logs each change.
 */
public class BluetoothStateBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Logger.i("BluetoothStateBroadcastReceiver", "onReceive " + intent.getAction());
    }
}
