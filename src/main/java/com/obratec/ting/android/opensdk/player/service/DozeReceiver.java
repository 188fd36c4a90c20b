package com.obratec.ting.android.opensdk.player.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.obratec.ting.android.xmutil.Logger;

/**
 * Receives the device's idle (Doze) mode changes that DozeMonitor registers it for and writes the
 * new state to the player log.
 */
public class DozeReceiver extends BroadcastReceiver {

    private static final String TAG = "DozeReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED.equals(intent.getAction())) {
            return;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean idle = powerManager != null && powerManager.isDeviceIdleMode();
        Logger.logToFile(TAG + " device idle mode changed, idle=" + idle);
    }
}
