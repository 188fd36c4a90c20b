/*
 * Holds the raw room moments block; parseFromJson skips it entirely when avatar is null or empty.
 */
package com.obratec.ting.android.live.lib.liveroomalbum.bean.raw

import androidx.annotation.Keep

@Keep
class RoomAlbumRawWonderfulMoments {
    var avatar: String? = null
    var wonderfulMoments: List<RoomAlbumRawWonderfulMoment>? = null
}
