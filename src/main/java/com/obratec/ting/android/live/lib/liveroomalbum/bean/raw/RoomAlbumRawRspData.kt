/*
 * Top-level raw response, with an optional room moments block and an optional list of per-user
 * albums; either may be null.
 */
package com.obratec.ting.android.live.lib.liveroomalbum.bean.raw

import androidx.annotation.Keep

@Keep
class RoomAlbumRawRspData {
    var roomWonderfulMomentResp: RoomAlbumRawWonderfulMoments? = null
    var roomPhotoAlbumSingleAnchorRespList: List<RoomAlbumRawUserInfo>? = null
}
