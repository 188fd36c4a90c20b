/*
 * Scrolls a single line of text horizontally as a marquee, either forever or for a set number of
 * rounds, by driving scrollX from a linear Scroller. prepareScrollText doubles the text with a gap
 * between the copies and calls scheduleScroll. scheduleScroll posts a tagged, delayed task that
 * starts the Scroller. computeScroll sees when a round has ended, reports it, jumps back to zero
 * and posts the next round, or ends the run after maxLoopCount rounds in SCROLL_SPECIFIC mode.
 * canScroll, scrollOffset, loopCount and isFirstRound are shared between these steps, and
 * stopScroll resets them all and cancels the tagged tasks.
 */
package com.obratec.ting.android.live.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.Scroller
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.async.TaskScheduler
import app.resources2.AttrStyleables
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.xmutil.Logger
import text.span.appendSpaceDp

/**
 * 弹幕文字滚动效果，分为指定次数循环和无限循环滚动，可独立设置参数
 * 继承AppCompatTextView，使用Scroller实现TextView的水平滚动
 */
class LiveMarqueeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    companion object {
        private const val TAG = "LiveMarqueeTextView"
    }

    // region LiveMarqueeTextView - 滚动模式枚举

    enum class MarqueeMode(val id: Int) {
        /** 无限循环滚动 */
        SCROLL_FOREVER(0),
        /** 指定次数循环滚动 */
        SCROLL_SPECIFIC(1);
        companion object {
            /**
             * Any id other than SCROLL_SPECIFIC's maps to SCROLL_FOREVER, so unknown attribute
             * values fall back to endless scrolling.
             */
            fun fromId(id: Int) = if (id == SCROLL_SPECIFIC.id) SCROLL_SPECIFIC else SCROLL_FOREVER
        }
    }

    enum class ScrollExtent(private val id: Int) {
        /** 完全滚动，默认完全滚动*/
        SCROLL_FULL(0),
        /** 仅在最后一次循环滚动到文本末尾 */
        SCROLL_END(1);
        companion object
    }

    // endregion

    // region LiveMarqueeTextView - 相关监听

    /** 滚动完成监听器 */
    interface MarqueeListener {
        /** 当前循环滚动完成回调(即非最后一次滚动完成) */
        fun onRoundComplete(count: Int)
        /** 所有循环滚动全部完成回调 */
        fun onMarqueeComplete()
    }

    /** 文本更新相关监听器 */
    interface SpanUpdateListener {
        /**
         * The returned text replaces the doubled marquee text that prepareScrollText has just set.
         */
        fun transformText(origin: CharSequence): CharSequence
    }

    /** 滚动检测时的Runnable Tag，用于在执行取消任务 */
    private val scrollDelayTag = "Marquee_scroll_delay_tag"

    // endregion

    // region LiveMarqueeTextView - 滚动相关属性

    /** 滚动器Scroller，根据时间计算当前的偏移量scrollX */
    private var scroller: Scroller? = null
    /** 滚动起始偏移量，参考[Scroller]，每次循环重置为0 */
    private var scrollOffset: Int = 0
    /** 一、滚动速度基础参数，默认 = 71 像素/s */
    private var scrollSpeed: Float = 0f
    /** 二、滚动第一次开始延迟时间，默认 = 1000 ms */
    private var firstDelay: Int = 0
    /** 三、滚动循环间的延迟时间，默认 = 1000 ms */
    private var gapDelay = 0
    /** 四、滚动全部完成后回调的延迟时间，默认 = 1000 ms */
    private var completeDelay = 0
    /** 五、滚动循环间隔距离(以DP为单位),默认 = 18 dp */
    private var gapDistance: Float = 0f
    /** 弹幕最大循环次数(仅MODE#SCROLL_SPECIFIC可用) */
    private var maxLoopCount: Int = 0
    /** 当前弹幕滚动循环次数 */
    private var loopCount = 0
    /** 滚动相关回调，包括完成回调，循环回调 */
    private var marqueeListener: MarqueeListener? = null
    /** 监听回调[SpanUpdateListener]，用以重新获取并更新RichText类型的滚动表示 */
    private var spanUpdateListener: SpanUpdateListener? = null
    /** 原始滚动文本内容，即未处理的文本，用来计算滚动字符串长度 */
    private var originalText: CharSequence = ""

    /** 滚动开始的标志，主要用于判断是否需要重新执行文本滚动、添加滚动[Runnable]、滚动间隔外循环判断是否继续执行 */
    private var canScroll = true
    /** 是否首次滚动，首次滚动前延迟[firstDelay] */
    private var isFirstRound = true

    /** 弹幕滚动计数类型 */
    private var marqueeMode = MarqueeMode.SCROLL_FOREVER
    /** 弹幕滚动范围 */
    private var scrollExtent = ScrollExtent.SCROLL_FULL

    // endregion

    init {
        initAttributes(context, attrs, defStyle)
    }

    //region LiveMarqueeTextView - 初始化属性设置
    /** 初始化相关自定义属性 */
    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        val a = context.obtainStyledAttributes(attrs, AttrStyleables.LiveMarqueeTextView)

        scrollSpeed = a.getFloat(AttrStyleables.LiveMarqueeTextView_scroll_speed, 71f)
        // The raw int attribute goes through fromId, so values outside the enum become
        // SCROLL_FOREVER.
        marqueeMode = a.getInt(AttrStyleables.LiveMarqueeTextView_scroll_mode, MarqueeMode.SCROLL_FOREVER.id).run { MarqueeMode.fromId(this) }
        maxLoopCount = a.getInt(AttrStyleables.LiveMarqueeTextView_scroll_max_count, 3)

        firstDelay = a.getInt(AttrStyleables.LiveMarqueeTextView_scroll_first_delay, 1000)
        gapDelay = a.getInt(AttrStyleables.LiveMarqueeTextView_scroll_gap_delay, 1000)
        completeDelay = a.getInt(AttrStyleables.LiveMarqueeTextView_scroll_complete_delay, 1000)
        gapDistance = a.getFloat(AttrStyleables.LiveMarqueeTextView_scroll_gap_distance, 18f)

        a.recycle()

        // Single line with no ellipsis lets the text run past the view's width so it can be
        // scrolled; the 5 dp fading edge softens both sides.
        setSingleLine()
        ellipsize = null
        isHorizontalFadingEdgeEnabled = true
        setFadingEdgeLength(DensityUtils.dp2px(BaseApplication.mAppInstance, 5))
    }
    //endregion

    //region LiveMarqueeTextView - 内部执行方法

    /** 计算文本滚动长度 */
    private fun measureScrollLength(isLastCount: Boolean): Int {
        val paint = paint
        val rect = Rect()
        paint.getTextBounds(originalText.toString(),
            0, originalText.toString().length, rect
        )
        // 最后一次循环且仅滚动到末尾时，只需滚动超出控件宽度的部分
        return if (isLastCount && scrollExtent == ScrollExtent.SCROLL_END) {
            // The last round only needs to show the overflow, less a 10 px margin: a 300 px text
            // in a 250 px view scrolls 300 - 240 = 60 px, and text that already fits gives 0.
            val lengthen = rect.width() - (measuredWidth - 10)
            if (lengthen > 0) {
                lengthen
            } else {
                0
            }
        } else {
            // 文本宽度 + 滚动间隔，见[prepareScrollText]
            rect.width() + DensityUtils.dp2px(BaseApplication.mAppInstance, gapDistance)
        }
    }

    /** 测量文本宽度 */
    fun measureTextWidth(content: String): Int {
        // Measures with the same paint and getTextBounds method as measureScrollLength, so callers
        // can compare a string against the scroll length.
        val paint = paint
        val rect = Rect()
        paint.getTextBounds(
            content.toString(),
            0, content.toString().length, rect
        )
        return rect.width()
    }

    /**
     * 开始滚动文本，[isLastCount]为最后一次循环时按[scrollExtent]计算滚动长度
     */
    fun scheduleScroll(isLastCount: Boolean = false) {
        // canScroll is false while a round is animating, which keeps a second call from restarting
        // the Scroller mid-round.
        if (!canScroll) {
            return
        }
        // 开启滚动模式(默认为false)
        setHorizontallyScrolling(true)

        // The Scroller is only created when none exists (after construction or stopScroll), and it
        // is handed to the TextView so that super.computeScroll moves scrollX from it.
        scroller ?: Scroller(context, LinearInterpolator()).run {
            scroller = this
            setScroller(this)
        }

        // 计算滚动路程长度
        val scrollingLen = measureScrollLength(isLastCount)

        Logger.i(TAG, "scrollingLen = $scrollingLen")
        /* 剩余移动距离 */
        val remainDis = scrollingLen - scrollOffset

        /* 时间：速度单位是像素/s，startScroll中的duration单位是毫秒 */
        val variable = (remainDis / scrollSpeed * 1000).toInt()
        // The tag lets stopScroll cancel this task before it runs. Only the first round waits
        // firstDelay, because later rounds already waited gapDelay in computeScroll.
        TaskScheduler.postMainWithTagDelayed(scrollDelayTag, {
            startScrollAnimation(remainDis, variable)
        }, if (isFirstRound) {
            firstDelay.toLong()
        } else {
            0
        })
    }

    /** 开始滚动动画，并标记为滚动中 */
    private fun startScrollAnimation(distance: Int, duration: Int) {
        scroller?.startScroll(scrollOffset, 0, distance, 0, duration)
        invalidate()
        // Setting canScroll false marks the round as running; computeScroll counts a round only
        // once this is false and the Scroller is finished.
        canScroll = false
    }
    private fun notifyComplete() = marqueeListener?.onMarqueeComplete()
    private fun notifyRoundComplete() = marqueeListener?.onRoundComplete(loopCount)
    /**
     * The round posted when loopCount is maxLoopCount - 1 is passed as the last one, so it uses
     * the ScrollExtent length. For example, with 3 rounds this happens after the second.
     */
    private fun scrollAgain() = scheduleScroll(loopCount == maxLoopCount - 1)

    //endregion

    //region LiveMarqueeTextView -  Public methods

    /** 自定义滚动模式和循环次数 */
    @JvmOverloads
    fun setMarqueeOptions(mode: MarqueeMode, maxLoopCount: Int? = null, scrollMode: ScrollExtent = ScrollExtent.SCROLL_FULL) {
        marqueeMode = mode
        // A null count falls back to 3, the same default as the XML attribute.
        this.maxLoopCount = maxLoopCount ?: 3
        scrollExtent = scrollMode
    }
    @JvmOverloads
    fun setMarqueeMode(mode: LiveMarqueeTextView.MarqueeMode) = setMarqueeOptions(mode)

    /** 自定义滚动速度、多个阶段延迟时间、间隔距离，说明见[scrollSpeed], [firstDelay], [gapDelay],[completeDelay],[gapDistance] */
    @JvmOverloads
    fun setScrollParams(
        scrollSpeed: Float = 71f, firstDelay: Int = 1000, intervalDelay: Int = 1000,
        completeDelay: Int = 1000, gapDistance: Float = 18f
    ) {
        this.scrollSpeed = scrollSpeed
        this.firstDelay = firstDelay
        this.gapDelay = intervalDelay
        this.completeDelay = completeDelay
        this.gapDistance = gapDistance
    }
    @JvmOverloads
    fun setMarqueeSettings(speed: Float) = setScrollParams(speed)

    /** 设置文本更新监听，在[prepareScrollText]拼接文本后转换文本 */
    fun setUpdateSpanListener(listener: SpanUpdateListener) {
        spanUpdateListener = listener
    }

    /** 准备开始滚动 */
    @SuppressLint("SetTextI18n")
    fun prepareScrollText() {
        // 进入首次滚动循环
        scrollOffset = 0
        canScroll = true
        isFirstRound = true
        if (marqueeMode == MarqueeMode.SCROLL_SPECIFIC) loopCount = 0
        // Saved before the text is doubled, because measureScrollLength needs the width of one
        // copy.
        originalText = text

        // 拼接滚动字符串：文本 + 间隔 + 文本
        val builder = SpannableStringBuilder()
        builder.append(text)
        builder.appendSpaceDp(gapDistance)
        builder.append(text)
        // This goes through the overridden setText, which calls stopScroll and so clears any
        // running round and pending task before the new scroll is scheduled.
        setText(SpannedString(builder))
        spanUpdateListener?.run {
            // The transform receives the already doubled text, so it must keep both copies and the
            // gap for the loop to line up.
            setText(spanUpdateListener?.transformText(text))
        }
        scheduleScroll()
    }

    /** 停止滚动，并重置相关变量值 */
    fun stopScroll() {
        // Does nothing if scrolling never started, which also happens on the setText calls made
        // before any Scroller exists.
        if (scroller == null) return
        canScroll = true
        isFirstRound = true
        loopCount = 0
        scrollOffset = 0
        // With SCROLL_END the text is left resting at its last position instead of jumping back to
        // the start.
        if (scrollExtent == ScrollExtent.SCROLL_FULL) {
            scrollX = 0
        }
        setScroller(null)
        scroller = null
        TaskScheduler.removeCallbacksByTag(scrollDelayTag)
        invalidate()
    }

    /**
     * 绘制时回调，本轮滚动结束后处理循环或完成逻辑
     * */
    override fun computeScroll() {
        super.computeScroll()
        // This runs on every draw. It acts once per round: when the Scroller has finished a round
        // that startScrollAnimation began (canScroll false).
        if (scroller != null && scroller?.isFinished == true && !canScroll) {
            loopCount++
            if (marqueeMode == MarqueeMode.SCROLL_SPECIFIC && loopCount >= maxLoopCount) {
                // The completion callback waits completeDelay. stopScroll then nulls the Scroller,
                // so later draws do not count the round again.
                TaskScheduler.postMainDelayedSwapped(completeDelay.toLong(), this::notifyComplete)
                stopScroll()
                return
            }
            // 回调通知本轮滚动结束
            TaskScheduler.postMainDelayedSwapped(gapDelay.toLong(), this::notifyRoundComplete)
            // Resetting to 0 shows the first copy where the second copy just was, which makes the
            // restart look continuous.
            scrollX = 0
            canScroll = true
            scrollOffset = 0
            isFirstRound = false
            // 间隔下一次循环，主线程更新
            TaskScheduler.postMainWithTagDelayed(scrollDelayTag, this::scrollAgain, gapDelay.toLong())
        }
    }

    fun setMarqueeListener(listener: MarqueeListener) {
        marqueeListener = listener
    }

    /** 修改UI方法时，停止滚动，由于停止方法调用[invalidate]，所以不用再主动调用 */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Any text change stops the marquee; prepareScrollText must be called again to restart it.
        stopScroll()
        super.setText(text, type)
    }
    //endregion

}
