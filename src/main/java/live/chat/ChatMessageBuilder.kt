/*
 * Fills and builds chat-list messages for a PGC live room by routing each raw payload into a
 * CommonChatMessage according to that message's item view type. The public build functions take
 * incoming anchor, audience and gift payloads and return ready messages or null. The audience
 * function picks a view type from the payload's mType, and it sets whether the message's custom
 * action is already consumed. fillMessage is the single dispatch point: it either delegates to
 * inherited apply* helpers or to the private fill* helpers below.
 */
package live.chat

import album.AlbumItem
import app.chat5.isAdminDispatchSupported
import app.chatlist.model.ChatColors
import app.chatlist.model.MessageType2.*
import app.config3.SchemeConfig
import chatroom.message.AbstractChatMessageBuilder
import com.obratec.ting.android.live.biz.mode.data.EntUserInfoModel
import com.obratec.ting.android.live.common.chatlist.bean.ChatListAlbumModel
import com.obratec.ting.android.live.common.lib.entity.PeldaRexFreeModel
import com.obratec.ting.android.live.common.lib.entity.LiveRelationBindUserSuccessMsg
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader
import com.obratec.ting.android.live.hall.entity.EnterRoomModel
import com.obratec.ting.android.live.hall.entity.PgcRoomDetail
import com.obratec.ting.android.live.hall.entity.proto.CommonQuaveTraComboOverMessage
import com.obratec.ting.android.live.hall.entity.proto.CommonQuaveTraMessage
import com.obratec.ting.android.live.hall.view.gift.HallGiftLoader
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatAnchorMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatAudienceMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import com.obratec.ting.android.live.lib.chatroom.entity.ReceiverOpenGiftListChatMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomInviteMicMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomRuleInfoUpdateMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomWarningMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonSimpleTxtMsg
import login.UserInfoManager

/**
 * Kept as a singleton object, so it holds no per-room state; room facts such as admin or on-mic
 * status arrive as arguments to each build call.
 */
object ChatMessageBuilder : AbstractChatMessageBuilder<HallGiftLoader>() {

    /**
     * 构造关系绑定提示
     */
    private fun <M> fillRelationBindMsg(msg: CommonChatMessage, infoMsg: M) {
        // Only a LiveRelationBindUserSuccessMsg fills the text; any other payload leaves msg
        // untouched in release builds.
        when (infoMsg) {
            is LiveRelationBindUserSuccessMsg -> {
                msg.mMsgContent = "恭喜【${infoMsg.anchorName}】与【${infoMsg.userName}】缔结【${infoMsg.relation}】关系"
            }
            else -> {
                // This debug-only throw is shared by every fill* helper here: a mismatched payload
                // fails loudly during development but is silently skipped in production.
                if (SchemeConfig.debugMode) {
                    throw IllegalArgumentException("构造 EnterRoomMsg 失败，未匹配有效消息类型: $infoMsg")
                }
            }
        }
    }

    /**
     * 构造警告提示
     */
    private fun <M> fillWarningMsg(msg: CommonChatMessage, infoMsg: M) {
        when (infoMsg) {
            is CommonChatRoomWarningMessage -> {
                msg.mMsgContent = infoMsg.txt
            }
            else -> {
                if (SchemeConfig.debugMode) {
                    throw IllegalArgumentException("PGC 构造 WarningMsg 失败，未匹配有效消息类型: $infoMsg")
                }
            }
        }
    }

    /**
     * 构造相册消息
     */
    private fun <M> fillAlbumMsg(msg: CommonChatMessage, infoMsg: M) {
        when (infoMsg) {
            is EnterRoomModel.RoomAlbumInfo -> {
                // An empty media list leaves title, content and extendInfo unset, so the message
                // is still reported as filled but carries no album.
                if (infoMsg.albumMediaData.isNotEmpty()) {
                    msg.mTitle = infoMsg.albumTitle
                    msg.mMsgContent = "相册"
                    // Each raw media entry is wrapped as an EnterRoomModel.ChatAlbumItem so the
                    // list can be typed as AlbumItem for ChatListAlbumModel.
                    val items = mutableListOf<AlbumItem>()
                    infoMsg.albumMediaData.forEach { albumMedia ->
                        items.add(EnterRoomModel.ChatAlbumItem(albumMedia))
                    }
                    // The album count comes from the payload rather than items.size, so it may
                    // exceed the number of media entries actually sent.
                    msg.extendInfo = ChatListAlbumModel().apply {
                        albumTitle = infoMsg.albumTitle
                        albumMediaCount = infoMsg.albumMediaCount
                        list = items
                    }
                }
            }
            else -> {
                if (SchemeConfig.debugMode) {
                    throw IllegalArgumentException("PGC 构造 AlbumMsg 失败，未匹配有效消息类型: $infoMsg")
                }
            }
        }
    }

