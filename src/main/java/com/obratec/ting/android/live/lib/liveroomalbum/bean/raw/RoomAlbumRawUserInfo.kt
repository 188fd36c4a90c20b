/*
 * Holds one user's raw album. validUser() rejects a null micNo, because null maps to -1, but
 * accepts micNo 0; pictureList, uid and avatar must also be present.
 */
package com.obratec.ting.android.live.lib.liveroomalbum.bean.raw

import androidx.annotation.Keep

@Keep
class RoomAlbumRawUserInfo {
    var uid: Long? = null
    var nickname: String? = null
    var avatar: String? = null
    var pictureList: List<RoomAlbumRawPhotoInfo>? = null
    var isPresider: Boolean? = false
    var micNo: Int? = 0
    fun validUser() = !pictureList.isNullOrEmpty()
            && (uid ?: 0) > 0
            && !avatar.isNullOrEmpty()
            && (micNo ?: -1) >= 0
}
