/*
 * Starts, stops and queries the shared UsbMonitor for a context. startMonitoring runs a
 * UsbMonitorTask on its own handler thread, and isUsbConnected reads the flag that the monitor
 * keeps.
 */
package com.mitefen.safex;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.evvemex.liveness.UsbMonitor;
import com.evvemex.liveness.UsbMonitorTask;

public class UsbMonitorCtrl {

    public static void startMonitoring(Context context) {
        UsbMonitor usbMonitor = UsbMonitor.get(context);
        synchronized (usbMonitor) {
            // The check and the set run under the monitor lock, so concurrent or repeated starts
            // create only one thread and one task. usbConnected reads false until the task updates
            // it.
            if (!usbMonitor.monitoring) {
                usbMonitor.monitoring = true;
                usbMonitor.usbConnected = false;
                usbMonitor.handlerThread = new HandlerThread("USBMonitorThread");
                usbMonitor.handlerThread.start();
                usbMonitor.handler = new Handler(usbMonitor.handlerThread.getLooper());
                usbMonitor.handler.post(new UsbMonitorTask(usbMonitor));
            }
        }
    }

    public static void stopMonitoring(Context context) {
        UsbMonitor usbMonitor = UsbMonitor.get(context);
        usbMonitor.stop();
    }

    public static boolean isUsbConnected(Context context) {
        UsbMonitor usbMonitor = UsbMonitor.get(context);
        // This reads the flag without the lock and returns whatever value was last written.
        return usbMonitor.usbConnected;
    }
}
