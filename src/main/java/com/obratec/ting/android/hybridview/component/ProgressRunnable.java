/*
 * Main-thread task that forwards one sync progress event to the callback as state 2, with the
 * percent and byte counts captured when it was posted.
 */
package com.obratec.ting.android.hybridview.component;

class ProgressRunnable implements Runnable {
    final ComponentSyncListener listener;
    final int progress;
    final long bytesDone;
    final long totalBytes;
    ProgressRunnable(ComponentSyncListener listener, int progress, long bytesDone, long totalBytes) {
        this.listener = listener;
        this.progress = progress;
        this.bytesDone = bytesDone;
        this.totalBytes = totalBytes;
    }
    @Override
    public void run() {
        listener.callback.onResult(null, null, 2, progress, bytesDone, totalBytes);
    }
}
