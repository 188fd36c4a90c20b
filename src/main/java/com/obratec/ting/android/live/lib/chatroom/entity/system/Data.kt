/*
 * A mutable record holding additionTimes, endAt and a valid flag.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.system

import androidx.annotation.Keep

@Keep
data class Data(
    var additionTimes: Double,
    var endAt: Long,
    var valid: Boolean,
)
