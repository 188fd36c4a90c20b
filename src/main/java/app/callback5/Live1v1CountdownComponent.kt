/*
 * Drives the 1v1 call room's countdown, the two connected-user avatars and an expandable profile
 * card about the other participant. setHostData is the entry point. It starts or ends the
 * countdown from the room detail, puts the two online users into the left and right avatar slots,
 * and fills the card with region, tags, photos and question answers. Timer ticks pass through
 * timerListener into onTimeUpdate, which renders mm:ss and forwards each value to the
 * RoomEventListener component; at zero it schedules that component's onDetached. Follow changes
 * from AnchorFollowManage update the avatars; the listener is added in onViewCreated and removed
 * in onDetachRoom. Card expansion, title switching on scroll and the scroll area's max height all
 * depend on the hasTags, hasPhotos and hasQuestionnaire flags set while binding.
 */
package app.callback5

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.async.TaskScheduler
import app.listview.CountDownHelper
import app.live.debug.DebugManager
import app.resource.ColorIds
import app.resource.DrawableIds
import app.resource.LiveViewIds
import app.router.BundleRouter
import app.stats2.DensityUtils
import com.obratec.live.R
import com.obratec.live.velralix.fragment.room.components.countdown.ConnectUserRoundView
import com.obratec.live.velralix.model.Live1v1RoomDetail
import com.obratec.live.velralix.model.PhotoInfo
import com.obratec.live.velralix.model.QuestionAnswerInfo
import com.obratec.live.velralix.model.UserInfo
import com.obratec.live.velralix.view.MaxHeightScrollView
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.AnimatedImageLoader
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.host.manager.account.AnchorFollowManage
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveFunctionAction
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter
import com.obratec.ting.android.host.pubsub.velralix.model.UserSession
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.invisible
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo
import com.obratec.ting.android.live.common.view.widget.LiveDefaultSoundWaveView
import com.obratec.ting.android.live.host.components.RoomDataComponent
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger
import login.UserInfoManager

/**
 * Implements the follow-change, view-callback, click and layout-change listeners itself, so this
 * one instance is registered with the avatars, the follow manager and the scroll view.
 */
