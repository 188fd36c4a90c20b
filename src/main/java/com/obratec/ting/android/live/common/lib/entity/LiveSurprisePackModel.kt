/*
 * Holds bubble-message display data as six nullable fields, each defaulting to an empty string or
 * zero, so readers must still handle null.
 */
package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.Keep

@Keep
data class LiveSurprisePackModel(
        val icon:String? = "",//气泡弹幕icon
        val upContent:String? = "",//气泡弹幕上方文案
        val downContent:String? = "",//气泡弹幕下方文案
        val buttonText:String? = "",//气泡弹幕按钮文案
        val remainTime:Long? = 0,//气泡弹幕按钮展示时间
        val itingUrl:String? = ""//气泡弹幕按钮跳转url
)
