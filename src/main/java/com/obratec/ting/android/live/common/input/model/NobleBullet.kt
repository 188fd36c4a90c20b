package com.obratec.ting.android.live.common.input.model

import androidx.annotation.Keep

/**
 * remain 剩余弹幕数
 */
@Keep
data class NobleBullet(
    val checkRes: Int? = 0,
    val remain: Int? = 0
)
