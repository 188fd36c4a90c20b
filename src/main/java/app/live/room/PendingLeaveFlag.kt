/*
 * Holds one process-wide mutable boolean, which @JvmStatic exposes to Java as static accessors.
 */
package app.live.room

object PendingLeaveFlag {
    @JvmStatic
    var flag = false
}
