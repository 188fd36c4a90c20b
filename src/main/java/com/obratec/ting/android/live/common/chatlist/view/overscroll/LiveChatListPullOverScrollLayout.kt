/*
 * A two-child container that lets the user pull a nested-scrolling list past its top to reveal a
 * hint view above it. Child 0 is the internal hintContainer added in init, which holds the view
 * given to setPullOverScrollHintView. Child 1 is the inflated content, which gets nested scrolling
 * enabled. Unconsumed downward touch scroll from the content is divided by damp and applied as a
 * negative scrollY, capped at the pull max height. onNestedPreScroll takes the pull back first
 * when the user scrolls up, and onStopNestedScroll animates scrollY back to 0. Every scroll change
 * reports the offset and a 0–100 percentage to the hint through OverScrollListener.
 */
package com.obratec.ting.android.live.common.chatlist.view.overscroll

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat

import com.obratec.ting.android.xmutil.Logger

import app.live.animation.NoOpAnimatorListener

import kotlin.math.abs
import kotlin.math.absoluteValue

class LiveChatListPullOverScrollLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr), NestedScrollingParent3 {

    /**
     * Always child 0. onLayout places it above the top edge, so it shows only while scrollY is
     * negative.
     */
    private val hintContainer: LinearLayout = LinearLayout(context)
    private val scrollingParentHelper: NestedScrollingParentHelper = NestedScrollingParentHelper(this)

    private var damp: Int = 4 // 阻尼（滚动阻滞），取值范围 1~10

    /**
     * Set while the reset animator runs so that animateReset does not start a second one.
     */
    private var resetting: Boolean = false
    /**
     * Set by lockAndReset and cleared in onStopNestedScroll. While it is set, pullOverScroll moves
     * nothing.
     */
    private var locked: Boolean = false

    private var hintView: View? = null
    private var overScrollListener: OverScrollListener? = null
    private var overScrollEnabled: Boolean = false
    /**
     * 0 or less means the pull limit falls back to the hint container's height.
     */
    private var overScrollMaxHeight: Int = 0

    init {
        hintContainer.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        hintContainer.gravity = Gravity.CENTER_HORIZONTAL
        clipToPadding = false
        addView(hintContainer)
    }

    private fun log(msg: String) {
        Logger.i("PullOverScrollLayout", msg)
    }

    /**
     * Adds padding to the content size. EXACTLY returns the spec size, AT_MOST clamps to it, and
     * UNSPECIFIED returns the padded content size.
     */
    private fun measureHeight(measureSpec: Int, desiredSize: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        var measureSize = desiredSize + paddingTop + paddingBottom
        return when(mode) {
            MeasureSpec.EXACTLY -> size
            MeasureSpec.AT_MOST -> measureSize.coerceAtMost(size)
            else -> measureSize
        }
    }

    /**
     * Same rule as measureHeight, using horizontal padding.
     */
    private fun measureWidth(measureSpec: Int, desiredSize: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        var measureSize = desiredSize + paddingLeft + paddingRight
        return when(mode) {
            MeasureSpec.EXACTLY -> size
            MeasureSpec.AT_MOST -> measureSize.coerceAtMost(size)
            else -> measureSize
        }
    }

    // 返回消耗掉的滚动距离
    private fun pullOverScroll(dyUnConsumed: Int): Int {
        // Worked example: damp 4, scrollY 0, dy -40 gives offset -10; with maxHeight 60 the view
        // scrolls to -10. Once |offset| reaches 60 it stays pinned at -60. Integer division means
        // dy -3 with damp 4 moves nothing. Whenever pulling is enabled and unlocked, the whole dy
        // is reported as consumed.
        if (overScrollEnabled && !locked) {
            val dy  = dyUnConsumed
            val offset = scrollY + (dy / damp) // 目标滚动位置
            val maxHeight = getPullOverMaxHeight()
            if (abs(scrollY) <= maxHeight) {
                if (abs(offset) >= maxHeight) {
                    scrollToOffset(-maxHeight)
                } else {
                    scrollToOffset(offset)
                }
            }
            return dy
        }
        return 0
    }

