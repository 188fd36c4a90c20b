/*
 * Offers an anchor a revenge PK and counts down the time left to answer. The constructor computes
 * the remaining seconds from the response's time calibration. load fills the title, name and
 * avatar and starts a one-second timer whose ticks relabel the refuse button. Both buttons dismiss
 * the dialog and report the answer through PrileTecHelper, with 0 for refuse and 1 for accept.
 */
package com.obratec.ting.android.calravio.manager.pk.dialog

import android.os.CountDownTimer
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.obratec.ting.android.live.R
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.lib.utils.TimeUtil
import com.obratec.ting.android.zalvidor.ZalviDorManager
import app.ui.util.ImageHelper
import app.resources4.LiveViewIds
import live.pk.PrileTecHelper
import live.pk.entity.CommonPkPanelSyncRsp

/**
 * 主播被复仇时接收复仇dialog
 */
class PrileTecRevengeDialog (panelSyncRsp: CommonPkPanelSyncRsp?) : LiveBaseDialogFragment() {

    private var titleView: TextView? = null
    private var avatarView: ImageView? = null
    private var nameView: TextView? = null
    private var refuseButton: Button? = null
    private var acceptButton: Button? = null
    private var countdownTimer: CountDownTimer? = null

    /**
     * Starts at 0, but init replaces it with null when there is no time calibration; null means
     * load starts no countdown.
     */
    private var remainSeconds:Long? = 0
    private var revengeInfo: CommonPkPanelSyncRsp? = panelSyncRsp


    init {
        // TimeUtil derives the seconds still left from the calibration's totalTime, timestamp and
        // startTime.
        remainSeconds = revengeInfo?.pkRevengeInfo?.timeCalibration?.let {
            TimeUtil.getCountDownTimeSecond(
                it.totalTime,
                it.timestamp,
                it.startTime
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.calravio_dialog_layout_video_pk_revenge
    }

    /**
     * Ticks every 1000 ms and passes whole seconds, rounded down: 4500 ms left gives 4.
     */
    class RevengeCountdownTimer(private val callback: (Long) -> Unit, private val dialog: PrileTecRevengeDialog,millisInFuture: Long) : CountDownTimer(millisInFuture,1000) {
        override fun onTick(millisUntilFinished: Long) {
            val timeSecond: Long = millisUntilFinished / 1000
            callback(timeSecond)
        }

        override fun onFinish() {
            // onFinish always dismisses the dialog, even when no tick reported 0.
            cancel();
            dialog.dismiss();
        }

    }


    override fun init() {
        titleView = findViewById(LiveViewIds.live_tv_revenge_pk_title) as TextView?
        avatarView = findViewById(LiveViewIds.live_iv_avatar) as ImageView?
        nameView = findViewById(LiveViewIds.live_tv_name) as TextView?
        refuseButton = findViewById(LiveViewIds.live_btn_refuse_revenge) as Button?
        acceptButton = findViewById(LiveViewIds.live_btn_accept_revenge) as Button?

        refuseButton?.setOnClickListener {
            dismiss()
            // The dialog is dismissed first. The refusal is sent only when pkId exists, and a
            // click trace with the live-room parameters follows.
            revengeInfo?.pkId?.let { it1 -> PrileTecHelper.getInstance().acceptRevengePk(it1,0) }
            //运营数据
            ZalviDorManager.TraceBuilder()
                .click(36892)
                .put("currPage","liveRoom")
                .put("Item","下次再战")
                .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                .createTrace()
        }
        acceptButton?.setOnClickListener {
            dismiss()
            // Sending acceptance requires a non-null pkId, because of the !!.
            PrileTecHelper.getInstance().acceptRevengePk(revengeInfo?.pkId!!,1)
        }
    }

    override fun load() {

        titleView?.text = "是否接受主播" +  revengeInfo?.visitorAnchorInfo?.mNickname + "的复仇PK"
        nameView?.text = revengeInfo?.visitorAnchorInfo?.mNickname

        revengeInfo?.visitorAnchorInfo?.run {
            val mUid: Long = this.mUid
            // The avatar is looked up by the visiting anchor's uid, with ImageHelper's resource
            // for that uid as the default image.
            ChatUserAvatarCache.self().displayImage(
                avatarView,
                mUid,
                ImageHelper.getAvatarResId(mUid)
            )

        }


        remainSeconds?.run {
            startCountdown(this){remainTime->
                run {
                    // A tick that rounds down to 0 closes the dialog early; any other tick shows
                    // the seconds left in the refuse button's label.
                    if (remainTime == 0L){
                        dismiss();
                    }else{
                        refuseButton?.text = "下次再战（$remainTime" + "s）"
                    }
                }
            }
        }
    }


    private fun startCountdown(remainTime:Long,callback: (Long) -> Unit){
        // Converts seconds to milliseconds for the timer, so 15 seconds becomes a 15000 ms
        // countdown.
        countdownTimer = RevengeCountdownTimer(callback,this,remainTime * 1000)
        countdownTimer?.start()
    }



}
