package app.stats2;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import drawable.CachedBitmap;

public class BitmapCache {
    private static volatile BitmapCache instance;
    private Map<Long, WeakReference<CachedBitmap>> bitmaps;

    private BitmapCache() {
        bitmaps = new HashMap<>();
    }

    // 清除 HashMap 中已经清除的 WeakReference 对象
    private void purgeClearedEntries() {
        // Pruning only starts above 50 entries, so fewer keys are kept even after their bitmaps
        // are collected.
        if (bitmaps.size() > 50) {
            Iterator<WeakReference<CachedBitmap>> it = bitmaps.values().iterator();
            while (it.hasNext()) {
                WeakReference<CachedBitmap> weakRef = it.next();
                if (weakRef == null || weakRef.get() == null) {
                    it.remove();
                }
            }
        }
    }

    /**
     * The bitmap hash and the exact bits of the float fill the two halves of a long, and the
     * remaining parts are mixed in with long arithmetic, so distinct inputs rarely share a key.
     */
    private long computeKey( Bitmap bmp, float oval0, int oval1,int oval2,boolean oval3) {
        long key = ((long) bmp.hashCode() << 32) | (Float.floatToIntBits(oval0) & 0xffffffffL);
        key = key * 1000003L + oval1;
        key = key * 1000003L + oval2;
        return key * 31L + (oval3 ? 1 : 0);
    }

    public static BitmapCache getInstance() {
        if (instance == null) {
            synchronized (BitmapCache.class) {
                if (instance == null) {
                    instance = new BitmapCache();
                }
            }
        }
        return instance;
    }

    public CachedBitmap getBitmap( Bitmap bmp, float oval0, int oval1,int oval2,boolean oval3) {
        long key = computeKey(bmp, oval0, oval1, oval2, oval3);
        // The map is a plain HashMap with no locking, so calls are expected to come from a single
        // thread.
        CachedBitmap bitmap = bitmaps.get(key) != null ? bitmaps.get(key).get() : null;
        if (bitmap == null) {
            // 如果 bitmap 为空，则创建一个新的 CachedBitmap 对象，并将其存储到 HashMap 中
            bitmap = new CachedBitmap(bmp, oval0, oval1, oval2, oval3);
            // Held only weakly; the entry lasts only while a caller keeps a strong reference to
            // the returned object.
            bitmaps.put(key, new WeakReference<>(bitmap));
            try {
                purgeClearedEntries();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

}
