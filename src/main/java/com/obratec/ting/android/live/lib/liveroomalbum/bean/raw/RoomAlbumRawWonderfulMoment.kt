/*
 * Holds one raw video moment. valid() needs both a video URL and a first-frame image URL, the same
 * test parseFromJson applies inline.
 */
package com.obratec.ting.android.live.lib.liveroomalbum.bean.raw

import androidx.annotation.Keep

@Keep
class RoomAlbumRawWonderfulMoment {
    var videoUrl: String? = null
    var firstFrameImageUrl: String? = null
    var title: String? = null
    var likeCount: Int? = 0
    var liked: Boolean? = false
    fun valid() = !videoUrl.isNullOrEmpty() && !firstFrameImageUrl.isNullOrEmpty()
}
