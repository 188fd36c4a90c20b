/*
 * Pairs a room id, fixed at construction, with an iting string that can change.
 */
package com.obratec.ting.android.live.host.data

class RecommendLiveRoom(
    var iting: String = "",
    val roomId: Long = 0
)
