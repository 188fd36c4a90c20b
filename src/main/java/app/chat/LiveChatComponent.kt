/*
 * Drives the chat list of a personal live room. It takes room data from the base chat-list
 * component, sets up the list container and the item delegate, and turns item-level user actions
 * into calls on the ChatRoomActions component, the room event handler and trace reporting. After
 * setHostData, a delayed task posts either the room's description or a fetched announcement as a
 * topic message. A room switch or detach cancels that task, and a room switch also resets the
 * once-per-room flags. Several handlers change existing list items in place through
 * dealMessagesOfType or dealMessagesMatching instead of adding new ones.
 */
package app.chat

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.DrawableIds
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.live.R
import com.obratec.ting.android.live.common.input.emoji.IEmojiItem
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail
import com.obratec.ting.android.live.common.lib.utils.LiveRouterUtil
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.live.host.scrollroom.fragment.LiveScrollFragment
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUser
import com.obratec.ting.android.live.lib.chatroom.entity.ReqMicStatus
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomTopicUpdateMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonReqMicMsg
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonSimpleTxtMsg
import com.obratec.ting.android.live.lib.livetopic.bean.LiveAnnouncementDetail
import com.obratec.ting.android.live.lib.livetopic.bean.MediaInfo
import com.obratec.ting.android.xmutil.Logger

import app.async.TaskScheduler
import app.chat.listener.ChatMessageActionListener
import app.chatlist.factory.ChatItemViewDelegate
import app.chatlist.model.MessageType2
import app.chat5.UserRole
import app.live.announce.AnnounceCache
import app.live.announce.AnnounceDraft
import app.live.announce.AnnounceRequest
import app.live.game.ChatAreaLayout
import app.live.greet.LiveGreetHelper
import app.resources4.LiveViewIds
import app.stats2.DensityUtils
import chat.dispatch.ChatDispatcher
import chat.list.ChatListBiz
import chat.list.DefaultAvatarRes
import chatroom.message.AbstractChatListComponent
import chatroom.msgfilter.AvChatListConfig
import callback.ResultCallback
import jx.LiveAnchorTrace

/**
 * Chat list component for personal live rooms.
 */
