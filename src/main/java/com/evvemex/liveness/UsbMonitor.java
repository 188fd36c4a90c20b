package com.evvemex.liveness;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * Watches whether the device is connected over USB while a liveness check runs.
 * com.mitefen.safex.UsbMonitorCtrl starts it; UsbMonitorTask updates usbConnected.
 */
public class UsbMonitor {

    private static UsbMonitor instance;

    final Context context;
    public boolean monitoring;
    public boolean usbConnected;
    public HandlerThread handlerThread;
    public Handler handler;

    private UsbMonitor(Context context) {
        this.context = context;
    }

    public static synchronized UsbMonitor get(Context context) {
        if (instance == null) {
            instance = new UsbMonitor(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void stop() {
        monitoring = false;
        if (handlerThread != null) {
            handlerThread.quitSafely();
            handlerThread = null;
            handler = null;
        }
    }
}
