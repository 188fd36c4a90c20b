/*
 * Each scene maps to a fixed integer code held in type.
 */
package com.obratec.ting.android.live.common.lib.entity

enum class MoreMenuSceneType(val type: Int) {
    NORMAL(0),//正常的直播业务
    PLAYBACK_SETTING(1)//需要回看选项的业务
}
