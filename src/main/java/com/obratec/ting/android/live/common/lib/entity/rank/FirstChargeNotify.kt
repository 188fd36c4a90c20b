/*
 * Holds one first-charge notice: an anchor ID, avatar, URL and message text, each defaulting to 0L
 * or an empty string.
 */
package com.obratec.ting.android.live.common.lib.entity.rank

import androidx.annotation.Keep

@Keep
data class FirstChargeNotify(
    var anchorId: Long = 0L,  //用戶ID
    var anchorAvatar: String = "",
    var itingUrl: String = "",
    var msg: String = ""
)
