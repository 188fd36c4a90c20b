package com.obratec.ting.android.live.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class LiveNestedScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs) {

    var mNestedScrollChangeListener: ScrollChangedListener? = null
    /**
     * Touch start is reported as onHide and touch end as onShow.
     */
    var mNestedActionListener: VisibilityListener? = null

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A null event skips both listener calls but is still passed to super.
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> mNestedActionListener?.onHide()
            // CANCEL counts as a touch end, so a touch start is always paired with a touch end even
            // when a parent intercepts the gesture.
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> mNestedActionListener?.onShow()
            else -> {}
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Runs after super, so the listener sees scroll state that is already updated.
        mNestedScrollChangeListener?.onScrollChanged(l, t, oldl, oldt)
    }
}
