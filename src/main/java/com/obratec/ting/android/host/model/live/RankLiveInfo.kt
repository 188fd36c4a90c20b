/*
 * Immutable record of five string fields that each default to empty, so a caller can omit any of
 * them when constructing one.
 */
package com.obratec.ting.android.host.model.live

import androidx.annotation.Keep

@Keep
data class RankLiveInfo(
    val liveStatus: String = "",
    val liveStatusCover: String = "",
    val liveRedirectItingUrl: String = "",
    val liveId: String = "",
    val roomId: String = "",
)
