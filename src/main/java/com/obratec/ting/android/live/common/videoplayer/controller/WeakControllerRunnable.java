/*
 * Hides a controller's controls when run. It holds the controller only weakly so this runnable
 * does not keep it reachable, and if the controller has been collected, run does nothing.
 */
package com.obratec.ting.android.live.common.videoplayer.controller;

import java.lang.ref.WeakReference;

public class WeakControllerRunnable implements Runnable {
    public WeakReference<PlayerControlListener> controllerRef;

    public WeakControllerRunnable(PlayerControlListener controllerView) {
        controllerRef = new WeakReference<>(controllerView);
    }

    @Override
    public void run() {
        if (controllerRef != null && controllerRef.get() != null) {
            controllerRef.get().hideControls();
        }
    }
}
