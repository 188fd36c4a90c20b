package com.obratec.ting.android.live.common.lib.utils.memory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Follows the battery through the sticky ACTION_BATTERY_CHANGED broadcast: its level in percent,
 * whether it is low and whether a charger is connected. register starts listening, unregister stops.
 */
public class LiveBatteryStateManager {

    /** At or below this percentage the battery counts as low. */
    private static final int LOW_BATTERY_PERCENT = 20;

    private volatile int batteryLevel = -1;
    private volatile boolean powerConnected;
    private Context context;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            update(intent);
        }
    };

    public void register(Context context) {
        if (context == null || this.context != null) {
            return;
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The broadcast is sticky: the current state comes back at once.
        Intent sticky = this.context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        update(sticky);
    }

    public void unregister() {
        if (context == null) {
            return;
        }
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
            // not registered
        }
        context = null;
    }

    /** The battery level in percent, or -1 before any state was received. */
    public int getBatteryLevel() {
        return batteryLevel;
    }

    public boolean isLowBattery() {
        return batteryLevel >= 0 && batteryLevel <= LOW_BATTERY_PERCENT;
    }

    public boolean isPowerConnected() {
        return powerConnected;
    }

    private void update(Intent intent) {
        if (intent == null) {
            return;
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level >= 0 && scale > 0) {
            batteryLevel = level * 100 / scale;
        }
        int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        powerConnected = plugged != 0;
    }
}
