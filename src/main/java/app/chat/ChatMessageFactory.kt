/*
 * Turns live-room events and room details into chat-screen messages for the anchor and the
 * audience. Each public create function checks its input, drops events this viewer should not see,
 * and picks a view type from MessageType2. It then hands the source object to the inherited
 * createMessage. The overridden fillMessage switches on the message's itemViewType and hands off
 * to a private fill helper, which copies fields from the source object into the CommonChatMessage.
 * In debug mode, a view type or source object that no branch handles throws
 * IllegalArgumentException; otherwise it is dropped or left unfilled.
 */
package app.chat

import android.text.format.DateUtils
import app.chat5.isAdminDispatchSupported
import app.chatlist.model.ChatColors
import app.chatlist.model.ChatColors2
import app.chatlist.model.MessageType2
import app.chatroom3.ChatUserInfo
import app.config3.SchemeConfig
import chatroom.message.AbstractChatMessageBuilder
import com.obratec.ting.android.live.common.lib.entity.LiveAuditNotify
import com.obratec.ting.android.live.common.lib.entity.PeldaRexFreeModel
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail
import com.obratec.ting.android.live.common.lib.entity.ai.LiveImAiHelperMsg
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatAnchorMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatAudienceMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatHotTopicMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUser
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserJoinMessage
import com.obratec.ting.android.live.lib.chatroom.entity.ReceiverOpenGiftListChatMessage
import com.obratec.ting.android.live.lib.chatroom.entity.ReqMicStatus
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomRuleInfoUpdateMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomTopicUpdateMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomWarningMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonReqMicMsg
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonSimpleTxtMsg
import com.obratec.ting.android.calravio.giftModule.loader.LiveGiftLoader
import com.obratec.ting.android.liveim.micmessage.entity.WaitUser
import login.UserInfoManager

/**
 * Stateless singleton: the only state it reads is the logged-in uid from UserInfoManager,
 * SchemeConfig.debugMode and the isAdminDispatchSupported flag, so its functions need no call
 * order.
 */
internal object ChatMessageFactory : AbstractChatMessageBuilder<LiveGiftLoader>() {

    /**
     * Returns null for a null event. An anchor gets every auto-speak message. Any other viewer
     * also gets every mType other than 1.
     */
    fun createAnchorAutoSpeakMsg(anchorMsg: CommonChatAnchorMessage?, isAnchor: Boolean, isAdmin: Boolean): CommonChatMessage? {
        anchorMsg?: return null

        // For a non-anchor and an @ message, it is kept only when mAtUserInfo's uid is the current
        // user's uid, or when the viewer is an admin and admin dispatch is supported. For example,
        // an @ aimed at another uid, seen by a plain audience member, returns null.
        if (!isAnchor && anchorMsg.mType == 1) {
            //!isAnchor && at类型
            if (anchorMsg.mAtUserInfo?.takeIf { it.mUid == UserInfoManager.getUid2() } == null && (!isAdmin || !isAdminDispatchSupported)) {
                //只查看主播对自己的@
                return null
            }
        }

        return createMessage(MessageType2.TYPE_COMMON_ANCHOR_AUTO_SPEAK, anchorMsg)
    }

    /**
     * Maps the audience event to a view type: mType 1 means joining the fans club and 2 means
     * following the host. For mType 0, mNewType 2 sends a lucky bag, 1 claims one, and anything
     * else is an auto-speak. Every other mType also becomes an auto-speak.
     */
    fun createAudienceMsg(roomDetail: PersonLiveDetail?, audienceMsg: CommonChatAudienceMessage?, fromHost: Boolean): CommonChatMessage? {
        audienceMsg?: return null

        return when (audienceMsg.mType) {
            1 -> {
                createMessage(MessageType2.TYPE_COMMON_JOIN_FANS_CLUB, audienceMsg)?.apply {
                    // The custom action is marked consumed when the sender is the current user,
                    // the event came from the host, or the current user is already in the fans
                    // club. A null roomDetail counts as not joined.
                    setCustomActionConsumed(mSender.mUid == UserInfoManager.getUid2() || (fromHost || (roomDetail?.currentLoginUserIsJoinFansClub() ?: false)))
                }
            }

            2 -> {
                createMessage(MessageType2.TYPE_COMMON_FOLLOW_HOST, audienceMsg)?.apply {
                    // Same rule as the fans-club case, but it tests the follow state instead. A
                    // null roomDetail or a missing anchor info counts as not followed.
                    setCustomActionConsumed(mSender.mUid == UserInfoManager.getUid2() || (fromHost || (roomDetail != null && roomDetail.liveAnchorInfo != null && roomDetail.isFollowed)))
                }
            }

            0 -> {
                when (audienceMsg.mNewType) {
                    2 -> {
                        createMessage(MessageType2.TYPE_COMMON_SEND_LUCKY_BAG, audienceMsg)
                    }
                    1 -> {
                        createMessage(MessageType2.TYPE_COMMON_CLAIM_LUCKY_BAG, audienceMsg)
                    }
                    else -> {
                        createMessage(MessageType2.TYPE_COMMON_AUDIENCE_AUTO_SPEAK, audienceMsg)
                    }
                }
            }

            else -> {
                createMessage(MessageType2.TYPE_COMMON_AUDIENCE_AUTO_SPEAK, audienceMsg)
            }
        }
    }

