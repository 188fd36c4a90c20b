/*
 * Pairs an id with a bizType; both must be given, as neither has a default.
 */
package com.obratec.ting.android.host.live.net.model

import androidx.annotation.Keep

@Keep
data class LiveHistoryReqData(
    val id: Long,
    val bizType: Int,
)
