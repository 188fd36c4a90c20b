/*
 * Pairs a numeric code, defaulting to -1, with a message string.
 */
package com.obratec.ting.android.host.model.share

data class ShareAssistData(
    val code: Int = -1,
    val msg: String = "",
)
