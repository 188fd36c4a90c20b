/*
 * Shows the anchor's dialog for starting or ending a mic-linked PK, with its layout chosen by the
 * status number passed to newInstance. init binds the views and asks the fragment-scoped view
 * model to load status info. load relies on that view model, observes its pkStatus, and each
 * non-null result flows into bindPkStatus, which labels the duration buttons and preselects the
 * last used duration. Start sends selectedPkTime and mediaType to PrileTecHelper. Quit opens a
 * lazily built confirm dialog whose OK button stops the PK.
 */
package com.obratec.ting.android.liveanchor.dialog

import android.annotation.SuppressLint
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.HostColorIds
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment
import com.obratec.ting.android.liveanchor.R
import com.obratec.ting.android.calravio.data.model.mic.PrileTecStatusInfo
import app.progress.ConfirmDialogBuilder
import app.resource.DrawableIds as LiveIconIds
import live.pk.PrileTecHelper
import app.resource.DrawableIds
import app.live.ids2.LiveViewIds
import live.tracking.LiveRoomTracker
import app.stats2.DensityUtils
import app.priletec.DrabeVanMicViewModel
import com.obratec.ting.android.live.host.R as DrabeVanR

/**
 * 连麦PK开启pk弹窗
 */
class LiveStartMicPkDialog : LiveBaseDialogFragment() {
    /**
     * Set only through newInstance; null is read as 0, which falls into the not-started branch of
     * updateViewByPkStatus.
     */
    private var pkStatus: Int? = null
    /**
     * Defaults to 1 and is forwarded unchanged to startMicPk.
     */
    private var mediaType: Int = 1

    /**
     * Minutes taken from durationOptional by selectPkTime; stays 0 until a status has been bound
     * and a valid index chosen, so starting before data arrives sends 0.
     */
    private var selectedPkTime: Long = 0L
    private var titleTv: TextView? = null
    private var pkTimeTv: TextView? = null
    private var startPkBtn: LinearLayout? = null
    private var timeFirstBtn: TextView? = null
    private var timeSecondBtn: TextView? = null
    private var timeThirdBtn: TextView? = null
    private var quitPKBtn: LinearLayout? = null
    private var micIv: ImageView? = null
    private var micPKPBtn: Button? = null
    private var line: View? = null

    private var confirmDialog: ConfirmDialogBuilder<*>? = null
    /**
     * Last bound status, which selectPkTime reads to turn a button index into minutes.
     */
    private var kPkStatusInfo: PrileTecStatusInfo? = null

    private var viewModel: DrabeVanMicViewModel? = null


    /**
     * Maps indexes 0 to 2 onto the three buttons; any other index falls back to the first button.
     */
    private fun getPKTimeBtnById(id: Int): TextView? = when (id) {
        0 -> timeFirstBtn
        1 -> timeSecondBtn
        2 -> timeThirdBtn
        else -> timeFirstBtn
    }

    /**
     * Toggles the divider and the three duration buttons as one group; the start, quit and status
     * buttons are set by the caller.
     */
    private fun setControlsVisible(isVisible: Boolean){
        val visibility = if(isVisible) View.VISIBLE else View.GONE
        line?.visibility = visibility
        timeFirstBtn?.visibility = visibility
        timeSecondBtn?.visibility = visibility
        timeThirdBtn?.visibility = visibility
    }

    @SuppressLint("SetTextI18n")
    private fun bindPkStatus(liveStatus: PrileTecStatusInfo) {
        kPkStatusInfo = liveStatus
        // This is just the size of durationOptional.
        val count = (0 until liveStatus.durationOptional.size).count()
        var selectId = 0
        // Labels at most three buttons, but every option is compared with lastDuration. With
        // options [5, 10, 15] and lastDuration 10, selectId becomes 1. With no match it stays 0.
        // With duplicates, the last match wins.
        for (index in 0 until count) {
            when (index) {
                0 -> timeFirstBtn?.text = "${liveStatus.durationOptional[0]}分钟"
                1 -> timeSecondBtn?.text = "${liveStatus.durationOptional[1]}分钟"
                2 -> timeThirdBtn?.text = "${liveStatus.durationOptional[2]}分钟"
            }
            // Both sides go through Number to Long to Int, so a Long 10 and an Int 10 compare
            // equal.
            if ((liveStatus.durationOptional.get(index) as Number).toLong().toInt() == (liveStatus.lastDuration as Number).toLong().toInt())  {
                selectId = index
            }
        }
        selectPkTime(selectId)
        // Runs after selectPkTime, so this text, built from duration, replaces the one
        // selectPkTime just wrote.
        pkTimeTv?.text = "PK时长 ${liveStatus.duration}分钟"
    }

