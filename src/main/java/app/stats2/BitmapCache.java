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
     * The parts are added together, not packed into separate fields, so two different inputs can
     * give the same key. The bitmap hash times 100000000 is int arithmetic and can overflow before
     * it is widened to long. The float is cut toward zero, so 2.7 and 2.2 count the same.
     */
    private long computeKey( Bitmap bmp, float oval0, int oval1,int oval2,boolean oval3) {
        return
                ((bmp.hashCode()*100000000)+
                        ((long)oval0*1000000)+
                        (oval1*10000)+
                        oval2*10)+(oval3?1:0);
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
