/*
 * Outcome of accepting an IM invite: room and record ids, or an error.
 */
package live.signal

interface RoomReadyCallback {
    fun onRoomReady(roomId: Long, recordId: Long)
    fun onError(code: Int, message: String?)
}