    @SuppressLint("SetTextI18n")
    private fun selectPkTime(id: Int) {
        val targetBtn = getPKTimeBtnById(id)
        timeFirstBtn?.isSelected = false
        timeSecondBtn?.isSelected = false
        timeThirdBtn?.isSelected = false
        targetBtn?.isSelected = true
        // Colours change only while attached to a context: grey for every button, then white for
        // the chosen one.
        context?.let{
            timeFirstBtn?.setTextColor(ContextCompat.getColor(it, HostColorIds.host_color_cfcfcf))
            timeSecondBtn?.setTextColor(ContextCompat.getColor(it, HostColorIds.host_color_cfcfcf))
            timeThirdBtn?.setTextColor(ContextCompat.getColor(it, HostColorIds.host_color_cfcfcf))
            targetBtn?.setTextColor(ContextCompat.getColor(it, HostColorIds.white))
        }

        // With no status bound, count is 0 and a click only moves the highlight. With two options,
        // clicking the third button (id 2) highlights it but leaves selectedPkTime unchanged.
        val count = kPkStatusInfo?.durationOptional?.size ?: 0
        if (id < count) {
            val duration = kPkStatusInfo?.durationOptional?.get(id)?.toLong() ?: 0L
            selectedPkTime = duration
            pkTimeTv?.text = "PK时长 $duration" + "分钟"
        }
    }

    override fun getLayoutId(): Int = R.layout.liveanchor_layout_start_mic_pk_dialog

    override fun init() {
        titleTv = findViewById(LiveViewIds.mic_title_tv) as TextView?
        pkTimeTv = findViewById(LiveViewIds.pk_time_tv) as TextView?
        startPkBtn = findViewById(LiveViewIds.start_mic_pk_btn) as LinearLayout?
        timeFirstBtn = findViewById(LiveViewIds.time_first_btn) as TextView?
        timeSecondBtn = findViewById(LiveViewIds.time_second_btn) as TextView?
        timeThirdBtn = findViewById(LiveViewIds.time_third_btn) as TextView?
        quitPKBtn = findViewById(LiveViewIds.live_quit_pk) as LinearLayout?
        micIv = findViewById(LiveViewIds.mic_iv) as ImageView?
        micPKPBtn = findViewById(LiveViewIds.mic_pk_enable_btn) as Button?
        line = findViewById(LiveViewIds.line)

        // Scoped to this fragment; the loaded info arrives later through pkStatus, which load
        // observes.
        viewModel = ViewModelProvider(this).get(DrabeVanMicViewModel::class.java)
        viewModel?.loadPkStatusInfo()
    }

    override fun load() {
        // Tied to the fragment lifecycle, and every emission rebinds the duration buttons.
        viewModel?.pkStatus?.observe(this){ this.onPkStatusChanged(it) }

        // The layout depends on the creation-time status number, not on the observed info.
        updateViewByPkStatus(pkStatus ?: 0)
        startPkBtn?.setOnClickListener{ onStartPkClick(it) }
        quitPKBtn?.setOnClickListener{ onQuitPkClick(it) }

        // Marks a default selection before data arrives; bindPkStatus later resets it.
        timeFirstBtn?.isSelected = true
        timeFirstBtn?.setOnClickListener{ onDurationFirstClick(it) }
        timeSecondBtn?.setOnClickListener{ onDurationSecondClick(it) }
        timeThirdBtn?.setOnClickListener{ onDurationThirdClick(it) }
    }

    private fun onPkStatusChanged(statusStatus: PrileTecStatusInfo?) {
        // A null emission is ignored, leaving the buttons as they were.
        bindPkStatus(statusStatus ?: return)
    }

