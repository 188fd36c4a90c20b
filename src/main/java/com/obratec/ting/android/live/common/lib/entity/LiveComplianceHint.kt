/*
 * Holds a required hint flag plus nullable title and content, both defaulting to empty.
 */
package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.Keep

@Keep
data class LiveComplianceHint(
    val hint: Boolean,
    val title: String? = "",
    val content: String? = ""
)
