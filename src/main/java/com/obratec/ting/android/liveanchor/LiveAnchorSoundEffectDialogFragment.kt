/*
 * Anchor sound-effect dialog that reuses the common dialog and replaces only its item listener.
 * The new listener sends tracking events. A trace is built when an effect row is bound and again
 * when an effect is selected. Each trace carries the sound's title and the live room parameters
 * taken from LiveRoomInfoManager.
 */
package com.obratec.ting.android.liveanchor

import com.obratec.ting.android.host.model.live.BgSound
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.sound.effect.LiveCommonSoundEffectDialogFragment
import com.obratec.ting.android.live.common.sound.effect.adapter.SoundEffectAdapter
import com.obratec.ting.android.zalvidor.ZalviDorManager

class LiveAnchorSoundEffectDialogFragment : LiveCommonSoundEffectDialogFragment() {

    /**
     * Each call creates a new listener; it holds no state, so any instance behaves the same.
     */
    override fun getItemClickListener(): SoundEffectAdapter.EffectListener {
        return SoundEffectListener()
    }

    class SoundEffectListener : SoundEffectAdapter.EffectListener {
        override fun onEffectBound(sound: BgSound, position: Int) {
            // The bind-time trace has its own meta id, service id and an extra isDuplicateView
            // field.
            ZalviDorManager.TraceBuilder().setMetaId(33578)
                .setServiceId("slipPage")
                .put("Item", sound.title)
                .put("isDuplicateView", "2")
                .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                .createTrace()
        }

        override fun onEffectSelected(sound: BgSound, position: Int) {
            // The selection trace has a different meta id and service id and no isDuplicateView
            // field.
            ZalviDorManager.TraceBuilder().setMetaId(33579)
                .setServiceId("dialogClick")
                .put("Item", sound.title)
                .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                .createTrace()
        }
    }
}
