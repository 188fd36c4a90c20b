/*
 * Each run reads the state, stores it under the monitor's lock and reposts itself on the monitor's
 * handler; the loop ends when monitoring is cleared or stop drops the handler.
 */
package com.evvemex.liveness;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

/**
 * Reads the sticky USB state broadcast into UsbMonitor.usbConnected, once a second while the
 * monitor runs.
 */
public class UsbMonitorTask implements Runnable {

    static final String ACTION_USB_STATE = "android.hardware.usb.action.USB_STATE";
    private static final long INTERVAL_MS = 1000L;

    private final UsbMonitor monitor;

    public UsbMonitorTask(UsbMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        if (!monitor.monitoring) {
            return;
        }
        // A null receiver only returns the last sticky broadcast for the action, or null if none
        // was sent, and registers nothing.
        Intent state = monitor.context.registerReceiver(null, new IntentFilter(ACTION_USB_STATE));
        boolean connected = state != null && state.getBooleanExtra("connected", false);
        Handler handler;
        synchronized (monitor) {
            monitor.usbConnected = connected;
            handler = monitor.handler;
        }
        if (handler != null) {
            handler.postDelayed(this, INTERVAL_MS);
        }
    }
}
