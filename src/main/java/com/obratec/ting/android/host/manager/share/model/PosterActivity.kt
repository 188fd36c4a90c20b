/*
 * Activity poster record with id, name, and mini and full image URLs.
 */
package com.obratec.ting.android.host.manager.share.model

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class PosterActivity(
    val id: Int,
    val posterName: String,
    val miniPosterUrl: String,
    val posterUrl: String
) : Serializable
