/*
 * FrameLayout that calls resumeAncestors on every touch-down before its own dispatch, and
 * otherwise handles touches as a plain FrameLayout.
 */
package com.obratec.ting.android.live.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import app.view.layout.resumeAncestors

class EatVerticalScrollFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Checked only on ACTION_DOWN, so the call runs once per gesture rather than on each move.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            resumeAncestors()
        }
        return super.dispatchTouchEvent(ev)
    }
}
