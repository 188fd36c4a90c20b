/*
 * Immutable holder of nullable counts and an optional NobleBullet, with the counts defaulting to
 * zero.
 */
package com.obratec.ting.android.live.common.input.model

import androidx.annotation.Keep

@Keep
data class PeldaRexInfo(
    val noble: NobleBullet? = null,
    val ordinary: Int?  = 0,
    val ordinaryWillOverTime:Int? = 0,// 过期时间
    val ordinaryLimit: Int? = 0,
    val fans: Int? = 0,
)
