/*
 * Holds animation player settings; all three fields are required, with no defaults.
 */
package com.obratec.ting.android.live.common.lib.configcenter.entity

import androidx.annotation.Keep

@Keep
data class LiveAnimPlayerSetting(
    val open: Boolean,
    val worth : Long,
    val shifting : Float
)
