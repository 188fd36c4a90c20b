/*
 * Keeps up to 50 drawables in a process-wide LRU cache keyed by path, shared by all callers
 * through static methods. Bitmaps are wrapped in a BitmapDrawable built with the application's
 * resources on the way in and unwrapped on the way out; null values are never stored.
 */
package com.obratec.ting.android.live.common.lib.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

import com.obratec.ting.android.framework.BaseApplication;

/**
 * Cache an image's bitmap object in memory for future use
 */
public class BitmapCache {

    /**
     * LruCache counts entries here because sizeOf is not overridden, so the limit is 50 items
     * whatever their byte size.
     */
    private final static LruCache<String, Drawable> bitmapCache = new LruCache<String, Drawable>(50);

    public static Bitmap getBitmap2(String path) {
        if (bitmapCache.get(path) instanceof BitmapDrawable) {
            return ((BitmapDrawable) bitmapCache.get(path)).getBitmap();
        } else {
            return null;
        }
    }

    public static Drawable getDrawable(String path) {
        return bitmapCache.get(path);
    }

    public static void putBitmap(String path, Bitmap bitmap) {
        if (bitmap != null) {
            bitmapCache.put(path, new BitmapDrawable(
                    BaseApplication.getMyApplicationContext().getResources(),  bitmap));
        }
    }

    public static void putDrawable(String path, Drawable drawable) {
        if (drawable != null) {
            bitmapCache.put(path, drawable);
        }
    }

    public static void clearAll() {
        bitmapCache.evictAll();
    }
}
