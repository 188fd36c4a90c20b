/*
 * Holds one media item to preview: its type, its URL and an optional thumbnail URL. Being
 * Parcelable and Serializable lets it be placed in a Bundle.
 */
package com.obratec.ting.android.live.lib.liveroomalbum.bean

import android.os.Parcelable

import androidx.annotation.Keep

import app.live.model.MediaType2

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class MediaPreviewData(
    val mediaType: MediaType2,
    val mediaUrl: String,
    val mediaThumbUrl: String = "",
): Parcelable, Serializable
