/*
 * Mutable benefit notice: text and jump URL, both nullable, defaulting to empty.
 */
package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.Keep

@Keep
data class LiveNobelBenefitMsg(
    var text: String? = "",
    var itingUrl: String? = ""
)
