/*
 * Runnable that CropFallbackTask posts to the UI thread; it reports the task's saved file path to
 * the task's callback as uncropped.
 */
package com.obratec.ting.android.host.util.common;

class CropFallbackDelivery implements Runnable {
    final CropFallbackTask task;

    CropFallbackDelivery(CropFallbackTask cropFallbackTask) {
        this.task = cropFallbackTask;
    }

    @Override
    public void run() {
        if (this.task.callback != null) {
            this.task.callback.onSuccess(this.task.file.getAbsolutePath(), false);
        }
    }
}
