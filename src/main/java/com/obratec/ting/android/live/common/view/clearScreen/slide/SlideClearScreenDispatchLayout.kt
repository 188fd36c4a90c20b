/*
 * Turns mostly horizontal drags over its children into slide-to-clear gestures on the
 * SlideClearScreenManager singleton. Each down event resets the per-gesture flags and snapshots
 * the slide state. Once a drag passes the paging slop, onInterceptTouchEvent claims it, and every
 * move's dx then goes through dragBy to onTouchScroll. On up or cancel, endDrag picks the clear or
 * slide-back animation from fling speed and distance, or else from the scroll ratio and the
 * snapshot.
 */
package com.obratec.ting.android.live.common.view.clearScreen.slide

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.obratec.ting.android.live.common.view.ViewStateListener
import com.obratec.ting.android.live.common.view.clearScreen.LiveClearScreenManager
import com.obratec.ting.android.xmutil.Logger
import kotlin.math.abs

/**
 * 滑动模式dispatchLayout容器
 */
open class SlideClearScreenDispatchLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ViewStateListener {

    /**
     * Obtained lazily by either touch method and recycled only in onInterceptTouchEvent on up or
     * cancel.
     */
    private var velocityTracker: VelocityTracker? = null

    private var mIsBeingDragged = false
    private var mInitialMotionX = 0F
    private var mLastMotionX = 0F
    private var mInitialMotionY = 0F
    private var mLastMotionY = 0F
    /**
     * Initial X minus current X, so a positive value means the finger has moved left of its down
     * point; endDrag reads its sign and size.
     */
    private var mDeltaXAccumulativeValue = 0F
    /**
     * Slide state captured on each down event; endDrag uses it to pick the ratio threshold.
     */
    private var mSlideStateApplyToMove = 0

    /**
     * 滑动距离
     */
    var mFlingDistance: Int = 100

    /**
     * 子View消耗掉滑动
     */
    private var mChildrenConsumeHorizontalScroll: Boolean = false

    /**
     * 垂直滑动消耗掉
     */
    private var mVerticalScrollConsumed: Boolean = false

    /**
     * Paging touch slop from ViewConfiguration, the horizontal distance a finger must travel
     * before a drag is claimed.
     */
    protected var mTouchSlopMc: Int = 0

    private var mMaximumVelocity: Int = 0
    private var mMinimumVelocity: Int = 0

    companion object {}

    init {
        descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        isFocusable = true
        val configuration = ViewConfiguration.get(context)
        mTouchSlopMc = configuration.scaledPagingTouchSlop
        if (ViewCompat.getImportantForAccessibility(this) == ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
            ViewCompat.setImportantForAccessibility(this,
                ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES)
        }
        mMaximumVelocity = configuration.scaledMaximumFlingVelocity
        val density = context.resources.displayMetrics.density
        // Both thresholds scale with density: at density 3 the minimum fling speed is 1800 px/s
        // and the fling distance is 150 px.
        mMinimumVelocity = (600 * density).toInt()
        mFlingDistance = (50 * density).toInt()
    }

    /**
     * 计算是否快速滑动
     */
    private fun endDrag() {
        val currentScrollRatio = SlideClearScreenManager.getInstance().getScrollRatio()
        logDebug("endDrag: currentScrollXRatio = $currentScrollRatio currentDeltaX $mDeltaXAccumulativeValue")
        // Releasing while the manager is disabled or in state 0 or 2 starts no animation.
        if (SlideClearScreenManager.getInstance().isDisabled() || SlideClearScreenManager.getInstance().getSlideState() == 0 || SlideClearScreenManager.getInstance().getSlideState() == 2) {
            return
        }
        velocityTracker?.computeCurrentVelocity(1000, mMaximumVelocity.toFloat())
        val initialVelocity: Float = velocityTracker?.xVelocity ?: 0F
        logDebug("endDrag: endDrag initialVelocity $initialVelocity mMaximumVelocity $mMaximumVelocity mMinimumVelocity $mMinimumVelocity")
        logDebug("endDrag: endDrag currentDeltaX $mDeltaXAccumulativeValue mFlingDistance $mFlingDistance ")
        // A fling in either direction counts once its speed passes the minimum.
        if (Math.abs(mDeltaXAccumulativeValue) > mFlingDistance && Math.abs(initialVelocity) > mMinimumVelocity) {
            // Both the travel and the speed must pass their limits, and only the sign of the
            // travel picks the direction: at density 2, moving 120 px right at 1500 px/s clears,
            // while 80 px falls through to the ratio check.
            logDebug("endDrag: 速度够快 ")
            //速度够快
            if (mDeltaXAccumulativeValue < 0) {
                logDebug("endDrag: 向右滑动 ")
                //向右滑动
                SlideClearScreenManager.getInstance().startClearAnimation()
                return
            } else if (mDeltaXAccumulativeValue > 0) {
                logDebug("endDrag: 向左滑动 ")
                //向左滑动
                SlideClearScreenManager.getInstance().startSlideBackAnimation()
                return
            }
        }
        // A gesture that began in state 0 clears once the ratio passes 0.25, and one that began in
        // state 2 clears only above 0.75; any other snapshot starts no animation here.
        if (mSlideStateApplyToMove == 0) {
            if (currentScrollRatio > 0.25f) {
                logDebug("endDrag: screenSlideToClearState ")
                SlideClearScreenManager.getInstance().startClearAnimation()
            } else {
                logDebug("endDrag: screenSlideToInitState ")
                SlideClearScreenManager.getInstance().startSlideBackAnimation()
            }
        }
        if (mSlideStateApplyToMove == 2) {
            if (currentScrollRatio > 0.75f) {
                logDebug("endDrag: screenSlideToClearState ")
                SlideClearScreenManager.getInstance().startClearAnimation()
            } else {
                logDebug("endDrag: screenSlideToInitState ")
                SlideClearScreenManager.getInstance().startSlideBackAnimation()
            }
        }
    }