    fun createAuditMsg(audit: LiveAuditNotify?): CommonChatMessage? {
        audit?: return null
        return createMessage(MessageType2.TYPE_PERSONAL_ANNOUNCEMENT_AUDIT_MSG, audit)
    }

    fun createAiHelperMsg(aiMsg: LiveImAiHelperMsg?): CommonChatMessage? {
        aiMsg?: return null
        return createMessage(MessageType2.TYPE_PERSONAL_HOST_CHAT_AI_HELPER_MSG, aiMsg)
    }

    /**
     * Needs both the join event and the room detail, and returns null if either is null.
     */
    fun createWelcomeMsg(roomDetail: PersonLiveDetail?, joinMsg: CommonChatUserJoinMessage?): CommonChatMessage? {
        val user = joinMsg?: return null

        val detail = roomDetail?: return null

        return createMessage(MessageType2.TYPE_COMMON_WELCOME, user)?.apply {
            // Replaces the sender with a user built from the room's host, so the welcome line
            // appears to come from the anchor, not from the joining user.
            mSender = CommonChatUser().also {
                it.mUid = detail.hostUid

                // Tag 2 is always added, and tag 1 is added only when the anchor is verified.
                it.mTags = arrayListOf<Int>().apply { add(2) }

                // A null anchor info or a null isVerify gives mIsVerified false and no extra tag.
                detail.liveAnchorInfo?.isVerify.let { state ->
                    it.mIsVerified = state?:false
                    if (state == true)
                        it.mTags.add(1)
                }

                it.mNickname = detail.liveAnchorInfo?.nickname?:""
                it.mIsHost = true
            }
        }
    }

    /**
     * Builds a topic message only when the room has live record info, tagId is positive and txt is
     * not blank. For example, tagId 0 or txt " " returns null.
     */
    fun createHotTopicMsg(roomDetail: PersonLiveDetail?, hotTopicMsg: CommonChatHotTopicMessage?): CommonChatMessage? {
        return if (roomDetail?.liveRecordInfo != null
            && hotTopicMsg?.tagId?.takeIf { it > 0L } != null
            && hotTopicMsg.txt?.takeIf { it.isNotBlank() } != null) {
            createMessage(MessageType2.TYPE_COMMON_TOPIC, hotTopicMsg)
        } else {
            null
        }
    }

    /**
     * Both this and createMicUserMsg use the same request-mic view type. fillMicReqMsg accepts
     * either a WaitUser or a ChatUserInfo as the source.
     */
    fun createWaitUserMsg(waitUser: WaitUser?): CommonChatMessage? {
        waitUser?: return null

        return createMessage(MessageType2.TYPE_COMMON_REQUEST_MIC, waitUser)
    }

    fun createMicUserMsg(waitUser: ChatUserInfo?): CommonChatMessage? {
        waitUser?: return null

        return createMessage(MessageType2.TYPE_COMMON_REQUEST_MIC, waitUser)
    }

