/*
 * Holds one game's display data for the gift panel: type, name, progress, item image and count,
 * and a user and host image pair.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.model

import androidx.annotation.Keep

/**
 * Every field except bizType has a default, so bizType alone is enough to build one.
 */
@Keep
data class LiveVenture (
    // 玩法类型
    val bizType: Int,
    // 游戏名称
    val gameName: String? = "",
    // 完成度
    val progress: Int? = 0,
    // 道具图片url
    val giftUrl: String? = "",
    // 道具数量
    val giftCnt: Int? = 0,
    // 主播和用户对应的url
    val pairList: PairList? = null,
    // 当前任务值
    val currentValue: Int? = 0,
    // 玩法简单介绍
    val introduceIting: String? = "",
    // 玩法攻略
    val gameIting: String? = "",
)
