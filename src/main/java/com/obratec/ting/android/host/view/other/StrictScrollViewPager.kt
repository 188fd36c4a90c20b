/*
 * Steers each touch sequence between this pager and its parent by comparing the horizontal and
 * vertical movement of each move event against the previous one.
 */
package com.obratec.ting.android.host.view.other

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

import kotlin.math.abs

class StrictScrollViewPager : ViewPager {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var lastX = 0f
    private var lastY = 0f
    private var horizontalDragged = false

    // Keeps the parent from intercepting while the gesture is horizontal,
    // and hands a vertical gesture back to the parent.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val flag: Boolean
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.x
                lastY = ev.y
                horizontalDragged = false
                parent?.requestDisallowInterceptTouchEvent(true)
                flag = true
            }
            else -> {
                // Once the gesture is locked horizontal, the last position is no longer updated
                // and each event just returns the pager's own result.
                if (horizontalDragged) {
                    flag = false
                } else {
                    // Non-move events and moves with no change are claimed. A move with dx 5 and
                    // dy 3 locks the gesture horizontal, while dx 3 and dy 3 counts as vertical,
                    // since ties go to the parent.
                    if (ev.action != MotionEvent.ACTION_MOVE || (abs(ev.x - lastX) <= 0F && abs(ev.y - lastY) <= 0F)) {
                        flag = true
                    } else if (abs(ev.x - lastX) > abs(ev.y - lastY)) {
                        parent?.requestDisallowInterceptTouchEvent(true)
                        horizontalDragged = true
                        flag = true
                    } else {
                        parent?.requestDisallowInterceptTouchEvent(false)
                        flag = false
                    }
                    lastX = ev.x
                    lastY = ev.y
                }
            }
        }
        // super always receives the event; flag only decides whether true is returned regardless
        // of what super reported.
        if (flag) {
            super.dispatchTouchEvent(ev)
            return true
        }
        return super.dispatchTouchEvent(ev)
    }
}
