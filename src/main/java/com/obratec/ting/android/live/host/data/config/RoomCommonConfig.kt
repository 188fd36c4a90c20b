/*
 * Holds room settings as a nullable mutable map from string keys to RoomConfigItem entries.
 */
package com.obratec.ting.android.live.host.data.config

import androidx.annotation.Keep

@Keep
class RoomCommonConfig {

    /**
     * 具体数据
     */
    var data: MutableMap<String, RoomConfigItem>? = null

    override fun toString(): String {
        return "RoomCommonConfig(data=$data)"
    }


}
