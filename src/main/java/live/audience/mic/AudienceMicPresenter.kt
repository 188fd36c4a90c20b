/*
 * Handles the audience in-ear monitor toggle and sends trace events when the mixer dialog is shown
 * or a preset is picked. setEarReturnEnabled stores the requested state on roomCore, then changes
 * loopback only when a headset is connected and the mic is publishing. Both trace methods call the
 * parent first, then attach the live room params.
 */
package live.audience.mic

import app.stats2.ToastUtil
import app.voice.VoiceEffectCallback
import app.voice.VoiceEffectComponent
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.lib.utils.monitor.PhoneCallNetworkAndHeadSetStateMonitor
import com.obratec.ting.android.live.common.sound.effect.mixer.LiveMixerLaunchFragment
import com.obratec.ting.android.zalvidor.ZalviDorManager

/**
 * Audience mic presenter — extends VoiceEffectComponent for effect dialog support.
 * Handles in-ear monitor and traces the sound effect dialog.
 */
class AudienceMicPresenter : VoiceEffectComponent(), VoiceEffectCallback {

    /**
     * User toggles in-ear monitor.
     */
    override fun setEarReturnEnabled(enabled: Boolean) {
        // A request matching the stored state returns at once, so repeated toggles do nothing.
        val core = roomCore
        if (core != null && core.isEnabled == enabled) return

        // Without a provider or mic service, the state is not stored either.
        val provider = getComponent(MicServiceProvider::class.java) ?: return
        val micService = provider.micService ?: return
        // The state is saved before the headset and publish checks, so with no headset the flag
        // still changes but loopback stays as it was.
        roomCore?.setEnabled(enabled)

        val headsetConnected = PhoneCallNetworkAndHeadSetStateMonitor.isHeadsetConnected(activityContext)
        if (!headsetConnected) return

        // When not publishing, only a toast is shown and loopback is left untouched.
        if (!micService.isPublish) {
            ToastUtil.showToast("直播未开始")
            return
        }

        if (enabled) {
            micService.enableLoopback(true)
            ToastUtil.showToast("已开启耳返")
        } else {
            micService.enableLoopback(false)
            ToastUtil.showToast("已关闭耳返")
        }
    }

    override fun onPresetSelected(tuningConfig: LiveMixerLaunchFragment.MixerPreset) {
        super.onPresetSelected(tuningConfig)
        // Records the chosen preset's label under Item.
        ZalviDorManager.TraceBuilder()
            .setMetaId(33581)
            .setServiceId("dialogClick")
            .put(
                "Item",
                tuningConfig.getLabel()
            )
            .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
            .createTrace()
    }

    override fun showMixerDialog() {
        super.showMixerDialog()
        ZalviDorManager.TraceBuilder()
            .setMetaId(33580)
            .setServiceId("dialogView")
            .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
            .createTrace()
    }
}
