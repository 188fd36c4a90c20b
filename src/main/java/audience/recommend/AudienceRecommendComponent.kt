/*
 * Shows the audience a panel after a live ends, with the host's info, a list of recommended lives
 * and a countdown that opens the first recommendation by itself. The flow starts in showEnterTips
 * or showOfficialEnterTips: each leaves the IM connection (showEnterTips only), registers with
 * DialogManager and, once the view is inflated, shows the panel and requests the list. The list
 * callback trims the rows and starts the countdown on the first item. The countdown Timer is
 * shared state, and closing, going back, cancelling, entering a room and exiting all stop it.
 * Whether rootLayout is visible serves as the flag for "panel showing" in canShowEnterTips,
 * isValid and the exit trace.
 */
package audience.recommend

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import chat.list.DefaultAvatarRes
import com.obratec.ting.android.framework.ViewIds
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListView
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.live.common.dialog.base.DialogManager
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import com.obratec.ting.android.live.common.lib.entity.OfficialLiveInfo
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.lib.utils.ColorUtil
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.common.lib.utils.Validatable
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.host.components.RoomDataComponent
import com.obratec.ting.android.live.host.view.LiveFollowView
import com.obratec.ting.android.calravio.adapter.HomeRecordListAdapter
import com.obratec.ting.android.calravio.data.model.home.LiveAudioInfoHolderList
import com.obratec.ting.android.calravio.data.model.home.LiveRecordItemInfo
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive
import com.obratec.ting.android.zalvidor.ZalviDorManager
import app.live.enter.EnterRoomCallback
import app.live.enter.EnterRoomView
import java.util.Timer
import java.util.TimerTask
import login.UserInfoManager
import app.navigation.LiveUrlUtils
import callback.ResultCallback
import app.live.playback.LivePlaybackSettings
import live.player.PlaySourceUrls
import app.resources4.ColorResources
import app.resources4.LiveViewIds
import app.live.callback2.ResultCallback as RoomOperationCallback
import app.stats2.DensityUtils
import app.stats2.ToastUtil

/**
 * 听众端推荐组件，负责离开直播后的推荐直播及回到上一个直播流程
 *
 */
class AudienceRecommendComponent : RoomDataComponent<BaseRoomDetail>(), EnterRoomCallback, View.OnClickListener, Validatable {
    private var rootLayout: ConstraintLayout? = null
    /**
     * Not read from the layout: the adapter's countdown listener sets it to the text view of the
     * bound item, so startCountdown writes into the list row.
     */
    var countdownTv: TextView? = null
        private set
    private var bgImage: ImageView? = null
    private var avatarImage: ImageView? = null
    private var hostNameTv: TextView? = null
    private var closeRoomIv: ImageView? = null
    private var enterRoomTv: TextView? = null
    /**
     * Pull-to-refresh is turned off in onViewCreated, so this only displays the trimmed rows.
     */
    var recommendListView: RefreshLoadMoreListView? = null
        private set
    var listAdapter: HomeRecordListAdapter? = null
        private set
    /**
     * Holds the trimmed result of the last successful request, with one or two rows. It stays
     * unchanged when a request fails.
     */
    var recordList: LiveAudioInfoHolderList? = null
    private var followView: LiveFollowView? = null
    private var autoEnterLayout: LinearLayout? = null
    private var autoEnterBg: View? = null
    private var countdownLabel: TextView? = null
    private var cancelTv: TextView? = null
    /**
     * Cleared when the user taps the re-enter text, so later tips calls return early. Set back to
     * true on a room switch, on detach and when host data arrives with status 9.
     */
    private var autoEnterEnabled = true
    /**
     * The current countdown. It is null when none is running, and startCountdown and stopCountdown
     * cancel it before dropping it.
     */
    private var countdownTimer: Timer? = null

    /**
     * True, so no countdown, when there is no room core, when the core's auto refresh is off, or
     * when the playback setting turns off the jump at live end.
     */
    private val shouldSkipAutoEnter: Boolean
        get() {
            val roomCore = roomCore
            return if (roomCore == null) true else if (!roomCore.isAutoRefresh) true else if (
                !LivePlaybackSettings.isAutoJumpWhenLiveEnd) true else false
        }

