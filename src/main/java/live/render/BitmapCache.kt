/*
 * Keeps weak references to bitmaps in one process-wide LruCache capped at 1024 * 1024 * 10 =
 * 10,485,760 bytes of bitmap data, reached only through the companion functions. Each entry is
 * charged by its bitmap's byteCount, measured the first time it is sized.
 */
package live.render

import android.graphics.Bitmap
import android.util.LruCache
import java.lang.ref.WeakReference

class BitmapCache {
    companion object{
        private val bitmapCache = object : LruCache<String, WeakReference<Bitmap>>(1024 * 1024 * 10) {
            private val sizes = java.util.WeakHashMap<WeakReference<Bitmap>, Int>()

            override fun sizeOf(key: String, value: WeakReference<Bitmap>?): Int {
                if (value != null) {
                    // Reusing the recorded size means an entry is charged the same amount when it
                    // is removed as when it was added, even if its bitmap has been collected in
                    // between.
                    sizes[value]?.let { return it }
                    val bitmap: Bitmap? = value.get()
                    if (bitmap != null) {
                        val size = bitmap.byteCount
                        sizes[value] = size
                        return size
                    }
                }
                // A null value or an already cleared reference falls back to LruCache's default
                // size.
                return super.sizeOf(key, value)
            }
        }

        fun getBitmap(key: String): WeakReference<Bitmap>? {
            // The reference may already be cleared, so callers must still null-check get().
            return bitmapCache[key]
        }

        fun putBitmap(key: String, value: WeakReference<Bitmap>) {
            bitmapCache.put(key, value)
        }

        fun clearCache() {
            try {
                // size() is the summed sizeOf total rather than an entry count, so evictAll runs
                // only when some weight is held.
                if (bitmapCache.size() > 0) {
                    bitmapCache.evictAll()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

}
