/*
 * Receives live-room message callbacks as overrides of RoomMessageComponent and passes each one to
 * the listeners registered for that category. Those listeners live in separate
 * CopyOnWriteArrayList sets, which the addListener and removeListener overloads fill and empty.
 * Most overrides only forward. A few also keep state. Chat messages go into a history capped at 30
 * entries with duplicates removed. Room-status messages are compared with the last one seen, so
 * only real status changes reach listeners and roomCore. New-user messages also raise a push card
 * through TaskScheduler.runOnMain. Entering a room clears the history and the remembered status,
 * while updateRoomInfo clears only the status.
 */
package app.room.listener

import app.async.TaskScheduler
import app.live.base.BulletListener
import app.live.base.CdnStatusListener
import app.live.base.ChatListener
import app.live.base.ChatMessageDispatcherApi
import app.live.base.ChatRoomEventListener
import app.live.base.ChatRoomStateListener
import app.live.base.CustomMessageListener
import app.live.base.DiyMessageListener
import app.live.base.DoubleClickListener
import app.live.base.EmojiListener
import app.live.base.FloatScreenListener
import app.live.base.GiftBoxListener
import app.live.base.GiftListener
import app.live.base.RedPacketListener
import app.live.base.RoomModeListener
import app.live.base.ShareListener
import app.live.base.UserJoinListener
import app.live.base.WelcomeListener
import app.live.base.WithdrawListener
import app.live.room.RoomCore
import app.live.room.RoomCoreLogger
import app.livesettings.LiveAreaConfigListBean
import com.obratec.ting.android.host.manager.apppush.PushManager2
import com.obratec.ting.android.host.manager.apppush.PushTask
import com.obratec.ting.android.live.common.lib.entity.AnchorPilotUpdateMsg
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import com.obratec.ting.android.live.common.lib.entity.HeadAnchorInfo
import com.obratec.ting.android.live.common.lib.entity.LiveAiSoundPenalty
import com.obratec.ting.android.live.common.lib.entity.LiveAnchorRelationBindMsg
import com.obratec.ting.android.live.common.lib.entity.LiveAnchorTaskMessage
import com.obratec.ting.android.live.common.lib.entity.LiveAnimationLayerMsg
import com.obratec.ting.android.live.common.lib.entity.LiveAuditNotify
import com.obratec.ting.android.live.common.lib.entity.LiveAwardGiftV2Msg
import com.obratec.ting.android.live.common.lib.entity.LiveCarouselRankNotify
import com.obratec.ting.android.live.common.lib.entity.LiveCommonActGiftGuideMsg
import com.obratec.ting.android.live.common.lib.entity.PeldaRexCountModel
import com.obratec.ting.android.live.common.lib.entity.PeldaRexFreeModel
import com.obratec.ting.android.live.common.lib.entity.LiveFansClubStatusModel
import com.obratec.ting.android.live.common.lib.entity.LiveFansProgressBean
import com.obratec.ting.android.live.common.lib.entity.LiveGetAiGiftMsg
import com.obratec.ting.android.live.common.lib.entity.LiveGiftUnLockNotifyMsg
import com.obratec.ting.android.live.common.lib.entity.LiveGuardGuideBean
import com.obratec.ting.android.live.common.lib.entity.DrabeVanNoPushStreamMessage
import com.obratec.ting.android.live.common.lib.entity.LiveLuckySilkBagMessage
import com.obratec.ting.android.live.common.lib.entity.LiveMoreLiveNotifyMsg
import com.obratec.ting.android.live.common.lib.entity.LiveNewPkAnimMessage
import com.obratec.ting.android.live.common.lib.entity.LiveNewbieGuideMsg
import com.obratec.ting.android.live.common.lib.entity.LiveNobelBenefitMsg
import com.obratec.ting.android.live.common.lib.entity.LiveNobleExpireNotifyMsg
import com.obratec.ting.android.live.common.lib.entity.LiveOfficialNoticeMessage
import com.obratec.ting.android.live.common.lib.entity.LiveOfficialSwitchMessage
import com.obratec.ting.android.live.common.lib.entity.LiveOfficialTimerMessage
import com.obratec.ting.android.live.common.lib.entity.LiveRecallGiftGuideMsg
import com.obratec.ting.android.live.common.lib.entity.LiveRelationBindUserMsg
import com.obratec.ting.android.live.common.lib.entity.LiveRelationBindUserSuccessMsg
import com.obratec.ting.android.live.common.lib.entity.LiveRemindPkMsg
import com.obratec.ting.android.live.common.lib.entity.LiveRoomAvatarDecorate
import com.obratec.ting.android.live.common.lib.entity.LiveRoomPreviewInfoUpdateNotifyMsg
import com.obratec.ting.android.live.common.lib.entity.LiveSpringFestivalMessage
import com.obratec.ting.android.live.common.lib.entity.LiveSpringFestivalProgressMessage
import com.obratec.ting.android.live.common.lib.entity.LiveStreamCdnChangedMsg
import com.obratec.ting.android.live.common.lib.entity.LiveSurprisePackModel
import com.obratec.ting.android.live.common.lib.entity.LiveTaskNotify
import com.obratec.ting.android.live.common.lib.entity.LiveWealCenterModel
import com.obratec.ting.android.live.common.lib.entity.ai.LiveAnchorAiConfigInfo
import com.obratec.ting.android.live.common.lib.entity.ai.LiveImAiHelperMsg
import com.obratec.ting.android.live.common.lib.entity.rank.FirstChargeNotify
import com.obratec.ting.android.live.lib.chatroom.entity.CommonBirthInfoMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonCdnStatusMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatAnchorMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatAudienceMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatBullet
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGetRedPacketMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftComboOverMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatHotTopicMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatQueryRoomModeRsp
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatRedPacketMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatRoomEmojiMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatShareLiveRoomMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatTimedRedPacketMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserInfoUpdateMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserJoinMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatVersionUpdateForPatternMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatVersionUpdateTipsMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonDiyMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonDoubleClickMsg
import com.obratec.ting.android.live.lib.chatroom.entity.CommonFirstCommentAward
import com.obratec.ting.android.live.lib.chatroom.entity.CommonFloatScreenMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonGiftBoxListMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonRoomSpecialMode
import com.obratec.ting.android.live.lib.chatroom.entity.CommonWelcomeUserMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonWithdrawChatMsg
import com.obratec.ting.android.live.lib.chatroom.entity.LiveFansRemindMessage
import com.obratec.ting.android.live.lib.chatroom.entity.SelfRewardGuidanceMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonBusinessMsg
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatFansIntimacyMsg
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatGameMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatNewUserImMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomAnchorVerifyWarningMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomBigSvgMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomComboBigGiftMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomCommonH5DialogMsg
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomCompleteWishListMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomFansClubUpdateMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomFansRankMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomInviteMicMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomKtvPreOrderMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomLoveValueChangeMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomNewTopicMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomNobleClubUpdateMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomNoticeMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomNotifyBottomButtonMsg
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomOnlineUserListMsg
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomOperationChangeMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomRankMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomRedPacketOverMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomRuleInfoUpdateMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomSkinUpdateMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomStatusChangeMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatNordaDorMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomTopicUpdateMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomUserInfoUpdateMsg
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomWarningMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatWantPlayGameMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonCouponShowViewStatusMsg
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonCourseShopMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonFansGroupMsg
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGetNewCouponMsg
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGoShoppingMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGoodsInfoChangedMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGoodsOrderChangedMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonLiveVideoInfoChangeMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonPushJsData
import com.obratec.ting.android.liveim.chatroom.entity.chat.CustomMessage
import com.obratec.ting.android.xmutil.Logger

