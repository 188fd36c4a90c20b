/*
 * Success data for a user-anchor relation binding; every field is nullable, defaulting to empty or
 * zero.
 */
package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.Keep

@Keep
data class LiveRelationBindUserSuccessMsg(
    val userName:String?="",
    val anchorName:String?="",
    val relationType:Int?=0,
    val relation: String?="",
)
