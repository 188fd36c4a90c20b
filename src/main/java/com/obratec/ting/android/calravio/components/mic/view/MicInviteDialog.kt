/*
 * Bottom-anchored invitation dialog that shows the inviter's avatar and name and offers accept,
 * reject, close and an auto-accept checkbox. init wires these controls to the GuideActionListener
 * callback and starts a 30-second countdown. The countdown's ticks relabel the reject button, and
 * at zero they dismiss the dialog without calling the callback. init reads name and uid once, so
 * they must be set first, as newInstance does. The callback is cleared on dismiss and on destroy.
 */
package com.obratec.ting.android.calravio.components.mic.view

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.host.StyleIds
import com.obratec.ting.android.live.R
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2.ScheduledCountDownTimer
import com.obratec.ting.android.zalvidor.ZalviDorManager
import app.ui.util.ImageHelper
import app.selvaro.listener.GuideActionListener
import app.resources4.LiveViewIds
import app.live.ids.StyleIds as LiveStyleIds
import login.UserInfoManager
import app.stats2.DensityUtils

/**
 * 上麦邀请上麦弹窗
 */

class MicInviteDialog() : LiveBaseDialogFragment(), View.OnClickListener {
    /**
     * Each view is looked up on first access and then cached for the fragment's life.
     */
    private val closeView: ImageView by lazy {
        findViewById(LiveViewIds.live_iv_dialog_close) as ImageView
    }
    private val rejectView: TextView by lazy {
        findViewById(LiveViewIds.live_tv_reject) as TextView
    }
    private val acceptView: TextView by lazy {
        findViewById(LiveViewIds.live_tv_accept) as TextView
    }
    private val nameView: TextView by lazy {
        findViewById(LiveViewIds.live_tv_name) as TextView
    }
    private val autoAcceptCheckBox: CheckBox by lazy {
        findViewById(LiveViewIds.live_checkbox) as CheckBox
    }
    private val avatarView: RoundImageView by lazy {
        findViewById(LiveViewIds.live_avatar) as RoundImageView
    }
    var uid: Long = 0

    var callback: GuideActionListener? = null
    var name: String = ""

    /**
     * Remaining time in milliseconds; each tick removes 1000, and the label shows the whole
     * seconds left.
     */
    private var countdownMillis: Long = 30 * 1000
    private var countdownTimer: ScheduledCountDownTimer? = null

    companion object {

        @JvmStatic
        fun newInstance(name: String, uid: Long): MicInviteDialog {
            val dialog = MicInviteDialog()
            dialog.name = name
            dialog.uid = uid
            return dialog
        }
    }

    /**
     * Full screen width, wrapped height, pinned to the bottom with a slide-from-bottom animation;
     * touching outside does not cancel it.
     */
    override fun getCustomLayoutParams(): DialogParams? {
        val dialogParams =
            DialogParams()
        dialogParams.style =
            LiveStyleIds.LiveTransparentDialog
        dialogParams.animations =
            StyleIds.host_popup_window_from_bottom_animation
        dialogParams.gravity = Gravity.BOTTOM
        dialogParams.width =
            DensityUtils.getScreenWidth(
                context
            )
        dialogParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialogParams.cancelOnTouchOutside = false
        return dialogParams
    }

    override fun getLayoutId(): Int {
        return R.layout.calravio_dialog_mic_invite
    }

    override fun init() {
        closeView.setOnClickListener(this)
        rejectView.setOnClickListener(this)
        acceptView.setOnClickListener(this)
        autoAcceptCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onAutoAcceptChanged(buttonView, isChecked)
        }
        // The 30 seconds passed here only decide that a timer starts; the timer's own length is
        // set in createCountdownTimer.
        startCountdown(30 * 1000L)
        ChatUserAvatarCache.self()
            .displayImage(avatarView, uid, ImageHelper.getAvatarResId(uid))
        nameView.text = name
    }

    override fun load() {

    }

    override fun onClick(v: View?) {
        // Accept reports onClose, while reject and the close icon both report onTimeout; the
        // callback fires before dismissal because onDismiss clears it.
        when (v?.id) {
            LiveViewIds.live_tv_accept -> {
                callback?.onClose()
                dismissAllowingStateLoss()
            }

            LiveViewIds.live_tv_reject -> {
                callback?.onTimeout()
                dismissAllowingStateLoss()
            }

            LiveViewIds.live_iv_dialog_close -> {
                callback?.onTimeout()
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        callback = null
    }

    private fun createCountdownTimer(): ScheduledCountDownTimer {
        // Built with a 30-second total, a one-second initial delay and onCountdownTick as its
        // task.
        return ScheduledCountDownTimer.TimerBuilder().setTotalMillis(30 * 1000L)
            .setInitialDelayMillis(1000)
            .setTask { onCountdownTick() }.build()
    }

    private fun onCountdownTick() {
        // From 30000, the first tick leaves 29000 and shows 拒绝(29s); the thirtieth tick reaches 0,
        // restores the plain label, stops the timer and dismisses.
        countdownMillis -= 1000
        val seconds: Long = countdownMillis / 1000
        if (seconds <= 0) {
            rejectView.text = "拒绝"
            cancelCountdown()
            dismissAllowingStateLoss()
        } else {
            rejectView.text = "拒绝(${seconds}s)"
        }
    }

    /**
     * The checkbox reports through onResult and does not dismiss: checked sends true, unchecked
     * sends false, and every toggle sends again.
     */
    private fun onAutoAcceptChanged(buttonView: CompoundButton, isAutoAccept: Boolean) {
        if (isAutoAccept) {
            notifyAccepted()
        } else {
            notifyRejected()
        }
    }


    private fun notifyAccepted() {
        callback?.onResult(true)
    }

    private fun notifyRejected() {
        callback?.onResult(false)
    }

    private fun startCountdown(countdownTime: Long) {
        // Any running timer is stopped first, so two timers never decrement the shared
        // countdownMillis at once.
        if (countdownTime <= 0) {
            cancelCountdown()
        } else {
            cancelCountdown()
            countdownTimer = createCountdownTimer()
            countdownTimer?.startTimer()
        }
    }

    private fun cancelCountdown() {
        // Clearing the field makes a second cancel a no-op and lets startCountdown build a fresh
        // timer.
        countdownTimer?.let {
            it.stopTimer()
            countdownTimer = null
        }
    }


    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // After showing, records a trace event tagged with the current user's id plus whatever
        // LiveRoomInfoManager.fillLiveParams returns for that map.
        val map = HashMap<String, String>()
        map["uid"] = "" + UserInfoManager.getUid2()
        ZalviDorManager.TraceBuilder()
            .setMetaId(41435)
            .setServiceId("slipPage")
            .put("currPage", "liveRoom").put(
                LiveRoomInfoManager
                    .getInstance().fillLiveParams(map)
            ).put("isDuplicateView", "2").createTrace()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Dropping the callback here keeps any later click or checkbox event from reaching the
        // listener once the dialog is gone.
        callback = null
    }

}
