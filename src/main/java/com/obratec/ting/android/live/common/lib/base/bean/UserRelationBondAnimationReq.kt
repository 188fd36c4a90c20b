/*
 * Bundles a room id and business type with a list of seat entries.
 */
package com.obratec.ting.android.live.common.lib.base.bean

import androidx.annotation.Keep

@Keep
data class UserRelationBondAnimationReq(
    val bizType: Int,
    val roomId: Long,
    val seatList: List<UserRelationBondReqUnit>
)