    /**
     * 构造免费弹幕消息
     */
    private fun <M> fillDanmuFreeMsg(msg: CommonChatMessage, infoMsg: M) {
        // The button text and keyboard text are copied next to the message text so the view can
        // offer a free-danmu action.
        when (infoMsg) {
            is PeldaRexFreeModel -> {
                msg.mMsgContent = infoMsg.text
                msg.mBtnText = infoMsg.urlText
                msg.keyBoardText = infoMsg.keyBoardText
            }
            else -> {
                if (SchemeConfig.debugMode) {
                    throw IllegalArgumentException("PGC 构造 DanmuFreeMsg 失败，未匹配有效消息类型: $infoMsg")
                }
            }
        }
    }

    /**
     * 构造礼物打赏消息
     */
    private fun <M> fillGiftMsg(msg: CommonChatMessage, infoMsg: M) {
        // Sender and receiver come straight from the payload; the gift attach info is built by the
        // inherited createOpenGiftAttachInfo.
        when (infoMsg) {
            is ReceiverOpenGiftListChatMessage -> {
                msg.mSender = infoMsg.sender
                msg.mReceiver = infoMsg.receiver
                msg.mGiftAttachInfo = createOpenGiftAttachInfo(infoMsg)
            }
            else -> {
                if (SchemeConfig.debugMode) {
                    throw IllegalArgumentException("PGC 构造 GiftMsg 失败，未匹配有效消息类型: $infoMsg")
                }
            }
        }
    }

    /**
     * 构造普通文本消息
     */
    private fun <M> fillNormalMsg(msg: CommonChatMessage, infoMsg: M) {
        // applyBaseInfo gets the first try; only when it reports that it did not handle the
        // payload is the CommonSimpleTxtMsg fallback used.
        val isHandled = applyBaseInfo(msg, infoMsg)
        if (!isHandled) {
            when (infoMsg) {
                is CommonSimpleTxtMsg -> {
                    msg.mMsgContent = infoMsg.content
                }
                else -> {
                    if (SchemeConfig.debugMode) {
                        throw IllegalArgumentException("PGC 构造 NormalMsg 失败，未匹配有效消息类型: $infoMsg")
                    }
                }
            }
        }
    }

    /**
     * 构造公告消息
     */
    private fun <M> fillNoticeMsg(msg: CommonChatMessage, infoMsg: M) {
        // Rule-update notices use a gold title over 90%-alpha white text; simple text notices use
        // one 60%-alpha colour for both title and content.
        when (infoMsg) {
            is CommonChatRoomRuleInfoUpdateMessage -> {
                msg.mTitleColor = ChatColors.yellowGold
                msg.mColor = ChatColors.whiteAlpha90
                msg.mTitle = infoMsg.txtType
                msg.mMsgContent = infoMsg.txt
            }
            is CommonSimpleTxtMsg -> {
                msg.mTitleColor = ChatColors.whiteAlpha60Alias
                // This depends on mTitleColor being set on the line above, because the content
                // colour copies it.
                msg.mColor = msg.mTitleColor
                msg.mTitle = infoMsg.title
                msg.mMsgContent = infoMsg.content
            }
            else -> {
                if (SchemeConfig.debugMode) {
                    throw IllegalArgumentException("PGC 构造 NoticeMsg 失败，未匹配有效消息类型: $infoMsg")
                }
            }
        }
    }

    /**
     * 构造加入个人粉丝团消息
     */
    private fun <M> fillPersonalFansClubMsg(msg: CommonChatMessage, infoMsg: M) {
        // The payload's mNewContent becomes the visible text, while its mContent is stored as
        // extendInfo for the view to read.
        when (infoMsg) {
            is CommonChatAudienceMessage -> {
                msg.mSender = infoMsg.mUserInfo
                msg.mReceiver = infoMsg.mAtUserInfo
                msg.mMsgContent = infoMsg.mNewContent
                msg.extendInfo = infoMsg.mContent
            }
            else -> {
                if (SchemeConfig.debugMode) {
                    throw IllegalArgumentException("PGC 构造 PersonalFansClubMsg 失败，未匹配有效消息类型: $infoMsg")
                }
            }
        }
    }

