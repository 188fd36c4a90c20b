/*
 * A single-line TextView that scrolls its text sideways in repeated loops, using a Scroller with a
 * linear interpolator. startMarquee measures originalText plus a gap, turns that distance into a
 * duration from the speed, and posts beginScroll on the main thread with a shared tag, waiting
 * firstDelay only on the first loop. computeScroll detects when a scroll ends, counts the loop,
 * and either stops (SCROLL_SPECIFIC after maxLoopCount loops) or rewinds and posts the next
 * startMarquee after intervalDelay. The readyToScroll flag keeps a second scroll from starting
 * while one is running, and setText or resetMarquee clears all state and cancels any posted start.
 */
package com.obratec.ting.android.live.host.components.subscriberoom.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.Scroller
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.async.TaskScheduler
import app.stats2.dp
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.xmutil.Logger

class SubTitleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    /**
     * Created in startMarquee; null means no marquee is active, and both resetMarquee and
     * computeScroll return early then.
     */
    private var scroller: Scroller? = null

    /**
     * Start x of the next scroll; the shown code only ever sets it to 0.
     */
    private var scrollOffset = 0

    /**
     * Scroll speed in pixels per second, used to turn distance into a duration.
     */
    private var marqueeSpeed = 0f
    private var firstDelay = 0
    private var intervalDelay = 0
    private var completeDelay = 0
    /**
     * Gap after the text before the loop restarts, passed through dp in measureTextWidth.
     */
    private var gapDistance = 0f

    private var maxLoopCount = 0
    private var loopCount = 0

    /**
     * True between loops; false from beginScroll until computeScroll sees the scroll finish.
     */
    private var readyToScroll = true
    private var firstLoop = true

    private var mode: ScrollMode = ScrollMode.SCROLL_FOREVER

    var originalText: CharSequence = ""

    init {
        initAttributes(context, attrs, defStyle)
    }

    /**
     * Uses the same defaults as setMarqueeSettings; fromId on the SCROLL_FOREVER id simply returns
     * SCROLL_FOREVER.
     */
    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        marqueeSpeed = 71f
        mode = ScrollMode.fromId(ScrollMode.SCROLL_FOREVER.id)
        maxLoopCount = 3

        firstDelay = 1000
        intervalDelay = 1000
        completeDelay = 1000
        gapDistance = 18f

        setSingleLine()
        // Single line with no ellipsis, so long text overflows sideways and can scroll instead of
        // being cut off.
        ellipsize = null
        setHorizontalFadingEdgeEnabled(true)
        setFadingEdgeLength(BaseApplication.mAppInstance.dp(5))
    }

    /**
     * Measures originalText rather than the displayed text, so callers must keep originalText in
     * sync with what is shown.
     */
    private fun measureTextWidth(): Int {
        val paint = paint
        val rect = Rect()
        paint.getTextBounds(originalText.toString(), 0, originalText.toString().length, rect)
        return rect.width() + BaseApplication.mAppInstance.dp(gapDistance)
    }

    public override fun startMarquee() {
        // Returns while a scroll is already in flight, so repeated calls cannot stack scrolls.
        if (!readyToScroll) return
        setHorizontallyScrolling(true)
        if (scroller == null) {
            scroller = Scroller(context, LinearInterpolator())
            setScroller(scroller)
        }
        val scrollDistance = measureTextWidth()
        Logger.i("LiveMarqueeTextView", "scrollingLen = $scrollDistance")
        val distance = scrollDistance - scrollOffset
        // Duration in ms is distance / speed * 1000, so 355 px at 71 px/s takes 5000 ms.
        val duration = (distance.toFloat() / marqueeSpeed * 1000).toInt()
        // The tag lets resetMarquee cancel this start if the text changes before it runs.
        TaskScheduler.postMainWithTagDelayed(TAG, { beginScroll(distance, duration) }, if (firstLoop) firstDelay.toLong() else 0)
    }

    @JvmOverloads
    fun setMarqueeSettings(
        scrollSpeed: Float = 71f,
        firstDelay: Int = 1000,
        intervalDelay: Int = 1000,
        completeDelay: Int = 1000,
        gapDistance: Float = 18f
    ) {
        marqueeSpeed = scrollSpeed
        this.firstDelay = firstDelay
        this.intervalDelay = intervalDelay
        this.completeDelay = completeDelay
        this.gapDistance = gapDistance
    }

    /**
     * Does nothing if no marquee ever started; otherwise clears counters and scroll position,
     * detaches the scroller and cancels tagged tasks.
     */
    fun resetMarquee() {
        if (scroller == null) return

        loopCount = 0; firstLoop = true; readyToScroll = true; scrollOffset = 0
        scrollX = 0
        setScroller(null)
        scroller = null
        TaskScheduler.removeCallbacksByTag(TAG)
        invalidate()
    }

    override fun computeScroll() {
        super.computeScroll()
        if (scroller == null) return
        // A finished scroller with readyToScroll still false means a loop just ended; this runs
        // once per loop because readyToScroll becomes true below.
        if (scroller?.isFinished == true && !readyToScroll) {
            loopCount++
            if (mode == ScrollMode.SCROLL_SPECIFIC && loopCount >= maxLoopCount) {
                TaskScheduler.postMainDelayedSwapped(intervalDelay.toLong()) { }
                // With maxLoopCount 3, the marquee stops after its third pass.
                resetMarquee()
                return
            }
            TaskScheduler.postMainDelayedSwapped(intervalDelay.toLong()) { }

            scrollX = 0
            readyToScroll = true; scrollOffset = 0
            firstLoop = false
            // firstLoop is false by now, so the next startMarquee posts its scroll without the
            // first delay.
            TaskScheduler.postMainWithTagDelayed(TAG, { startMarquee() }, intervalDelay.toLong())
        }
    }

    private fun beginScroll(distance: Int, duration: Int) {
        scroller?.startScroll(scrollOffset, 0, distance, 0, duration)
        invalidate()
        // Cleared after starting, so computeScroll can later tell when this scroll has finished.
        readyToScroll = false
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Any running marquee stops on a text change; callers must call startMarquee again.
        resetMarquee()
        super.setText(text, type)
    }

    enum class ScrollMode(val id: Int) {
        SCROLL_FOREVER(0),
        SCROLL_SPECIFIC(1);

        companion object {
            /**
             * Any id other than SCROLL_SPECIFIC's maps to SCROLL_FOREVER.
             */
            fun fromId(id: Int): ScrollMode {
                return when (id) {
                    SCROLL_SPECIFIC.id -> {
                        SCROLL_SPECIFIC
                    }
                    else -> {
                        SCROLL_FOREVER
                    }
                }
            }
        }
    }

    @JvmOverloads
    fun setMarqueeMode(mode: ScrollMode, maxLoopCount: Int? = null) {
        this.mode = mode
        this.maxLoopCount = maxLoopCount ?: 3
    }

    interface MarqueeListener

    fun setMarqueeListener(listener: MarqueeListener) {
    }

    companion object {
        private const val TAG = "Marquee_scroll_delay_tag"
    }

}
