/*
 * Adapts a one-to-one call room to the shared room-detail base type: most base getters return
 * fixed constants or empty strings, and anchor data comes from the user list. That list holds both
 * sides of the call, with the first entry flagged as anchor taken as host and the first unflagged
 * entry as the audience member. Each lookup scans the list and returns a fallback when nothing
 * matches. Heart permission and the unlimited-duration flag are mutable, with plain accessors.
 */
package com.obratec.live.velralix.model

import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail

class Live1v1RoomDetail : BaseRoomDetail() {

    private var roomName: String = ""
    private var roomStatus: Int = 0
    private var sourceRoomId: Long = 0
    private var sourceAppId: Int = 0
    private var remainingCallDuration: Long = 0
    private var callType: Int = 0
    private var callStartTime: Long = 0
    /**
     * May be null; every lookup below treats null like an empty list, so a missing list yields
     * each getter's fallback value.
     */
    private var userList: List<UserInfo>? = null

    private var iting: String = ""
    private var recordRoomId: Long = 0

    var tipMessage: String = ""
    private var canEnterLiveRoom: Boolean = false
    private var durationUnlimited: Boolean = false
    private var canHeart: Boolean = false


    override fun getFMId(): Long = 0

    override fun getRoomTitle(): String {
        return roomName
    }

    override fun getBgImage(): String {
        return ""

    }

    override fun getSmallCoverPath(): String {
        return ""

    }


    override fun getLargeCoverPath(): String {
        return ""
    }

    override fun getLargeAvatar(): String {
        // Without a host entry the avatar is an empty string; getAnchorAvatar reuses this, so both
        // always agree.
        val info: UserInfo = getHostUserInfo() ?: return ""

        return info.avatarUrl
    }

    override fun getStatus(): Int {
        return 9
    }

    override fun getRoomBizType(): Int {
        return 1
    }

    override fun getRoomSubBizType(): Int {
        return -1
    }

    override fun getMediaType(): Int {
        return 1
    }

    override fun getLiveId(): Long {
        return -1
    }

    override fun getChatId(): Long {
        return -1
    }

    override fun getRoomId(): Long {
        return roomId
    }

    override fun getOnlineCount(): Int {
        return 0
    }

    override fun getParticipateCount(): Int {
        return 0
    }

    override fun getAnchorName(): String {
        val info = getHostUserInfo() ?: return ""
        return info.nickname
    }

    override fun getAnchorAvatar(): String {
        return getLargeAvatar()
    }

    override fun getHostUid(): Long {
        // Returns -1 when no anchor is present, whereas getConnectedAudienceUserId returns 0 when
        // no audience member is found, so callers must check the right sentinel.
        val info = getHostUserInfo() ?: return -1L
        return info.userId
    }

    override fun isAnonymousRoom(): Boolean {
        return false
    }

    override fun isFollowAnchor(): Boolean {
        // A room with no host entry reports not followed instead of failing.
        val info = getHostUserInfo()
        return info != null && info.isFollowed
    }

    fun isFollowAudience() : Boolean {
        val info = getAudienceUserInfo()
        return info != null && info.isFollowed
    }

    /**
     * Returns the first user not flagged as anchor; if the list had two such users, the later one
     * would never be returned.
     */
    fun getAudienceUserInfo() : UserInfo? {
        userList?.forEach {
            if (!it.isAnchor) {
                return it
            }
        }
        return null
    }

    /**
     * Returns the stored remaining duration as given, not one derived from callStartTime.
     */
    fun getCallDuration(): Long = remainingCallDuration

    fun getHostUserInfo(): UserInfo? {
        for (user in userList.orEmpty()) {
            if (user.isAnchor) return user
        }
        return null
    }

    fun getConnectedAudienceUserId() : Long {
        for (user in userList.orEmpty()) {
            if (!user.isAnchor) {
                return user.userId
            }
        }
        return 0L
    }

    fun getIting(): String = iting

    fun getOnlineUserList(): List<UserInfo>? {
        return userList
    }

    fun isCanEnterLiveRoom(): Boolean = canEnterLiveRoom

    fun isCanHeart(): Boolean = canHeart

    fun setCanHeart(canHeart: Boolean) {
        this.canHeart = canHeart
    }

    fun isDurationUnlimited(): Boolean = durationUnlimited

    fun setDurationUnlimited(durationUnlimited: Boolean) {
        this.durationUnlimited = durationUnlimited
    }
}
