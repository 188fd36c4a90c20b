/*
 * Holds three optional strings, code, appId and key, each defaulting to empty.
 */
package com.obratec.ting.android.live.common.lib.base.bean

import androidx.annotation.Keep

@Keep
data class LiveGameCodeModel(
    val code: String? = "",
    val appId: String? = "",
    val key: String? = ""
)
