/*
 * Fills a vertical ViewPager2 with recommended live rooms and forwards player and stream side-info
 * events to the room page that is currently selected. Loads start from loadData,
 * startRequestingMore or a parent refresh and all go through updateAllPageData. It either reuses a
 * feed the feed view already holds, first fetches the minimized room's record, or calls
 * LiveHomeRequest through loadFeedList. Every non-empty result reaches handleRoom, which replaces
 * or extends the shared room list and tells the adapter. Incoming side info is passed on only when
 * shouldDiscardSei allows it. The media, login and follow listeners are tied to the view's
 * lifetime.
 */
package com.obratec.ting.android.live.home.page.feed

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import app.net.callback2.RequestCallback
import app.config3.SchemeConfig
import app.live.debug.DebugManager
import live.homemedia.HomeMediaInfoManager
import live.homemedia.HomeMediaSideInfo
import app.chat.message.LoginCallback
import login.UserInfoManager
import app.mediapath.ManageFragmentHelper
import app.navigation.PopupManager
import app.playback.LivePlayHelper
import player.PlayerManager
import publish.PublishController
import live.home.request.LiveHomeRequest
import app.live.res4.ColorResources
import app.live.res4.LiveViewIds
import app.live.room.RoomCoreManager
import app.room.link.RoomRecordViewModel
import app.stats2.ToastUtil
import app.util.ListUtils

import com.obratec.ting.android.framework.fragment.BaseFragment
import com.obratec.ting.android.host.manager.account.AnchorFollowManage
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.live.host.fragment.debug.LiveDebugFragment
import com.obratec.ting.android.live.host.scrollroom.model.FeedRoomDetail
import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord
import com.obratec.ting.android.live.host.scrollroom.model.feed.LiveHomePageFeed
import com.obratec.ting.android.live.lib.stream.medainfo.data.PkAndMicInfo
import com.obratec.ting.android.xmutil.Logger

/**
 * Acts as the PublishCallback for HomeMediaSideInfo volume data, and as a login and follow
 * listener, on top of the page and player handling it inherits from the base fragment.
 */
open class LiveHomeRecommendRoomListFragmentImpl : LiveHomeRecommendRoomListFragmentBase(), PublishController.PublishCallback<HomeMediaSideInfo>, LoginCallback, AnchorFollowManage.FollowChangeListener {
    companion object {
        /**
         * Lives in the companion, so all instances share one value. It starts true, and because it
         * is private only this class can change it; the only assignment here sets it to false.
         */
        private var isInitialSelection = true

        fun isInitialSelection() = isInitialSelection

        /**
         * Reports a selection from -1 to 0. Since -1 differs from 0, this also clears
         * isInitialSelection. It then reports an idle scroll state so the base fragment handles
         * the page as settled.
         */
        private fun LiveHomeRecommendRoomListFragmentImpl.resetPagerPosition() {
            onRoomPageSelected(-1, 0)
            onPageScrollStateChanged(ViewPager2.SCROLL_STATE_IDLE)
        }
    }

