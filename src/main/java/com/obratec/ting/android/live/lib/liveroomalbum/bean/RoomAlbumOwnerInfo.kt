/*
 * Describes an album owner by role, uid, nickname, avatar and mic number, plus a mutable media
 * list whose size sets the pager's page count.
 */
package com.obratec.ting.android.live.lib.liveroomalbum.bean

import androidx.annotation.Keep

import app.live.model.LiveRole

@Keep
data class RoomAlbumOwnerInfo(
    val ownerType: LiveRole = LiveRole.MIC_USER,
    val uid: Long? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val micNo: Int? = 0,
    val mediaList: MutableList<RoomAlbumMediaInfo> = mutableListOf()
)
