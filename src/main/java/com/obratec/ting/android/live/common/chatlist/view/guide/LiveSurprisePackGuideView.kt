/*
 * Shows a chat-list prompt for a limited-time pack: an icon, two text lines, a button that passes
 * taps to a listener, and a countdown label. bind sets the texts and starts a CountDownTimer that
 * rewrites the label every second. The timer is held in countDownTimer, so a rebind, its own
 * finish or detaching from the window can cancel it. This leaves at most one live timer per view.
 */
package com.obratec.ting.android.live.common.chatlist.view.guide

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.entity.LiveSurprisePackModel
import com.obratec.ting.android.live.common.lib.utils.TimeUtil

import app.log2.Log2
import app.stats2.DensityUtils
import app.resources2.ViewIds

class LiveSurprisePackGuideView @JvmOverloads constructor(
    mContext: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) :
    ConstraintLayout(mContext, attrs, defStyle) {

    private var iconView: RoundImageView? = null
    private var contentView: TextView? = null
    private var descView: TextView? = null
    private var timeView: TextView? = null
    private var jumpButton: TextView? = null

    private var countDownTimer: CountDownTimer? = null
    private var listener: SurprisePackClickListener? = null

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            DensityUtils.dp2px(BaseApplication.mAppInstance, 52)
        )
        val itemView = LayoutInflater.from(mContext).inflate(
            R.layout.livecomm_chat_surprise_pack_item_view, this, true
        )
        iconView = itemView.findViewById(ViewIds.live_icon_iv)
        contentView = itemView.findViewById(ViewIds.live_weal_content_tv)
        descView = itemView.findViewById(ViewIds.live_weal_desc_tv)
        timeView = itemView.findViewById(ViewIds.live_time_tv)
        jumpButton = itemView.findViewById(ViewIds.live_jump_btn)

        jumpButton?.setOnClickListener { onJumpClick(this, it) }
    }

    /**
     * Counts down from time milliseconds in one-second steps, writing into the owning view's
     * label. It keeps a reference to that view until it is cancelled or finishes.
     */
    private class Countdown(val time: Long, val view: LiveSurprisePackGuideView) :
        CountDownTimer(time, 1000) {
        override fun onFinish() {
            view.timeView?.text = "限时 00:00:00"
            // Clearing the field means the view no longer holds the finished timer.
            view.cancelCountDown()
        }

        @SuppressLint("SetTextI18n")
        override fun onTick(p0: Long) {
            // The remaining milliseconds are cut to whole seconds before formatting, so 90500
            // becomes 90.
            view.timeView?.text = "限时 ${TimeUtil.formatHms(p0 / 1000)}"
        }
    }

    companion object {
        private const val TAG = "LiveSurprisePackGuideView"

        private fun onJumpClick(liveSurprisePackGuideView: LiveSurprisePackGuideView, view: View) {
            liveSurprisePackGuideView.listener?.onClick()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun startCountDown(remainTime: Long) {
        // Cancelling first stops a rebind from leaving an older timer running, which would
        // overwrite the new label.
        cancelCountDown()
        // A zero or negative time, including a missing one passed in as 0, shows the zeroed label
        // and starts no timer.
        if (remainTime <= 0) {
            timeView?.text = "限时 00:00:00"
            return
        }
        countDownTimer = Countdown(remainTime, this).apply { start() }
    }

    private fun cancelCountDown() {
        Log2.info(TAG, "清除倒计时")
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Stops the timer so that it neither updates nor holds this view once the view leaves the
     * window. A later bind starts a fresh timer.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelCountDown()
    }

    fun bind(msg: LiveSurprisePackModel, clickListener: SurprisePackClickListener) {
        listener = clickListener

        ImageManager.getInstance(context).displayImageDefault(iconView, msg.icon, -1)
        // Null or empty texts become empty strings, and the button falls back to its own default
        // label.
        contentView?.text = msg.upContent.takeIf { !it.isNullOrEmpty() } ?: ""
        descView?.text = msg.downContent.takeIf { !it.isNullOrEmpty() } ?: ""
        jumpButton?.text = msg.buttonText.takeIf { !it.isNullOrEmpty() } ?: "去参与"
        startCountDown(msg.remainTime ?: 0)
    }

    interface SurprisePackClickListener {
        fun onClick()
    }
}
