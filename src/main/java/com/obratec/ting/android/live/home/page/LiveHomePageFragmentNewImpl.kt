/*
 * Drives the live home feed page: it loads the recommend feed, rebuilds the category tabs and
 * pager, and reloads the attention module on refresh, login, follow changes and a local broadcast.
 * onCreate registers the login, follow and tab listeners and the broadcast receiver, and onDestroy
 * removes them. The video-player callback is added or removed through setHidden as the page is
 * hidden, paused, resumed or changes visibility. While a video is connecting in list mode 0,
 * refreshes are stopped, and isConnecting switches rooms with a callback that clears the preload
 * and room state. Category selection runs a contract animation and then sets list mode 0 or 1 with
 * the matching grid UI.
 */
package com.obratec.ting.android.live.home.page

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.config3.SchemeConfig
import app.net.callback2.RequestCallback
import com.obratec.ting.android.framework.fragment.BaseFragment
import com.obratec.ting.android.host.manager.account.AnchorFollowManage
import com.obratec.ting.android.live.common.lib.utils.LiveUtils2
import com.obratec.ting.android.live.host.fragment.debug.LiveDebugFragment
import com.obratec.ting.android.live.host.scrollroom.model.feed.FeedModuleInfo
import com.obratec.ting.android.live.host.scrollroom.model.feed.LiveHomePageFeed
import com.obratec.ting.android.live.lib.stream.medainfo.data.PkAndMicInfo
import com.obratec.ting.android.xmutil.Logger
import app.live.debug.DebugManager
import live.home.request.LiveHomeRequest
import app.live.room.RoomCoreJumpHelper
import app.live.room.RoomCoreManager
import login.UserInfoManager
import com.obratec.ting.android.live.common.lib.manager.LoginChangeListener as LoginListener
import com.obratec.ting.android.live.common.lib.manager.UserInfoManageProxy
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew as LoginUser
import broadcast.LocalBroadcastHelper
import text.span.LiveTraceLogger
import player.model.PlayableManager
import live.preload.PreloadPlayerManager
import app.navigation2.TabChangeListener
import app.navigation2.TabStateManager
import app.stats2.ClickDebouncer
import app.stats2.ToastUtil
import app.live.player2.LiveVideoPlayerManager
import app.live.callback.LiveVideoCallback

