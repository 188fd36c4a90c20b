package app.live.callback2

import app.live.room.RoomCore

/**
 * Told by RoomCoreManager when a room core enters a room, is minimised instead of exiting, or
 * exits.
 */
interface RoomCoreListener {
    fun onRoomEntered(core: RoomCore)
    fun onRoomMinimized(core: RoomCore)
    fun onRoomExited(core: RoomCore)
}
