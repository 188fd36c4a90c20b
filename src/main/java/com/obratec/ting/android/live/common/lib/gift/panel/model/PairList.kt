/*
 * Holds two image links, one for the user and one for the host; both default to empty.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.model

import androidx.annotation.Keep

@Keep
data class PairList (
    // 用户url
    val userUrl: String? = "",
    // 主播url
    val anchorUrl: String? = "",
)
