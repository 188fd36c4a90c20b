/*
 * Adapts a FeedRoomDetail into a SeatUser: uid, name and avatar come from the feed, and the
 * remaining values are fixed.
 */
package app.live.feedmodel

import app.room.user.SeatUser
import com.obratec.ting.android.live.host.scrollroom.model.FeedRoomDetail

class FeedRoomMicUser(private val feed: FeedRoomDetail) : SeatUser {

    private var isSpeaking = false

    override val uid: Long
        get() = feed.bigMicUid

    override val name: String
        get() = feed.bigMicName

    override val avatarUrl: String?
        get() = feed.anchorAvatar

    override fun visitorMedia(): Int {
        return 1
    }

    override val isUserSpeaking: Boolean
        get() = isSpeaking

    /**
     * Always presides, and always reports mic number 0 and visitor media 1.
     */
    override val isUserPreside: Boolean
        get() = true

    override val userMicNo: Int
        get() = 0
}
