/*
 * Groups one optional heart effect with an optional list of emoji effects.
 */
package com.obratec.ting.android.live.host.data.comboeffect

data class AllComboEffectRes(
    val heartRes : ComboEffectRes?,
    val emojiRes : List<ComboEffectRes>?
)