    /**
     * Applies a loaded feed. With refresh it replaces the whole room list, and without refresh it
     * appends to it. The auto-join block is set before the empty check, so an empty feed still
     * updates it. An empty feed then returns without touching isLoadingData or the pending task.
     */
    private fun handleRoom(refresh: Boolean, data: LiveHomePageFeed, miniRoomRecord: RecommendLiveRecord? = null) {
        setAutoJoinInBlock(data.autoJoinInBlock)
        if (data.roomDetails.isEmpty()) {
            return
        }
        val orignalRoom = data.roomDetails
        val startTime = System.currentTimeMillis()
        onPageLoadingCompleted(BaseFragment.PageState2.OK)
        logHostRooms(orignalRoom)
        Logger.i("qmc_test22", "handleRoom rfresh $refresh ${getRoomCount()}  clear")
        Logger.i("qmc_test22", "data  roomDetails.size ${data.roomDetails.size}")
        if (refresh) {
            Logger.i("LiveRecyclerHomePage", "最小化房间,loadData  ${getRoomCount()}  clear")
            // Jumps to page 0 without animation before the list is replaced, so the pager never
            // points past the end of the new list.
            viewPager?.setCurrentItem(0, false)
            // Tells the item that is showing now to leave its room, passing "refresh" and the
            // immersive state. This runs before the clear, while the layout still holds the old
            // room's data.
            getRoomItemLayout()?.let { layout ->
                layout.data?.exitThisItem(
                        layout.dataPosition, "refresh", layout.currentRequestRoomStatus, feedStrategy?.isImmersive() == true
                )
            }
            getRoomList().clear()

            // The minimized room, when given, takes index 0 ahead of the feed. For example, a
            // record plus 10 feed rooms gives 11 entries, with the feed starting at index 1.
            if (miniRoomRecord != null) {
                getRoomList().add(miniRoomRecord)
            }
            getRoomList().addAll(orignalRoom)
            // Marks the first entry visible before the adapter rebinds, so the page at position 0
            // binds as the visible one.
            getRoomAt(0)?.isThisViewHolderVisible = true
            adapter.refreshAll()
            // Posted so the reset runs after this call returns, once refreshAll has been issued.
            // The current position and the room refresh below run first.
            viewPager?.post {
                resetPagerPosition()
            }
            setCurrentRoomPos(0)
            refreshCurrentRoom()
            Logger.d("liveHomePage", "handleRoom cost  ${(System.currentTimeMillis() - startTime)}")
            isLoadingData = false
            // The queued task runs only after a refresh, and only after isLoadingData is cleared,
            // so it sees the loading as finished.
            pendingTask?.run()
        } else {
            // Counts the rooms before appending, so the insert range matches. For example, 10
            // existing rooms plus 5 new ones gives insertItems(10, 5).
            val oldCount = getRoomCount()
            getRoomList().addAll(orignalRoom)
            isLoadingData = false
            adapter.insertItems(oldCount, orignalRoom.size)
        }
    }


    /**
     * 刷新所有的页面
     */
    private fun updateAllPageData(refresh: Boolean = false, keepMiniRoom: Boolean = true) {
        // The minimized room is kept only when all three hold: keepMiniRoom is set, an active room
        // core exists while the scroll-room page is not showing, and that core's room status
        // equals 9. In the other branch, a feed the feed view already holds is always applied as a
        // refresh through handleRoom(true, …). In that branch the refresh argument only reaches
        // updateLoadState.
        Logger.i("qmc_test22", "loadAllPageData refresh $refresh ")
        //是否存在=插入的房间
        val hasMiniRoom = RoomCoreManager.getInstance().findActiveCore() != null && !ManageFragmentHelper.isLiveScrollShowing()
        val isLivingRoom = RoomCoreManager.getInstance().findActiveCore()?.roomDetail?.status == 9

        Logger.i("FS_FEED_HOME", "loadAllPageData keepMiniRoom $keepMiniRoom hasMiniRoom $hasMiniRoom isLivingRoom $isLivingRoom")
        if (keepMiniRoom && hasMiniRoom && isLivingRoom) {
            val findActiveCore = RoomCoreManager.getInstance().findActiveCore()
            android.util.Log.i("LiveRecyclerHomePage", "最小化房间,loadData  存在插入的房间")
            val homePageFeed = getFeedView()?.getHomePageFeed()
            // If the feed is already in hand, only the minimized room's record is requested and
            // the feed is rebuilt with it in front. If that request fails, the feed is rebuilt
            // without it.
            if (homePageFeed != null && findActiveCore != null) {
                Logger.e("FS_FEED_HOME", "loadAllPageData 有最消化 请求")
                requestMiniRoomRecord(findActiveCore.liveId, findActiveCore.roomId, findActiveCore.bizType, object : RequestCallback<RecommendLiveRecord> {
                    override fun onSuccess(obj: RecommendLiveRecord?) {
                        handleRoom(true, homePageFeed, obj)
                    }

                    override fun onError(code: Int, message: String?) {
                        handleRoom(true, homePageFeed)
                        getFeedView()?.updateLoadState(getRoomList().isEmpty(), !refresh, true)
                    }
                })
                return
            }
            // Without a held feed, the request carries the minimized room's id and biz type,
            // through loadFeedList's keepMini. The stored mini-room records are then set to null.
            loadFeedList(refresh, true)
            RoomRecordViewModel.getInstance().getMiniRoomRecords().value = null
        } else {
            android.util.Log.i("LiveRecyclerHomePage", "最小化房间,loadData")
            getFeedView()?.getHomePageFeed()?.let {
                Log.i("qmc_test22", "外面带进来的feed list")
                handleRoom(true, it)
                getFeedView()?.updateLoadState(getRoomList().isEmpty(), !refresh, true)
            } ?: loadFeedList(refresh)
        }
    }

