/*
 * Holds an item type and useSdkElement, which is text rather than Boolean and defaults to the
 * string "false".
 */
package com.obratec.ting.android.live.common.lib.base.bean

import androidx.annotation.Keep

@Keep
data class CommonExtraInfoElement(
    val itemType: String? = "",
    val useSdkElement: String? = "false"
)