    /**
     * Requests the recommendations and fills the adapter. If the panel is visible and the first
     * row has an item, it starts the countdown on that item.
     */
    private fun loadRecommendList(data: BaseRoomDetail) {
        // Goes on only when the detail's status is 1 or the room still counts as living.
        if (data.status != 1 && !isLiving) {
            return
        }
        // Starts from no-cache params and adds the record, category and biz type ids as strings.
        val map: MutableMap<String?, String?> =
            LiveCommonUtils2.createNoCacheParams()
        map["recordId"] = data.liveId.toString() + ""
        map["categoryId"] = data.categoryId.toString() + ""
        map["bizType"] = data.getRoomBizType().toString() + ""
        map["abResult"] = "1"
        CommonRequestForLive.getRecommendLiveRecordListForAudience(
            map,
            object :
                ResultCallback<LiveAudioInfoHolderList?> {
                override fun onSuccess(result: LiveAudioInfoHolderList?) {
                    val h = recommendListView?.height
                    val w = DensityUtils.getScreenWidth(activityContext)
                    LiveCommonUtils2.LiveLog.logInfoWithTag(
                        TAG,
                        "mRecommendList.height=" + h + "   getScreenWidth=" + w
                    )
                    // Keeps two rows when the list is at least as tall as the screen is wide, and
                    // one row otherwise. For example, a height of 1200 and a width of 1080 gives
                    // two rows, while a height of 600 gives one.
                    val isTwoLine = ((recommendListView?.height ?: 0) >= DensityUtils.getScreenWidth(activityContext))
                    val filterList = LiveAudioInfoHolderList(2)
                    if (result != null) {
                        // Rows past the limit are dropped. Each kept row's non-null items get the
                        // same border color before the row is added.
                        result.forEachIndexed { i, listHolder ->
                            if (i < (if (isTwoLine) 2 else 1)) {
                                for (itemInfo in listHolder.infoItems) {
                                    if (itemInfo != null) {
                                        itemInfo.borderColor =
                                            ColorUtil.getColorRes(ColorResources.host_color_131313)
                                    }
                                }
                                filterList.add(listHolder)
                            }
                        }
                    }
                    recordList = filterList
                    listAdapter?.setRecordHolders(recordList)

                    // The countdown starts only if the panel is still visible when the response
                    // comes back. Its target is item 0 of row 0, which matches the position 1 sent
                    // by the auto entry.
                    if(canShowEnterTips() && (recordList?.size ?: 0) > 0) {
                        if (recordList!![0].infoItems.size > 0) {
                            val info: LiveRecordItemInfo = recordList!![0].infoItems.get(0)
                            startCountdown(info)
                        }
                    }
                }

                // Errors are ignored, so the adapter keeps whatever rows it had.
                override fun onError(code: Int, message: String?) {}
            })
    }

    /**
     * Hides the auto-enter strip, sets the tip text and shows the panel. It then hooks the adapter
     * so each bound countdown row becomes the countdown target and gets a cancel handler, loads
     * the list and sends a page-view trace.
     */
    private fun showEnterRoomTips(enterRoomTips: String, data: BaseRoomDetail) {
        ViewUtils.hideViews(autoEnterLayout, autoEnterBg)
        enterRoomTv?.text = enterRoomTips
        ViewUtils.showViews(rootLayout)
        // The listener replaces countdownTv each time it fires, so the text update goes to the
        // most recently reported row.
        listAdapter?.setCountdownListener { itemView, _ ->
            countdownTv =
                itemView?.countdownTv
            if (itemView != null) {
                itemView.cancelAutoEnterTv
                    ?.setOnClickListener {
                        // The row's cancel button hides its own label, then stops the countdown
                        // through cancelAutoEnter.
                        ViewUtils.hideViews(itemView.getAutoEnterRoomLabelLayout())
                        cancelAutoEnter()
                    }
            }
        }
        loadRecommendList(data)
        ZalviDorManager.TraceBuilder()
            .pageView(
                66420,
                "liveClosePage"
            )
            .put(
                "currRoomId",
                data.roomId.toString() + ""
            )
            .put(
                "currLiveId",
                data.liveId.toString() + ""
            )
            .put(
                "currAnchorId",
                data.hostUid.toString() + ""
            )
            .createTrace()
    }