    /**
     * Returns true only when the move was passed to onTouchScroll, which tells the caller to post
     * an invalidation. Because dx is the previous X minus the current X, state 0 accepts only
     * rightward finger movement and state 2 only leftward.
     */
    private fun dragBy(originX: Float, dx: Float): Boolean {
        if (SlideClearScreenManager.getInstance().isDisabled()) {
            return false
        }
        var hasScrolled = false
        if (SlideClearScreenManager.getInstance().getSlideState() == 0 && dx >= 0) {
            return hasScrolled
        }
        if (SlideClearScreenManager.getInstance().getSlideState() == 2 && dx < 0) {
            return hasScrolled
        }
        hasScrolled = true
        SlideClearScreenManager.getInstance().onTouchScroll(dx)
        return hasScrolled
    }

    /**
     * Called through ViewStateListener; the flag blocks interception for the rest of the current
     * gesture, since each down event clears it.
     */
    override fun onShow() {
        mChildrenConsumeHorizontalScroll = true
    }

    override fun onHide() {
        mVerticalScrollConsumed = true
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            mChildrenConsumeHorizontalScroll = false
            mVerticalScrollConsumed = false
            mSlideStateApplyToMove = SlideClearScreenManager.getInstance().getSlideState()
        }
        return super.dispatchTouchEvent(ev)
    }


    fun logDebug(msg: String) {
        Logger.d("qmc_slide", msg)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) {
            return super.onInterceptHoverEvent(ev)
        }
        val action = ev.action
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mIsBeingDragged = false
            velocityTracker?.recycle()
            velocityTracker = null
            return false
        }
        // Once a drag is claimed, every later event is intercepted and so delivered to
        // onTouchEvent.
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true
        }
        // Nothing is claimed while the manager is disabled or while LiveClearScreenManager reports
        // that the clear time gap has not arrived.
        if (SlideClearScreenManager.getInstance()
                .isDisabled() || !LiveClearScreenManager.getInstance()
                .isClearTimeGapArrived()
        ) {
            return false
        }
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                logDebug("onInterceptHoverEvent down")
                mInitialMotionX = ev.x
                mLastMotionX = mInitialMotionX
                mInitialMotionY = ev.y
                mLastMotionY = mInitialMotionY
            }
            MotionEvent.ACTION_MOVE -> {
                val y = ev.y
                val x = ev.x
                val dx = mLastMotionX - x
                // yDiffOrigin holds the horizontal distance from the down point, and mLastMotionY
                // moves only on a claim, so total travel is compared: with a slop of 16, 40 px
                // across and 15 px down qualifies because 20 exceeds 15.
                val yDiffOrigin = abs(x - mInitialMotionX)
                if (yDiffOrigin > mTouchSlopMc && yDiffOrigin * 0.5f > abs(mLastMotionY - y)) {
                    if (mChildrenConsumeHorizontalScroll) {
                        logDebug("onInterceptHoverEvent move mChildrenConsumeHorizontalScroll $mChildrenConsumeHorizontalScroll")
                        return false
                    }
                    // In the init state a leftward move (dx > 0) is left to the children.
                    if (SlideClearScreenManager.getInstance()
                            .isInitState() && dx > 0
                    ) {
                        return false
                    }
                    mIsBeingDragged = true
                    requestDisallowInterceptTouchEvent(true)
                    mLastMotionX = x
                    mLastMotionY = y
                }
                // On the claiming move dx was still measured from the down point, so the first
                // dragBy applies all the travel made before the claim.
                if (mIsBeingDragged) {
                    if (dragBy(x, dx)) {
                        ViewCompat.postInvalidateOnAnimation(this)
                    }
                }
            }
        }
        // Down and move events seen here also feed the tracker, so endDrag's velocity covers the
        // whole gesture.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker?.addMovement(ev)

        // Returning true sends a cancel to the child and routes the rest of the gesture to
        // onTouchEvent.
        return mIsBeingDragged
    }


    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN && ev.edgeFlags != 0) {
            return false
        }

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker?.addMovement(ev)

        var needsInvalidate = false
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                mInitialMotionX = ev.x
                mLastMotionX = mInitialMotionX
                mInitialMotionY = ev.y
                mLastMotionY = mInitialMotionY
                mDeltaXAccumulativeValue = 0f
            }
            MotionEvent.ACTION_MOVE -> {
                val y = ev.y
                val yDiff = mLastMotionY - y
                val x = ev.x
                val dx = mLastMotionX - x
                // Measured from the down point each time, unlike dx, which is per event.
                mDeltaXAccumulativeValue = mInitialMotionX - x
                val yDiffOrigin = abs(yDiff)
                val xDiffOrigin = abs(mDeltaXAccumulativeValue)

                logDebug("onTouchEvent move dx = $dx")

                // Claims the drag here when no child took the gesture: total horizontal travel
                // must pass the slop and exceed this event's vertical change.
                if (!mIsBeingDragged && xDiffOrigin > mTouchSlopMc && xDiffOrigin > yDiffOrigin) {
                    mIsBeingDragged = true
                    requestDisallowInterceptTouchEvent(true)
                }

                if (mIsBeingDragged) {
                    needsInvalidate = dragBy(x, dx)
                }
                mLastMotionX = x
                mLastMotionY = y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (mIsBeingDragged) {
                    endDrag()
                }
                mIsBeingDragged = false
            }
        }
        if (needsInvalidate) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
        // Consumes every event except an edge-flagged down, so the rest of the gesture keeps
        // arriving here.
        return true
    }
}
