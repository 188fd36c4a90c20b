/*
 * Holds one mutable PK setting, whether to mute the opponent, off by default.
 */
package com.obratec.ting.android.calravio.data.model

class PKSettingInfo(
    /**  是否屏蔽对方  */
    var muteOpponent: Boolean = false
)
