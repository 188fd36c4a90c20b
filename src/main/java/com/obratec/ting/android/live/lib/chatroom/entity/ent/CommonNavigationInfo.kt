/*
 * Mutable holder of level, medal id and icon, defaulting to -1, -1 and empty.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.ent

import androidx.annotation.Keep

@Keep
class CommonNavigationInfo {
    var level: Int? = -1
    var medalId : Long? = -1
    var icon : String = ""
}