    /**
     * Returns true whenever the view type is matched, even if the helper skipped a mismatched
     * payload; false only for an unknown view type in release builds.
     */
    override fun <M> fillMessage(msg: CommonChatMessage, infoMsg: M): Boolean {
        // Several view types share one branch, and some reuse the same helper. For example,
        // follow-room, join-fans-club and auto-speak all go through applyBaseInfo.
        when (msg.itemViewType) {
            // 【发言】
            TYPE_COMMON_ANCHOR_AUTO_SPEAK, TYPE_COMMON_AUDIENCE_AUTO_SPEAK -> {
                // The auto-speak colour is set before applyBaseInfo runs, so both anchor and
                // audience auto-speak share this 60%-alpha white.
                msg.mColor = ChatColors.whiteAlpha60
                applyBaseInfo(msg, infoMsg)
            }

            // 【操作】
            TYPE_PGC_FOLLOW_ROOM -> {
                applyBaseInfo(msg, infoMsg)
            }

            // -- 系统规则
            TYPE_COMMON_SYSTEM_RULE_HINT,
            TYPE_COMMON_SYSTEM_HINT,
            -> {
                applySystemHintInfo(msg, infoMsg)
            }

            // -- 系统通知
            TYPE_COMMON_SYSTEM_CALL_TO_ACTION,
            TYPE_COMMON_SYSTEM_NOTICE,
            -> {
                // System notice and call-to-action types keep the whole payload as extendInfo,
                // leaving interpretation to the view.
                msg.extendInfo = infoMsg
            }

            // -- 系统公告
            TYPE_COMMON_OLD_SYSTEM_NOTICE -> {
                fillNoticeMsg(msg, infoMsg)
            }

            // -- 系统警告
            TYPE_COMMON_SYSTEM_WARNING -> {
                fillWarningMsg(msg, infoMsg)
            }

            // -- 管理员变动
            TYPE_COMMON_ADMIN_CHANGE -> {
                applyBooleanInfo(msg, infoMsg)
            }

            // -- 欢迎语
            TYPE_COMMON_WELCOME -> {
                applyWelcomeInfo(msg, infoMsg)
            }

            // -- 连麦邀请通知
            TYPE_COMMON_INVITE_MIC_ACCEPTED -> {
                (infoMsg as? CommonChatRoomInviteMicMessage)?.let {
                    // The as? cast means any other payload type leaves inviteMicMessage unset
                    // while the branch still returns true.
                    msg.inviteMicMessage = it
                }
            }

            // 【房间消息】
            // -- 分享直播间
            TYPE_COMMON_SHARE_ROOM -> {
                applyShareRoomInfo(msg, infoMsg)
            }

            // -- 发红包
            TYPE_COMMON_SEND_RED_PACKET -> {
                applySendRedPacketInfo(msg, infoMsg)
            }

            // -- 领取及抢红包
            TYPE_COMMON_CLAIM_RED_PACKET,
            TYPE_COMMON_CLAIM_BOX_OR_NEW_YEAR_RED_PACKET,
            -> {
                applyRedPacketGetInfo(msg, infoMsg)
            }

            // -- 打赏礼物
            TYPE_COMMON_GIFT -> {
                fillGiftMsg(msg, infoMsg)
            }

            // -- 免费弹幕
            TYPE_COMMON_FREE_DANMU -> {
                fillDanmuFreeMsg(msg, infoMsg)
            }

            // -- 进场
            TYPE_COMMON_HIGH_WEALTH_ENTER_ROOM,
            TYPE_COMMON_FANS_CLUB_ENTER_ROOM,
            TYPE_COMMON_NORMAL_ENTER_ROOM,
            -> {
                applyUserJoinInfo(msg, infoMsg)
            }

            // -- 加入粉丝团
            TYPE_COMMON_JOIN_FANS_CLUB -> {
                applyBaseInfo(msg, infoMsg)
            }

            // -- 想玩游戏
            TYPE_COMMON_WANT_PLAY_GAME -> {
                applyWantPlayGameInfo(msg, infoMsg)
            }

            // -- 普通文本
            TYPE_COMMON_DEFAULT_PLAINTEXT -> {
                fillNormalMsg(msg, infoMsg)
            }

            // -- 相册
            TYPE_PGC_PHOTO_ALBUM -> {
                fillAlbumMsg(msg, infoMsg)
            }

            // -- 加入个人粉丝团
            TYPE_PGC_JOIN_PERSONAL_FANS_CLUB -> {
                fillPersonalFansClubMsg(msg, infoMsg)
            }

            // -- 绑定关系
            TYPE_PGC_USER_RELATION_BIND_SUCCESS -> {
                fillRelationBindMsg(msg, infoMsg)
            }

            else -> {
                // An unmatched view type throws only in debug mode; otherwise the caller gets
                // false.
                if (SchemeConfig.debugMode) {
                    throw IllegalArgumentException("PGC 构建消息失败，未匹配到消息视图类型: ${msg.itemViewType.description}")
                }
                return false
            }
        }
        return true
    }

