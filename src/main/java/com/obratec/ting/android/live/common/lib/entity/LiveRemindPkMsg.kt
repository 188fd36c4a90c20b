/*
 * PK reminder content: an icon and two text lines, all required and non-null.
 */
package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.Keep

@Keep
data class LiveRemindPkMsg(
    val icon:String,
    val upContent:String,
    val downContent:String
)
