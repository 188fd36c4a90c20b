/*
 * Holds three nullable strings, text, urlText and keyBoardText, each defaulting to empty.
 */
package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.Keep

@Keep
data class PeldaRexFreeModel(
    val text: String? = "",
    val urlText: String? = "",
    val keyBoardText: String? = ""
)
