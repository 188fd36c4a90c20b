/*
 * Holds three nullable counts, amount, ordinaryWillOverTime and ordinaryLimit, each defaulting to
 * zero.
 */
package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.Keep

@Keep
data class PeldaRexCountModel(
    val amount: Int? = 0,
    val ordinaryWillOverTime: Int? = 0,
    val ordinaryLimit: Int? = 0
)
