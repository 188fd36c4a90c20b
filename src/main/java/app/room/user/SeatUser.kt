package app.room.user

/**
 * Read-only seat occupant data; getbgImageUrl returns an empty string unless overridden.
 */
interface SeatUser {
    val uid: Long
    val name: String
    val avatarUrl: String?
    val userMicNo: Int
    val isUserPreside: Boolean
    val isUserSpeaking: Boolean
    fun visitorMedia(): Int
    fun getbgImageUrl(): String? = ""
}
