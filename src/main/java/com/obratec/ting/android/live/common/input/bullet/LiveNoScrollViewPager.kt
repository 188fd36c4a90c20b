/*
 * Switches the pager's touch handling off: when noScroll is set, interception and touch both
 * return false, so swipes are neither handled nor consumed and only setCurrentItem changes pages.
 */
package com.obratec.ting.android.live.common.input.bullet

import android.content.Context
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class LiveNoScrollViewPager(context: Context):ViewPager(context) {
    /**
     * Defaults to false, so the pager behaves as a normal ViewPager until setNoScroll(true).
     */
    private var noScroll =false

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (this.noScroll) {
            false
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (this.noScroll) {
            false
        } else {
            super.onTouchEvent(ev)
        }
    }

    fun setNoScroll(noScroll: Boolean) {
        this.noScroll = noScroll
    }
}
