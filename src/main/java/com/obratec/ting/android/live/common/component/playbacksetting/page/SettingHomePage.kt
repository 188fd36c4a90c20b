/*
 * Builds the home page of the playback settings dialog: a countdown header with an on/off switch,
 * preset and custom duration buttons, a play-full-live toggle and an auto-jump switch. initUi
 * binds each view, fills it from LivePlaybackSettings and GardeNiaManager, and wires click
 * handlers that write back to both and record a trace. updateSelection is the single place that
 * marks a duration and stores it as lastTerminateType, which updateCountdownTitle and
 * updateCountdownSwitch later read. sleepTimerListener is attached in loadData and detached in
 * onDestroy, so countdown callbacks refresh the header only in between.
 */
package com.obratec.ting.android.live.common.component.playbacksetting.page

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import app.live.playback.LivePlaybackSettings
import app.live.playback.LiveRoomTrace
import app.live.playback.TimeFormat
import app.gardenia.GardeNiaManager
import app.resources2.DrawableIds
import app.resources2.ViewIds
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.component.playbacksetting.LivePlaybackSettingDialog
import com.obratec.ting.android.live.common.component.playbacksetting.data.TerminateType
import com.obratec.ting.android.live.common.lib.utils.expandTouchArea
import com.obratec.ting.android.live.common.lib.utils.goneOrInvisible
import com.obratec.ting.android.live.common.lib.utils.showView
import text.span.CenteredImageSpan
import text.span.appendSpacePx

internal class SettingHomePage : BaseFragment2() {


    /**
     * Resolved by a safe cast on every access, so it is null when this page is not a child of
     * LivePlaybackSettingDialog; the back and custom clicks use ?. and then do nothing.
     */
    private val parentDialog: LivePlaybackSettingDialog?
        get() = parentFragment as? LivePlaybackSettingDialog

    /**
     * View fields stay null until initUi finds them, and a view missing from the layout leaves its
     * field null, so every later ?. update to it is skipped.
     */
    private var countdownTitleView: TextView? = null
    private var playFullLiveView: TextView? = null
    private var min15View: TextView? = null
    private var min30View: TextView? = null
    private var min60View: TextView? = null
    private var min90View: TextView? = null
    private var customView: TextView? = null
    private var countdownSwitch: CheckBox? = null
    private var autoJumpSwitch: CheckBox? = null


    /**
     * Each tick rewrites the header. On termination the switch is also unchecked so it matches the
     * stopped countdown. leftSeconds is not used; the title reads the remaining time from
     * GardeNiaManager itself.
     */
    private val sleepTimerListener = object : GardeNiaManager.TerminateListener {
        override fun onTick(leftSeconds: Int) {
            updateCountdownTitle()
        }

        override fun onTerminate() {
            updateCountdownTitle()
            countdownSwitch?.isChecked = false
        }
    }

