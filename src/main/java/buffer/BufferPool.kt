package buffer

/**
 * Reuses byte arrays: acquire(size) hands out the cached array of exactly that size, making one
 * when none is cached. Arrays are kept while the cached total stays within maxBytes; beyond it a
 * fresh array is made on every call.
 */
class BufferPool(private val maxBytes: Int) {
    private val cache = HashMap<Int, ByteArray>()
    private var cachedBytes = 0

    @Synchronized
    fun acquire(size: Int): ByteArray {
        cache[size]?.let { return it }
        val array = ByteArray(size)
        if (cachedBytes + size <= maxBytes) {
            cache[size] = array
            cachedBytes += size
        }
        return array
    }
}
