/*
 * Holds optional extra fields, all nullable, with defaults of empty strings, zero for the ids and
 * room type, and -1 for lotteryType.
 */
package com.obratec.ting.android.live.common.lib.base.bean

import androidx.annotation.Keep

@Keep
data class Ext(
    val recSrc: String? = "",
    val hotScore: String? = "",
    val parentCategoryName: String? = "",
    val liveId: Long? = 0,
    val roomId: Long? = 0,
    val liveRoomType: Int? = 0,
    val lotteryType: Int? = -1,
    val rankName: String? = "",
)
