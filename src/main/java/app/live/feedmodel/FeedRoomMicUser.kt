package app.live.feedmodel

import app.live.seat.SeatUser
import com.obratec.ting.android.live.host.scrollroom.model.FeedRoomDetail

/**
 * Presents a feed room's big mic user as a seat user.
 */
class FeedRoomMicUser(private val feed: FeedRoomDetail) : SeatUser {

    /**
     * Never changed in the code here, so isUserSpeaking always returns false.
     */
    private var isSpeaking = false

    override fun getUid(): Long {
        return feed.bigMicUid
    }

    override fun getName(): String {
        return feed.bigMicName
    }

    override fun getAvatarUrl(): String? {
        return feed.anchorAvatar
    }

    override fun visitorMedia(): Int {
        return 1
    }

    override fun isUserSpeaking(): Boolean {
        return isSpeaking
    }

    /**
     * Always counted as the presider, on mic number 0.
     */
    override fun isUserPreside(): Boolean {
        return true
    }

    override fun getUserMicNo(): Int {
        return 0
    }
}
