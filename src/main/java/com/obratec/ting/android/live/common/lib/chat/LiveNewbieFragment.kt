/*
 * Shows a collapsing header above two tab pages of LiveNewbieListFragment in a ViewPager, and
 * turns the app bar's collapse offset into a fading floating toolbar. The same offset also decides
 * whether the child lists may pull to refresh. The remaining greeting count and the jump URL come
 * from two sources, the child list listener and the ViewModel state flow, and both write to the
 * same TextViews and the same jumpUrl field. initUi must run bindViews first, because every later
 * step reads the lateinit views and fromMessageTab that it assigns. onUserGreeted turns a greeted
 * user into a Bundle for the GreetingListener.
 */
package com.obratec.ting.android.live.common.lib.chat

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import app.chat.newbie.NewbieAction
import app.chat.newbie.NewbieSquareViewModel2
import app.navigation.LiveUrlUtils
import app.resources2.DrawableIds
import app.resources2.ViewIds
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import com.google.android.material.appbar.AppBarLayout
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.chat.model.NewbieUserItem
import com.obratec.ting.android.live.common.lib.utils.FontUtils
import com.obratec.ting.android.live.common.lib.utils.applyStatusBarPadding
import com.obratec.ting.android.live.common.view.LiveEqualTabLayout
import com.obratec.ting.android.zalvidor.ZalviDorManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LiveNewbieFragment : BaseFragment2(), View.OnClickListener {
    /**
     * Receives the Bundle built in onUserGreeted, but only after a listener has been set through
     * setGreetingListener.
     */
    interface GreetingListener {
        fun onGreetingBundle(bundle: Bundle)
    }

    private lateinit var backBtn: View
    private lateinit var titleLayout: View
    private lateinit var appbarLayout: AppBarLayout
    private lateinit var newbieHeaderView: View

    private lateinit var tabLayout: LiveEqualTabLayout
    private lateinit var viewPager: androidx.viewpager.widget.ViewPager

    private lateinit var countTv: TextView
    private lateinit var getMoreTv: View
    private lateinit var helpTv: View

    // 悬浮标题 Toolbar
    private lateinit var toolbarBgView: View
    private lateinit var toolbarTitleTv: TextView
    private lateinit var toolbarRemainLabelTv: TextView

    // 滚动过渡
    private var scrollFraction = 0f  // 0=完全透明, 1=完全不透明

    /**
     * Assigned in bindViews from the "is_from_message_tab" argument. It is false when the argument
     * is absent or arguments is null, and it selects status-bar padding instead of fixed 56dp
     * heights.
     */
    private var fromMessageTab = false
    private var greetingListener: GreetingListener? = null

    /**
     * These titles feed the tab layout, the adapter's page titles and the exposure trace. Position
     * 0 maps to firstTabTitle.
     */
    private val firstTabTitle = "发现新人"
    private val secondTabTitle = "已打招呼"

    // 剩余次数与跳转链接回调，用于实时刷新
    private val remainTimesListener = object : LiveNewbieListFragment.NewbieListener {
        // The isInitialized checks skip the update if the callback arrives before bindViews has
        // assigned these views, since reading an unassigned lateinit would throw.
        override fun onRemainTimesChanged(remainTimes: Int) {
            if (this@LiveNewbieFragment::countTv.isInitialized) {
                countTv.text = remainTimes.toString()
            }
            if (this@LiveNewbieFragment::toolbarRemainLabelTv.isInitialized) {
                toolbarRemainLabelTv.text = "剩余打招呼次数：$remainTimes"
            }
        }

        // Unlike the ViewModel collector, this callback stores the URL even when it is empty,
        // which clears any URL received earlier.
        override fun onJumpUrl(jumpUrl: String) {
            this@LiveNewbieFragment.jumpUrl = jumpUrl
        }
    }

    /**
     * After setupViewPager this holds exactly the two pages. The adapter reads it for getItem and
     * getCount, and the offset listener toggles refresh on each entry.
     */
    private val fragments = ArrayList<LiveNewbieListFragment>()
    /**
     * Starts true to match an app bar that has not scrolled, and changes only when the offset
     * crosses zero.
     */
    private var atTop = true

    /**
     * While this is empty, clicks on get-more and help do nothing, because handleJumpUrl ignores
     * an empty URL.
     */
    private var jumpUrl: String = ""

    // ViewModel
    private val viewModel by lazy { NewbieSquareViewModel2() }

    // AppBarLayout 监听器
    private val appBarOffsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        val totalScrollRange = appBarLayout.totalScrollRange
        // When the header cannot collapse, this returns early, leaving the toolbar alpha and atTop
        // unchanged.
        if (totalScrollRange <= 0) return@OnOffsetChangedListener

        val absOffset = Math.abs(verticalOffset)
        // 前30%滚动保持透明，之后逐渐变为不透明
        val startThreshold = (totalScrollRange * 0.3f).toInt()
        // Example: with a range of 300 the threshold is 90. An offset of 60 gives 0, an offset of
        // 195 gives (195-90)/210 = 0.5, and an offset of 300 gives 1.
        val fraction = when {
            absOffset < startThreshold -> 0f
            absOffset >= totalScrollRange -> 1f
            else -> (absOffset - startThreshold).toFloat() / (totalScrollRange - startThreshold)
        }
        // Views are updated only when the fraction actually changes.
        if (scrollFraction != fraction) {
            scrollFraction = fraction
            updateToolbarAlpha(fraction)
        }

        // Pull-to-refresh in the lists is allowed only while the header is fully expanded. Each
        // fragment is touched only on a transition, not on every offset event.
        val nowAtTop = absOffset == 0
        if (atTop != nowAtTop) {
            atTop = nowAtTop
            fragments.forEach { it.setRefreshEnabled(nowAtTop) }
        }
    }

    private fun updateToolbarAlpha(alpha: Float) {
        // At zero the three views are set to GONE instead of being drawn fully transparent. They
        // are made visible again as a group only when the background is not visible, so all three
        // are expected to share one visibility state.
        if (alpha <= 0f) {
            toolbarBgView.visibility = View.GONE
            toolbarTitleTv.visibility = View.GONE
            toolbarRemainLabelTv.visibility = View.GONE
            return
        }
        if (toolbarBgView.visibility != View.VISIBLE) {
            toolbarBgView.visibility = View.VISIBLE
            toolbarTitleTv.visibility = View.VISIBLE
            toolbarRemainLabelTv.visibility = View.VISIBLE
        }
        toolbarBgView.alpha = alpha
        toolbarTitleTv.alpha = alpha
        toolbarRemainLabelTv.alpha = alpha
    }

    override fun darkStatusBar(): Boolean = false

    override fun getContainerLayoutId(): Int = R.layout.live_chat_newbie_layout

    override fun getPageLogicName(): String = LiveNewbieFragment::class.java.simpleName

    override fun getTracePageName(): String? = "newbie"

    private fun initHeaderLayout() {
        // From the message tab, the collapsed header keeps the toolbar's height, which already
        // includes the status bar padding added in bindViews. Otherwise the header gets a fixed
        // 56dp minimum, a 180dp height and a half-height background image.
        if (fromMessageTab) {
            newbieHeaderView.setMinimumHeight(titleLayout.layoutParams.height)
        } else {
            newbieHeaderView.setMinimumHeight(DensityUtils.dp2px(BaseApplication.mAppInstance, 56f))
            newbieHeaderView.setBackgroundResource(DrawableIds.live_ic_newbie_title_half_bg)
            newbieHeaderView.layoutParams = (newbieHeaderView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                height = DensityUtils.dp2px(BaseApplication.mAppInstance, 180f)
            }
        }
        // This listener is removed again in onDestroyView.
        if (::appbarLayout.isInitialized) {
            appbarLayout.addOnOffsetChangedListener(appBarOffsetListener)
        }
    }

    private fun bindViews() {
        fromMessageTab = arguments?.getBoolean("is_from_message_tab") == true
        backBtn = findViewById(ViewIds.live_newbie_back_btn)
        titleLayout = findViewById(ViewIds.live_newbie_toolbar)
        appbarLayout = findViewById(ViewIds.live_newbie_app_bar)
        newbieHeaderView = findViewById(ViewIds.live_newbie_header_layout)
        tabLayout = findViewById(ViewIds.live_newbie_tab_layout)
        viewPager = findViewById(ViewIds.live_newbie_view_pager)
        countTv = findViewById(ViewIds.live_newbie_count_tv)
        FontUtils.setTypefaceFromAsset(countTv, "LiveNumber-Bold.ttf")
        getMoreTv = findViewById(ViewIds.live_newbie_get_more_tv)
        helpTv = findViewById(ViewIds.live_newbie_help_tv)

        // 悬浮 Toolbar 控件
        toolbarBgView = findViewById(ViewIds.live_toolbar_bg)
        toolbarTitleTv = findViewById(ViewIds.live_newbie_title_tv)
        toolbarRemainLabelTv = findViewById(ViewIds.live_newbie_remain_label_tv)

        // 标题图片适配
        val ivTitle = findViewById<ImageView>(ViewIds.live_iv_newbie_title)
        // The message-tab case adds the status bar height to the title image's existing top
        // margin. The other case replaces that margin with 14dp and fixes both toolbars at 56dp.
        if (fromMessageTab) {
            titleLayout.applyStatusBarPadding()
            toolbarBgView.applyStatusBarPadding()
            ivTitle.layoutParams = (ivTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin += DensityUtils.getStatusBarHeight(ivTitle.context)
            }
        } else {
            titleLayout.layoutParams.height = DensityUtils.dp2px(BaseApplication.mAppInstance, 56f)
            toolbarBgView.layoutParams.height = DensityUtils.dp2px(BaseApplication.mAppInstance, 56f)
            ivTitle.layoutParams = (ivTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = DensityUtils.dp2px(BaseApplication.mAppInstance, 14f)
            }
        }
    }

    /**
     * Type-184 URLs are routed as a scheme, and any exception is caught and shown as a toast with
     * its message. Every other non-empty URL opens in a NativeHybridFragment.
     */
    private fun handleJumpUrl(jumpUrl: String) {
        if (jumpUrl.isNotEmpty()) {
            if (LiveUrlUtils.isMsgType184Url(jumpUrl)) {
                try {
                    LiveUrlUtils.routeScheme(jumpUrl)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtil.showToast("184弹窗打开失败：${e.message}")
                }
            } else {
                openH5Page(jumpUrl)
            }
        }
    }

    /**
     * 收集 ViewModel 状态
     */
    private fun observeRemainTimes() {
        // Collection runs in the fragment's lifecycleScope, so it can outlive the view, which is
        // why the views are checked for initialization before use.
        lifecycleScope.launch {
            viewModel.state.collectLatest { state ->
                if (this@LiveNewbieFragment::countTv.isInitialized) {
                    countTv.text = state.remainTimes.toString()
                }
                if (this@LiveNewbieFragment::toolbarRemainLabelTv.isInitialized) {
                    toolbarRemainLabelTv.text = "剩余打招呼次数：${state.remainTimes}"
                }
                // An empty URL in the state does not clear a URL that was received earlier.
                if (state.jumpUrl.isNotEmpty()) {
                    jumpUrl = state.jumpUrl
                }
            }
        }
    }

    private fun openH5Page(url: String) {
        val fragment = NativeHybridFragment().apply {
            arguments = Bundle().apply {
                // The hybrid page reads its address from the "extra_url" argument.
                putString("extra_url", url)
            }
        }
        startFragment(fragment)
    }

    private fun traceTabExposure(position: Int) {
        // Records an exposure event with meta id 100033 carrying the tab title. Position 0 reports
        // the first title and any other position reports the second.
        ZalviDorManager.TraceBuilder()
            .setMetaId(100033)
            .setServiceId("exposure")
            .put("tabTitle", if (position == 0) firstTabTitle else secondTabTitle)
            .createTrace()
    }

    override fun initUi(savedInstanceState: Bundle?) {
        bindViews()
        initHeaderLayout()
        setupTabs()
        setupViewPager()
        bindClickListeners()
        observeRemainTimes()
    }

    private fun bindClickListeners() {
        backBtn.setOnClickListener(this)
        getMoreTv.setOnClickListener(this)
        helpTv.setOnClickListener(this)
    }

    private fun setupTabs() {
        tabLayout.setTitles(arrayOf(firstTabTitle, secondTabTitle))
        tabLayout.setCurveBackgroundEnabled(true)
    }

    /**
     * Results of the Refresh intent arrive through the state flow collected in observeRemainTimes.
     */
    override fun loadData() {
        viewModel.dispatchIntent(NewbieAction.Refresh)
    }

    private fun setupViewPager() {
        // This tag format is the one FragmentPagerAdapter gives the pages it adds. After
        // recreation the existing child fragments are reused, and newInstance is called only when
        // no page with that tag is found.
        val currentUserTab = (childFragmentManager.findFragmentByTag("android:switcher:${viewPager.id}:0") as? LiveNewbieListFragment)
            ?: LiveNewbieListFragment.newInstance(0)
        val postedUserTab = (childFragmentManager.findFragmentByTag("android:switcher:${viewPager.id}:1") as? LiveNewbieListFragment)
            ?: LiveNewbieListFragment.newInstance(1)

        // Clearing the list first keeps it at two entries if this method runs again.
        fragments.clear()
        fragments.add(currentUserTab)
        fragments.add(postedUserTab)

        // Both tabs report to the same listener, so either page can update the count and the jump
        // URL.
        currentUserTab.setListener(remainTimesListener)
        postedUserTab.setListener(remainTimesListener)

        viewPager.adapter = NewbieTabAdapter(childFragmentManager)
        // With a limit of 1, both pages stay alive while the user switches tabs.
        viewPager.offscreenPageLimit = 1
        tabLayout.setViewPager(viewPager)
        tabLayout.setIndicatorDrawableRes(DrawableIds.live_newbie_indicator_bg)

        viewPager.addOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                traceTabExposure(position)
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })

        // ViewPager does not call onPageSelected for the initial page, so the first tab's exposure
        // is traced here explicitly.
        traceTabExposure(0)
    }

    fun getFirstTabTitle(): String = firstTabTitle
    fun getSecondTabTitle(): String = secondTabTitle
    fun isAtTop(): Boolean = atTop
    fun isFromMessageTab(): Boolean = fromMessageTab

    /**
     * Child fragments need nothing on attach, because their listeners are set in setupViewPager.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        // 空实现，不调用父类
    }

    private inner class NewbieTabAdapter(fm: androidx.fragment.app.FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment = fragments[position]
        override fun getCount(): Int = fragments.size
        /**
         * Titles exist only for positions 0 and 1, matching the two entries in fragments.
         */
        override fun getPageTitle(position: Int): CharSequence? = when (position) {
            0 -> getFirstTabTitle()
            1 -> getSecondTabTitle()
            else -> null
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.live_newbie_back_btn -> finishFragment()
            // Get-more and help both open the same stored jumpUrl.
            ViewIds.live_newbie_get_more_tv -> handleJumpUrl(jumpUrl)
            ViewIds.live_newbie_help_tv -> handleJumpUrl(jumpUrl)
        }
    }

    /**
     * A null avatar is stored as an empty string, and isOfficialAccount is always false. Nothing
     * happens if no GreetingListener is set.
     */
    fun onUserGreeted(item: NewbieUserItem) {
        val bundle = Bundle().apply {
            putLong("toUid", item.userId)
            putString("title", item.userName)
            putString("avatar_url", item.avatarUrl ?: "")
            putBoolean("isOfficialAccount", false)
        }
        greetingListener?.onGreetingBundle(bundle)
    }

    fun setGreetingListener(listener: GreetingListener?) {
        this.greetingListener = listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The ViewModel is released together with the view. The isInitialized guard covers a view
        // that was destroyed before bindViews ran.
        viewModel.onDestroy()
        if (::appbarLayout.isInitialized) {
            appbarLayout.removeOnOffsetChangedListener(appBarOffsetListener)
        }
    }
}
