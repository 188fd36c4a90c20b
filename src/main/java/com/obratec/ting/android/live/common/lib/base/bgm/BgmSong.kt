/*
 * Holds one background-music track as a parcelable value and can copy it into the host BgSound
 * model.
 */
package com.obratec.ting.android.live.common.lib.base.bgm

import android.os.Parcelable
import com.obratec.ting.android.host.model.live.BgSound
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so adding or removing a
 * property here changes what is written to the parcel.
 */
@Parcelize
data class BgmSong(
    val type: Int,
    val id: Long,
    val title: String?,
    val author: String?,
    val path: String?,
    val imgId: Int,
    val duration: Long,
    val showTitle: String?,
    val downLoadState: Int,
    val url: String?,
    val categoryId: Long,
    val canDelete: Boolean,
    val musicPic: String?,
    val downLoadTime: Long,
    val albumId: Long
): Parcelable {
    /**
     * Builds a new BgSound and copies all fifteen properties onto it by name, keeping nulls as
     * they are; the BgmSong itself is unchanged.
     */
    fun toBgSound(): BgSound {
        val bgSound = BgSound()
        bgSound.type = this.type
        bgSound.id = this.id
        bgSound.title = this.title
        bgSound.author = this.author
        bgSound.path = this.path
        bgSound.imgId = this.imgId
        bgSound.duration = this.duration
        bgSound.showTitle = this.showTitle
        bgSound.downLoadState = this.downLoadState
        bgSound.url = this.url
        bgSound.categoryId = this.categoryId
        bgSound.canDelete = this.canDelete
        bgSound.musicPic = this.musicPic
        bgSound.downLoadTime = this.downLoadTime
        bgSound.albumId = this.albumId
        return bgSound
    }
}
