/*
 * Manages the chat list of a course live room: it filters incoming messages, places the chat list
 * container for the current UI mode, requests older messages through the CourseHistoryView
 * component, and posts a one-time greeting and topic announcement. Layout depends on shared state:
 * uiMode, two panel-visibility flags and three cached layout parameter objects.
 * onUiModeChanged(uiMode) reapplies the layout whenever a panel flag, the orientation or a
 * reported view position changes. setHostData schedules welcomeRunnable. A room switch or detach
 * cancels it, and hasSentWelcome keeps the greeting from being sent twice when prependMessages
 * gets there first.
 */
package course.chat.message

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import app.async.TaskScheduler
import app.chat.listener.ChatRecordListener
import app.chat5.UserRole
import app.chatlist.ChatMessageLabels
import app.chatlist.factory.CourseChatItemViewDelegate
import app.chatlist.model.ChatColors2
import app.chatlist.model.MessageType2
import app.live.announce.AnnounceCache
import app.live.announce.AnnounceDraft
import app.live.ids.LiveVideoDimens
import app.live.ids.LiveViewIds
import app.live.position.LiveViewPositionManager
import app.live.util.IxbeVexUtils
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import jx.LiveAnchorTrace
import login.UserInfoManager
import chat.dispatch.ChatDispatcher
import chatlist2.CourseChatListProvider
import chatroom.message.AbstractChatListComponent
import live.course.room.ToggleableView
import chatroom.messagetypes.FilterableMessageTypes
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo
import com.obratec.ting.android.live.common.lib.entity.LiveViewPositionInfo
import com.obratec.ting.android.live.common.lib.utils.LiveRouterUtil
import com.obratec.ting.android.live.common.lib.utils.ScreenUtil
import com.obratec.ting.android.live.common.lib.utils.isVisible
import com.obratec.ting.android.live.common.lib.utils.showOrGone
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import com.obratec.ting.android.live.lib.chatroom.entity.custom.CustomPublishTopicMessage
import com.obratec.ting.android.live.video.R
import com.obratec.ting.android.live.video.data.model.CourseRoomDetail
import com.obratec.ting.android.live.video.fragment.CourseRoomFragment

/**
 * Chat list component of the course live room.
 */