    /**
     * Fills the host block from OfficialLiveInfo. With no logo, both images use the uid-based
     * default avatar. Otherwise the logo is loaded into the blurred background with -1 and into
     * the avatar with the default avatar as fallback.
     */
    private fun bindHostInfo(hostInfo: OfficialLiveInfo) {
        hostNameTv?.text = hostInfo.nickName
        followView?.setUid(hostInfo.uid)
        followView?.onFollowChanged(hostInfo.uid, hostInfo.followFlag)
        val defaultAvatarRes: Int =
            DefaultAvatarRes.getDefaultAvatarRes(hostInfo.uid)
        if (TextUtils.isEmpty(hostInfo.logoPic)) {
            avatarImage?.setImageResource(defaultAvatarRes)
            bgImage?.setImageResource(defaultAvatarRes)
        } else {
            ImageManager.getInstance(activityContext).displayImageDefault(
                bgImage,
                hostInfo.logoPic,
                -1
            )
            ImageManager.getInstance(activityContext).displayImageDefault(
                avatarImage,
                hostInfo.logoPic,
                defaultAvatarRes
            )
        }
    }

    /**
     * Same filling as bindHostInfo, but it reads from liveDetail and the component's hostUid. It
     * does nothing when liveDetail is null.
     */
    private fun refreshAnchorInfo() {
        val liveDetail = liveDetail
        if (liveDetail != null) {
            followView?.setUid(hostUid)
            followView?.onFollowChanged(hostUid, liveDetail.isFollowAnchor())
            hostNameTv?.text = liveDetail.getAnchorName()
            val defaultAvatarRes: Int =
                DefaultAvatarRes.getDefaultAvatarRes(hostUid)
            if (TextUtils.isEmpty(liveDetail.getAnchorAvatar())) {
                avatarImage?.setImageResource(defaultAvatarRes)
                bgImage?.setImageResource(defaultAvatarRes)
            } else {
                ImageManager.getInstance(activityContext).displayImageDefault(
                    bgImage,
                    liveDetail.getAnchorAvatar(),
                    -1
                )
                ImageManager.getInstance(activityContext).displayImageDefault(
                    avatarImage,
                    liveDetail.getAnchorAvatar(),
                    defaultAvatarRes
                )
            }
        }
    }

    /**
     * When the status becomes 1, the host block is refreshed after inflation, because the views
     * may not exist yet.
     */
    override fun onLiveStatusChanged(status: Int) {
        super.onLiveStatusChanged(status)
        if (status == 1) {
            runAfterInflate(object : Runnable {
                override fun run() {
                    refreshAnchorInfo()
                }
            })
        }
    }

    /**
     * Shows a toast and stops the timer. It is shared by the list row's cancel and the panel's
     * cancel button.
     */
    fun cancelAutoEnter() {
        ToastUtil.showToast("已取消自动进入")
        stopCountdown()
    }

    /**
     * exitLiveRoom runs before the base switch, so the exit trace reads the liveDetail held at
     * that moment. Afterwards auto entry is re-enabled and the old rows are cleared.
     */
    override fun onSwitchRoom2(newRoomId: Long, newArgs: Bundle?) {
        exitLiveRoom()
        super.onSwitchRoom2(newRoomId, newArgs)
        LiveCommonUtils2.LiveLog.logInfoWithTag(TAG, "onSwitchRoom")
        autoEnterEnabled = true
        listAdapter?.setRecordHolders(null)
    }

    /**
     * Stops any countdown first, even when itemInfo is null, so one timer can't fire after a
     * manual choice. It then traces the click as "auto" or "click" with the 1-based position and
     * routes to the item's URL with a play source added.
     */
    fun enterOtherLiveHome(itemInfo: LiveRecordItemInfo?, isAuto: Boolean, position: Int) {
        LiveCommonUtils2.LiveLog.logInfoWithTag(TAG, "enterOtherLiveHome")
        stopCountdown()
        if (itemInfo == null) return
        ZalviDorManager.TraceBuilder()
            .click(66425)
            .putParams(LiveRoomInfoManager.getInstance().requestHeaders)
            .put(
                "currPage", "liveClosePage"
            )
            .put(
                "currRoomId",
                (liveDetail?.roomId ?: 0L).toString()
            )
            .put(
                "currLiveId",
                (liveDetail?.liveId ?: 0L).toString()
            )
            .put(
                "currAnchorId",
                (liveDetail?.hostUid ?: 0L).toString()
            )
            .put(
                "liveId", itemInfo.id.toString() + ""
            )
            .put(
                "roomId", itemInfo.roomId.toString() + ""
            )
            .put("positionNew", position.toString() + "")
            .put("rec_track", itemInfo.recTrack)
            .put("rec_src", itemInfo.recSrc)
            .put("ubtTraceId", itemInfo.ubtTraceId)
            .put(
                "action",
                if (isAuto) "auto" else "click"
            )
            .createTrace()
        LiveUrlUtils.routeScheme(
            LiveUrlUtils.normalizeUrl(
                PlaySourceUrls.appendPlaySource(
                    itemInfo.itingUrl, 4028
                ),
                false
            )
        )
    }

