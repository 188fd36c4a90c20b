/*
 * Runs a live-home feed page: a view pager of per-category feed fragments sits inside a custom
 * pull-to-refresh layout, with an attention card and a category tab row above it. Both components
 * are looked up by name from a ComponentRegistry built in onCreate. Expanding shifts the pager
 * down through translationY and pushes the category view down through its top margin; contracting
 * animates both back to 0. expandState records the result, and its observer in initUi restyles the
 * recommend tab and tells the current tab fragment. While pageHidden is true, an expand requested
 * after an attention load is parked in pendingExpandRunnable and posted on the next onMyResume.
 */
package com.obratec.ting.android.live.home.page

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import login.UserInfoManager
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.adapter.TabCommonAdapter
import com.obratec.ting.android.framework.fragment.BaseFragment
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveFunctionAction
import com.obratec.ting.android.live.common.lib.utils.ColorUtil
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.home.R
import com.obratec.ting.android.live.home.componentconfig.HomePageComponentFactory
import com.obratec.ting.android.live.home.componentconfig.HomePageComponentHost
import com.obratec.ting.android.live.home.components.category.CategoryView
import com.obratec.ting.android.live.home.view.CustomHeaderLayout
import com.obratec.ting.android.live.home.view.CustomLiveHomeSmartRefreshLayout
import com.obratec.ting.android.live.home.view.LiveHomeFeedViewPager
import com.obratec.ting.android.live.home.view.LiveHomeRefreshFooter
import com.obratec.ting.android.live.host.adapter.ValueCallback2
import com.obratec.ting.android.live.host.liverouter.LiveRouter
import com.obratec.ting.android.live.host.scrollroom.model.feed.FeedModuleInfo
import com.obratec.ting.android.live.lifecycle.ComponentRegistry
import com.obratec.ting.android.live.lifecycle.ComponentState
import com.obratec.ting.android.xmutil.Logger
import app.live.debug.DebugManager
import app.stats2.DensityUtils
import app.live.home.RoomFragmentResolver
import feed.strategy.FeedStrategy
import com.scwang.smart.refresh.layout.listener.OnStateChangedListener as StateChangedListener
import live.attention.AttentionView
import livehome.HomePageHostData as HomeComponentDependencies
import live.home.feed.HomeFeedView
import live.home.feed.RefreshListener
import liveentry.MoreRoomsEntry
import app.live.res4.LiveViewIds
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener as AttachListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener as UpdateListener
import app.async.TaskScheduler
import app.config3.SchemeConfig
import app.listview.CountDownHelper
import uihelper.GradientDrawableFactory
import uihelper.SkeletonLayoutFactory
import app.ui.util.ViewUtils

/**
 * Implements the refresh, load-more, refresh-state, page-change and refresh-parent callbacks so
 * the refresh layout and view pager call straight back into it; most of these forward to the
 * selected tab fragment found by getCurrentFragment.
 */
