package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.Keep

//头部主播信息
@Keep
data class HeadAnchorInfo(
    val userId: Long? = 0,
    val userName: String? = "",
    val anchorName: String? = "",
    val giftId: Long? = 0,
    val giftName: String? = "",
    val giftNum: Long? = 0,
    // 成为头部主播的时间点
    val becomeHeadAnchorTime: Long? = 0,
    val actionDesc: String? = "",
    val anchorId: Long? = 0,
    val anchorImage: String? = "",
    val remainTime: Int? = 0
)
