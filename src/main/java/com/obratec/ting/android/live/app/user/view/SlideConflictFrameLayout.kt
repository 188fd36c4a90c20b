/*
 * Frame layout that stops its ancestors from taking over a gesture when its first child can scroll
 * sideways. On touch down it asks the parent not to intercept if that child can scroll in either
 * horizontal direction. It drops the request on up or cancel, and every event still goes through
 * normal dispatch.
 */
package com.obratec.ting.android.live.app.user.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class SlideConflictFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private fun canChildScrollHorizontally(): Boolean {
        val child = getChildAt(0) ?: return false
        // Both directions are checked, so a child resting at one edge still counts as scrollable.
        return child.canScrollHorizontally(1) || child.canScrollHorizontally(-1)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> if (canChildScrollHorizontally()) {
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> parent?.requestDisallowInterceptTouchEvent(false)
            else -> {}
        }
        return super.dispatchTouchEvent(ev)
    }
}
