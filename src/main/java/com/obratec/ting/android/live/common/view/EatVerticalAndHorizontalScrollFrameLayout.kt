/*
 * On each touch-down, asks an optional caller-supplied predicate and, when it returns true, calls
 * resumeAncestors and then pauseAncestors before the FrameLayout dispatches the event as usual.
 */
package com.obratec.ting.android.live.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import app.view.layout.pauseAncestors
import app.view.layout.resumeAncestors

class EatVerticalAndHorizontalScrollFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {
    private var shouldEatScrollProvider: (() -> Boolean)? = null

    fun setShouldEatScrollProvider(provider: (() -> Boolean)?) {
        shouldEatScrollProvider = provider
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            // With no provider set, shouldEat is false, and every touch passes straight through.
            val shouldEat = shouldEatScrollProvider?.invoke() ?: false
            if (shouldEat) {
                resumeAncestors()
                pauseAncestors()
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
