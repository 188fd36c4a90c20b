/*
 * Holds four nullable integers, one per named state, each zero unless supplied.
 */
package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.Keep

@Keep
data class LiveTemplateMap(
        val normal:Int? = 0,
        val beated:Int? = 0,
        val faint:Int? = 0,
        val die:Int? = 0
)
