package com.obratec.ting.android.calravio.data.model.pk

import androidx.annotation.Keep

/**
 * PK需求
 * 声音嘉宾赠送惩罚头部布局
 */
@Keep
data class LiveVoicePenaltyInfo(
    val anchorId: Long, // 主播ID
    val buttonTxt: String, // 点击文案
    val giftIcon: String, // 礼物icon
    val giftName: String, // 礼物名称
    val giftId: Long, //礼物ID
    val giftValue: Int, // 礼物数量
    val title: String // 头部文案
)
