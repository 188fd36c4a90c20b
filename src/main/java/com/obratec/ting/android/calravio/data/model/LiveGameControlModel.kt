package com.obratec.ting.android.calravio.data.model

import androidx.annotation.Keep

/**
 * @description 3d动画控制用
 */
@Keep
data class LiveGameControlModel(
    val team: Int? = 0,// 快手=1 抖音=2
    val campModelList: List<LiveControlButton>? = null
)
