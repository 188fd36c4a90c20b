/*
 * A ConstraintLayout that lets the user drag its content downward and then either springs it back
 * or slides it out, telling a SlideListener when it leaves. onInterceptTouchEvent decides whether
 * a gesture is a downward vertical drag it should claim. onTouchEvent moves the content with
 * scrollTo, using negative scrollY for downward offsets, and on release picks a target and starts
 * the Scroller. computeScroll then animates each frame and fires onSlideOut once the offset passes
 * the content height. The ScrollPositionListener callbacks set slideReady, and onMeasure takes
 * contentHeight from the tagged child.
 */
package com.obratec.ting.android.live.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.Scroller

import androidx.constraintlayout.widget.ConstraintLayout

import com.obratec.ting.android.xmutil.Logger

import kotlin.math.abs

import app.chat.message.ScrollPositionListener

class LiveVerticalSlideConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), ScrollPositionListener {

    /**
     * Receives onSlideOut from both the drag path in onTouchEvent and the animation path in
     * computeScroll, whenever scrollY goes below -contentHeight.
     */
    interface SlideListener {

        fun onSlideOut()
    }

    private var slideListener: SlideListener? = null

    private var scroller: Scroller = Scroller(context)

    /**
     * 认为是滑动的最小的位移值
     */
    private var touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Obtained once and fed every event that onTouchEvent handles, so the velocity read on release
     * covers the whole gesture.
     */
    private var velocityTracker: VelocityTracker = VelocityTracker.obtain()

    /**
     * Compared with velocity in pixels per 100 ms (see computeCurrentVelocity(100)), so 50 here
     * means 500 px per second.
     */
    private val minFlingVelocity = 50
    private var lastTouchX: Float = 0F
    private var lastTouchY: Float = 0F
    /**
     * contentHeight plus 10 px, so a slide-out target lies just past the content's full height and
     * crosses the -contentHeight notify check.
     */
    private var slideRange: Int = 0

    /**
     * Set by onTouchEvent once a drag passes 10 px; while true, onInterceptTouchEvent keeps
     * claiming events. Cleared on DOWN in intercept and on UP or CANCEL.
     */
    var mIsMoving: Boolean = false

    /**
     * 控制滑动的视图高度
     */
    private var contentHeight: Int = 0
    private var touchEnabled: Boolean = true

    private var slideEnabled = true

    /**
     * true：正在执行滚动动画；false：滚动已结束
     */
    private var scrollingOut: Boolean = false

    /**
     * Starts true and is only true after onScrolledToTop; while false, intercept never claims a
     * downward drag, so a scrolled inner list keeps its gestures.
     */
    private var slideReady: Boolean = true

    /**
     * 未滚动时是否不拦截向上的手势
     */
    private var blockTopSlide: Boolean = false

    /**
     * 滑动后位置超过原位时是否不拦截事件
     */
    private var blockBottomSlide: Boolean = false

    /**
     * 是否拦截 edgeInterceptY 以上区域的事件
     */
    private var interceptAtEdge = false

    /**
     * Only used with interceptAtEdge: a move at or above this y is claimed before any direction
     * check.
     */
    private var edgeInterceptY: Int = 0

    /**
     * The framework calls this while drawing after invalidate. It copies the Scroller position
     * into scrollY and keeps scrollingOut true so both touch handlers ignore input until the
     * animation ends.
     */
    override fun computeScroll() {
        if (scroller.isFinished || !scroller.computeScrollOffset()) {
            scrollingOut = false
        } else {
            val oldX = scrollX
            val oldY = scrollY
            val newX = scroller.currX
            val newY = scroller.currY
            if (oldX != newX || oldY != newY) {
                scrollTo(newX, newY)

                // 正在滚动
                scrollingOut = true
                Logger.i("VerticalSlide", "computeScroll(): isScrollOuting -> true")
                // newY < oldY means the content is moving further down. Example: contentHeight 400
                // gives a target of -410, and the listener fires as soon as newY passes -400.
                if (newY < oldY && newY < -contentHeight) {
                    // 通知监听者，要被滑出了
                    notifySlideListener()
                    // 终止滑动
                    scroller.abortAnimation()
                }
            }
            // Requests another frame, so computeScroll runs again until the Scroller finishes.
            postInvalidate()
        }
    }

    override fun onScrolledToTop() {
        slideReady = true
    }

    override fun onScrolledToMiddle() {
        slideReady = false
    }

    override fun onScrolledToBottom() {
        slideReady = false
    }

