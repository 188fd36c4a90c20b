package cache;

import android.util.LruCache;

/**
 * A cache that keeps at most maxSize entries, dropping the least recently used one first.
 */
public class LruCache2<K, V> extends LruCache<K, V> {

    public LruCache2(int maxSize) {
        super(maxSize);
    }
}
