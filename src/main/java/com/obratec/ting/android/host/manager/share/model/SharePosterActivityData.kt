/*
 * Wraps a list of activity posters with a separately supplied total count.
 */
package com.obratec.ting.android.host.manager.share.model

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class SharePosterActivityData(
    val posterList: List<PosterActivity>,
    val total: Int
) : Serializable