class CourseRoomChatFragment :
    AbstractChatListComponent<CourseChatItemViewDelegate, CourseRoomDetail>(),
    CourseLiveRoomView,
    ChatRecordListener,
    LiveViewPositionManager.PositionListener {

    /**
     * Last mode passed to onUiModeChanged. Only values 1, 2 and 3 have a layout; any other value
     * leaves the container's layout untouched.
     */
    private var uiMode = 0
    /**
     * Screen width captured in onCreateView. It is the divisor in layoutMainPanel, which is why
     * that method guards against it being 0.
     */
    private var roomWidth = 0
    /**
     * Set to width * 9 / 16 with integer division, so a width of 1080 gives 607 rather than 607.5.
     */
    private var roomHeight = 0
    /**
     * Set through setRedPacketVisible. Together with tryEndPanelVisible it selects the
     * status-panel branch of layoutMainPanel.
     */
    private var subscribePanelVisible = false
    /**
     * Set through setGiftEntryVisible. When true, layoutMainPanel reads the try-see-end margin
     * dimension instead of the status-panel one.
     */
    private var tryEndPanelVisible = false
    /**
     * Created once and reused. Its top margin is recomputed on every layoutMainPanel call.
     */
    private var mainLayoutParams: RelativeLayout.LayoutParams? = null
    /**
     * Created once, and its top margin is computed only at creation, so later screen-size changes
     * do not move the half panel.
     */
    private var halfLayoutParams: RelativeLayout.LayoutParams? = null
    /**
     * Created once with margins fixed at creation, including the bottom margin taken from the
     * type_bottom position at that moment.
     */
    private var sideLayoutParams: RelativeLayout.LayoutParams? = null
    /**
     * Toggled by setLectureMode. It changes the paging arguments in onLoadMore and is what
     * isChatEnabled reports.
     */
    private var isLecture = false
    private var roomStatus2 = 0
    /**
     * Guards the greeting and topic announcement so they appear once per room. It is reset only by
     * onSwitchRoom2.
     */
    private var hasSentWelcome = false

    /**
     * Looked up through getComponent on every access, so it can be null at any call; every caller
     * uses a safe call.
     */
    private val roomPresenter: CourseHistoryView?
        get() = getComponent(CourseHistoryView::class.java)

    override fun createDelegate(): CourseChatItemViewDelegate = CourseChatItemViewDelegate(this)

    override fun createListConfig(): ChatMessageLabels = CourseRoomChatTypeProvider()

    override fun createMessageManager(): ChatDispatcher = CourseChatListProvider(hostUid)

    /**
     * Null messages are rejected; otherwise a message is kept only if its view type is in the
     * FilterableMessageTypes set.
     */
    override fun isValidMessage(msg: CommonChatMessage?): Boolean {
        msg ?: return false
        return msg.itemViewType in FilterableMessageTypes.getTypes()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(view: View?) {
        super.onCreateView(view)
        roomWidth = ScreenUtil.getScreenWidth()
        // Assumes a 16:9 video area: a 1080-pixel-wide screen gives roomHeight 607.
        roomHeight = ScreenUtil.getScreenWidth() * 9 / 16
        // The listener returns false, so the touch still reaches the list. Every touch event, not
        // just taps, asks the history component to refresh.
        chatListContainer?.setOnTouchListener { touched, event -> onChatTouch(touched, event) }
        LiveViewPositionManager.getInstance().addListener(this, "type_subscribe_panel")
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        LiveViewPositionManager.getInstance().addListener(
            this,
            "type_bottom",
            "type_subscribe_panel",
            "type_course_auth_bottom",
        )
    }

    /**
     * The layout is reapplied first through showReplayEnd, then messages of type 1 get the new
     * landscape flag. The list is refreshed only if at least one such message exists, and it is
     * always scrolled to the bottom.
     */
    override fun onOrientationChanged2(orientation: Int, isSameOrientation: Boolean) {
        super.onOrientationChanged2(orientation, isSameOrientation)
        showReplayEnd()
        chatListContainer?.let { container ->
            val data = container.listData
            if (data != null) {
                val videoMessages = mutableListOf<CommonChatMessage>()
                for (msg in data) {
                    if (msg.mMsgType == 1) {
                        videoMessages.add(msg)
                    }
                }
                if (videoMessages.isNotEmpty()) {
                    for (msg in videoMessages) {
                        msg.isScreenLand = isLandscape()
                    }
                    chatListContainer?.refreshList()
                }
            }
        }
        scrollToBottom(false)
    }

    override fun onEmptyAreaClick() {
        roomPresenter?.showEmptyState()
        LiveAnchorTrace.trackLiveStateSlip()
    }

    /**
     * The oldest loaded message id is the mMsgId of the first list item, or 0 when the list is
     * empty or null.
     */
    override fun onLoadMore() {
        val listData = chatListContainer?.listData
        val oldestId = (if (listData != null) listData.getOrNull(0) else null)?.mMsgId ?: 0L
        val pageSize = getHistoryPageSize()
        // Lecture mode always requests a page with zero time bounds, mode argument 1 and a final
        // false. It skips the hasMoreHistory and live-status checks.
        if (isLecture) {
            val presenter = roomPresenter
            if (presenter != null) {
                presenter.loadHistoryMessages(0L, 0L, oldestId, 1, pageSize, false)
            }
            return
        }
        if (!hasMoreHistory) {
            return
        }
        // A null liveDetail makes status null, which is not 1, so without room details no history
        // is requested.
        if (liveDetail?.status != 1 && !isLecture) {
            return
        }
        val presenter = roomPresenter
        if (presenter != null) {
            // For normal mode, the live start and stop times bound the query, with 0 for any that
            // are missing.
            presenter.loadHistoryMessages(
                liveDetail?.liveStartAt ?: 0L,
                liveDetail?.liveStopAt ?: 0L,
                oldestId,
                0,
                pageSize,
                true,
            )
        }
    }

    override fun onListRefresh() {
        getRoomComponentInterface()?.onRoomTabChanged(3)
        LiveAnchorTrace.traceListRefresh(isLiving())
    }

    /**
     * Always returns false so the list keeps scrolling and handling clicks.
     */
    private fun onChatTouch(chatView: View, event: MotionEvent): Boolean {
        roomPresenter?.refreshHistory()
        return false
    }

    /**
     * A missing or non-numeric ui_mode value throws on the Number cast. The exception is caught,
     * uiMode keeps its old value, and no layout is applied.
     */
    override fun loadBundleParams() {
        super.loadBundleParams()
        try {
            val mode = getComponentHost()?.getDataStore()?.getValue<Any?>("ui_mode")
            uiMode = (mode as Number).toInt()
            onUiModeChanged(uiMode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Modes 1 and 2 also reset the right margin through hideKeyboard; mode 3 keeps the side bar's
     * own margins.
     */
    override fun onUiModeChanged(mode: Int) {
        uiMode = mode
        when (mode) {
            1 -> {
                layoutMainPanel()
                hideKeyboard()
            }

            2 -> {
                layoutHalfPanel()
                hideKeyboard()
            }

            3 -> {
                layoutSideBar()
            }
        }
    }

    /**
     * Picks the top margin from one of three cases, in this order: the subscribe panel reported as
     * visible by the position manager, neither local panel flag set, or one of the local panel
     * flags set.
     */
    private fun layoutMainPanel() {
        if (chatListContainer == null) {
            return
        }
        if (mainLayoutParams == null) {
            mainLayoutParams = RelativeLayout.LayoutParams(-1, -1).apply {
                rightMargin = DensityUtils.dp2px(BaseApplication.mAppInstance, 70)
            }
        }
        val context = activityContext
        // When there is no context or roomWidth is still 0, the top margin keeps its previous
        // value. The params are still applied at the end, and the roomWidth check prevents
        // division by zero below.
        if (context != null && context.resources != null && roomWidth > 0) {
            val positionInfo = LiveViewPositionManager.getInstance()
                .getPositionInfo("type_subscribe_panel")
            // With a reported visible subscribe panel, the top margin is the panel height + 130dp
            // + the status bar height. This branch returns early after applying the params.
            if (positionInfo != null && positionInfo.isVisible) {
                var topOffset = DensityUtils.dp2px(BaseApplication.mAppInstance, 250)
                try {
                    topOffset = positionInfo.height
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val margin = DensityUtils.dp2px(BaseApplication.mAppInstance, 130)
                mainLayoutParams?.topMargin =
                    topOffset + margin + DensityUtils.getStatusBarHeight(context)
                // the panel position is stored here and the params are applied right away
                mainLayoutParams?.let {
                    applyBottomGuide(it)
                    chatListContainer?.layoutParams = it
                }
                return
            } else if (!subscribePanelVisible && !tryEndPanelVisible) {
                // In landscape the screen height stands in for the width, because the video area
                // scales with the longer side in that orientation.
                val screenDim = if (isLandscape()) ScreenUtil.getScreenHeight() else ScreenUtil.getScreenWidth()
                var topOffset = DensityUtils.dp2px(BaseApplication.mAppInstance, 173)
                try {
                    topOffset = context.resources.getDimension(LiveVideoDimens.live_video_video_margin_top).toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Multiplying before dividing keeps precision. For screenDim 1080, roomHeight 607
                // and roomWidth 1080, this gives 607, and adding the top dimension and 20dp yields
                // the margin.
                val videoHeight = screenDim * roomHeight / roomWidth
                mainLayoutParams?.topMargin =
                    videoHeight + topOffset + DensityUtils.dp2px(BaseApplication.mAppInstance, 20)
            } else {
                // With a local panel flag set, the list starts below the status panel: its height
                // + its margin + 20dp + the status bar height. Dimension lookups fall back to
                // 250dp and 130dp.
                var topOffset = DensityUtils.dp2px(BaseApplication.mAppInstance, 250)
                try {
                    topOffset = context.resources.getDimension(LiveVideoDimens.livevideo_course_room_status_panel_height).toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                var margin = DensityUtils.dp2px(BaseApplication.mAppInstance, 130)
                try {
                    margin = context.resources.getDimension(
                        if (tryEndPanelVisible) LiveVideoDimens.livevideo_course_try_see_end_panel_margin_top
                        else LiveVideoDimens.livevideo_course_room_status_panel_margin_top,
                    ).toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                mainLayoutParams?.topMargin = topOffset + margin +
                    DensityUtils.dp2px(BaseApplication.mAppInstance, 20) +
                    DensityUtils.getStatusBarHeight(context)
            }
        }
        mainLayoutParams?.let {
            applyBottomGuide(it)
            chatListContainer?.layoutParams = it
        }
    }

    /**
     * Places the list top at 73% of the screen height minus 60dp plus the status bar. For a
     * 2000-pixel screen at density 3, that is 1460 - 180 + the status bar.
     */
    private fun layoutHalfPanel() {
        if (chatListContainer == null) {
            return
        }
        if (halfLayoutParams == null) {
            halfLayoutParams = RelativeLayout.LayoutParams(-1, -1).apply {
                rightMargin = DensityUtils.dp2px(BaseApplication.mAppInstance, 70)
            }
            val margin = DensityUtils.dp2px(BaseApplication.mAppInstance, 60)
            val screenHeight = (DensityUtils.getScreenHeight(activityContext) * 0.73f).toInt()
            halfLayoutParams?.topMargin = screenHeight - margin + DensityUtils.getStatusBarHeight(activityContext)
        }
        halfLayoutParams?.let {
            applyBottomGuide(it)
            chatListContainer?.layoutParams = it
        }
    }

    /**
     * Docks the list to the right edge. Its width is the cached dimension minus 6dp, its top
     * margin is 16dp, and its bottom margin is the type_bottom height minus 12dp, or 16dp when
     * that position is unknown.
     */
    private fun layoutSideBar() {
        if (chatListContainer == null) {
            return
        }
        if (sideLayoutParams == null) {
            val top = DensityUtils.dp2px(BaseApplication.mAppInstance, 16)
            val right = DensityUtils.dp2px(BaseApplication.mAppInstance, 6)
            val positionInfo = LiveViewPositionManager.getInstance().getPositionInfo("type_bottom")
            val bottom = if (positionInfo != null) {
                positionInfo.height - DensityUtils.dp2px(BaseApplication.mAppInstance, 12)
            } else {
                top
            }
            val width = IxbeVexUtils.getCachedDimen()
            sideLayoutParams = RelativeLayout.LayoutParams(width - right, -1).apply {
                addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            }
            sideLayoutParams?.setMargins(0, top, right, bottom)
        }
        // Unlike the other two layouts, the side bar is not anchored above the guide view.
        chatListContainer?.layoutParams = sideLayoutParams
    }

    /**
     * Moves the guide view that the main and half layouts sit above. When the course auth bottom
     * is visible, the guide is lifted by its height + 12dp; otherwise it is lifted by the
     * type_bottom height.
     */
    override fun onPositionChanged(positionInfo: LiveViewPositionInfo?) {
        val authBottom = LiveViewPositionManager.getInstance().getPositionInfo("type_course_auth_bottom")
        val authBottomVisible = authBottom?.isVisible
        val anchorView = findViewById<View>(LiveViewIds.livecomm_chat_list_guide)
        if (anchorView != null) {
            // The cast assumes the guide view's parent is a RelativeLayout; any other parent would
            // throw here.
            val lp = anchorView.layoutParams as RelativeLayout.LayoutParams
            var margin: Int
            var marginOffset: Int
            if (authBottomVisible == true) {
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                margin = DensityUtils.dp2px(BaseApplication.mAppInstance, 12)
                val pos = LiveViewPositionManager.getInstance().getPositionInfo("type_course_auth_bottom")
                marginOffset = pos?.height ?: 0
            } else {
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                margin = DensityUtils.dp2px(BaseApplication.mAppInstance, 0)
                val pos = LiveViewPositionManager.getInstance().getPositionInfo("type_bottom")
                marginOffset = pos?.height ?: 0
            }
            lp.bottomMargin = margin + marginOffset
            anchorView.layoutParams = lp
        }
        // Only subscribe panel changes re-layout the list, because only layoutMainPanel reads that
        // position.
        if (positionInfo?.type == "type_subscribe_panel") {
            onUiModeChanged(uiMode)
        }
    }

    /**
     * Skipped in landscape, when the UI cannot update, or when there is no container.
     */
    override fun hideKeyboard() {
        if (!canUpdateUi() || isLandscape() || chatListContainer == null) {
            return
        }
        val container = chatListContainer ?: return
        val lp = container.layoutParams as RelativeLayout.LayoutParams
        var shouldScroll = false
        val shouldReserve = (roomPresenter?.isMicEnabled() == true) || (roomPresenter?.hasMoreHistory() == true)
        // Reserves 108dp on the right when the mic is enabled or more history exists, otherwise
        // 70dp.
        val margin = DensityUtils.dp2px(BaseApplication.mAppInstance, if (shouldReserve) 108 else 70)
        // The list is refreshed only when the right margin shrinks, i.e. when the list becomes
        // wider.
        if (margin < lp.rightMargin) {
            shouldScroll = true
        }
        lp.rightMargin = margin
        container.layoutParams = lp
        if (shouldScroll) {
            chatListContainer?.refreshList()
        }
    }

    override fun setRedPacketVisible(visible: Boolean) {
        subscribePanelVisible = visible
        onUiModeChanged(uiMode)
    }

    override fun setGiftEntryVisible(visible: Boolean) {
        tryEndPanelVisible = visible
        onUiModeChanged(uiMode)
    }

    /**
     * Each follow-host message gets its consumed flag set to the new follow state; the lambda
     * always reports true.
     */
    override fun setFollowed(followed: Boolean) {
        dealMessagesOfType(MessageType2.TYPE_COMMON_FOLLOW_HOST, true) {
            updateFollowState(followed, it)
        }
    }

    /**
     * Each join-fans-club message gets its consumed flag set to the join state in the same way.
     */
    override fun setFansClubJoined(joined: Boolean) {
        dealMessagesOfType(MessageType2.TYPE_COMMON_JOIN_FANS_CLUB, true) {
            updateFansClubState(joined, it)
        }
    }

    override fun setBottomBarVisible(visible: Boolean) {
        chatListContainer?.let {
            it.showOrGone(visible)
        }
    }

    /**
     * Binds the room to the container and delegate after the base class has stored the details,
     * then posts the welcome 800 ms later.
     */
    override fun setHostData(hostData: CourseRoomDetail) {
        super.setHostData(hostData)
        chatListContainer?.setRoomInfo(roomId)
        chatListContainer?.setLiveRoomBizType(roomBizType)
        delegate?.bindRoom(roomId, hostUid, liveType)
        roomStatus2 = hostData.status
        TaskScheduler.postMainDelayed(welcomeRunnable, 800)
    }

    /**
     * Does nothing if prependMessages already sent the welcome. Otherwise it sends the greeting,
     * then the topic, then marks the welcome as sent.
     */
    private val welcomeRunnable = Runnable {
        if (!hasSentWelcome) {
            sendGreeting(getActivity(), hostUid, liveDetail?.anchorName ?: "")
            sendTopicAnnouncement()
            hasSentWelcome = true
        }
    }

    /**
     * Resetting the flag and cancelling the pending runnable lets the next room get its own
     * welcome without a stale one from the previous room.
     */
    override fun onSwitchRoom2(newRoomId: Long, newArgs: Bundle?) {
        super.onSwitchRoom2(newRoomId, newArgs)
        roomStatus2 = 0
        hasSentWelcome = false
        TaskScheduler.removeMain(welcomeRunnable)
    }

    override fun onMessageAdded(msg: CommonChatMessage, position: Int) {
        roomPresenter?.hidePanel()
        LiveAnchorTrace.trackJoinGroupSlip()
    }

    /**
     * The authorization check comes first, so an unauthorized user only sees the toast. A topic
     * message then triggers a history load.
     */
    override fun onMessageAction(msg: CommonChatMessage, position: Int, actionType: Int) {
        if (blockIfNotAuthorized()) {
            return
        }
        val data = chatListContainer?.listData
        // getOrNull keeps a stale or out-of-range position from throwing.
        val item = data?.let { it.getOrNull(position) }
        if (item != null && item.itemViewType == MessageType2.TYPE_COMMON_TOPIC) {
            roomPresenter?.loadHistory()
            LiveAnchorTrace.trackCommentNoticeClick()
        }
    }

    override fun onMessageNameClick(msg: CommonChatMessage, view: View, position: Int) {
        handleMessageClick(position)
    }

    override fun onMessageReplyClick(msg: CommonChatMessage, view: View, position: Int) {
        if (blockIfNotAuthorized()) {
            return
        }
        val data = chatListContainer?.listData
        val item = data?.let { it.getOrNull(position) }
        // Only items of message type 1 open the preview; other items do nothing.
        if (item?.mMsgType == 1) {
            showImagePreview(position)
        }
    }

    /**
     * Acts only when the main activity is a MainActivity. An enclosing CourseRoomFragment is told
     * result 1 before the page opens.
     */
    override fun onITingUrlClick(url: String, position: Int) {
        val activity = BaseApplication.getMainActivity()
        val mainActivity = if (activity is MainActivity) activity else null
        if (mainActivity != null) {
            val current = fragment
            val fragmentVar = if (current is CourseRoomFragment) current else null
            fragmentVar?.onActionResult(1)
            LiveRouterUtil.openWebPage(mainActivity, url, false)
        }
    }

    /**
     * Lecture mode turns off the more-history flag, so the list only pages through onLoadMore's
     * lecture branch. A toast reports the new filter.
     */
    override fun setLectureMode(lecture: Boolean) {
        isLecture = lecture
        chatListContainer?.recyclerView?.hasItemAt(if (lecture) 1 else 0)
        chatListContainer?.setHasMoreHistoryMsg(!lecture)
        ToastUtil.showToast(if (lecture) "当前仅显示主播和管理员评论" else "当前显示全员评论")
    }

    /**
     * Reports the lecture flag itself.
     */
    override val isChatEnabled: Boolean get() = isLecture

    /**
     * A missing container counts as hidden.
     */
    override fun isChatHidden(): Boolean {
        val container = chatListContainer
        return !(container != null && container.isVisible())
    }

    /**
     * Unregisters all three position types and cancels any pending welcome so nothing runs after
     * detach.
     */
    override fun onDetachRoom() {
        super.onDetachRoom()
        LiveViewPositionManager.getInstance().removeListener(
            this,
            "type_bottom",
            "type_subscribe_panel",
            "type_course_auth_bottom",
        )
        TaskScheduler.removeMain(welcomeRunnable)
    }

    override fun showReplayEnd() {
        onUiModeChanged(uiMode)
    }

    /**
     * A null user or a uid of 0 or less falls back to audience. Otherwise the host uid wins over
     * the admin flag.
     */
    override fun notifyUserInfoChanged(userInfo: LiveUserInfo?) {
        if (userInfo != null && userInfo.uid > 0) {
            if (userInfo.uid == hostUid) {
                setRoleType2(UserRole.HOST)
            } else if (userInfo.isOperatorIsAdmin) {
                setRoleType2(UserRole.ADMIN)
            } else {
                setRoleType2(UserRole.AUDIENCE)
            }
            return
        }
        setRoleType2(UserRole.AUDIENCE)
    }

    /**
     * Sends the welcome before the first history batch is passed on, but only once room details
     * exist.
     */
    override fun prependMessages(msgList: List<CommonChatMessage>?) {
        if (!hasSentWelcome && liveDetail != null) {
            sendWelcomeMessages()
        }
        super.prependMessages(msgList)
    }

    /**
     * Cancels the delayed runnable first so the welcome cannot be sent a second time from the
     * timer.
     */
    private fun sendWelcomeMessages() {
        val hostNickname = liveDetail?.anchorName ?: ""
        TaskScheduler.removeMain(welcomeRunnable)
        sendGreeting(getActivity(), hostUid, hostNickname)
        sendTopicAnnouncement()
        hasSentWelcome = true
    }

    /**
     * Falls back to the application context when there is no activity, and stops if no resources
     * are available.
     */
    private fun sendGreeting(context: Context?, hostUid: Long, hostNickname: String) {
        val ctx = context ?: BaseApplication.getMyApplicationContext()
        if (ctx == null || ctx.resources == null) {
            return
        }
        val greeting = CommonChatMessage()
        greeting.setItemViewType(MessageType2.TYPE_COMMON_SYSTEM_RULE_HINT)
        // The viewer who is the host gets a fixed notice. Other viewers get a template in which
        // the text at indices 4 through 7 is replaced by the host nickname, or by a fixed word
        // when the nickname is empty.
        val greetingText = if (hostUid == UserInfoManager.getUid2()) {
            ctx.resources.getString(com.obratec.ting.android.live.host.R.string.live_chatroom_first_notice_person_host)
        } else {
            val template = ctx.resources.getString(com.obratec.ting.android.live.host.R.string.live_chatroom_first_notice_person)
            if (!TextUtils.isEmpty(hostNickname)) {
                val anchor = template.substring(4, 8)
                // replace substitutes every occurrence of that substring in the template, not just
                // the one at index 4.
                template.replace(anchor, hostNickname)
            } else {
                val anchor = template.substring(4, 8)
                template.replace(anchor, "欢乐")
            }
        }
        greeting.mMsgContent = greetingText
        greeting.mColor = ChatColors2.translucentWhite
        showMessage(greeting)
    }

    private fun sendTopicAnnouncement() {
        // Nothing is shown or cached when both the description and the topic are null or blank.
        val topicContent = if (liveDetail?.description?.isNotBlank() == true || liveDetail?.topic?.isNotBlank() == true) {
            CustomPublishTopicMessage().apply {
                title = "公告："
                txt = liveDetail?.description ?: ""
                topicName = liveDetail?.topic ?: ""
                tagId = liveDetail?.topicId ?: 0L
            }
        } else {
            return
        }
        CourseChatMessageBuilder
            .createMessage(MessageType2.TYPE_COMMON_TOPIC, topicContent)
            ?.let { showMessage(it) }
        // The draft is cached under the host uid and the room id, so the topic can be looked up
        // per room.
        val broadcastId = hostUid
        val chatRoomId = roomId
        val draft = AnnounceDraft().apply {
            content = liveDetail?.description
            tagId = liveDetail?.topicId
            coverUrl = liveDetail?.topic
        }
        AnnounceCache.putTopic(broadcastId, chatRoomId, draft)
    }

    /**
     * A missing ToggleableView component counts as unauthorized. The method returns true when the
     * caller must stop, after showing the toast.
     */
    private fun blockIfNotAuthorized(): Boolean {
        val authorized = getComponent(ToggleableView::class.java)?.hasPlaybackRight() ?: false
        if (!authorized) {
            ToastUtil.showToast(R.string.live_video_click_no_auth)
        }
        return !authorized
    }

    /**
     * Anchoring above the guide view means the list bottom follows whatever bottom margin
     * onPositionChanged gives the guide, leaving a 2dp gap.
     */
    private fun applyBottomGuide(landLayoutParams: RelativeLayout.LayoutParams) {
        landLayoutParams.addRule(RelativeLayout.ABOVE, LiveViewIds.livecomm_chat_list_guide)
        landLayoutParams.bottomMargin = DensityUtils.dp2px(BaseApplication.mAppInstance, 2)
    }

    /**
     * Always returns true so dealMessagesOfType treats every matching message as handled.
     */
    private fun updateFollowState(followed: Boolean, msg: CommonChatMessage): Boolean {
        msg.isCustomActionConsumed = followed
        return true
    }

    /**
     * Same contract as updateFollowState, applied to fans-club messages.
     */
    private fun updateFansClubState(joined: Boolean, msg: CommonChatMessage): Boolean {
        msg.isCustomActionConsumed = joined
        return true
    }

    /**
     * Chooses the list labels of a message: group type 1, admin and host messages get both labels,
     * all others only the first one.
     */
    private class CourseRoomChatTypeProvider : ChatMessageLabels {
        /**
         * Only label 0.
         */
        private val audienceTypes: List<Int>
        /**
         * Labels 0 and 1.
         */
        private val privilegedTypes: List<Int>

        init {
            val item0 = 0
            val audience = listOf(item0)
            val item1 = 1
            val privileged = listOf(item0, item1)
            this.audienceTypes = audience
            this.privilegedTypes = privileged
        }

        /**
         * With no message to inspect, both labels are used.
         */
        override fun getDefaultLabels(): List<Int> {
            return privilegedTypes
        }

        /**
         * A null message gets no labels. Group type 1 messages, and messages whose sender is an
         * admin or the host, get both labels; all others get only label 0.
         */
        override fun getMessageLabels(msg: CommonChatMessage?): List<Int> {
            if (msg == null) {
                return emptyList()
            }
            val isLecture = msg.mGroupType == 1
            if (isLecture) {
                return privilegedTypes
            }
            val sender = msg.mSender
            val isAdmin = sender != null && sender.mIsAdmin
            if (isAdmin) {
                return privilegedTypes
            }
            val sender2 = msg.mSender
            val isHost = sender2 != null && sender2.mIsHost
            if (isHost) {
                return privilegedTypes
            }
            return audienceTypes
        }
    }
}
