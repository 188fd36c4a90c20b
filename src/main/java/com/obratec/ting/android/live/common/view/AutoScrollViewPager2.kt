/*
 * Fits CycleViewPager2 to the LoopPagerView interface, mostly by passing calls through to its own
 * methods. setLoopPagerAdapter wraps the given adapter in a LoopPagerAdapter and keeps it, so the
 * real item count and item lookups stay available. The pager's current item is a cyclic position,
 * which CyclePositionMapper turns into a real index. With single-frame scroll on, an item's
 * holdDuration can replace the default auto-turn interval, and setPageMargin keeps track of its
 * own decorations so a new margin replaces the old one.
 */
package com.obratec.ting.android.live.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config3.SchemeConfig
import app.util3.AppForegroundUtil
import com.obratec.ting.android.live.ad.view.operation.LooperOperationAdapter
import com.obratec.ting.android.live.common.view.cycleviewpager2.CycleViewPager2
import com.obratec.ting.android.live.common.view.cycleviewpager2.PageMarginItemDecoration
import com.obratec.ting.android.live.common.view.viewpager.AutoScrollAdapter
import com.obratec.ting.android.xmutil.Logger
import cycleposition.CyclePositionMapper
import app.nordador.ToastHelper

/**
 * 自动横向无限滚动的recyclerview
 * @see LoopPagerAdapter
 */
class AutoScrollViewPager2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : CycleViewPager2(context, attrs), LoopPagerView {

    /**
     * Set only by setLoopPagerAdapter, so after setAdapter2 it stays null and realItemCount reads
     * 0.
     */
    private var loopAdapter: LoopPagerAdapter? = null

    private var singleFrameScrollEnabled = false

    private val pageMarginCallbacks = mutableListOf<PageMarginItemDecoration>()

    private val realItemCount: Int
        get() = loopAdapter?.getRealCount() ?: 0

    fun setAdapter2(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        super.setAdapter(adapter)
    }

    override fun startAutoScroll() {
        super.startAutoScroll()
    }

    /**
     * Stops the timer, then sets the pager to its own current item without animation.
     */
    override fun stopAutoScroll() {
        stopAutoTurning()
        mViewPager2?.setCurrentItem(mViewPager2?.currentItem ?: 0, false)
    }

    override fun recycle() {
        release()
    }

    override fun setLoopPagerAdapter(adapter: AutoScrollAdapter<Any>) {
        loopAdapter = LoopPagerAdapter(adapter)
        super.setAdapter(loopAdapter)
    }

    override fun scrollToItem(position: Int, smooth: Boolean) {
        moveToPosition(position, smooth)
    }

    override fun getAutoLoopTime(): Long {
        Logger.d(
            "AutoScrollViewPager2",
            "getAutoLoopTime $singleFrameScrollEnabled - ${getLocalName()}"
        )
        if (singleFrameScrollEnabled) {
            Logger.d(
                "AutoScrollViewPager2", "getAutoLoopTime mViewPager2?.currentItem " +
                        mViewPager2?.currentItem
            )
            // Turns the cyclic pager position into an index into the real items, which getItem
            // below needs.
            val currentPosition = CyclePositionMapper.map(
                mViewPager2?.currentItem ?: 0,
                loopAdapter?.getRealCount() ?: 0
            )
            Logger.d("AutoScrollViewPager2", "getAutoLoopTime currentPosition $currentPosition")
            val item =
                (loopAdapter?.adapter as? LooperOperationAdapter<*>)?.getItem(currentPosition)
            Logger.e("AutoScrollViewPager2", "getAutoLoopTime item $item ")
            // holdDuration is in seconds, so a value of 5 gives 5000 ms. If it is zero or below,
            // if there is no item, or if the adapter is not a LooperOperationAdapter, the parent's
            // interval is used.
            if (item != null && item.holdDuration > 0) {
                if (SchemeConfig.debugMode) ToastHelper.showToast("运营位停留时间 ${item.holdDuration}")
                return item.holdDuration * 1000L
            }
        }
        return super.getAutoLoopTime()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (SchemeConfig.debugMode) {
            Logger.d(
                "AutoScrollViewPager2",
                "setVisibility $visibility ${AppForegroundUtil.getForegroundState()}"
            )
        }
    }

    override fun setEnableAutoScroll(enable: Boolean) {
        setCanAutoTurning(enable)
    }

    override fun setEnableSingleFrameScroll(enable: Boolean) {
        singleFrameScrollEnabled = enable
    }

    override fun getView(): View {
        return this
    }

    override fun getLayoutParams2(): ViewGroup.LayoutParams? {
        return super.getLayoutParams()
    }

    override fun getViewPager(): View? {
        return mViewPager2
    }

    override fun getCurrentItem(): Int {
        // Returns the raw cyclic position, not the real index. It is 0 when there is no loop
        // adapter, no real items, or no pager.
        if (loopAdapter != null && loopAdapter!!.getRealCount() > 0) {
            if (mViewPager2 != null) {
                return mViewPager2?.currentItem?:0
            }
        }
        return 0
    }

    override fun resetToFirstPage() {
        stopAutoTurning()
    }

    override fun getCurrentRealItem(): Int {
        // The zero check comes first, so the mapper is never called with an empty count.
        return if (realItemCount == 0) 0 else CyclePositionMapper.map(getCurrentItem(), realItemCount)
    }

    override fun setLayoutParams2(lp: ViewGroup.LayoutParams?) {
        super.setLayoutParams(lp)
    }

    override fun setSwapDuration(duration: Int) {
        setAutoTurning(duration)
    }

    override fun setOffscreenPageLimit2(offscreenPageLimit: Int) {
        mViewPager2?.offscreenPageLimit = offscreenPageLimit
    }

    fun setPageMargin(margin: Int) {
        // Existing margin decorations are removed first, so calling this again does not add
        // margins on top of each other.
        pageMarginCallbacks.run {
            forEach {
                mViewPager2?.removeItemDecoration(it)
            }
            clear()
        }
        // If the pager is null, nothing is added and the tracked list stays empty.
        mViewPager2?.run {
            PageMarginItemDecoration(margin).apply {
                pageMarginCallbacks.add(this)
                addItemDecoration(this)
            }
        }
    }

    companion object {}

}
