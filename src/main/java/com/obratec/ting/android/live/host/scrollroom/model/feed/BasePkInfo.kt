/*
 * Mutable PK record pairing a mode with an optional anchor and a PK status.
 */
package com.obratec.ting.android.live.host.scrollroom.model.feed

import androidx.annotation.Keep

@Keep
class BasePkInfo {
    var pkMode : Int = 0
    var baseAnchorVo: BaseAnchorVo? = null

    /**
     * A new instance already counts as in PK for RoomStatus.hasPkIng.
     */
    var pkStatus:Int = 3 //3表示PK中
    override fun toString(): String {
        return "BasePkInfo(pkMode=$pkMode, baseAnchorVo=$baseAnchorVo)"
    }
}
