/*
 * Groups combo effect resources: guide animation with delay and stay time, default heart effect,
 * and emoji effects.
 */
package com.obratec.ting.android.live.common.lib.configcenter.entity.comboeffect

import androidx.annotation.Keep

@Keep
data class AllComboEffectResConfig constructor(
    val guideRes: String? // 新手指引动画
    , val guideDelay: Long? // 弹出延迟
    , val guideDuration: Long? // 停留时长
    , val heartRes: ComboEffectResConfig? // 默认爱心的动效配置
    , val emojiRes: List<ComboEffectResConfig>? // 表情的动效配置
)
