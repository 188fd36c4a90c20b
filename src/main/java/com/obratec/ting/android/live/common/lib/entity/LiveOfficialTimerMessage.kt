/*
 * Carries remainTime with a txt and an officialTxt, which default to zero and empty strings.
 */
package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.Keep

@Keep
data class LiveOfficialTimerMessage(
        var remainTime: Long = 0L,
        var txt: String = "",
        var officialTxt: String = "",
)
