/*
 * Holds one raw album photo; valid() requires a non-empty url and a uid above zero.
 */
package com.obratec.ting.android.live.lib.liveroomalbum.bean.raw

import androidx.annotation.Keep

@Keep
class RoomAlbumRawPhotoInfo {
    var url: String? = null
    var uid: Long? = 0
    var id: Long? = 0
    var likeCount: Int? = 0
    var liked: Boolean? = false
    fun valid() = !url.isNullOrEmpty()
            && (uid ?: 0) > 0
}
