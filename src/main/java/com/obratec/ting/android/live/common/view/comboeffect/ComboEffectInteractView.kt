/*
 * Classifies taps into combo clicks and reports them through OnInteractListener. A click arriving
 * less than doubleClickMinGap after the previous one, while the screen is not cleared, fires
 * onEffectTriggered at the last touch point. It also enters a double-clicking state that ends
 * doubleClickMinGap after the latest combo click, and adds to a count reported and zeroed
 * doubleClickWindow after the first counted click. onTouchEvent records the ACTION_DOWN position,
 * and the click listener installed while attached routes the click into handleClick. All timers
 * run on the main thread through TaskScheduler.
 */
package com.obratec.ting.android.live.common.view.comboeffect

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.obratec.ting.android.live.common.view.clearScreen.LiveClearScreenManager
import com.obratec.ting.android.xmutil.Logger
import app.async.TaskScheduler

class ComboEffectInteractView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * 连续点击区分处理
     */
    private var lastTouchPoint = PointF()
    /**
     * Thresholds in milliseconds, compared against wall-clock differences in handleClick.
     */
    private var doubleClickMinGap = 500L
    private var doubleClickWindow = 2000L
    private var singleClickGap = 1000L
    private var lastClickTime: Long = 0L
    private var lastDoubleClickTime: Long = 0L
    private var clickCount: Int = 0
    private var resetScheduled: Boolean = false
    private var doubleClicking: Boolean = false
    private var interactListener: OnInteractListener? = null

    fun setOnSingleClickListener(listener: OnSingleClickListener?) {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setOnClickListener(ClickListener())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        setOnClickListener(null)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The ACTION_DOWN position is stored before super dispatches the click, so handleClick
        // called with null coordinates uses this point.
        if (event == null) return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 记录触摸位置
                lastTouchPoint.set(event.x, event.y)
            }
        }
        return super.onTouchEvent(event)
    }

    fun setDoubleClickMinGap(gap: Long) {
        // For example, 100 becomes 250 and 1000 becomes 800.
        doubleClickMinGap = gap.coerceIn(250L, 800L)
    }

    fun setDoubleClickWindowMinGap(gap: Long) {
        // Only an upper bound of 2000 is applied.
        doubleClickWindow = gap.coerceAtMost(2000L)
    }

    /**
     * The change callback fires only on entering the state, while every call pushes the end timer
     * back. Combo clicks at 0, 300 and 600 ms with a 500 ms gap end the state at 1100 ms.
     */
    private fun startDoubleClicking() {
        if (!doubleClicking) {
            doubleClicking = true
            interactListener?.onDoubleClickingChanged(true)
        }
        TaskScheduler.removeMain(doubleClickEndRunnable)
        TaskScheduler.postMainDelayed(doubleClickEndRunnable, doubleClickMinGap)
    }

    /**
     * Without a listener it returns before lastClickTime is updated. With a 500 ms gap, clicks at
     * 0 and 300 ms make the second one a combo click, so the first click of a sequence never
     * triggers an effect.
     */
    fun handleClick(x: Float?, y: Float?, isLandController: Boolean) {
        if (interactListener == null) return
        TaskScheduler.removeMain(singleClickRunnable)
        if (x != null && y != null) {
            lastTouchPoint.set(x, y)
        }
        val now = System.currentTimeMillis()
        val clickGap = now - lastClickTime
        Log.i(
            "ComboPresentEffectView",
            "onClick($x, $y): clickGap($clickGap)"
        )
        if (clickGap < doubleClickMinGap && !LiveClearScreenManager.getInstance().isClear) {
            lastDoubleClickTime = now
            interactListener?.onEffectTriggered(lastTouchPoint.x, lastTouchPoint.y)
            startDoubleClicking()
            clickCount++
            scheduleReset()
        } else if (now - lastDoubleClickTime >= singleClickGap && !isLandController) {
            Logger.d("ComboPresentEffectView", "singleClickTask")
            TaskScheduler.postMainDelayed(singleClickRunnable, doubleClickMinGap)
        }

        lastClickTime = now
    }

    private val resetRunnable = Runnable { resetClickCount() }

    private val doubleClickEndRunnable = Runnable { resetDoubleClicking() }

    private val singleClickRunnable = Runnable { onSingleClickTimeout() }

    private fun onSingleClickTimeout() {

    }

    /**
     * The reset timer is armed only once per window, so the window counts from the first combo
     * click rather than the latest one.
     */
    private fun scheduleReset() {
        if (resetScheduled) return
        resetScheduled = true
        TaskScheduler.postMainDelayed(resetRunnable, doubleClickWindow)
    }

    /**
     * Reports the accumulated count before zeroing it, so the listener sees the clicks made in
     * that window.
     */
    private fun resetClickCount() {
        resetScheduled = false
        interactListener?.onClickCountReset(clickCount)
        clickCount = 0
    }

    private fun resetDoubleClicking() {
        doubleClicking = false
        interactListener?.onDoubleClickingChanged(false)
    }

    fun setOnInteractListener(listener: OnInteractListener?) {
        interactListener = listener
    }

    interface OnInteractListener {
        /**
         * 通知连击次数重置
         */
        fun onClickCountReset(count: Int)

        /**
         * 触发特效
         */
        fun onEffectTriggered(x: Float, y: Float)

        fun onDoubleClickingChanged(isDoubleClicking: Boolean)
    }

    interface OnSingleClickListener

    inner class ClickListener : OnClickListener {
        override fun onClick(v: View?) {
            // Passes null coordinates so handleClick keeps the point recorded on ACTION_DOWN.
            handleClick(null, null, false)
        }
    }
}
