/*
 * Drives the top header of a course video live room: anchor avatar and name, follow and fans-club
 * state, online and hot counts, the scrolling title, the notice hint, the close and minimize
 * buttons and the more-live strip. onViewCreated runs initView, which assigns the lateinit
 * mHostHeaderView, so header calls must come after it. Once the view is inflated, setHostData runs
 * refreshRoomInfo, the fans grade refresh and startJointUpdate. Chat-room messages and follow
 * callbacks update the fans club and follow fields of roomData, then push them to the header
 * through updateFansState. onDetachRoom removes what onAttachRoom and initView register.
 */
package live.course.header

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import app.async.TaskScheduler
import app.callbacks.ChangeListener
import app.chat.link.LiveTocLinks
import app.live.ids.LiveDrawableIds
import app.live.ids.LiveViewIds
import app.live.player2.LiveVideoPlayerManager
import app.live.position.LiveViewPositionManager
import app.live.timeshift.TimeShiftControl
import app.navigation.LiveUrlUtils
import app.playback3.PlaySourceGuard
import callback.ResultCallback
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import app.support2.MainThreadRunner
import app.ui.util.ViewUtils
import app.util3.TingDataStore
import live.course.CourseLiveRoom
import live.player.component.VideoPlayerControl
import live.setting.LiveSettingManager
import login.UserInfoManager
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.manager.account.AnchorFollowManage
import com.obratec.ting.android.live.common.lib.entity.ILiveRoomDetail
import com.obratec.ting.android.live.common.lib.entity.LiveFansClubStatusModel
import com.obratec.ting.android.live.common.lib.entity.LiveMoreLiveNotifyMsg
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.lib.manager.RoomInfoManager
import com.obratec.ting.android.live.common.lib.utils.DateTimeUtil
import com.obratec.ting.android.live.common.lib.utils.GsonUtils
import com.obratec.ting.android.live.common.lib.utils.NumberFormatter
import com.obratec.ting.android.live.common.lib.utils.ScreenUtil
import com.obratec.ting.android.live.common.view.more.LiveMoreLiveView
import com.obratec.ting.android.live.common.view.widget.MarqueeNewTextView
import com.obratec.ting.android.live.host.components.RoomComponentContract
import com.obratec.ting.android.live.host.fragment.morelive.MoreLiveDialogFragment
import com.obratec.ting.android.live.host.view.header.LiveVideoAnchorHeaderView
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatFansIntimacyMsg
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomOnlineUserListMsg
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonFansGroupMsg
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonLiveVideoInfoChangeMessage
import com.obratec.ting.android.live.video.R
import com.obratec.ting.android.live.video.data.model.CourseRoomDetail
import com.obratec.ting.android.live.video.data.request.CommonRequestForIxbeVex
import com.obratec.ting.android.live.video.fragment.dialog.IxbeVexJointDialogFragment
import com.obratec.ting.android.live.video.fragment.dialog.PlaySpeedDialogFragment
import com.obratec.ting.android.live.video.view.header.VideoLiveRoomStatusView
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger
import java.util.Locale

/**
 * Serves as the LiveRoomView for the header, as the click listener for each header button it
 * wires, and as a global follow-change listener while attached. Many entry points call
 * prepareAnimPlay first and return early when canUpdateUi is false.
 */
