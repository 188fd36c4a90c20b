/*
 * Immutable media record; every field is nullable, and @Keep stops shrinkers renaming or removing
 * the class.
 */
package com.obratec.ting.android.live.lib.livetopic.bean

import androidx.annotation.Keep

@Keep
data class MediaInfo(
    val type: Int?,
    val url: String?,
    val thumbnailUrl: String?,
    val firstFramePic: String?,
    val thumbnailFirstFramePic: String?,
    val durationSec: Int?,
    val flashMoment: Boolean?,
    val auditPassed: Boolean?,
    val rawVideo: Boolean?
)