    /**
     * Binds the panel views and wires the clicks. It sets blur tags on the background (lightness
     * 50, radius 10) and builds the adapter around the list view's inner view, with recordList
     * possibly still null.
     */
    override fun onViewCreated(root: View?) {
        super.onViewCreated(root)
        rootLayout = findViewById(
            getContainerId()
        ) as ConstraintLayout?
        bgImage = findViewById(LiveViewIds.live_iv_recommend_bg) as ImageView?
        avatarImage = findViewById(LiveViewIds.live_iv_recommend_avatar) as ImageView?
        hostNameTv = findViewById(LiveViewIds.live_tv_recommend_host_name) as TextView?
        closeRoomIv = findViewById(LiveViewIds.live_iv_recommend_close_room) as ImageView?
        enterRoomTv = findViewById(LiveViewIds.live_tv_recommend_enter_room) as TextView?
        followView = findViewById(LiveViewIds.live_iv_recommend_follow) as LiveFollowView?
        autoEnterLayout = findViewById(
            LiveViewIds.live_ll_recommend_auto_enter
        ) as LinearLayout?
        countdownLabel = findViewById(
            LiveViewIds.live_tv_recommend_countdown
        ) as TextView?
        cancelTv = findViewById(LiveViewIds.live_tv_recommend_cancel) as TextView?
        autoEnterBg = findViewById(LiveViewIds.live_bg_auto_enter_2)
        recommendListView = findViewById(
            LiveViewIds.live_recommend_scroll_view
        ) as RefreshLoadMoreListView?
        closeRoomIv?.setOnClickListener(this)
        enterRoomTv?.setOnClickListener(this)
        followView?.setOnClickListener(this)
        cancelTv?.setOnClickListener(this)
        bgImage?.setTag(ViewIds.framework_blur_image, true)
        bgImage?.setTag(ViewIds.framework_blur_lightness, 50)
        bgImage?.setTag(ViewIds.framework_blur_radius, 10)
        listAdapter =
            HomeRecordListAdapter(fragment?.activity, recordList, recommendListView?.getRefreshableView())
        recommendListView?.setAdapter(listAdapter)
        recommendListView?.setMode(PullToRefreshBase.Mode.DISABLED)
        // The adapter position is shifted by one, so traces use 1-based positions like the auto
        // entry's 1.
        listAdapter?.setItemClickListener { v, itemInfo, position ->
            enterOtherLiveHome(
                itemInfo,
                false,
                position + 1
            )
        }
        listAdapter?.setAdapterCallback(object : HomeRecordListAdapter.AdapterCallback {
            // Sends a view trace for each item bound. Missing room or item data is sent as 0.
            override fun onItemBound(itemInfo: LiveRecordItemInfo?, position: Int) {
                ZalviDorManager.TraceBuilder()
                    .slipPage(66426)
                    .putParams(LiveRoomInfoManager.getInstance().requestParamsWithRoom)
                    .put(
                        "currPage",
                        "liveClosePage"
                    )
                    .put(
                        "isDuplicateView",
                        "0"
                    )
                    .put(
                        "currRoomId",
                        (liveDetail?.roomId ?: 0L).toString()
                    )
                    .put(
                        "currLiveId",
                        (liveDetail?.liveId ?: 0L).toString()
                    )
                    .put(
                        "currAnchorId",
                        (liveDetail?.hostUid ?: 0L).toString()
                    )
                    .put(
                        "liveId",
                        (itemInfo?.id ?: 0L).toString()
                    )
                    .put(
                        "roomId",
                        (itemInfo?.roomId ?: 0L).toString()
                    )
                    .put("positionNew", position.toString() + "")
                    .createTrace()
            }
        })
    }

    /**
     * Sends the page-exit trace only if the panel is visible. It then hides the panel once
     * inflated, stops the countdown and undoes the DialogManager registration made by the tips
     * methods.
     */
    fun exitLiveRoom() {
        if (canShowEnterTips()) {
            ZalviDorManager.TraceBuilder().setMetaId(66421)
                .setServiceId("pageExit")
                .put(
                    "currPage",
                    "liveClosePage"
                )
                .put(
                    "currRoomId",
                    (liveDetail?.roomId ?: 0L).toString()
                )
                .put(
                    "currLiveId",
                    (liveDetail?.liveId ?: 0L).toString()
                )
                .put(
                    "currAnchorId",
                    (liveDetail?.hostUid ?: 0L).toString()
                )
                .createTrace()
        }
        runAfterInflate(object : Runnable {
            override fun run() {
                ViewUtils.hideViews(rootLayout)
            }
        })
        stopCountdown()
        DialogManager.unregister(this)
    }