    /**
     * 构造主播房间消息
     */
    fun buildAnchorMessage(anchorMsg: CommonChatAnchorMessage?, isAnchor: Boolean, isAdmin: Boolean): CommonChatMessage? {
        // A null payload yields null without reading the user id.
        return anchorMsg?.let {
            // 非主播收到类型 1 的消息时，仅在 @ 自己或管理员且开关开启时接收
            val creatorUserId = UserInfoManager.getUid2()
            // The message is kept if any one condition holds. For example, a non-anchor, non-admin
            // viewer receiving mType 1 aimed at another uid gets null. With mType 2, or when the
            // @-user uid equals the current uid, the viewer gets an anchor auto-speak message.
            val shouldReceive = isAnchor ||
                    it.mType != 1 ||
                    (it.mAtUserInfo?.mUid == creatorUserId) ||
                    (isAdmin && isAdminDispatchSupported)
            if (shouldReceive) {
                createMessage(
                    TYPE_COMMON_ANCHOR_AUTO_SPEAK,
                    anchorMsg,
                )
            } else {
                null
            }
        }
    }

    /**
     * 构造观众房间消息
     */
    fun buildAudienceMessage(
        audienceMsg: CommonChatAudienceMessage?,
        myUserInfo: EntUserInfoModel?,
        roomDetail: PgcRoomDetail?,
        isOnMic: Boolean,
    ): CommonChatMessage? {
        return audienceMsg?.let {
            // mType selects the view type: 4 is follow-room, 5 is personal fans club, 1 is join
            // fans club, and any other value becomes a plain audience auto-speak.
            when (it.mType) {
                4 -> {
                    val followMsg = createMessage(TYPE_PGC_FOLLOW_ROOM, audienceMsg)
                    // The follow action counts as consumed only when the viewer's info says the
                    // room is already favourited; a null myUserInfo leaves it open.
                    followMsg?.setCustomActionConsumed(myUserInfo?.isHasFavorited == true)
                    followMsg
                }
                5 -> {
                    val fansClubMsg = createMessage(TYPE_PGC_JOIN_PERSONAL_FANS_CLUB, audienceMsg)
                    // The personal fans club action is marked consumed in every case.
                    fansClubMsg?.setCustomActionConsumed(true)
                    fansClubMsg
                }
                1 -> {
                    val creatorUserId = UserInfoManager.getUid2()
                    // Because && binds tighter than ||, this reads as (uid > 0 and the room's uid
                    // is the viewer's uid) or fansClubInfo code == 1. For example, uid 0 falls
                    // through to the code check alone.
                    val hasFansClub = creatorUserId > 0L &&
                            roomDetail?.roomUid == creatorUserId ||
                            myUserInfo?.fansClubInfo?.code == 1

                    createMessage(TYPE_COMMON_JOIN_FANS_CLUB, audienceMsg)?.also {
                        // The join action is also consumed while the viewer is on the mic,
                        // whatever their fans club status.
                        it.setCustomActionConsumed(hasFansClub || isOnMic)
                    }
                }
                else -> {
                    // Every mType not listed above ends up here, including null-free unknown
                    // values.
                    createMessage(
                        TYPE_COMMON_AUDIENCE_AUTO_SPEAK,
                        audienceMsg,
                    )
                }
            }
        }
    }

    /**
     * 构造礼物消息
     */
    fun <M> buildGiftMessages(giftMsg: M): List<CommonChatMessage>? {
        // Separate branches let the smart cast pick the matching buildGiftChatMsg overload for
        // combo-over and regular gift payloads; anything else gives null.
        return when (giftMsg) {
            is CommonQuaveTraComboOverMessage -> {
                CommonQuaveTraMessage.buildGiftChatMsg(giftMsg)
            }
            is CommonQuaveTraMessage -> {
                CommonQuaveTraMessage.buildGiftChatMsg(giftMsg)
            }
            else -> {
                null
            }
        }
    }

    /**
     * The loader is looked up by its class, which matches the HallGiftLoader type argument given
     * to the base builder.
     */
    override fun getGiftPanel(): HallGiftLoader? {
        return GiftPanelLoader.getInstance(HallGiftLoader::class.java)
    }
}
