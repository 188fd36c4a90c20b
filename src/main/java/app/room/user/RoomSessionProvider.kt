package app.room.user

/**
 * Supplies the SpeakingListener that receives volume and seat-user updates.
 */
interface RoomSessionProvider {
    fun getSession(): SpeakingListener
}
