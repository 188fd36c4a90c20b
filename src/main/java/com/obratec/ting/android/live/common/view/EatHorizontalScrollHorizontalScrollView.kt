/*
 * A HorizontalScrollView that calls pauseAncestors on itself when a press starts, then dispatches
 * as usual.
 */
package com.obratec.ting.android.live.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView
import app.view.layout.pauseAncestors

/**
 * EatHorizontalScrollHorizontalScrollView
 *
 * 按下时对外层视图调用 pauseAncestors
 **/
class EatHorizontalScrollHorizontalScrollView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : HorizontalScrollView(context, attrs, defStyle) {

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN triggers the call; move and up events go straight to normal dispatch,
        // whose result is returned unchanged.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            this.pauseAncestors()
        }
        return super.dispatchTouchEvent(ev)
    }

}
