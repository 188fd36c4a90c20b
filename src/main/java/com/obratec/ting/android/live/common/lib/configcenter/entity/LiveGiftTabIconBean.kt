/*
 * Holds gift tab icon settings; each field is nullable but defaults to empty or zero.
 */
package com.obratec.ting.android.live.common.lib.configcenter.entity

import androidx.annotation.Keep

@Keep
data class LiveGiftTabIconBean(
    val tabName: String? = "",
    val icon: String? = "",
    val width: Int? = 0,
    val height: Int? = 0,
)
