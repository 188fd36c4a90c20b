/*
 * Holds one room setting: a guide flag that defaults to false and tip text that defaults to empty.
 */
package com.obratec.ting.android.live.host.data.config

import androidx.annotation.Keep

@Keep
class RoomConfigItem {

    /**
     * 是否显示指引
     */
    var showGuide: Boolean = false

    /**
     * 提示内容
     */
    var tipContent: String = ""

    override fun toString(): String {
        return "RoomConfigItem(showGuide=$showGuide, tipContent='$tipContent')"
    }

}