/**
 * 直播间核心消息分发器
 * 负责接收和分发IM消息，管理各种消息监听器
 */
class RoomCoreImDispatcher(
    roomCore: RoomCore,
    rmMessageDispatcherManager: ChatMessageDispatcherApi
) : RoomMessageComponent(roomCore, rmMessageDispatcherManager) {

    // 最新直播间状态
    private var latestRoomStatus: CommonChatRoomStatusChangeMessage? = null

    // 聊天消息历史缓存
    private val chatHistory = ArrayList<CommonChatMessage>()
    /**
     * Index of chatHistory keyed by msgId. The list and this map must always hold the same
     * messages, so cacheChatMessage adds and evicts in both and onEnterRoom clears both. The map
     * turns the duplicate check into a key lookup instead of a list scan. Unlike the listener sets
     * below, both collections are plain, unsynchronized ones.
     */
    private val chatHistoryById = LinkedHashMap<Long, CommonChatMessage>()

    // 各种消息监听器集合
    private val chatListeners = java.util.concurrent.CopyOnWriteArrayList<ChatListener>()
    /**
     * Every listener set is a CopyOnWriteArrayList, so each forEach below walks a snapshot. A
     * listener that registers or unregisters anything while it is being notified does not change
     * the current round and causes no ConcurrentModificationException. The change takes effect
     * from the next message. systemListeners receives room-state callbacks such as refresh, skin,
     * love value, version tips and fans club updates.
     */
    private val systemListeners = java.util.concurrent.CopyOnWriteArrayList<ChatRoomStateListener>()
    /**
     * userJoinListeners is fed only by handleUserJoin.
     */
    private val userJoinListeners = java.util.concurrent.CopyOnWriteArrayList<UserJoinListener>()
    /**
     * generalListeners receives most of the callbacks in this class, including onStatusChange and
     * onNewUserIm. A ChatRoomEventListener registered here therefore sees far more traffic than
     * any of the narrower sets.
     */
    private val generalListeners = java.util.concurrent.CopyOnWriteArrayList<ChatRoomEventListener>()
    private val emojiListeners = java.util.concurrent.CopyOnWriteArrayList<EmojiListener>()
    private val floatScreenListeners = java.util.concurrent.CopyOnWriteArrayList<FloatScreenListener>()
    private val giftBoxListeners = java.util.concurrent.CopyOnWriteArrayList<GiftBoxListener>()
    private val giftListeners = java.util.concurrent.CopyOnWriteArrayList<GiftListener>()
    private val redPacketListeners = java.util.concurrent.CopyOnWriteArrayList<RedPacketListener>()
    private val shareListeners = java.util.concurrent.CopyOnWriteArrayList<ShareListener>()
    private val roomModeListeners = java.util.concurrent.CopyOnWriteArrayList<RoomModeListener>()
    private val bulletListeners = java.util.concurrent.CopyOnWriteArrayList<BulletListener>()
    /**
     * Each specialised set, such as this one, giftListeners or redPacketListeners, is fed only by
     * the overrides that call its own interface methods. A message routed to one set never reaches
     * the others.
     */
    private val customMessageListeners = java.util.concurrent.CopyOnWriteArrayList<CustomMessageListener>()
    private val diyListeners = java.util.concurrent.CopyOnWriteArrayList<DiyMessageListener>()
    private val welcomeListeners = java.util.concurrent.CopyOnWriteArrayList<WelcomeListener>()
    private val withdrawListeners = java.util.concurrent.CopyOnWriteArrayList<WithdrawListener>()
    private val cdnListeners = java.util.concurrent.CopyOnWriteArrayList<CdnStatusListener>()
    private val doubleClickListeners = java.util.concurrent.CopyOnWriteArrayList<DoubleClickListener>()

    /**
     * 缓存聊天消息，最多保存30条
     */
    private fun cacheChatMessage(chatMessage: CommonChatMessage?) {
        // A null message is dropped here without a log. From handleChatMessage, the null has
        // already reached the chat listeners but never enters the cache.
        if (chatMessage != null) {
            // Duplicates are found by msgId, not by object identity. A re-delivered message whose
            // id is already cached is dropped even if its content differs. The first copy keeps
            // its place in the list.
            val has = chatHistoryById.containsKey(chatMessage.msgId)
            if (has) {
                // 已经缓存却收到的消息，无需处理。
                RoomCoreLogger.logDebugNullable(
                    RoomCoreImDispatcher::class.java.simpleName + " 已经有这条消息，"
                )
                // Returning only skips caching. The callers notify the chat listeners before
                // calling this method, so listeners still receive duplicate messages.
                return
            }
            // New messages are appended, so chatHistory stays in arrival order, oldest first. The
            // list and the map are updated together so the id index always matches the list.
            chatHistory.add(chatMessage)
            chatHistoryById[chatMessage.msgId] = chatMessage
            // Evicts from the front until at most 30 remain. Example: with 30 cached, a 31st
            // unique message makes the size 31. One pass then removes index 0, the oldest, and its
            // id, leaving 30. One message is added per call, so the loop body runs at most once
            // per call.
            while (chatHistory.size > 30) {
                val message = chatHistory.removeAt(0)
                // Dropping the evicted id from the map matters for re-deliveries. An old message
                // that arrives again after eviction counts as new and is appended at the end.
                chatHistoryById.remove(message.msgId)
            }
        }
    }

    /**
     * 判断直播间状态是否发生变化
     */
    private fun isStatusChanged(newMsg: CommonChatRoomStatusChangeMessage?): Boolean {
        // Only the status fields are compared, through safe calls, so changes in any other field
        // do not count. Cases: after a reset, latest is null, and a new message with a non-null
        // status gives true. Statuses 1 then 1 give false. A null message after one with a status
        // gives true. A null message when nothing is remembered gives false.
        return newMsg?.status != latestRoomStatus?.status
    }

    /**
     * 推送新用户进场卡片
     */
    private fun pushNewUserCard(msg: CommonChatNewUserImMessage?) {
        // A null message raises no card, but onNewUserIm still forwards the null to the general
        // listeners afterwards.
        if (msg == null) return
        // A missing nickname or text becomes an empty string. The card is suppressed only when
        // both are empty. Example: a nickname with a null text still produces a card, with an
        // empty subtitle.
        val nick = msg.nickname ?: ""
        val text = msg.text ?: ""
        if (nick.isEmpty() && text.isEmpty()) {
            RoomCoreLogger.logDebugNullable("onReceiveNewUserImMsg 文案为空，不下发内push")
            return
        }
        // avatar and floatSeconds are read here, on the delivering thread, and captured by the
        // lambda. msg is captured as well, and its uid is only read later, inside showNewUserPush.
        val avatar = msg.avatar
        val floatSeconds = msg.floatSeconds
        // Building the card and handing it to PushManager2 both happen inside
        // TaskScheduler.runOnMain, not directly on the thread that delivered the message.
        TaskScheduler.runOnMain {
            showNewUserPush(nick, text, avatar, msg, floatSeconds)
        }
    }

    /**
     * Kept in the companion object so the card builder touches no dispatcher state and depends
     * only on its arguments.
     */
    companion object {
        /**
         * 显示新用户推送消息
         */
        private fun showNewUserPush(
            mainTitle: String,
            subTitle: String,
            picUrl: String?,
            message: CommonChatNewUserImMessage,
            durationSecond: Int
        ) {
            // Creates the task from a fixed key and fills it in apply. Both mainTitle and nickname
            // get the nickname passed from pushNewUserCard. subTitle gets the message text.
            val task = PushTask.create("live_new_user_im_app_push_card").apply {
                this.mainTitle = mainTitle
                this.nickname = mainTitle
                this.subTitle = subTitle
                this.picUrl = picUrl
                // When uid is null, userId falls back to 0. The jump link on the next line is
                // built from the same uid.
                this.userId = message.uid?.toLong() ?: 0L
                this.itingUrl = "sllive://open?msg_type=10&uid=${message.uid}"
                // floatSeconds is passed through unchanged. No range check happens here, so zero
                // or negative values reach PushTask as they are.
                this.durationSecond = durationSecond
            }
            // The finished task goes to receivePushTask on the PushManager2 singleton. The return
            // value is not used and nothing here waits for the card.
            PushManager2.getInstance().receivePushTask(task)
        }
    }


    /**
     * Every addListener overload has this shape: null is ignored, and a listener already present
     * by equals is not added twice. Registering twice therefore still gives one callback per
     * message. The overload is chosen by the argument's static type. An object that implements
     * several listener interfaces must be added through each matching overload to join each set.
     */
    override fun addListener(listener: FloatScreenListener?) {
        if (listener != null) {
            if (!floatScreenListeners.contains(listener)) {
                floatScreenListeners.add(listener)
            }
        }
    }

    /**
     * Registration order is also dispatch order. forEach walks from the first listener added, so
     * earlier system listeners see each state callback first.
     */
    override fun addListener(listener: ChatRoomStateListener?) {
        if (listener != null) {
            if (!systemListeners.contains(listener)) {
                systemListeners.add(listener)
            }
        }
    }

    /**
     * Forwards a LiveAreaConfigListBean, a settings type rather than a chat entity, to the general
     * listeners. Like every plain forwarder here, it passes null through and does nothing else.
     */
    override fun onChatNotice(msg: LiveAreaConfigListBean?) {
        generalListeners.forEach { listener -> listener.onChatNotice(msg) }
    }

    /**
     * End-of-red-packet notices go only to redPacketListeners. An exception thrown by one listener
     * leaves the forEach, and the listeners after it are skipped for this message.
     */
    override fun handleRedPacketOver(message: CommonChatRoomRedPacketOverMessage?) {
        redPacketListeners.forEach { listener -> listener.handleRedPacketOver(message) }
    }

    override fun onNewbieGuide(msg: LiveNewbieGuideMsg?) {
        generalListeners.forEach { listener -> listener.onNewbieGuide(msg) }
    }

    /**
     * This parameterless refresh goes only to systemListeners. onRefresh also goes there, while
     * onUiRefresh goes to generalListeners instead.
     */
    override fun onChatRoomRefresh() {
        systemListeners.forEach { listener -> listener.onChatRoomRefresh() }
    }

    /**
     * Every removeListener overload ignores null and removes by equals. Removing a listener that
     * was never added does nothing. Because addListener prevents duplicates, one remove is enough
     * to unregister fully.
     */
    override fun removeListener(listener: ChatRoomEventListener?) {
        if (listener == null) return
        generalListeners.remove(listener)
    }

    override fun onGuardGuide(msg: LiveGuardGuideBean?) {
        generalListeners.forEach { listener -> listener.onGuardGuide(msg) }
    }

    /**
     * Goods info and goods order changes arrive as two separate callbacks, and both are sent to
     * the general listeners.
     */
    override fun onGoodsInfoChanged(goodsInfoChangedMessage: CommonGoodsInfoChangedMessage?) {
        generalListeners.forEach { listener -> listener.onGoodsInfoChanged(goodsInfoChangedMessage) }
    }

    override fun removeListener(listener: CdnStatusListener?) {
        if (listener == null) return
        cdnListeners.remove(listener)
    }

    /**
     * Share notices reach only shareListeners. A general listener that wants them must also
     * register as a ShareListener.
     */
    override fun handleShareLiveRoom(message: CommonChatShareLiveRoomMessage?) {
        shareListeners.forEach { listener -> listener.handleShareLiveRoom(message) }
    }

    override fun onGoodsOrderChanged(goodsOrderChangedMessage: CommonGoodsOrderChangedMessage?) {
        generalListeners.forEach { listener -> listener.onGoodsOrderChanged(goodsOrderChangedMessage) }
    }

    override fun removeListener(listener: DiyMessageListener?) {
        if (listener == null) return
        diyListeners.remove(listener)
    }

    override fun onSurprisePack(msg: LiveSurprisePackModel?) {
        generalListeners.forEach { listener -> listener.onSurprisePack(msg) }
    }

    /**
     * Withdraw notices are only forwarded. chatHistory is left as it is, so cached entries stay as
     * they were received.
     */
    override fun onWithdrawChat(withdrawChatMsg: CommonWithdrawChatMsg?) {
        withdrawListeners.forEach { listener -> listener.onWithdrawChat(withdrawChatMsg) }
    }

    /**
     * Emoji listeners are kept apart from chat listeners. An emoji message reaches only this set,
     * through handleEmojiMessage.
     */
    override fun addListener(listener: EmojiListener?) {
        if (listener != null) {
            if (!emojiListeners.contains(listener)) {
                emojiListeners.add(listener)
            }
        }
    }

    override fun onVideoInfoChanged(message: CommonLiveVideoInfoChangeMessage?) {
        generalListeners.forEach { listener -> listener.onVideoInfoChanged(message) }
    }

    override fun onBottomButtonNotify(msg: CommonChatRoomNotifyBottomButtonMsg?) {
        generalListeners.forEach { listener -> listener.onBottomButtonNotify(msg) }
    }

    /**
     * onUiRefresh goes to the general listeners, unlike the two refresh callbacks that go to
     * systemListeners.
     */
    override fun onUiRefresh() {
        generalListeners.forEach { listener -> listener.onUiRefresh() }
    }

    override fun onFirstCommentAward(firstCommentAward: CommonFirstCommentAward?) {
        generalListeners.forEach { listener -> listener.onFirstCommentAward(firstCommentAward) }
    }

    override fun removeListener(listener: ShareListener?) {
        if (listener == null) return
        shareListeners.remove(listener)
    }

    override fun addListener(listener: GiftBoxListener?) {
        if (listener != null) {
            if (!giftBoxListeners.contains(listener)) {
                giftBoxListeners.add(listener)
            }
        }
    }

    override fun onRelationBindUser(msg: LiveRelationBindUserMsg?) {
        generalListeners.forEach { listener -> listener.onRelationBindUser(msg) }
    }

    /**
     * Love value changes are treated as room state and go to systemListeners, not
     * generalListeners.
     */
    override fun onLoveValueChange(loveValueChangeMessage: CommonChatRoomLoveValueChangeMessage?) {
        systemListeners.forEach { listener -> listener.onLoveValueChange(loveValueChangeMessage) }
    }

    override fun addListener(listener: WithdrawListener?) {
        if (listener != null) {
            if (!withdrawListeners.contains(listener)) {
                withdrawListeners.add(listener)
            }
        }
    }

    override fun onMoreLiveNotify(msg: LiveMoreLiveNotifyMsg?) {
        generalListeners.forEach { listener -> listener.onMoreLiveNotify(msg) }
    }

    /**
     * The string is forwarded unchanged to the chat listeners. Nothing is parsed or checked here.
     */
    override fun handlePlainText(url: String?) {
        chatListeners.forEach { listener -> listener.handlePlainText(url) }
    }

    override fun removeListener(listener: RoomModeListener?) {
        if (listener == null) return
        roomModeListeners.remove(listener)
    }

    override fun onTaskNotify(message: LiveTaskNotify?) {
        generalListeners.forEach { listener -> listener.onTaskNotify(message) }
    }

    /**
     * Timed red packets, plain red packets, red packet grabs and red packet end notices are four
     * separate callbacks that all feed redPacketListeners.
     */
    override fun handleTimedRedPacket(message: CommonChatTimedRedPacketMessage?) {
        redPacketListeners.forEach { listener -> listener.handleTimedRedPacket(message) }
    }

    override fun handleRedPacket(message: CommonChatRedPacketMessage?) {
        redPacketListeners.forEach { listener -> listener.handleRedPacket(message) }
    }

    override fun onNewCoupon(msg: CommonGetNewCouponMsg?) {
        generalListeners.forEach { listener -> listener.onNewCoupon(msg) }
    }

    /**
     * The special-mode message goes to the general listeners. Room mode query responses follow a
     * separate path, through handleRoomMode and roomModeListeners.
     */
    override fun onSpecialMode(message: CommonRoomSpecialMode?) {
        generalListeners.forEach { listener -> listener.onSpecialMode(message) }
    }

    override fun removeListener(listener: FloatScreenListener?) {
        if (listener == null) return
        floatScreenListeners.remove(listener)
    }

    /**
     * A user-join listener registered here misses joins delivered before registration. Nothing in
     * this class replays them.
     */
    override fun addListener(listener: UserJoinListener?) {
        if (listener != null) {
            if (!userJoinListeners.contains(listener)) {
                userJoinListeners.add(listener)
            }
        }
    }

    override fun onTopicUpdate(topicUpdateMessage: CommonChatRoomTopicUpdateMessage?) {
        generalListeners.forEach { listener -> listener.onTopicUpdate(topicUpdateMessage) }
    }

    override fun onInviteMic(inviteMicMessage: CommonChatRoomInviteMicMessage?) {
        generalListeners.forEach { listener -> listener.onInviteMic(inviteMicMessage) }
    }

    override fun addListener(listener: DiyMessageListener?) {
        if (listener != null) {
            if (!diyListeners.contains(listener)) {
                diyListeners.add(listener)
            }
        }
    }

    /**
     * CDN status messages reach only cdnListeners. onStreamCdnChanged is a different callback that
     * goes to the general listeners.
     */
    override fun handleCdnStatus(cdnStatusMessage: CommonCdnStatusMessage?) {
        cdnListeners.forEach { listener -> listener.handleCdnStatus(cdnStatusMessage) }
    }

    override fun onCouponViewStatus(msg: CommonCouponShowViewStatusMsg?) {
        generalListeners.forEach { listener -> listener.onCouponViewStatus(msg) }
    }

    override fun onFansRemind(message: LiveFansRemindMessage?) {
        generalListeners.forEach { listener -> listener.onFansRemind(message) }
    }

    override fun handleFloatScreen(msg: CommonFloatScreenMessage?) {
        floatScreenListeners.forEach { listener -> listener.handleFloatScreen(msg) }
        // The log writes out the whole listener list, so each listener's toString appears. It runs
        // after dispatch and is skipped if a listener throws.
        RoomCoreLogger.logDebugNullable(
            "RoomCoreIMService onFloatScreenMessageReceived listeners  $floatScreenListeners"
        )
    }

    /**
     * Custom message listeners registered here are notified in handleCustomMessage, ahead of
     * roomCore.
     */
    override fun addListener(listener: CustomMessageListener?) {
        if (listener != null) {
            if (!customMessageListeners.contains(listener)) {
                customMessageListeners.add(listener)
            }
        }
    }

    override fun onGiftUnlockNotify(message: LiveGiftUnLockNotifyMsg?) {
        generalListeners.forEach { listener -> listener.onGiftUnlockNotify(message) }
    }

    /**
     * The text is passed to the general listeners as it is, with no empty or null check.
     */
    override fun onTextMessage(reason: String?) {
        generalListeners.forEach { listener -> listener.onTextMessage(reason) }
    }

    override fun addListener(listener: WelcomeListener?) {
        if (listener != null) {
            if (!welcomeListeners.contains(listener)) {
                welcomeListeners.add(listener)
            }
        }
    }

    override fun onFansProgress(msg: LiveFansProgressBean?) {
        generalListeners.forEach { listener -> listener.onFansProgress(msg) }
    }

    /**
     * Noble club updates go to chatListeners, whereas fans club updates go to systemListeners.
     * Check which listener interface declares a callback before moving it between sets.
     */
    override fun handleNobleClubUpdate(nobleClubUpdateMessage: CommonChatRoomNobleClubUpdateMessage?) {
        chatListeners.forEach { listener -> listener.handleNobleClubUpdate(nobleClubUpdateMessage) }
    }

    override fun onGameMessage(msg: CommonChatGameMessage?) {
        generalListeners.forEach { listener -> listener.onGameMessage(msg) }
    }

    /**
     * Bullet listeners are fed only by handleBullet.
     */
    override fun addListener(listener: BulletListener?) {
        if (listener != null) {
            if (!bulletListeners.contains(listener)) {
                bulletListeners.add(listener)
            }
        }
    }

    override fun onKtvPreOrder(message: CommonChatRoomKtvPreOrderMessage?) {
        generalListeners.forEach { listener -> listener.onKtvPreOrder(message) }
    }

    override fun addListener(listener: DoubleClickListener?) {
        if (listener != null) {
            if (!doubleClickListeners.contains(listener)) {
                doubleClickListeners.add(listener)
            }
        }
    }

    override fun onAnchorRelationBind(msg: LiveAnchorRelationBindMsg?) {
        generalListeners.forEach { listener -> listener.onAnchorRelationBind(msg) }
    }

    /**
     * Pattern version updates and version tips both go to systemListeners.
     */
    override fun onPatternVersionUpdate(message: CommonChatVersionUpdateForPatternMessage?) {
        systemListeners.forEach { listener -> listener.onPatternVersionUpdate(message) }
    }

    override fun onSelfRewardGuidance(message: SelfRewardGuidanceMessage?) {
        generalListeners.forEach { listener -> listener.onSelfRewardGuidance(message) }
    }

    override fun addListener(listener: ShareListener?) {
        if (listener != null) {
            if (!shareListeners.contains(listener)) {
                shareListeners.add(listener)
            }
        }
    }

    override fun onGiftScreenshotConfig(msg: LiveAnchorAiConfigInfo.GiftScreenshotConfig?) {
        generalListeners.forEach { listener -> listener.onGiftScreenshotConfig(msg) }
    }

    override fun onRankMessage(message: CommonChatRoomRankMessage?) {
        generalListeners.forEach { listener -> listener.onRankMessage(message) }
    }

    override fun onSpringFestival(message: LiveSpringFestivalMessage?) {
        generalListeners.forEach { listener -> listener.onSpringFestival(message) }
    }

    override fun onWantPlayGame(msg: CommonChatWantPlayGameMessage?) {
        generalListeners.forEach { listener -> listener.onWantPlayGame(msg) }
    }

    override fun onRelationBindSuccess(msg: LiveRelationBindUserSuccessMsg?) {
        generalListeners.forEach { listener -> listener.onRelationBindSuccess(msg) }
    }

    /**
     * Removing a gift listener stops both the gift and the combo-over callbacks for it, because
     * both are dispatched from giftListeners.
     */
    override fun removeListener(listener: GiftListener?) {
        if (listener == null) return
        giftListeners.remove(listener)
    }

    override fun onSkinUpdate(skinUpdateMessage: CommonChatRoomSkinUpdateMessage?) {
        systemListeners.forEach { listener -> listener.onSkinUpdate(skinUpdateMessage) }
    }

    override fun removeListener(listener: WithdrawListener?) {
        if (listener == null) return
        withdrawListeners.remove(listener)
    }

    /**
     * Emoji messages are not added to chatHistory. Only handleChatMessage and handleChatMessages
     * feed the cache.
     */
    override fun handleEmojiMessage(msg: CommonChatRoomEmojiMessage?) {
        emojiListeners.forEach { listener -> listener.handleEmojiMessage(msg) }
    }

    override fun onNewTopic(message: CommonChatRoomNewTopicMessage?) {
        generalListeners.forEach { listener -> listener.onNewTopic(message) }
    }

    override fun removeListener(listener: ChatListener?) {
        if (listener == null) return
        chatListeners.remove(listener)
    }

    override fun onCarouselRank(message: LiveCarouselRankNotify?) {
        generalListeners.forEach { listener -> listener.onCarouselRank(message) }
    }

    /**
     * Calls the base implementation first, then clears the per-room state. The listener sets are
     * not cleared, so registrations carry over into the new room.
     */
    override fun onEnterRoom(bizType: Int, roomId: Long, liveId: Long, enterType: Int) {
        super.onEnterRoom(bizType, roomId, liveId, enterType)
        // The count is read before clearing, so the log shows how many messages are discarded.
        RoomCoreLogger.logDebugNullable(
            "${RoomCoreImDispatcher::class.java.simpleName} enterRoom 清空 ${chatHistory.size} 条历史数据"
        )
        // Both history collections are cleared together. If ids were left in the map, messages in
        // the new room whose ids matched old ones would be dropped as duplicates.
        chatHistory.clear()
        chatHistoryById.clear()
        // Resetting the remembered status means the first status message of the new room counts as
        // a change, as long as its status is non-null. Listeners and roomCore then learn the
        // initial state.
        latestRoomStatus = null
    }

    override fun onFirstCharge(msg: FirstChargeNotify?) {
        generalListeners.forEach { listener -> listener.onFirstCharge(msg) }
    }

    override fun onOfficialTimer(message: LiveOfficialTimerMessage?) {
        generalListeners.forEach { listener -> listener.onOfficialTimer(message) }
    }

    override fun onWishListComplete(completeWishListMessage: CommonChatRoomCompleteWishListMessage?) {
        generalListeners.forEach { listener -> listener.onWishListComplete(completeWishListMessage) }
    }

    override fun onStatusChange(msg: CommonChatRoomStatusChangeMessage?) {
        // Dispatch happens only when the status differs. The general listeners are told first and
        // roomCore.onRoomStatusChanged second. A listener that throws keeps roomCore from seeing
        // the change and also skips the store below.
        if (isStatusChanged(newMsg = msg)) {
            generalListeners.forEach { listener -> listener.onStatusChange(msg) }
            roomCore.onRoomStatusChanged(msg)
        } else {
            Logger.d("RoomCoreIMDispatcherService", "onRoomStatusChangeMessageReceived: 直播状态未变更")
        }
        // The message is stored even when the status is unchanged, and even when it is null. A
        // stored null resets the comparison, so the next non-null status dispatches. Example:
        // statuses 1, 1, 2 dispatch only the first and the third.
        latestRoomStatus = msg
    }

    override fun removeListener(listener: CustomMessageListener?) {
        if (listener == null) return
        customMessageListeners.remove(listener)
    }

    override fun onBirthInfo(commonBirthInfoMessage: CommonBirthInfoMessage?) {
        generalListeners.forEach { listener -> listener.onBirthInfo(commonBirthInfoMessage) }
    }

    override fun onH5Dialog(msg: CommonChatRoomCommonH5DialogMsg?) {
        generalListeners.forEach { listener -> listener.onH5Dialog(msg) }
    }

    override fun onBusinessMessage(msg: CommonBusinessMsg?) {
        generalListeners.forEach { listener -> listener.onBusinessMessage(msg) }
    }

    override fun onHotTopic(message: CommonChatHotTopicMessage?) {
        generalListeners.forEach { listener -> listener.onHotTopic(message) }
    }

    override fun removeListener(listener: UserJoinListener?) {
        if (listener == null) return
        userJoinListeners.remove(listener)
    }

    /**
     * This message type goes to the general listeners like most notices. Nothing here tracks or
     * debounces repeats.
     */
    override fun onHostNoPushStream(message: DrabeVanNoPushStreamMessage?) {
        generalListeners.forEach { listener -> listener.onHostNoPushStream(message) }
    }

    override fun onUserInfoUpdate(msg: CommonChatRoomUserInfoUpdateMsg?) {
        generalListeners.forEach { listener -> listener.onUserInfoUpdate(msg) }
    }

    override fun handleGetRedPacket(message: CommonChatGetRedPacketMessage?) {
        redPacketListeners.forEach { listener -> listener.handleGetRedPacket(message) }
    }

    /**
     * onRefresh goes to systemListeners only. Compare onChatRoomRefresh above and onUiRefresh.
     */
    override fun onRefresh() {
        systemListeners.forEach { listener -> listener.onRefresh() }
    }

    /**
     * Gift messages are neither cached nor deduplicated here. Every call reaches every gift
     * listener.
     */
    override fun handleGiftMessage(msg: CommonChatGiftMessage?) {
        giftListeners.forEach { listener -> listener.handleGiftMessage(msg) }
    }

    /**
     * The general set is where most callbacks land. A listener added here starts receiving them
     * from the next dispatch on.
     */
    override fun addListener(listener: ChatRoomEventListener?) {
        if (listener != null) {
            if (!generalListeners.contains(listener)) {
                generalListeners.add(listener)
            }
        }
    }

    override fun onOfficialNotice(message: LiveOfficialNoticeMessage?) {
        generalListeners.forEach { listener -> listener.onOfficialNotice(message) }
    }

    override fun addListener(listener: CdnStatusListener?) {
        if (listener != null) {
            if (!cdnListeners.contains(listener)) {
                cdnListeners.add(listener)
            }
        }
    }

    override fun handleCustomMessage(message: CustomMessage?) {
        customMessageListeners.forEach { listener -> listener.handleCustomMessage(message) }
        // roomCore is notified after the custom message listeners. If one of them throws, roomCore
        // does not receive the message.
        roomCore.onCustomMessage(message)
    }

    override fun onAvatarDecorate(msg: LiveRoomAvatarDecorate?) {
        generalListeners.forEach { listener -> listener.onAvatarDecorate(msg) }
    }

    override fun removeListener(listener: GiftBoxListener?) {
        if (listener == null) return
        giftBoxListeners.remove(listener)
    }

    /**
     * Combo-over notices share giftListeners with regular gift messages but arrive through their
     * own callback.
     */
    override fun handleGiftComboOver(msg: CommonChatGiftComboOverMessage?) {
        giftListeners.forEach { listener -> listener.handleGiftComboOver(msg) }
    }

    override fun onPreviewInfoUpdate(msg: LiveRoomPreviewInfoUpdateNotifyMsg?) {
        generalListeners.forEach { listener -> listener.onPreviewInfoUpdate(msg) }
    }

    override fun onAnchorVerifyWarning(anchorVerifyWarningMessage: CommonChatRoomAnchorVerifyWarningMessage?) {
        generalListeners.forEach { listener -> listener.onAnchorVerifyWarning(anchorVerifyWarningMessage) }
    }

    /**
     * Each chat listener receives the batch once, as a single list. Only after that are the
     * messages cached one by one, in list order. A null list is still forwarded, but nothing is
     * cached.
     */
    override fun handleChatMessages(messages: List<CommonChatMessage>?) {
        chatListeners.forEach { listener -> listener.handleChatMessages(messages) }
        // Each entry is checked by msgId against the cache and against earlier entries of the same
        // batch. Example: 40 unseen messages into an empty cache leave the last 30, because every
        // add past 30 evicts the oldest.
        messages?.forEach { cacheChatMessage(it) }
        RoomCoreLogger.logDebugNullable(
            "RoomCoreIMService onCacheMessageReceived listeners  $chatListeners"
        )
    }

    /**
     * Welcome messages go only to welcomeListeners. They are neither user-join messages nor
     * cached.
     */
    override fun onWelcomeUser(welcomeUserMessage: CommonWelcomeUserMessage?) {
        welcomeListeners.forEach { listener -> listener.onWelcomeUser(welcomeUserMessage) }
    }

    override fun onRemindPk(msg: LiveRemindPkMsg?) {
        generalListeners.forEach { listener -> listener.onRemindPk(msg) }
    }

    /**
     * Diy messages reach only diyListeners.
     */
    override fun handleDiyMessage(diyMessage: CommonDiyMessage?) {
        diyListeners.forEach { listener -> listener.handleDiyMessage(diyMessage) }
    }

    /**
     * Rule info updates go to chatListeners, not systemListeners.
     */
    override fun handleRuleInfoUpdate(gameRuleUpdateMessage: CommonChatRoomRuleInfoUpdateMessage?) {
        chatListeners.forEach { listener -> listener.handleRuleInfoUpdate(gameRuleUpdateMessage) }
    }

    override fun onAnchorTask(msg: LiveAnchorTaskMessage?) {
        generalListeners.forEach { listener -> listener.onAnchorTask(msg) }
    }

    override fun onLuckySilkBag(message: LiveLuckySilkBagMessage?) {
        generalListeners.forEach { listener -> listener.onLuckySilkBag(message) }
    }

    override fun onUserInfoChanged(userInfoUpdateMessage: CommonChatUserInfoUpdateMessage?) {
        systemListeners.forEach { listener -> listener.onUserInfoChanged(userInfoUpdateMessage) }
    }

    /**
     * The listeners run before caching. A listener that calls getChatHistory during this callback
     * does not find the current message there yet.
     */
    override fun handleChatMessage(chatMessage: CommonChatMessage?) {
        chatListeners.forEach { listener -> listener.handleChatMessage(chatMessage) }
        cacheChatMessage(chatMessage)
        RoomCoreLogger.logDebugNullable(
            "RoomCoreIMService onChatMessageReceived listeners  $chatListeners"
        )
    }

    override fun onDanmuCount(message: PeldaRexCountModel?) {
        generalListeners.forEach { listener -> listener.onDanmuCount(message) }
    }

    /**
     * Returns the same literal that onStatusChange passes to Logger.d. Changing one without the
     * other splits this class's logs across two tags.
     */
    override fun getLogTag(): String {
        return "RoomCoreIMDispatcherService"
    }

    override fun onSpringFestivalProgress(message: LiveSpringFestivalProgressMessage?) {
        generalListeners.forEach { listener -> listener.onSpringFestivalProgress(message) }
    }

    override fun onAiGift(message: LiveGetAiGiftMsg?) {
        generalListeners.forEach { listener -> listener.onAiGift(message) }
    }

    /**
     * AI helper messages go to chatListeners and are not added to chatHistory.
     */
    override fun handleAiHelperMessage(message: LiveImAiHelperMsg?) {
        chatListeners.forEach { listener -> listener.handleAiHelperMessage(message) }
    }

    override fun onFansGroup(msg: CommonFansGroupMsg?) {
        generalListeners.forEach { listener -> listener.onFansGroup(msg) }
    }

    /**
     * Room-mode listeners registered here are notified in handleRoomMode, ahead of
     * roomCore.onRoomModeChanged.
     */
    override fun addListener(listener: RoomModeListener?) {
        if (listener != null) {
            if (!roomModeListeners.contains(listener)) {
                roomModeListeners.add(listener)
            }
        }
    }

    override fun onOfficialSwitch(message: LiveOfficialSwitchMessage?) {
        generalListeners.forEach { listener -> listener.onOfficialSwitch(message) }
    }

    override fun handleNotice(chatRoomNoticeMessage: CommonChatRoomNoticeMessage?) {
        chatListeners.forEach { listener -> listener.handleNotice(chatRoomNoticeMessage) }
    }

    override fun onNobelBenefit(msg: LiveNobelBenefitMsg?) {
        generalListeners.forEach { listener -> listener.onNobelBenefit(msg) }
    }

    /**
     * The flag is forwarded unchanged to the chat listeners. Nothing here records it.
     */
    override fun handleVisibilityChange(addAdmin: Boolean) {
        chatListeners.forEach { listener -> listener.handleVisibilityChange(addAdmin) }
    }

    override fun onH5DialogNotify(msg: CommonChatRoomCommonH5DialogMsg?) {
        generalListeners.forEach { listener -> listener.onH5DialogNotify(msg) }
    }

    /**
     * Anchor messages, audience messages, notices and warnings each have their own callback, and
     * all of them feed chatListeners.
     */
    override fun handleAnchorMessage(chatAnchorMessage: CommonChatAnchorMessage?) {
        chatListeners.forEach { listener -> listener.handleAnchorMessage(chatAnchorMessage) }
    }

    override fun onNewPkAnim(msg: LiveNewPkAnimMessage?) {
        generalListeners.forEach { listener -> listener.onNewPkAnim(msg) }
    }

    override fun onAnimationLayer(msg: LiveAnimationLayerMsg?) {
        generalListeners.forEach { listener -> listener.onAnimationLayer(msg) }
    }

    override fun onOperationChange(message: CommonChatRoomOperationChangeMessage?) {
        generalListeners.forEach { listener -> listener.onOperationChange(message) }
    }

    override fun handleWarning(warningMessage: CommonChatRoomWarningMessage?) {
        chatListeners.forEach { listener -> listener.handleWarning(warningMessage) }
    }

    override fun updateRoomInfo(detail: BaseRoomDetail) {
        // Calls the base implementation, then resets only the remembered status and keeps
        // chatHistory. After a room info update, the next status message dispatches even if its
        // status equals the previous one.
        super.updateRoomInfo(detail)
        latestRoomStatus = null
    }

    /**
     * Double-click messages reach only doubleClickListeners.
     */
    override fun onDoubleClick(doubleClickMsg: CommonDoubleClickMsg?) {
        doubleClickListeners.forEach { listener -> listener.onDoubleClick(doubleClickMsg) }
    }

    override fun removeListener(listener: EmojiListener?) {
        if (listener == null) return
        emojiListeners.remove(listener)
    }

    override fun onDanmuFree(message: PeldaRexFreeModel?) {
        generalListeners.forEach { listener -> listener.onDanmuFree(message) }
    }

    override fun removeListener(listener: DoubleClickListener?) {
        if (listener == null) return
        doubleClickListeners.remove(listener)
    }

    override fun onAnchorTaskUpdate(msg: LiveAnchorTaskMessage?) {
        generalListeners.forEach { listener -> listener.onAnchorTaskUpdate(msg) }
    }

    override fun onVersionTips(message: CommonChatVersionUpdateTipsMessage?) {
        systemListeners.forEach { listener -> listener.onVersionTips(message) }
    }

    /**
     * Gift box lists reach only giftBoxListeners, followed by a debug line listing those
     * listeners.
     */
    override fun handleGiftBoxList(msg: CommonGiftBoxListMessage?) {
        giftBoxListeners.forEach { listener -> listener.handleGiftBoxList(msg) }
        RoomCoreLogger.logDebugNullable(
            "RoomCoreIMService onGiftBoxListMessageReceived listeners  $giftBoxListeners"
        )
    }

    /**
     * Removing a system listener stops all room-state callbacks for it, because they share this
     * one set.
     */
    override fun removeListener(listener: ChatRoomStateListener?) {
        if (listener == null) return
        systemListeners.remove(listener)
    }

    override fun removeListener(listener: WelcomeListener?) {
        if (listener == null) return
        welcomeListeners.remove(listener)
    }

    override fun onWealCenter(msg: LiveWealCenterModel?) {
        generalListeners.forEach { listener -> listener.onWealCenter(msg) }
    }

    override fun onComboBigGift(comboBigGiftMessage: CommonChatRoomComboBigGiftMessage?) {
        generalListeners.forEach { listener -> listener.onComboBigGift(comboBigGiftMessage) }
    }

    override fun onFansRank(rankMessage: CommonChatRoomFansRankMessage?) {
        generalListeners.forEach { listener -> listener.onFansRank(rankMessage) }
    }

    override fun removeListener(listener: BulletListener?) {
        if (listener == null) return
        bulletListeners.remove(listener)
    }

    override fun onBigSvg(bigSvgMessage: CommonChatRoomBigSvgMessage?) {
        generalListeners.forEach { listener -> listener.onBigSvg(bigSvgMessage) }
    }

    /**
     * Bullets are dispatched only to bulletListeners and are not cached with chat messages.
     */
    override fun handleBullet(message: CommonChatBullet?) {
        bulletListeners.forEach { listener -> listener.handleBullet(message) }
    }

    override fun onStreamCdnChanged(msg: LiveStreamCdnChangedMsg?) {
        generalListeners.forEach { listener -> listener.onStreamCdnChanged(msg) }
    }

    override fun onRecallGiftGuide(msg: LiveRecallGiftGuideMsg?) {
        generalListeners.forEach { listener -> listener.onRecallGiftGuide(msg) }
    }

    override fun onFansClubStatus(message: LiveFansClubStatusModel?) {
        generalListeners.forEach { listener -> listener.onFansClubStatus(message) }
    }

    override fun handleUserJoin(userJoinMessage: CommonChatUserJoinMessage?) {
        // Join messages are forwarded as they arrive, with no deduplication.
        userJoinListeners.forEach { listener -> listener.handleUserJoin(userJoinMessage) }
        // The nickname is read with a safe call, so a null message logs the text null instead of
        // throwing.
        RoomCoreLogger.logDebugNullable(
            "RoomCoreIMService onEnterRoomMessageReceived userJoin  ${userJoinMessage?.nickname()}"
        )
        RoomCoreLogger.logDebugNullable(
            "RoomCoreIMService onEnterRoomMessageReceived listeners  $userJoinListeners"
        )
    }

    override fun onToast(message: CommonChatNordaDorMessage?) {
        generalListeners.forEach { listener -> listener.onToast(message) }
    }

    override fun onFansIntimacy(msg: CommonChatFansIntimacyMsg?) {
        generalListeners.forEach { listener -> listener.onFansIntimacy(msg) }
    }

    override fun addListener(listener: GiftListener?) {
        if (listener != null) {
            if (!giftListeners.contains(listener)) {
                giftListeners.add(listener)
            }
        }
    }

    /**
     * A chat listener added after messages have arrived can read the earlier ones through
     * getChatHistory, up to the last 30.
     */
    override fun addListener(listener: ChatListener?) {
        if (listener != null) {
            if (!chatListeners.contains(listener)) {
                chatListeners.add(listener)
            }
        }
    }

    override fun onShoppingGuide(goShoppingMessage: CommonGoShoppingMessage?) {
        generalListeners.forEach { listener -> listener.onShoppingGuide(goShoppingMessage) }
    }

    /**
     * Fans club updates go to systemListeners, unlike the many other fans callbacks, which go to
     * generalListeners.
     */
    override fun onFansClubUpdate(message: CommonChatRoomFansClubUpdateMessage?) {
        systemListeners.forEach { listener -> listener.onFansClubUpdate(message) }
    }

    override fun onAwardGift(msg: LiveAwardGiftV2Msg?) {
        generalListeners.forEach { listener -> listener.onAwardGift(msg) }
    }

    /**
     * The title string goes to systemListeners unchanged.
     */
    override fun onStringUpdate(title: String?) {
        systemListeners.forEach { listener -> listener.onStringUpdate(title) }
    }

    /**
     * Returns the backing ArrayList, typed as a read-only List, not a copy. The caller sees later
     * appends, evictions and the clear in onEnterRoom. Copy it before keeping it across messages.
     */
    fun getChatHistory(): List<CommonChatMessage> {
        return chatHistory
    }

    override fun onPushJsData(msg: CommonPushJsData?) {
        generalListeners.forEach { listener -> listener.onPushJsData(msg) }
    }

    override fun onNewUserIm(msg: CommonChatNewUserImMessage?) {
        // The push card is requested first, and the general listeners are then told about every
        // message. That includes null messages and messages whose empty text suppressed the card.
        pushNewUserCard(msg)
        generalListeners.forEach { listener -> listener.onNewUserIm(msg) }
    }

    override fun onAiSoundPenalty(message: LiveAiSoundPenalty?) {
        generalListeners.forEach { listener -> listener.onAiSoundPenalty(message) }
    }

    override fun onOnlineUserList(msg: CommonChatRoomOnlineUserListMsg?) {
        generalListeners.forEach { listener -> listener.onOnlineUserList(msg) }
    }

    override fun onHeadAnchorInfo(message: HeadAnchorInfo?) {
        generalListeners.forEach { listener -> listener.onHeadAnchorInfo(message) }
    }

    override fun onFansRankUpdate(rankMessage: CommonChatRoomFansRankMessage?) {
        generalListeners.forEach { listener -> listener.onFansRankUpdate(rankMessage) }
    }

    override fun addListener(listener: RedPacketListener?) {
        if (listener != null) {
            if (!redPacketListeners.contains(listener)) {
                redPacketListeners.add(listener)
            }
        }
    }

    override fun onNobleExpire(msg: LiveNobleExpireNotifyMsg?) {
        generalListeners.forEach { listener -> listener.onNobleExpire(msg) }
    }

    /**
     * Audience messages go to chatListeners and are not cached. Only CommonChatMessage instances
     * enter the history.
     */
    override fun handleAudienceMessage(audienceMessage: CommonChatAudienceMessage?) {
        chatListeners.forEach { listener -> listener.handleAudienceMessage(audienceMessage) }
    }

    override fun onActGiftGuide(msg: LiveCommonActGiftGuideMsg?) {
        generalListeners.forEach { listener -> listener.onActGiftGuide(msg) }
    }

    override fun onAnchorPilotUpdate(msg: AnchorPilotUpdateMsg?) {
        generalListeners.forEach { listener -> listener.onAnchorPilotUpdate(msg) }
    }

    override fun onCourseShop(message: CommonCourseShopMessage?) {
        generalListeners.forEach { listener -> listener.onCourseShop(message) }
    }

    override fun handleRoomMode(queryRoomModeRsp: CommonChatQueryRoomModeRsp?) {
        // roomModeListeners see the response before roomCore.onRoomModeChanged. If a listener
        // throws, the log line and the roomCore call are both skipped.
        roomModeListeners.forEach { listener -> listener.handleRoomMode(queryRoomModeRsp) }
        RoomCoreLogger.logDebugNullable(
            "RoomCoreIMService OnQueryRoomModeRspReceived listeners  $roomModeListeners"
        )
        roomCore.onRoomModeChanged(queryRoomModeRsp)
    }

    /**
     * Together with addListener(RedPacketListener), this is the only way to change the red packet
     * set. The set is kept across onEnterRoom.
     */
    override fun removeListener(listener: RedPacketListener?) {
        if (listener == null) return
        redPacketListeners.remove(listener)
    }

    /**
     * Audit notices go to the general listeners, unchanged and including null, like the other
     * plain forwarders.
     */
    override fun onAuditNotify(message: LiveAuditNotify?) {
        generalListeners.forEach { listener -> listener.onAuditNotify(message) }
    }
}
