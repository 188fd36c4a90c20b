/*
 * Carries album photos plus two size counts; photos is nullable, though it defaults to empty.
 */
package com.obratec.ting.android.host.live.net.model

import androidx.annotation.Keep

@Keep
data class AlbumPhotosResponse(
    val photos: List<AlbumPhotoData>? = emptyList(),
    val realSize: Int = 0,
    val totalSize: Int = 0
)
