/*
 * Exposes one read-only flag that tells whether a task is active.
 */
package app.live.anchortask

interface TaskStateProvider {
    val isTaskActive: Boolean
}
