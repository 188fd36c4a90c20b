/*
 * Callbacks a room holder implements to receive refresh, time, detach and user-change events.
 */
package app.callback5

interface RoomEventListener {
    fun onRefresh()

    fun onTimeUpdate(time: Long)

    fun onDetached()

    fun onUserChanged(uid: Long)
}
