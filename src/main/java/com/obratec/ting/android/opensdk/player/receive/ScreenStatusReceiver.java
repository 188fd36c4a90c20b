/*
 * Keeps a static listener list and a single static receiver that maps the screen on and off
 * broadcasts to codes 1 and 2 and passes each code to every listener. Listeners can be added
 * before or after register, but nothing is delivered until register has been called once.
 */
package com.obratec.ting.android.opensdk.player.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners when the screen turns on (1) or off (2). One receiver is registered per process,
 * on the application context, by the first register call.
 */
public class ScreenStatusReceiver extends BroadcastReceiver {

    public interface ScreenStatusListener {
        /** 1: screen on, 2: screen off. */
        void onScreenStatusChanged(int screenStatus);
    }

    /**
     * Copy-on-write, so onReceive iterates over a snapshot and a listener may remove itself from
     * inside its callback.
     */
    private static final CopyOnWriteArrayList<ScreenStatusListener> sListeners = new CopyOnWriteArrayList<>();
    private static ScreenStatusReceiver sReceiver;

    public static synchronized void register(Context context) {
        // Synchronized together with this null check, so racing callers register only one
        // receiver; a null context registers nothing.
        if (sReceiver != null || context == null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        sReceiver = new ScreenStatusReceiver();
        // Registered on the application context, so the receiver stays registered independent of
        // the activity or service that called register.
        context.getApplicationContext().registerReceiver(sReceiver, filter);
    }

    public static void addListener(ScreenStatusListener listener) {
        // Skips a listener that is already in the list, so adding the same one twice still gives a
        // single callback per change.
        if (listener != null && !sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public static void removeListener(ScreenStatusListener listener) {
        sListeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        int status;
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            status = 1;
        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            status = 2;
        } else {
            // Other actions are ignored and no listener is called.
            return;
        }
        for (ScreenStatusListener listener : sListeners) {
            listener.onScreenStatusChanged(status);
        }
    }
}
