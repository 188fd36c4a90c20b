/*
 * Holds fill and outline color strings plus a list of text contents; the colors default to empty,
 * the list to null.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.model

import androidx.annotation.Keep

@Keep
data class WordGiftExt(
    val wordGiftColor: String? = "",
    val wordGiftOutlineColor: String? = "",
    val wordGiftContents: List<String>? = null,
)
