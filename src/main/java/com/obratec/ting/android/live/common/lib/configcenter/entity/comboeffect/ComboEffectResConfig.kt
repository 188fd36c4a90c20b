/*
 * Holds one combo effect's click and gift resources, each nullable.
 */
package com.obratec.ting.android.live.common.lib.configcenter.entity.comboeffect

import androidx.annotation.Keep

@Keep
data class ComboEffectResConfig(
    val clickRes: String? // 点击
    , val presentRes: String? // 礼物
)