abstract class LiveHomePageFragmentNew : BaseFragment2(),
    View.OnClickListener,
    UpdateListener,
    StateChangedListener,
    AttachListener,
    HomeFeedView, ViewPager.OnPageChangeListener, CustomLiveHomeSmartRefreshLayout.RefreshParent {

    /**
     * Writes the companion refreshInterval, so the shortened value is shared by every instance and
     * stays after this one is gone.
     */
    init {
        // Debug switch shortens the feed auto refresh interval
        if (SchemeConfig.debugMode && DebugManager.isEnabledInGroup("Feed自动刷新10秒", "home")) {
            refreshInterval = 10000
        }
    }

    /**
     * Every use is null-safe: when null, the title bar stays hidden, the play button is not
     * hidden, the back button does nothing and getDebugInfo prints null.
     */
    private var feedStrategy: FeedStrategy? = null
    private var feedViewPager: LiveHomeFeedViewPager? = null
    private var tabAdapter: TabCommonAdapter? = null
    /**
     * Expand deferred while the page is hidden; onMyResume posts it to the main thread and clears
     * it, and a newer attention load replaces it.
     */
    private var pendingExpandRunnable: Runnable? = null
    private var componentHost: ComponentRegistry? = null
    /**
     * Defaults to 4005, is overwritten from the "play_source" argument in onCreate, and is what
     * getCurrentPosition returns.
     */
    private var playSource = 4005
    /**
     * Starts true, so an expand asked for before the first resume is deferred; onMyResume clears
     * it, onPause sets it, and setUserVisibleHint and setHidden also write it.
     */
    private var pageHidden = true
    /**
     * buildViewPager appends to this list and hands the same list to the adapter.
     */
    private var fragmentHolders: MutableList<TabCommonAdapter.FragmentHolder> = ArrayList()
    /**
     * null means not yet expanded or contracted. Checks written as == true treat null as
     * contracted, while the == false check in onAttentionLoaded leaves the card alone on null.
     */
    private var expandState: MutableLiveData<Boolean> = MutableLiveData<Boolean>(null)
    /**
     * Assigned in initViews, so getNoContentView throws UninitializedPropertyAccessException if
     * called before initUi.
     */
    private lateinit var mNoContentView: View
    private var contentShadeTop: View? = null
    /**
     * Computed when the instance is created, with the application context (what the popup
     * helper's getContext() hands out).
     */
    private val topOffset = DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 80f)
    /**
     * Looked up on each access because the view only exists after the layout is inflated and is
     * replaced when the view is recreated; each access also registers this fragment as refreshParent.
     */
    private val smartRefreshLayout get() = findRefreshLayout()
    /**
     * Installed as the refresh layout's iAction; when invoked it resets the state of the selected
     * tab fragment.
     */
    private val liveFunctionCallback = ILiveFunctionAction.OpenCallingCallback { onCurrentPageRequest() }
    private val visibilityObserver = Observer<Boolean> { visible: Boolean -> onVisibleChanged(visible) }

    private var pageVisible = false
    private var attentionLoaded = false

    /**
     * Mode 0 adds 52dp to the pager offset when expanding; the category margin is not affected.
     */
    private var feedListMode = 0
    /**
     * Copied into each tab's arguments in buildViewPager, so changing it later does not reach tabs
     * already built.
     */
    private var immersiveShow = true
    /**
     * True while an expand or contract animator is running; onCantScroll uses it to avoid starting
     * a second contraction.
     */
    private var animating = false

    fun setFeedListMode(feedListMode: Int) {
        this.feedListMode = feedListMode
    }

    protected fun getExpandState(): MutableLiveData<Boolean> {
        return expandState
    }

    private fun resetExpandState() {

    }

    private fun runIfNotNull(runnable: Runnable?) {
        runnable?.run()
    }

    /**
     * Needs the inflated layout. Sends refresh and load-more events to this fragment, turns
     * load-more off, links the pager to the refresh layout and swaps in the custom footer. The
     * no-content view gets the refresh layout's layout params but is not attached to it.
     */
    private fun initViews() {
        feedViewPager = findViewById(LiveViewIds.livehome_id_vp)
        contentShadeTop = findViewById(LiveViewIds.livehome_content_shade_top)
        mNoContentView = LayoutInflater.from(context).inflate(R.layout.livehome_no_content_layout, getRefreshLayout(), false)
        getRefreshLayout().setOnRefreshListener(this)
        getRefreshLayout().setOnLoadMoreListener(this)
        getRefreshLayout().setDragRate(0.6f)
        getRefreshLayout().setEnableLoadMore(false)
        getRefreshLayout().setHeaderHeight(25f)
        getRefreshLayout().setEnableOverScrollDrag(true)
        getRefreshLayout().viewPager = feedViewPager
        (getRefreshLayout().refreshHeader?.view as CustomHeaderLayout).onStateChangedListener = this
        getRefreshLayout().setRefreshFooter(LiveHomeRefreshFooter(context, null))
        getRefreshLayout().mCantScrollListener = { onCantScroll() }
        getRefreshLayout().iAction = liveFunctionCallback
    }

    /**
     * Called by the refresh layout when it cannot scroll. When no animation is running, the card
     * collapses over 200 ms; during an animation, only the downward-drag interception is turned
     * off.
     */
    private fun onCantScroll() {
        if (!animating) {
            startContractAnim(200L) { doNothing() }
            return
        }
        getRefreshLayout().shouldInterceptFromTopToBottom = false
    }
    private fun doNothing() {

    }

    private fun onExpendChanged(it: Boolean?) {
        applyExpendState(it)
    }

    private fun onMoreClick(v: View) {
        MoreRoomsEntry.open()
    }

    private fun onBackClick(v: View) {
        feedStrategy?.close()
    }

    /**
     * Page 0 is treated as the recommend tab here and in every currentItem == 0 check.
     */
    private fun isRecommendTabSelected(): Boolean {
        return feedViewPager?.currentItem == 0
    }

    private fun onCurrentPageRequest() {
        getCurrentFragment()?.resetState()
    }

    /**
     * Returns without running finish when there is no attention component. When logged in, the
     * card's own load calls onAttentionLoaded later. Otherwise the tab is restyled, the category
     * tab row hidden and finish run at once. With the defaults (false, 0, null), a load only
     * restyles and never expands.
     */
    fun loadAttentionData(showAfterLoad: Boolean = false, expandTime: Long = 0, finish: Runnable? = null) {
        if (getAttentionComponent() == null) {
            return
        }

        if (UserInfoManager.isLoggedIn()) {
            val attention = getAttentionComponent()
            if (attention != null) {
                attention.loadData(Runnable { onAttentionLoaded(attention, showAfterLoad, expandTime, finish) })
            }
        } else {
            if (feedViewPager?.currentItem == 0) {
                // The first argument is whether the recommend page is selected, and the second is
                // whether the card is expanded.
                updateRecommendTab(true, expandState.value == true)
            } else {
                updateRecommendTab(false, expandState.value == true)
            }
            getCategoryComponent()?.setTabVisible(false)
            finish?.run()
        }
    }

    /**
     * With data, the tab is restyled and the tab row shown only while the pager is unshifted. It
     * expands only if asked to and currently collapsed; otherwise the state is kept and the
     * callback run. Without data, everything collapses at once and both offsets are zeroed.
     */
    private fun onAttentionLoaded(it: AttentionView, showAfterLoad: Boolean, expandTime: Long, runnable: Runnable?) {
        if (it.hasData()) {
            if (feedViewPager?.currentItem == 0) {
                updateRecommendTab(true, expandState.value == true)
            } else {
                updateRecommendTab(false, expandState.value == true)
            }
            // translationY <= 0 means collapsed; an expanded card keeps the tab row as it is.
            if (getRvTranslationY() <= 0) {
                getCategoryComponent()?.setTabVisible(true)
            }
            Logger.d("liveHomePage", "loadAttentionData hasAttentionData " + showAfterLoad + " getRvTranslationY " + getRvTranslationY())
            if (showAfterLoad && getRvTranslationY() <= 0) {
                if (pageHidden) {
                    // Page is not visible yet; the expand animation runs on the next resume
                    TaskScheduler.removeMain(pendingExpandRunnable)
                    pendingExpandRunnable = Runnable { resumeExpendAnim(expandTime, runnable) }
                } else {
                    startExpendAnim(expandTime, runnable)
                }
            } else {
                // Hides only after an explicit contraction; null leaves the card as it is.
                if (expandState.value == false) {
                    getAttentionComponent()?.hide()
                }

                runnable?.run()
            }
        } else {
            getAttentionComponent()?.onPageShow()
            getCategoryComponent()?.setTabVisible(false)
            // Zero duration: if already collapsed, the callback runs now; otherwise the animator
            // snaps to 0.
            startContractAnim(0L) { runCallback(runnable) }
            getAttentionComponent()?.hide()
            // Offsets are reset here as well, so they are 0 even before the zero-length animator
            // ends.
            setPageTranslationY(0)
            setContentMarginTop(0)
        }
    }

    private fun resumeExpendAnim(l: Long, runnable: Runnable?) {
        startExpendAnim(l, runnable)
    }

    private fun runCallback(runnable: Runnable?) {
        runnable?.run()

    }

    private fun onVisibleChanged(visible: Boolean) {
        onVisibilityChanged(visible)
    }

    /**
     * Runs on every smartRefreshLayout access, re-finding the view and reassigning refreshParent
     * each time.
     */
    private fun findRefreshLayout(): CustomLiveHomeSmartRefreshLayout {
        val result: CustomLiveHomeSmartRefreshLayout = findViewById(LiveViewIds.live_home_refreshLayout)
        result.refreshParent = this
        return result
    }

    /**
     * Called by the expandState observer with the new value; the tab style then reads expandState
     * again instead of it.
     */
    private fun applyExpendState(it: Boolean?) {
        getCurrentFragment()?.updateExpand(it)
        updateRecommendTab(feedViewPager?.currentItem == 0, expandState.value == true)
    }

    private fun onVisibilityChanged(visible: Boolean?) {

    }

    /**
     * Returns without running b if either component is missing. If already collapsed, it runs b,
     * records false, hides the card and returns. Otherwise it animates the pager from its current
     * offset i to 0 and the category margin from target to 0. Example: i = 300 and topMargin = 248
     * give 150 and 124 at half time.
     */
    fun startContractAnim(time: Long, b: Runnable?) {
        Logger.d("qmc_test15", "startContractAnim 1 ")

        if (getAttentionComponent() == null || getCategoryComponent() == null) {
            return
        }
        if (getRvTranslationY() <= 0) {
            Logger.d("qmc_test15", "getRvTranslationY <=0 ,无需收起 ")
            b?.run()
            expandState.value = false
            animating = false
            getAttentionComponent()?.hide()
            setPageExpanded(false)
            return
        }

        val i = getRvTranslationY()
        val topMargin = (getCategoryComponent()?.getCategoryView()?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        // When the margin is already 0, the pager offset is used as the start margin instead.
        val target = if (topMargin == 0) {
            i
        } else {
            topMargin
        }
        // The 0..1 values are never read; animatedFraction drives both offsets over the given
        // duration.
        val animator = ValueAnimator.ofInt(0, 1)
        animator.duration = time
        animator.addUpdateListener { animator: ValueAnimator ->
            setPageTranslationY((i * (1 - animator.animatedFraction)).toInt())
            setContentMarginTop((target * (1 - animator.animatedFraction)).toInt())
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // The card is hidden and b run only at the end, after the offsets reach 0.
            override fun onAnimationEnd(animation: Animator) {
                animating = false
                getAttentionComponent()?.hide()
                getCategoryComponent()?.onAttentionCardExpandChanged(false)
                b?.run()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.start()
        // These run right after start, so observers see contracted while the animation is still
        // playing.
        getRefreshLayout().shouldInterceptFromTopToBottom = false
        expandState.value = false
        animating = true
        setPageExpanded(false)
    }

    fun setPageExpanded(expand: Boolean) {
        getCurrentFragment()?.setExpanded(expand)
    }

    /**
     * Returns without running b if a component is missing. If already shifted, it syncs the state
     * to expanded, shows the card and runs b. Without attention data it runs b and leaves the
     * state alone. Otherwise it shows the card, asks for its height, waits for the tab height
     * measurement, then animates both offsets up from 0.
     */
    fun startExpendAnim(c: Long = 0, b: Runnable? = null) {
        Logger.d("qmc_test15", "LiveRecyclerHomePageFragmentBase startExpendAnim 1 ")
        if (getAttentionComponent() == null || getCategoryComponent() == null) {
            return
        }
        if (getRvTranslationY() > 0) {
            Logger.d("qmc_test15", "startExpendAnim " + getRvTranslationY() + " >0 ,无需再展开 ")
            expandState.value = true
            animating = false
            getAttentionComponent()?.show()
            b?.run()
            setPageExpanded(true)
            return
        }
        Logger.d("qmc_test15", "startExpendAnim 2")

        if (getAttentionComponent()?.hasData() != true) {
            Logger.d("qmc_test15", "startExpendAnim 2 getAttentionComponent()?.hasAttentionData() != true")
            b?.run()
            animating = false
            return
        }
        animating = true
        getAttentionComponent()?.show()
        getAttentionComponent()?.queryVisible(object : ValueCallback2<Int> {
            override fun accept(attentHeight: Int?) {
                Logger.d("qmc_test15", "LiveRecyclerHomePageFragmentBase getAttentionCardHeight $attentHeight")
                // A missing or non-positive height records contracted and skips the animation.
                if (attentHeight == null || attentHeight <= 0) {
                    getExpandState().value = false
                    getRefreshLayout().shouldInterceptFromTopToBottom = false
                    b?.run()
                    animating = false
                    return
                }
                getCategoryComponent()?.measureTabHeight(object : ValueCallback2<Int>{
                    override fun accept(t: Int?) {
                        if (attentHeight > 0) {
                            getExpandState().value = true
                            val currentView = getCurrentRecyclerView()
                            // Downward drags are intercepted only when the list is missing or
                            // already at its top; otherwise the list keeps scrolling.
                            if (currentView == null || !currentView.canScrollVertically(-1)) {
                                getRefreshLayout().shouldInterceptFromTopToBottom = true
                            } else {
                                getRefreshLayout().shouldInterceptFromTopToBottom = false
                            }
                            var rvTranslationY = attentHeight
                            // Example: attentHeight 200 in mode 0 at density 3 gives 200 + 156 =
                            // 356 for the pager, while the margin animates to 200; at half time
                            // they are 178 and 100.
                            if (getFeedListMode() == 0) {
                                rvTranslationY += DensityUtils.dp2pxInt(BaseApplication.mAppInstance, 52)
                            }
                            Logger.d("qmc_test15", "LiveRecyclerHomePageFragmentBase startExpendAnim attentHeight $attentHeight")
                            Logger.d("qmc_test15", "LiveRecyclerHomePageFragmentBase startExpendAnim rvTranslationY " + rvTranslationY + "  mFeedListMode " + getFeedListMode())
                            val animator = ValueAnimator.ofInt(0, 1)
                            animator.duration = c
                            val rvTranslationY1 = rvTranslationY
                            animator.addUpdateListener { animator: ValueAnimator ->
                                Logger.d("qmc_test15", "LiveRecyclerHomePageFragmentBase startExpendAnim animatedFraction " + animator.animatedFraction)
                                setPageTranslationY((rvTranslationY1 * animator.animatedFraction).toInt())
                                setContentMarginTop((attentHeight * animator.animatedFraction).toInt())
                            }
                            animator.addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {
                                }

                                // animating is cleared before b runs, so b may start another
                                // animation.
                                override fun onAnimationEnd(animation: Animator) {
                                    animating = false
                                    b?.run()
                                    getCategoryComponent()?.onAttentionCardExpandChanged(true)
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                }

                                override fun onAnimationRepeat(animation: Animator) {
                                }
                            })
                            animator.start()
                            setPageExpanded(true)
                            return
                        }
                        animating = false
                        getExpandState().value = false
                        getRefreshLayout().shouldInterceptFromTopToBottom = false
                        b?.run()
                        setPageExpanded(false)
                    }

                })

            }
        })
    }

    /**
     * Header state changes reach this through the header listener set in initViews and go to the
     * selected tab.
     */
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        getCurrentFragment()?.onRefreshStateChanged(refreshLayout, oldState, newState)
    }

    /**
     * Despite the parameter name, this sets the pager's translationY; getRvTranslationY reads it
     * back.
     */
    protected fun setPageTranslationY(marginTop: Int) {
        feedViewPager?.translationY = marginTop.toFloat()
    }

    /**
     * Returns early if the category view is missing or lacks margin params. Reassigning
     * layoutParams makes the new margin take effect. The top shade shows only at margin 0 on the
     * recommend tab, so during a contraction it appears on the last frame.
     */
    protected fun setContentMarginTop(marginTop: Int) {
        val view = getCategoryComponent()?.getCategoryView()
        val layoutParams = (view?.layoutParams as? ViewGroup.MarginLayoutParams) ?: return
        layoutParams.topMargin = marginTop
        view?.layoutParams = layoutParams
        if (marginTop <= 0 && isRecommendTabSelected()) {
            ViewUtils.setVisibilityAll(View.VISIBLE, contentShadeTop)
        } else {
            ViewUtils.setVisibilityAll(View.INVISIBLE, contentShadeTop)
        }
    }

    /**
     * Contraction requested through the feed view interface; run is called when the contraction
     * completes.
     */
    override fun contractAttention(time: Long, run: Runnable?) {
        startContractAnim(time) { runIfNotNull(run) }
    }

    /**
     * Skips when the UI cannot update or the list is null or empty. It marks loading done, then
     * builds one tab per category, skipping anchor entrances. Each tab gets its category id and
     * name, the immersive flag and this page's feed type.
     */
    open fun buildViewPager(list: List<FeedModuleInfo>?) {
        Logger.d("qmc_test22"," buildViewPager list " + list)
        if (!canUpdateUi() || list == null || list.isEmpty()) {
            return
        }
        onPageLoadingCompleted(BaseFragment.PageState2.OK)
        if (list != null) {
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val category = iterator.next()
                if (category.anchorEntrance) {
                    continue
                }
                val holder = TabCommonAdapter.FragmentHolder(RoomFragmentResolver.getFragmentClass(category.id), category.name)
                holder.id = category.id.toString()
                val args = Bundle()
                args.putInt("category_id", category.id)
                args.putString("category_name", category.name)
                args.putBoolean("live_home_feed_immersive_show", immersiveShow)
                // Passes on this page's own feed type, 0 when absent.
                args.putInt("live_room_feed_type", arguments?.getInt("live_room_feed_type") ?: 0)
                holder.args = args
                fragmentHolders.add(holder)
            }
        }
        // One page is kept offscreen on each side, swiping between tabs is turned off, and old
        // child views are cleared before the new adapter is set.
        tabAdapter = TabCommonAdapter(childFragmentManager, fragmentHolders)
        feedViewPager?.offscreenPageLimit = 1
        feedViewPager?.addOnPageChangeListener(this)
        feedViewPager?.setCanSlide(false)
        feedViewPager?.removeAllViews()
        feedViewPager?.adapter = tabAdapter
    }

    /**
     * Recommend tab collapsed: recommend style on. Recommend tab expanded: style off. Any other
     * tab: style off and top shade hidden. The black background is turned off in every case.
     */
    fun updateRecommendTab(showRecommendTab: Boolean, attentionExpand: Boolean) {
        if (showRecommendTab) {
            if (attentionExpand) {
                getCategoryComponent()?.setRecommendStyle(false)
            } else {
                getCategoryComponent()?.setRecommendStyle(true)
            }
            getAttentionComponent()?.setBlackBackground(false)
        } else {
            ViewUtils.setVisibilityAll(View.INVISIBLE, contentShadeTop)
            getAttentionComponent()?.setBlackBackground(false)
            getCategoryComponent()?.setRecommendStyle(false)
        }
    }

    open fun getAttentionComponent(): AttentionView? {
        return getComponent("HomeAttentionComponent")
    }

    open fun getCategoryComponent(): CategoryView? {
        return getComponent("HomeCategoryComponent")
    }

    /**
     * The cast to a type parameter is erased, so a wrong type does not give null here and fails
     * where the caller uses the result; null comes only from a missing registry or component.
     */
    fun <C> getComponent(name: String): C? {
        return (componentHost?.findComponent(name)) as? C
    }

    /**
     * Only returns a fragment the adapter has already cached; null if there is none or it is not a
     * RefreshListener. Position 0 is used when the pager is null.
     */
    fun getCurrentFragment(): RefreshListener? {
        val fragment = tabAdapter?.getCachedFragment(feedViewPager?.currentItem ?: 0)
        return if (fragment is RefreshListener) fragment else null
    }

    /**
     * Stops the matching spinner; contentEmpty and hasMore are not read.
     */
    override fun updateLoadState(contentEmpty: Boolean, loadMore: Boolean, hasMore: Boolean) {
        if (loadMore) {
            getRefreshLayout().finishLoadMore()
        } else {
            getRefreshLayout().finishRefresh()
        }
    }

    fun getCurrentRecyclerView(): View? {
        val fragment = tabAdapter?.getCachedFragment(feedViewPager?.currentItem ?: 0)
        return if (fragment is RefreshListener) fragment.getRecyclerView2() else null
    }

    fun getTabAdapter(): TabCommonAdapter? {
        return tabAdapter
    }

    fun getFeedListMode(): Int {
        return feedListMode
    }

    fun getRefreshLayout(): CustomLiveHomeSmartRefreshLayout {
        return smartRefreshLayout
    }

    fun getDebugInfo(): String {
        return "pageName: " + (feedStrategy?.getPageName()) + " hashCode: " + hashCode() + " isImmersiveShow: " + immersiveShow
    }

    /**
     * The float translation is truncated to whole pixels.
     */
    protected fun getRvTranslationY(): Int {
        return feedViewPager?.translationY?.toInt() ?: 0
    }

    fun isPageVisible(): Boolean {
        return pageVisible
    }

    fun getFeedViewPager(): LiveHomeFeedViewPager? {
        return feedViewPager
    }

    /**
     * True whenever the pager is shifted down, which happens only while the card is expanded.
     */
    override fun hasFeedData(): Boolean {
        return getRvTranslationY() > 0
    }

    public override fun finishFragment() {
        super.finishFragment()
    }

    override fun getContainerLayoutId(): Int {
        return R.layout.livehome_home_channel_page
    }

    /**
     * The skeleton placeholder fills the whole screen.
     */
    override fun getLoadingView(): View? {
        val height = DensityUtils.getScreenHeight(activity)
        val width = DensityUtils.getScreenWidth(activity)
        return SkeletonLayoutFactory.createSkeletonViewWithImages(activity, width, height)
    }

    override fun getNoContentView(): View {
        return mNoContentView
    }

    override fun getPageLogicName(): String {
        return "直播Feed流首页"
    }

    protected fun isImmersiveShow(): Boolean {
        return immersiveShow
    }

    /**
     * initViews must run first because the observer touches the refresh layout. Because
     * expandState was created with a value, the observer gets null once the fragment starts.
     */
    override fun initUi(savedInstanceState: Bundle?) {
        Log.i("feed可见性:", "initUi")
        initViews()
        expandState.observe(this, Observer { onExpendChanged(it) })
        // Full-screen mode shows the title bar with the strategy's title, a translucent "more"
        // button that opens the room list, and a back button that closes the strategy.
        if (feedStrategy?.isFullScreen() == true) {
            val tvTitleCenter = findViewById<TextView>(LiveViewIds.live_fragment_title)
            tvTitleCenter.text = feedStrategy?.getTitle()

            val tvTitleRight = findViewById<TextView>(LiveViewIds.live_btn_right)
            tvTitleRight.text = "更多直播"
            tvTitleRight.visibility = View.VISIBLE
            tvTitleRight.setTextColor(ColorUtil.setAlphaPercentFromHex("#333333", 30))
            tvTitleRight.background = GradientDrawableFactory.createRounded(ColorUtil.setAlphaPercentFromHex("#ffffff", 20), 0)
            tvTitleRight.setOnClickListener { v -> onMoreClick(v) }

            findViewById<View>(LiveViewIds.live_fragment_title_bar).visibility = View.VISIBLE
            val backView = findViewById<View>(LiveViewIds.live_back_btn)
            backView.setOnClickListener { v -> onBackClick(v) }
        }

        if (feedStrategy?.isImmersive() == true) {
            hidePlayButton()
        }
    }

    override fun isShowPlayButton(): Boolean {
        if (feedStrategy?.isImmersive() == true) {
            return false
        }
        return super.isShowPlayButton()
    }

    fun isAttentionLoaded(): Boolean {
        return attentionLoaded
    }

    override fun onClick(v: View?) {

    }

    /**
     * The registry and its factory are set up here, before any view exists; getComponent queries
     * them later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val host = ComponentRegistry(HomePageComponentHost(this, HomeComponentDependencies()))
        componentHost = host
        host.setComponentFactory(HomePageComponentFactory())
        arguments?.getInt("live_room_feed_type", 0)
        playSource = (arguments?.getInt("play_source", 4005) ?: 4005)
    }

    /**
     * The deferred expand is posted rather than run, so it executes after this resume finishes.
     * Then components get RESUMED, the home pop is registered and the page is marked visible.
     */
    override fun onMyResume() {
        pendingExpandRunnable?.let {
            TaskScheduler.postMain(it)
            pendingExpandRunnable = null
        }
        super.onMyResume()
        componentHost?.dispatchState(ComponentState.RESUMED)
        CountDownHelper.TraceLogger.log(
            "feed可见性",
            "onMyResume" + "  isRealVisable：" + isRealVisable() + "  "
        )
        resetExpandState()
        registerHomeAction()
        pageHidden = false
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * The category component gets the newly selected index.
     */
    override fun onPageSelected(position: Int) {
        Logger.i("qmc_test22", "home page position:" + position)

        getCategoryComponent()?.onPageSelected(position)
    }

    /**
     * Marks the page hidden, so attention loads that finish after this defer their expand.
     */
    override fun onPause() {
        super.onPause()
        componentHost?.dispatchState(ComponentState.PAUSED)
        pageHidden = true
    }

    override fun onResume() {
        LiveCommonUtils2.LiveLog.logInfoWithTag("feed可见性", "onResume")
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        resetExpandState()
    }


    /**
     * A failed load still stops whichever spinner is active, so the layout is not left refreshing.
     */
    override fun onLoadError(
        contentEmpty: Boolean,
        code: Int,
        msg: String?,
        loadMore: Boolean
    ) {
        if (loadMore) {
            getRefreshLayout().finishLoadMore()
        } else {
            getRefreshLayout().finishRefresh()
        }
    }

    /**
     * Runs on every resume and each time the page becomes visible, so loadPop can run repeatedly.
     * Exceptions are printed and swallowed so the caller goes on.
     */
    protected fun registerHomeAction() {
        try {
            LiveRouter.getHomeAction().loadPop(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Gets the list from the selected tab fragment, or null when that fragment is not cached.
     */
    override fun getRecyclerView(): RecyclerView? {
        val fragment = getCurrentFragment()
        return fragment?.getRecyclerView2()
    }

    /**
     * pageHidden follows the hint in both directions; the pop is registered only when the page
     * becomes visible.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            registerHomeAction()
        }
        pageHidden = !isVisibleToUser
    }

    /**
     * Compares the given fragment with the one cached at the current index, using index 0 when the
     * pager is null.
     */
    override fun isCurrentFragment(fragment2: BaseFragment2): Boolean {
        return tabAdapter?.getCachedFragment(feedViewPager?.currentItem ?: 0) == fragment2
    }

    open fun onCategorySelected(category: FeedModuleInfo?, position: Int, clickSamePosition: Boolean) {

    }

    /**
     * Returns the play source from the arguments, not the pager index.
     */
    override fun getCurrentPosition(): Int {
        return playSource
    }

    open fun setHidden(hidden: Boolean) {
        pageHidden = hidden
    }

    protected fun setImmersiveShow(g: Boolean) {
        this.immersiveShow = g
    }

    companion object {
        /**
         * Shared by all instances; the debug branch in init lowers it from 300000 to 10000.
         */
        private var refreshInterval = 300000

        fun getRefreshInterval(): Int {
            return refreshInterval
        }
    }

}
