/*
 * Turns incoming course live-room payloads (anchor and audience speech, custom JSON events, gifts,
 * notices, announcements) into CommonChatMessage items for the chat list. The public create
 * methods read the raw type codes, pick a MessageType2 view type and pass it with the payload to
 * the inherited createMessage. fillMessage, the overridden hook, switches on the message's
 * itemViewType and sends the payload to the private build helpers or the inherited apply helpers,
 * which set title, content, colors and extra info. For fans-club and follow events the create
 * methods also set the custom-action-consumed flag from the current uid and the room detail.
 */
package course.chat.message

import app.chat5.isAdminDispatchSupported
import app.chatlist.model.ChatColors
import app.chatlist.model.MessageType2
import chatroom.message.AbstractChatMessageBuilder
import com.obratec.ting.android.live.common.lib.entity.ILiveRoomDetail
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatAnchorMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatAudienceMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatHotTopicMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatShareLiveRoomMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUser
import com.obratec.ting.android.live.lib.chatroom.entity.custom.CustomPublishTopicMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomNoticeMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomRuleInfoUpdateMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomTopicUpdateMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomWarningMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonSimpleTxtMsg
import com.obratec.ting.android.live.video.components.gift.CourseVideoGiftLoader
import com.obratec.ting.android.live.video.data.model.CourseRoomDetail
import com.obratec.ting.android.liveim.chatroom.entity.chat.CustomMessage
import app.config3.SchemeConfig
import login.UserInfoManager
import org.json.JSONObject

/**
 * Stateless singleton; its type argument is the gift loader class that getGiftPanel returns.
 */
object CourseChatMessageBuilder : AbstractChatMessageBuilder<CourseVideoGiftLoader>() {

    /**
     * Handles two announcement payloads. A hot-topic message is stored as extendInfo unchanged and
     * gets the default title. A published-topic message is copied (text and topic name) into a new
     * CommonChatRoomTopicUpdateMessage, so extendInfo holds the topic-update type. A null txt
     * becomes empty content.
     */
    private fun <M> buildAnnounceMessage(msg: CommonChatMessage, infoMsg: M) {
        if (infoMsg is CommonChatHotTopicMessage) {
            msg.extendInfo = infoMsg
            msg.mTitle = "发布了新公告："
            msg.mMsgContent = infoMsg.txt ?: ""
        } else if (infoMsg is CustomPublishTopicMessage) {
            val topicMsg = CommonChatRoomTopicUpdateMessage()
            topicMsg.txt = infoMsg.txt
            topicMsg.topicName = infoMsg.topicName
            msg.extendInfo = topicMsg
            val title = infoMsg.title
            // A null, empty or whitespace-only title such as "  " falls back to the default
            // announcement title; any other title is used as given.
            msg.mTitle = if (title.isNullOrBlank()) "发布了新公告：" else title
            msg.mMsgContent = infoMsg.txt ?: ""
        } else if (SchemeConfig.debugMode) {
            throw IllegalArgumentException("Course 构造 AnnounceMsg 失败，未匹配有效消息类型: $infoMsg")
        }
    }

    /**
     * Copies the sender and the friend-mode flag, then builds the content from the send prefix and
     * the gift name produced by createGiftAttachInfo, so a gift named X reads "送出 X".
     */
    private fun <M> buildGiftMessage(msg: CommonChatMessage, infoMsg: M) {
        if (infoMsg is CommonChatGiftMessage) {
            msg.mSender = infoMsg.mSender
            msg.isFriendGiftMessage = infoMsg.isFriendMode

            // 构造礼物附加信息
            val giftAttachInfo = createGiftAttachInfo(infoMsg)

            msg.mGiftAttachInfo = giftAttachInfo
            msg.mMsgContent = "送出 ${giftAttachInfo.mGiftName}"
        } else if (SchemeConfig.debugMode) {
            throw IllegalArgumentException("构造 GiftMsg 失败，未匹配有效消息类型: $infoMsg")
        }
    }

