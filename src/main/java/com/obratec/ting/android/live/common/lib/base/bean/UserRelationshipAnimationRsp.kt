/*
 * Reply holding a time interval and repeat counts, alongside a list of per-pair relationship
 * results.
 */
package com.obratec.ting.android.live.common.lib.base.bean

import androidx.annotation.Keep

@Keep
data class UserRelationshipAnimationRsp(
    val intervalTime: Long,
    val repeatTimes: Int,
    val perPlayTimes: Int,
    val userRelations: List<UserRelationshipRspUnit>
)