    /**
     * The checks run in a fixed order: horizontal drags go to children first, then the edge zone,
     * then the slide switches. Only a downward drag beyond touchSlop is claimed here.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!touchEnabled || scrollingOut) {
            Logger.i("VerticalSlide", "onInterceptTouchEvent(${ev.action}): return false")
            return false
        }
        val action = ev.action
        val x = ev.x
        val y = ev.y
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = x
                lastTouchY = y
                mIsMoving = false
                Logger.i("VerticalSlide", "onInterceptTouchEvent(down)")
            }

            MotionEvent.ACTION_MOVE -> {
                val xDiff = abs(x - lastTouchX)
                val yDiff = abs(y - lastTouchY)
                Logger.i(
                    "VerticalSlide",
                    "onInterceptTouchEvent(move): xDiff($xDiff), yDiff($yDiff), mTouchSlop($touchSlop), slideEnable($slideEnabled)"
                )
                // 水平滑动距离大于竖直方向且大于touchSlop，继续向下传递事件，由子View去处理水平滑动事件
                if (xDiff > touchSlop && xDiff > yDiff) return false
                // 在本Layout区域内需要拦截事件
                if (interceptAtEdge && y <= edgeInterceptY) return true
                // 滑动没有开启时，直接返回不处理手势
                if (!slideEnabled) return false
                // 只在可滑动状态下处理向下的手势
                if (!slideReady || !(y > lastTouchY)) {
                    return false
                }
                if (blockTopSlide && scrollY == 0 && lastTouchY - y > 0) {
                    return false
                }
                if (scrollY + lastTouchY - y > 0 && blockBottomSlide) {
                    return false
                }
                // A smaller movement falls through to the mIsMoving and super checks below.
                if (yDiff > touchSlop) return true
            }
        }
        // 最终判断返回true或者super的结果
        Logger.i("VerticalSlide", "onInterceptTouchEvent(${ev.action}): return mIsMoving(${mIsMoving})")
        // Once onTouchEvent has started a drag, later events keep coming here rather than to
        // children.
        return if (mIsMoving) true else {
            val superResult = super.onInterceptTouchEvent(ev)
            Logger.i("VerticalSlide", "onInterceptTouchEvent(${ev.action}): return superResult(${superResult})")
            superResult
        }
    }

    /**
     * Example: a content child measured at 400 px gives contentHeight 400 and slideRange 410. With
     * no children nothing changes.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 拿到第一个可以控制上下移动的子View
        findSlideContentView()?.apply {
            contentHeight = measuredHeight
            slideRange = contentHeight + 10
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!touchEnabled || scrollingOut) {
            Logger.i("VerticalSlide", "onTouchEvent(${event.action}): return false")
            return false
        }
        velocityTracker.addMovement(event)
        val action = event.action
        val y = event.y
        var consumed = false
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                if (!scroller.isFinished) {
                    scroller.abortAnimation()
                }
                lastTouchY = y
            }

            MotionEvent.ACTION_MOVE -> {
                // yDis is positive when the finger moves up. Example: scrollY -100 and a 30 px
                // downward move give yDis -30 and scrollYDis -130, moving the content further
                // down.
                var yDis = lastTouchY - y
                // Uses a fixed 10 px threshold, not touchSlop. Once moving, every later move is
                // applied.
                if (abs(yDis) > 10 || mIsMoving) { // 移动的最小距离
                    mIsMoving = true
                    lastTouchY = y

                    var scrollYDis = scrollY + yDis
                    // 向下滑动时，最多只能滑到位置，至0结束，不会超出0
                    if (scrollYDis > 0) {
                        scrollYDis = 0f
                    }
                    // 滑动到极限位置，再滑出，通知观察者，让其移除
                    if (scrollY < -contentHeight) {
                        // 终止滑动
                        scroller.abortAnimation()
                    } else {
                        // Applies the clamped offset; the check after it notifies only on the move
                        // that crosses -contentHeight.
                        scrollTo(scrollX, scrollYDis.toInt())
                        if (scrollY < -contentHeight) {
                            // 通知监听者，要被滑出了
                            notifySlideListener()
                        }
                    }
                    consumed = true
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (mIsMoving) {
                    velocityTracker.computeCurrentVelocity(100) // 转化为每百毫秒移动的像素值
                    val yVelocity = velocityTracker.yVelocity
                    var distance = 0f
                    // Example with slideRange 410 and scrollY -150: a fast downward fling gives
                    // -(410-150) = -260, ending at -410. An upward fling gives +150, returning to
                    // 0. Without a fling, 150 < 205, so the content returns.
                    if (scrollY <= 0) {
                        // 速度大于0 为向下滑动，要么向上回到原地，要么向下滑出
                        when {
                            yVelocity > minFlingVelocity -> {
                                // 向下快速滑动，需要滑出屏幕
                                distance = -(slideRange - abs(scrollY)).toFloat()
                            }

                            yVelocity < -minFlingVelocity -> {
                                distance = abs(scrollY).toFloat()
                            }

                            else -> {

                                if (abs(scrollY) >= slideRange / 2) {
                                    //滑出
                                    distance = -(slideRange - abs(scrollY)).toFloat()
                                } else {
                                    //回到原位
                                    distance = abs(scrollY).toFloat()
                                }
                            }
                        }
                    }
                    // Past -contentHeight the listener has already been told, so no settle
                    // animation starts.
                    if (scrollY > -contentHeight) {
                        startSmoothScroll(distance.toInt())
                    }
                    consumed = true
                }
                mIsMoving = false
            }
        }
        Logger.i("VerticalSlide", "onTouchEvent(${event.action}): return consumed(${consumed})")
        return if (consumed) true else {
            val superTouchEvent = super.onTouchEvent(event)
            Logger.i("VerticalSlide", "onTouchEvent(${event.action}): return super(${superTouchEvent})")
            superTouchEvent
        }
    }

    /**
     * Animates over 500 ms; invalidate starts the computeScroll cycle.
     */
    private fun startSmoothScroll(dy: Int) {
        scroller.startScroll(scrollX, scrollY, scrollX, dy, 500)
        invalidate()
    }

    /**
     * Returns this so calls can be chained.
     */
    fun setSlideEnabled(enableSlide: Boolean): LiveVerticalSlideConstraintLayout {
        slideEnabled = enableSlide
        return this
    }

    fun setSlideListen(listener: SlideListener?) {
        slideListener = listener
    }

    /**
     * 查找第一个可以控制上下滑动的view，用SlideContent 标识tag；找不到时返回第一个子View
     */
    private fun findSlideContentView(): View? {
        // The tag must be the String "SlideContent". With no children getChildAt(0) returns null,
        // and onMeasure then skips its update.
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val view = getChildAt(i)
                //tag与标识相同
                if ((view.tag as? String).equals("SlideContent")) {
                    return view
                }
            }
        }
        return getChildAt(0)
    }

    /**
     * 通知监听者，视图要被滑出了
     */
    private fun notifySlideListener() {
        slideListener?.onSlideOut()
    }
}
