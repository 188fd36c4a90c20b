/*
 * Holds a game id, name, URL and image, all nullable strings defaulting to empty.
 */
package com.obratec.ting.android.live.common.lib.base.bean

import androidx.annotation.Keep

@Keep
data class LiveGameInfoModel(
    val gameId: String? = "",
    val gameName: String? = "",
    val gameUrl: String? = "",
    val gameImage: String? = ""
)
