package com.obratec.ting.android.host.model.medal

/**
 * 勋章的基本信息
 */
data class MedalBasicInfo(
    val recordId: Long = 0L,
    val uid: Long = 0L,
    val medalName: String = "",
    val medalType: Int = -1,
    val medalCategory: String = "",
    val level: Int = 0,
    val icon: String = "",
    val darkIcon: String = "",
    val obtainTime: Long = 0L,
    val wearTime: Long = 0L,
    val medalOrder: Long = 0L,
    val status: Int = 0,
    val url: String = "",
    val img: String = "",
    val iconWidth: Int = 0,
    val iconHeight: Int = 0,
)
