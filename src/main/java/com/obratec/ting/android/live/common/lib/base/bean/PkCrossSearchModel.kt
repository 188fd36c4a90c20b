/*
 * Data holder for a cross-room PK search result: the matched user, the offered time options, an
 * app id and two status flags.
 */
package com.obratec.ting.android.live.common.lib.base.bean

import androidx.annotation.Keep

/**
 * Every field has a default, so the class can be built with no arguments.
 */
@Keep
data class PkCrossSearchModel(
    val userInfo: PkCrossSearchUserInfo? = null,
    val timeConfigs: List<PkCrossSearchTimeConfig>? = null,
    val appId: Int = 0,
    val liveStatus: Boolean = false,//对方房间当前的直播状态，true: 直播中，false：未开播
    val crossPkEnabled: Boolean = false//是否支持连麦pk，true：支持，false：不支持
)
