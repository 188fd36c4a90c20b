package com.obratec.ting.android.calravio.data.model

import androidx.annotation.Keep

/**
 * @description 3d动画控制用
 */
@Keep
data class LiveControlButton(
    val text: String? = "",
    val textColor: String? = "",
    val textBgColor: String? = "",
    val actionArg: String? = "",
    val action: Int? = 1,// 0=1次性 1=持续
    val cdTime: Int? = 0//cd 限制
)
