/*
 * Shows a list of dynamic posts for one user, using either a plain adapter or a time-grouped
 * adapter depending on a personal-page-mode argument. Flags read lazily from the fragment
 * arguments decide several things: the adapter type, where the loading and empty views sit, the
 * user id and followed flag pushed into the view model before loading, and whether pull-to-refresh
 * is enabled. In personal page mode, initRecyclerView adds a scroll listener. It reports the
 * scrolling state to a parent DynamicPageHost and, on every scroll, recomputes a floating
 * section-header label from the grouped adapter's items. The header's background is filled once
 * with a bitmap cut from the host's background view at the header's window offset, so it shows the
 * same backdrop slice it covers.
 */
package com.obratec.ting.android.dynamic.fragment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dynamic.time.DynamicTrace
import app.event.AttachListener
import app.event.UpdateListener
import app.live.res7.ColorIds
import app.live.res7.DrawableIds
import app.live.res7.LiveViewIds
import app.stats2.DensityUtils
import com.obratec.ting.android.dynamic.adapter.CommonDynamicListAdapter
import com.obratec.ting.android.dynamic.adapter.BaseDynamicListAdapter
import com.obratec.ting.android.dynamic.adapter.DynamicTimeGroupAdapter
import com.obratec.ting.android.dynamic.model.DynamicTimeGroupItem
import com.obratec.ting.android.dynamic.model.LamiaDynamicListItem
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.fragment.BaseFragment
import com.obratec.ting.android.host.HostResourceIds
import com.obratec.ting.android.host.util.constant.PageParamKeys
import com.obratec.ting.android.xmutil.Logger
import dynamic2.DynamicListViewModel
import login.DynamicPageHost
import login.UserInfoManager
import kotlin.math.min

/**
 * 动态列表
 */
