package com.obratec.ting.android.live.common.lib.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

/**
 * 以字符串为键的Drawable内存缓存
 */

public class DrawableLruCache {

    /**
     * The capacity is 10 * 1024 * 1024 in sizeOf units, which are bytes. Each entry counts as its
     * bitmap's byte count, or as its intrinsic size at four bytes per pixel.
     */
    private static final LruCache<String, Drawable> drawableCache = new LruCache<String, Drawable>(10 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Drawable value) {
            if (value instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) value).getBitmap();
                if (bitmap != null) {
                    return Math.max(1, bitmap.getByteCount());
                }
            }
            long pixels = (long) Math.max(0, value.getIntrinsicWidth()) * Math.max(0, value.getIntrinsicHeight());
            return (int) Math.max(1L, Math.min(Integer.MAX_VALUE, pixels * 4L));
        }
    };

    public static Drawable getDrawable(String url) {
        return drawableCache.get(url);
    }

    public static void putDrawable(String url, Drawable drawable) {
        drawableCache.put(url,drawable);
    }

    /**
     * Drops every entry; the cache stays usable afterwards.
     */
    public static void clearDrawables() {
        drawableCache.evictAll();
    }
}
