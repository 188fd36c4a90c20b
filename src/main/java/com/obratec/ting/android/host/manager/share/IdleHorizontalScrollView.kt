/*
 * Horizontal scroll view that tells a listener whether the user is dragging, the content is still
 * moving after release, or it has stopped. Each touch move sets the drag state and cancels any
 * pending check. Lifting the finger posts a polling runnable on the handler. That runnable samples
 * scrollX every 50 ms, reporting fling while the value changes and idle once two samples match.
 * The listener, handler and scroll gate are fields set from outside and read on every touch and
 * poll.
 */
package com.obratec.ting.android.host.manager.share

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.widget.HorizontalScrollView

open class IdleHorizontalScrollView : HorizontalScrollView {

    enum class ScrollState {
        IDLE, TOUCH_SCROLL, FLING
    }

    constructor(context: Context?) : super(context) {}

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
    }

    private var handler: Handler? = Handler(Looper.getMainLooper())
    /**
     * Kept across gestures: the first poll after a release compares against the last sample from
     * the previous gesture, so a tap with no movement since then reports IDLE at once.
     */
    private var lastScrollX = -9999999 // 最后的x的值
    private val delay = 50  // 定时时间时长
    /**
     * When false, onTouchEvent returns false before calling the superclass, so this view does not
     * handle touches.
     */
    private var canScroll = true
    private var scrollState = ScrollState.IDLE
    private var listener: ScrollStateListener? = null

    interface ScrollStateListener {
        fun onScrollStateChanged(scrollType: ScrollState?)
    }

    /**
     * The handler must be non-null once touch events arrive, since both the touch path and the
     * poll path dereference it with !!.
     */
    fun setHandler(handler: Handler?) {
        this.handler = handler
    }

    fun setCanScroll(canScroll: Boolean) {
        this.canScroll = canScroll
    }

    fun setOnScrollStateChangedListener(listener: ScrollStateListener?) {
        this.listener = listener
    }

    //定时器代码
    private val scrollChecker: Runnable = object : Runnable {
        override fun run() {
            // Two equal samples mean movement stopped. Example: samples 300 then 300 give IDLE and
            // polling ends; 300 then 340 give FLING, store 340 and check again 50 ms later.
            if (this@IdleHorizontalScrollView.getScrollX() == lastScrollX) {
                Log.d("", "停止滚动")
                scrollState = ScrollState.IDLE
                listener?.onScrollStateChanged(scrollState)
                handler!!.removeCallbacks(this)
            } else {
                Log.d("", "Fling。。。。。")
                scrollState = ScrollState.FLING
                listener?.onScrollStateChanged(scrollState)
                lastScrollX = this@IdleHorizontalScrollView.getScrollX()
                handler!!.postDelayed(this, delay.toLong())
            }
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean { //ev.getAction()获取触摸事件
        if (!canScroll) return false else when (ev.action) {
            // Fires on every move event, so the listener gets TOUCH_SCROLL repeatedly during a
            // drag.
            MotionEvent.ACTION_MOVE -> {
                scrollState = ScrollState.TOUCH_SCROLL
                listener?.onScrollStateChanged(scrollState)
                // Drops a check left over from an earlier release, so polling cannot report FLING
                // or IDLE while the finger is down.
                handler!!.removeCallbacks(scrollChecker)
            }
            MotionEvent.ACTION_UP -> //触摸结束，定时器开始执行
                handler!!.post(scrollChecker)
            else -> {}
        }
        // Passing the event on keeps normal scrolling and flinging; the state tracking only
        // observes.
        return super.onTouchEvent(ev)
    }
}
