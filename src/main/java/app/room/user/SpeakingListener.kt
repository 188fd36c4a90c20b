package app.room.user

/**
 * Receives volume changes by uid and whole SeatUser updates.
 */
interface SpeakingListener {
    fun onVolumeChanged(uid: Long, volume: Double)
    fun onUserUpdated(user: SeatUser)
}
