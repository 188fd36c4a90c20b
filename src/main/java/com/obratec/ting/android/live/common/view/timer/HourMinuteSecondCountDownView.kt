/*
 * Shows a countdown as three white two-digit boxes for hours, minutes and seconds, separated by "
 * : " labels in a horizontal row. The constructor builds the row. startCountDown runs a
 * CountDownTimer that rewrites the three texts about once per second and passes each tick and the
 * finish to countDownListener. One shared timeBackground drawable is applied to every child tagged
 * "time_item", and detaching from the window cancels the timer.
 */
package com.obratec.ting.android.live.common.view.timer

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.stats2.DensityUtils
import com.obratec.ting.android.xmutil.Logger
import uihelper.GradientDrawableFactory
import java.util.Locale

/**
 * 时:分:秒 倒计时
 */
class HourMinuteSecondCountDownView : LinearLayout {

    val padding = DensityUtils.dpToPx(context, 5.0f)
    /**
     * Each lazy view adds itself as a child on first access, so the first read decides where it
     * sits in the row.
     */
    val hourView by lazy { createTimeView() }
    val minuteView by lazy { createTimeView() }
    val secondView by lazy { createTimeView() }
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet){
        orientation = LinearLayout.HORIZONTAL
        initViews()
    }

    private fun initViews() {
        // Reading the lazy properties in this order gives the children hour, separator, minute,
        // separator, second.
        hourView
        addSeparator()
        minuteView
        addSeparator()
        secondView
    }

    private fun createItemParams(): LayoutParams {
        return LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER_VERTICAL
        }
    }

    private fun addSeparator() {
        TextView(context).apply {
            addView(this, createItemParams())
            text = " : "
            setTextColor(Color.WHITE)
        }
    }

    private fun createTimeView(): TextView {
        return TextView(context).apply {
            addView(this, createItemParams())
            text = "00"
            tag = "time_item"
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            minWidth = DensityUtils.dpToPx(this.context,30.0f)
            minHeight = DensityUtils.dpToPx(this.context,30.0f)
            setPadding(padding, padding, padding, padding)
            // The getter builds a black drawable with a 6 dp corner radius when none is set, so
            // all three views share one instance.
            background = timeBackground
        }
    }


    var timeBackground: Drawable? = null
        get() {
            if (field == null) {
                field = GradientDrawableFactory.createRounded(Color.parseColor("#000000"), DensityUtils.dpToPx(context, 6f))
            }
            return field
        }
        set(value) {
            // Replacing the drawable updates every existing child tagged time_item, while the
            // separators keep their own background.
            field = value
            for (view in (0 until childCount).map { getChildAt(it) }) {
                if ("time_item" == view.tag) {
                    view.background = value
                }
            }
        }

    fun formatTime(i: Long): String {
        // Pads to two digits but sets no upper limit, so 100 hours shows as "100".
        return String.format(Locale.CHINA, "%02d", i)
    }

    var countDownTime: Long = 0L

    interface CountDownListener {
        fun onTick2(millisUntilFinished: Long, all: Long)
        fun onFinish()
    }

    var countDownListener: CountDownListener? = null


    var timer: CountDownTimer? = null
    fun startCountDown(time: Long) {
        countDownTime = time
        Logger.d("qmc_new_sub", "countDownTime $time")
        // A zero or negative time shows 00:00:00 and cancels any running timer without calling the
        // listener.
        if (countDownTime <= 0) {
            hourView.text = "00"
            minuteView.text = "00"
            secondView.text = "00"
            timer?.cancel()
            return
        }
        // Cancelling first means only one timer writes to the views when startCountDown is called
        // again.
        timer?.cancel()
        timer = object : CountDownTimer(countDownTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // For millisUntilFinished 3,725,400, secondsLeft is 3725, hours 1, remainder 125,
                // minutes 2 and seconds 5, shown as 01:02:05.
                val secondsLeft: Long = millisUntilFinished / 1000
                Logger.d("qmc_new_sub", "onTick second $secondsLeft")
                hourView.text = formatTime(secondsLeft / 3600)
                val zong = secondsLeft % (3600)
                minuteView.text = formatTime(zong / 60)
                secondView.text = formatTime(zong % 60)
                // The second argument is the full duration given to startCountDown.
                countDownListener?.onTick2(millisUntilFinished, countDownTime)
            }

            override fun onFinish() {
                hourView.text = "00"
                minuteView.text = "00"
                secondView.text = "00"
                Logger.d("qmc_new_sub", "onFinish ")
                countDownListener?.onFinish()
            }
        }
        timer?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This only cancels the timer, and reattaching does not restart it. The countdown resumes
        // only through another startCountDown call.
        timer?.cancel()
    }
}
