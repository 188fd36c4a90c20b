/*
 * Runs a seconds countdown on LiveCommonUtils2.CountDownController, with itself as the
 * controller's StateListener, and writes each tick as mm:ss into the given TextView. start
 * configures and starts the controller and pushes the full duration at once. onStateChanged then
 * handles every tick: it passes the value to the optional outer listener first, then records it as
 * the last value and formats it. When the view has lost its window token, the controller's
 * listener is cleared so later ticks stop arriving. displayEnabled keeps the countdown running
 * while text updates are suppressed, and stop sets it back to true.
 */
package com.obratec.ting.android.live.biz.roompk.pkpanel

import android.widget.TextView
import app.pk.PgcLog
import state.StateListener
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import java.util.Locale

class PkCountDownTimer(private var timeView: TextView) : StateListener<Long?> {
    private var timer: LiveCommonUtils2.CountDownController? = null
    private var countDownTime: Long? = 0L
    private var totalCountDown: Long? = 0L
    private var prefix: String? = null

    private var listener: StateListener<Long?>? = null
    private var displayEnabled = true

    fun setDisplayEnabled(enabled: Boolean) {
        this.displayEnabled = enabled
    }

    fun setListener(listener: StateListener<Long?>?) {
        this.listener = listener
    }

    /**
     * 启动计时器
     * @param countDown 倒计时时长（单位：秒）
     */
    fun start(countDown: Long?) {
        PgcLog.log("PKCountDown timer start $countDown")
        // Null, zero or negative durations never start the controller, but 0 still goes through
        // onStateChanged so the outer listener sees the end value.
        if (countDown == null || countDown <= 0) {
            onStateChanged(0L)
            return
        }
        // One controller is reused across restarts and reconfigured each time.
        if (timer == null) {
            timer = LiveCommonUtils2.CountDownController()
        }
        totalCountDown = countDown
        timer!!.setListener(this)
        timer!!.setTotalSeconds(countDown)
        timer!!.start()
        // Pushes the starting value now, so the view shows the full duration before the first
        // tick.
        onStateChanged(totalCountDown)
    }

    fun stop() {
        // Re-enables display so the next start shows time text again even after a result phase
        // disabled it.
        displayEnabled = true
        if (timer != null) {
            timer!!.stop()
        }
    }

    fun getLastCountDown(): Long? {
        return countDownTime
    }

    override fun onStateChanged(aLong: Long?) {
        if (listener != null) {
            listener?.onStateChanged(aLong)
        }

        if (aLong != null) {
            // The outer listener was already notified above, so it gets this value even when the
            // view is detached and the tick is dropped here.
            if (timeView.getWindowToken() == null || timer == null) {
                if (timer != null) {
                    timer!!.setListener(null)
                }
                return
            }

            //用于刷新PKDetailFragment中的倒计时
            countDownTime = aLong
            showTime(aLong)
        }
    }

    protected fun showTime(time: Long?) {
        if (!displayEnabled) {
            return
        }

        // Hours are discarded: 3725 gives 3725 % 3600 = 125, /60 = 2 minutes and 3725 % 60 = 5
        // seconds, shown as "02:05".
        val minute = if (time == null) 0L else time % 3600 / 60
        val second = if (time == null) 0L else time % 60
        ViewUtils.setTextSafely(timeView,
            if ((prefix == null))
                java.lang.String.format(Locale.CHINA, "%02d:%02d", minute, second)
            else
                java.lang.String.format(Locale.CHINA, "%s%02d:%02d", prefix, minute, second)
        )
    }
}
