package lang.contextparams

import kotlin.SinceKotlin

/**
 * Indicates failure to access member with reflection because of an illegal access error.
 */
@SinceKotlin("1.1")
class ReflectiveAccessException(cause: IllegalAccessException) : Exception(cause)
