/*
 * Tears down a FaceLivenessSession when run. In order, it frees the native detector handle, drops
 * pending callbacks and messages on the main and worker handlers, interrupts the worker thread,
 * and finally clears both handler references.
 */
package com.evvemex.liveness;

import com.evvemex.lv5.lib.jni.FaceLiveDetector;

/**
 * Releases the native detector of a session and stops its handlers and worker thread.
 */
public class DialogShowPeriod implements Runnable {

    public final FaceLivenessSession owner;

    public DialogShowPeriod(FaceLivenessSession fls) {
        this.owner = fls;
    }

    @Override
    public void run() {
        long handle = this.owner.handle;
        Thread.currentThread().getId();
        // The handle is checked and zeroed inside the class-wide lock, so if this task runs twice,
        // nativeRelease is called only once for a given handle.
        synchronized (FaceLivenessSession.class) {
            long lockedHandle = this.owner.handle;
            Thread.currentThread().getId();
            if (this.owner.handle != 0L) {
                FaceLiveDetector.getInstance().nativeRelease(this.owner.handle);
                this.owner.handle = 0L;
            }
            if (this.owner.mainHandler != null) {
                this.owner.mainHandler.removeCallbacksAndMessages(null);
            }
            if (this.owner.workerHandler != null) {
                this.owner.workerHandler.removeCallbacksAndMessages(null);
            }
            this.owner.workerThread.interrupt();
            FaceLivenessSession session = this.owner;
            // The handlers are nulled only after their queues are emptied, so callbacks already
            // posted are removed while the references are still available.
            session.mainHandler = null;
            session.workerHandler = null;
        }
    }
}
