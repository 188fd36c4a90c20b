/*
 * Gson-parsed video entry: nullable url and first-frame picture, an integer durationSec, and a
 * Boolean read from the JSON key rawVideo.
 */
package com.obratec.ting.android.dynamic.model.notification

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class InteractionVideo(
    @SerializedName("url") val url: String?,
    @SerializedName("durationSec") val durationSec: Int,
    @SerializedName("rawVideo") val height: Boolean,
    @SerializedName("firstFramePic") val firstFramePic: String?
)
