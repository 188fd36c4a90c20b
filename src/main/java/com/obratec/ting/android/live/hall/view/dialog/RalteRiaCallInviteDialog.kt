/*
 * Shows a centered invite prompt with reject and accept buttons and a countdown that rejects
 * automatically when it runs out. newInstance packs a CallInviteMsg into arguments, and bindViews
 * reads them, fills the texts, wires the buttons and starts the timer. Accept fires
 * onAcceptListener, reject fires onResultListener with true, and a timeout fires it with false.
 * The callbacks are read only when a button is tapped or the timer ends, so they can be set any
 * time before then. Every path ends in dismiss, which cancels and clears the timer.
 */
package com.obratec.ting.android.live.hall.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.obratec.ting.android.framework.manager.XDCSCollectUtil
import com.obratec.ting.android.host.HostColorIds
import com.obratec.ting.android.host.StyleIds
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment
import com.obratec.ting.android.host.pubsub.velralix.model.CallInviteMsg
import com.obratec.ting.android.live.hall.R
import com.obratec.ting.android.xmutil.Logger
import app.resources7.LiveViewIds
import app.stats2.DensityUtils
import app.stats2.ToastUtil

/**
 * name RalteRiaCallInviteDialog
 * desc 交友间呼叫邀请对话框
 */
class RalteRiaCallInviteDialog : BaseDialogFragment<RalteRiaCallInviteDialog>() {

    private var titleView: TextView? = null
    private var messageView: TextView? = null
    private var tipView: TextView? = null
    private var rejectView: View? = null
    private var acceptView: View? = null
    private var countdownView: TextView? = null
    private var countDownTimer: CountDownTimer? = null
    private var onAcceptListener: (() -> Unit)? = null
    private var onResultListener: ((Boolean) -> Unit)? = null
    /**
     * Replaced from arguments in bindViews; with no arguments it keeps this value and no timer is
     * started.
     */
    private var timeoutSeconds: Long = 10
    /**
     * Updated on each tick to the whole seconds left, rounded down.
     */
    private var remainingSeconds: Long = DEFAULT_TIMEOUT_SECONDS

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val window = dialog.window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            window.decorView.setPadding(0, 0, 0, 0)
            window.setBackgroundDrawableResource(HostColorIds.host_transparent)

            var layoutParams = window.attributes
            // Width is 73% of the screen width, so a 1080 px screen gives 788 px; the height
            // follows the content.
            layoutParams.width = (DensityUtils.getScreenWidth(activity) * 0.73).toInt()
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.alpha = 1.0f
            layoutParams.dimAmount = 0.5f
            window.attributes = layoutParams

            window.setWindowAnimations(StyleIds.host_dialog_window_animation_fade)
        }
        // Non-cancelable, so the back key does not close it; the buttons and the countdown decide
        // the outcome.
        setCancelable(false)
        return dialog
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.liveent_dialog_ralteria_invite, container, false)
        bindViews(view)
        return view
    }

    private fun bindViews(view: View) {
        titleView = view.findViewById(LiveViewIds.liveent_tv_invite_title)
        messageView = view.findViewById(LiveViewIds.liveent_tv_invite_message)
        tipView = view.findViewById(LiveViewIds.liveent_tv_invite_tip)
        rejectView = view.findViewById(LiveViewIds.liveent_ll_invite_reject)
        acceptView = view.findViewById(LiveViewIds.liveent_ll_invite_accept)
        countdownView = view.findViewById(LiveViewIds.liveent_tv_invite_countdown)

        // Without arguments the method stops here: texts stay unset, buttons do nothing and no
        // countdown runs.
        val args = arguments ?: return
        // Missing values fall back to an empty message, the default timeout and the built-in tip.
        // A null tipMessage from newInstance also yields that tip, because getString returns its
        // default for null values.
        val mainMessage = args.getString(ARG_MAIN_MESSAGE, "")
        timeoutSeconds = args.getLong(ARG_TIMEOUT_SECONDS, DEFAULT_TIMEOUT_SECONDS)
        remainingSeconds = timeoutSeconds

        titleView?.text = "提示"
        messageView?.text = mainMessage
        tipView?.text = args.getString(
                ARG_TIP_MESSAGE, "(进1v1交友房时,派对将自动闭麦,退出时会自动上麦)"
        )
        rejectView?.setOnClickListener {
            // Reject reports true and a timeout reports false, so the two outcomes stay distinct.
            // The log line includes the whole argument bundle, sender and anchor IDs among them.
            onResultListener?.invoke(true)
            dismiss()
            XDCSCollectUtil.statErrorToXDCS("1v1", "主播拒绝1v1 ${arguments}")
        }
        acceptView?.setOnClickListener {
            // Accept calls only onAcceptListener; onResultListener is not invoked on this path.
            onAcceptListener?.invoke()
            dismiss()
        }
        startCountDown()
    }

    fun setOnAcceptListener(listener: (() -> Unit)?) {
        onAcceptListener = listener
    }

    fun setOnResultListener(listener: ((Boolean) -> Unit)?) {
        onResultListener = listener
    }

    private fun startCountDown() {
        // Cancels any earlier timer so that only one counts down.
        countDownTimer?.cancel()
        // Ticks every second over timeoutSeconds. For a 10 s timeout the total is 10000 ms, and a
        // tick at 9400 ms left shows 9s.
        countDownTimer = object : CountDownTimer(timeoutSeconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                remainingSeconds = millisUntilFinished / 1000
                countdownView?.text = "(${remainingSeconds}s自动拒绝)"
            }

            override fun onFinish() {
                Logger.d(TAG, "onFinish")
                // cancelCountDownTimer sets the field to null, so a finish that arrives after
                // dismissal returns here instead of reporting a second result.
                if (countDownTimer == null) {
                    ToastUtil.showDebug("debug:onFinish timer null")
                    return
                }
                onResultListener?.invoke(false)
                dismiss()
            }
        }
        countDownTimer?.start()
    }

    override fun dismiss() {
        // The timer is stopped before dismissing so that onFinish cannot fire afterwards.
        cancelCountDownTimer()
        super.dismiss()
    }

    private fun cancelCountDownTimer() {
        Logger.d(TAG, "cancelCountDownTimer")
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onDestroy() {
        // Cancels again on destruction; if dismiss already ran, the field is null and this only
        // logs.
        super.onDestroy()
        cancelCountDownTimer()
    }

    companion object {

        /**
         * Used when the arguments carry no timeout.
         */
        const val DEFAULT_TIMEOUT_SECONDS = 10L

        private const val ARG_MAIN_MESSAGE = "arg_main_message"
        private const val ARG_TIP_MESSAGE = "arg_tip_message"
        private const val ARG_TIMEOUT_SECONDS = "arg_timeout_seconds"
        private const val ARG_SENDER_ID = "arg_sender_id"
        private const val ARG_ANCHOR_ID = "arg_anchor_id"
        private const val TAG = "RalteRiaCallInviteDialog"

        @JvmStatic
        fun newInstance(msg: CallInviteMsg): RalteRiaCallInviteDialog {
            return RalteRiaCallInviteDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_MAIN_MESSAGE, msg.mainMessage)
                    putString(ARG_TIP_MESSAGE, msg.tipMessage)
                    putLong(ARG_TIMEOUT_SECONDS, msg.timeoutSeconds)
                    putLong(ARG_SENDER_ID, msg.senderId)
                    putLong(ARG_ANCHOR_ID, msg.anchorId)
                }
            }
        }
    }
}
