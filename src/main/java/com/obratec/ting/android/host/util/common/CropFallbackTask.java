/*
 * Runs on BackgroundExecutor when launchSystemCrop cannot start the crop intent. It resolves the
 * source Uri to a path, decodes it, writes the bitmap into the destination file, and then posts
 * CropFallbackDelivery to the UI thread. Every failure branch instead posts the generic failure
 * through ImageCropUtil.notifyFailure.
 */
package com.obratec.ting.android.host.util.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import app.stats2.ImageCompressor;
import app.stats2.UriFileUtil;

import java.io.File;

// Saves the source image as the result when the system crop screen cannot be started.
class CropFallbackTask implements Runnable {
    final Uri uri;
    final Activity activity;
    final ImageCropUtil.CropCallback callback;
    final File file;

    CropFallbackTask(Uri uri, File file, Activity fallbackActivity, ImageCropUtil.CropCallback cropCallback) {
        this.uri = uri;
        this.file = file;
        this.activity = fallbackActivity;
        this.callback = cropCallback;
    }

    @Override
    public void run() {
        try {
            String path = UriFileUtil.getPathFromUri(this.uri);
            if (path != null) {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (this.file != null) {
                    ImageCompressor.saveBitmap(bitmap, this.file.getAbsolutePath(), this.file.getName());
                    // Delivery is posted only after saveBitmap returns, so the callback gets a
                    // file that has already been written.
                    this.activity.runOnUiThread(new CropFallbackDelivery(this));
                } else {
                    ImageCropUtil.notifyFailure(this.activity, this.callback);
                }
            } else {
                ImageCropUtil.notifyFailure(this.activity, this.callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including one from decoding or saving, ends in the same failure
            // callback as a missing path or file.
            ImageCropUtil.notifyFailure(this.activity, this.callback);
        }
    }
}
