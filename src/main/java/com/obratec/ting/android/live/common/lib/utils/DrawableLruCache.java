package com.obratec.ting.android.live.common.lib.utils;

import android.graphics.drawable.Drawable;
import android.util.LruCache;

/**
 * 以字符串为键的Drawable内存缓存
 */

public class DrawableLruCache {

    /**
     * The capacity is 10 * 1024 * 1024 in sizeOf units. Because sizeOf defers to the default, each
     * entry counts as whatever the base LruCache returns.
     */
    private static final LruCache<String, Drawable> drawableCache = new LruCache<String, Drawable>(10 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Drawable value) {
            return super.sizeOf(key, value);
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
