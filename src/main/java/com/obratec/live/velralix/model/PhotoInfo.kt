package com.obratec.live.velralix.model

import androidx.annotation.Keep

/**
 * 照片链接信息
 */
@Keep
data class PhotoInfo(
    val largePhoto: String? = null,
    val middlePhoto: String? = null,
    val smallPhoto: String? = null,
    val originalPhoto: String? = null,
)
