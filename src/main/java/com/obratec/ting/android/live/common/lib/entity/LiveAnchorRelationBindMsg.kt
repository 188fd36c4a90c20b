/*
 * Immutable anchor relation binding message whose nullable fields default to zero or an empty
 * string.
 */
package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.Keep

@Keep
data class LiveAnchorRelationBindMsg(
    val uid: Long? = 0,
    val name: String? = "",
    val relation: String? = "",
    val url: String? = "",
    val relationType: Int? = 0,
    val type: Int? = 0,
)
