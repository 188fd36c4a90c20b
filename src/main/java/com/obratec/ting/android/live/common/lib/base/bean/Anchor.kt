/*
 * Immutable anchor profile data; every field is nullable, with empty-string or zero defaults.
 */
package com.obratec.ting.android.live.common.lib.base.bean

import androidx.annotation.Keep

@Keep
data class Anchor(
    val uid: Long? = 0,
    val nickName: String? = "",
    val logo: String? = "",
    val summary: String? = ""
)