    private fun getPullOverMaxHeight(): Int {
        // Before the first layout the container height is 0, so the limit is 0 unless a max height
        // was set.
        return if (overScrollMaxHeight > 0) overScrollMaxHeight else hintContainer.height
    }

    private fun animateReset() {
        // Animates from the current scrollY to 0 over 200 ms through scrollToOffset, so the hint
        // receives every intermediate ratio. It does nothing if already at 0 or if a reset is
        // running; the flag clears on both end and cancel.
        if (!resetting && scrollY != 0) {
            resetting = true
            ValueAnimator.ofInt(scrollY, 0).apply {
                duration = 200L
                addUpdateListener {
                    scrollToOffset(it.animatedValue as Int)
                }
                addListener(object : NoOpAnimatorListener() {
                    override fun onAnimationCancel(animation: Animator) {
                        resetting = false
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        resetting = false
                    }
                })
                start()
            }
        }
    }

    private fun scrollToOffset(offset: Int) {
        scrollTo(0, offset)
        val offsetInt = offset.absoluteValue
        val maxHeight = getPullOverMaxHeight()
        // Ratio example: offset -30 with maxHeight 60 gives 50. When maxHeight is 0 the first
        // branch always holds, so the division is not reached.
        overScrollListener?.onOverScrollChanged(hintView, offsetInt, if (offsetInt >= maxHeight) 100 else offsetInt * 100 / maxHeight)
    }

    fun lockAndReset() {
        // The lock lasts until the current nested scroll stops, so a pull in progress cannot
        // continue while the view snaps back.
        locked = true
        animateReset()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        log("dispatchTouchEvent(): event(${ev.action})")
        return super.dispatchTouchEvent(ev)
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        // Child 1's margins are read through a MarginLayoutParams cast in onMeasure and onLayout,
        // which relies on this override for inflated children.
        return MarginLayoutParams(context, attrs)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The count includes hintContainer, so the XML must declare exactly one child: the
        // scrolling content.
        if (childCount != 2) {
            throw IllegalStateException("LiveChatListPullOverScrollLayout must have two children")
        }

        // Without nested scrolling on the content, none of the nested-scroll callbacks below would
        // be called.
        getChildAt(1)?.isNestedScrollingEnabled = true
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Example: maxHeight 60 and a hint measured at 40 give a layout box from -60 to 0; a hint
        // measured at 80 gives -60 to 20. With no max height set, the first pass reads a zero
        // container height and places the hint from 0 to its measured height; later passes use
        // that height.
        val hintView = getChildAt(0)
        val maxHeight = getPullOverMaxHeight()
        val hintTop = -maxHeight
        val hintBottom = if (hintView.measuredHeight > maxHeight) hintView.measuredHeight - maxHeight else 0

        hintView.layout(paddingLeft, hintTop, paddingLeft + hintView.measuredWidth, hintBottom)

        if (childCount > 1) {
            getChildAt(1).apply {
                val params = layoutParams as MarginLayoutParams
                layout(
                    paddingLeft + params.leftMargin,
                    paddingTop + params.topMargin,
                    paddingLeft + params.leftMargin + measuredWidth,
                    paddingTop + params.topMargin + measuredHeight
                )
            }
        }
    }

