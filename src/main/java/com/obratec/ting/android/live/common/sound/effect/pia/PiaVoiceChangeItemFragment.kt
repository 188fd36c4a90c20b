/*
 * Reuses the grid, tap forwarding and lifecycle of PiaEffectItemFragment for the voice presets,
 * replacing only the preset list and the current selection that decides the default; the parent
 * recognises taps from this class as voice picks.
 */
package com.obratec.ting.android.live.common.sound.effect.pia

/**
 * 音色页：基于 [PiaEffectItemFragment]，仅覆盖数据源与"首次进入默认选中第一项"逻辑。
 */
class PiaVoiceChangeItemFragment : PiaEffectItemFragment() {

    override fun getPageLogicName(): String {
        return "PiaVoiceChangeItemFragment"
    }

    override fun loadEffectItems() {
        effectItems += PiaEffectPresets.voiceEffects
        effectAdapter.notifyDataSetChanged()
    }

    override fun selectFirstItem() {
        if (PiaEffectPresets.currentVoiceEffect == null) {
            PiaEffectPresets.voiceEffects.forEachIndexed { i, item -> item.selected = i == 0 }
        }
        effectAdapter.syncSelectedEffect()
    }
}
