/*
 * Mutable per-room entry for the lucky-draw wall: ids, host nickname and avatar, send time, amount
 * and a route URL. Defaults keep every field non-null.
 */
package com.obratec.ting.android.live.home.luckydraw

import androidx.annotation.Keep

@Keep
class HomeLuckDrawRoom {
    var uid: Long = 0
    var roomId: Long = 0
    var liveId:Long = 0
    var appId:Int = 0
    var nickname: String = ""
    var avatar: String = ""

    var sendTime: Long = 0

    var amount: Int = 0

    /**
     * Read-only constant, so every room shows the same wave image.
     */
    val wavePic: String = "https://images.cdn.example/storages/live/wave.webp"

    var itingUrl: String = ""

    /**
     * The returned text leaves out liveId, appId, sendTime and amount.
     */
    override fun toString(): String {
        return "HomeLuckDrawRoom(uid=$uid, roomId=$roomId, nickname='$nickname', avatar='$avatar', wavePic='$wavePic', itingUrl='$itingUrl')"
    }

}
