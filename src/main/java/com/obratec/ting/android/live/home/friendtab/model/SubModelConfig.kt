/*
 * Immutable pair of nullable subtitle and background image, kept from shrinking by @Keep.
 */
package com.obratec.ting.android.live.home.friendtab.model

import androidx.annotation.Keep

@Keep
data class SubModelConfig(
    /**
     * 子标题
     */
    val subTitle:String?,
    /**
     *  背景图
     */
    val backgroundImage:String?
)
