/*
 * Draws the PK title area: an icon, a status label, a time label and an arrow, whose visibility
 * depends on the status passed to setPkStatus. Status 3 runs a CountDownTimer built from the panel
 * sync's totalTime, timestamp and startTime. Status 7 instead counts up elapsed link seconds with
 * a Runnable that reschedules itself every second on the background handler and posts text updates
 * to the main thread. The isLinking flag and the linkingSeconds counter are shared between
 * setPkStatus and that Runnable. reset stops both timers.
 */
package com.obratec.ting.android.calravio.view.pk

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.async.TaskScheduler
import com.obratec.ting.android.live.R
import com.obratec.ting.android.live.common.lib.utils.FontUtils
import com.obratec.ting.android.live.common.lib.utils.TimeUtil
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import app.log2.Log2
import live.pk.entity.CommonPkPanelSyncRsp
import app.resources4.LiveViewIds
import java.util.concurrent.atomic.AtomicLong

class PrileTecTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private var arrowView: ImageView? = null
    private var iconView: ImageView? = null
    private var timeText: TextView? = null
    private var statusText: TextView? = null
    /**
     * Holds at most one live countdown; startCountdown cancels the previous one before creating
     * another.
     */
    private var countDownTimer: CountDownTimer? = null

    // 计时（连线中）状态标志
    private var isLinking = false
    /**
     * Atomic because setPkStatus sets it while the ticker increments it on the background
     * handler's thread.
     */
    private var linkingSeconds = AtomicLong(0)
    /**
     * Each run first removes pending copies of itself, so only one chain stays scheduled. It stops
     * once isLinking is false and otherwise adds one second, shows it and reschedules after 1000
     * ms. The first run increments at once, so a synced value of 125 is displayed as 126.
     */
    private val elapsedTicker = object : Runnable {
        private fun setElapsedText(seconds: Long) {
            timeText?.text = TimeUtil.formatMs(seconds)
        }

        override fun run() {
            TaskScheduler.backgroundHandler()
                .removeCallbacks(this)
            if (!isLinking) {
                return
            }
            val secs = linkingSeconds.incrementAndGet() // 每秒+1
            Log2.info("PrileTecTitleView", "连线中计时:" + TimeUtil.formatMs(secs))
            // The TextView is touched only on the main thread; the counting itself stays on the
            // background handler.
            TaskScheduler.postMain { setElapsedText(secs) } // 立刻刷新一次UI
            TaskScheduler.backgroundHandler().postDelayed(this, 1000)
        }
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.live_pk_title_layout, this)
        iconView = view.findViewById(LiveViewIds.live_pk_iv)
        statusText = view.findViewById(LiveViewIds.live_pk_status)
        timeText = view.findViewById(LiveViewIds.live_pk_time)
        arrowView = view.findViewById(LiveViewIds.live_right_arrow)
        FontUtils.setTypefaceFromAsset(timeText, "LiveNumber-Bold.ttf")
    }

    /**
     * Does not change isLinking; setPkStatus sets that flag on each call.
     */
    fun reset() {
        cancelCountdown()
        resetLinkingTimer()
    }

    /**
     * If the computed seconds are zero or negative, for example with a null sync where every input
     * is 0, it shows zero and starts no timer. Otherwise it ticks once per 1000 ms for seconds *
     * 1000 ms.
     */
    private fun startCountdown(totalTime: Long, now: Long, startTime: Long) {
        val seconds: Long = TimeUtil.getCountDownTimeSecond(totalTime, now, startTime)
        countDownTimer?.cancel()

        //倒计时位0时，计时结束
        if (seconds <= 0) {
            timeText?.text = TimeUtil.formatMs(0)
            return
        }
        countDownTimer = object : CountDownTimer(seconds * 1000, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(milliSeconds: Long) {
                //倒计时
                val seconds = milliSeconds / 1000
                // Integer division truncates the remaining time, so 59999 ms is shown as 59.
                timeText?.text = TimeUtil.formatMs(seconds)
            }

            override fun onFinish() {
                //倒计时结束之后的回调
                countDownTimer?.cancel()
            }
        }
        countDownTimer!!.start()
    }

    /**
     * 重置连线计时
     */
    private fun resetLinkingTimer() {
        // Zeroing alone would not stop a scheduled run, so pending ticker callbacks are removed
        // too.
        linkingSeconds.set(0)
        TaskScheduler.backgroundHandler()
            .removeCallbacks(elapsedTicker)
    }

    private fun cancelCountdown() {
        countDownTimer?.cancel()
    }

    /**
     * isLinking is set before the branch, so any status other than 7 stops a running ticker at its
     * next run. Statuses 1 and 2 match the visuals of 0 and 200, but they do not cancel a running
     * countdown.
     */
    fun setPkStatus(pkStatus: Int, panelSyncRsp: CommonPkPanelSyncRsp?) {
        isLinking = (pkStatus == 7)
        when (pkStatus) {
            0 -> {
                ViewUtils.showViews(iconView)
                ViewUtils.hideViews(statusText, timeText, arrowView)
                reset()
            }
            1 -> {
                ViewUtils.showViews(iconView)
                ViewUtils.hideViews(statusText, timeText, arrowView)
                resetLinkingTimer()
            }
            2 -> {
                ViewUtils.hideViews(statusText, timeText, arrowView)
                ViewUtils.showViews(iconView)
                resetLinkingTimer()
            }
            3 -> {
                ViewUtils.hideViews(statusText)
                ViewUtils.showViews(iconView, timeText, arrowView)
                //开启倒计时
                startCountdown(
                    panelSyncRsp?.totalTime ?: 0,
                    panelSyncRsp?.timestamp ?: 0,
                    panelSyncRsp?.startTime ?: 0
                )
                resetLinkingTimer()
            }
            // Both timers are cleared first so the ticker starts fresh. The start value is
            // (timestamp - forceCloseTime) / 1000. For example, 200000 and 75000 give 125 seconds.
            // If either value is missing or non-positive, or timestamp is earlier, counting starts
            // from 0.
            7 -> {
                cancelCountdown()
                resetLinkingTimer()
                ViewUtils.showViews(statusText, timeText)
                ViewUtils.hideViews(iconView, arrowView)
                statusText?.text = "连线中"
                //更新时间
                val ts = panelSyncRsp?.timestamp ?: 0L
                val st = panelSyncRsp?.forceCloseTime ?: 0L
                if (ts > 0 && st > 0 && ts >= st) {
                    linkingSeconds.set((ts - st) / 1000)
                } else {
                    linkingSeconds.set(0)
                }
                val mTimestamp = panelSyncRsp?.timestamp
                val mStartLigatureTime = panelSyncRsp?.forceCloseTime
                Log2.info(
                    "PrileTecTitleView",
                    "mTimestamp: $mTimestamp, mStartLigatureTime:$mStartLigatureTime"
                )
                // Runs immediately rather than after a delay, which is why the first displayed
                // value is one above the synced one.
                TaskScheduler.backgroundHandler().post(elapsedTicker)
            }
            200 -> {
                ViewUtils.showViews(iconView)
                ViewUtils.hideViews(statusText, timeText, arrowView)
                reset()
            }
        }
    }

    companion object
}
