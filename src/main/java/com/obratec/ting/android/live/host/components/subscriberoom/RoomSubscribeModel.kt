/*
 * Bean wrapping a nullable list of room subscription entries.
 */
package com.obratec.ting.android.live.host.components.subscriberoom

import androidx.annotation.Keep

@Keep
class RoomSubscribeModel {
    var data: MutableList<RoomSubscribeItem>? = null

    override fun toString(): String {
        return "RoomSubscribeModel(data=$data)"
    }
}
