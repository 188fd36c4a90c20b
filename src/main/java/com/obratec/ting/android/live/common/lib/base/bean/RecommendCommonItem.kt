/*
 * Groups an optional header, body element list and extra info into one item; each defaults to
 * null.
 */
package com.obratec.ting.android.live.common.lib.base.bean

import androidx.annotation.Keep

@Keep
data class RecommendCommonItem(
    val header: CommonHeaderElement? = null,
    val body: List<CommonSubElement>? = null,
    val extraInfo: CommonExtraInfoElement? = null
)
