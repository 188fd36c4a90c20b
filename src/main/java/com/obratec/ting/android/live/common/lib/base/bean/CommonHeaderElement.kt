/*
 * Immutable header data of business type, landing page and title, each defaulting to empty.
 */
package com.obratec.ting.android.live.common.lib.base.bean

import androidx.annotation.Keep

@Keep
data class CommonHeaderElement(
    val bizType: String? = "",
    val landingPage: String? = "",
    val title: String? = ""
)