    private fun <M> buildNoticeMessage(msg: CommonChatMessage, infoMsg: M) {
        // 系统通知构造

        // 基类已处理的消息直接返回
        if (applyBaseInfo(msg, infoMsg)) return

        // Colors set in these branches replace the lightCyan that fillMessage assigns before
        // calling this method, so warnings end up pink-red. The simple-text and generic notice
        // branches keep lightCyan.
        when (infoMsg) {
            // 系统文本消息构造
            is CommonSimpleTxtMsg -> {
                msg.mMsgContent = infoMsg.content
            }
            // 通用系统消息
            is CommonChatRoomNoticeMessage -> {
                msg.mMsgContent = infoMsg.text
                msg.urlTitle = infoMsg.urlText
                msg.linkUrl = infoMsg.url
                // The generic notice keeps the whole payload as extendInfo alongside the link text
                // and URL.
                msg.extendInfo = infoMsg
            }
            // 系统警告消息
            is CommonChatRoomWarningMessage -> {
                msg.mColor = ChatColors.pinkRed
                msg.mMsgContent = infoMsg.txt
            }
            // 直播间规则信息更新
            is CommonChatRoomRuleInfoUpdateMessage -> {
                msg.mTitleColor = ChatColors.lightCyan
                msg.mColor = ChatColors.lightCyan
                msg.mTitle = infoMsg.txtType
                msg.mMsgContent = infoMsg.txt
            }

            else -> {
                if (SchemeConfig.debugMode) {
                    throw IllegalArgumentException("Course 构造 NoticeMsg 失败，未匹配有效消息类型: $infoMsg")
                }
            }
        }
    }

    /**
     * Used for the standalone warning view type; unlike the warning branch of buildNoticeMessage,
     * it sets only the content and no color.
     */
    private fun <M> buildWarningMessage(msg: CommonChatMessage, infoMsg: M) {
        if (infoMsg is CommonChatRoomWarningMessage) {
            msg.mMsgContent = infoMsg.txt
        } else if (SchemeConfig.debugMode) {
            throw IllegalArgumentException("Course 构造 WarningMsg 失败，未匹配有效消息类型: $infoMsg")
        }
    }

    /**
     * Returns true whenever the view type is recognised, even if the chosen helper skipped a
     * payload of the wrong type in a release build. It returns false only for an unknown view type
     * when debugMode is off; debug builds throw instead.
     */
    override fun <M> fillMessage(msg: CommonChatMessage, infoMsg: M): Boolean {
        when (msg.itemViewType) {
            MessageType2.TYPE_COMMON_DEFAULT_PLAINTEXT -> {
                msg.mColor = ChatColors.lightCyan
                // The result of applyBaseInfo is not checked, so plain text gets lightCyan whether
                // or not the base class handled the payload.
                applyBaseInfo(msg, infoMsg)
            }
            MessageType2.TYPE_COMMON_SYSTEM_HINT,
            MessageType2.TYPE_COMMON_SYSTEM_RULE_HINT -> applySystemHintInfo(msg, infoMsg)
            MessageType2.TYPE_COMMON_SYSTEM_NOTICE,
            MessageType2.TYPE_COMMON_SYSTEM_CALL_TO_ACTION -> {
                msg.mColor = ChatColors.lightCyan
                buildNoticeMessage(msg, infoMsg)
            }
            MessageType2.TYPE_COMMON_SHARE_ROOM -> applyShareRoomInfo(msg, infoMsg)
            MessageType2.TYPE_COMMON_JOIN_FANS_CLUB -> applyBaseInfo(msg, infoMsg)
            MessageType2.TYPE_COMMON_FOLLOW_HOST -> applyBaseInfo(msg, infoMsg)
            MessageType2.TYPE_COMMON_ADMIN_CHANGE -> applyBooleanInfo(msg, infoMsg)
            MessageType2.TYPE_COMMON_GIFT -> buildGiftMessage(msg, infoMsg)
            MessageType2.TYPE_COMMON_AUDIENCE_AUTO_SPEAK -> applyBaseInfo(msg, infoMsg)
            MessageType2.TYPE_COMMON_ANCHOR_AUTO_SPEAK -> applyBaseInfo(msg, infoMsg)
            MessageType2.TYPE_COMMON_NORMAL_ENTER_ROOM,
            MessageType2.TYPE_COMMON_FANS_CLUB_ENTER_ROOM,
            MessageType2.TYPE_COMMON_HIGH_WEALTH_ENTER_ROOM -> applyUserJoinInfo(msg, infoMsg)

            MessageType2.TYPE_COMMON_SYSTEM_WARNING -> buildWarningMessage(msg, infoMsg)
            MessageType2.TYPE_COMMON_TOPIC -> buildAnnounceMessage(msg, infoMsg)
            MessageType2.TYPE_COMMON_SEND_LUCKY_BAG -> applySendLuckyBagInfo(msg, infoMsg)
            MessageType2.TYPE_COMMON_CLAIM_LUCKY_BAG -> applyAudienceInfo(msg, infoMsg)

            // 以下红包使用
            MessageType2.TYPE_COMMON_SEND_RED_PACKET -> applySendRedPacketInfo(msg, infoMsg)
            MessageType2.TYPE_COMMON_CLAIM_RED_PACKET -> applyRedPacketGetInfo(msg, infoMsg)
            // Box and new-year red-packet claims reuse the ordinary claim fill logic and differ
            // only in view type.
            MessageType2.TYPE_COMMON_CLAIM_BOX_OR_NEW_YEAR_RED_PACKET -> applyRedPacketGetInfo(msg, infoMsg)

            else -> {
                if (SchemeConfig.debugMode) {
                    throw IllegalArgumentException("Course 构建消息失败，未匹配到消息视图类型: ${msg.itemViewType.description}")
                }
                return false
            }
        }

        return true
    }

