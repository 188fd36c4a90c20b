/*
 * Applies live voice effects for a room: effect board and mixer selections arrive through the
 * callback methods and are pushed to the shared StreamStateManager as voice changer and reverb
 * types, while loopback toggles go to roomCore and the stream. Dialogs open through the child
 * fragment manager, and their references are kept so dismissDialogs and onDetachRoom can close
 * them. The selected tab, the last applied effect pair and the two volume levels live in fields
 * kept between dialog openings; onDetachRoom closes the dialogs and resets the references and the
 * tab position.
 */
package app.voice

import app.lifecycle.ReverbPreset
import app.lifecycle.VoiceChangerPreset
import pia.PiaEffectItem
import uihelper.VerticalSlideHelper.VerticalSlideHandle
import app.stats2.ToastUtil
import stream.StreamStateManager
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import com.obratec.ting.android.live.common.lib.utils.monitor.PhoneCallNetworkAndHeadSetStateMonitor
import com.obratec.ting.android.live.common.sound.effect.mixer.LiveMixerLaunchDialog
import com.obratec.ting.android.live.common.sound.effect.mixer.LiveMixerLaunchFragment
import com.obratec.ting.android.live.common.sound.effect.pia.PiaEffectTabFragment
import com.obratec.ting.android.live.host.components.RoomDataComponent
import live.pia.bgm.PiaBgmPlayer
import tuning.ICommonTuningComponent

/**
 * 语音效果组件
 */
open class VoiceEffectComponent : RoomDataComponent<BaseRoomDetail>(), VoiceEffectCallback, ICommonTuningComponent {

    /**
     * Set by showMixerDialog only when roomCore exists; cleared on detach.
     */
    private var mixerDialogRef: VerticalSlideHandle<LiveMixerLaunchDialog>? = null
    /**
     * Replaced by a new fragment on every showEffectTab call.
     */
    private var effectTabFragment: PiaEffectTabFragment? = null

    /**
     * Tab index reported by onTabSelected and passed into the next effect board, so it reopens on
     * the same tab.
     */
    private var currentPosition = 0

    /**
     * Previous changer and reverb pair, compared in onEffectChanged to pick which change callback
     * fires; both start unset.
     */
    private var lastAudioSetting: PiaEffectItem = PiaEffectItem()

    private var voiceVolume = 0.5f
    private var reverbVolume = 0.5f

    override fun onVoiceVolumeChanged(volumePercent: Float) {
        voiceVolume = volumePercent

        // Scaled by 200, so 0.5f gives 100 and 1.0f gives 200; toInt truncates any fraction.
        StreamStateManager.getInstance(activityContext).setVoiceVolume((voiceVolume * 200).toInt())
    }

    override fun onViewDestroyed() {

    }

    override fun onDetachRoom() {
        super.onDetachRoom()
        // Dismiss before dropping the references, or the open dialogs could no longer be reached.
        dismissDialogs()
        mixerDialogRef = null
        effectTabFragment = null
        // The next room's effect board starts on the first tab.
        currentPosition = 0
    }

    /**
     * 展示音效板
     */
    override fun showEffectTab() {
        // Nothing is shown without a child fragment manager; the board gets the saved tab and the
        // loopback state, false when roomCore is null.
        getChildFragmentManager()?.let { fragmentManager ->
            // 展示音效Tab
            effectTabFragment = PiaEffectTabFragment.newInstance(
                roomId, getRoomVoiceId(), hostUid, currentPosition, roomCore?.isEnabled ?: false
            ).also {
                // The listener is set before show, so the fragment's callbacks reach this
                // component.
                it.setListener(this)
                it.show(fragmentManager, "Live_Component")
            }
        }
    }

    /**
     * Null when no VoiceEffectHost component is found or the host keeps the default getEffectId.
     */
    protected fun getRoomVoiceId(): Int? = getComponent(VoiceEffectHost::class.java)?.getEffectId()

    override fun onTabSelected(position: Int) {
        currentPosition = position
    }

    /**
     * Routed through onLoopbackChanged, so the same no-change check and headset and streaming
     * rules apply.
     */
    open fun setEarReturnEnabled(enable: Boolean) {
        onLoopbackChanged(enable)
    }

    override fun onVoiceChangerItemChanged(itemName: String) {
        // Forwards to the empty default in VoiceEffectCallback.
        super<VoiceEffectCallback>.onVoiceChangerItemChanged(itemName)
    }