class VideoLiveHeaderComponent : CourseLiveRoom(), LiveRoomView,
    View.OnClickListener, AnchorFollowManage.FollowChangeListener {
    /**
     * The more-live strip; its visibility depends on orientation, on the host blacklist checked by
     * isHostInHiddenList and on the current playback speed.
     */
    private var moreLiveView: LiveMoreLiveView? = null
    /**
     * The last content the strip reported through onContentChanged; onClick4 routes its iting
     * scheme and onMoreLiveClick uses it to preselect a tab.
     */
    private var moreLiveNotifyMsg: LiveMoreLiveNotifyMsg? = null
    private var roomStatusView: VideoLiveRoomStatusView? = null
    //人气值是否需要停止更新
    @Volatile
    private var onlineFreeze = false
    @Volatile
    private var isFristFreeze = true
    private var headerAllLayout: RelativeLayout? = null
    /**
     * Assigned in initView; touching it before onViewCreated has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mHostHeaderView: LiveVideoAnchorHeaderView
    private var headerThirdView: View?= null
    private var statusBarSpace: View? = null
    private var titleText: MarqueeNewTextView? = null
    private var commentContainer: ViewGroup? = null
    private var commentIcon: ImageView? = null
    private var noticeIcon: ImageView? = null
    private var closeRoomBtn: View? = null
    /**
     * The right-hand close button used in portrait; closeRoomBtn is the one shown in landscape.
     */
    private var closeTelroRexBtn: View? = null
    private var miniRoomBtn: View? = null
    private var noticeNewText: TextView? = null
    private var fmNumbText: TextView? = null
    /**
     * Both notice animations are created lazily, reused across notices, and cancelled and dropped
     * in onDetachRoom.
     */
    private var noticeFadeInAnim: AlphaAnimation? = null
    private var noticeFadeOutAnim: AlphaAnimation? = null
    private var mPlaySpeedFragment: PlaySpeedDialogFragment? = null
    /**
     * Fans-club pop text computed in refreshFollowButton and handed to the joint dialog when it
     * opens.
     */
    private var mFansText = ""
    /**
     * The dialog from the latest openJointDialog call; follow callbacks, fans-club taps and
     * orientation changes act on it.
     */
    private var jointDialog: IxbeVexJointDialogFragment? = null

    /**
     * Set in onViewCreated. followHost and refreshFollowButton return early while it is null, and
     * in the status-9 branch updatePlayBackButton then leaves the minimize button as it is.
     */
    private var hostFragment: BaseFragment2?=null

    //5秒后发送亲密度IM消息
    private val sendIntimacyMsgTask = Runnable { sendFansIntimacyImMsg() }

    companion object {
        /**
         * The key under which headerAllLayout is registered with LiveViewPositionManager;
         * onDetachRoom unregisters it with the same key and view.
         */
        private const val TYPE_FULL_HEADER = "type_full_header"
    }

    /**
     * Resolves header views from the inflated layout and wires their click listeners. It runs once
     * from onViewCreated, so the fields found here stay null until then.
     */
    private fun initView() {
        statusBarSpace = findViewById(LiveViewIds.live_status_bar_space)
        headerThirdView = findViewById(LiveViewIds.ixbevex_header_third)
        headerAllLayout = findViewById<RelativeLayout>(LiveViewIds.live_room_header_all)
        // This registration is paired with the unregister call in onDetachRoom.
        LiveViewPositionManager.getInstance()
            .registerLayoutListener(TYPE_FULL_HEADER, headerAllLayout)
        // The !! makes a layout without this view fail here rather than at a later call.
        mHostHeaderView = findViewById<LiveVideoAnchorHeaderView>(LiveViewIds.live_header_owner_icon_layout)!!
        mHostHeaderView.setClickListeners(this)

        closeRoomBtn = findViewById(LiveViewIds.live_btn_close_room)
        closeTelroRexBtn = findViewById(LiveViewIds.live_btn_close_room_right)
        closeRoomBtn?.setOnClickListener(this)
        closeTelroRexBtn?.setOnClickListener(this)
        //初始化时先按竖屏状态显示关闭按钮，由onOrientationChanged2再修正
        closeRoomBtn?.visibility = View.GONE
        closeTelroRexBtn?.visibility = View.VISIBLE

        roomStatusView = findViewById<VideoLiveRoomStatusView>(LiveViewIds.live_room_status)

        noticeIcon = findViewById<ImageView>(LiveViewIds.live_video_header_notice_iv)
        noticeNewText = findViewById<TextView>(LiveViewIds.live_video_header_notice_new_tv)
        noticeIcon?.setOnClickListener(this)
        noticeNewText?.setOnClickListener(this)

        moreLiveView = findViewById<LiveMoreLiveView>(LiveViewIds.live_more_live_ll)
        // onClick4 routes the stored notify message's iting scheme when it has one; otherwise it
        // opens the more-live dialog at position 0 with no recommendation.
        moreLiveView?.setEventListener(object : LiveMoreLiveView.MoreLiveListener {
            override fun onClick4() {
                if (moreLiveNotifyMsg != null && !TextUtils.isEmpty(moreLiveNotifyMsg?.iting)) {
                    LiveUrlUtils.routeScheme(moreLiveNotifyMsg?.iting)
                    return
                }
                openMoreLiveDialog(0, false, null)
            }

            // The strip may update only after more than 5000 ms of playback. A duration of 5000
            // returns false and 5001 returns true; a missing roomCore returns false.
            override fun canUpdate(): Boolean {
                if (roomCore == null) {
                    return false
                }
                return roomCore!!.getPlayDuration() > 5000
            }

            override fun onContentChanged(content: LiveMoreLiveNotifyMsg?) {
                this@VideoLiveHeaderComponent.moreLiveNotifyMsg = content
            }
        })

        //ALbum ID
        fmNumbText = findViewById<TextView>(LiveViewIds.live_tv_fm_id)
        titleText = findViewById<MarqueeNewTextView>(LiveViewIds.live_video_header_title_tv)
        miniRoomBtn = findViewById(LiveViewIds.live_btn_mini_room)
        miniRoomBtn?.setOnClickListener(this)

    }

    /**
     * Acts only when the changed anchor is this room's host. An unfollow also cancels a pending
     * joinPopAnimTask, so the join prompt is not armed afterwards.
     */
    override fun onFollowChanged(anchorUid: Long, follow: Boolean) {
        if (roomData != null && roomData?.hostUid == anchorUid) {
            roomData?.isFollowed = follow
            if (!follow) {
                TaskScheduler.removeMain(joinPopAnimTask)
            }
            refreshFollowState()
        }
    }

    /**
     * Forwards to setHeaderVisibility; when the header is hidden, the second flag keeps the right
     * close button visible.
     */
    override fun setChatVisibility(isHeaderShow: Boolean, hideExcludeClose: Boolean) {
        setHeaderVisibility(isHeaderShow, hideExcludeClose)
    }

    override fun onClick(v: View) {
        // ClickDebouncer drops rapid repeat taps before any handling happens.
        if (!ClickDebouncer.getInstance().onClick(v)){
            return
        }

        val component = getComponent(CourseRoomComponent::class.java)

        // The course component is told about every header tap, before the id dispatch below.
        component?.onHeaderClick()
        val id = v.id
        if (id == LiveViewIds.liveaudi_header_owner_icon || id == LiveViewIds.liveaudi_anchor_name_tv){
            // With an active joint anchor (set by updateJointHeader) and a fragment manager, an
            // avatar or name tap opens the joint dialog. Otherwise it traces the click and opens
            // the host's room.
            if (childFragmentManager != null && togetherAnchorInfo != null){
                openJointDialog()
            } else {
                ZalviDorManager.TraceBuilder()
                    .click(16329)
                    .put("currPage", "videoLive")
                    .put("videoLiveType", "1")
                    .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                    .createTrace()
                openAnchorRoom(getHostUid())
            }
        } else if (id == LiveViewIds.live_follow_tv){
            traceClickItem("关注")
            if (roomData == null) return
            // A logged-out user gets the login screen with type 19, and no follow is attempted on
            // this tap.
            if (!UserInfoManager.isLoggedIn()) {
                UserInfoManager.loginWithType(
                    activityContext,
                    19
                )
                return
            }
            followHost(roomData)
        } else if (id == LiveViewIds.ixbevex_anchor_joint_look_tv || id == LiveViewIds.drabevan_header_owner_joint_icon) {
            openJointDialog()

        } else if (id == LiveViewIds.live_btn_mini_room){
            onMiniRoomClick()
        } else if (id == LiveViewIds.live_btn_close_room || id == LiveViewIds.live_btn_close_room_right){
            onCloseRoomClick()
        } else if (id == LiveViewIds.live_video_header_notice_new_tv || id == LiveViewIds.live_video_header_notice_iv) {
            //点击公告
            onRoomReset()
            // The tap itself calls onRoomReset above; the trace records whether the new-notice
            // hint was visible at the moment of the tap.
            ZalviDorManager.TraceBuilder()
                .setMetaId(16669)
                .setServiceId("click")
                .put("moduleType",if (noticeNewText?.visibility == View.VISIBLE) "新公告提示" else "公告按钮")
                .put("currPage", "videoLive")
                .put("currModule", "videoLive")
                .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                .putAll(LiveRoomInfoManager.getInstance().requestHeaders).createTrace()
        } else if (id == LiveViewIds.live_course_iv_comment) {
            ZalviDorManager.TraceBuilder()
                .click(45919)
                .put("currPage","videoLive")
                .put("videoLiveType", "1")
                .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                .createTrace()
            if (component != null){
                // isHidden holds the state before the toggle, so a list that was hidden, and is
                // now shown, gets the open icon.
                val isHidden = component.isChatHidden()
                component.setChatHidden(!isHidden)

                if (commentIcon != null){
                    if (isHidden){
                        commentIcon?.setImageResource(LiveDrawableIds.ixbevex_ic_comment_open)
                    } else {
                        commentIcon?.setImageResource(LiveDrawableIds.ixbevex_ic_comment_close)
                    }
                }
            }
        } else if (id == LiveViewIds.live_video_fans_fl || id == LiveViewIds.live_rl_fans_grade){
            traceClickItem("粉丝团")
            component?.showFansClub()
            // headerType 9 is the value updateJointHeader sets while a joint anchor is active; in
            // that state, opening the fans club also closes the joint dialog.
            if (mHostHeaderView.headerType == 9){
                dismissJointDialog()
            }
        }
    }

    /**
     * Dismisses only while UI updates are allowed and the dialog reports showsDialog.
     */
    private fun dismissJointDialog(){
        if (!canUpdateUi()) return

        if (jointDialog != null && jointDialog?.showsDialog == true){
            jointDialog?.dismiss()
        }
    }

    /**
     * A shared click trace for header items, tagged with the item name and the current live type.
     */
    private fun traceClickItem(itemName: String){
        ZalviDorManager.TraceBuilder()
            .click(16322)
            .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
            .put("videoLiveType","" + LiveRoomInfoManager.getInstance().liveType)
            .put("currPage","videoLive")
            .put("Item",itemName)
            .createTrace()
    }

    override fun onUiModeChanged(uiMode: Int) {
        super.onUiModeChanged(uiMode)
        // Deferred with runAfterInflate because headerAllLayout is looked up in initView.
        runAfterInflate { updateHeaderLayoutParams(uiMode) }
    }

    /**
     * Modes 1 and 2 share normalHeaderParams and mode 3 uses fullHeaderParams; any other mode
     * leaves the layout untouched. Each params object is built once and reused.
     */
    private fun updateHeaderLayoutParams(mode: Int) {
        if (headerAllLayout == null) {
            return
        }
        when (mode) {
            1, 2 -> {
                if (normalHeaderParams == null) {
                    normalHeaderParams = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    normalHeaderParams!!.leftMargin =
                        DensityUtils.dp2px(activityContext, 12f)
                    // The top margin clears the status bar. At density 3 with a 72 px status bar,
                    // 5 dp gives 15 + 72 = 87 px.
                    normalHeaderParams?.topMargin = (DensityUtils.dp2px(activityContext, 5f)
                            + DensityUtils.getStatusBarHeight(activityContext))
                    normalHeaderParams?.bottomMargin =
                        DensityUtils.dp2px(activityContext, 5f)
                }
                headerAllLayout?.setLayoutParams(normalHeaderParams)
            }

            3 -> {
                if (fullHeaderParams == null) {
                    fullHeaderParams = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    fullHeaderParams!!.leftMargin =
                        DensityUtils.dp2px(activityContext, 20f)
                    // Full mode offsets only the left and top edges by 20 dp, with no status-bar
                    // term and no bottom margin.
                    fullHeaderParams?.topMargin = (DensityUtils.dp2px(activityContext, 20f)
                            )
                }
                headerAllLayout?.setLayoutParams(fullHeaderParams)
            }
        }
    }

    /**
     * Type 3 sets the fans club code to 0. Any other type sets it to 1, and type 1 also marks the
     * club active; both changes apply only when club info exists. Only types 1 and 2 show the
     * banner.
     */
    override fun onFansGroupMsg(msg: CommonFansGroupMsg?) {
        if (msg == null){
            return
        }
        prepareAnimPlay()
        val headerView = mHostHeaderView
        // This check comes after prepareAnimPlay, so that call runs even when there is no room
        // data.
        if (roomData == null) return

        if (msg.type == 3){
            //主动退出
            if (roomData?.roomFansClubVo != null){
                roomData?.roomFansClubVo?.code = 0
            }
            // The literal 0 is passed instead of getFansClubCode, which reads chat user info
            // before roomData and could still report the old code.
            roomData?.let { headerView.updateFansState(it.isFollowed,0, false, isFansClubActive())}

        } else {
            //加入/升级
            if (roomData?.roomFansClubVo != null){
                roomData?.roomFansClubVo?.code = 1
                if (msg.type == 1){
                    roomData?.roomFansClubVo?.isActive = true
                }
            }

            if (msg.type == 1){
                // The grade refresh is handed to showFansUpgrade as its callback; the opening path
                // also starts the intimacy addition there.
                headerView.showFansUpgrade(R.string.livecomm_congratulations_on_opening_fan_club) { refreshFansGradeAfterOpen(msg) }
            } else if (msg.type == 2){
                headerView.showFansUpgrade(R.string.livecomm_congratulations_on_your_fan_club_upgrade) { refreshFansGradeAfterUpgrade(msg) }
            }
        }
    }

    /**
     * Shows the intimacy multiplier only when club info exists, additionTimes is above 0, the code
     * is 1 and now is before additionEndAt. For example, additionTimes 1.5 with code 1 and a
     * future end starts the countdown, while code 0 or a past end only logs.
     */
    private fun showFansIntimacyAddition(){
        //判断未加入粉丝团，或者 亲密度活动已过期, 不展示粉丝亲密度
        val fansClubInfo = roomData?.roomFansClubVo
        if (fansClubInfo == null || fansClubInfo.additionTimes <= 0.0){
            return
        }
        if (fansClubInfo.code != 1 || System.currentTimeMillis() >= fansClubInfo.additionEndAt){
            Logger.i("LiveFansIntimacy","判断未加入粉丝团，或者 亲密度活动已过期")
            return
        }
        // The IM task is posted 5000 ms later on each call. Repeated posts still send at most one
        // message per room per day, because sendFansIntimacyImMsg checks a stored flag.
        mHostHeaderView.startFansIntimacy(fansClubInfo.additionTimes,fansClubInfo.additionEndAt,roomBizType,false)
        //5秒后在发IM消息提示用户
        TaskScheduler.postMainDelayed(sendIntimacyMsgTask,5000)
    }

    /**
     * Runs from the delayed sendIntimacyMsgTask, which onDetachRoom cancels.
     */
    private fun sendFansIntimacyImMsg(){
        val clubInfo = roomData?.roomFansClubVo
        if (clubInfo == null){
            Logger.i("LiveFansIntimacy", "RoomFansClubVo is null, unable to process intimacy message.")
            return
        }
        val today = DateTimeUtil.formatDate(System.currentTimeMillis())
        // There is one flag per room per day: the key joins a fixed prefix, roomId and today's
        // formatted date. Tomorrow's key differs, so the message may go out again then.
        val tag = "key_fans_intimacy_im_tag" + roomId + today
        //如果这个房间今天已经发过IM消息了 那么不用发了
        val isFirstSend = !TingDataStore.getInstance(activityContext).getBooleanWithDefault(tag, false)
        if (isFirstSend){
            // The flag is written before the message is built, so an exception below still counts
            // as sent for today.
            TingDataStore.getInstance(activityContext).putBoolean(tag, true)
            // Errors while formatting or showing the message are logged and do not propagate.
            try {
                val msgContent = "粉丝团亲密度已开启" + NumberFormatter.formatNumber(clubInfo.additionTimes) + "倍加成，有效期至" + DateTimeUtil.formatDateMinute(clubInfo.additionEndAt)
                val component = getComponentOrNull(CourseRoomComponent::class.java)
                component?.showMessage(msgContent)
            } catch (throwable: Exception){
                Logger.e("LiveFansIntimacy", "Error sending fans intimacy message", throwable)
            }
        } else {
            Logger.i("LiveFansIntimacy", "今天已经发送过IM消息，不发送")
        }
    }

    /**
     * Copies the host's identity plus fans club info and follow state; openJointDialog and
     * updateJointHeader use it for the host side.
     */
    private fun toLiveUserInfo(hostData: CourseRoomDetail): LiveUserInfo{
        val userInfo = LiveUserInfo()
        userInfo.uid = hostData.hostUid
        userInfo.nickname = hostData.nickname
        userInfo.avatar = hostData.anchorAvatar
        userInfo.fansClubInfo = hostData.roomFansClubVo
        userInfo.isFollowed = hostData.isFollowed
        return userInfo
    }

    /**
     * Copies only uid, name and avatar, so the joint anchor's LiveUserInfo carries no follow or
     * fans club data.
     */
    private fun toAnchorUserInfo(anchor: CourseRoomDetail.AnchorTogetherForms): LiveUserInfo{
        val userInfo = LiveUserInfo()
        userInfo.uid = anchor.anchorUid
        userInfo.nickname = anchor.anchorName
        userInfo.avatar = anchor.anchorAvatar
        return userInfo
    }

    /**
     * Runs as the banner callback for type 1. Unlike the upgrade path, it also starts the intimacy
     * addition and its delayed IM message.
     */
    private fun refreshFansGradeAfterOpen(msg: CommonFansGroupMsg) {
        if (!canUpdateUi() || roomData == null) return

        //5秒后 发送IM消息
        showFansIntimacyAddition()
        mHostHeaderView.setChildFansGrade(msg.grade.toString())
        roomData?.let { mHostHeaderView.updateFansState(it.isFollowed, getFansClubCode(), false, isFansClubActive()) }
    }

    /**
     * The same grade and state refresh as after opening, without the intimacy step.
     */
    private fun refreshFansGradeAfterUpgrade(msg: CommonFansGroupMsg) {
        if (!canUpdateUi() || roomData == null) return
        mHostHeaderView.setChildFansGrade(msg.grade.toString())
        roomData?.let { mHostHeaderView.updateFansState(it.isFollowed, getFansClubCode(), false, isFansClubActive()) }
    }

    /**
     * Paired with removeListener in onDetachRoom.
     */
    override fun onAttachRoom() {
        super.onAttachRoom()
        AnchorFollowManage.getInstance().addListener(this)
    }

    /**
     * Tears down the follow listener, the pending intimacy IM task, the layout registration, the
     * strip listener and the notice animations. The joint anchor is cleared before super runs.
     */
    override fun onDetachRoom() {
        AnchorFollowManage.getInstance().removeListener(this)
        TaskScheduler.removeMain(sendIntimacyMsgTask)
        LiveViewPositionManager.getInstance()
            .unregisterLayoutListener(TYPE_FULL_HEADER, headerAllLayout)
        moreLiveView?.setEventListener(null)
        noticeFadeInAnim?.cancel()
        noticeFadeInAnim = null

        noticeFadeOutAnim?.cancel()
        noticeFadeOutAnim = null

        togetherAnchorInfo = null
        super.onDetachRoom()
    }

    /**
     * Does nothing without hostFragment or when the host is already followed; otherwise
     * checkAndFollow runs with the host uid and the room info JSON. Success stores the result and
     * calls onFollowStateChanged. An error re-syncs the button through refreshFollowState. Both
     * are skipped once UI updates are disallowed.
     */
    private fun followHost(hostData: ILiveRoomDetail?) {
        if (hostFragment != null) {
            if (hostData != null && hostData.isFollowed) return
            val contextJson = RoomInfoManager.getInstance().toJson()
            if (hostData != null) {
                AnchorFollowManage.checkAndFollow(hostFragment?.activity, hostData.hostUid, false, 21, 1, contextJson,object : ResultCallback<Boolean> {
                    override fun onSuccess(status: Boolean?) {
                        if (canUpdateUi() && status != null) {
                            hostData.isFollowed = status
                            this@VideoLiveHeaderComponent.onFollowStateChanged(status)
                        }
                    }

                    override fun onError(code: Int, message: String) {
                        if (!canUpdateUi()) {
                            return
                        }
                        refreshFollowState()
                    }
                }, true, false)
            }
        }
    }

    /**
     * Only a successful follow arms follow-ok listeners: on the joint dialog when it is visible,
     * and on the header, where showHeaderFollowAnim decides the fans join step.
     */
    fun onFollowStateChanged(status: Boolean) {
        prepareAnimPlay()
        if (status) {
            if (jointDialog != null && jointDialog?.isVisible == true){
                jointDialog?.setFollowOkListener { handleJointFollow() }
            }
            val headerView = mHostHeaderView
            headerView.setFollowOkListener { showHeaderFollowAnim(headerView) }
        }
    }

    /**
     * A logged-out user sees the default follow view. The follow button is hidden when there is no
     * room data, for the host in their own room, and under headerType 9. The join animation is
     * offered only when shouldShowJoinAnim allows it, and its listener records the time it was
     * shown.
     */
    fun refreshFollowState() {
        prepareAnimPlay()
        if (!canUpdateUi()) {
            return
        }
        val loggedIn = UserInfoManager.isLoggedIn()
        if (!loggedIn) {
            mHostHeaderView.showFollowView()
            return
        }
        val roomData = roomData
        val loginInfoModel = UserInfoManager.getCurrentInstance().awaitLoginInfo()
        if (roomData == null) {
            mHostHeaderView.setFollowVisibility(View.GONE)
            return
        } else if (loginInfoModel != null && loginInfoModel.uid == getHostUid()) {
            mHostHeaderView.setFollowVisibility(View.GONE)
            return
        }
        if (mHostHeaderView.headerType == 9) {
            mHostHeaderView.setFollowVisibility(View.GONE)
        } else {
            mHostHeaderView.setFollowVisibility(View.VISIBLE)
        }
        // The same flag goes to updateFansState in both branches; the listener is attached only
        // when it is true.
        val pref = shouldShowJoinAnim()
        if (pref) {
            mHostHeaderView.setFollowJoinListener(ChangeListener {
                recordJoinAnimShown()
            })
            mHostHeaderView.updateFansState(roomData.isFollowed, getFansClubCode(),pref, isFansClubActive())
        } else {
            mHostHeaderView.updateFansState(roomData.isFollowed, getFansClubCode(),pref, isFansClubActive())
        }
        //未关注时更新关注按钮状态
        if (!roomData.isFollowed) {
            // An unfollowed room also resets the follow button.
            mHostHeaderView.updateFollowState(false, getFansClubCode(),isFansClubActive())
        }
    }

    /**
     * True only when the host is followed and isAnchorFans is false, which happens only for fans
     * club code 0.
     */
    private fun isFollowedAndNotFans(): Boolean{
        if (roomData == null) return false
        return roomData?.isFollowed == true && !isAnchorFans()
    }

    /**
     * Prefers the chat user's fans info, then roomData. With neither, or with null info, it
     * returns true, so no join prompt appears. Only code 0 yields false; 1, 2 and any other code
     * count as a fan.
     */
    private fun isAnchorFans(): Boolean{
        val fansInfo = if (getChatUserInfo() != null) {
            getChatUserInfo()?.fansClubInfo
        } else if (roomData != null) {
            roomData?.roomFansClubVo
        } else {
            return true
        }

        if (fansInfo == null){
            return true
        }

        return when(fansInfo.code){
            //没加入
            0 -> {
                Logger.i("VideoLiveHeaderComponent", "isAnchorFans：TYPE_UNJOIN    不是粉丝团成员")
                false
            }
            //加入
            1 -> {
                Logger.i("VideoLiveHeaderComponent", "isAnchorFans：TYPE_JOINED    是粉丝团成员")
                true
            }
            2 -> true
            else -> {
                Logger.i("VideoLiveHeaderComponent", "isAnchorFans：TYPE_UNOPEN    没开通粉丝团")
                true
            }
        }
    }

    /**
     * Binds the header as type 7, along with the follow button, live status, counts and FM id, all
     * from roomData. It stops early when UI updates are disallowed or there is no room data.
     */
    private fun refreshRoomInfo() {
        if (!canUpdateUi()) {
            return
        }
        val roomData = roomData ?: return

        roomStatusView?.setHeaderIcon(roomData.hotScoreIconPath)

        mHostHeaderView.setHeaderType(7)
        mHostHeaderView.bindAnchor(roomData.anchorName, roomData.anchorAvatar, roomData.hostUid)
        //关注逻辑
        refreshFollowButton()
        val status = roomData.status
        updateLiveStatus(status)
        val onLineCount: Long = roomData.onlineCount.toLong()
        //如果没有热度图标,则显示参与人数
        val hot: Long = if (TextUtils.isEmpty(roomData.hotScoreIconPath)) {
            // Without a hot icon the second count is participateCount, otherwise it is hotScore.
            // An empty icon path with participateCount 120 passes 120.
            roomData.participateCount.toLong()
        } else {
            roomData.hotScore
        }
        //人气显示
        updateOnlineCount(onLineCount,hot)
        //ALbum ID
        val albumId = roomData.fmId
        val fmNumbText = fmNumbText
        // An fmId of 8 shows "FM 8"; 0 or a negative id hides the label.
        if (albumId > 0 && fmNumbText != null) {
            fmNumbText.visibility = View.VISIBLE
            fmNumbText.text = String.format(Locale.getDefault(), "FM %d", albumId)
        } else {
            fmNumbText?.visibility = View.GONE
        }
    }

    /**
     * Returns the portrait close button.
     */
    private fun getCloseRightView(): View? {
        prepareAnimPlay()
        return closeTelroRexBtn
    }

    /**
     * The show path needs roomData and only turns views on: the notice icon only with a
     * description, the status view only for status 9, and the strip only in portrait for a
     * non-blacklisted host. The hide path turns everything off and makes the title INVISIBLE, so
     * it keeps its space. hideExcludeClose then brings back the right close button.
     */
    private fun setHeaderVisibility(isHeaderShow: Boolean, hideExcludeClose: Boolean) {
        prepareAnimPlay()
        if (isHeaderShow && roomData != null) {
            ViewUtils.setVisibilityAll(View.VISIBLE, mHostHeaderView,titleText)
            if (!TextUtils.isEmpty(roomData?.description)) {
                ViewUtils.setVisibilityAll(View.VISIBLE, noticeIcon)
            }
            if (isLandscape) {
                //横屏模式下  评论区/关闭按钮 显示
                ViewUtils.setVisibilityAll(View.VISIBLE, commentContainer, closeRoomBtn)
            } else {
                if (!isHostInHiddenList()){
                    ViewUtils.setVisibilityAll(View.VISIBLE,moreLiveView)
                }
                ViewUtils.setVisibilityAll(View.VISIBLE,getCloseRightView())
            }
            if (roomData != null && roomData!!.status == 9) {
                ViewUtils.setVisibilityAll(View.VISIBLE, roomStatusView)
            }
            updatePlayBackButton()
        } else {
            ViewUtils.setVisibilityAll(View.GONE,
                mHostHeaderView, noticeIcon, getCloseRightView(), moreLiveView,
                roomStatusView,commentContainer,closeRoomBtn,miniRoomBtn)
            ViewUtils.setVisibilityAll(View.INVISIBLE, titleText)
            if (hideExcludeClose) {
                ViewUtils.setVisibilityAll(View.VISIBLE,getCloseRightView())
            }
        }
        roomStatusView?.setHeaderShow(isHeaderShow)
    }

    /**
     * The minimize button shows only in portrait, when no playback with a path exists, at status
     * 9, with the minimize entry enabled and when PlaySourceGuard accepts the play source. A
     * missing component or hostFragment leaves it unchanged.
     */
    private fun updatePlayBackButton() {
        prepareAnimPlay()
        if (roomData == null) return
        if (isLandscape){
            ViewUtils.setVisibilityAll(View.GONE,miniRoomBtn)
            return
        }

        if (roomData?.hasPlayBack() == true && !TextUtils.isEmpty(roomData?.playBackPath)) {
            ViewUtils.setVisibilityAll(View.GONE,miniRoomBtn)
        } else {
            if (roomData?.status == 9 && LiveSettingManager.isMinimizeEntryEnabled()) {
                val component = getComponent(CourseRoomComponent::class.java)
                if (component != null && hostFragment != null){
                    ViewUtils.setVisibilityAll(
                        if (PlaySourceGuard.canShowPlayer(component.getPlaySource(), hostFragment?.activity))
                            View.VISIBLE
                        else
                            View.GONE,
                        miniRoomBtn
                    )
                }

            } else {
                ViewUtils.setVisibilityAll(View.GONE,miniRoomBtn)
            }
        }
    }

    //在线人数展示逻辑
    private fun updateOnlineCount(onlineCount: Long, hotScore: Long) {
        // Skipped while onlineFreeze is set; updateLiveStatus clears that flag on status 9, and
        // @Volatile makes that write visible across threads.
        prepareAnimPlay()
        if (!onlineFreeze) {
            roomStatusView?.setCounts(onlineCount, hotScore)
        }
    }

    /**
     * 更改直播间状态
     * @param status
     */
    private fun updateLiveStatus(status: Int) {
        // Maps room status to the status view: 1 becomes 3, 5 becomes 2, 9 becomes 0, and any
        // other value becomes 3. For example, status 5 calls setStatus(2).
        prepareAnimPlay()
        if (status == 1) {
            roomStatusView?.setStatus(3)
        } else if (status == 5) {
            roomStatusView?.setStatus(2)
        } else if (status == 9) {
            onlineFreeze = false
            roomStatusView?.setStatus(0)
        } else {
            roomStatusView?.setStatus(3)
        }
    }

    /**
     * Delegates to the course component; it is used for both host taps and joint-anchor taps.
     */
    fun openAnchorRoom(hostUid: Long) {
        val component = getComponent(CourseRoomComponent::class.java)
        component?.setAnchorUid(hostUid)
    }

    /**
     * Resets the title and fits it into a 160 dp budget, shortened when the status view ends
     * within 60 dp of the screen's right edge. A short title gets exactly its text width. A longer
     * one is clamped and scrolls with a 5000 ms marquee, ellipsized at the end once the marquee
     * starts.
     */
    private fun showRoomTitle(msg: String) {
        prepareAnimPlay()
        val titleView = titleText ?: return
        //房间标题 单行文本滚动
        titleView.reset()
        titleView.setTextStr(msg)
        var width = DensityUtils.dp2px(titleView.context, 160f)
        val statusView = roomStatusView
        if (statusView != null && statusView.visibility == View.VISIBLE) {
            // At density 3 the budget is 480 px and the threshold 180 px. A 1080 px screen with
            // the status view ending at 960 leaves 120 px, so 60 px is cut and the width becomes
            // 420.
            val rightView = ScreenUtil.getScreenWidth() - statusView.right
            val min =
                if (rightView < DensityUtils.dp2px(titleView.context, 60f)) DensityUtils.dp2px(
                    titleView.context,
                    60f
                ) - rightView else 0
            width = width - min
        }
        titleView.setViewSize(width, titleView.measuredHeight)

        val layoutParams = titleView.layoutParams as ViewGroup.LayoutParams
        if (titleView.textWidth <= width) {
            layoutParams.width = titleView.textWidth
        } else {
            layoutParams.width = width
            titleView.startMarquee(5 * 1000)
            titleView.setICallback(object : MarqueeNewTextView.MarqueeCallback {
                override fun onStart() {
                    titleText?.setMyEllipsize(TextUtils.TruncateAt.END)
                }

                override fun onFinish() {
                }

                override fun onIdle() {
                }
            })
        }
        titleView.layoutParams = layoutParams
    }

    /**
     * Fades the new-notice hint out over 200 ms and sets it to GONE when the animation ends; the
     * listener is reattached on each call.
     */
    private fun startNoticeFadeOut() {
        if (noticeFadeOutAnim == null) {
            noticeFadeOutAnim = AlphaAnimation(1f, 0f)
            //透明转换时间为 200ms
            noticeFadeOutAnim?.duration = 200
            noticeFadeOutAnim?.fillAfter = true
        }
        noticeFadeOutAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                noticeNewText?.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        noticeNewText?.startAnimation(noticeFadeOutAnim)
    }

    /**
     * In landscape the button calls setPlayMode(1) and stays in the room; in portrait it traces
     * the click and exits the room. It does nothing when no course component exists.
     */
    override fun onCloseRoomClick() {
        val component = getComponent(CourseRoomComponent::class.java) ?: return
        if (isLandscape) {
            component.setPlayMode(1)
        } else {
            ZalviDorManager.TraceBuilder()
                .click(16330)
                .put("currPage", "videoLive")
                .put("videoLiveType", "1")
                .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                .createTrace()
            component.exitRoom()
        }
    }

    /**
     * 进入小窗口按钮点击事件
     */
    override fun onMiniRoomClick() {
        // Forwards the minimize tap to the component's onLiveListLoaded.
        if (!canUpdateUi()) {
            return
        }
        val component = getComponent(CourseRoomComponent::class.java)
        component?.onLiveListLoaded()
    }

    //公告内容更新
    override fun showNotice(notice: String?) {
        // The notice icon shows when the room has a description or a topic. A non-empty notice
        // fades the hint in, schedules the fade-out 4000 ms later and sends an exposure trace. An
        // empty notice only updates the icon.
        prepareAnimPlay()
        if (!canUpdateUi()) {
            return
        }
        if (noticeNewText == null || roomData == null) {
            return
        }
        if (noticeIcon != null) {
            noticeIcon?.visibility = if (TextUtils.isEmpty(roomData?.description)) {
                if (TextUtils.isEmpty(roomData?.topic)) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            } else {
                View.VISIBLE
            }
        }
        if (!TextUtils.isEmpty(notice)) {
            //避免重复通知
            if (noticeNewText != null && noticeNewText!!.visibility == View.VISIBLE) {
                // A hint that is already visible is not restarted, so no second fade-out is
                // scheduled.
                return
            }

            //显示新公告提示
            if (noticeFadeInAnim == null) {
                noticeFadeInAnim = AlphaAnimation(0f, 1f)
                //透明转换时间为 200ms
                noticeFadeInAnim?.duration = 200
                noticeFadeInAnim?.fillAfter = true
            }
            noticeNewText?.startAnimation(noticeFadeInAnim)
            noticeNewText?.visibility = View.VISIBLE
            TaskScheduler.postMainDelayed({ startNoticeFadeOut() }, 4000)

            //曝光
            ZalviDorManager.TraceBuilder()
                .setMetaId(16668)
                .setServiceId("exposure")
                .put("currPage", "videoLive")
                .put("currModule", "videoLive")
                .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                .put("isDuplicateView", "2").createTrace()
        }
    }

    override fun onMoreLiveNotify(msg: LiveMoreLiveNotifyMsg?) {
        // Forwards to the strip; moreLiveNotifyMsg changes only when the strip calls
        // onContentChanged.
        moreLiveView?.updateContent2(msg)
    }

    /**
     * 视频信息变化通知
     */
    override fun onVideoInfoChanged(message: CommonLiveVideoInfoChangeMessage?) {
        prepareAnimPlay()
        if (message?.infoBeans == null || message.infoBeans.size <= 0) {
            return
        }
        //类型1为标题
        for (bean in message.infoBeans) {
            // Only the first non-null bean of type 1 is used; later title beans in the same
            // message are ignored.
            if (bean == null || 1 != bean.type) continue
            showRoomTitle(bean.txt)
            return
        }
    }

    override fun onOnlineUserList(onlineUserList: CommonChatRoomOnlineUserListMsg?) {
        prepareAnimPlay()
        if (roomStatusView == null || onlineUserList == null || roomData == null) return
        // Uses the same count rule as refreshRoomInfo, playCnt without a hot icon and hotScore
        // with one, but writes even while onlineFreeze is set.
        roomStatusView?.setCounts(onlineUserList.onlineCount.toLong(),if (TextUtils.isEmpty(
                roomData?.hotScoreIconPath)
        ) onlineUserList.playCnt.toLong() else onlineUserList.hotScore.toLong())
    }

    /**
     * The strip needs portrait, a shown panel and a non-blacklisted host; the layout, header view
     * and comment container simply follow the flag.
     */
    override fun setPanelShown(isShow: Boolean) {
        prepareAnimPlay()
        ViewUtils.setVisibilityAll(
            if (!isLandscape && isShow && !isHostInHiddenList()) View.VISIBLE else View.GONE,
            moreLiveView
        )

        val visibility = if (isShow) View.VISIBLE else View.GONE
        ViewUtils.setVisibilityAll(visibility, headerAllLayout, mHostHeaderView, commentContainer)
    }

    /**
     * 切换直播间数据
     */
    override fun onSwitchRoom2(newRoomId: Long, newArgs: Bundle?) {
        // Clears per-room state: it resets the strip, drops the joint anchor and detaches the
        // offset listener from the time-shift control, so the previous room's JointHeaderUpdater
        // is no longer attached.
        super.onSwitchRoom2(newRoomId, newArgs)
        moreLiveView?.reset()
        togetherAnchorInfo = null
        getJointService()?.setListener(null)
    }

    /**
     * 横竖屏方向变化
     * @param orientation 方向
     * @param isSameOrientation 是否需要改变视图
     */
    override fun onOrientationChanged2(orientation: Int, isSameOrientation: Boolean) {
        // Landscape hides the status-bar spacer, the right close, the strip and the minimize
        // button, shows the left close, sets the comment icon to open and closes the joint dialog.
        // Portrait reverses this and re-runs setPanelShown and updatePlayBackButton. Either way
        // the close margin is updated, chat is unhidden and the speed dialog is dismissed.
        super.onOrientationChanged2(orientation, isSameOrientation)
        prepareAnimPlay()
        //横屏模式下  评论区/关闭按钮 显示
        if (isLandscape) {
            ViewUtils.setVisibilityAll(View.GONE,
                statusBarSpace, getCloseRightView(), moreLiveView, miniRoomBtn)
            ViewUtils.setVisibilityAll(View.VISIBLE, closeRoomBtn)
            //当前为横屏播放时, 默认展开评论区
            commentIcon?.setImageResource(LiveDrawableIds.ixbevex_ic_comment_open)

            dismissJointDialog()
        } else {
            if (!isHostInHiddenList()){
                ViewUtils.setVisibilityAll(View.VISIBLE,moreLiveView)
            }
            ViewUtils.setVisibilityAll(View.GONE,closeRoomBtn)
            ViewUtils.setVisibilityAll(View.VISIBLE,statusBarSpace, getCloseRightView())
            setPanelShown(true)
            updatePlayBackButton()
        }
        updateCloseBtnMargin()
        val component = getComponent(CourseRoomComponent::class.java)
        component?.setChatHidden(false)
        mPlaySpeedFragment?.dismiss()
    }

    /**
     * Uses 10 dp in landscape and 4 dp in portrait. The layout params are edited in place, so the
     * change shows when the button is next laid out.
     */
    private fun updateCloseBtnMargin(){
        prepareAnimPlay()
        val closeRoomBtn = closeRoomBtn ?: return
        val layoutParams = closeRoomBtn.layoutParams as RelativeLayout.LayoutParams
        if (isLandscape) {
            layoutParams.rightMargin = DensityUtils.dp2px(activityContext, 10f)
        } else {
            layoutParams.rightMargin = DensityUtils.dp2px(activityContext, 4f)
        }
    }

    /**
     * Used by the notice tap: it switches the play mode to 1, then routes to the topic URL.
     */
    override fun onRoomReset() {
        if (!canUpdateUi()) {
            return
        }
        val component = getComponent(CourseRoomComponent::class.java)
        component?.setPlayMode(1)
        LiveUrlUtils.routeScheme(LiveTocLinks.getTopicUrl())
    }

    override fun notifyUserInfoChanged(player: LiveUserInfo) {
        super.notifyUserInfoChanged(player)
        prepareAnimPlay()
        val roomData = roomData
        // Does nothing without fans info or room data; otherwise it brings the shown grade, the
        // grade in roomData and the fans state into line.
        if (player.fansClubInfo == null || roomData == null){
            return
        }
        val fansClubInfo = player.fansClubInfo
        if (fansClubInfo != null) {
            val fansGrade = fansClubInfo.fansGrade
            mHostHeaderView.setChildFansGrade(fansGrade.toString())
            roomData.updateFansClubGrade(fansGrade)
        }
        mHostHeaderView.updateFansState(roomData.isFollowed, getFansClubCode(),false, isFansClubActive())
    }

    override fun setPlayType(type: Int) {
        prepareAnimPlay()
    }

    /**
     * A new live id hides the header until setHostData shows it again and stops the intimacy
     * countdown.
     */
    override fun setLiveId(liveId: Long) {
        super.setLiveId(liveId)
        setHeaderVisibility(false, false)
        mHostHeaderView.stopFansIntimacy()
    }

    /**
     * 更新加入的动画时间
     */
    private fun recordJoinAnimShown() {
        // Stores the current millis under the host uid string in a JSON map kept at
        // LIVE_KEY_SHOW_ATTENTION, the map shouldShowJoinAnim reads. It is skipped when the host
        // uid is not positive.
        if (getHostUid() > 0) {
            val key = "LIVE_KEY_SHOW_ATTENTION"
            val showAttentionKey = TingDataStore.getInstance(activityContext).getString(key)
            var paraMap = GsonUtils.parseHashMap(showAttentionKey)
            // A null parse result starts a fresh map.
            if (paraMap == null) {
                paraMap = HashMap()
            }
            paraMap[getHostUid().toString()] = System.currentTimeMillis().toString()
            TingDataStore.getInstance(activityContext)
                .putString(key, GsonUtils.toJson(paraMap))
        }
    }


    /**
     * Allows the join animation at most once per host per calendar day, and only when the host is
     * followed, the viewer is not a fan and the uid is positive. If those checks pass, a stored
     * time from yesterday returns true and one from earlier today returns false.
     */
    private fun shouldShowJoinAnim(): Boolean {
        if (!isFollowedAndNotFans()){
            Logger.i("VideoLiveHeaderComponent", "checkIsNeedJoinFansAnim   没有关注/没有开通粉丝团   不需要展示动画")
            return false
        }
        if (getHostUid() <= 0){
            Logger.i("VideoLiveHeaderComponent", "checkIsNeedJoinFansAnim   anchorUid不合法   不展示动画")
            return false
        }
        val key = "LIVE_KEY_SHOW_ATTENTION"
        val showAttentionKey = TingDataStore.getInstance(activityContext).getString(key)
        var paraMap = if (showAttentionKey != null) {
            GsonUtils.parseHashMap(showAttentionKey)
        } else {
            HashMap()
        }
        if (paraMap == null) {
            paraMap = HashMap()
        }
        // A host with no entry gives an empty string, which counts as never shown.
        val lastJoinTime = paraMap[getHostUid().toString()].orEmpty()
        //今天还没有展示过
        if (lastJoinTime.isEmpty() || !DateTimeUtil.isSameDayMillis(
                lastJoinTime.toLong(),
                System.currentTimeMillis()
            )
        ){
            return true
        }
        Logger.i("VideoLiveHeaderComponent", "checkIsNeedJoinFansAnim   今天已经展示  不需要再展示动画")
        return false
    }

    /**
     * Posted 5000 ms after refreshFollowButton. When it runs it rechecks the UI and fans state,
     * which may have changed during the delay; onFollowChanged removes it on unfollow.
     */
    private val joinPopAnimTask =  object : Runnable {
        override fun run() {
            if (!canUpdateUi()) return
            if (!isFollowedAndNotFans()) {
                Logger.d("fansJoin", "isFollowAndNotFans() = false")
                return
            }
            Logger.d("fansJoin", "startJoinPopAnim")
            // Arms the header's join listener, which records when the join animation was shown.
            mHostHeaderView.setFollowJoinListener(ChangeListener { recordJoinAnimShown() })
        }
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)

        // The cast accepts null, but a fragment of another type throws ClassCastException here.
        hostFragment = fragment as BaseFragment2?
        initView()
        val fragment = fragment
        if (fragment != null) {
            // The observer is bound to the fragment's lifecycle, so it stops with the fragment.
            LiveVideoPlayerManager.getInstance().getSpeedLiveData().observe(fragment,
                object : Observer<Any> {
                override fun onChanged(value: Any) {
                    onScaleChanged((value as Number).toFloat())
                }

                private fun onScaleChanged(scale: Float) {
                    val cView = moreLiveView ?: return
                    if (roomData == null) return

                    // The strip shows only at speed exactly 1f, in portrait, for a non-blacklisted
                    // host; a speed of 1.5 hides it.
                    cView.visibility = if (scale == 1f && !isHostInHiddenList() && !isLandscape) View.VISIBLE else View.GONE
                }
            })
        }
    }

    /**
     * Runs through postFansGradeRefresh and restores the grade only when roomData says the viewer
     * had already joined the club.
     */
    private fun refreshFansGradeInfo() {
        //如果之前进入房间的时候已经是粉丝，那么需要拉一次原有的grade信息
        if (roomData?.roomFansClubVo != null && roomData?.roomFansClubVo?.isJoinFansClub == true) {
            mHostHeaderView.setChildFansGrade(roomData?.roomFansClubVo?.fansGrade.toString())
            roomData?.let { mHostHeaderView.updateFansState(it.isFollowed, getFansClubCode(), false, isFansClubActive()) }
        }
    }

    /**
     * Works like refreshFollowState, but also sets the fans pop text, posts joinPopAnimTask for a
     * followed non-fan and finally tries the intimacy addition. It hides the follow view when
     * there is no room data and for the host in their own room.
     */
    protected fun refreshFollowButton() {
        prepareAnimPlay()
        if (hostFragment == null || !canUpdateUi()) return
        val isLoggedIn = UserInfoManager.isLoggedIn()
        if (!isLoggedIn) {
            //未登录显示默认样式
            mHostHeaderView.showFollowView()
            return
        }
        val hostDetail = roomData
        if (hostDetail == null) {
            mHostHeaderView.setFollowVisibility(View.GONE)
            return
        }

        //如果是主播本人，则隐藏关注
        val loginInfoModel = UserInfoManager.getCurrentInstance().awaitLoginInfo()
        if (loginInfoModel != null && loginInfoModel.uid == getHostUid()) {
            mHostHeaderView.mAnchorFollowView?.visibility = View.GONE
            return
        }

        val fansClubVoBean = hostDetail.roomFansClubVo
        if (fansClubVoBean != null) {
            // On sale, the text combines discountNum with fixed wording; otherwise the follow
            // view's current text is kept, or an empty string when that view is null.
            mFansText = if (fansClubVoBean.isOnSale) {
                "粉团" + fansClubVoBean.discountNum + "折特惠"
            } else {
                mHostHeaderView.mAnchorFollowView?.mFansText ?: ""
            }
            mHostHeaderView.setFansPopText(mFansText)
        }
        mHostHeaderView.setFollowVisibility(View.VISIBLE)
        val isFollowed = hostDetail.isFollowed
        val result = isFollowedAndNotFans()
        if (result){
            // The join prompt is armed only after this delay, and joinPopAnimTask rechecks the
            // state when it runs.
            TaskScheduler.postMainDelayed(joinPopAnimTask, 5000)
            mHostHeaderView.updateFansState(isFollowed,getFansClubCode(),true, isFansClubActive())
        } else {
            mHostHeaderView.updateFansState(isFollowed,getFansClubCode(),false, isFansClubActive())
        }
        showFansIntimacyAddition()
    }

    /**
     * super stores the data, and the rest waits for inflation. refreshRoomInfo binds the header as
     * type 7 before startJointUpdate may switch it to the joint header. The strip visibility is
     * computed twice, and the second pass also hides it in landscape. The title appears 500 ms
     * later, and the header is shown last.
     */
    override fun setHostData(hostData: CourseRoomDetail) {
        super.setHostData(hostData)

        runAfterInflate(object: Runnable{
            override fun run() {
                if (roomData == null) return
                if (noticeIcon != null) {
                    noticeIcon?.visibility = if (TextUtils.isEmpty(
                            roomData?.description
                        )
                    ) {
                        if (TextUtils.isEmpty(roomData?.topic)) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    } else {
                        View.VISIBLE
                    }
                    // The exposure trace is sent only when a description exists, not for rooms
                    // that have only a topic.
                    if (!TextUtils.isEmpty(roomData?.description)) {
                        //曝光
                        ZalviDorManager.TraceBuilder()
                            .setMetaId(16668)
                            .setServiceId("exposure")
                            .put("currPage", "videoLive")
                            .put("currModule", "videoLive")
                            .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                            .put("isDuplicateView", "2").createTrace()
                    }
                }
                refreshRoomInfo()
                updateMoreLiveVisibility()
                postFansGradeRefresh()
                startJointUpdate()
                if (moreLiveView != null) {
                    moreLiveView?.visibility = if (isLandscape || isHostInHiddenList()
                    ) View.GONE else View.VISIBLE
                }

                if (roomStatusView != null){
                    roomStatusView?.setBusinessId(getDefaultCapacity())
                }
                //延迟0.5秒显示房间标题
                TaskScheduler.postMainDelayed({
                    if (roomData != null) {
                        roomData?.roomTitle?.let { showRoomTitle(it) }
                    }
                }, 500)
                setChatVisibility(true, false)
            }
        })
    }

    /**
     * The same reset as setLiveId: the header is hidden and the intimacy countdown is stopped.
     */
    override fun resetView() {
        super.resetView()
        setHeaderVisibility(false,false)
        mHostHeaderView.stopFansIntimacy()
    }

    /**
     * Every status goes to the status view. Status 3 also rebinds the header as type 7, refreshes
     * room info and grade, and detaches the joint offset listener.
     */
    override fun onStatusChanged(status: Int) {
        prepareAnimPlay()
        roomStatusView?.setStatus(status)
        if (status == 3) {
            mHostHeaderView.setHeaderType(7)
            refreshRoomInfo()
            postFansGradeRefresh()
            getJointService()?.setListener(null)
        }
    }

    /**
     * Forces the club to joined at grade 1 in roomData and redraws. getFansClubCode still prefers
     * chat user info, so the shown code may differ from the forced 1.
     */
    override fun clearOverlays() {
        prepareAnimPlay()
        val roomData = roomData
        val fansInfo = roomData?.roomFansClubVo
        if (roomData != null && fansInfo != null) {
            //更新粉丝团信息
            fansInfo.code = 1
            fansInfo.fansGrade = 1
            mHostHeaderView.setChildFansGrade(fansInfo.fansGrade.toString())
            mHostHeaderView.updateFansState(roomData.isFollowed, getFansClubCode(), false, isFansClubActive())
        }
    }

    override fun onResume() {
        super.onResume()
        if (hostFragment != null && isLandscape) {
            // In landscape, immersive sticky full-screen flags are re-applied on every resume.
            hostFragment?.window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }

    override fun isMiniRoomVisible(): Boolean {
        prepareAnimPlay()
        // Reflects the visibility last set by updatePlayBackButton, setHeaderVisibility or an
        // orientation change.
        return miniRoomBtn != null && miniRoomBtn?.visibility == View.VISIBLE
    }

    override fun setChatListHidden(isChatListHide: Boolean) {
        prepareAnimPlay()
        // A hidden list shows the close icon and a visible list shows the open icon.
        commentIcon?.setImageResource(
            if (isChatListHide) LiveDrawableIds.ixbevex_ic_comment_close
            else LiveDrawableIds.ixbevex_ic_comment_open
        )
    }

    /**
     * Inflates the container once with no parent, so the layout root's own layout params are not
     * applied, and wires the comment icon's click. Without a course component the container is
     * returned unchanged; otherwise it and the left close button are made visible.
     */
    override fun getContainerView(): ViewGroup? {
        prepareAnimPlay()
        if (commentContainer == null) {
            val inflater = LayoutInflater.from(activityContext)
            commentContainer = inflater.inflate(
                R.layout.ixbevex_layout_header_top,
                null
            ) as ViewGroup
            commentIcon = commentContainer?.findViewById(LiveViewIds.live_course_iv_comment)
            commentIcon?.setOnClickListener(this)
        }
        getComponent(CourseRoomComponent::class.java) ?: return commentContainer
        ViewUtils.setVisibilityAll(View.VISIBLE,commentContainer, closeRoomBtn)
        return commentContainer
    }

    override fun onFansIntimacy(msg: CommonChatFansIntimacyMsg?) {
        if (msg == null || roomData == null) {
            return
        }
        prepareAnimPlay()
        val fansClubVo = roomData?.roomFansClubVo
        // Intimacy updates apply only with fans club code 1 in roomData.
        if (fansClubVo != null && fansClubVo.code == 1) {
            mHostHeaderView.updateFansIntimacy(msg)
        }
    }

    /**
     * Needs a non-empty joint form list and status 9. The first evaluation uses the wall clock as
     * the offset; after that, JointHeaderUpdater feeds in offsets reported by the time-shift
     * control.
     */
    private fun startJointUpdate() {
        prepareAnimPlay()

        val roomData = roomData
        if (roomData == null || roomData.anchorTogetherForms == null){
            return
        }
        val anchorTogetherForms = roomData.anchorTogetherForms
        if (anchorTogetherForms != null && anchorTogetherForms.isEmpty()){
            return
        }

        if (roomData.status == 9){
            updateJointHeader(roomData, System.currentTimeMillis())
            val offsetListener = JointHeaderUpdater(roomData) { courseRoomDetail, offset -> updateJointHeader(courseRoomDetail, offset) }
            getJointService()?.setListener(offsetListener)
        }
    }

    /**
     * Returns the time-shift control from the video player component's play info, or null when
     * that component is absent.
     */
    private fun getJointService(): TimeShiftControl? {
        val playController = getComponent(VideoPlayerControl::class.java)
        return playController?.getPlayInfo()
    }

    /**
     * Header layout params built lazily by updateHeaderLayoutParams and then reused.
     */
    private var fullHeaderParams: RelativeLayout.LayoutParams? = null
    private var normalHeaderParams: RelativeLayout.LayoutParams? = null

    override fun onMoreLiveClick() {
        val notifyMsg = moreLiveNotifyMsg
        if (notifyMsg != null) {
            // A notify type of 1 opens the attention tab and any other type the recommend tab,
            // with the recommended room and biz type. Without a message the dialog opens with no
            // recommendation.
            val tab = if (notifyMsg.type == 1) MoreLiveDialogFragment.RecTab.TAB_ATTENTION else MoreLiveDialogFragment.RecTab.TAB_RECOMMEND
            openMoreLiveDialog(0, true,
                MoreLiveDialogFragment.RecParam(
                    tab,
                    notifyMsg.recRoomId,
                    notifyMsg.recBizType
                )
            )
        } else {
            openMoreLiveDialog(0, true, null)
        }
    }

    /**
     * Exceptions from the component are logged and swallowed, so a tap cannot propagate them.
     */
    private fun openMoreLiveDialog(pos: Int, fromSlide: Boolean, recParam: MoreLiveDialogFragment.RecParam?) {
        try {
            val component = getComponent(CourseRoomComponent::class.java)
            component?.showMoreLiveDialog(pos, fromSlide, recParam)
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    //联播主播信息
    private var togetherAnchorInfo: LiveUserInfo? = null

    /**
     * Clears togetherAnchorInfo, then scans the joint forms for one with a positive uid whose
     * window strictly contains the offset; if several match, the last one wins. The header type
     * changes only on a transition, so repeated offsets do not rebind views.
     */
    private fun updateJointHeader(hostData: CourseRoomDetail, lastOffset: Long){
        val forms = hostData.anchorTogetherForms
        if (forms == null || forms.isEmpty() || hostData.status != 9){
            return
        }

        togetherAnchorInfo = null
        var hostInfo: LiveUserInfo? = null
        for (form in hostData.anchorTogetherForms) {
            // Both bounds are strict: with forms 0 to 1000 and 1000 to 2000, offset 1000 matches
            // neither form, so the header returns to type 7.
            if (form.anchorUid > 0 && form.startTime < lastOffset && form.endTime > lastOffset){
                hostInfo = toLiveUserInfo(hostData)
                togetherAnchorInfo = toAnchorUserInfo(form)
            }
        }

        val mTogetherInfo = togetherAnchorInfo
        val currentHeaderType = mHostHeaderView.headerType
        if (hostInfo != null && mTogetherInfo != null){
            if (currentHeaderType != 9){
                mHostHeaderView.setHeaderType(9)
                mHostHeaderView.bindAnchorAndJoint(hostInfo,mTogetherInfo)
            }
        } else {
            if (currentHeaderType != 7){
                //切换到normal
                mHostHeaderView.setHeaderType(7)
                mHostHeaderView.bindAnchor(hostData.anchorName,hostData.anchorAvatar,hostData.hostUid)
                // Returning to type 7 rebinds the host and then requests the fans grade refresh.
                postFansGradeRefresh()
            }
        }
    }

    /**
     * Holds the room detail it was created with and passes each offset through MainThreadRunner
     * with itself as the token, so the header update runs on the main thread whatever thread
     * reports the offset.
     */
    class JointHeaderUpdater(private val hostData: CourseRoomDetail, private val updateCourseJointHeader: (CourseRoomDetail, Long) -> Unit) :
        OffsetListener {
        override fun onOffsetChanged(lastOffset: Long) {
            //主线程执行
            MainThreadRunner.runOnMainThread(this) { updateCourseJointHeader(hostData, lastOffset) }
        }
    }

    private fun postFansGradeRefresh() {
        runAfterInflate { refreshFansGradeInfo() }
    }

    /**
     * Only type 1 is handled: it marks the club active and redraws with active set to true.
     */
    override fun onFansClubStatus(model: LiveFansClubStatusModel?) {
        if (model == null || roomData == null){
            return
        }
        prepareAnimPlay()
        if (model.type == 1){
            if (roomData?.roomFansClubVo != null) {
                roomData?.roomFansClubVo?.isActive = true
            }
            roomData?.let { mHostHeaderView.updateFansState(it.isFollowed,getFansClubCode(), false, true) }
        }
    }

    /**
     * Defaults to true when there is no fans club info.
     */
    private fun isFansClubActive(): Boolean{
        return if (roomData != null && roomData?.roomFansClubVo != null){
            roomData?.roomFansClubVo?.isActive == true
        } else {
            true
        }
    }

    /**
     * Chat user info wins over roomData; with neither, the code is 2, which isAnchorFans treats as
     * a fan. For example, no chat info and a roomData code of 0 returns 0.
     */
    private fun getFansClubCode(): Int {
        getChatUserInfo()?.fansClubInfo?.let { return it.code }
        roomData?.roomFansClubVo?.let { return it.code }
        return 2
    }

    override fun setViewVisibility(visibility: Int) {
        prepareAnimPlay()
        // Applies the visibility to headerAllLayout only.
        ViewUtils.setVisibilityAll(visibility, headerAllLayout)
    }

    /**
     * Compares the host uid, as a string, against the blacklist; a non-positive uid leaves the
     * strip as it is. The !! throws if the setting returns null.
     */
    private fun updateMoreLiveVisibility() {
        if (getHostUid() > 0) {
            val blackList = LiveSettingManager.getMoreLiveBlacklist()!!
            if (blackList.contains("" + getHostUid())) {
                moreLiveView?.visibility = View.GONE
                return
            } else {
                moreLiveView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The same blacklist lookup without touching any view; a non-positive uid never counts as
     * hidden.
     */
    private fun isHostInHiddenList(): Boolean{
        if (getHostUid() > 0) {
            val blackList = LiveSettingManager.getMoreLiveBlacklist()!!
            return blackList.contains("" + getHostUid())
        }
        return false
    }

    /**
     * The dialog counterpart of showHeaderFollowAnim. It plays the join animation once per day;
     * otherwise it shows the followed state without it, first clearing any follow animation for a
     * non-fan.
     */
    private fun handleJointFollow() {
        if (shouldShowJoinAnim()) {
            recordJoinAnimShown()
            jointDialog?.setFollowJoinListener { showJointDialogWithAnim() }
        } else {
            if (!isAnchorFans()) {
                jointDialog?.clearFollowAnim()
            }
            jointDialog?.setFollowAnim(true, getFansClubCode(), false, isFansClubActive())
        }
    }

    /**
     * In landscape the play mode is switched first, even if the login check then stops the dialog.
     * Each call builds a new dialog, and a follow from it sends a joint follow request with the
     * current live id and that uid.
     */
    private fun openJointDialog() {
        if (isLandscape){
            val playController = getComponent(RoomComponentContract::class.java)
            playController?.setPlayMode(1)
        }

        //判断是否登录
        if (!UserInfoManager.isLoggedIn()){
            UserInfoManager.loginWithType(
                activityContext,
                19
            )
            return
        }
        val hostInfo = roomData
        if (hostInfo != null && childFragmentManager != null && togetherAnchorInfo != null){
            val live = toLiveUserInfo(hostInfo)

            // The !! holds because togetherAnchorInfo was checked non-null just above.
            jointDialog = IxbeVexJointDialogFragment.newInstance(live, togetherAnchorInfo!!, mFansText)

            jointDialog?.setCourseJointClickListener(object : IxbeVexJointDialogFragment.OnCourseJointClickListener{
                override fun onAnchorClicked(uid: Long) {
                    openAnchorRoom(uid)
                }
                override fun onFollowed(uid: Long) {
                    CommonRequestForIxbeVex.requestCourseJointFollowUrl(getLiveId(), uid)
                }
            })
            jointDialog?.setClickListener(this)

            // The !! holds because childFragmentManager was checked non-null above.
            jointDialog?.show(childFragmentManager!!, "IxbeVexJointDialogFragment")
        }
    }

    /**
     * 展示关注和粉丝团动画
     * @param headerView
     */
    private fun showHeaderFollowAnim(headerView: LiveVideoAnchorHeaderView) {
        // Runs after a successful header follow. Once per day it records the time and arms the
        // join step; otherwise it redraws as followed without the join animation, first resetting
        // the animation for a non-fan.
        val isFlag = shouldShowJoinAnim()
        if (isFlag) {
            recordJoinAnimShown()
            headerView.setFollowJoinListener(ChangeListener {
                showHeaderFollowAnimDone(headerView)
            })
        } else {
            if (!isAnchorFans()) {
                headerView.resetFollowAnim()
            }
            headerView.updateFansState(true, getFansClubCode(), false, isFansClubActive())
        }
    }

    private fun showHeaderFollowAnimDone(headerView: LiveVideoAnchorHeaderView) {
        // The final header state after the join animation: followed, with the join flag set.
        headerView.updateFansState(true, getFansClubCode(), true, isFansClubActive())
    }

    /**
     * 展示粉团动画
     */
    private fun showJointDialogWithAnim() {
        // The final dialog state after its join animation.
        jointDialog?.setFollowAnim(true, getFansClubCode(), true, isFansClubActive())
    }

    /** Listens for the close animation and hides the notice text afterwards. */
    private val mAnimationEndListener = AnimationEndListener(this)
    private val headerUpdater: (CourseRoomDetail, Long) -> Unit = ::updateCourseJointHeader

    private fun updateCourseJointHeader(detail: CourseRoomDetail, time: Long) {
    }

    /** Hides the notice view once the close-hide animation finishes. */
    class AnimationEndListener(private val header: VideoLiveHeaderComponent) :
        Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
            // A nested class may read the outer class's private noticeNewText.
            ViewUtils.setVisibilityAll(View.GONE, header.noticeNewText)
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    }
}
