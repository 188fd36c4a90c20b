/*
 * Declares a single no-argument callback, onFinish, for telling a listener a room has finished.
 */
package live.preload

interface RoomFinishListener {
    fun onFinish()
}
