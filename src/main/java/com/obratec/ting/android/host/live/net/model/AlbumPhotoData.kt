/*
 * Holds one album photo as immutable values.
 */
package com.obratec.ting.android.host.live.net.model

import androidx.annotation.Keep

/**
 * Every property has a default, so absent values read as zero, false or null.
 */
@Keep
data class AlbumPhotoData(
    val albumId: Long = 0L,
    val deleted: Boolean = false,
    val id: Long = 0L,
    val sortOrder: Int = 0,
    val status: Int = 0,
    val type: Int = 0,
    val uid: Long = 0L,
    val url: String? = null,
    val originId: Long? = null,
)