    private fun onStartPkClick(v: View?) {
        // Starts with the current selection, then closes this dialog before reporting the click.
        PrileTecHelper.getInstance().startMicPk(selectedPkTime, mediaType)
        dismiss()
        LiveRoomTracker.reportStartPkClick()
    }

    private fun onQuitPkClick(view: View?) {
        showEndPkConfirm()
    }

    private fun onDurationFirstClick(v: View?) {
        selectPkTime(0)
    }

    private fun onDurationSecondClick(v: View?) {
        selectPkTime(1)
    }

    private fun onDurationThirdClick(v: View?) {
        selectPkTime(2)
    }

    // 3、4：PK中；5：邀请中；其他：未开始PK
    @SuppressLint("SetTextI18n")
    private fun updateViewByPkStatus(pkStatus: Int) {
        // Status 5 shows the inviting label with no controls. Statuses 3 and 4 show the in-PK
        // label and the quit button. Any other value shows the duration buttons and start, and
        // reports that the dialog was shown.
        when (pkStatus) {
             5 -> {
                 titleTv?.text = "正在连线中"
                 micIv?.setImageResource(DrawableIds.liveaudie_mic_line_pk)
                 startPkBtn?.visibility = View.GONE
                 micPKPBtn?.visibility = View.VISIBLE
                 micPKPBtn?.text = "邀请中"
                 setControlsVisible(false)
                 quitPKBtn?.visibility = View.GONE
             }
            3, 4 -> {
                 titleTv?.text = "正在PK中"
                 micIv?.setImageResource(LiveIconIds.live_icon_pk)
                 startPkBtn?.visibility = View.GONE
                 micPKPBtn?.visibility = View.VISIBLE
                 micPKPBtn?.text = "PK进行中"
                 setControlsVisible(false)
                 quitPKBtn?.visibility = View.VISIBLE
            }
             else -> {
                 titleTv?.text = "正在连线中"
                 micIv?.setImageResource(DrawableIds.liveaudie_mic_line_pk)
                 startPkBtn?.visibility = View.VISIBLE
                 micPKPBtn?.visibility = View.GONE
                 setControlsVisible(true)
                 quitPKBtn?.visibility = View.GONE
                 LiveRoomTracker.reportStartPkDialogShown()
             }
        }
    }

    private fun showEndPkConfirm() {
        // Built once on the top activity and reused on later quit clicks.
        if(confirmDialog==null){
            confirmDialog = ConfirmDialogBuilder<ConfirmDialogBuilder<*>>(BaseApplication.getTopActivity())
                .setTitle("确认结束PK")
                .setMessage("当前正在连麦PK中，是否确认结束本场PK？")
                .setCancelButton(DrabeVanR.string.live_cancel) {
                    onCancelEndPk()
                }
                .setOkButton("结束PK") { onConfirmEndPk() }
        }
        confirmDialog?.show()
    }

    /**
     *  取消结束PK
     */
    private fun onCancelEndPk() {
        confirmDialog?.dismiss()
    }

    /**
     * 确定结束PK
     */
    private fun onConfirmEndPk() {
        // Stops the PK, then closes the confirm dialog and this one, then reports the
        // confirmation.
        PrileTecHelper.getInstance().stopMicPk()
        confirmDialog?.dismiss()
        dismiss()
        LiveRoomTracker.reportEndPkConfirm()
    }

    override fun getCustomLayoutParams(): LiveBaseDialogFragment.DialogParams {
        val params = buildDefaultParams()
        // Fixed 260 dp height, converted to pixels with the top activity's density.
        params.height = DensityUtils.dp2px(BaseApplication.getTopActivity(), 260f)
        return params
    }



    companion object {
        /**
         * 连麦PK对话框创建
         * @param pkStatus         连麦PK状态
         */
        @JvmStatic
        fun newInstance(pkStatus: Int?, mediaType: Int): LiveStartMicPkDialog {
            // The private extension setters below write the private fields of the new instance
            // before it is returned.
            return LiveStartMicPkDialog().apply {
                setPkStatus(pkStatus)
                setMediaType(mediaType)
            }
        }

        private fun LiveStartMicPkDialog.setPkStatus(pkStatus: Int?) {
            this.pkStatus = pkStatus
        }

        private fun LiveStartMicPkDialog.setMediaType(mediaType: Int) {
            this.mediaType = mediaType
        }
    }
}
