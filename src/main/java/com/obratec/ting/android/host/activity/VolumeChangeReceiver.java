/*
 * Logs the stream volume carried by each volume change broadcast, ignoring null intents and other
 * actions.
 */
package com.obratec.ting.android.host.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obratec.ting.android.xmutil.Logger;

/**
 * Registered by ReceiverManager for android.media.VOLUME_CHANGED_ACTION; logs the new stream volume.
 */
public class VolumeChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())) {
            return;
        }
        // Logs -1 when the broadcast carries no volume value.
        Logger.i("VolumeChangeReceiver", "volume changed: "
                + intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", -1));
    }
}
