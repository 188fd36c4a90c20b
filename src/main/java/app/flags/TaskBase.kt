/*
 * Base task type whose reset does nothing unless a subclass overrides it.
 */
package app.flags

open class TaskBase {
    open fun reset() {}
}
