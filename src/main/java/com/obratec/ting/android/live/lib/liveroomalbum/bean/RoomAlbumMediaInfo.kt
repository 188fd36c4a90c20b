/*
 * Holds one album media item, which the pager reads for its thumbnail and type. Every field has a
 * default, and only the like fields are mutable.
 */
package com.obratec.ting.android.live.lib.liveroomalbum.bean

import androidx.annotation.Keep

import app.live.model.MediaType2

@Keep
data class RoomAlbumMediaInfo(
    val mediaId: Long = 0,
    val mediaType: MediaType2 = MediaType2.PHOTO,
    val mediaUrl: String = "",
    val mediaThumbUrl: String = "",
    val ownerUid: Long = 0,
    var likeCount: Int = 0,
    var liked: Boolean = false
)
