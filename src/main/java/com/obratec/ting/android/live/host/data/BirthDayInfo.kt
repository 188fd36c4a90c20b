/*
 * Mutable birthday record whose fields all default to zero or empty.
 */
package com.obratec.ting.android.live.host.data

data class BirthDayInfo(
    var remainTime: Long = 0,
    var status: Int = 0,
    var itingUrl: String = "",
    var lotteryOrder: Int = 0,
    var celebrationType: Int = 0
)
