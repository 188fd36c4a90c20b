/*
 * ViewPager that watches touches on the first page for a fast rightward swipe and notifies a
 * listener, while still passing every event to normal ViewPager handling. Both touch methods
 * record the raw X on ACTION_DOWN and recycle the shared VelocityTracker on ACTION_UP. Only
 * onTouchEvent feeds the tracker and tests the velocity. The tracker is obtained again lazily
 * after each recycle.
 */
package com.obratec.ting.android.live.host.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import androidx.viewpager.widget.ViewPager

class UnableEdgeMoreLiveScrollViewPager @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
    , defStyle: Int = 0
) : ViewPager(context, attributeSet) {

    interface OnRightMoveListener {
        open fun onRightMove()
    }

    /**
     * Raw X of the last ACTION_DOWN seen on the first page, used as the origin for the rightward
     * distance; it starts at 0f.
     */
    var lastX: Float? = 0f

    var mTouchSlop = 0;
    var mListener: OnRightMoveListener? = null

    /**
     * Shared by both touch methods. It is recycled and nulled on ACTION_UP and obtained again on
     * the next event that needs it.
     */
    private var velocityTracker: VelocityTracker? = null

    init {
        mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
        velocityTracker = VelocityTracker.obtain()
    }

    //第一页时记录按下位置
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {

        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain()

        // Only the first page records the press position here; on other pages the event goes
        // straight to the ViewPager logic.
        if (currentItem == 0) {
            if (ev?.action == MotionEvent.ACTION_DOWN) {
                Log.i("UnableEdge ", "按下 " + ev?.x);
                lastX = ev?.rawX;
            } else if (ev?.action == MotionEvent.ACTION_MOVE) {

            } else if (ev?.action == MotionEvent.ACTION_UP) {
                velocityTracker?.recycle()
                velocityTracker = null
                Log.i("UnableEdge ", "松开");
            }

        }


        return super.onInterceptTouchEvent(ev)
    }

    //第一页时向右快速滑动则通知监听
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain()
        velocityTracker?.addMovement(ev)
        // Units of 1000 make xVelocity pixels per second, computed from the movements fed so far.
        velocityTracker?.computeCurrentVelocity(1000)
        if (currentItem == 0) {
            if (ev?.action == MotionEvent.ACTION_DOWN) {
                Log.i("UnableEdge ", "按下 " + ev?.x);
                lastX = ev?.rawX;
            } else if (ev?.action == MotionEvent.ACTION_MOVE) {
                var nowX = ev?.rawX;
                // Positive dx means the finger is now to the right of where it went down.
                var dx = (nowX!! - lastX!!);
                Log.i("UnableEdge ", "MOVE dx:" +  dx)
                var xVelocity = velocityTracker?.xVelocity ?: 0f
                Log.i("UnableEdge ", "xVelocity:" +  xVelocity)
                // Checked on every MOVE, so one fast swipe can notify several times. For example,
                // xVelocity 2000 with dx 40 notifies, while 1500, or any leftward dx, does not.
                if (xVelocity > 1800f && dx > 0f  ) {
                    mListener?.onRightMove()
                }


            } else if (ev?.action == MotionEvent.ACTION_UP) {
                velocityTracker?.recycle()
                velocityTracker = null
                Log.i("UnableEdge ", "松开");
            }


        }
        // The listener never consumes the event; ViewPager still handles it.
        return super.onTouchEvent(ev)
    }

    fun setRightMoveListener(l: OnRightMoveListener) {
        this.mListener = l
    }

}