    /**
     * b is the refresh flag. It is passed both as the request's first and fourth argument. Room id
     * and biz type stay 0 unless keepMini is set and the same minimized-room conditions as in
     * updateAllPageData hold again at this point.
     */
    private fun loadFeedList(b: Boolean, keepMini: Boolean = false) {
        if (b) {
            isRefreshPending = true
        }
        var initRoomId = 0L
        var initBizType = 0
        if (keepMini) {
            val hasMiniRoom = RoomCoreManager.getInstance().findActiveCore() != null && !ManageFragmentHelper.isLiveScrollShowing()
            val isLivingRoom = RoomCoreManager.getInstance().findActiveCore()?.roomDetail?.status == 9

            if (hasMiniRoom && isLivingRoom) {
                initRoomId = RoomCoreManager.getInstance().findActiveCore()?.roomId ?: 0
                initBizType = RoomCoreManager.getInstance().findActiveCore()?.bizType ?: 0

            }
        }
        Logger.i("FS_FEED_HOME", "loadFeedList refresh $b keepMini $keepMini initRoomId $initRoomId initBizType $initBizType")
        LiveHomeRequest.requestRecommendRooms(b, initRoomId, initBizType, b, getPlaySource(), object : RequestCallback<LiveHomePageFeed> {
            override fun onSuccess(obj: LiveHomePageFeed?) {
                onPageLoadingCompleted(BaseFragment.PageState2.OK)
                // With this debug key on, a satisfaction record is appended before the empty
                // check. An empty but non-null feed then counts as one room and goes through
                // handleRoom.
                if (DebugManager.isKeyChecked("首页Feed流插入满意度调查", "home")) {
                    obj?.roomDetails?.add(FeedRoomDetail.createSatisfactionRecord())
                }
                obj?.apply {
                    if (roomDetails?.isNotEmpty() == true) {
                        ListUtils.getItem(obj.roomDetails, 0)?.let {
                            Logger.i("FS_FEED_HOME", "loadFeedList success $b first roomId ${it.roomId}  first bizType ${it.bizType}")
                        }
                    }
                }
                // Each outcome ends the matching refresh-layout action and clears only its own
                // flag: isRefreshPending after a refresh, isRequestingMore after a load-more.
                if (b) {
                    refreshLayout?.finishRefresh()
                    isRefreshPending = false
                } else {
                    isRequestingMore = false
                    refreshLayout?.finishLoadMore()
                }
                // On an empty refresh, the no-content page shows only if no rooms are held, so
                // earlier rooms stay visible. On an empty load-more, the toast shows only on the
                // last page. For example, with 10 rooms the current position must be 9.
                if (obj == null || obj.roomDetails.isEmpty()) {
                    if (b) {
                        if (getRoomCount() == 0) {
                            onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT)
                        }
                    } else {
                        if (getCurrentRoomPos() == getRoomCount() - 1) {
                            ToastUtil.showToast("暂无更多房间")
                        }
                    }
                    Logger.i("qmc_test22", "loadFeedList refresh $b ")
                    if (b){
                        viewPager?.performClick()
                    }
                    getFeedView()?.updateLoadState(getRoomList().isEmpty(), !b, true)

                } else {
                    getFeedView()?.updateLoadState(false, !b, true)
                    handleRoom(b, obj)
                }
                // Runs after both the empty and the filled success paths, but not in onError.
                onPageIdle()
            }

            override fun onError(code: Int, message: String?) {
                Logger.i("qmc_test22", "loadFeedList refresh $b code $code")
                // The network-error page replaces the pager only when there are no rooms.
                // Otherwise the page state stays OK and the failure is shown by the feed view's
                // error handling and the toast below.
                if (getRoomList().isEmpty()) {
                    //占位图 页面加载
                    onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR)
                    (findViewById(LiveViewIds.btn_no_net) as TextView?)?.setTextColor(
                            ContextCompat.getColor(
                                    PopupManager.getCurrentContext(),
                                    ColorResources.host_color_aaaaaa_999999
                            )
                    )
                } else {
                    onPageLoadingCompleted(BaseFragment.PageState2.OK)
                }
                getFeedView()?.onLoadError(getRoomList().isEmpty(), code, message, !b)

                if (b) {
                    refreshLayout?.finishRefresh()
                    isRefreshPending = false
                } else {
                    isRequestingMore = false
                    refreshLayout?.finishLoadMore()
                }
                ToastUtil.showToast(R.string.live_net_error)
            }
        })
    }


    /**
     * 判断当前是否应丢弃收到的 SEI 信息
     */
    private fun shouldDiscardSei(): Boolean {
        // Returns true, meaning discard, when any check fails, and false only when all pass. The
        // checks are: a popup helper with a listener exists; the listener is not in use by a
        // fragment other than the parent; the player is playing a live room id above 0; that id
        // matches the selected page's room; and this page is really visible. For example, player
        // room 123 with selected room 456 is discarded.
        val popupPresenter = PopupManager.getCurrentHelper() ?: return true
        val popupListener = popupPresenter.getListener() ?: return true
        if (popupListener.usageCount > 0 && popupListener.owner != parentFragment) {
            Logger.e("qmc_test_sei_1", "fragment {${hashCode()}} 当前页面上面有其他页面，不接受 sei ${describePage()}")
            // In debug builds this logs the player and selected room ids. It does not change the
            // result.
            if (SchemeConfig.debugMode) {
                val selectItemLayout = getRoomItemLayout()
                val playerRoomId = LivePlayHelper.getLiveRoomIdIfLive(PlayerManager.getInstance(PopupManager.getCurrentContext()).getCurrentPlayable())
                Logger.e(
                        "qmc_test_sei_1",
                        "fragment {${
                            hashCode()
                        }} 此时播放器roomId playerRoomId ${playerRoomId}，选中的房间roomId ${selectItemLayout?.dataRoomId}"
                )
            }
            return true
        }
        val selectItemLayout = getRoomItemLayout()
        val playerRoomId = LivePlayHelper.getLiveRoomIdIfLive(PlayerManager.getInstance(PopupManager.getCurrentContext()).getCurrentPlayable())
        if (playerRoomId <= 0) {
            Logger.e("qmc_test_sei_1", "fragment {${hashCode()}} 当前播放器没有roomId，不接受 sei ${describePage()}")
            return true
        }
        if (selectItemLayout?.dataRoomId != playerRoomId) {
            Logger.e(
                    "qmc_test_sei_1",
                    "fragment {${hashCode()}} 当前播放器roomId 和选中页面 roomId 不相等，不接受 sei  playerRoomId ${playerRoomId}  selectItemLayout?.getDataRoomId() ${selectItemLayout?.dataRoomId}"
            )
            return true
        }
        if (!isRealVisable()) {
            Logger.e("qmc_test_sei_1", "当前页面不可见，不接受 sei ${describePage()}")
            return true
        }
        return false
    }


    /**
     * Loads the next page with refresh false and keepMiniRoom false, so no minimized room is
     * requested.
     */
    override fun startRequestingMore() {
        super.startRequestingMore()
        updateAllPageData(false, false)

    }

    override fun onVideoUrlChanged(videoSourceUrl: String?) {
        getRoomItemLayout()?.onPlayStart(videoSourceUrl)
    }

    override fun onLoginInfoLoaded(userInfo: LoginInfoModelNew?) {
        if (!canUpdateUi()) {
            return
        }
        Logger.e("qmc_20", "onLogin")
    }


    /**
     * Handles only info whose type is 4. Discarded info is still passed on, but to
     * onPkMicInfoChanged instead of onPkAndMicInfoChanged.
     */
    override fun onMediaSideInfo(mediaSideInfo: PkAndMicInfo?) {
        if (mediaSideInfo == null) {
            return
        }
        if (mediaSideInfo.type != 4) {
            Logger.e("qmc_test_sei_1", "LiveRecyclerHomePageFragmentImpl ${describePage()} onMediaSideInfo type != 4 丢弃")
            return
        }
        if (shouldDiscardSei()) {
            Logger.e("qmc_test_sei_1", "LiveRecyclerHomePageFragmentImpl ${hashCode()} onMediaSideInfo shouldDiscardSEI = true ${hashCode()}}")
            getRoomItemLayout()?.onPkMicInfoChanged(mediaSideInfo)
            return
        }
        getRoomItemLayout()?.onPkAndMicInfoChanged(mediaSideInfo)
    }

    override fun onVideoUrlReady(videoSourceUrl: String?) {
        super.onVideoUrlReady(videoSourceUrl)
        getRoomItemLayout()?.onRenderingStart(videoSourceUrl)
    }

    override fun onMicInfoUpdated(info: PkAndMicInfo?) {
        super.onMicInfoUpdated(info)
    }

    /**
     * Volume updates from the PublishCallback reach the selected item only when shouldDiscardSei
     * allows it.
     */
    override fun handleMediaSideInfo(mediaSideInfo: HomeMediaSideInfo?) {
        if (shouldDiscardSei()) {
            Logger.e("qmc_test_sei_1", "LiveRecyclerHomePageFragmentImpl ${hashCode()} onMediaSideInfo shouldDiscardSEI = true }")
            return
        }
        Logger.d("qmc_test_sei_1", "LiveRecyclerHomePageFragmentImpl ${describePage()} 收到音量信息变化 ${mediaSideInfo}")
        getRoomItemLayout()?.updateVolume(mediaSideInfo)
    }


    override fun onLoginInfoUpdated(olderUser: LoginInfoModelNew?) {
        if (!canUpdateUi()) {
            return
        }
        Logger.e("qmc_20", "onLogout")
    }

    /**
     * Returns the feed view's current position, or 4005 when there is no feed view. This value is
     * sent as the play source with every recommend request. It is open so subclasses can supply
     * their own.
     */
    open fun getPlaySource(): Int {
        return getFeedView()?.getCurrentPosition() ?: 4005
    }

    override fun onVideoUrlRelease(videoSourceUrl: String?) {
        super.onVideoUrlRelease(videoSourceUrl)
        getRoomItemLayout()?.onRelease(videoSourceUrl)
    }

    /**
     * Nothing is done here, although the fragment is registered as a follow listener.
     */
    override fun onFollowChanged(uid: Long, follow: Boolean) {
    }

    override fun initUi(savedInstanceState: Bundle?) {
        super.initUi(savedInstanceState)
        // Read after the base initUi. It is false when the argument is missing or there are no
        // arguments.
        isImmersiveShow = arguments?.getBoolean("live_home_feed_immersive_show", false) ?: false
        Logger.d("qmc_test20", "LiveRecyclerHomePageFragmentImpl initUi isImmersiveShow $isImmersiveShow isRealVisable ${isRealVisable()}  ${describePage()}")
    }

    /**
     * The last PK content is cleared before the base class handles the selection. Selecting the
     * same position again leaves isInitialSelection unchanged.
     */
    override fun onRoomPageSelected(oldPosition: Int, newPosition: Int) {
        HomeMediaInfoManager.instance.clearLastPkContent()
        super.onRoomPageSelected(oldPosition, newPosition)
        if (oldPosition != newPosition) {
            isInitialSelection = false
        }

    }

    override fun onLoadError(videoSourceUrl: String?) {
        // The selected item receives the error with code 0.
        getRoomItemLayout()?.onPlayError(videoSourceUrl, 0)

    }

    override fun loadItemDataFromParentRefresh(refresh: Boolean, keepMiniRoom: Boolean) {
        // The refresh flag passes through to updateAllPageData.
        Logger.i("FS_FEED_HOME", "loadItemDataFromParentRefresh refresh $refresh keepMiniRoom $keepMiniRoom")
        updateAllPageData(refresh, true)
    }

    /**
     * The loading placeholder appears only while the pager has no child views, so later reloads
     * keep the current pages on screen. The load itself is a refresh that tries to keep the
     * minimized room.
     */
    override fun loadData() {
        if (viewPager?.childCount == 0) {
            onPageLoadingCompleted(BaseFragment.PageState2.LOADING)
        }
        Logger.i("liveHomePage", "LiveRecyclerHomePageFragmentImpl loadData ")
        updateAllPageData(true)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (SchemeConfig.debugMode) {
            if (DebugManager.isKeyChecked("app首页加入直播debug入口", "home")) {
                // In onCreate the parent's view may not exist yet, so the safe cast can pass null.
                // A second entrance is added to this fragment's own view in onViewCreated.
                LiveDebugFragment.addEntrance(parentFragment?.view as? ViewGroup)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        HomeMediaInfoManager.instance.unregisterListener(this)
        UserInfoManager.getCurrentInstance().removeListener(this)
        AnchorFollowManage.getInstance().removeListener(this)

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Logger.d("qmc_ets18", "LiveRecyclerHomePageFragmentImpl onHiddenChanged hidden $hidden ")
        // Any hide or show change makes the fragment recheck its user-visible state.
        checkUserVisibleHintSwitch(true)
    }

    override fun onRefresh() {
        // A pull-to-refresh is handed to the feed view and does not start a load directly.
        getFeedView()?.startRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These registrations are undone in onDestroyView, so each created view registers them
        // again.
        HomeMediaInfoManager.instance.registerListener(this)
        UserInfoManager.getCurrentInstance().addListener(this)
        AnchorFollowManage.getInstance().addListener(this)
        if (SchemeConfig.debugMode) {
            LiveDebugFragment.addEntrance(this.view as ViewGroup?)
        }
    }

    override fun onMicPkModeChanged(usePkLayout: Boolean, useMicPkLayout: Boolean, ratioSize: String?) {
        super.onMicPkModeChanged(usePkLayout, useMicPkLayout, ratioSize)
        Logger.d("qmc_test_sei_1", "LiveRecyclerHomePageFragmentImpl receiveMicPkModeChanged usePkLayout $usePkLayout  useMicPkLayout $useMicPkLayout ratioSize $ratioSize")
        // The new layout mode goes to the selected item after the base class has handled it.
        getRoomItemLayout()?.onPkLayoutChanged(usePkLayout, useMicPkLayout, ratioSize)
    }

    /**
     * The raw JSON is passed on unparsed to HomeMediaInfoManager, and only when shouldDiscardSei
     * allows it. The timestamp is not used here.
     */
    override fun receiveMediaSideInfoJson(mediaSideInfo: String?, timestamp: Int) {
        if (shouldDiscardSei()) {
            Logger.e("qmc_test_sei_1", "LiveRecyclerHomePageFragmentImpl ${hashCode()} receiveMediaSideInfoJson shouldDiscardSEI = true }")
            return
        }
        if (SchemeConfig.debugMode) {
            Logger.d("qmc_test_sei_1", "LiveRecyclerHomePageFragmentImpl ${describePage()} \n receiveMediaSideInfoJson $mediaSideInfo")
        }
        HomeMediaInfoManager.instance.handleMediaSideInfoJson(mediaSideInfo)
    }

}