class LiveChatComponent :
    AbstractChatListComponent<ChatItemViewDelegate, PersonLiveDetail>(),
    ChatRoomCallback,
    ChatMessageActionListener {

    /**
     * Held as one instance so the Runnable posted in setHostData can later be removed by
     * TaskScheduler.removeMain in onSwitchRoom2 and onDetachRoom.
     */
    private val initTopicMsgTask = Runnable { initTopicMsg() }

    /**
     * Set once the compliance notice has been handled after history arrives, and cleared on room
     * switch so each room gets one notice.
     */
    private var isFirstNotifyAdded: Boolean = false
    /**
     * Keeps the description-based topic message from being sent twice in the same room, and is
     * reset in onSwitchRoom2.
     */
    private var isTopicMsgSent: Boolean = false
    /**
     * Checked before the announcement request and again inside its callback, so a second response
     * arriving late does not add a duplicate topic message.
     */
    private var isAnnouncementShown: Boolean = false
    /**
     * Counts remote log posts made from onHistoryApplied, capped at three. Unlike the other flags
     * it is not reset on room switch.
     */
    private var cacheLogCount: Int = 0
    /**
     * Last margin mode applied by setBigMargin, so repeated calls with the same value return
     * without touching the layout.
     */
    private var bigMarginEnabled: Boolean = false
    /**
     * Read by refreshExpandButton to decide whether the expand button is visible at all.
     */
    private var isGameMode: Boolean = false

    /**
     * Chooses one topic source. When roomStatus is 5 and the record description is not blank, it
     * sends the live detail's description as a saved topic and stops there. Otherwise it requests
     * the announcement and shows it only when it belongs to this room and is confirmed.
     */
    private fun initTopicMsg() {
        liveDetail ?: return

        // True whenever the description branch applies, even if that message was already sent
        // earlier, so in that case the announcement request is skipped as well.
        var sentTopicMsg = false
        if (roomStatus == 5) {
            val roomDescription = liveDetail?.liveRecordInfo?.description
            if (roomDescription != null && !roomDescription.isBlank()) {
                if (!isTopicMsgSent) {
                    sendTopicMessage(
                        liveDetail?.description,
                        null,
                        liveDetail?.liveRecordInfo?.tagId,
                        liveDetail?.liveRecordInfo?.hotTopicTitle,
                        true
                    )
                    isTopicMsgSent = true
                }
                sentTopicMsg = true
            }
        }

        if (sentTopicMsg) return
        if (isAnnouncementShown) return

        AnnounceRequest.requestAnnouncement(
            liveId,
            roomId,
            true,
            object : ResultCallback<LiveAnnouncementDetail> {
                // Runs asynchronously and reads roomId at that moment. A response that arrives
                // after a room switch is dropped when the notice's roomId no longer matches.
                override fun onSuccess(data: LiveAnnouncementDetail?) {
                    data ?: return
                    val noticeInfo = data.noticeInfo ?: return
                    liveDetail ?: return
                    val noticeRoomId = noticeInfo.roomId ?: return
                    if (noticeRoomId != roomId) {
                        return
                    }
                    // A missing confirmStatus defaults to 1, so an announcement without that field
                    // counts as confirmed and is shown.
                    val confirmStatus = noticeInfo.confirmStatus ?: 1
                    if (confirmStatus != 1) {
                        return
                    }
                    if (isAnnouncementShown) {
                        return
                    }
                    isAnnouncementShown = true
                    // Passes isSave as false, which gives the message the default topic title
                    // instead of the preview title. onMessageAction later tells the two apart by
                    // that title.
                    sendTopicMessage(
                        noticeInfo.content,
                        noticeInfo.mediaVoList,
                        noticeInfo.tagId,
                        noticeInfo.hotTopicTitle,
                        false
                    )
                }

                // Failures are only logged. Nothing retries, and isAnnouncementShown stays false.
                override fun onError(code: Int, message: String?) {
                    Logger.d("Live_Component", "initTopicMsg, onError: $code, $message")
                }
            }
        )
    }

    /**
     * Acts only when the UI can update, the container exists and the requested mode differs from
     * the current one. Otherwise nothing changes, including the scroll position.
     */
    override fun setBigMargin(bigMargin: Boolean) {
        if (canUpdateUi() && chatListContainer != null && bigMarginEnabled != bigMargin) {
            val chatContainer = chatListContainer
            var isMarginChanged = false
            val layoutParams = chatContainer?.layoutParams as? RelativeLayout.LayoutParams
            if (chatContainer != null && layoutParams != null) {
                // The right margin becomes 119dp in big-margin mode and 67dp otherwise, converted
                // to pixels with the application context.
                val marginDp = if (bigMargin) {
                    DensityUtils.dp2px(BaseApplication.mAppInstance, 119.0f)
                } else {
                    DensityUtils.dp2px(BaseApplication.mAppInstance, 67.0f)
                }
                // The list is refreshed only when the margin shrinks, for example when going from
                // 119dp back to 67dp. Widening the margin skips refreshList.
                isMarginChanged = marginDp < layoutParams.rightMargin
                layoutParams.rightMargin = marginDp
                chatContainer.setLayoutParams(layoutParams)
            }
            if (isMarginChanged) {
                chatListContainer?.refreshList()
            }
            // Recorded even when the layout params were not RelativeLayout params, so a later call
            // with the same value is ignored.
            bigMarginEnabled = bigMargin
            scrollToBottom(true)
        }
    }

    override fun onMessageAvatarClick(
        msg: CommonChatMessage,
        view: View,
        position: Int
    ) {
        // Hands the sender's name and uid to the room event handler. When there is no handler, the
        // click does nothing.
        getRoomEventHandler()?.onUserEntered(msg.getSenderName(), msg.getSenderUid())
    }

    override fun onMessageContentClick(
        msg: CommonChatMessage,
        view: View,
        position: Int
    ) {
        // The preview is chosen by list position, not by the clicked message object.
        showImagePreview(position)
    }

    override fun onSwitchRoom2(newRoomId: Long, newArgs: Bundle?) {
        super.onSwitchRoom2(newRoomId, newArgs)
        // Clears the per-room flags so the next room can show its own topic, announcement and
        // notice. It also drops any topic task still pending from the previous room.
        isTopicMsgSent = false
        isAnnouncementShown = false
        isFirstNotifyAdded = false
        TaskScheduler.removeMain(initTopicMsgTask)
    }

    override fun replaceNickname(msg: CommonChatMessage?) {
        super.replaceNickname(msg)
        // Requires a positive host uid, so when the host uid is zero or less no sender is marked
        // as host. The admin flag is cleared so the sender carries only the host flag.
        if (msg != null && msg.mSender != null && getHostUid() > 0L && msg.getSenderUid() == getHostUid()) {
            // Messages sent by the host are always shown with the host role
            val mSender: CommonChatUser = msg.mSender
            mSender.mIsHost = true
            mSender.mIsAdmin = false
        }
    }

    /**
     * Runs once cached history has been applied. It inserts the compliance notice at most once per
     * room, after the history.
     */
    override fun onHistoryApplied(msgList: List<CommonChatMessage>?) {
        // A missing main activity is written to the file log every time, but posted remotely only
        // for the first three occurrences.
        if (BaseApplication.getMainActivity() == null) {
            val systemMsg = "beforeCacheMsgReceived: now MainApplication.getMainActivity() = null, " +
                    "component canUpdateUi ${canUpdateUi()} " +
                    "component fragment $fragment " +
                    "fragment actiity${fragment?.getActivity()}"
            ChatListBiz.logToFile("Live_Component", systemMsg)
            if (cacheLogCount < 3) {
                LiveXdcsReporter.postXdcsLog(LiveChatComponent::class.java.simpleName, systemMsg)
                cacheLogCount++
            }
        }

        ChatListBiz.logWithConfig(
            "收到缓存消息后插入合规宣导消息: isAddFirstNotifyMsg($isFirstNotifyAdded), roomId(${liveDetail?.roomId})",
            ChatListBiz.minimizeMsgConfig
        )
        if (!isFirstNotifyAdded && liveDetail != null) {
            // Missing anchor info falls back to uid 0 and an empty name. createFirstNoticeMsg then
            // substitutes its fixed fallback for the blank name.
            val hostUid = liveDetail?.liveAnchorInfo?.uid ?: 0L
            val hostName = liveDetail?.liveAnchorInfo?.nickname ?: ""
            createFirstNoticeMsg(activityContext!!, hostUid, hostName)?.let {
                showMessage(it)
            }
            // Set even when createFirstNoticeMsg returned null, so the notice is not retried for
            // this room.
            isFirstNotifyAdded = true
        }
    }

    /**
     * Initial messages get no extra handling here; the notice is added in onHistoryApplied
     * instead.
     */
    override fun onInitialMessagesReceived(msgList: List<CommonChatMessage>?) {
    }

    /**
     * Roles are resolved in this order: a missing or non-positive uid is audience, a uid matching
     * the host is host, an admin operator is admin, and anyone else is audience.
     */
    override fun notifyUserInfoChanged(userInfo: LiveUserInfo?) {
        if (userInfo == null || userInfo.uid <= 0L) {
            setRoleType2(UserRole.AUDIENCE)
            return
        }
        if (userInfo.uid == getHostUid()) {
            setRoleType2(UserRole.HOST)
            return
        }
        if (userInfo.isOperatorIsAdmin()) {
            setRoleType2(UserRole.ADMIN)
            return
        }
        setRoleType2(UserRole.AUDIENCE)
    }

    /**
     * Builds the system rule hint and returns null when the main activity is not a MainActivity.
     * The nickname substitution applies only when the top fragment is a LiveScrollFragment.
     * Otherwise the text is replaced wholesale with the host variant.
     */
    private fun createFirstNoticeMsg(context: Context, hostUid: Long, hostNick: String?): CommonChatMessage? {
        var firstNotice = context.resources.getString(R.string.live_chatroom_first_notice_person)
        // The characters at 4..8 are replaced with the host's nickname
        val targetStr = firstNotice.substring(4, 8)
        // String.replace swaps every occurrence of that four-character slice, not only the one
        // starting at index 4.
        firstNotice = firstNotice.replace(
            targetStr,
            if (hostNick == null || hostNick.isBlank()) "欢乐" else hostNick
        )
        val mainActivity = BaseApplication.getMainActivity() as? MainActivity ?: return null
        if (mainActivity.currentTopFragment !is LiveScrollFragment) {
            firstNotice = context.resources.getString(R.string.live_chatroom_first_notice_person_host)
        }
        return ChatMessageFactory.createMessage(
            MessageType2.TYPE_COMMON_SYSTEM_RULE_HINT,
            CommonSimpleTxtMsg(firstNotice)
        )
    }

    override fun createDelegate(): ChatItemViewDelegate = ChatItemViewDelegate(this)

    /**
     * Attaching a message view triggers a reply to its sender through ChatRoomActions.
     */
    override fun onMessageViewAttached(msg: CommonChatMessage, view: View, position: Int) {
        getComponent(ChatRoomActions::class.java)?.replyToMessage(msg.getSenderUid(), msg)
    }

    /**
     * Sets the consumed state on every follow-host prompt in the list. The lambda returns true, so
     * each match is reported as changed.
     */
    override fun setFollowed(followed: Boolean) {
        dealMessagesOfType(MessageType2.TYPE_COMMON_FOLLOW_HOST, true) {
            it.setCustomActionConsumed(followed)
            true
        }
    }

    /**
     * The fans-club guide messages and the join-fans-club messages both follow the same joined
     * state.
     */
    override fun setJoined(joined: Boolean) {
        dealMessagesOfType(MessageType2.TYPE_PERSONAL_JOIN_FANS_CLUB_GUIDE, true) {
            it.setCustomActionConsumed(joined)
            true
        }
        dealMessagesOfType(MessageType2.TYPE_COMMON_JOIN_FANS_CLUB, true) {
            it.setCustomActionConsumed(joined)
            true
        }
    }

    /**
     * Touches only mic request messages from this uid. Joining sets INACTIVE and leaving sets
     * REQUESTING. The lambda returns false when the status already matches or extendInfo is not a
     * CommonReqMicMsg, so such items are reported as unchanged.
     */
    override fun onUserMicStateChanged(uid: Long, joined: Boolean) {
        dealMessagesMatching(
            { it.itemViewType == MessageType2.TYPE_COMMON_REQUEST_MIC && it.getSenderUid() == uid },
            true
        ) {
            val commonReqMicMsg = it.extendInfo as? CommonReqMicMsg
            val reqStatus = if (joined) ReqMicStatus.INACTIVE else ReqMicStatus.REQUESTING
            if (commonReqMicMsg != null && commonReqMicMsg.reqMicStatus != reqStatus) {
                commonReqMicMsg.reqMicStatus = reqStatus
                true
            } else {
                false
            }
        }
    }

    /**
     * The mode is stored first because refreshExpandButton reads it.
     */
    override fun setGameMode(isGameMode: Boolean) {
        this.isGameMode = isGameMode
        refreshExpandButton()
    }

    /**
     * Refresh the chat expand button based on current game mode state.
     */
    private fun refreshExpandButton() {
        val btnExpand = findViewById(LiveViewIds.calravio_room_chat_expand_btn) as TextView?
        if (btnExpand == null) return

        if (isGameMode) {
            btnExpand.visibility = View.VISIBLE
            // The expanded state shows the collapse label with a down arrow, and the collapsed
            // state shows the expand label with an up arrow. Both use 4dp drawable padding.
            if (ChatAreaLayout.isExpanded()) {
                btnExpand.setText(R.string.livecomm_chat_collapse)
                btnExpand.setCompoundDrawablesWithIntrinsicBounds(
                    DrawableIds.host_icon_arrow_bottom, 0, 0, 0
                )
                btnExpand.compoundDrawablePadding = DensityUtils.dp2px(btnExpand.context, 4f)
            } else {
                btnExpand.setText(R.string.livecomm_chat_expand)
                btnExpand.setCompoundDrawablesWithIntrinsicBounds(
                    DrawableIds.host_icon_arrow_top, 0, 0, 0
                )
                btnExpand.compoundDrawablePadding = DensityUtils.dp2px(btnExpand.context, 4f)
            }
            // A click toggles the chat area through ChatRoomActions, then redraws the button,
            // which reads ChatAreaLayout.isExpanded() again. The listener is set anew on every
            // refresh.
            btnExpand.setOnClickListener {
                getComponent(ChatRoomActions::class.java)?.toggleChatExpand()
                refreshExpandButton()
            }
        } else {
            btnExpand.visibility = View.GONE
        }
    }

    override fun getSayHiMessage(): CommonChatMessage? {
        // Returns the first welcome message in the list, or null when there is none.
        return findFirstMessage { it.itemViewType == MessageType2.TYPE_COMMON_WELCOME }
    }

    /**
     * onMessageRecall runs the greet helper with the say-hi message's small picture URL. The
     * helper either sends an emoji or falls back to the share dialog.
     */
    override fun showSayHiMessage(sayHiMsg: CommonChatMessage) {
        // Show say-hi message and mark the welcome message as consumed
        onMessageRecall(sayHiMsg)
        dealMessagesOfType(MessageType2.TYPE_COMMON_WELCOME, true) {
            it.setCustomActionConsumed(true)
            true
        }
    }

    /**
     * Binds the container and the delegate to the room, then schedules initTopicMsg to run 800 ms
     * later.
     */
    override fun setHostData(detail: PersonLiveDetail) {
        super.setHostData(detail)

        chatListContainer?.setRoomInfo(roomId)
        chatListContainer?.setLiveRoomBizType(roomBizType)
        delegate?.bindRoom(
            detail.roomId,
            detail.getHostUid(),
            getLiveType()
        )
        TaskScheduler.postMainDelayed(initTopicMsgTask, 800L)
    }

    /**
     * Caches the topic as an AnnounceDraft for this host and room in every case. It then adds a
     * topic message to the list only when the current fragment is a LiveScrollFragment and the
     * live detail has record and anchor info.
     */
    private fun sendTopicMessage(
        content: String?,
        mediaInfos: List<MediaInfo>?,
        tagId: Long?,
        tagName: String?,
        isSave: Boolean
    ) {
        val liveFragment = (getActivity() as MainActivity).manageFragment?.currentFragment
        val hostUid = this.hostUid
        val roomId = this.roomId
        val announceDraft = AnnounceDraft()
        // enabled carries isSave and dirty carries the living state. The tag name is stored in
        // coverUrl.
        announceDraft.enabled = isSave
        announceDraft.dirty = isLiving()
        announceDraft.content = content
        announceDraft.mediaList = mediaInfos
        announceDraft.tagId = tagId
        announceDraft.coverUrl = tagName
        AnnounceCache.putTopic(hostUid, roomId, announceDraft)
        if (liveFragment is LiveScrollFragment) {
            liveDetail ?: return
            liveDetail?.liveRecordInfo ?: return
            liveDetail?.liveAnchorInfo ?: return
            val commonChatMessage = CommonChatMessage()
            val commonTopicMsg = CommonChatRoomTopicUpdateMessage()
            commonTopicMsg.mediaInfos = mediaInfos ?: arrayListOf()
            commonTopicMsg.topicName = tagName
            commonTopicMsg.txt = content
            commonChatMessage.extendInfo = commonTopicMsg
            // The title set here is the value onMessageAction later compares against to choose
            // between the preview and the other action.
            commonChatMessage.mTitle = if (isSave) {
                activityContext!!.getString(R.string.liveaudi_preview_topic_title)
            } else {
                activityContext!!.getString(R.string.liveaudi_default_topic_title)
            }
            // While living, a non-empty official description replaces the message text and removes
            // the media and topic name. Without one, only the topic payload carries the content.
            if (isLiving()) {
                val officialInfo = liveDetail?.officialInfo
                if (officialInfo != null && !TextUtils.isEmpty(officialInfo.description)) {
                    commonChatMessage.mMsgContent = officialInfo.description
                    commonTopicMsg.mediaInfos.clear()
                    commonTopicMsg.topicName = ""
                }
            } else {
                // When not living, an empty topic payload means no message is added, even though
                // the draft was already cached above.
                if (commonTopicMsg.isEmpty()) {
                    return
                }
                commonChatMessage.mMsgContent = content
            }
            commonChatMessage.itemViewType = MessageType2.TYPE_COMMON_TOPIC
            this.showMessage(commonChatMessage)
        }
    }

    /**
     * Limits are keyed by each type's ordinal, capping seven common message types at five recycled
     * views each.
     */
    override fun onConfigureViewPool(viewPool: RecyclerView.RecycledViewPool) {
        // Preset cache counts for the frequent view types
        viewPool.setMaxRecycledViews(MessageType2.TYPE_COMMON_DEFAULT_PLAINTEXT.ordinal, 5)
        viewPool.setMaxRecycledViews(MessageType2.TYPE_COMMON_IMG.ordinal, 5)
        viewPool.setMaxRecycledViews(MessageType2.TYPE_COMMON_EMOJI_STATIC.ordinal, 5)
        viewPool.setMaxRecycledViews(MessageType2.TYPE_COMMON_EMOJI_DYNAMIC.ordinal, 5)
        viewPool.setMaxRecycledViews(MessageType2.TYPE_COMMON_GIFT.ordinal, 5)
        viewPool.setMaxRecycledViews(MessageType2.TYPE_COMMON_ANCHOR_AUTO_SPEAK.ordinal, 5)
        viewPool.setMaxRecycledViews(MessageType2.TYPE_COMMON_AUDIENCE_AUTO_SPEAK.ordinal, 5)
    }

    /**
     * Host is chosen when the room event handler reports touch enabled. Otherwise the role is
     * admin if the current user is an operator admin, and UNKNOWN in every other case.
     */
    override fun createMessageManager(): ChatDispatcher {
        val roomType: UserRole = if (getRoomEventHandler()?.isTouchEnabled() == true) {
            UserRole.HOST
        } else {
            if (getCurrentUserInfo()?.isOperatorIsAdmin() == true) {
                UserRole.ADMIN
            } else {
                UserRole.UNKNOWN
            }
        }
        return AvChatListConfig(roomType, getHostUid())
    }

    /**
     * A refresh reports tab 3 to the room interface and traces the living state.
     */
    override fun onListRefresh() {
        getRoomComponentInterface()?.onRoomTabChanged(3)
        LiveAnchorTrace.traceListRefresh(isLiving())
    }

    override fun onEmptyAreaClick() {
        getComponent(ChatRoomActions::class.java)?.onChatEmptyAreaClick()
        LiveAnchorTrace.traceEmptyAreaClick(isLiving())
    }

    override fun onInputShowChanged(isInput: Boolean) {
        super.onInputShowChanged(isInput)
        // Without input, the container is placed below the play-mode stub. While input is showing,
        // that rule is removed so the list is no longer anchored under the stub.
        val chatContainer = chatListContainer ?: return
        val param = chatContainer.getLayoutParams() as? RelativeLayout.LayoutParams
        if (param != null) {
            if (isInput) {
                param.removeRule(RelativeLayout.BELOW)
            } else {
                param.addRule(RelativeLayout.BELOW, LiveViewIds.drabevan_space_play_mode_stub)
            }
            chatContainer.setLayoutParams(param)
        }
    }

    override fun onNicknameMention(nickname: String) {
        getComponent(ChatRoomActions::class.java)?.atUser(nickname)
        LiveAnchorTrace.traceMentionClick()
    }

    override fun onUserClick(uid: Long, position: Int) {
        getComponent(ChatRoomActions::class.java)?.showUserCard(uid)
    }

    /**
     * Opens the URL as a web page only when the main activity is a MainActivity. Otherwise the
     * click does nothing.
     */
    override fun onITingUrlClick(url: String, position: Int) {
        val mainActivity = BaseApplication.getMainActivity() as? MainActivity
        mainActivity?.let { LiveRouterUtil.openWebPage(it, url, false) }
    }

    /**
     * Creates a new greet helper on each call. Both callbacks check canUpdateUi, so a result that
     * arrives after the UI is gone does nothing.
     */
    override fun onMessageRecall(msg: CommonChatMessage) {
        val tool = LiveGreetHelper()
        tool.hostId = getHostUid()
        tool.callBack = object : LiveGreetHelper.EmojiCallback {
            override fun onEmojiPicked(emoji: IEmojiItem?) {
                if (canUpdateUi()) {
                    getRoomEventHandler()?.sendEmoji(emoji)
                }
            }

            override fun onEmojiUnavailable() {
                if (canUpdateUi()) {
                    getComponent(ChatRoomActions::class.java)?.showShareDialog()
                }
            }

        }
        tool.selectGreetByPic(msg.smallPicUrl)
        LiveAnchorTrace.traceSayHiClick()
    }

    /**
     * Opens the message menu and returns true, which consumes the long press.
     */
    override fun onMessageLongClick(
        msg: CommonChatMessage,
        view: View,
        position: Int
    ): Boolean {
        showMessageMenu(msg, position)
        return true
    }

    /**
     * A resend is handled the same way as a click at that position.
     */
    override fun onMessageResend(msg: CommonChatMessage, position: Int) {
        handleMessageClick(position)
    }

    /**
     * Any message update reloads the messages through ChatRoomActions instead of updating just the
     * one item.
     */
    override fun onMessageUpdate(msg: CommonChatMessage, position: Int) {
        getComponent(ChatRoomActions::class.java)?.refreshMessages()
    }

    override fun onMessageAction(msg: CommonChatMessage, position: Int, type: Int) {
        // Clicking a topic message opens the topic preview or the topic detail
        if (msg.itemViewType == MessageType2.TYPE_COMMON_TOPIC) {
            if (TextUtils.equals(activityContext!!.getString(R.string.liveaudi_preview_topic_title), msg.mTitle)) {
                getComponent(ChatRoomActions::class.java)?.openTopicPreview()
            } else {
                getComponent(ChatRoomActions::class.java)?.onRoomExit()
            }
            LiveAnchorTrace.traceTopicClick()
        }
    }

    /**
     * Only topic messages react to this. A null media list becomes an empty list before being
     * passed to showMediaList.
     */
    override fun onMessageImageShow(msg: CommonChatMessage, position: Int, type: Int, iv: ImageView) {
        val topicExt = msg.getExtendInfo() as? CommonChatRoomTopicUpdateMessage
        if (topicExt != null) {
            val mediaInfos = topicExt.mediaInfos ?: arrayListOf()
            getComponent(ChatRoomActions::class.java)?.showMediaList(mediaInfos, position)
        }
    }

    /**
     * Handled the same way as a long press: it opens the menu and consumes the touch.
     */
    override fun onMessageTouch(
        msg: CommonChatMessage,
        view: View,
        position: Int
    ): Boolean {
        showMessageMenu(msg, position)
        return true
    }

    /**
     * Every message click opens the general actions and traces the living state, whatever the
     * message type.
     */
    override fun onMessageClick(msg: CommonChatMessage, position: Int) {
        getComponent(ChatRoomActions::class.java)?.showMessageActions()
        LiveAnchorTrace.traceMessageMoreClick(isLiving())
    }

    /**
     * Only announcement-audit messages react to delete, and they open the audit page.
     */
    override fun onMessageDelete(msg: CommonChatMessage) {
        if (msg.itemViewType == MessageType2.TYPE_PERSONAL_ANNOUNCEMENT_AUDIT_MSG) {
            getComponent(ChatRoomActions::class.java)?.openAnnouncementAudit()
        }
    }

    /**
     * The base attach runs before onConnect is sent to ChatRoomActions.
     */
    override fun onAttachRoom() {
        super.onAttachRoom()
        getComponent(ChatRoomActions::class.java)?.onConnect()
    }

    /**
     * Cancels the pending topic task and clears the avatar drawable cache before the base detach
     * runs.
     */
    override fun onDetachRoom() {
        TaskScheduler.removeMain(initTopicMsgTask)
        DefaultAvatarRes.clearDrawableCache()
        super.onDetachRoom()
    }

    /**
     * With live type 2 in landscape, the list is hidden and nothing else happens. Otherwise the
     * list is shown, every message with mMsgType 1 gets the current landscape flag, and the list
     * is refreshed once if any message matched.
     */
    override fun onOrientationChanged(orientation: Int, isSameOrientation: Boolean) {
        super.onOrientationChanged(orientation, isSameOrientation)
        if (getLiveType() == 2 && isLandscape()) {
            chatListContainer?.gone()
            return
        }
        chatListContainer?.showView()
        val normalMsgList: MutableList<CommonChatMessage> = ArrayList()

        // getListData may return null
        val msgList = chatListContainer?.getListData()
        if (msgList != null) {
            for (item in msgList) {
                val msgType = (item as CommonChatMessage).mMsgType
                if (msgType == 1) {
                    normalMsgList.add(item)
                }
            }
            if (!normalMsgList.isEmpty()) {
                for (item in normalMsgList) {
                    item.isScreenLand = isLandscape()
                }
                chatListContainer?.refreshList()
            }
        }
    }

    /**
     * Paging uses the oldest loaded message id as the cursor. An id of 0 or less, which also
     * covers an empty list, marks that there is no more history. Otherwise it requests
     * getHistoryPageSize messages starting from that id through ChatRoomActions.
     */
    override fun onLoadMore() {
        // Explicitly selects the ChatMessageActionListener implementation of onLoadMore.
        super<ChatMessageActionListener>.onLoadMore()
        val chatListContainer = chatListContainer
        val startMessageId = chatListContainer?.getFirstMessageId() ?: 0L
        if (startMessageId <= 0L) {
            chatListContainer?.setHasMoreHistoryMsg(false)
            return
        }
        val limit = getHistoryPageSize()
        getComponent(ChatRoomActions::class.java)?.loadMessagePage(startMessageId, limit)
    }


}
