/*
 * Pairs an optional display title with a minute count, defaulting to null and 0.
 */
package com.obratec.ting.android.live.common.lib.base.bean

import androidx.annotation.Keep

@Keep
data class PkCrossSearchTimeConfig(
    val title: String? = null,
    val minutes: Int = 0
)
