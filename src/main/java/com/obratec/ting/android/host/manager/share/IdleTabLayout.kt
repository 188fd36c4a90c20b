/*
 * TabLayout that tracks whether its tab strip is being dragged, still moving after release, or has
 * stopped. A touch move sets the drag state and cancels pending checks. A finger lift posts a
 * runnable that compares scrollX with the previous sample every 50 ms on the handler. The runnable
 * stays in FLING while the value changes and switches to IDLE when it holds. The handler and the
 * scroll gate can be replaced from outside at any time.
 */
package com.obratec.ting.android.host.manager.share

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent

import com.google.android.material.tabs.TabLayout

class IdleTabLayout : TabLayout {

    enum class TabScrollState {
        IDLE, TOUCH_SCROLL, FLING
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var handler: Handler? = Handler(Looper.getMainLooper())
    /**
     * Start value for the first comparison; after that it holds the last sampled scrollX, even
     * across separate gestures.
     */
    private var lastScrollX = -9999999 // 最后的x的值
    private val delay = 50  // 定时时间时长
    /**
     * Gate checked first in onTouchEvent; false makes the view return false and skip the
     * superclass.
     */
    private var canScroll = true
    private var scrollState = TabScrollState.IDLE
    private val listener: TabScrollStateListener? = null

    interface TabScrollStateListener {
        fun onScrollStateChanged(scrollType: TabScrollState?)
    }

    /**
     * Must stay non-null while touches or polls can run, because both paths use !! on it.
     */
    fun setHandler(handler: Handler?) {
        this.handler = handler
    }

    fun setCanScroll(canScroll: Boolean) {
        this.canScroll = canScroll
    }

    // The given listener is not stored
    fun setOnScrollStateChangedListener(listener: TabScrollStateListener?) {
    }

    //定时器代码
    private val scrollChecker: Runnable = object : Runnable {
        override fun run() {
            // Matching samples end polling. Example: 120 then 120 sets IDLE and removes the
            // runnable; 120 then 95 sets FLING, stores 95 and reposts after 50 ms.
            if (this@IdleTabLayout.getScrollX() == lastScrollX) {
                Log.d("", "停止滚动")
                scrollState = TabScrollState.IDLE
                listener?.onScrollStateChanged(scrollState)
                handler!!.removeCallbacks(this)
            } else {
                Log.d("", "Fling。。。。。")
                scrollState = TabScrollState.FLING
                listener?.onScrollStateChanged(scrollState)
                lastScrollX = this@IdleTabLayout.getScrollX()
                handler!!.postDelayed(this, delay.toLong())
            }
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean { //ev.getAction()获取触摸事件
        if (!canScroll) return false else when (ev.action) {
            MotionEvent.ACTION_MOVE -> {
                scrollState = TabScrollState.TOUCH_SCROLL
                listener?.onScrollStateChanged(scrollState)
                // Cancels any running poll so no FLING or IDLE state is set during an active drag.
                handler!!.removeCallbacks(scrollChecker)
            }
            MotionEvent.ACTION_UP -> //触摸结束，定时器开始执行
                handler!!.post(scrollChecker)
            else -> {}
        }
        // The superclass still handles the event, so tab scrolling works whatever the tracked
        // state.
        return super.onTouchEvent(ev)
    }

}