    /**
     * Builds a reward-host hint whose content is the number of whole hours the live has run,
     * capped at 3.
     */
    fun createRewardHostMsg(roomDetail: PersonLiveDetail?): CommonChatMessage? {
        val detail = roomDetail?: return null

        // Returns null when record info exists and its status is anything other than 9. When there
        // is no record info at all, building continues.
        if (detail.liveRecordInfo != null && detail.liveRecordInfo.status != 9) { return null }

        val curTime = System.currentTimeMillis()

        val startTime = detail.liveStartAt

        val interval = curTime - startTime

        // A zero start time or a start later than the device clock gives no message.
        if (interval < 0 || startTime == 0L) { return null }

        val msg = BaseCommonChatMessage()
        msg.mUserInfo = CommonChatUser().apply {
            mNickname = detail.liveAnchorInfo?.nickname ?: ""
            mUid = detail.hostUid
        }

        // Integer division rounds down. For example, 90 minutes is 5,400,000 ms, and 5,400,000 /
        // 3,600,000 = 1, so the content is "1". Five hours gives 5, which falls into the else
        // branch and becomes "3".
        val hour = interval / DateUtils.HOUR_IN_MILLIS

        msg.mContent = when (hour) {
            in 0L until 1L -> 0L
            in 1L until 2L -> 1L
            in 2L until 3L -> 2L
            else -> 3L
        }.toString()

        return createMessage(MessageType2.TYPE_PERSONAL_REWARD_HOST, msg)
    }

    /**
     * Supplies the gift loader that the base builder works with. It comes from GiftPanelLoader,
     * keyed by the LiveGiftLoader class.
     */
    override fun getGiftPanel(): LiveGiftLoader?
        = GiftPanelLoader.getInstance(LiveGiftLoader::class.java)

    /**
     * Returns true whenever the view type matches a branch, even if that branch's helper rejects
     * the source object outside debug mode. Returns false only for unmatched view types.
     */
    override fun <M> fillMessage(msg: CommonChatMessage, infoMsg: M): Boolean {
        when (val messageType = msg.itemViewType) {
            MessageType2.TYPE_COMMON_DEFAULT_PLAINTEXT -> {
                // 基本公屏消息内容填充
                applyBaseInfo(msg, infoMsg)
            }
            MessageType2.TYPE_COMMON_SYSTEM_RULE_HINT, MessageType2.TYPE_COMMON_SYSTEM_HINT ->
                applySystemHintInfo(msg, infoMsg)
            // These types keep the raw source object as extendInfo and copy no fields.
            MessageType2.TYPE_COMMON_SYSTEM_NOTICE, MessageType2.TYPE_COMMON_SYSTEM_CALL_TO_ACTION ->
                msg.extendInfo = infoMsg
            MessageType2.TYPE_COMMON_OLD_SYSTEM_NOTICE -> {
                // Sets the default color first. fillNoticeMsg overrides it with light blue for
                // rule-update payloads.
                msg.mColor = ChatColors.whiteAlpha60
                fillNoticeMsg(msg, infoMsg)
            }
            MessageType2.TYPE_COMMON_ADMIN_CHANGE ->
                applyBooleanInfo(msg, infoMsg)
            MessageType2.TYPE_COMMON_SYSTEM_WARNING -> {
                fillWarningMsg(msg, infoMsg)
            }
            MessageType2.TYPE_COMMON_GIFT -> {
                fillGiftMsg(msg, infoMsg)
            }
            MessageType2.TYPE_COMMON_REQUEST_MIC -> {
                fillMicReqMsg(msg, infoMsg)
            }
            MessageType2.TYPE_COMMON_SHARE_ROOM ->
                applyShareRoomInfo(msg, infoMsg)
            MessageType2.TYPE_COMMON_SEND_RED_PACKET ->
                applySendRedPacketInfo(msg, infoMsg)
            MessageType2.TYPE_COMMON_CLAIM_RED_PACKET,
            MessageType2.TYPE_COMMON_CLAIM_BOX_OR_NEW_YEAR_RED_PACKET ->
                applyRedPacketGetInfo(msg, infoMsg)
            MessageType2.TYPE_COMMON_SEND_LUCKY_BAG ->
                applySendLuckyBagInfo(msg, infoMsg)
            MessageType2.TYPE_COMMON_CLAIM_LUCKY_BAG ->
                applyAudienceInfo(msg, infoMsg)
            MessageType2.TYPE_COMMON_ANCHOR_AUTO_SPEAK, MessageType2.TYPE_COMMON_AUDIENCE_AUTO_SPEAK -> {
                applyBaseInfo(msg, infoMsg)
            }
            MessageType2.TYPE_COMMON_TOPIC -> {
                fillAnnounceMsg(msg, infoMsg)
            }
            MessageType2.TYPE_COMMON_FREE_DANMU -> {
                fillDanmuFreeMsg(msg, infoMsg)
            }
            MessageType2.TYPE_COMMON_FOLLOW_HOST,
            MessageType2.TYPE_COMMON_WELCOME -> {
                applyBaseInfo(msg, infoMsg)
            }
            MessageType2.TYPE_COMMON_HIGH_WEALTH_ENTER_ROOM,
            MessageType2.TYPE_COMMON_FANS_CLUB_ENTER_ROOM,
            MessageType2.TYPE_COMMON_NORMAL_ENTER_ROOM ->
                applyUserJoinInfo(msg, infoMsg)
            MessageType2.TYPE_COMMON_JOIN_FANS_CLUB -> {
                applyBaseInfo(msg, infoMsg)
            }
            MessageType2.TYPE_COMMON_WANT_PLAY_GAME ->
                applyWantPlayGameInfo(msg, infoMsg)
            MessageType2.TYPE_PERSONAL_REWARD_HOST -> {
                applyBaseInfo(msg, infoMsg)
            }
            MessageType2.TYPE_PERSONAL_ANNOUNCEMENT_AUDIT_MSG -> {
                fillAuditNotify(msg, infoMsg)
            }
            MessageType2.TYPE_PERSONAL_HOST_CHAT_AI_HELPER_MSG -> {
                fillAiHelperMsg(msg, infoMsg)
            }
            else -> {
                // 暂未处理的消息类型，丢弃
                if (SchemeConfig.debugMode) {
                    // Only debug builds fail loudly. Release builds fall through to return false.
                    throw IllegalArgumentException("AV 构建消息失败，未匹配到消息视图类型: ${messageType.description}")
                }
                return false
            }
        }
        return true
    }

