/*
 * Same shape as the bond request, but it lists user pairs instead of seats.
 */
package com.obratec.ting.android.live.common.lib.base.bean

import androidx.annotation.Keep

@Keep
data class UserRelationshipAnimationReq(
    val bizType: Int,
    val roomId: Long,
    val relationParams: List<UserRelationshipReqUnit>
)
