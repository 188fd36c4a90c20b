/*
 * Shows a level number, a gift progress block with styled description text, and an optional
 * minutes:seconds countdown. Each setCountdown call cancels any running timer and may start a new
 * one. It also changes the level text's end padding depending on whether the countdown is shown.
 * When a timer finishes, the callback stored by setOnCountdownFinishListener runs. Detaching from
 * the window cancels the timer and drops that callback, so it must be set again before a later
 * countdown can report completion.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.livecallback.Callback
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.gift.panel.model.LiveGiftRelationText
import com.obratec.ting.android.live.common.lib.utils.FontUtils
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import app.stats2.DensityUtils
import app.resources2.ViewIds

class LiveHighPotentialUserBoxView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val tag = "LiveHighPotentialUserBoxView"

    private val levelText: TextView
    private val countdownText: TextView
    private val countdownContainer: LinearLayout
    private val levelContainer: LinearLayout
    private val progressView: GiftProgressBlockView
    private val progressDescText: TextView
    /**
     * Current timer; each setCountdown call replaces it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Invoked from CountdownTicker.onFinish and cleared on detach.
     */
    private var countdownFinishListener: Callback? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.livecomm_view_high_potential_user_box, this, true)
        levelContainer = view.findViewById(ViewIds.ll_level)
        levelText = view.findViewById(ViewIds.tv_level)
        countdownText = view.findViewById(ViewIds.tv_countdown)
        countdownContainer = view.findViewById(ViewIds.ll_countdown)
        progressView = view.findViewById(ViewIds.live_gift_progress_view)
        progressDescText = view.findViewById(ViewIds.tv_progress_desc)
    }

    fun setProgress(total: Int, current: Int) {
        progressView.setTotalProgress(total)
        progressView.setCurrentProgress(current)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops ticks from updating a view that is no longer attached.
        countDownTimer?.cancel()
        countdownFinishListener = null
    }

    fun setCountdown(countDownMillSec: Long) {
        // Cancelling first ensures only one timer ticks; a zero or negative duration just stops
        // the old one and hides the countdown.
        countDownTimer?.cancel()

        if (countDownMillSec > 0) {
            ViewUtils.showViews(countdownContainer)
            countDownTimer = CountdownTicker(countDownMillSec)
            countDownTimer?.start()
            // With the countdown visible, the padding is left 0, top 3dp, right 12dp, bottom 2dp;
            // without it, the right padding is 8dp.
            levelText.setPadding(
                DensityUtils.dp2px(BaseApplication.mAppInstance, 0),
                DensityUtils.dp2px(BaseApplication.mAppInstance, 3),
                DensityUtils.dp2px(BaseApplication.mAppInstance, 12),
                DensityUtils.dp2px(BaseApplication.mAppInstance, 2)
            )
        } else {
            ViewUtils.hideViews(countdownContainer)
            levelText.setPadding(
                DensityUtils.dp2px(BaseApplication.mAppInstance, 0),
                DensityUtils.dp2px(BaseApplication.mAppInstance, 3),
                DensityUtils.dp2px(BaseApplication.mAppInstance, 8),
                DensityUtils.dp2px(BaseApplication.mAppInstance, 2)
            )

        }
    }

    fun setLevel(level: Int) {
        levelText.text = level.toString()
        // The typeface is applied again on every call along with the new number.
        FontUtils.setTypefaceFromAsset(levelText, "LiveNumber-Bold.ttf")
    }

    fun setOnCountdownFinishListener(listener: Callback) {
        this.countdownFinishListener = listener
    }

    /**
     * Builds one span string with each tip styled separately. Example: tips "A" (red, size 12) and
     * "B" (no style) give "A B", where only index 0..1 carries the colour and size spans and the
     * space at 1..2 gets the tiny gap styling. An empty list clears the text.
     */
    fun setTips(tips: List<LiveGiftRelationText>) {
        val sp = SpannableStringBuilder()
        for ((index, textInfo) in tips.withIndex()) {
            val start = sp.length
            sp.append(textInfo.text)
            val end = sp.length
            if (!TextUtils.isEmpty(textInfo.color)) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                val colorSpan = ForegroundColorSpan(Color.parseColor(textInfo.color))
                sp.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (textInfo.fontSize > 0) {
                val size =
                    DensityUtils.sp2px(context, textInfo.fontSize)
                // fontSize is converted from sp to pixels, so dip is false here.
                val sizeSpan = AbsoluteSizeSpan(size, false)
                sp.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            if (textInfo.fontWeight > 0) {
                // A weight of 500 or more is bold and 1 to 499 is normal; 0 or less adds no style
                // span at all.
                val fontWeight = if (textInfo.fontWeight >= 500) Typeface.BOLD else Typeface.NORMAL
                sp.setSpan(StyleSpan(fontWeight), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // 除最后一项外，后面追加一个小空格
            if (index != tips.lastIndex) {
                val start = sp.length
                sp.append(" ")
                val end = sp.length
                // The separator space is 2dp high, which keeps the gap between tips narrow.
                val sizeSpan = AbsoluteSizeSpan(2, true)
                val colorSpan = ForegroundColorSpan(0xFFFFFF)
                sp.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                sp.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        progressDescText.text = sp
    }

    /**
     * Ticks every 1000 ms for the given duration.
     */
    private inner class CountdownTicker(countDownMillSec: Long) :
        CountDownTimer(countDownMillSec, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Example: 125400 ms gives 125 s, so minute 2 and second 5, shown as "02:05". Minutes
            // are not capped, so 3600000 ms shows "60:00".
            val min = (millisUntilFinished / 1000) / 60
            val second = (millisUntilFinished / 1000) % 60
            countdownText.text = String.format("%02d:%02d", min, second)
        }

        override fun onFinish() {
            // Set explicitly because CountDownTimer does not tick at zero, so the last tick can
            // still show a nonzero value.
            countdownText.text = "00:00"
            countdownFinishListener?.onEvent()
        }
    }
}
