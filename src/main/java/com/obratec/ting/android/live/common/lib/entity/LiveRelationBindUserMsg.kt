/*
 * Relation-binding user data; every field is nullable and defaults to zero or empty.
 */
package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.Keep

@Keep
data class LiveRelationBindUserMsg(
    val uid: Long? =0L,
    val name:String?="",
    val relation:String?="",
    val desc: String?="",
    val type:Int?=0
)
