/*
 * Holds current and total HP as nullable Longs, each defaulting to zero.
 */
package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.Keep

@Keep
data class LiveSpringFestivalProgressMessage(
        val currentHP: Long? = 0,//当前HP
        val totalHP: Long? = 0//神兽总HP
)