open class LiveHomePageFragmentNewImpl : LiveHomePageFragmentNew(), LiveVideoCallback,
    LoginListener, AnchorFollowManage.FollowChangeListener, TabChangeListener {
    /**
     * videoRoomId and bizType start from the fragment arguments and go to the first recommend
     * request. A successful response resets both to 0, so later requests no longer carry them.
     */
    private var videoRoomId: Long = 0
    private var bizType: Int = 0
    private var loadStartTime: Long = 0
    private var lastUpdateTime: Long = 0
    private var hasCreated = false
    private var cachedFeed: LiveHomePageFeed? = null
    /**
     * Set after the first success or failure, so LiveTraceLogger receives exactly one availability
     * result per fragment instance.
     */
    private var feedReported = false


    /**
     * Reloads the attention module without forcing it to show, and only while the UI can update
     * and a user is logged in.
     */
    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (canUpdateUi() && UserInfoManager.isLoggedIn()
                && "com.obratec.ting.android.action.REFRESH_HOME_FOLLOW_MODULE" == intent.action
            ) {
                //刷新关注模块
                loadAttentionData(false, 0) {}
            }
        }
    }

    private fun registerRefreshReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.obratec.ting.android.action.REFRESH_HOME_FOLLOW_MODULE")
        // The receiver is registered in onCreate and unregistered in onDestroy.
        LocalBroadcastHelper.getInstance(mContext)
            .registerReceiver(refreshReceiver, intentFilter)
    }

    private fun unregisterRefreshReceiver() {
        LocalBroadcastHelper.getInstance(mContext)
            .unregisterReceiver(refreshReceiver)
    }

    /**
     * A tabName of "recommend" moves the pager to its first item with a smooth scroll. Other tab
     * names only clear the saved arguments for the live home tab.
     */
    override fun onTabChanged(destModule: String, tabItemType: String, tabId: String, args: Bundle?) {
        if (destModule == "live") {
            if ((args?.getString("tabName") ?: "") == "recommend") {
                getFeedViewPager()?.setCurrentItem(0, true)
            }
            TabStateManager.instance.removeSavedArgs("live", "live_home", "")
        }
    }

    open fun getPageTitle(): String {
        return "直播首页单列信息流"
    }

    fun onCategoryClickIntercepted(
        category: FeedModuleInfo?,
        postion: Int,
        sameFlag: Boolean,
        action: Runnable
    ): Boolean {
        return false
    }

    override fun onPkAndMicInfoChanged(pkAndMicInfo: PkAndMicInfo?) {
        super<LiveVideoCallback>.onPkAndMicInfoChanged(pkAndMicInfo)

    }

    private fun requestHomeFeed() {
        LiveHomeRequest.requestRecommendRooms(
            true,
            videoRoomId,
            bizType,
            true,
            getCurrentPosition(),
            object : RequestCallback<LiveHomePageFeed> {
                override fun onSuccess(response: LiveHomePageFeed?) {
                    // The success report comes before the canUpdateUi and null checks, so it is
                    // posted even for a detached page or an empty response.
                    if (!feedReported) {
                        LiveTraceLogger.postSucceed(getPageTitle(), response)
                        feedReported = true
                        Logger.i(TAG, "LivePageAvailabilityUtil:postSucceed")
                    }
                    if (!canUpdateUi() || response == null) {
                        return
                    }
                    // canUpdateUi is checked again inside the callback because the page can be
                    // torn down while the animation runs. The callback also returns early if the
                    // pager is gone.
                    doAfterAnimation {
                        if (!canUpdateUi() || getFeedViewPager() == null) {
                            return@doAfterAnimation
                        }
                        setBizType(0)
                        setVideoRoomId(0L)
                        // The feed is cached before the pager is built, so getHomePageFeed can
                        // hand out this response once.
                        setCachedFeed(response)
                        getCategoryComponent()?.loadTabData(response.moduleInfos)
                        getCategoryComponent()?.setRecommendStyle(true)
                        setLastUpdateTime(System.currentTimeMillis())
                        buildViewPager(response.moduleInfos)
                        // The attention reload is forced and delayed by 200, and the current list
                        // is scrolled back to its first row when it finishes.
                        loadAttentionData(true, 200) {
                            getCurrentFragment()?.getRecyclerView2()?.scrollToPosition(0)
                        }
                        registerHomeAction()
                    }
                }

                override fun onError(code: Int, message: String?) {
                    if (!canUpdateUi()) {
                        return
                    }
                    // Unlike onSuccess, the failure report is skipped if the UI can no longer
                    // update, so a later success can still be the first result reported.
                    if (!feedReported) {
                        LiveTraceLogger.postFailed(getPageTitle(), code, message)
                        feedReported = true
                    }
                    onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR)
                    getRefreshLayout().finishRefresh()
                    ToastUtil.showFailToast(message)
                }
            })
    }

    protected fun loadPageData(isMainPage: Boolean, reloadAttentionAndShowIt: Boolean) {
        // The attention module is reloaded when forced or when the page is visible. Item data is
        // skipped only when a video is connecting in mode 0: connecting in mode 0 refreshes
        // attention only, while connecting in mode 1 loads both.
        if (reloadAttentionAndShowIt || isPageVisible()) {
            loadAttentionData(reloadAttentionAndShowIt, 200)
        }
        if (isMainPage) {
            registerHomeAction()
        }
        //如果在连麦中，只刷新关注，不请求推荐
        if (!RoomCoreJumpHelper.isVideoConnecting() || getFeedListMode() == 1) {
            getCurrentFragment()?.loadItemDataFromParentRefresh(isMainPage)
        }
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        getFeedViewPager()?.post {
            getCurrentFragment()?.setSelected(true)
        }
    }

    private fun loadFollowIfNeeded() {
        // canScrollVertically(-1) is true when the list can still scroll up. A null list counts as
        // already at the top.
        val canScrollVertically = getCurrentRecyclerView()?.canScrollVertically(-1) == true
        if (canScrollVertically) {
            if (getRvTranslationY() > 0) {
                //如果已经展开就获取关注
                Logger.d("qmc_test22", "能向下滑，但是RV展开，请求关注")
                loadPageData(true, true)
                return
            }
            Logger.d("qmc_test22", "能向下滑，但是RV未展开，不请求关注")
        } else {
            Logger.d("qmc_test22", "能向下滑，但是RV已经到顶了，不请求关注")
        }
        if (getRvTranslationY() > 0) {
            loadPageData(true, true)
        } else {
            loadPageData(true, true)
        }
    }

    override fun onLogin(model: LoginUser?) {
        if (!canUpdateUi()) {
            return
        }
        Logger.e("qmc_20", "onLogin")
        if (SchemeConfig.debugMode && Looper.myLooper() != Looper.getMainLooper()) {
            ToastUtil.showDebug("onLogin ${Thread.currentThread().name}")
        }
        loadAttentionData(false, 0)
    }

    override fun onAccountSwitch(olderUser: LoginUser?) {
        if (!canUpdateUi()) {
            return
        }
        Logger.e("qmc_20", "onLogout")
        getAttentionComponent()?.onPageShow()
        getCategoryComponent()?.setTabVisible(false)
        startContractAnim(0) {}
        setPageTranslationY(0)
        setContentMarginTop(0)
    }

    override fun isConnecting(): Boolean {
        // The caller gets true at once while switchRoom runs. clearAllCaches is passed as the
        // first callback, and the second does nothing.
        if (RoomCoreJumpHelper.isVideoConnecting()) {
            RoomCoreJumpHelper.switchRoom({
                clearAllCaches()
            }, {
                // doNothing
            }, false)
            return true
        }
        return false
    }

    /**
     * Pauses the preload media, clears the connecting flag, forces the room exit and resets the
     * current list fragment.
     */
    private fun clearAllCaches() {
        PreloadPlayerManager.instance.pauseMediaSource()
        LiveUtils2.setConnectingState(false)
        RoomCoreManager.instance.exitLiveRoomForce()
        getCurrentFragment()?.resetState()
    }

    override fun startRefresh(hasRefreshAnimation: Boolean) {
        // While a video is connecting, neither the animated nor the direct refresh path runs.
        if (RoomCoreJumpHelper.isVideoConnecting()) {
            return
        }
        if (hasRefreshAnimation) {
            getRefreshLayout().autoRefresh()
        } else {
            loadFollowIfNeeded()
        }
    }

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        //如果有视频流，连接中，则不轻易刷新数据
        if (RoomCoreJumpHelper.isVideoConnecting() && getFeedListMode() == 0) {
            getRefreshLayout().finishRefresh()
            isConnecting()
            return
        }
        loadFollowIfNeeded()
    }

    fun setLastUpdateTime(lastUpdateTime: Long) {
        this.lastUpdateTime = lastUpdateTime
    }

    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        loadPageData(false, false)
    }

    fun setBizType(bizType: Int) {
        this.bizType = bizType
    }

    fun setCachedFeed(cachedFeed: LiveHomePageFeed?) {
        this.cachedFeed = cachedFeed
    }

    fun setVideoRoomId(videoRoomId: Long) {
        this.videoRoomId = videoRoomId
    }

    /**
     * Hands out the cached feed once. A feed with useTime 0 is returned and bumped to 1, and every
     * later call returns null until a new response replaces the cache.
     */
    override fun getHomePageFeed(): LiveHomePageFeed? {
        cachedFeed?.let {
            if (it.useTime > 0) {
                return null
            }
            it.useTime = it.useTime + 1
            return it
        }
        return null
    }

    override fun initUi(savedInstanceState: Bundle?) {
        super.initUi(savedInstanceState)
        // A missing argument or missing key leaves immersive display off.
        setImmersiveShow(arguments?.getBoolean("live_home_feed_immersive_show", false) ?: false)
        Logger.d(
            "qmc_test20",
            "LiveHomePageFragmentNewImpl initUi isImmersiveShow " + isImmersiveShow()
                    + " isRealVisable " + isRealVisable + "  " + getExpandState().value
        )
    }

    override fun loadData() {
        onPageLoadingCompleted(BaseFragment.PageState2.LOADING)
        loadStartTime = System.currentTimeMillis()
        requestHomeFeed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // hasCreated is only read in the visibility log. The listeners below are balanced
        // one-for-one in onDestroy.
        hasCreated = true
        super.onCreate(savedInstanceState)
        UserInfoManageProxy.getInstance().addInfoListener(this)
        if (SchemeConfig.debugMode && DebugManager.isKeyChecked("app首页加入直播debug入口", "home")) {
            LiveDebugFragment.addEntrance(this.parentFragment?.view as? ViewGroup)
        }
        // Missing arguments give room id 0 and biz type 0, the same values requestHomeFeed sets
        // after a success.
        videoRoomId = arguments?.getLong("live_video_room_id") ?: 0L
        bizType = arguments?.getInt("live_biz_type") ?: 0
        AnchorFollowManage.getInstance().addListener(this)
        TabStateManager.instance.addListener(this)
        registerRefreshReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        UserInfoManageProxy.getInstance().removeInfoListener(this)
        AnchorFollowManage.getInstance().removeListener(this)
        TabStateManager.instance.removeListener(this)
        unregisterRefreshReceiver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Logger.d("qmc_ets18", "LiveHomePageFragmentNewImpl hidden $hidden ")
        // The player callback is removed when hidden and added back when shown.
        setHidden(hidden)
    }

    /**
     * Showing the page adds this fragment as a player callback, and hiding it removes the
     * callback. onMyResume, onPause, onHiddenChanged and setUserVisibleHint all route through
     * here.
     */
    override fun setHidden(hidden: Boolean) {
        super.setHidden(hidden)
        Logger.d("qmc_ets18", "LiveHomePageFragmentNewImpl hidden $hidden")
        if (!hidden) {
            LiveVideoPlayerManager.getInstance().addCallback(this)
        } else {
            LiveVideoPlayerManager.getInstance().removeCallback(this)
        }
    }

    override fun onMyResume() {
        super.onMyResume()
        Logger.d("qmc_ets18", "LiveHomePageFragmentNewImpl onMyResume")
        LiveVideoPlayerManager.getInstance().addCallback(this)
        setHidden(false)
    }

    override fun onPause() {
        super.onPause()
        Logger.d("qmc_ets18", "LiveHomePageFragmentNewImpl onPause ")
        setHidden(true)
        if (SchemeConfig.debugMode) {
            Logger.d(
                "LiveRecyclerHomePage",
                "XmPlayerManagerAdapter mode ${PlayableManager.obtain(context)
                    .currentPlayable}"
            )
        }
    }

    override fun onRefresh() {
        // Runs only before the attention module has loaded and when the debouncer accepts the
        // click, so repeated calls within its window are dropped.
        if (!isAttentionLoaded()) {
            if (ClickDebouncer.getInstance()
                    .onClick(getRefreshLayout())
            ) {
                //如果有视频流，连接中，则不轻易刷新数据
                if (RoomCoreJumpHelper.isVideoConnecting() && getFeedListMode() == 0) {
                    getRefreshLayout().finishRefresh()
                    isConnecting()
                } else {
                    startRefresh()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (SchemeConfig.debugMode) {
            LiveDebugFragment.addEntrance(this.view as ViewGroup?)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // The previous hint is captured before super changes it, so the log shows both old and new
        // values.
        val lastUserVisibleHint = userVisibleHint
        super.setUserVisibleHint(isVisibleToUser)
        val adapter = getTabAdapter()
        // Hidden state follows isRealVisable only once the tab adapter has at least one page.
        if (adapter != null && adapter.count > 0) {
            setHidden(!isRealVisable)
        }
        Logger.d(
            TAG, "setUserVisibleHint " + isVisibleToUser
                    + "  lastUserVisibleHint " + lastUserVisibleHint
                    + " hasCreate " + hasCreated
        )
    }

    override fun onFollowChanged(uid: Long, follow: Boolean) {
        if (!canUpdateUi()) {
            return
        }
        loadAttentionData()
    }

    override fun onCategorySelected(category: FeedModuleInfo?, postion: Int, sameFlag: Boolean) {
        super.onCategorySelected(category, postion, sameFlag)
        category?.let {
            Logger.d("qmc_test15", "onCategorySelected category ${it.getId()} ${it.getName()}")
            // Reselecting the same category does nothing here. A new one switches page after a 200
            // contract animation.
            if (!sameFlag) {
                startContractAnim(200) { selectCategoryPage(it, this@LiveHomePageFragmentNewImpl, postion) }
            }
        }
    }

    private fun selectCategoryPage(it: FeedModuleInfo, action: LiveHomePageFragmentNewImpl, now: Int) {
        // Module id 10000 is the recommend list, shown with getFeedListMode() 0 and no grid UI. Every
        // other module uses the grid with mode 1.
        if (it.id == 10000) {
            action.getRefreshLayout().showGridRoomUI = false
            action.getRefreshLayout().visibility = View.VISIBLE
            // A null expand state counts as collapsed.
            action.updateRecommendTab(true, action.getExpandState().value == true)
            action.setFeedListMode(0)
        } else {
            action.getRefreshLayout().showGridRoomUI = true
            action.updateRecommendTab(false, action.getExpandState().value == true)
            action.setFeedListMode(1)
        }
        // The page change is immediate, without a smooth scroll, because the animation has already
        // run.
        action.getFeedViewPager()?.setCurrentItem(now, false)
    }

    companion object {
        private const val TAG = "LiveHomePageFragment_trace_tag"
    }

}
