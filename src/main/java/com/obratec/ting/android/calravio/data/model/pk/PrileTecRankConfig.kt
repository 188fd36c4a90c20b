/*
 * Pairs a nullable rank-list switch with its title; both have defaults.
 */
package com.obratec.ting.android.calravio.data.model.pk

import androidx.annotation.Keep

@Keep
data class PrileTecRankConfig(
    val pkRankFlag: Boolean? = false, // pk排行榜开关
    val pkRankContent: String? = "" //pk排行榜标题
)
