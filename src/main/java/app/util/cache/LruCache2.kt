package app.util.cache

import java.util.LinkedHashMap

class LruCache2<K : Any, V : Any>(initialCapacity: Int, loadFactor: Float) {

    /**
     * The true flag makes iteration follow access order, so a get also moves an entry to the most
     * recently used end.
     */
    private val map: LinkedHashMap<K, V> = LinkedHashMap(initialCapacity, loadFactor, true)

    /**
     * Returns the value for {@code key} if it exists in the cache. If a value
     * was returned, it is moved to the head of the queue. This returns null
     * if a value is not cached.
     */
    operator fun get(key: K): V? {
        return map[key]
    }

    /**
     * This is the live entry set, so changes made through it write through to the cache.
     */
    fun getEntries(): MutableSet<MutableMap.MutableEntry<K, V>> {
        return map.entries
    }

    fun isEmpty(): Boolean {
        return map.isEmpty()
    }

    /**
     * Caches {@code value} for {@code key}. The value is moved to the head of
     * the queue.
     *
     * @return the previous value mapped by {@code key}.
     */
    fun put(key: K, value: V): V? {
        // Nothing is ever evicted here, so the size grows until entries are removed.
        return map.put(key, value)
    }

    /**
     * Removes the entry for {@code key} if it exists.
     *
     * @return the previous value mapped by {@code key}.
     */
    fun remove(key: K): V? {
        return map.remove(key)
    }



}