class Live1v1CountdownComponent : RoomDataComponent<Live1v1RoomDetail>(), AnchorFollowManage.FollowChangeListener,
    ViewCallback, View.OnClickListener, View.OnLayoutChangeListener {

    companion object {
        private val HIGHLIGHT_COLOR = Color.parseColor("#8F44FF")
    }

    private var countdownTextView: TextView? = null

    /**
     * Holds the uid of the right-hand user set in setHostData, despite its name. onFollowChanged
     * matches it to update the right avatar, and onViewAttached follows it when the current user
     * is the host.
     */
    private var anchorUid: Long = 0

    /**
     * Call time in seconds. Zero means no countdown has been started, which lets setHostData start
     * it only once across repeated data updates.
     */
    private var callDuration: Long = 0
    /**
     * Latches true on the first endCountdown, so later calls skip stopping the timer and
     * refreshing the room a second time.
     */
    private var countdownStopped = false

    // 倒计时工具
    private var countdownTimer: CountDownHelper.CountDownTimer2? = null
    /**
     * The left slot shows the anchor and the right slot shows the other user. Both send follow
     * clicks and taps back to this component.
     */
    private var leftUserView: ConnectUserRoundView? = null
    private var rightUserView: ConnectUserRoundView? = null


    /**
     * Runs on each room-detail update. An unlimited duration ends the countdown. Otherwise the
     * countdown starts only while callDuration is still 0, so later updates do not restart it. If
     * the data reports a duration of 0, callDuration stays 0 and the next update starts it again.
     */
    override fun setHostData(data: Live1v1RoomDetail) {
        super.setHostData(data)
        if (data.isDurationUnlimited()) {
            endCountdown()
        } else if (callDuration == 0L) {
            // 倒计时
            callDuration = data.getCallDuration()
            startCountdown(callDuration)
        }

        val list = data.getOnlineUserList()
        // Needs at least two online users, and only the first two entries are read. If list[0] is
        // the anchor it goes left and list[1] goes right; otherwise list[1] goes left and list[0]
        // goes right, whatever list[1].isAnchor says.
        if (list != null && list.size > 1) {
            val anchorIndex = if (list[0].isAnchor) 0 else 1
            val friendIndex = if (list[0].isAnchor) 1 else 0

            val leftUser = LiveUserInfo()
            leftUser.avatar = list[anchorIndex].avatarUrl
            leftUser.isFollowed = list[anchorIndex].isFollowed
            leftUser.nickname = list[anchorIndex].nickname
            leftUser.uid = list[anchorIndex].userId

            val rightUser = LiveUserInfo()
            rightUser.avatar = list[friendIndex].avatarUrl
            rightUser.isFollowed = list[friendIndex].isFollowed
            rightUser.nickname = list[friendIndex].nickname
            rightUser.uid = list[friendIndex].userId

            // Stores the right-hand user's uid in anchorUid. Follow changes and onViewAttached
            // compare against this field.
            anchorUid = list[friendIndex].userId

            bindLeftUser(leftUser, list[anchorIndex].isMuted)
            bindRightUser(rightUser, list[friendIndex].isMuted)

            // The card describes the other participant. If the current user is the right-hand
            // user, the left user's info is shown; otherwise the right user's info is shown.
            bindUserCard(if (UserInfoManager.getUid2() == anchorUid) list[anchorIndex] else list[friendIndex])
            // The blurred heart is revealed only after both users have been bound.
            heartBlurIv?.showView()
        }
    }

    /**
     * Stops the countdown at most once and is used when the duration is unlimited. It swaps the
     * time text for the heart image and asks the RoomEventListener component to refresh.
     */
    fun endCountdown() {
        if (countdownStopped) {
            return
        }
        countdownStopped = true
        countdownTimer?.stop()
        countdownTimer = null
        countdownTextView?.gone()
        heartIv?.showView()
        getComponent(RoomEventListener::class.java)?.onRefresh()
    }

    /**
     * Unregisters the follow listener added in onViewCreated and stops the timer. INVISIBLE hides
     * the component but keeps its layout space. It also closes any open photo preview.
     */
    override fun onDetachRoom() {
        super.onDetachRoom()
        AnchorFollowManage.getInstance().removeListener(this)
        getComponentView()?.invisible()
        countdownTimer?.stop()
        dismissPreviewFragment()

    }

    /**
     * Like onDetachRoom, but GONE frees the card's space and the blurred heart is hidden too. The
     * follow listener stays registered.
     */
    fun hideCard() {
        getComponentView()?.gone()
        heartBlurIv?.gone()
        countdownTimer?.stop()
        dismissPreviewFragment()
    }

    /**
     * True only while a timer exists and reports more than zero remaining. endCountdown sets the
     * timer to null, so after it this returns false.
     */
    fun isCountdownRunning(): Boolean {
        if (countdownTimer != null && countdownTimer?.remaining()!! > 0) {
            return true
        }
        return false
    }


    /**
     * Binds every view reference used by the binding methods. Any ?.-guarded view call made before
     * this has nothing to act on.
     */
    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        countdownTextView = findViewById(LiveViewIds.live_1v1_user_connect_countdown_time) as TextView?
        heartIv = findViewById(LiveViewIds.live_1v1_heart_extended_iv) as ImageView?
        heartBlurIv = findViewById(LiveViewIds.live_1v1_blur_heart_iv) as ImageView?
        heartStaticIv = findViewById(LiveViewIds.live_1v1_heart_beat_iv) as ImageView?
        cardArrowIv = findViewById(LiveViewIds.live_1v1_user_card_arrow_iv) as ImageView?
        cardTitleView = findViewById(LiveViewIds.live_1v1_user_card_title_tv) as TextView?
        cardInfoLayout = findViewById(LiveViewIds.live_1v1_user_card_info) as LinearLayout?
        cardInfoRegionView = findViewById(LiveViewIds.live_1v1_user_card_region_tv) as TextView?
        cardTagsContainer = findViewById(LiveViewIds.live_1v1_user_card_tags_container) as LinearLayout?
        photosScrollView = findViewById(LiveViewIds.live_1v1_user_card_photos_scroll) as HorizontalScrollView?
        cardPhotosContainer = findViewById(LiveViewIds.live_1v1_user_card_photos_container) as LinearLayout?
        userInfoScrollView = findViewById(LiveViewIds.live_1v1_room_user_info_sv) as MaxHeightScrollView?
        userInfoContainer = findViewById(LiveViewIds.live_1v1_room_user_info_sv_ll) as LinearLayout?
        labelTitleView = findViewById(LiveViewIds.live_1v1_user_label_title_tv) as TextView?
        labelListLayout = findViewById(LiveViewIds.live_1v1_user_label_list_ll) as LinearLayout?
        userInfoScrollView?.setMaxHeight(DensityUtils.dp2px(BaseApplication.mAppInstance, 350))
        // Layout changes of the scroll view reach onLayoutChange, which recomputes the max height
        // from the view's on-screen position. The 350dp cap set just above is only the starting
        // limit.
        userInfoScrollView?.addOnLayoutChangeListener(this)
        // Scrolling the user-info area switches the card title between the profile and
        // questionnaire titles through updateCardTitle.
        userInfoScrollView?.setOnScrollChangeListener { _, _, scrollY, _, _ -> updateCardTitle(scrollY) }
        // The starting 4dp bottom padding matches the expanded, no-answers state that bindUserCard
        // and toggleCardExpanded also compute.
        cardInfoLayout?.setPadding(0, 0, 0, DensityUtils.dp2px(BaseApplication.mAppInstance, 4))

        // Card title click to expand/collapse
        val titleLayout = findViewById(LiveViewIds.live_1v1_user_card_title_row) as LinearLayout?
        titleLayout?.setOnClickListener { toggleCardExpanded() }

        leftUserView = findViewById(LiveViewIds.live_1v1_connect_user_left) as ConnectUserRoundView?
        rightUserView = findViewById(LiveViewIds.live_1v1_connect_user_right) as ConnectUserRoundView?
        rightUserView?.soundColor = LiveDefaultSoundWaveView.WaveColor.BLUE_1V1
        leftUserView?.followClickListener = this
        rightUserView?.followClickListener = this
        // Tapping an avatar goes to onClick, which reports that user to the RoomEventListener
        // component unless it is the current user.
        leftUserView?.setOnClickListener(this)
        rightUserView?.setOnClickListener(this)
        // Balanced by removeListener in onDetachRoom.
        AnchorFollowManage.getInstance().addListener(this)

        // 心跳动图
        val res = activityContext?.resources
        // The callback checks canUpdateUi again, so a decoded drawable arriving after the UI is
        // torn down is dropped instead of set and started.
        AnimatedImageLoader.decodeResource(res, DrawableIds.live_ic_heart_beat) {
            // 不允许更新UI时直接返回
            if (!canUpdateUi()) {
                return@decodeResource
            }
            heartStaticIv?.setImageDrawable(it)
            it.start()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Follows the other party. If the current user is the host, the target is anchorUid, skipped
     * when the detail says the audience is already followed. Otherwise the target is hostUid,
     * skipped when the anchor is already followed. A click trace is recorded first.
     * FollowResultCallback discards the result, so the avatars change only through
     * onFollowChanged.
     */
    override fun onViewAttached(view: View) {
        val aUid = if (hostUid == UserInfoManager.getUid2()) {
            if (liveDetail?.isFollowAudience() == true) {
                return
            }
            anchorUid
        } else {
            if (liveDetail?.isFollowAnchor() == true) {
                return
            }
            hostUid
        }

        ZalviDorManager.TraceBuilder().click(100044).createTrace()
        AnchorFollowManage.followAnchor(
            activity,
            aUid,
            false,
            21,
            0,
            FollowResultCallback(),
            false
        )
    }

    /**
     * Creates a new timer and shows the full time at once through onTimeUpdate. The first tick is
     * triggered one second later on the main thread, and the timer delivers its ticks to
     * timerListener.
     */
    fun startCountdown(time: Long) {
        callDuration = time
        countdownTimer = CountDownHelper.CountDownTimer2()
        countdownTimer?.setListener(timerListener)?.setDuration(time)
        onTimeUpdate(time)
        TaskScheduler.postMainDelayed({
            countdownTimer?.tick()
        }, 1000)
    }

    /**
     * Forwards each tick's remaining seconds to onTimeUpdate.
     */
    private val timerListener = object : CountDownHelper.TickListener {
        override fun onTick(offsetTimeSecond: Long) {
            onTimeUpdate(offsetTimeSecond)
        }
    }

    /**
     * Formats zero-padded minutes and seconds, e.g. 125 gives 2 minutes and 5 seconds, so "02:05".
     * Minutes are not capped, so 6000 gives "100:00".
     */
    fun formatSeconds(second: Long): String {
        val mins = second / 60
        val seconds = second % 60
        return "${if (mins < 10) "0$mins" else "$mins"}${if (seconds < 10) ":0" else ":"}${seconds}"
    }

    /**
     * Renders the value and forwards it to RoomEventListener. At zero or below it waits one
     * second, forces the text to 00:00 and calls that component's onDetached. Each call at or
     * below zero schedules its own delayed onDetached.
     */
    fun onTimeUpdate(time: Long) {
        val timeStr: String = formatSeconds(time)
        Logger.d("TAG_1v1CountDownComponent", "onTimeUpdate time $time  remain $timeStr")
        countdownTextView?.setText(timeStr)
        notifyTimeUpdate(time)
        if (time <= 0) {
            TaskScheduler.postMainDelayed({
                countdownTextView?.setText("00:00")
                getComponent(RoomEventListener::class.java)?.onDetached()
            }, 1000)
        }
    }

    /**
     * Looks up the RoomEventListener component on every call; if none is found, nothing happens.
     */
    private fun notifyTimeUpdate(time: Long) {
        getComponent(RoomEventListener::class.java)?.onTimeUpdate(time)
    }

    /**
     * Shows the avatar and mute state. For the current user's own slot it calls showFollow and
     * skips both the follow state and the exposure trace. The trace is recorded only for a user
     * who is not yet followed.
     */
    fun bindLeftUser(
        leftUserInfo: LiveUserInfo,
        isMute: Boolean
    ) {
        leftUserView?.bindUserInfo(leftUserInfo)
        leftUserView?.setMute(isMute)
        if (leftUserInfo.uid == UserInfoManager.getUid2()) {
            leftUserView?.showFollow()
            return
        }
        leftUserView?.setFollowState(leftUserInfo.isFollowed)
        if (!leftUserInfo.isFollowed) {
            ZalviDorManager.TraceBuilder().setMetaId(100045).setServiceId("exposure")
                .createTrace()
        }
    }

    /**
     * Applies the same rules as bindLeftUser to the right-hand slot.
     */
    fun bindRightUser(
        rightUserInfo: LiveUserInfo,
        isMute: Boolean
    ) {
        rightUserView?.bindUserInfo(rightUserInfo)
        rightUserView?.setMute(isMute)
        if (rightUserInfo.uid == UserInfoManager.getUid2()) {
            rightUserView?.showFollow()
            return
        }
        rightUserView?.setFollowState(rightUserInfo.isFollowed)
        if (!rightUserInfo.isFollowed) {
            ZalviDorManager.TraceBuilder().setMetaId(100045).setServiceId("exposure")
                .createTrace()
        }
    }


    fun setLeftMute(isMute: Boolean) {
        leftUserView?.setMute(isMute)
    }

    fun setRightMute(isMute: Boolean) {
        rightUserView?.setMute(isMute)
    }

    /**
     * Sends a volume level to the left wave if the uid belongs to an anchor in the online list,
     * and otherwise to the right wave. Uids not in the list are ignored.
     */
    fun updateUserLevel(uid: Long, level: Int) {
        val type = liveDetail?.getOnlineUserList()?.find { it.userId == uid } ?: return
        if (type.isAnchor) {
            leftUserView?.updateSoundWave(level)
        } else {
            rightUserView?.updateSoundWave(level)
        }
    }

    /**
     * Uses the same routing for the current user. It returns early when the local uid is not
     * positive or is not in the online list.
     */
    fun updateSelfLevel(level: Int) {

        val uid = UserInfoManager.getUid2().takeIf { it > 0 } ?: return
        val type = liveDetail?.getOnlineUserList()?.find { it.userId == uid } ?: return
        if (type.isAnchor) {
            leftUserView?.updateSoundWave(level)
        } else {
            rightUserView?.updateSoundWave(level)
        }
    }


    /**
     * Matches uid against hostUid for the left avatar and against anchorUid for the right one. It
     * also writes the new state into the online list, so later reads of liveDetail see it. Other
     * uids are ignored.
     */
    override fun onFollowChanged(uid: Long, isFollowed: Boolean) {
        if (uid == hostUid) {
            leftUserView?.setFollowState(isFollowed)
            liveDetail?.getOnlineUserList()?.find { it.userId == uid }?.isFollowed = isFollowed
        } else if (uid == anchorUid) {
            rightUserView?.setFollowState(isFollowed)
            liveDetail?.getOnlineUserList()?.find { it.userId == uid }?.isFollowed = isFollowed
        }
    }

    /**
     * Only taps on a ConnectUserRoundView with bound info count, and taps on the current user's
     * own avatar are ignored.
     */
    override fun onClick(v: View?) {
        val targetUser = (v as? ConnectUserRoundView)?.info ?: return
        val uid = targetUser.uid
        val currentUid = UserInfoManager.getUid2()
        if (uid == currentUid) {
            return
        }
        getComponent(RoomEventListener::class.java)?.onUserChanged(uid)
    }

    /**
     * Looks each session's user up in the online list: anchors get the left mute state and
     * everyone else the right one. Unknown sessions are skipped, and nothing happens with fewer
     * than two online users. If several sessions map to the same side, the last one wins.
     */
    fun applyMuteStates(userSessions: List<UserSession>) {
        val onlineUserList = liveDetail?.getOnlineUserList() ?: return
        if (onlineUserList.size < 2) {
            return
        }
        for (session in userSessions) {
            val item1 = onlineUserList.find { it.userId == session.userId }
            if (item1 == null) {
                continue
            }
            if (item1.isAnchor) {
                setLeftMute(session.mute)
            } else {
                setRightMute(session.mute)
            }
        }
    }

    /**
     * Looks up a DialogFragment by this tag in the child fragment manager, which is the same
     * manager showPhotos passes to the media preview. Any exception is only logged.
     */
    private fun dismissPreviewFragment() {
        try {
            val fragment = childFragmentManager?.findFragmentByTag("LiveMediaPreviewFragment")
            if (fragment is DialogFragment) {
                fragment.dismiss()
            }
        } catch (e: Exception) {
            Logger.e("TAG_1v1CountDownComponent", "dismiss preview fragment error: ${e.message}")
        }
    }

    /** 达人卡片标题文本 */
    private var cardTitleView: TextView? = null

    /** 达人卡片地区标签 */
    private var cardInfoRegionView: TextView? = null

    /** 爱好标签容器 */
    private var cardTagsContainer: LinearLayout? = null

    /** 相册横向滚动区域 */
    private var photosScrollView: HorizontalScrollView? = null

    /** 相册容器 */
    private var cardPhotosContainer: LinearLayout? = null

    /** 卡片展开/收起箭头图标 */
    private var cardArrowIv: ImageView? = null

    /** 答题标题 */
    private var labelTitleView: TextView? = null

    /** 答题列表容器 */
    private var labelListLayout: LinearLayout? = null

    /** 卡片展开/收起状态，true 表示展开 */
    private var cardExpanded: Boolean = true

    /** 是否有标签、相册和答题 */
    private var hasTags = false
    /**
     * Both flags are set during bindUserCard; hasQuestionnaire is also set inside
     * showQuestionAnswers.
     */
    private var hasPhotos = false
    private var hasQuestionnaire = false

    /** 资料区标题，在 bindUserCard 中赋值 */
    private var profileTitle = "TA的资料"
    /**
     * Used when the card has only answers, or when it is scrolled past the answers heading.
     */
    private var questionnaireTitle = "TA的缘分测试"
    /**
     * Holds the title text while the card is collapsed, so toggleCardExpanded can restore it on
     * expand.
     */
    private var savedTitleText: String? = null
    private var userInfoScrollView: MaxHeightScrollView? = null
    private var userInfoContainer: LinearLayout? = null
    private var heartStaticIv: ImageView? = null
    private var heartBlurIv: ImageView? = null
    private var heartIv: ImageView? = null
    private var cardInfoLayout: LinearLayout? = null

    /**
     * Fills region, tags, photos and answers. From the sections that exist it then decides whether
     * the info layout shows, which title it gets and how tall the scroll area may grow. Debug
     * group flags can inject sample photos or answers when the real data is empty.
     */
    fun bindUserCard(uiData: UserInfo) {
        // 地区
        if (TextUtils.isEmpty(uiData.region)) {
            cardInfoRegionView?.gone()
        } else {
            cardInfoRegionView?.text = uiData.region
            cardInfoRegionView?.showView()
        }

        // 标签
        val tags: List<String> = uiData.tags
        showCardTags(tags)
        // The tags row counts as present when either a region or tags exist, e.g. a region with no
        // tags still shows the row.
        hasTags = !(TextUtils.isEmpty(uiData.region) && tags.isEmpty())
        if (!hasTags) {
            cardTagsContainer?.gone()
        } else {
            // Follows the current collapse state, so rebinding while collapsed keeps the row
            // hidden.
            cardTagsContainer?.visibility = if (cardExpanded) View.VISIBLE else View.GONE
        }


        // 相册
        hasPhotos = !uiData.photoAlbumUrls.isEmpty()
        // When there are no real photos and the debug flag is on, five sample photos are shown
        // instead and hasPhotos is forced to true.
        if (!hasPhotos && DebugManager.isEnabledInGroup("mock1v1相册", "1v1")) {
            hasPhotos = true
            val testPhotoAlbum = mutableListOf<PhotoInfo>()
            testPhotoAlbum.add(
                PhotoInfo(
                    "https://images.example/sample/photo.jpg",
                    "https://images.example/sample/photo.jpg",
                    "https://images.example/sample/photo.jpg",
                    "https://images.example/sample/photo.jpg"
                )
            )
            testPhotoAlbum.add(
                PhotoInfo(
                    "https://images.example/sample/photo.jpg",
                    "https://images.example/sample/photo.jpg",
                    "https://images.example/sample/photo.jpg",
                    "https://images.example/sample/photo.jpg"
                )
            )
            testPhotoAlbum.add(
                PhotoInfo(
                    "https://images.example/sample/photo.jpg",
                    "https://images.example/sample/photo.jpg",
                    "https://images.example/sample/photo.jpg",
                    "https://images.example/sample/photo.jpg"
                )
            )
            testPhotoAlbum.add(
                PhotoInfo(
                    "https://images.example/sample/photo.jpg",
                    "https://images.example/sample/photo.jpg",
                    "https://images.example/sample/photo.jpg",
                    "https://images.example/sample/photo.jpg"
                )
            )
            testPhotoAlbum.add(
                PhotoInfo(
                    "https://images.example/sample/photo.jpg",
                    "https://images.example/sample/photo.jpg",
                    "https://images.example/sample/photo.jpg",
                    "https://images.example/sample/photo.jpg"
                )
            )
            showPhotos(testPhotoAlbum)
        } else {
            showPhotos(uiData.photoAlbumUrls)
        }

        // The debug flag swaps in sample answers only when the real list is null or empty.
        if (DebugManager.isEnabledInGroup("mock1v1答题展示", "1v1")){
            if (uiData.questionnaireAnswers.isNullOrEmpty()){
                hasQuestionnaire = true
                val list = mockQuestionAnswers()
                showQuestionAnswers(list)
            }else{
                showQuestionAnswers(uiData.questionnaireAnswers)
            }
        }else{
            showQuestionAnswers(uiData.questionnaireAnswers)
        }

        // With no region, tags, photos or answers, the whole info layout is hidden and the title
        // and height steps are skipped.
        val hasProfile = uiData.tags.isNotEmpty() || !TextUtils.isEmpty(uiData.region)
        val hasLabels = hasProfile || hasPhotos || hasQuestionnaire
        if (!hasLabels) {
            cardInfoLayout?.gone()
            return
        }
        cardInfoLayout?.showView()

        // Examples: answers plus photos give the general profile title; answers alone give the
        // questionnaire title; tags or region with no photos give the tags title; photos alone
        // give the album title.
        profileTitle = when {
            hasQuestionnaire && (hasProfile || hasPhotos) -> "TA的资料"
            hasQuestionnaire -> questionnaireTitle
            hasProfile && hasPhotos -> "TA的资料"
            hasProfile -> "TA的标签"
            hasPhotos -> "TA的相册"
            else -> "TA的资料"
        }
        // With only answers, the card title already names the questionnaire, so the separate
        // answers heading is hidden.
        if (hasQuestionnaire && !hasProfile && !hasPhotos) labelTitleView?.gone()
        cardTitleView?.text = profileTitle
        // Posting twice defers the measurement by two turns of the message queue, so the scroll
        // view has its laid-out position. The max height becomes screen height minus the view's
        // top on screen minus 140dp, e.g. 2400 - 900 - 420 = 1080 px at 3x density.
        if (hasQuestionnaire) {
            labelListLayout?.post {
                labelListLayout?.post {
                    var l: IntArray = intArrayOf(0, 0)
                    userInfoScrollView?.getLocationOnScreen(l)
                    val h = DensityUtils.getScreenHeight(activityContext)
                    val max = h - l[1] - DensityUtils.dp2px(BaseApplication.mAppInstance, 140)
                    Logger.d("mc_test", "l[0] ${l[0]} , max ${max}  height ${h}")
                    userInfoScrollView?.setMaxHeight(max)
                }
            }
        }
        // Bottom padding is 4dp only when expanded with no answers, the same rule
        // toggleCardExpanded applies.
        cardInfoLayout?.setPadding(
            0,
            0,
            0,
            if (cardExpanded && !hasQuestionnaire) DensityUtils.dp2px(BaseApplication.mAppInstance, 4) else 0
        )
    }


    /**
     * 显示爱好标签——直接将 TextView 添加到 cardTagsContainer。
     * 先移除旧标签视图（保留索引0的子视图），然后添加新标签。
     * 每个标签使用 velralix_bg_tag 背景，带水平内边距，右侧留 4dp 间距。
     */
    private fun showCardTags(tags: List<String>) {
        Logger.d("TAG_1v1CountDownComponent", "showCardTags $tags")
        // 移除旧标签视图（跳过索引0）
        val childCount = cardTagsContainer?.childCount ?: 0
        // Example: with 4 children, 3 views are removed starting at index 1, leaving only the
        // first child.
        if (childCount > 1) {
            cardTagsContainer?.removeViews(1, childCount - 1)
        }

        if (tags.isNotEmpty()) {
            // 计算标签高度、水平内边距和间距
            val paddingVer = DensityUtils.dp2px(BaseApplication.mAppInstance, 20)
            val paddingHor = DensityUtils.dp2px(BaseApplication.mAppInstance, 8)
            val marginEnd = DensityUtils.dp2px(BaseApplication.mAppInstance, 4)
            // 逐个添加新标签——每个标签是一个 TextView
            for (tagText in tags) {
                // Tags are built with the top activity as their context, unlike the component
                // view's context used for answers and photos.
                val tagView = TextView(BaseApplication.getTopActivity())
                tagView.text = tagText
                tagView.setBackgroundResource(DrawableIds.velralix_bg_tag)
                tagView.setTextColor(ContextCompat.getColor(tagView.context, ColorIds.host_white))
                tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                tagView.gravity = Gravity.CENTER
                tagView.maxLines = 1
                tagView.ellipsize = TextUtils.TruncateAt.END
                tagView.setPadding(paddingHor, 0, paddingHor, 0)

                val lp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    paddingVer
                )
                lp.marginEnd = marginEnd
                cardTagsContainer?.addView(tagView, lp)
            }
        }
    }

    /**
     * 显示问答列表——通过 labelListLayout 直接将 live_1v1_room_label_item_layout 视图
     * 添加到 LinearLayout。
     * 先移除旧视图，然后添加新视图。
     * 每个问答项对应一个 live_1v1_room_label_item_layout.xml 布局。
     * 问题标题格式："Q{n}："，答案标题格式："A{n}："，内容显示在各自的内容视图中。
     *
     * @param answers 问答数据列表，如果为 null 或空则隐藏整个答题区域（labelTitleView + labelListLayout）
     */
    private fun showQuestionAnswers(answers: List<QuestionAnswerInfo>?) {
        // 移除所有旧的问答行视图
        labelListLayout?.removeAllViews()

        // Null or empty input hides both the heading and the list, and returns without changing
        // hasQuestionnaire.
        if (answers.isNullOrEmpty()) {
            labelListLayout?.gone()
            labelTitleView?.gone()
            return
        }
        hasQuestionnaire = answers.isNotEmpty()
        if (hasQuestionnaire){
            labelTitleView?.showView()
            labelListLayout?.showView()
        } else {
            labelTitleView?.gone()
            labelListLayout?.gone()
            return
        }

        // 只显示有效数据（至少有问题或答案之一不为空）
        val validAnswers = answers.filter {
            !TextUtils.isEmpty(it.questionName) || !TextUtils.isEmpty(it.answerText)
        }

        // 逐个添加问答项布局
        validAnswers.forEachIndexed { index, info ->
            val number = index + 1
            // 加载问答项布局文件
            val context = getComponentView()?.context ?: return@forEachIndexed
            // Inflated with the list as parent but not attached, so the item gets proper layout
            // params and is added explicitly below. If the component view has no context, that
            // entry is skipped.
            val labelItemView = LayoutInflater.from(context)
                .inflate(
                    R.layout.live_1v1_room_label_item_layout,
                    labelListLayout,
                    false
                )

            // 设置问题标题 "Q{n}："
            labelItemView.findViewById<TextView>(LiveViewIds.live_1v1_label_question_title)?.text = "Q${number}："

            // 设置问题内容
            labelItemView.findViewById<TextView>(LiveViewIds.live_1v1_label_question_content)?.text =
                info.questionName ?: ""

            // 设置答案标题 "A{n}："
            labelItemView.findViewById<TextView>(LiveViewIds.live_1v1_label_answer_title)?.text = "A${number}："

            // 设置答案内容
            labelItemView.findViewById<TextView>(LiveViewIds.live_1v1_label_answer_content)?.text =
                info.answerText ?: ""

            // Numbering uses the index in the filtered list, so blank entries leave no gap: if
            // only entries 1 and 3 are valid, they show as Q1/A1 and Q2/A2.
            labelListLayout?.addView(labelItemView)
        }

        // 重新初始化滚动位置
        userInfoScrollView?.scrollTo(0, 0)
        // Resetting to the top and recomputing the title keeps the title matched to the new scroll
        // position.
        updateCardTitle(0)
    }


    /**
     * Sample answers, used only behind the debug flag in bindUserCard.
     */
    private fun mockQuestionAnswers(): List<QuestionAnswerInfo> {
        return mutableListOf(
            QuestionAnswerInfo(
                1,
                "你想找什么类型的人？温柔善良、有共同话题、能互相理解的人，希望我们可以一起看电影、旅行，分享生活里的点滴",
                1,
                "温柔善良、"
            ),
            QuestionAnswerInfo(
                2,
                "你平时的兴趣爱好是什么？喜欢听音乐、看悬疑电影，周末会去爬山或者在家里研究新菜谱。",
                2,
                "喜欢听音乐、"
            ),
            QuestionAnswerInfo(
                3,
                "你理想中的第一次约会是什么样的？找一个安静的咖啡馆聊聊天，或者一起去逛展，慢慢了解彼此。",
                3,
                "找一个安静"
            ),
            QuestionAnswerInfo(
                4,
                "你对未来的规划是什么？希望能遇到对的人，一起把日子过得有滋有味，工作生活平衡，健康开心最重要",
                4,
                "希望能遇到"
            )

        )


    }


    /** 点击标题行 → 切换展开/收起状态 */
    private fun toggleCardExpanded() {
        // 收起时保存当前标题文本，展开时恢复
        if (cardExpanded) {
            // On collapse, a questionnaire title showing because of scrolling is saved and
            // replaced with profileTitle. On expand the saved text is restored, matching the
            // scroll position that reappears.
            if (hasQuestionnaire && cardTitleView?.text?.toString() != profileTitle) {
                savedTitleText = cardTitleView?.text.toString()
                cardTitleView?.text = profileTitle
            }
        } else {
            if (!savedTitleText.isNullOrEmpty()) {
                cardTitleView?.text = savedTitleText
                savedTitleText = null
            }
        }
        cardExpanded = !cardExpanded

        // 箭头旋转动画
        cardArrowIv?.animate()?.rotation(if (cardExpanded) 0f else 180f)?.start()

        // 展开/收起内容区域
        cardTagsContainer?.visibility = if (cardExpanded && hasTags) View.VISIBLE else View.GONE
        // The scroll area holding the answers hides whenever the card is collapsed, whatever the
        // content flags say.
        photosScrollView?.visibility = if (cardExpanded && hasPhotos) View.VISIBLE else View.GONE
        userInfoScrollView?.visibility = if (cardExpanded) View.VISIBLE else View.GONE
        val bottomPadding =
            if (cardExpanded && !hasQuestionnaire) DensityUtils.dp2px(BaseApplication.mAppInstance, 4) else 0
        // Keeps the other paddings and changes only the bottom: 4dp when expanded without answers,
        // otherwise 0.
        cardInfoLayout?.setPadding(
            cardInfoLayout?.paddingLeft ?: 0,
            cardInfoLayout?.paddingTop ?: 0,
            cardInfoLayout?.paddingRight ?: 0,
            bottomPadding
        )
    }


    /**
     * Without answers the title is fixed. With answers but no tags, region or photos, it is the
     * questionnaire title. Otherwise it switches once scrollY reaches the bottom of the answers
     * heading, e.g. a heading top of 300 px and height of 60 px switches from scrollY 360.
     */
    @SuppressLint("SetTextI18n")
    private fun updateCardTitle(scrollY: Int) {
        if (!hasQuestionnaire) {
            cardTitleView?.text = profileTitle
            return
        }
        if (!hasTags && !hasPhotos) {
            cardTitleView?.text = questionnaireTitle
            return
        }
        val threshold = (labelTitleView?.top ?: 0) + (labelTitleView?.measuredHeight ?: 0)
        cardTitleView?.text = if (scrollY >= threshold) questionnaireTitle else profileTitle
    }

    /**
     * Rebuilds the photo strip with square thumbnails a third of (screen width minus 72dp), e.g.
     * 1080 px at 3x gives (1080 - 216) / 3 = 288 px. Preview items are built from every photo,
     * while thumbnails skip entries with an empty middle URL, so each tap passes its index in the
     * full list.
     */
    private fun showPhotos(photos: List<PhotoInfo>) {
        cardPhotosContainer?.removeAllViews()
        if (photos.isEmpty()) {
            photosScrollView?.gone()
            return
        }
        photosScrollView?.showView()
        val preWidth = DensityUtils.getScreenWidth(activityContext) - DensityUtils.dp2px(getActivityContext(),72f)
        val itemWidth = preWidth.div(3)
        val padding = DensityUtils.dp2px(BaseApplication.mAppInstance, 8)
        val padding2 = DensityUtils.dp2px(BaseApplication.mAppInstance, 4)
        val context = getComponentView()?.context ?: return
        val previewPhotos = ArrayList<ILiveFunctionAction.MediaPreviewItem>()
        photos.forEachIndexed { index, photo ->
            val bigPhoto = ILiveFunctionAction.MediaPreviewItem(1, photo.originalPhoto, photo.smallPhoto)
            previewPhotos.add(bigPhoto)
        }
        photos.forEachIndexed { index, photo ->
            val urlWithToken = photo.middlePhoto
            if (TextUtils.isEmpty(urlWithToken)) return@forEachIndexed
            val imgView = RoundImageView(context)
            imgView.setCornerRadius(padding)
            imgView.setRoundBackground(true)
            imgView.scaleType = ImageView.ScaleType.CENTER_CROP
            val lp = LinearLayout.LayoutParams(itemWidth, itemWidth)

            // Items get 4dp between them, 16dp after the last and 16dp before the first, so a
            // single photo gets 16dp on both sides.
            if (index < photos.size -1) {
                lp.rightMargin = padding2
            }else if(index == photos.size - 1){
                lp.rightMargin = DensityUtils.dp2px(context, 16f)
            }
            if (index == 0){
                lp.leftMargin = DensityUtils.dp2px(context, 16f)
            }

            imgView.layoutParams = lp

            ImageManager.getInstance(context).displayImageDefault(imgView, urlWithToken, 0)

            // Opens the preview through the live action router at this photo's index in
            // previewPhotos. Router or preview exceptions are only logged.
            imgView.setOnClickListener {
                if (previewPhotos.isNotEmpty()) {
                    try {
                        val actionRouter = BundleRouter.getActionRouter<LiveActionRouter>("live")
                        val functionAction = actionRouter?.getFunctionAction()
                        functionAction?.previewMedia(
                            childFragmentManager,
                            previewPhotos,
                            index,
                            false,
                            null
                        )
                    } catch (e: Exception) {
                        Logger.e("TAG_1v1CountDownComponent", "previewMedia error: ${e.message}")
                    }
                }
            }
            cardPhotosContainer?.addView(imgView)
        }
    }

    /**
     * When the scroll view moves vertically or changes height, the allowed height is recomputed as
     * screen height minus its top on screen minus 140dp. After the container is measured, a taller
     * container pins the scroll view's height to that max, and the max height is applied in either
     * case.
     */
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        Logger.d("mc_sy_test", "onLayoutChange oldTop ${oldTop}  top ${top}  bottom ${bottom}  oldBottom ${oldBottom}")
        // Changes to only the width or horizontal position are ignored.
        if (oldTop != top || oldBottom != bottom) {
            var l: IntArray = intArrayOf(0, 0)
            userInfoScrollView?.getLocationOnScreen(l)
            val h = DensityUtils.getScreenHeight(activityContext)
            val max = h - l[1] - DensityUtils.dp2px(BaseApplication.mAppInstance, 140)
            Logger.d("mc_sy_test", "l[1] ${l[1]} , max ${max}  height ${h}  ll h ${userInfoContainer?.measuredHeight}")
            userInfoContainer?.post {
                userInfoContainer?.let {
                    if (it.measuredHeight > max) {
                        userInfoScrollView?.layoutParams?.height = max
                    }
                    userInfoScrollView?.setMaxHeight(max)
                }
            }

        }
    }
}
