/*
 * Holds a link url and its text, both mutable and defaulting to empty.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.model

import androidx.annotation.Keep

@Keep
data class InteractionLink(
    var url: String = "",
    var text: String = ""
)
