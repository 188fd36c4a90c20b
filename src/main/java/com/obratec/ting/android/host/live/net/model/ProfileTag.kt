/*
 * Links a tag text to an id and a gender value, all required.
 */
package com.obratec.ting.android.host.live.net.model

import androidx.annotation.Keep

@Keep
data class ProfileTag(
    val id: Int,
    val tag: String,
    val gender: Int
)
