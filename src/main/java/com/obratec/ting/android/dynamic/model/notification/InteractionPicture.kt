/*
 * Gson-parsed picture entry with original and thumbnail URLs, either of which may be null, plus
 * integer width and height.
 */
package com.obratec.ting.android.dynamic.model.notification

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class InteractionPicture(
    @SerializedName("originUrl") val originUrl: String?,
    @SerializedName("width") val width: Int,
    @SerializedName("height") val height: Int,
    @SerializedName("thumbnailUrl") val thumbnailUrl: String?
)
