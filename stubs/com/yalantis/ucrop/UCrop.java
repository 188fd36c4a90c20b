package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for the uCrop library (not on Maven Central): builds the crop request as uCrop's
 * extras ("com.yalantis.ucrop.*") that host.fragment.ImageCropFragment reads. Member names are
 * those the app calls (c = aspect ratio).
 */
public class UCrop {

    /** Result code of a failed crop (ImageCropFragment's error result). */
    public static final int RESULT_ERROR = 96;

    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable("com.yalantis.ucrop.InputUri", source);
        extras.putParcelable("com.yalantis.ucrop.OutputUri", destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /** The aspect ratio of the crop frame, e.g. 16 and 9. */
    public UCrop c(float x, float y) {
        extras.putFloat("com.yalantis.ucrop.AspectRatioX", x);
        extras.putFloat("com.yalantis.ucrop.AspectRatioY", y);
        return this;
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.bundle);
        return this;
    }

    public Intent getIntent(Context context) {
        return new Intent().putExtras(extras);
    }

    /** Stand-in for uCrop's options: c = quality, h = max result size, d = free crop frame, g = rotation. */
    public static class Options {
        final Bundle bundle = new Bundle();

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            bundle.putString("com.yalantis.ucrop.CompressionFormatName", format.name());
        }

        public void c(int quality) {
            bundle.putInt("com.yalantis.ucrop.CompressionQuality", quality);
        }

        public void h(int width, int height) {
            bundle.putInt("com.yalantis.ucrop.MaxSizeX", width);
            bundle.putInt("com.yalantis.ucrop.MaxSizeY", height);
        }

        public void d(boolean freeStyleCrop) {
            bundle.putBoolean("com.yalantis.ucrop.FreeStyleCrop", freeStyleCrop);
        }

        /** e = the largest zoom of the image relative to the crop frame. */
        public void e(float maxScaleMultiplier) {
            bundle.putFloat("com.yalantis.ucrop.MaxScaleMultiplier", maxScaleMultiplier);
        }

        public void setMaxScaleMultiplier(float maxScaleMultiplier) {
            e(maxScaleMultiplier);
        }

        /** f = hide the bottom control bar. */
        public void f(boolean hideBottomControls) {
            bundle.putBoolean("com.yalantis.ucrop.HideBottomControls", hideBottomControls);
        }

        /** Rotation on (scale and rotate gestures) or off (scale only). */
        public void g(boolean rotateEnabled) {
            bundle.putIntArray("com.yalantis.ucrop.AllowedGestures",
                    rotateEnabled ? new int[]{3, 3, 3} : new int[]{1, 1, 1});
        }
    }
}
