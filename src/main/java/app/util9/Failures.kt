/*
 * Provides fail, which always throws IllegalStateException through error. Its Nothing return type
 * lets callers use it as an expression.
 */
package app.util9

import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.functions.Function0

object Failures {

    private val cache = ConcurrentHashMap<Function0<*>, Any>()

    @JvmStatic
    fun fail(message: String = "should not be called"): Nothing {
        error(message)
    }
}
