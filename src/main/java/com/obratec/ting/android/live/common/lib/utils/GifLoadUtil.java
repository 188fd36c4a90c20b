/*
 * Loads animated images as FrameSequenceDrawables through AnimatedImageLoader, either from a URL
 * or path or from a resource id. It adapts the loader's single frame callback into separate
 * success and error calls.
 */
package com.obratec.ting.android.live.common.lib.utils;

import android.content.res.Resources;

import android.support.rastermill.FrameSequenceDrawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.framework.manager.AnimatedImageLoader;

public class GifLoadUtil {

    /**
     * Each onFrameReady delivery reaches one of these two methods, chosen by whether the drawable
     * is null.
     */
    public interface GifLoadCallback {
        void onLoaded(@NonNull FrameSequenceDrawable drawable);
        void onError(String error);
    }

    public static void loadGifFromUrl(String url, GifLoadCallback callback) {
        // A non-null drawable goes to onLoaded, and null goes to onError with a fixed message.
        // With a null callback the decode still runs but its result is dropped.
        AnimatedImageLoader.decodeFromPath(url, new AnimatedImageLoader.DecodeCallback() {
            @Override
            public void onFrameReady(@Nullable FrameSequenceDrawable drawable) {
                if (drawable != null) {
                    if (callback != null) {
                        callback.onLoaded(drawable);
                    }
                } else {
                    if (callback != null) {
                        callback.onError("load gif failed, drawable is null");
                    }
                }
            }
        });
    }

    public static void loadGifFromResource(Resources resources, int resourceId, GifLoadCallback callback) {
        // Same result handling as loadGifFromUrl, but decoding from resources instead of a path.
        AnimatedImageLoader.decodeResource(resources, resourceId, new AnimatedImageLoader.DecodeCallback() {
            @Override
            public void onFrameReady(@Nullable FrameSequenceDrawable drawable) {
                if (drawable != null) {
                    if (callback != null) {
                        callback.onLoaded(drawable);
                    }
                } else {
                    if (callback != null) {
                        callback.onError("load gif failed, drawable is null");
                    }
                }
            }
        });
    }

}
