/*
 * Carries four strings that Gson fills from the same-named JSON keys through @SerializedName.
 */
package com.obratec.ting.android.dynamic.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class UrlParseResponse(
    @SerializedName("domain")
    val domain: String,
    @SerializedName("image")
    val image: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("url")
    val url: String,
)
