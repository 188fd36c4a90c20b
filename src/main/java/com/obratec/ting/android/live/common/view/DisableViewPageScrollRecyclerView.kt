/*
 * A RecyclerView that, when a touch starts, checks whether it can scroll horizontally in either
 * direction. While that holds, it asks its nearest ViewPager ancestor not to intercept each later
 * event of the gesture.
 */
package com.obratec.ting.android.live.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

/**
 * DisableViewPageScrollRecyclerView
 *
 * 可横向滚动时禁止外层ViewPager拦截触摸事件
 **/
open class DisableViewPageScrollRecyclerView @JvmOverloads constructor(context: Context,
                                                                  attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    var canScrollHorizontal = false
    private var pageView: ViewPager? = null
    /**
     * Walks up the parent chain until it finds a ViewPager and caches it. With no such ancestor,
     * the walk repeats on every event.
     */
    private fun getPageView() {
        if (pageView == null) {
            var parent = parent
            while (parent != null) {
                if (parent is ViewPager) {
                    pageView = parent
                    break
                }
                parent = parent.parent
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The scroll check runs only on press and is kept in canScrollHorizontal for the rest of
        // the gesture; a list already at neither edge counts as scrollable.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            // 先按下
            val canScrollRight = canScrollHorizontally(1)
            val canScrollLeft =canScrollHorizontally(-1)
            canScrollHorizontal = canScrollRight || canScrollLeft
        }
        getPageView()
        if (canScrollHorizontal) {
            // Repeated for every event while scrollable, then normal dispatch proceeds.
            pageView?.requestDisallowInterceptTouchEvent(true)
        }
        return super.dispatchTouchEvent(ev)
    }

}
