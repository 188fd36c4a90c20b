/*
 * Lays out a horizontal row with a small fixed title label and, after it, a timer text view in the
 * same style. bindTraffic fills in the timer text and starts the timer, and resetTimer stops it.
 */
package com.obratec.ting.android.live.host.view.header

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.obratec.ting.android.live.common.lib.utils.LiveTimer

/**
 * 流量卡
 */
class LiveTrafficCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : LinearLayout(context, attrs, defStyle) {

    private val titleView = TextView(context)
    /**
     * Added second, so it sits to the right of the title. bindTraffic starts its timer and
     * resetTimer stops it.
     */
    private val timerText = TrafficLiveTimerText(context)

    init {
        setupView()
    }

    private fun setupView() {
        orientation = HORIZONTAL

        titleView.apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setTextColor(Color.parseColor("#B3FFFFFF"))
            gravity = Gravity.CENTER_VERTICAL
            textSize = 9f
            text = "流量卡 "
        }

        timerText.apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setTextColor(Color.parseColor("#B3FFFFFF"))
            gravity = Gravity.CENTER_VERTICAL
            textSize = 9f
        }

        addView(titleView)
        addView(timerText)
    }

    /**
     * Only stops the timer, so the text last set by bindTraffic stays on screen.
     */
    fun resetTimer() {
        timerText.stopTimer()
    }

    /**
     * The text is written first, then the timer is started with the given duration, and only after
     * that is the listener attached.
     */
    fun bindTraffic(text: String, duration: Long, timeChangeListener: LiveTimer.TimerListener) {
        timerText.text = text
        timerText.startTimer(duration)
        timerText.setTimeChangeCallback(timeChangeListener)
    }

}
