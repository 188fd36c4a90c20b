/*
 * Immutable card content with nullable main title, subtitle, background image and target URL;
 * @Keep stops shrinking from removing or renaming its fields.
 */
package com.obratec.ting.android.live.home.friendtab.model

import androidx.annotation.Keep

@Keep
data class SinglePartyModel(
    /**
     * 主标题
     */
    val mainTitle:String?,
    /**
     * 副标题
     */
    val subTitle:String?,
    /**
     * 背景图
     */
    val backgroundImage:String?,
    /**
     * 跳转链接
     */
    val url:String?,
)
