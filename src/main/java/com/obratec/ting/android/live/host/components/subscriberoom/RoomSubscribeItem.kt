/*
 * Bean for one subscribable live-room entry: its media list, timestamps, anchor, room and live
 * ids, business type, title, request id and booking state. @Keep stops code shrinking from
 * removing or renaming these members.
 */
package com.obratec.ting.android.live.host.components.subscriberoom

import androidx.annotation.Keep

@Keep
class RoomSubscribeItem {

    var mediaList: MutableList<RoomSubscribeItemMultiMedia>? = null
    var timestamp: Long = 0
    var startAt: Long = 0
    var anchorUid: Long = 0
    var roomId: Long = 0
    var liveId: Long = 0
    var bizType: Int = 0
    var title: String? = null
    var xmRequestId: String = ""

    override fun toString(): String {
        // The media list is printed under the label bookingMediaList.
        return "RoomSubscribeItem(" +
                "bookingMediaList=$mediaList" +
                ", timestamp=$timestamp, startAt=$startAt" +
                ", \n anchorUid=$anchorUid, \n roomId=$roomId" +
                ", \n liveId=$liveId, \n bizType=$bizType" +
                ", \n booking=$booking, \n title=$title" +
                ")"
    }

    var booking: Boolean = false
}
