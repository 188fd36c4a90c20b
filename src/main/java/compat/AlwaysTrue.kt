/*
 * BooleanProvider whose get returns true on every call.
 */
package compat

object AlwaysTrue : BooleanProvider {
    override fun get(): Boolean = true
}
