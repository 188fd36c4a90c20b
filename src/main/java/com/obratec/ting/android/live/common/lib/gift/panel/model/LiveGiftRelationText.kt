/*
 * Holds one styled text segment: its content, hex color string, font size and font weight.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.model

import androidx.annotation.Keep

@Keep
data class LiveGiftRelationText(
    var text: String = "", // 文案
    var color: String = "", // 文案颜色，例如：#ffffff
    var fontSize: Int = 0,  // 字号
    var fontWeight: Int = 0 // 字重
)
