/*
 * Adapts a feed's on-mic user data to the SeatUser interface, exposing its fields through the
 * interface's read-only properties.
 */
package com.obratec.ting.android.live.host.scrollroom.model.feed

import androidx.annotation.Keep

import app.room.user.SeatUser

@Keep
data class FeedOnlineUser (
    var micNo: Int = 0,
    var userId: Long = 0,
    var nickName: String = "",
    var avatar: String = "",
    var userType: Int = USER_NORMAL,
) : SeatUser{

    /**
     * Declared outside the constructor, so the data class equals, hashCode and copy ignore this
     * flag and isSpeaking.
     */
    var isPreside:  Boolean = false //是否是房主
    var isSpeaking: Boolean = false //是否在说话
    
    override val name: String
        get() = nickName

    /**
     * Returns an empty string whatever avatar holds.
     */
    override val avatarUrl: String
        get() = ""

    override val isUserPreside: Boolean
        get() = isPreside

    override val isUserSpeaking: Boolean
        get() = isSpeaking

    override fun visitorMedia(): Int {
        return 1
    }

    override val userMicNo: Int
        get() = micNo

    override val uid: Long
        get() = userId
    companion object {

        /**
         * Values for userType; the constructor defaults to USER_NORMAL.
         */
        const val  USER_GUEST = 1

        const val  USER_HOST = 2

        const val  USER_NORMAL = 0
    }

}