    /**
     * Accepts only the two gift payload types. In release mode, any other payload leaves the
     * message without sender or gift info.
     */
    private fun <M> fillGiftMsg(msg: CommonChatMessage, infoMsg: M?) {
        when (infoMsg) {
            is ReceiverOpenGiftListChatMessage -> {
                msg.mSender = infoMsg.sender
                msg.mGiftAttachInfo = createOpenGiftAttachInfo(infoMsg)
            }
            is CommonChatGiftMessage -> {
                msg.mSender = infoMsg.mSender
                // Only the first receiver is kept. A null or empty receiver list leaves mReceiver
                // null.
                msg.mReceiver = infoMsg.mReceiverList?.getOrNull(0)
                msg.mGiftAttachInfo = createGiftAttachInfo(infoMsg)
            }
            else -> {
                // 异常，抛错，开发阶段发现并解决
                if (SchemeConfig.debugMode) {
                    throw IllegalArgumentException("AV 构造 GiftMsg 失败，未匹配有效消息类型 : $infoMsg")
                }
            }
        }
    }

    private fun <M> fillDanmuFreeMsg(msg: CommonChatMessage, infoMsg: M?) {
        when (infoMsg) {
            is PeldaRexFreeModel -> {
                msg.mMsgContent = infoMsg.text
                msg.mBtnText = infoMsg.urlText
                msg.keyBoardText = infoMsg.keyBoardText
            }
            else -> {
                // 异常，抛错，开发阶段发现并解决
                if (SchemeConfig.debugMode) {
                    throw IllegalArgumentException("AV 构造 DanmuFreeMsg 失败，未匹配有效消息类型: $infoMsg")
                }
            }
        }
    }

    /**
     * Hot-topic and topic-update payloads both keep the payload as extendInfo and set a fixed
     * title. Only the update case turns a null txt into an empty string.
     */
    private fun <M> fillAnnounceMsg(msg: CommonChatMessage, infoMsg: M?) {
        when (infoMsg) {
            // 公告消息
            is CommonChatHotTopicMessage -> {
                msg.extendInfo = infoMsg
                msg.mTitle = "发布了新话题："
                msg.mMsgContent = infoMsg.txt
            }
            is CommonChatRoomTopicUpdateMessage -> {
                msg.extendInfo = infoMsg
                msg.mTitle = "发布了新公告："
                msg.mMsgContent = infoMsg.txt?:""
            }
            else -> {
                // 异常，抛错，开发阶段发现并解决
                if (SchemeConfig.debugMode) {
                    throw IllegalArgumentException("AV 构造 AnnounceMsg 失败，未匹配有效消息类型: $infoMsg")
                }
            }
        }
    }

