/*
 * Holds one shared, process-wide pia sound state in a companion object: a fixed list of nine
 * voice-changer presets and a list of four reverb presets, the effect currently chosen from each
 * list, and two volume properties. The lists are filled once in init, and each entry pairs an
 * icon, a preset value and a display name, with the "off" preset always first. The volume
 * properties keep no field of their own; each read and write goes through PiaVolumeInfo's cache,
 * and each write is pushed on with updateConfig. release clears only the two current effects,
 * while reset also clears the selected flag on every list item.
 */
package com.obratec.ting.android.live.common.sound.effect.pia

import app.lifecycle.ReverbPreset
import app.lifecycle.VoiceChangerPreset
import app.resources2.DrawableIds
import pia.PiaEffectItem

/**
 * 皮音效果预设列表
 */
class PiaEffectPresets {
    /**
     * Every member lives here, so all callers share one set of lists and selections, and the lists
     * are public and mutable.
     */
    companion object {
        /**
         * 语音效果列表（变声）
         */
        val voiceEffects: MutableList<PiaEffectItem> = mutableListOf()

        /**
         * 环绕效果列表（混响）
         */
        val reverbEffects: MutableList<PiaEffectItem> = mutableListOf()

        /**
         * 当前选中的语音效果
         */
        var currentVoiceEffect: PiaEffectItem? = null

        /**
         * 当前选中的环绕效果
         */
        var currentReverbEffect: PiaEffectItem? = null

        /**
         * 人声音量
         */
        var vocalVolume: Float
            get() = PiaVolumeInfo.getFromCache().vocalVolumePercent
            set(value) {
                // The new value is written into the cached info before updateConfig runs, so the
                // pushed config already holds it.
                val info = PiaVolumeInfo.getFromCache()
                info.vocalVolumePercent = value
                info.updateConfig()
            }

        /**
         * 背景音乐音量
         */
        var bgmVolume: Float
            get() = PiaVolumeInfo.getFromCache().bgmVolumePercent
            set(value) {
                // Same order as for vocalVolume: fetch the cached info, change one percentage,
                // then apply it with updateConfig.
                val info = PiaVolumeInfo.getFromCache()
                info.bgmVolumePercent = value
                info.updateConfig()
            }

        /**
         * Drops the chosen voice and reverb effects (the room left pia mode), so the next pia
         * session starts from the original sound.
         */
        fun release() {
            // Only the two current references are cleared here; each item's selected flag keeps
            // its value, which reset clears as well.
            currentVoiceEffect = null
            currentReverbEffect = null
        }

        /**
         * Runs once, when the companion object is first used, so each list is filled exactly once
         * and keeps this add order; index 0 in each list is the off preset.
         */
        init {
            // 初始化语音效果列表
            voiceEffects.add(
                PiaEffectItem(
                    iconRes = DrawableIds.live_ic_pia_effect_change_default,
                    effect = VoiceChangerPreset.CHANGER_OFF,  // 原声
                    name = "原声"
                )
            )
            // The remaining voice entries follow the same shape, one VoiceChangerPreset each with
            // its own icon and name.
            voiceEffects.add(
                PiaEffectItem(
                    iconRes = DrawableIds.live_ic_pia_effect_change_konglin,
                    effect = VoiceChangerPreset.ELUSIVE,  // 空灵
                    name = "空灵"
                )
            )
            voiceEffects.add(
                PiaEffectItem(
                    iconRes = DrawableIds.live_ic_pia_effect_change_hunhou,
                    effect = VoiceChangerPreset.RICHNESS,  // 浑厚
                    name = "浑厚"
                )
            )
            voiceEffects.add(
                PiaEffectItem(
                    iconRes = DrawableIds.live_ic_pia_effect_change_diceng,
                    effect = VoiceChangerPreset.MUFFLED,  // 低沉
                    name = "低沉"
                )
            )
            voiceEffects.add(
                PiaEffectItem(
                    iconRes = DrawableIds.live_ic_pia_effect_change_qingche,
                    effect = VoiceChangerPreset.CLEAR,  // 清澈
                    name = "清澈"
                )
            )
            voiceEffects.add(
                PiaEffectItem(
                    iconRes = DrawableIds.live_ic_pia_effect_change_gaokang,
                    effect = VoiceChangerPreset.HIGHLY_RESONANT,  // 高亢
                    name = "高亢"
                )
            )
            voiceEffects.add(
                PiaEffectItem(
                    iconRes = DrawableIds.live_ic_pia_effect_change_jiayin,
                    effect = VoiceChangerPreset.DICTIONARIES,  // 假音
                    name = "假音"
                )
            )
            voiceEffects.add(
                PiaEffectItem(
                    iconRes = DrawableIds.live_ic_pia_effect_change_baoman,
                    effect = VoiceChangerPreset.FULLNESS,  // 饱满
                    name = "饱满"
                )
            )
            voiceEffects.add(
                PiaEffectItem(
                    iconRes = DrawableIds.live_ic_pia_effect_reverb_xiaohuangren,
                    effect = VoiceChangerPreset.MINION,  // 小黄人
                    name = "小黄人"
                )
            )

            // 初始化环绕效果列表
            // 默认/原声混响效果
            reverbEffects.add(
                PiaEffectItem(
                    iconRes = DrawableIds.live_ic_pia_effect_reverb_default,
                    effect = ReverbPreset.OFF,  // 默认/原声
                    name = "默认"
                )
            )
            // 录音棚混响
            reverbEffects.add(
                PiaEffectItem(
                    iconRes = DrawableIds.live_ic_pia_effect_reverb_luyinpeng,
                    effect = ReverbPreset.RECORDING_STUDIO,  // 录音棚混响
                    name = "录音棚"
                )
            )
            // KTV混响
            reverbEffects.add(
                PiaEffectItem(
                    iconRes = DrawableIds.live_ic_pia_effect_reverb_ktv,
                    effect = ReverbPreset.KTV,  // KTV混响
                    name = "KTV"
                )
            )
            // 现场演唱混响
            reverbEffects.add(
                PiaEffectItem(
                    iconRes = DrawableIds.live_ic_pia_effect_reverb_xianchangyanchang,
                    effect = ReverbPreset.VOCAL_CONCERT,  // 现场演唱混响
                    name = "现场演唱"
                )
            )
        }

        /**
         * 重置皮音状态
         */
        fun reset() {
            // 重置所有选中状态
            voiceEffects.forEach { it.selected = false }
            // Clearing selected on every item keeps the list flags consistent with the null
            // current selections set below.
            reverbEffects.forEach { it.selected = false }

            // 清空当前选中的效果
            currentVoiceEffect = null
            // Volumes are left as they are, because they are stored in PiaVolumeInfo and not in
            // this object.
            currentReverbEffect = null
        }
    }
}
