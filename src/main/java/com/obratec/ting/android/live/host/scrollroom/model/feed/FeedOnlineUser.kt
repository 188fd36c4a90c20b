package com.obratec.ting.android.live.host.scrollroom.model.feed

import androidx.annotation.Keep

import app.live.seat.SeatUser

/**
 * Only the constructor properties take part in the generated equals, hashCode and copy; isPreside
 * and isSpeaking do not.
 */
@Keep
data class FeedOnlineUser (
    var micNo: Int = 0,
    var userId: Long = 0,
    var nickName: String = "",
    var avatar: String = "",
    var userType: Int = USER_NORMAL,
) : SeatUser{

    var isPreside:  Boolean = false //是否是房主
    var isSpeaking: Boolean = false //是否在说话
    
    override fun getName(): String {
        return nickName
    }

    /**
     * Always returns an empty string, not the avatar property.
     */
    override fun getAvatarUrl(): String {
        return ""
    }

    override fun isUserPreside(): Boolean {
        return isPreside
    }

    override fun isUserSpeaking(): Boolean {
        return isSpeaking
    }

    /**
     * Always 1, whatever the user's type or mic number.
     */
    override fun visitorMedia(): Int {
        return 1
    }

    override fun getUserMicNo(): Int {
        return micNo
    }

    override fun getUid(): Long {
        return userId
    }
    companion object {

        const val  USER_GUEST = 1

        const val  USER_HOST = 2

        const val  USER_NORMAL = 0
    }

}
