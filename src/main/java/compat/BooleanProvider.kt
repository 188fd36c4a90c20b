package compat

/**
 * Supplies a boolean value on each call to get().
 */
interface BooleanProvider {
    fun get(): Boolean
}
