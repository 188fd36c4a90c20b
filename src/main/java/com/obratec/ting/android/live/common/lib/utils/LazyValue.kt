/*
 * A lazy property delegate that can cache a null result, because a private sentinel marks the
 * not-yet-computed state. Reads use double-checked locking, so the initializer runs at most once,
 * and never if setValue stores a value first.
 */
package com.obratec.ting.android.live.common.lib.utils

import kotlin.reflect.KProperty

/**
 * 支持 NULL 的专用 lazy delegate
 */
class LazyValue<T>(private val initializer: () -> T) {
    /**
     * Volatile so that the unlocked fast-path read sees a value written inside the lock.
     */
    @Volatile
    private var value: Any? = Uninitialized

    private object Uninitialized

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val result = value
        if (result != Uninitialized) {
            return result as T
        }
        synchronized(this) {
            val result2 = value
            return if (result2 != Uninitialized) {
                result2 as T
            } else {
                val newResult = initializer()
                value = newResult
                newResult
            }
        }
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        synchronized(this) {
            this.value = value
        }
    }
}
