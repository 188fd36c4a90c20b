/*
 * Declares the operations a pager view offers its callers: taking an AutoScrollAdapter, turning
 * auto-scroll on or off with a swap duration, moving between items, reporting the current and real
 * current item, and passing through layout params, page listeners, clipping and accessibility
 * settings. getView exposes the view itself, while getViewPager may return null.
 */
package com.obratec.ting.android.live.common.view

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.obratec.ting.android.live.common.view.viewpager.AutoScrollAdapter

interface LoopPagerView {

    fun setEnableAutoScroll(enable: Boolean)

    fun startAutoScroll()
    fun setLayoutParams2(layoutParams: ViewGroup.LayoutParams?)
    fun setLoopPagerAdapter(pagerAdapter: AutoScrollAdapter<Any>)
    fun setCurrentItem(headerScrolledY: Int, b: Boolean)
    fun getLayoutParams2(): ViewGroup.LayoutParams?
    fun recycle()
    fun setSwapDuration(duration: Int)
    fun stopAutoScroll()
    fun getCurrentItem(): Int
    fun scrollToItem(i: Int, smooth: Boolean)
    fun resetToFirstPage()
    fun getViewPager(): View?
    fun getCurrentRealItem(): Int
    fun setOffscreenPageLimit2(size: Int)
    fun getView(): View
    fun addOnPageChangeListener(onPageChangeListener: ViewPager.OnPageChangeListener)
    fun setClipChildren(b: Boolean)
    fun setImportantForAccessibility(importantForAccessibilityAuto: Int)
    fun setEnableSingleFrameScroll(enable: Boolean)

}