    /**
     * Appends the type's min value and gives it bold style plus a 1.25x relative size, so for
     * MIN30 the digits 30 carry both spans. Exclusive-exclusive bounds keep later appended text
     * from inheriting them. The result is copied into an immutable SpannedString.
     */
    private fun buildMinuteLabel(type: TerminateType): CharSequence {
        val ssb = SpannableStringBuilder()

        // number part
        val numStart = ssb.length

        val numSize = RelativeSizeSpan(1.25f)
        val boldSpan = StyleSpan(Typeface.BOLD)

        val numEnd = ssb.length
        ssb.append(type.min.toString())
        ssb.setSpan(boldSpan, numEnd, ssb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        ssb.setSpan(numSize, numStart, ssb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        // unit part
        ssb.append("")

        return SpannedString(ssb)
    }

    /**
     * Returns the header exactly as shown at click time, never null, so traces record what the
     * user saw.
     */
    private fun getCountdownTitleText(): String {
        return countdownTitleView?.text?.toString().orEmpty()
    }

    /**
     * 供自定义时间页选择该时长，
     * 触发定时关闭。
     */
     fun selectCustomTime() {
        // Selecting first also stores MIN_CUSTOM as lastTerminateType. If getTerminateMinutes
        // yields null, no countdown starts but the selection stays. The trace passes seconds to
        // formatDuration, e.g. 45 minutes becomes 2700.
        updateSelection(TerminateType.MIN_CUSTOM)
        val minute = LivePlaybackSettings.getTerminateMinutes() ?: return
        startCountdown(minute)
        LiveRoomTrace.traceDialogClick("", TimeFormat.formatDuration(minute * 60) + "")
    }

    @SuppressLint("")
    private fun updateCountdownTitle() {
        val isPlayFullLive = GardeNiaManager.isPlayFullLive

        if (GardeNiaManager.isRunning) {
            // 全播并且已经结束了，只能显示为这个了
            if (GardeNiaManager.isTerminated && isPlayFullLive) {
                countdownTitleView?.text = "直播结束后停止"
                return
            }

            // 剩余时间
            countdownTitleView?.text = GardeNiaManager.remainingTimeText + ""
            return
        }

        // With no countdown running, the header recalls the previous choice that the switch would
        // restart.
        val lastType = LivePlaybackSettings.lastTerminateType
        if (lastType == null) {
            countdownTitleView?.text = "设置定时关闭"
            return
        }

        // The when is exhaustive over TerminateType, so adding a type needs a new branch here.
        countdownTitleView?.text = when (lastType) {
            TerminateType.MIN15 -> "" + TerminateType.MIN15.min.toString() + ""
            TerminateType.MIN30 -> "" + TerminateType.MIN30.min.toString() + ""
            TerminateType.MIN60 -> "上次定时1小时"
            TerminateType.MIN90 -> "上次定时1小时30分钟"
            // Only non-zero parts are used: 1 hour 0 minutes contributes just the hour part, 0
            // hours 20 minutes just the minute part.
            TerminateType.MIN_CUSTOM -> {
                val hour = LivePlaybackSettings.customHour
                val ho = if (hour > 0) hour.toString() + "" else ""
                val minute = LivePlaybackSettings.customMinute
                val min = if (minute > 0) minute.toString() + "" else ""
                "" + ho + min
            }
        }
    }

    private fun startCountdown(minutes: Int) {
        GardeNiaManager.startTerminate(minutes)
        // Checking the switch here means every preset click and custom selection leaves it on.
        countdownSwitch?.isChecked = true
    }


    /**
     * A passed value overrides the stored flag; the click handler passes the value it just wrote
     * instead of re-reading it. Returns early without a context because CenteredImageSpan needs
     * one.
     */
    private fun updatePlayFullLiveText(checked: Boolean? = null) {
        val ctx = context ?: return
        val isFullLive = checked ?: LivePlaybackSettings.isFullLive


        val iconRes = if (isFullLive) {
            DrawableIds.livecomm_ic_check_on
        } else {
            DrawableIds.livecomm_ic_check_off
        }

        // Puts the check-on or check-off icon as a centered image span, then a 4 px gap, then the
        // label.
        playFullLiveView?.text = buildSpannedString {
            inSpans(CenteredImageSpan(ctx, iconRes)) {
                append("")
            }
            appendSpacePx(4)
            append(getEmptyText())
        }
    }


    override fun getContainerLayoutId(): Int {
        return R.layout.livecomm_dialog_playback_setting_home_page
    }

    override fun getPageLogicName(): String {
        return "SettingHomePage"
    }

    /**
     * Order matters: countdownSwitch is assigned before updateCountdownSwitch, and all option
     * views before the final updateSelection; otherwise those calls would meet null fields and
     * change nothing.
     */
    override fun initUi(savedInstanceState: Bundle?) {
        findViewById<View>(ViewIds.livecomm_ic_back)?.setOnClickListener {
            // Debounced so a double tap cannot dismiss twice; dismisses the whole dialog, not just
            // this page.
            if (ClickDebouncer.getInstance().onClick(it)) {
                parentDialog?.dismiss()
            }
        }

        // header
        countdownTitleView = findViewById(ViewIds.livecomm_tv_countdown_title)
        updateCountdownTitle()

        countdownSwitch = findViewById<CheckBox>(ViewIds.livecomm_switch_countdown)?.apply {
            expandTouchArea(
                left = DensityUtils.dp2px(BaseApplication.mAppInstance, 12f),
                top = DensityUtils.dp2px(BaseApplication.mAppInstance, 12f),
                right = DensityUtils.dp2px(BaseApplication.mAppInstance, 12f),
                bottom = DensityUtils.dp2px(BaseApplication.mAppInstance, 12f),
            )
            // A CheckBox toggles itself before this listener runs, so isChecked is the new state.
            // Checked starts a countdown from getTerminateMinutes; if that returns null nothing
            // starts while the box stays checked. Unchecked stops the countdown.
            setOnClickListener {
                LiveRoomTrace.traceDialogClick(if (isChecked) "" else "", getCountdownTitleText())

                if (isChecked) {
                    val minute = LivePlaybackSettings.getTerminateMinutes() ?: return@setOnClickListener
                    startCountdown(minute)
                } else {
                    GardeNiaManager.stopTerminate()
                }
            }
        }
        // Mirrors whether a countdown is already running, so reopening the dialog shows the switch
        // on.
        countdownSwitch?.isChecked = GardeNiaManager.isRunning
        updateCountdownSwitch()

        // play full live
        playFullLiveView = findViewById<TextView>(ViewIds.livecomm_tv_play_full_live)?.apply {
            // Reads the stored flag once and writes its inverse to both GardeNiaManager and
            // LivePlaybackSettings, then redraws from that inverse; the trace uses the old value.
            setOnClickListener {
                val isFullLive = LivePlaybackSettings.isFullLive
                GardeNiaManager.setPlayFullLive(!isFullLive)
                LivePlaybackSettings.isFullLive = !isFullLive
                updatePlayFullLiveText(!isFullLive)
                LiveRoomTrace.traceDialogClick(if (isFullLive) "" else "", getEmptyText())
            }
        }
        updatePlayFullLiveText()

        // 15 min
        min15View = findViewById<TextView>(ViewIds.livecomm_tv_time_15min)?.apply {
            text = buildMinuteLabel(TerminateType.MIN15)
            // Selects, persists and starts the preset at once; clicking the same preset again
            // calls startTerminate again with the same minutes.
            setOnClickListener {
                updateSelection(TerminateType.MIN15)
                startCountdown(TerminateType.MIN15.min)
                LiveRoomTrace.traceDialogClick("", "")
            }
        }

        // 30 min
        min30View = findViewById<TextView>(ViewIds.livecomm_tv_time_30min)?.apply {
            text = buildMinuteLabel(TerminateType.MIN30)
            setOnClickListener {
                updateSelection(TerminateType.MIN30)
                startCountdown(TerminateType.MIN30.min)
                LiveRoomTrace.traceDialogClick("", "")
            }
        }


        // 60 min
        min60View = findViewById<TextView>(ViewIds.livecomm_tv_time_60min)?.apply {
            text = buildMinuteLabel(TerminateType.MIN60)
            setOnClickListener {
                updateSelection(TerminateType.MIN60)
                startCountdown(TerminateType.MIN60.min)
                LiveRoomTrace.traceDialogClick("", "")
            }
        }


        // 90 min
        min90View = findViewById<TextView>(ViewIds.livecomm_tv_time_90min)?.apply {
            text = buildMinuteLabel(TerminateType.MIN90)
            setOnClickListener {
                updateSelection(TerminateType.MIN90)
                startCountdown(TerminateType.MIN90.min)
                LiveRoomTrace.traceDialogClick("", "")
            }
        }


        // custom
        customView = findViewById<TextView>(ViewIds.livecomm_tv_time_custom)?.apply {
            // Only opens the custom time page; the countdown starts later when selectCustomTime is
            // called.
            setOnClickListener {
                if (ClickDebouncer.getInstance().onClick(it)) {
                    parentDialog?.showCustomTimePage()
                }
            }
        }


        // 默认选中
        LivePlaybackSettings.lastTerminateType?.also { updateSelection(it) }

        // 自动跳转
        findViewById<Group>(ViewIds.livecomm_group_auto_jump)?.showView()
        autoJumpSwitch = findViewById<CheckBox>(ViewIds.livecomm_switch_auto_jump)?.apply {
            expandTouchArea(
                left = DensityUtils.dp2px(BaseApplication.mAppInstance, 12f),
                top = DensityUtils.dp2px(BaseApplication.mAppInstance, 13f),
                right = DensityUtils.dp2px(BaseApplication.mAppInstance, 12f),
                bottom = DensityUtils.dp2px(BaseApplication.mAppInstance, 13f),
            )
            // Starts from the stored flag; the click then saves the state the box has already
            // toggled to.
            isChecked = LivePlaybackSettings.isAutoJumpWhenLiveEnd
            setOnClickListener {
                LivePlaybackSettings.isAutoJumpWhenLiveEnd = isChecked
                LiveRoomTrace.traceDialogClick(if (isChecked) "" else "", "")
            }
        }
    }

    /**
     * Exactly one option ends up selected. Storing a non-null type here means the countdown switch
     * has a duration to use from now on.
     */
    private fun updateSelection(type: TerminateType) {
        min15View?.isSelected = type == TerminateType.MIN15
        min30View?.isSelected = type == TerminateType.MIN30
        min60View?.isSelected = type == TerminateType.MIN60
        min90View?.isSelected = type == TerminateType.MIN90
        customView?.isSelected = type == TerminateType.MIN_CUSTOM

        LivePlaybackSettings.lastTerminateType = type

        updateCountdownSwitch(type)
    }

    /**
     * Falls back to the stored type when none is passed, so initUi can call it bare. The
     * visibility call gets true once any type exists and false while none has been chosen.
     */
    private fun updateCountdownSwitch(type: TerminateType? = null) {
        val lastType = type ?: LivePlaybackSettings.lastTerminateType
        val isHidden = lastType == null

        // 隐藏
        countdownSwitch?.goneOrInvisible(!isHidden)
    }

    override fun loadData() {
        // Paired with removeListener in onDestroy; attaching here lets tick and terminate
        // callbacks refresh views bound in initUi.
        GardeNiaManager.addListener(sleepTimerListener)
    }

    override fun onDestroy() {
        // Detached before super.onDestroy so callbacks stop reaching this fragment's views once it
        // is destroyed.
        GardeNiaManager.removeListener(sleepTimerListener)
        super.onDestroy()
    }

    private fun getEmptyText(): String {
        return ""
    }
}
