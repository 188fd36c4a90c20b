/*
 * Horizontal scroll view that calls pauseAncestors when a touch gesture starts, then dispatches
 * the event normally.
 */
package com.obratec.ting.android.live.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView
import app.view.layout.pauseAncestors

class StopPropagationHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Checked only on ACTION_DOWN, so it runs once per gesture; a null event skips it.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            pauseAncestors()
        }
        return super.dispatchTouchEvent(ev)
    }
}