    /**
     * Returns null for a null payload. The anchor sees every message. For other viewers, messages
     * with mType 1 are dropped unless the mentioned uid equals the current uid, or the viewer is
     * an admin and isAdminDispatchSupported is on. Other mType values always pass.
     */
    fun createAnchorMessage(anchorMsg: CommonChatAnchorMessage?, isAnchor: Boolean, isAdmin: Boolean): CommonChatMessage? {
        if (anchorMsg == null) return null
        if (!isAnchor) {
            // 非主播只显示@自己的消息, 管理员视配置而定
            if (anchorMsg.mType == 1) {
                val atUser = anchorMsg.mAtUserInfo
                // A missing mAtUserInfo yields a null uid that never matches, so such a message
                // survives only through the admin path. Example: viewer uid 5, mentioned uid 7,
                // not an admin, returns null.
                if (atUser?.mUid != UserInfoManager.getUid2() && (!isAdmin || !isAdminDispatchSupported)) {
                    return null
                }
            }
        }

        return createMessage(MessageType2.TYPE_COMMON_ANCHOR_AUTO_SPEAK, anchorMsg)
    }

    /**
     * mType 0 with mNewType 1 becomes a lucky-bag claim, with mNewType 2 a lucky-bag send, and
     * with any other mNewType ordinary audience speech. mType 1 becomes a fans-club join, and any
     * other mType is audience speech. Returns null for a null payload.
     */
    fun createAudienceMessage(
        roomDetail: ILiveRoomDetail?,
        audienceMsg: CommonChatAudienceMessage?
    ): CommonChatMessage? {
        if (audienceMsg == null) return null

        val msg: CommonChatMessage? = when (audienceMsg.mType) {
            0 -> {
                when (audienceMsg.mNewType) {
                    1 -> {
                        createMessage(MessageType2.TYPE_COMMON_CLAIM_LUCKY_BAG, audienceMsg)
                    }
                    // 构造礼包相关消息
                    2 -> {
                        createMessage(MessageType2.TYPE_COMMON_SEND_LUCKY_BAG, audienceMsg)
                    }
                    else -> {
                        createMessage(MessageType2.TYPE_COMMON_AUDIENCE_AUTO_SPEAK, audienceMsg)
                    }
                }
            }
            1 -> {
                val chatMessage: CommonChatMessage? =
                    createMessage(MessageType2.TYPE_COMMON_JOIN_FANS_CLUB, audienceMsg)

                // 解决自定义事件的判断
                if (chatMessage != null) {
                    // The flag is true when the sender is the current user or the current user is
                    // the host. Otherwise it follows the room's fans-club state: a viewer who
                    // already joined gets true, one who has not gets false.
                    if (chatMessage.mSender.mUid == UserInfoManager.getUid2()) {
                        // 发送者是自己时视为已处理
                        chatMessage.setCustomActionConsumed(true)
                    } else {
                        if (roomDetail != null && roomDetail.hostUid == UserInfoManager.getUid2()) {
                            chatMessage.setCustomActionConsumed(true)
                        } else {
                            // 当前用户不是主播时, 以当前用户是否已加入粉丝团为准
                            val fansClubVo = (roomDetail as? CourseRoomDetail)?.roomFansClubVo

                            chatMessage.setCustomActionConsumed(fansClubVo?.isJoinFansClub == true)
                        }
                    }
                }

                chatMessage
            }
            else -> {
                // 通用消息构造
                createMessage(MessageType2.TYPE_COMMON_AUDIENCE_AUTO_SPEAK, audienceMsg)
            }
        }

        return msg
    }

