package pia

import app.lifecycle.ReverbPreset
import app.lifecycle.VoiceChangerPreset

/**
 * Pia 戏音效面板的一项：图标、名称、选中态，以及它代表的变声或混响效果（effect 按类型落到其一）。
 */
class PiaEffectItem @JvmOverloads constructor(
    @JvmField var iconRes: Int = 0,
    effect: Any? = null,
    @JvmField var name: String = "",
    @JvmField var selected: Boolean = false
) {
    /**
     * 变声效果，不是变声项时为 null
     */
    @JvmField
    var voiceEffect: VoiceChangerPreset? = effect as? VoiceChangerPreset

    /**
     * 混响效果，不是混响项时为 null
     */
    @JvmField
    var reverbEffect: ReverbPreset? = effect as? ReverbPreset
}