    /**
     * Simple text only sets the content. Rule updates use txtType as the title and paint the title
     * and the body the same light blue.
     */
    private fun <M> fillNoticeMsg(msg: CommonChatMessage, infoMsg: M?) {
        when (infoMsg) {
            is CommonSimpleTxtMsg -> {
                msg.mMsgContent = infoMsg.content
            }
            is CommonChatRoomRuleInfoUpdateMessage -> {
                msg.mColor = ChatColors2.lightBlue
                msg.mTitleColor = msg.mColor
                msg.mTitle = infoMsg.txtType
                msg.mMsgContent = infoMsg.txt
            }
            else -> {
                // 异常，抛错，开发阶段发现并解决
                if (SchemeConfig.debugMode) {
                    throw IllegalArgumentException("AV 构造 NoticeMsg 失败，未匹配有效消息类型: $infoMsg")
                }
            }
        }
    }

    private fun <M> fillWarningMsg(msg: CommonChatMessage, infoMsg: M?) {
        when (infoMsg) {
            is CommonChatRoomWarningMessage -> {
                msg.mMsgContent = infoMsg.txt
            }
            else -> {
                // 异常，抛错，开发阶段发现并解决
                if (SchemeConfig.debugMode) {
                    throw IllegalArgumentException("AV 构造 WarningMsg 失败，未匹配有效消息类型: $infoMsg")
                }
            }
        }
    }

    /**
     * Rejects anything that is neither a WaitUser nor a ChatUserInfo before the two branches
     * below, so each branch can rely on a smart cast.
     */
    private fun <M> fillMicReqMsg(msg: CommonChatMessage, infoMsg: M?) {
        if (infoMsg !is WaitUser && infoMsg !is ChatUserInfo) {
            // 异常，抛错，开发阶段发现并解决
            if (SchemeConfig.debugMode) {
                throw IllegalArgumentException("AV 构造 MicReqMsg 失败，未匹配有效消息类型: $infoMsg")
            }
            return
        }

        if (infoMsg is WaitUser) {
            // The sender gets only the uid. The nickname goes into the CommonReqMicMsg, whose
            // status always starts as REQUESTING.
            msg.mSender = CommonChatUser().also {
                it.mUid = infoMsg.userId
            }
            msg.extendInfo = CommonReqMicMsg(
                reqMicUser = CommonChatUser().also {
                    it.mUid = infoMsg.userId
                    it.mNickname = infoMsg.nickname
                }
                , reqMicStatus = ReqMicStatus.REQUESTING
            )
        } else if(infoMsg is ChatUserInfo) {
            // Mirrors the WaitUser branch, taking the uid and nickname from ChatUserInfo's fields.
            msg.mSender = CommonChatUser().also {
                it.mUid = infoMsg.mUid
            }
            msg.extendInfo = CommonReqMicMsg(
                reqMicUser = CommonChatUser().also {
                    it.mUid = infoMsg.mUid
                    it.mNickname = infoMsg.mNickname
                }
                , reqMicStatus = ReqMicStatus.REQUESTING
            )
        }
    }

    private fun <M> fillAuditNotify(
        msg: CommonChatMessage
        , infoMsg: M?
    ) {
        // The whole notify object is stored as extendInfo, and no fields are copied. The early
        // return skips the debug-mode throw.
        if (infoMsg is LiveAuditNotify) {
            msg.extendInfo = infoMsg
            return
        }
        if (SchemeConfig.debugMode) {
            throw IllegalArgumentException("AV 构造 LiveAuditNotify 失败，未匹配有效消息类型: $infoMsg")
        }
    }

    private fun <M> fillAiHelperMsg(
        msg: CommonChatMessage
        , infoMsg: M?
    ) {
        // Same pattern as fillAuditNotify: the AI helper payload becomes extendInfo as-is.
        if (infoMsg is LiveImAiHelperMsg) {
            msg.extendInfo = infoMsg
            return
        }
        if (SchemeConfig.debugMode) {
            throw IllegalArgumentException("AV 构造 LiveImAiHelperMsg 失败，未匹配有效消息类型: $infoMsg")
        }
    }
}