    override fun onEffectChanged(item: PiaEffectItem) {
        // Exactly one of four branches runs, and a side left null is switched off; an item with
        // only a reverb set also clears any earlier voice changer.
        if (item.voiceEffect != null && item.reverbEffect != null) {
            StreamStateManager.getInstance(activityContext).setVoiceChangerType(item.voiceEffect)
            StreamStateManager.getInstance(activityContext).setVoiceReverbType(item.reverbEffect)
        } else if (item.voiceEffect != null) {
            StreamStateManager.getInstance(activityContext).setVoiceChangerType(item.voiceEffect)
            StreamStateManager.getInstance(activityContext).setVoiceReverbType(ReverbPreset.OFF)
        } else if (item.reverbEffect != null) {
            StreamStateManager.getInstance(activityContext).setVoiceChangerType(VoiceChangerPreset.CHANGER_OFF)
            StreamStateManager.getInstance(activityContext).setVoiceReverbType(item.reverbEffect)
        }else{
            StreamStateManager.getInstance(activityContext).setVoiceChangerType(VoiceChangerPreset.CHANGER_OFF)
            StreamStateManager.getInstance(activityContext).setVoiceReverbType(ReverbPreset.OFF)
        }
        // At most one change callback fires per call, and a reverb difference takes precedence;
        // the name passed is the previous value, with a null previous value reported as the
        // matching OFF preset's name.
        if (lastAudioSetting.reverbEffect != item.reverbEffect) {
            onVoiceChangerItemChanged((lastAudioSetting.reverbEffect ?: ReverbPreset.OFF).name)
        } else if (lastAudioSetting.voiceEffect != item.voiceEffect) {
            onReverbItemChanged((lastAudioSetting.voiceEffect ?: VoiceChangerPreset.CHANGER_OFF).name)
        }
        // The fields are copied, so lastAudioSetting never shares the caller's item, and the next
        // call compares against these values.
        lastAudioSetting.reverbEffect = item.reverbEffect
        lastAudioSetting.voiceEffect = item.voiceEffect
    }

    /**
     * 耳返监听
     */
    override fun onLoopbackChanged(enable: Boolean) {
        // Returns when the state already matches; with roomCore null the comparison is false and
        // the method goes on, but setEnabled is skipped.
        if (roomCore?.isEnabled == enable) {
            return
        }
        // The room state changes even without a headset, in which case the stream loopback stays
        // as it is and no toast appears.
        roomCore?.setEnabled(enable)
        if (PhoneCallNetworkAndHeadSetStateMonitor.isHeadsetConnected(activityContext)) {
            // With a headset but no active stream, only a notice is shown and the stream loopback
            // is untouched.
            if (StreamStateManager.getInstance(activityContext).isStreaming()) {
                if (enable) {
                    StreamStateManager.getInstance(activityContext).setLoopbackEnabled(true)
                    ToastUtil.showToast("已开启耳返")
                } else {
                    StreamStateManager.getInstance(activityContext).setLoopbackEnabled(false)
                    ToastUtil.showToast("已关闭耳返")
                }
            } else {
                ToastUtil.showToast("直播未开始")
            }
        }
    }


    /**
     * 设置混音参数
     */
    override fun onPresetSelected(preset: LiveMixerLaunchFragment.MixerPreset) {
        // A preset sets both types at once, overriding whatever onEffectChanged applied last.
        StreamStateManager.getInstance(activityContext).setVoiceChangerType(preset.getChangerType())
        StreamStateManager.getInstance(activityContext).setVoiceReverbType(preset.getReverbType())
    }

    override fun onReverbItemChanged(itemName: String) {
        super<VoiceEffectCallback>.onReverbItemChanged(itemName)
    }

    /**
     * 显示混音Dialog
     */
    override fun showMixerDialog() {
        getChildFragmentManager()?.let { fragmentManager ->
            val voiceChanger = StreamStateManager.getInstance(activityContext).voiceChangerType
            val reverb = StreamStateManager.getInstance(activityContext).voiceReverbType
            val type = LiveMixerLaunchFragment.MixerPreset.findPresetId(voiceChanger, reverb)
            // The dialog needs the loopback state, so it is not shown while roomCore is null.
            roomCore?.let {
                mixerDialogRef = LiveMixerLaunchDialog.show(
                    fragmentManager, type, it.isEnabled
                )
                // If contentFragment is null, the mixer's callbacks do not reach this component.
                mixerDialogRef?.contentFragment?.setListener(this)
            }
        }
    }


    /**
     * Bgm音量改变
     */
    override fun onBgmVolumeChanged(volumePercent: Float) {
        reverbVolume = volumePercent
        // Stores the BGM level and scales it by 200 like the voice volume, so 0.25f gives 50.
        PiaBgmPlayer.getInstance().setVolume((reverbVolume * 200).toInt())
    }

    /**
     * 关闭所有Dialog
     */
    override fun dismissDialogs() {
        // Skips a dialog that was never opened; the references stay set until onDetachRoom.
        mixerDialogRef?.dismiss()
        effectTabFragment?.dismiss()
    }

    /**
     * The hall's tuning entry opens the effect board.
     */
    override fun showTuningPanel() {
        // Same effect board as showEffectTab, reopening on the last selected tab.
        showEffectTab()
    }
}
