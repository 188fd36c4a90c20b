/*
 * Shows a centered countdown dialog announcing that a named pet's red packet rain is about to
 * start. The companion create stores the pet icon, pet name and seconds in fields. init looks up
 * the views and makes the button dismiss the dialog, and load fills the image, title and first
 * countdown text from those fields. startCountDown then drives a CountDownTimer that rewrites the
 * countdown each second and dismisses the dialog when it ends. onDestroy cancels that timer so it
 * stops updating a view that is gone.
 */
package com.obratec.ting.android.live.host.view

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment
import com.obratec.ting.android.live.common.lib.utils.TimeUtil
import com.obratec.ting.android.live.common.res.commonres.LiveRemoteResource
import com.obratec.ting.android.live.host.R

import app.live.res.ThemeStyles
import app.live.res.ViewIds

/**
 * 直播间灵兽红包雨下雨倒计时Dialog
 */
class LiveRedPacketRainDialog : LiveBaseDialogFragment() {

    private var titleView: TextView? = null
    private var beastImageView: RoundImageView? = null
    private var countDownView: TextView? = null
    private var knowButton: Button? = null
    private var countDownTimer: CountDownTimer? = null
    private var petIcon: String = ""
    private var petName: String = ""
    private var countDownSeconds: Long = 0

    override fun getCustomLayoutParams(): LiveBaseDialogFragment.DialogParams {
        val params: LiveBaseDialogFragment.DialogParams = LiveBaseDialogFragment.DialogParams()
        params.style = ThemeStyles.LiveHalfTransparentDialog
        params.gravity = Gravity.CENTER
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.cancelOnTouchOutside = true // 设置触摸屏幕的时候窗口取消
        return params
    }

    override fun getLayoutId(): Int {
        return R.layout.drabevan_layout_redpacketrain_dialog
    }

    override fun init() {
        // The views are held as nullable, so later updates use safe calls and skip any view the
        // layout lacks.
        titleView = findViewById(ViewIds.live_packet_tv) as TextView?
        beastImageView = findViewById(ViewIds.live_nian_beast_iv) as RoundImageView?
        countDownView = findViewById(ViewIds.live_packet_count_down_tv) as TextView?
        knowButton = findViewById(ViewIds.live_i_know) as Button?
        knowButton?.setOnClickListener { dismiss() }
    }

    @SuppressLint("SetTextI18n")
    public override fun load() {
        ImageManager.getInstance(context).displayImageDefault(beastImageView, petIcon, -1)
        titleView?.text = "${petName}的红包雨即将降临"
        // Shows the value passed to create until the first tick from startCountDown replaces it.
        countDownView?.text = TimeUtil.formatMs(countDownSeconds)


        val backgroungView = findViewById(ViewIds.live_packet_bg_iv) as ImageView
        LiveRemoteResource.displayUrl(backgroungView, "https://imagev2.cdn.example/storages/be9d-livehwstorageprod/C5/DE/IArY95cOfYHEAABbMwQoSjAO.png")
    }

    /**
     * Any previous timer is cancelled first, so a second call restarts the countdown instead of
     * running two timers. The extra 300 ms keeps the first tick on the full value: for time = 10
     * the timer starts at 10300 ms, and 10300 / 1000 gives 10, not 9.
     */
    fun startCountDown(time: Long) {
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(time * 1000 + 300, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                countDownView?.text = TimeUtil.formatMs(millisUntilFinished / 1000)
            }

            override fun onFinish() {
                dismiss()
            }
        }.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    companion object {

        /**
         * Sets the fields on a fresh instance, so load has the pet data to show.
         */
        fun create(petIcon: String, petName: String, time: Long): LiveRedPacketRainDialog {
            val dialog = LiveRedPacketRainDialog()
            dialog.petIcon = petIcon
            dialog.petName = petName
            dialog.countDownSeconds = time
            return dialog
        }
    }

}
