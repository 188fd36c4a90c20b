/*
 * Shows a live countdown as text, rebuilt once a second from a seconds counter on the main thread.
 * startCountdown and startCountdownFromNow record an end time in milliseconds, turn the time left
 * into whole seconds and pass it to startTicking. startTicking shows the view and posts the first
 * tick to CountdownHandler. Each tick formats the counter with the head, unit and tail strings,
 * decrements it and posts the next tick; at zero it shows the end text and calls onFinish. Hiding
 * the view cancels pending ticks, and showing it again restarts from the recorded end time.
 */
package com.obratec.ting.android.live.common.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

open class CountdownTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(
    context, attrs, defStyle
) {
    /**
     * Bound to the main looper, so every tick can set the text directly.
     */
    private val handler: Handler
    /**
     * Seconds still to show. Each tick displays this value before decrementing it, and
     * startTicking overwrites it on every start or resume.
     */
    var countDownSec = 0
    /**
     * Makes onStart fire once per run rather than on every resume; it is cleared when a tick
     * reaches zero.
     */
    private var started = false
    private var callback: CountdownCallback? = null
    private var lowTimeColor = 0
    private var warningThreshold = -1
    /**
     * Wall-clock end of the current run in milliseconds. resumeCountdown restarts only when this
     * is above zero, so -1 and 0 both mean there is nothing to resume.
     */
    private var endTimeMillis: Long = -1
    private var headMessage = DEFAULT_HEAD_MESSAGE
    private var dayMessage = DEFAULT_DAY_MESSAGE
    private var hourMessage = DEFAULT_HOUR_MESSAGE
    private var minMessage = DEFAULT_MIN_MESSAGE
    private var secMessage = DEFAULT_SEC_MESSAGE
    private var tailMessage = DEFAULT_TAIL_MESSAGE
    private var endMessage: String? = null
    /**
     * A hidden unit's seconds stay in the remainder and roll into the next visible unit, so with
     * days hidden 90000 seconds shows as 25 hours.
     */
    private var dayVisible = false
    private var hourVisible = true
    private var minuteVisible = true
    private var secondsVisible = true
    private var countdownStyle: CountdownStyle = CountdownStyle.COUNTDOWN_FULL_FULL_STYLE
    private val zeroPadStyles: List<CountdownStyle> =
        listOf(CountdownStyle.COUNTDOWN_AUTO_FULL_STYLE, CountdownStyle.COUNTDOWN_FULL_FULL_STYLE)
    /**
     * True for AUTO_FULL and FULL_FULL, where values under ten get a leading zero, e.g. 5 minutes
     * is written as 05.
     */
    private val isZeroPadStyle: Boolean
        /**
         * 是否需补零
         */
        get() = zeroPadStyles.contains(countdownStyle)
    private val zeroFillStyles: List<CountdownStyle> =
        listOf(CountdownStyle.COUNTDOWN_FULL_AUTO_STYLE, CountdownStyle.COUNTDOWN_FULL_FULL_STYLE)
    /**
     * The two styles outside this list leave a zero day, hour or minute unit out of the text
     * altogether; visible seconds are written even at zero.
     */
    private val isZeroFillStyle: Boolean
        /**
         * 数值为零时是否仍显示该单位
         */
        get() = zeroFillStyles.contains(countdownStyle)

    /**
     * Each constant picks its formatting through membership in zeroPadStyles and zeroFillStyles:
     * FULL_FULL is in both, FULL_AUTO only in fill, AUTO_FULL only in pad, and AUTO_AUTO in
     * neither.
     */
    enum class CountdownStyle {
        COUNTDOWN_FULL_FULL_STYLE,
        COUNTDOWN_FULL_AUTO_STYLE,
        COUNTDOWN_AUTO_FULL_STYLE,
        COUNTDOWN_AUTO_AUTO_STYLE
    }

    /**
     * 倒计时界面
     */
    inner class CountdownHandler(looper: Looper) : Handler(looper) {
        private val builder = StringBuilder()
        /**
         * Any message runs one tick. Example with FULL_FULL and days hidden: countDownSec 3725
         * shows 剩余01小时02分05秒结束 and leaves 3724 for the next tick a second later.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // 展示的是本次递减前的秒数
            var remainSec = countDownSec
            if (0 < remainSec) {
                countDownSec--
                countDownSec
                // This is posted even when the counter has just dropped to zero, so the tick after
                // showing 1 second lands in the finish branch.
                sendEmptyMessageDelayed(MSG_TICK, 1000)
                builder.setLength(0)
                builder.append(headMessage)
                val days = remainSec / SECONDS_PER_DAY
                if (dayVisible) {
                    remainSec -= days * SECONDS_PER_DAY
                    // When days is the only visible unit, less than a day left shows 1 day instead
                    // of 0 or nothing, e.g. 3600 seconds shows 1天.
                    val smallLimit = !hourVisible && !minuteVisible && !secondsVisible
                    when {
                        days > 0 -> {
                            builder.append(days).append(dayMessage)
                        }
                        smallLimit -> {
                            builder.append(1).append(dayMessage)
                        }
                        isZeroFillStyle -> {
                            builder.append(0).append(dayMessage)
                        }
                    }
                }
                val hours = remainSec / SECONDS_PER_HOUR
                if (hourVisible) {
                    remainSec -= hours * SECONDS_PER_HOUR
                    // When hours is the smallest visible unit, under an hour left rounds up to 1
                    // hour, written 01 in padded styles.
                    val smallLimit = !minuteVisible && !secondsVisible
                    when {
                        hours > 0 -> {
                            builder.append(if (isZeroPadStyle && hours < 10) "0$hours" else hours.toString())
                                .append(hourMessage)
                        }
                        smallLimit -> {
                            builder.append(if (isZeroPadStyle) "01" else "1").append(hourMessage)
                        }
                        isZeroFillStyle -> {
                            builder.append(
                                if (isZeroPadStyle) "00" else "0"
                            ).append(hourMessage)
                        }
                    }
                }
                val minutes = remainSec / SECONDS_PER_MINUTE
                if (minuteVisible) {
                    remainSec -= minutes * SECONDS_PER_MINUTE
                    // With seconds hidden, under a minute left shows 1 minute, e.g. 30 seconds
                    // shows 01分 in a padded style. With seconds shown, a zero minute follows the
                    // fill rule instead.
                    val smallLimit = secondsVisible
                    when {
                        minutes > 0 -> {
                            builder.append(if (isZeroPadStyle && minutes < 10) "0$minutes" else minutes.toString())
                                .append(minMessage)
                        }
                        !smallLimit -> {
                            builder.append(if (isZeroPadStyle) "01" else "1").append(minMessage)
                        }
                        isZeroFillStyle -> {
                            builder.append(
                                if (isZeroPadStyle) "00" else "0"
                            ).append(minMessage)
                        }
                    }
                }
                // remainSec here is what is left after the visible larger units were taken off, so
                // it runs from 0 to 59 when minutes are visible.
                if (secondsVisible) {
                    if (remainSec > 0) {
                        builder.append(if (isZeroPadStyle && remainSec < 10) "0$remainSec" else remainSec.toString())
                            .append(secMessage)
                    } else {
                        builder.append(if (isZeroPadStyle) "00" else "0").append(
                            secMessage
                        )
                    }
                }
                builder.append(tailMessage)
                this@CountdownTextView.text = builder
                // With the default threshold of -1 this never fires, since remainSec is never
                // negative. Once the colour is set, later ticks do not reset it.
                if (remainSec < warningThreshold) {
                    setTextColor(lowTimeColor)
                }
            } else {
                // Runs when a tick sees zero or less, including the extra tick posted after the
                // last second.
                this@CountdownTextView.text = endMessage
                    ?: run {
                        builder.setLength(0)
                        // This fallback always writes padded 00 hours, minutes and seconds,
                        // whatever the style or unit visibility.
                        builder.append(headMessage).append("00").append(hourMessage).append("00")
                            .append(minMessage).append("00").append(secMessage)
                            .append(tailMessage)
                        builder
                    }
                callback?.onFinish()
                // Clearing started lets the next start fire onStart again. Setting -1 stops
                // resumeCountdown from restarting the finished run when the view is shown again.
                started = false
                endTimeMillis = -1
            }
        }
    }

    /**
     * 倒计时回调
     */
    interface CountdownCallback {
        fun onStart()
        fun onFinish()
    }

    /**
     * 倒计时回调适配器
     */
    abstract class CountdownCallbackAdapter : CountdownCallback

    /**
     * 按记录的结束时间恢复倒计时
     */
    private fun resumeCountdown() {
        // Recomputes the remaining seconds from the stored end time against the current clock, so
        // time spent hidden is skipped rather than paused.
        if (0 < endTimeMillis) {
            startCountdown(endTimeMillis)
        }
    }

    /**
     * 配置倒计时单位的可见性
     *
     * @param dayVisible     是否显示天数
     * @param hourVisible    是否显示小时
     * @param minuteVisible  是否显示分钟
     * @param secondsVisible 是否显示秒
     */
    fun setCountdownUnitVisibility(
        dayVisible: Boolean = false,
        hourVisible: Boolean = true,
        minuteVisible: Boolean = true,
        secondsVisible: Boolean = true
    ) {
        // Takes effect at the next tick; the current text stays until then.
        this.dayVisible = dayVisible
        this.hourVisible = hourVisible
        this.minuteVisible = minuteVisible
        this.secondsVisible = secondsVisible
    }

    /**
     * 开始倒计时,需要传递毫秒时间
     *
     * @param timestampMillSec 结束时间戳(毫秒),不大于0时隐藏控件
     */
    fun startCountdown(timestampMillSec: Long): Boolean {
        // Seconds left are truncated, so an end 2500 ms away gives 2. An end under a second away
        // gives 0, and startTicking then hides the view.
        return if (timestampMillSec > 0) {
            // Stored before ticking starts, so any resume counts toward this same end.
            endTimeMillis = timestampMillSec
            startTicking(((timestampMillSec - System.currentTimeMillis()) / 1000).toInt())
        } else {
            setVisibility(GONE)
            false
        }
    }

    /**
     * 距离现在开始倒计时
     *
     * @param timestampMillSec 倒计时时长(毫秒),不大于0时隐藏控件
     */
    fun startCountdownFromNow(timestampMillSec: Long): Boolean {
        return if (timestampMillSec > 0) {
            // Stores an absolute end, so a later resume counts from the wall clock and not from
            // the original duration.
            endTimeMillis = System.currentTimeMillis() + timestampMillSec
            startTicking((timestampMillSec / 1000).toInt())
        } else {
            setVisibility(GONE)
            false
        }
    }

    private fun startTicking(timestampSecond: Int): Boolean {
        return if (timestampSecond > 0) {
            if (!started) {
                started = true
                callback?.onStart()
            }
            setVisibility(VISIBLE)
            countDownSec = timestampSecond
            // Dropping any queued tick first keeps a single tick chain. Restarting a running
            // countdown replaces the count instead of adding a second chain.
            handler.removeMessages(MSG_TICK)
            handler.sendEmptyMessage(MSG_TICK)
            true
        } else {
            setVisibility(GONE)
            // 0 also blocks resumeCountdown, so showing the view again does not restart an expired
            // run.
            endTimeMillis = 0
            false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the pending ticks are dropped here; countDownSec and endTimeMillis keep their
        // values.
        handler.removeMessages(MSG_TICK)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Ticks stop while not visible and restart from endTimeMillis when visible again.
        // The parent constructor may call this before init has assigned handler.
        if (visibility != VISIBLE) {
            handler?.removeMessages(MSG_TICK)
        } else {
            resumeCountdown()
        }
    }

    /**
     * Replaces any earlier callback; passing null stops start and finish notifications.
     */
    fun setCountdownCallBack(callback: CountdownCallback?) {
        this.callback = callback
    }

    /**
     * Writes the same field as setCountdownCallBack, so whichever of the two is called last wins.
     */
    fun setCustomCountdownCallback(callback: CountdownCallbackAdapter?) {
        this.callback = callback
    }

    /**
     * 设置倒计时样式
     */
    fun setCountdownStyle(countdownStyle: CountdownStyle) {
        // Applies from the next tick on.
        this.countdownStyle = countdownStyle
    }

    /**
     * 头部文案
     */
    fun setHeadMessage(headMessage: String) {
        this.headMessage = headMessage
    }

    /**
     * 小时文案
     */
    fun setHourMessage(hourMessage: String) {
        this.hourMessage = hourMessage
    }

    /**
     * 分钟文案
     */
    fun setMinMessage(minMessage: String) {
        this.minMessage = minMessage
    }

    /**
     * 秒部文案
     */
    fun setSecMessage(secMessage: String) {
        this.secMessage = secMessage
    }

    /**
     * 尾部文案
     */
    fun setTailMessage(tailMessage: String) {
        this.tailMessage = tailMessage
    }

    /**
     * With null, the finished text falls back to the head, the zeroed units and the tail.
     */
    fun setEndMessage(endMessage: String?) {
        this.endMessage = endMessage
    }

    companion object {
        private const val SECONDS_PER_MINUTE = 60
        private const val SECONDS_PER_HOUR = 60 * 60
        private const val SECONDS_PER_DAY = 24 * SECONDS_PER_HOUR
        /**
         * The only message id used, so removeMessages(MSG_TICK) cancels the whole tick chain.
         */
        private const val MSG_TICK = 1
        private const val DEFAULT_HEAD_MESSAGE = "剩余"
        private const val DEFAULT_DAY_MESSAGE = "天"
        private const val DEFAULT_HOUR_MESSAGE = "小时"
        private const val DEFAULT_MIN_MESSAGE = "分"
        private const val DEFAULT_SEC_MESSAGE = "秒"
        private const val DEFAULT_TAIL_MESSAGE = "结束"
    }

    init {
        // The main looper makes ticks run on the UI thread whichever thread constructs the view.
        handler = CountdownHandler(Looper.getMainLooper())
    }
}
