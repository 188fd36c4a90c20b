/*
 * Backs BaseRandom with the calling thread's ThreadLocalRandom, fetched anew on every call, so
 * threads never share generator state. Each range includes from and excludes until.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import randombase.BaseRandom

class JavaThreadLocalRandom : BaseRandom() {
    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun nextLong(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }

    override fun getImpl(): Random {
        return ThreadLocalRandom.current()
    }
}