    /**
     * Valid exactly while the panel is visible.
     */
    override fun isValid(): Boolean {
        return canShowEnterTips()
    }

    /**
     * Returns early after the user chose to re-enter. Otherwise it leaves the IM connection right
     * away, or after the room callback when logged in and on mic, then registers and shows the
     * panel after inflation.
     */
    override fun showEnterTips(enterRoomTips: String, roomDetail: BaseRoomDetail) {
        if (!autoEnterEnabled) return
        if (UserInfoManager.isLoggedIn() && roomCore?.isMicBusy == true) {
            // 已登录且在麦上时，等回调后再断开 IM 连接
            roomCore?.setRoomCallback(object :
                RoomOperationCallback {
                override fun onResult(
                    success: Boolean,
                    errorCode: Int,
                    errorMsg: String
                ) {
                    val roomCore = roomCore
                    roomCore?.leaveImConnection()
                }
            })
        } else {
            roomCore?.leaveImConnection()
        }
        DialogManager.register(this)
        runAfterInflate(object : Runnable {
            override fun run() {
                showEnterRoomTips(
                    enterRoomTips,
                    roomDetail
                )
            }
        })
    }

    /**
     * Like showEnterTips, but it leaves the IM connection alone and fills the host block from the
     * given official host info after showing the panel.
     */
    override fun showOfficialEnterTips(
        enterRoomTips: String,
        roomDetail: BaseRoomDetail,
        hostInfo: OfficialLiveInfo
    ) {
        if (!autoEnterEnabled) return
        DialogManager.register(this)
        runAfterInflate(object : Runnable {
            override fun run() {
                showEnterRoomTips(
                    enterRoomTips,
                    roomDetail
                )
                bindHostInfo(hostInfo)
            }
        })
    }

    /**
     * rootLayout visibility is the only state used here, so this is false before onViewCreated.
     */
    override fun canShowEnterTips(): Boolean {
        return if (rootLayout != null && rootLayout!!.visibility == View.VISIBLE) true else false
    }

    /**
     * Any back handling stops the countdown before the base class decides.
     */
    override fun canHandleBack(): Boolean {
        stopCountdown()
        return super.canHandleBack()
    }

    /**
     * Status 1 refreshes the host block after inflation. Status 9 re-enables auto entry, and other
     * statuses change nothing here.
     */
    override fun setHostData(hostData: BaseRoomDetail) {
        super.setHostData(hostData)

        if (hostData.status == 1) {
            runAfterInflate(object : Runnable {
                override fun run() {
                    refreshAnchorInfo()
                }
            })
        } else if (hostData.status == 9) {
            autoEnterEnabled = true
        }
    }

    /**
     * A countdown time of 0 or less becomes 20. Any old timer is cancelled before the skip check,
     * so a skipped start still clears a running countdown.
     */
    fun startCountdown(itemInfo: LiveRecordItemInfo) {
        var countdownTime = itemInfo.countdownTime
        if (countdownTime <= 0) {
            countdownTime = 20
        }
        LiveCommonUtils2.LiveLog.logInfoWithTag(TAG, "startCountdown:$countdownTime")
        if (countdownTimer != null) {
            countdownTimer?.cancel()
            countdownTimer = null
        }
        if (shouldSkipAutoEnter) {
            // Marks the item so it is shown without a countdown when auto entry is skipped.
            itemInfo.showCountdown = false
            return
        }
        countdownTimer = Timer()
        countdownTv?.text = countdownTime.toString() + ""
        // Ticks every second after a one-second delay. With a time of 3, the tiles read 3, 2, 1,
        // and on the third tick the count reaches 0, a toast shows and entry happens at position
        // 1.
        countdownTimer?.schedule(
            object : TimerTask() {
                override fun run() {
                    // countdownTime is a local var captured by the task, so each tick decrements
                    // the same counter.
                    countdownTime--
                    LiveCommonUtils2.LiveLog.logInfoWithTag(
                        TAG,
                        "countdownTime:$countdownTime"
                    )
                    if (countdownTime == 0) {
                        ToastUtil.showToast("已为您自动进入")
                        // enterOtherLiveHome stops this timer, so it doesn't tick past zero.
                        enterOtherLiveHome(itemInfo, true, 1)
                    } else {
                        // The task runs on the Timer thread, so the text update is posted to the
                        // view's thread.
                        countdownTv?.post(
                            object : Runnable {
                                override fun run() {
                                    countdownTv?.text = countdownTime.toString() + ""
                                }
                            })
                    }
                }
            }, 1000, 1000
        )
    }