    /**
     * Only custom types 8 (room share) and 9 (host follow) are built, each from JSON content. Any
     * parse or build exception is printed and yields null, as does every other type.
     */
    fun createCustomMessage(roomDetail: ILiveRoomDetail?, customMsg: CustomMessage?): CommonChatMessage? {
        if (customMsg == null) return null

        val msg: CommonChatMessage? = when (customMsg.type.toInt()) {
            // 文本消息分享
            8 -> {
                try {
                    val userInfo = CommonChatUser()
                    val json = JSONObject(customMsg.content)
                    if (json.has("nn")) {
                        // Every '@' is removed from the nickname; without the key, the
                        // CommonChatUser keeps its own default nickname.
                        userInfo.mNickname = json.optString("nn", "Unknown").replace(Regex("@"), "")
                    }
                    if (json.has("uid")) {
                        userInfo.mUid = json.optLong("uid", 0)
                    }
                    // The share text is empty when the txt key is absent.
                    val txt = if (json.has("txt")) json.optString("txt", "分享了直播间") else ""

                    val chatRoomMsg = CommonChatShareLiveRoomMessage()
                    chatRoomMsg.mUserInfo = userInfo
                    chatRoomMsg.mContent = txt

                    if (userInfo.mUid != UserInfoManager.getUid2()) {
                        // 非自身操作才允许显示动作按钮
                        chatRoomMsg.withAction = true
                    }

                    createMessage(MessageType2.TYPE_COMMON_SHARE_ROOM, chatRoomMsg)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            // 关注直播间主播
            9 -> {
                try {
                    val userInfo = CommonChatUser()
                    val json = JSONObject(customMsg.content)
                    // Follow events read the fromnn and fromuid keys instead, keep any '@' in the
                    // nickname and use fixed content text.
                    if (json.has("fromnn")) {
                        userInfo.mNickname = json.optString("fromnn", "Unknown")
                    }
                    if (json.has("fromuid")) {
                        userInfo.mUid = json.optLong("fromuid", 0)
                    }

                    val chatRoomMsg = BaseCommonChatMessage()
                    chatRoomMsg.mUserInfo = userInfo
                    chatRoomMsg.mContent = "关注了主播"

                    val message = createMessage(MessageType2.TYPE_COMMON_FOLLOW_HOST, chatRoomMsg)

                    // 解决自定义事件的判断
                    if (message != null) {
                        // Same order as the fans-club case: self-sent, then current user is host,
                        // then roomDetail.isFollowed; a null roomDetail fails the follow check.
                        // Example: a viewer who is neither sender nor host and has not followed
                        // gets false.
                        var isHostOrFollowed = false
                        if (message.mSender.mUid == UserInfoManager.getUid2()) {
                            isHostOrFollowed = true
                        } else {
                            // 当前用户是否主播
                            if (roomDetail != null && roomDetail.hostUid == UserInfoManager.getUid2()) {
                                isHostOrFollowed = true
                            } else {
                                // 是否已关注主播
                                val hasFollowed = roomDetail?.isFollowed == true
                                if (hasFollowed) {
                                    isHostOrFollowed = true
                                }
                            }
                        }

                        // 当前用户是主播或已经关注了主播
                        message.setCustomActionConsumed(isHostOrFollowed)
                    }

                    message
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            else -> {
                // 其他类型不处理
                null
            }
        }

        return msg
    }

    /**
     * Obtains the CourseVideoGiftLoader instance from GiftPanelLoader by its class.
     */
    override fun getGiftPanel(): CourseVideoGiftLoader? =
        GiftPanelLoader.getInstance<CourseVideoGiftLoader>(CourseVideoGiftLoader::class.java)

}
