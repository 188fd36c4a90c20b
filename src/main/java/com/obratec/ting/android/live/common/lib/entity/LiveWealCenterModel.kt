/*
 * Read-only bundle of four required strings, none given a default.
 */
package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.Keep

/**
 * Stops code shrinkers from removing or renaming this class.
 */
@Keep
data class LiveWealCenterModel(
    val iconUrl: String,
    val listenContent: String,
    val awardContent: String,
    val itingUrl: String,
)