open class DynamicListFragment : BaseDynamicListFragment(), UpdateListener,
    AttachListener {

    //是否已关注
    private val followedFlag: Boolean by lazy {
        // Read once on first access; when the fragment has no arguments bundle, the flag is false.
        arguments?.getBoolean("key_is_followed", false) ?: false
    }

    private val liveUserIdLazy: Long by lazy {
        // Defaults to -1 when absent; loadData and getNoContentView treat only a positive id as a
        // real user.
        arguments?.getLong("key_live_user_id", -1) ?: -1
    }
    private val showDefaultFlagLazy: Boolean by lazy {
        // Defaults to true; only when false are the loading and empty views moved to the top with
        // fixed margins.
        arguments?.getBoolean(PageParamKeys.liveMessageContentKey, true) ?: true
    }
    /**
     * Unlike the other flags, this one is held as a Lazy object and read through the
     * isPersonalPageMode getter.
     */
    private val personalPageModeLazy = lazy {
        arguments?.getBoolean("key_is_personal_page_mode", false) ?: false
    }

    /**
     * newInstance sets no arguments, so every lazy flag takes its default: not followed, user id
     * -1, default placement and not personal mode.
     */
    companion object Factory {
        @JvmStatic
        fun newInstance(): DynamicListFragment {
            return DynamicListFragment()
        }
    }

    private val isFollowed
        get() = followedFlag
    private val liveUserId
        get() = liveUserIdLazy
    private val isShowDefaultFlag
        get() = showDefaultFlagLazy

    private val isPersonalPageMode
        get() = personalPageModeLazy.value

    private var noContentView: View? = null
    private var stickyHeader: TextView? = null
    private var stickyHeaderHeight: Int = 0


    /**
     * Called only in personal page mode. The header height is read inside post so that it is taken
     * after the header has been laid out.
     */
    private fun setupStickyHeader() {
        stickyHeader = findViewById(LiveViewIds.live_dynamic_sticky_year_header)
        stickyHeader?.post {
            stickyHeaderHeight = stickyHeader?.measuredHeight ?: 0
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: kotlin.Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only personal page mode forwards the state, and only when the parent fragment is
                // a DynamicPageHost; otherwise the safe cast drops the call.
                if (isPersonalPageMode) {
                    // Any non-idle state, whether dragging or settling, counts as scrolling.
                    val isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
                    (parentFragment as? DynamicPageHost)?.onListScrollChanged(isScrolling)
                }
            }
            override fun onScrolled(recyclerView: RecyclerView, dx: kotlin.Int, dy: kotlin.Int) {
                if (!isPersonalPageMode) {
                    return
                }
                updateStickyHeader()
            }
        })
    }


    /**
     * The label comes from the nearest SectionHeader at or above the first visible position, so
     * every row under a group shows that group's label.
     */
    private fun updateStickyHeader() {
        val header = stickyHeader ?: return
        val adapter = adapter ?: return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        // An empty list or no laid-out row hides the header.
        if (firstVisible == RecyclerView.NO_POSITION || adapter.itemCount == 0) {
            header.visibility = View.GONE
            return
        }

        val headerContent = findSectionHeaderBefore(firstVisible)
        if (headerContent == null) {
            header.visibility = View.GONE
            return
        }

        // When the first visible row is itself the section header and its top is still at or below
        // the list top, the real header is fully in view, so the floating copy is hidden to avoid
        // showing it twice.
        if (headerContent.adapterPosition == firstVisible) {
            val firstChild = layoutManager.findViewByPosition(firstVisible)
            if (firstChild != null && firstChild.top >= 0) {
                header.visibility = View.GONE
                return
            }
        }

        header.text = headerContent.label
        header.visibility = View.VISIBLE
        // Translation is reset to 0 on each pass, so a push from an earlier scroll does not
        // linger.
        header.translationY = 0f

        updateStickyBackground()

        // 下一个分组标题顶上来时把悬浮标题往上推
        val nextHeader = findSectionHeaderAfter(firstVisible)
        if (nextHeader != null) {
            val nextHeaderView = layoutManager.findViewByPosition(nextHeader.adapterPosition)
            if (nextHeaderView != null) {
                // For example, a header 40 px tall with the next section header's top at 25 gives
                // an overlap of 15 and a translationY of -15. Once that top reaches 40 or more,
                // the overlap is no longer positive and the header stays at 0.
                val overlap = header.height - nextHeaderView.top
                if (overlap > 0) {
                    header.translationY = -overlap.toFloat()
                }
            }
        }
    }

    /**
     * A background is computed only while the header has none. Once set, it is kept for every
     * later scroll.
     */
    private fun updateStickyBackground() {
        val header = stickyHeader ?: return
        if (header.background != null) {
            return
        }
        val parent = parentFragment as? DynamicPageHost ?: return
        val ancestorBackground = parent.getBackgroundView() ?: return
        if (header.visibility != View.VISIBLE || header.height <= 0) {
            header.background = null
            return
        }

        val ancestorLocation = IntArray(2)
        val headerLocation = IntArray(2)
        ancestorBackground.getLocationInWindow(ancestorLocation)
        header.getLocationInWindow(headerLocation)
        // Vertical distance from the top of the host background to the top of the header, in
        // window coordinates; a negative value means the header starts above the background, and
        // nothing is captured.
        val offsetY = headerLocation[1] - ancestorLocation[1]
        if (offsetY < 0 || ancestorBackground.width <= 0 || ancestorBackground.height <= 0) {
            return
        }
        // The slice is clipped at the bottom of the background: a 40 px header at offset 280 over
        // a 300 px background gives a crop height of 20.
        val cropHeight = min(header.height, ancestorBackground.height - offsetY)
        if (cropHeight <= 0) {
            return
        }

        val background = captureBackground(ancestorBackground, offsetY, cropHeight)
        header.background = BitmapDrawable(resources, background)
    }

    /**
     * 截取 child 背景从 offsetY 开始、高度为 cropHeight 的一段
     */
    fun captureBackground(
        child: View,
        offsetY: Int,
        cropHeight: Int
    ): Bitmap? {
        // The drawable is copied through its constantState and mutated, so the setBounds call
        // below does not change the bounds of the child's own background; a background without a
        // constantState yields null.
        val background = child.background ?: return null
        val drawable = background.constantState?.newDrawable()?.mutate() ?: return null
        val bitmapWidth = child.width
        val bitmapHeight = child.height
        if (bitmapWidth <= 0 || bitmapHeight <= 0 || cropHeight <= 0) return null
        // The bitmap has the child's width and cropHeight rows. Shifting the canvas up by offsetY
        // maps drawable rows offsetY to offsetY+cropHeight-1 onto bitmap rows 0 onward, so offset
        // 100 with crop 40 copies rows 100 to 139.
        val bitmap = Bitmap.createBitmap(bitmapWidth, cropHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.translate(0f, -offsetY.toFloat())
        drawable.setBounds(0, 0, bitmapWidth, bitmapHeight)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Walks backward from position down to 0 inclusive, so each call costs up to position+1
     * lookups. It returns null when the adapter is not a DynamicTimeGroupAdapter.
     */
    private fun findSectionHeaderBefore(position: kotlin.Int): DynamicTimeGroupItem.SectionHeader? {
        val groupAdapter = adapter as? DynamicTimeGroupAdapter ?: return null
        for (index in position downTo 0) {
            val item = groupAdapter.getItemAt(index)
            if (item is DynamicTimeGroupItem.SectionHeader) {
                return item
            }
        }
        return null
    }

    /**
     * Searches forward from position+1 up to itemCount exclusive; a null result leaves the
     * floating header where it is.
     */
    private fun findSectionHeaderAfter(position: kotlin.Int): DynamicTimeGroupItem.SectionHeader? {
        val groupAdapter = adapter as? DynamicTimeGroupAdapter ?: return null
        for (index in position + 1 until groupAdapter.itemCount) {
            val item = groupAdapter.getItemAt(index)
            if (item is DynamicTimeGroupItem.SectionHeader) {
                return item
            }
        }
        return null
    }

    /**
     * 创建对应的adapter
     */
    override fun createAdapter(): BaseDynamicListAdapter {
        // The adapter type is fixed by the argument, and the section-header lookups return results
        // only for the grouped adapter created here.
        return if (isPersonalPageMode) {
            DynamicTimeGroupAdapter(isChatIconEnabled, isCommentLikeEnabled)
        } else {
            CommonDynamicListAdapter(isChatIconEnabled, isCommentLikeEnabled)
        }
    }

    /**
     * 加载中布局
     */
    override fun getLoadingViewLayoutParams(): ViewGroup.LayoutParams? {
        val layoutParams = super.getLoadingViewLayoutParams()
        // Only FrameLayout params are changed, to horizontal-center/top with a 167 dp top margin;
        // other param types are returned unchanged.
        if (!isShowDefaultFlag) {
            when (layoutParams) {
                is FrameLayout.LayoutParams -> {
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                    layoutParams.topMargin = DensityUtils.dp2px(
                        BaseApplication.mAppInstance,
                        167
                    )
                }
            }
        }
        return layoutParams
    }

    /**
     * 网络异常布局
     */
    override fun getNetworkErrorView(): View? {
        return super.getNetworkErrorView()
    }

    /**
     * 无内容布局
     */
    override fun getNoConentViewLayoutParams(): ViewGroup.LayoutParams? {
        val layoutParams = super.getNoConentViewLayoutParams()
        // Same placement rule as the loading view, but with a 200 dp top margin.
        if (!isShowDefaultFlag) {
            when (layoutParams) {
                is FrameLayout.LayoutParams -> {
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                    layoutParams.topMargin = DensityUtils.dp2px(
                        BaseApplication.mAppInstance,
                        200
                    )
                }
            }
        }
        return layoutParams
    }


    override fun getNoContentView(): View? {

        val noContentView = super.getNoContentView()
        // Keeps a reference to the view returned by the base class.
        this.noContentView = noContentView
        Logger.d(
            "DynamicListFragment", "getNoContentView " +
                    " userId ${liveUserId} " +
                    " myUid ${UserInfoManager.getUid2()}"
        )
        // 当前登录用户自己的动态页使用不同的提示文案
        if (liveUserId > 0L &&
            liveUserId == UserInfoManager.getUid2()
        ) {
            // Both branches set the same image, color and 10 dp title top margin; only the title
            // text differs.
            noContentView.findViewById<ImageView>(HostResourceIds.image_no_content)
                .setImageResource(DrawableIds.live_ic_dynamic_no_content)
            noContentView.findViewById<TextView>(HostResourceIds.tv_no_content_title).apply {
                text = "你还没有发布动态哦"
                val textColor = ContextCompat.getColor(context, ColorIds.host_color_444444_ff4444)
                setTextColor(textColor)
                val layoutParams = layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    layoutParams.apply {
                        layoutParams.topMargin = DensityUtils.dp2px(
                            BaseApplication.mAppInstance,
                            10
                        )
                    }
                }


            }
        }else{
            noContentView.findViewById<ImageView>(HostResourceIds.image_no_content)
                .setImageResource(DrawableIds.live_ic_dynamic_no_content)
            noContentView.findViewById<TextView>(HostResourceIds.tv_no_content_title).apply {
                // This text is also used when liveUserId is not positive, because the first branch
                // requires a positive id equal to the logged-in uid.
                text = "TA 还没有发布动态哦"
                val textColor = ContextCompat.getColor(context, ColorIds.host_color_444444_ff4444)
                setTextColor(textColor)
                val layoutParams = layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    layoutParams.apply {
                        layoutParams.topMargin = DensityUtils.dp2px(
                            BaseApplication.mAppInstance,
                            10
                        )
                    }
                }
            }
        }

        return noContentView
    }

    override fun loadData() {
        // The user id is pushed only when it is positive, while the followed flag is always
        // pushed, and both are set before the base load runs.
        if (liveUserId > 0) {
            viewModel.setUserId(liveUserId)
        }
        viewModel.setFollowed(isFollowed)
        super.loadData()
    }

    override fun onPageLoadingCompleted(loadCompleteType: BaseFragment.PageState2?) {
        super.onPageLoadingCompleted(loadCompleteType)
        // Both branches only write a log line; no view is changed here.
        when (loadCompleteType) {
            BaseFragment.PageState2.NOCONTENT,
            BaseFragment.PageState2.NETWOEKERROR,
            BaseFragment.PageState2.LOADING -> {
                Logger.d(
                    "DynamicListFragment", "onPageLoadingCompleted " +
                            " set white "
                )
            }
            else -> {
                Logger.d(
                    "DynamicListFragment", "onPageLoadingCompleted " +
                            " set gray "
                )
            }
        }
    }

    override fun praiseDynamic(dynamic: LamiaDynamicListItem, position: Int) {
        super.praiseDynamic(dynamic, position)
        // Reports a trace event with the dynamic's id after the base praise handling.
        DynamicTrace.reportDynamicDetailClick(dynamic.dynamicId)
    }


    override fun initRecyclerView() {
        super.initRecyclerView()
        // The sticky header is wired after the base setup, and only in personal page mode.
        if (isPersonalPageMode) {
            setupStickyHeader()
        }
    }

    override fun initRefreshLayout() {
        super.initRefreshLayout()
        if (isPersonalPageMode) {
            // In personal page mode, pull-to-refresh is turned off. The footer's bottom margin is
            // 110 dp when the page belongs to the logged-in user and 30 dp otherwise.
            refreshLayout.setEnableRefresh(false)
            val footer = findViewById<View>(LiveViewIds.live_dynamic_list_footer)
            // The footer must have margin layout params, since this cast throws otherwise.
            val params = footer.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = if (isPersonalPageMode && liveUserId == UserInfoManager.getUid2()) {
                DensityUtils.dp2px(
                    BaseApplication.mAppInstance,
                    110
                )
            } else {
                DensityUtils.dp2px(
                    BaseApplication.mAppInstance,
                    30
                )
            }
        }
    }

    override fun initExtraViews() {
        // The view model is scoped to this fragment; loadData writes the user id and followed flag
        // into it.
        viewModel = ViewModelProvider(this).get(DynamicListViewModel::class.java)
    }


}
