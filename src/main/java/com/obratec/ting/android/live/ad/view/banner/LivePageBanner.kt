/*
 * Configures the looping operation banner for the live list header: it builds a rounded-image
 * adapter, sizes the pager from a width, and routes clicks on image items to their target URL.
 * Sizing happens first from the screen width when the adapter is created and again in
 * measureAndSize from the host list's width, which also sets this view's layout size. Both paths
 * go through layoutForWidth, which stores the content and item sizes and gives the pager equal
 * side margins.
 */
package com.obratec.ting.android.live.ad.view.banner

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.obratec.ting.android.framework.fragment.BaseFragment
import com.obratec.ting.android.live.ad.data.OperationInfo
import com.obratec.ting.android.live.ad.view.operation.LooperOperationAdapter
import com.obratec.ting.android.live.ad.view.operation.LooperOperationView
import com.obratec.ting.android.xmutil.Logger
import app.stats2.DensityUtils
import app.navigation.LiveUrlUtils
import com.obratec.ting.android.live.R

/**
 * 直播列表头部广告
 */
class LivePageBanner(context: Context, attrs: AttributeSet) : LooperOperationView(context, attrs) {

    /**
     * Star-projected reference to the adapter created in createAdapter, used to set focusIndex
     * before it is returned.
     */
    private var adapter2: CornerImageBanner<*>? = null

    // 整个内容View的宽度
    private var contentWidth = 0

    // Banner子item的宽度
    private var itemWidth = 0

    // Banner子item的高
    private var itemHeight = 0

    // 上下间隙
    private var gap = 0

    init {
        // 初始化子item的事件监听
        setTrackItemViewEventListener(ItemEventListener())
    }

    /**
     * 根据给定的宽度，计算内容宽度、item 的宽高，并设置左右边距。
     */
    private fun layoutForWidth(parentWidth: Int) {
        // Example: a parentWidth of 1080 with a 30px padding gives contentWidth 1020 and itemWidth
        // 255; with gap still 0, itemHeight is also 255.
        val padding = context.resources.getDimension(R.dimen.live_home_item_padding_left_and_right)
        // 内容宽度
        contentWidth = (parentWidth - padding * 2).toInt()
        // Banner子item的宽度
        itemWidth = (contentWidth * 0.25f).toInt()
        // Banner子item的高度
        itemHeight = itemWidth + gap * 2

        val lp = scrollViewPager.getLayoutParams2() as ViewGroup.MarginLayoutParams
        // Turning off child clipping on the pager and on this view lets pager content draw outside
        // the pager bounds, into the side margins.
        scrollViewPager.clipChildren = false
        lp.leftMargin = padding.toInt()
        lp.rightMargin = lp.leftMargin
        scrollViewPager.setLayoutParams2(lp)

        clipChildren = false
    }

    /**
     * Does nothing with incoming operation lists.
     */
    override fun handleOperationInfos(operationInfos: List<OperationInfo.OperationItemInfo>?) {}

    /**
     * 初始测量
     */
    fun measureAndSize(listView: ViewGroup) {
        var measuredWidth = listView.measuredWidth
        // An unmeasured list reports width 0, so the screen width is used instead.
        if (measuredWidth <= 0) {
            measuredWidth = DensityUtils.getScreenWidth(context)
        }
        layoutForWidth(measuredWidth)

        // Requires this view to already have layout params from its parent; otherwise the platform
        // getter returns null and this line throws.
        layoutParams.width = measuredWidth
        // Height follows the item height that layoutForWidth just computed.
        layoutParams.height = itemHeight
    }

    /**
     * 屏幕外页面的缓存数量设置为0
     */
    override fun getOffscreenPageLimitSetting(): Int {
        return 0
    }

    /**
     * 创建Adapter
     */
    override fun createAdapter(
        context: Context?,
        dataList: List<OperationInfo.OperationItemInfo>?,
        fragment: BaseFragment?,
        isShrink: Boolean
    ): LooperOperationAdapter<*> {
        adapter2 = CornerImageBanner<OperationInfo.OperationItemInfo>(context, dataList, fragment)
        // Sizes from the screen width at creation; measureAndSize can later redo this with the
        // list's measured width.
        layoutForWidth(DensityUtils.getScreenWidth(context))

        adapter2?.focusIndex = 5
        return adapter2!!
    }

    /**
     * 创建翻页容器的LayoutParams
     */
    override fun createPagerParams(): LinearLayout.LayoutParams {
        val lp = super.createPagerParams()
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT

        return lp
    }

    /**
     * Banner子View的点击事件
     */
    private class ItemEventListener : LooperOperationAdapter.ItemActionListener<OperationInfo.OperationItemInfo> {

        override fun onItemExposed(itemInfo: OperationInfo.OperationItemInfo, pos: Int) {}

        override fun onItemClicked(itemInfo: OperationInfo.OperationItemInfo, pos: Int) {
            Logger.d("LiveHomeBannerView", "onItemViewClickedEvent: position = $pos")

            // Only image items with a non-empty target URL are routed; all other clicks are only
            // logged.
            if (itemInfo.isImage && !TextUtils.isEmpty(itemInfo.targetUrl)) {
                LiveUrlUtils.routeScheme(itemInfo.targetUrl)
            }
        }
    }

}
