/*
 * A LinearLayout that calls pauseAncestors on itself at the start of each press, before its normal
 * touch dispatch.
 */
package com.obratec.ting.android.live.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import app.view.layout.pauseAncestors

/**
 * EatHorizontalScrollLinearLayout
 *
 * 按下时对外层视图调用 pauseAncestors
 **/
class EatHorizontalScrollLinearLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN triggers the call; every other event passes straight through, and the
        // dispatch result is returned unchanged.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            this.pauseAncestors()
        }
        return super.dispatchTouchEvent(ev)
    }

}