    /**
     * The hint is measured but does not count toward this view's size. Only the content plus its
     * margins plus padding decide the result.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var contentWidth = 0
        var contentHeight = 0
        measureChild(getChildAt(0), widthMeasureSpec, heightMeasureSpec)
        if (childCount > 1) {
            getChildAt(1).apply {
                measureChildWithMargins(this, widthMeasureSpec, 0, heightMeasureSpec, 0)
                val params = layoutParams as MarginLayoutParams
                contentHeight = measuredHeight + params.topMargin + params.bottomMargin
                contentWidth = measuredWidth + params.leftMargin + params.rightMargin
            }
        }

        setMeasuredDimension(measureWidth(widthMeasureSpec, contentWidth), measureHeight(heightMeasureSpec, contentHeight))
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        log("onNestedPreScroll(): dy($dy), type($type), consumed($consumed)")
        // Caps consumption at damp × |scrollY| so that one step can at most return to 0. Example:
        // scrollY -10, damp 4, dy 100 consumes 40 and scrolls to 0, leaving 60 for the child.
        if (scrollY < 0 && dy > 0) { // 已经下拉，并且子View要上滑（收回下拉效果）
            consumed[1] = dy.coerceAtMost(damp * abs(scrollY))
            scrollToOffset(scrollY + (consumed[1] / damp))
        }
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        log("onNestedScroll(): dyConsumed($dyConsumed), dyUnconsumed($dyUnconsumed), type($type)")
        // Only touch scrolls that the child could not consume at all start a pull, so flings never
        // pull the view down.
        if (dyConsumed == 0 && dyUnconsumed < 0 && type == ViewCompat.TYPE_TOUCH) { // 触摸事件，手指向下滑（下拉手势，手指向下移动，Y轴向上滚动，dy值向下）
            pullOverScroll(dyUnconsumed)
        }
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        log("onNestedScroll(): dyConsumed($dyConsumed), dyUnconsumed($dyUnconsumed), type($type), consumed($consumed)")
        if (dyConsumed == 0 && dyUnconsumed < 0 && type == ViewCompat.TYPE_TOUCH) { // 触摸事件，手指向下滑（下拉手势，手指向下移动，Y轴向上滚动，dy值向下）
            // Reports the pull's consumption back to the child through the consumed array.
            consumed[1] = pullOverScroll(dyUnconsumed)
        }
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        log("onNestedScrollAccepted(): axes($axes), type($type)")
        scrollingParentHelper.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        log("onStartNestedScroll(): axes($axes), type($type)")
        // Accepts any vertical scroll, whether touch or fling; only the handlers above filter by
        // type.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        log("onStopNestedScroll(): type($type)")
        scrollingParentHelper.onStopNestedScroll(target, type)
        // Every nested scroll ends by snapping back and unlocking, so the hint never stays
        // revealed after the gesture.
        animateReset()
        locked = false
    }

    fun setDamp(damp: Int) { // 阻尼（滚动阻滞），取值范围 1~10
        // Clamping keeps damp at least 1, so the divisions in pullOverScroll and onNestedPreScroll
        // never use 0; e.g. 0 becomes 1 and 15 becomes 10.
        this.damp = damp.coerceIn(1, 10)
    }

    fun setOverScrollEffectEnable(enable: Boolean) {
        this.overScrollEnabled = enable
        // Disabling also retracts an open pull; enabling changes nothing until the next pull.
        if (!enable) {
            animateReset()
        }
    }

    fun setOverScrollMaxHeight(overScrollMaxHeight: Int) {
        // Non-positive values fall back to the hint container's height in getPullOverMaxHeight.
        this.overScrollMaxHeight = overScrollMaxHeight
    }

    @Throws(IllegalArgumentException::class)
    fun setPullOverScrollHintView(pullOverScrollHintView: View)  {
        // The same object serves as both the shown hint and the listener, so onOverScrollChanged
        // receives that view itself as its first argument.
        if (pullOverScrollHintView !is OverScrollListener) {
            throw IllegalArgumentException("pullOverScrollHintView must implement the OnOverScrollStateListener")
        }

        this.hintView = pullOverScrollHintView

        // Replaces any earlier hint so the container holds only one.
        hintContainer.removeAllViews()
        hintContainer.addView(this.hintView)

        overScrollListener = pullOverScrollHintView
    }

    interface OverScrollListener {
        /**
         * scrollOffset is the absolute scroll distance in pixels; scrollRatio is that distance as
         * a percentage of the max height, capped at 100.
         */
        fun onOverScrollChanged(overScrollHintView: View?, scrollOffset: Int, scrollRatio: Int)
    }

    companion object
}
