/*
 * Drives two volume sliders and a loopback toggle, converting slider positions to fractions and
 * passing them to a parent that implements IPiaVolumeChangeListener. Slider start positions come
 * from PiaEffectPresets, which the parent updates on each change. The loopback start state comes
 * from the live_loopback argument, so this page keeps neither across instances. The volume block
 * is hidden unless the parent marked the current user as host. The listener is taken in onCreate
 * and initUi and dropped in onDestroyView.
 */
package com.obratec.ting.android.live.common.sound.effect.pia

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import app.resources2.DrawableIds
import app.resources2.ViewIds
import app.stats2.ClickDebouncer
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2

/**
 * "音量"子页：人声 / 背景音乐两根音量滑杆，以及耳返（loopback）开关。
 */
class PiaVolumeItemFragment : BaseFragment2(), SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    private var voiceSeekBar: SeekBar? = null
    private var bgmSeekBar: SeekBar? = null

    private var loopbackIcon: ImageView? = null

    /**
     * Starts from the live_loopback argument and is flipped on each accepted click.
     */
    private var loopbackEnabled: Boolean = false
    private var listener: IPiaVolumeChangeListener? = null

    override fun getContainerLayoutId(): Int = R.layout.live_dialog_effect_item_volume

    override fun initUi(savedInstanceState: Bundle?) {
        if (this.parentFragment is IPiaVolumeChangeListener) {
            this.listener = this.parentFragment as IPiaVolumeChangeListener
        }
        voiceSeekBar = findViewById(ViewIds.live_effect_volume_voice)
        bgmSeekBar = findViewById(ViewIds.live_effect_volume_bgm)
        loopbackIcon = findViewById(ViewIds.live_effect_loop)

        findViewById<ViewGroup?>(ViewIds.live_effect_volume_item)?.apply {
            // Using != true also hides the block when arguments or the flag is missing.
            if(arguments?.getBoolean("live_ugc_pia_is_host")!=true)visibility = View.GONE
        }

        // Progress 0..1000 and 0..200 both map to 0..1.0 in onProgressChanged, so these maxima
        // must match those divisors.
        voiceSeekBar?.max = 1000
        bgmSeekBar?.max = 200

        // The listeners are attached before progress is set below, so setting a new value can fire
        // onProgressChanged with fromUser false, which sends the preset values to the parent
        // again.
        voiceSeekBar?.setOnSeekBarChangeListener(this)
        bgmSeekBar?.setOnSeekBarChangeListener(this)
        loopbackIcon?.setOnClickListener(this)

        // These must equal the maxima set above. Example: vocalVolume 0.35 gives progress 350 and
        // reads back as 0.35; toInt truncates, so 0.3456 gives 345 and reads back as 0.345.
        val voiceMax = 1000
        val bgmMax = 200

        val vocalVo = PiaEffectPresets.vocalVolume
        val bgmVo= PiaEffectPresets.bgmVolume

        // 根据预设的音量设置进度条
        voiceSeekBar?.progress = (voiceMax * vocalVo).toInt()
        bgmSeekBar?.progress = (bgmMax * bgmVo).toInt()

        // 获取初始的 Loopback 状态并设置
        loopbackEnabled = arguments?.getBoolean("live_loopback") ?: false
        // If either check in updateLoopbackIcon fails, it returns without drawing and the icon
        // keeps its layout default.
        updateLoopbackIcon(loopbackEnabled)
    }

    override fun loadData() {}

    override fun onClick(v: View) {
        // A click the debouncer rejects leaves the state and the parent unchanged.
        if (ClickDebouncer.getInstance().onClick(v)) {
            loopbackEnabled = !loopbackEnabled
            updateLoopbackIcon(loopbackEnabled)
            LiveCommonUtils2.LiveLog.logInfo("Switch clicked: $loopbackEnabled")
            listener?.onLoopbackChanged(loopbackEnabled)
        }
    }

    override fun getPageLogicName(): String {
        return "PiaVolumeItemFragment"
    }

    private fun updateLoopbackIcon(checked: Boolean) {
        if (!canUpdateUi() || resourcesSafe == null) return
        if (checked) {
            loopbackIcon?.setImageDrawable(resourcesSafe.getDrawable(DrawableIds.live_btn_loopback_open))
        } else {
            loopbackIcon?.setImageDrawable(resourcesSafe.getDrawable(DrawableIds.live_btn_loopback_close))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (this.parentFragment is IPiaVolumeChangeListener) {
            this.listener = this.parentFragment as IPiaVolumeChangeListener
        }
    }

    override fun onDestroyView() {
        listener = null
        super.onDestroyView()
    }

    /**
     * fromUser is ignored, so changes made in code are forwarded too. Example: voice progress 750
     * sends 0.75; bgm progress 50 sends 0.25.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (seekBar == voiceSeekBar) {
            listener?.onVoiceVolumeChanged(progress / 1000.0f)
        } else if (seekBar == bgmSeekBar) {
            listener?.onBgmVolumeChanged(progress / 200.0f)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}

    companion object {}

    interface IPiaVolumeChangeListener{
        fun onVoiceVolumeChanged(volumePercent: Float)
        fun onLoopbackChanged(enable: Boolean)
        fun onBgmVolumeChanged(volumePercent: Float)
    }
}
