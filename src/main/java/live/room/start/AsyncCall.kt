package live.room.start

/**
 * Callback for work to be run later by a room-start handler.
 */
interface AsyncCall {
    fun run()
}