    /**
     * Safe to call when nothing is running, because both steps handle a null timer.
     */
    fun stopCountdown() {
        LiveCommonUtils2.LiveLog.logInfoWithTag(TAG, "stopAutoEnterLiveHome")
        countdownTimer?.cancel()
        countdownTimer = null
    }

    /**
     * Clears the panel, timer and registration before the base detach, then re-enables auto entry
     * for the next room.
     */
    override fun onDetachRoom() {
        exitLiveRoom()
        super.onDetachRoom()
        LiveCommonUtils2.LiveLog.logInfoWithTag(TAG, "onDestroy")
        autoEnterEnabled = true
    }

    /**
     * Handles the four panel buttons by view id.
     */
    override fun onClick(v: View) {
        val viewId = v.getId()
        if (viewId == LiveViewIds.live_iv_recommend_close_room) {
            try {
                ZalviDorManager.TraceBuilder()
                    .click(66423)
                    .putParams(LiveRoomInfoManager.getInstance().requestHeaders)
                    .put(
                        "currPage",
                        "liveClosePage"
                    )
                    .put(
                        "currRoomId",
                        (liveDetail?.roomId ?: 0L).toString()
                    )
                    .put(
                        "currLiveId",
                        (liveDetail?.liveId ?: 0L).toString()
                    )
                    .put(
                        "currAnchorId",
                        (liveDetail?.hostUid ?: 0L).toString()
                    )
                    .createTrace()
                // Stops the countdown before finishing the room through the EnterRoomView
                // component. Exceptions here are printed and swallowed.
                stopCountdown()
                getComponent(
                    EnterRoomView::class.java
                )?.finishRoom()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (viewId == LiveViewIds.live_tv_recommend_enter_room) {
            // Turns off later tips for this room, closes the panel and, if the room isn't living,
            // asks the detail service to reload.
            autoEnterEnabled = false
            exitLiveRoom()
            if (!isLiving) {
                val roomCore = roomCore
                roomCore?.detailService?.loadData()
            }
            // The tip text currently shown is sent as the trace's Item value.
            val itemInfo = enterRoomTv?.text ?: ""
            ZalviDorManager.TraceBuilder()
                .click(66424)
                .putParams(LiveRoomInfoManager.getInstance().requestHeaders)
                .put("Item", itemInfo.toString())
                .put(
                    "currPage",
                    "liveClosePage"
                )
                .put(
                    "currRoomId",
                    (liveDetail?.roomId ?: 0L).toString()
                )
                .put(
                    "currLiveId",
                    (liveDetail?.liveId ?: 0L).toString()
                )
                .put(
                    "currAnchorId",
                    (liveDetail?.hostUid ?: 0L).toString()
                )
                .put(
                    "contentType",
                    "live"
                )
                .put(
                    "contentId",
                    (liveDetail?.roomId ?: 0L).toString()
                )
                .createTrace()
        }else if(viewId == LiveViewIds.live_iv_recommend_follow){
            // Following needs a BaseFragment2, so with any other fragment type the tap does
            // nothing.
            if(fragment is BaseFragment2){
                followView?.followAnchor(fragment as BaseFragment2, hostUid)
                ZalviDorManager.TraceBuilder()
                    .click(66422)
                    .putParams(LiveRoomInfoManager.getInstance().requestHeaders)
                    .put(
                        "currPage",
                        "liveClosePage"
                    )
                    .put(
                        "currRoomId",
                        (liveDetail?.roomId ?: 0L).toString()
                    )
                    .put(
                        "currLiveId",
                        (liveDetail?.liveId ?: 0L).toString()
                    )
                    .put(
                        "currAnchorId",
                        (liveDetail?.hostUid ?: 0L).toString()
                    )
                    .createTrace()
            }

        }else if(viewId == LiveViewIds.live_tv_recommend_cancel){
            // Hides the auto-enter strip as well as stopping the timer, unlike the list row's
            // cancel, which hides only its own label.
            ViewUtils.hideViews(autoEnterLayout, autoEnterBg)
            cancelAutoEnter()
        }
    }

    companion object {
        private const val TAG = "AudienceRecommendComponent"
    }
}
