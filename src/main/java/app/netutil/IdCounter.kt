/*
 * Hands out increasing ids from 0 through an AtomicLong, one per call.
 */
package app.netutil

import java.util.concurrent.atomic.AtomicLong

/**
 * 递增id计数器
 */
abstract class IdCounter {
    private val counter = AtomicLong()

    fun next(): Long {
        return counter.getAndIncrement()
    }
}
