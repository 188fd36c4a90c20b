/*
 * A background given as an optional picture URL and a color string, each with a flag saying
 * whether it is present.
 */
package com.obratec.ting.android.host.model.skin

/**
 * headBackgroundInfo、bottomBackgroundInfo 共用的背景信息
 */
class SkinBackgroundInfo {
    var hasBackgroundPic: Boolean = false
    var hasColor: Boolean = false
    var backgroundPic: String? = null
    var color: String? = null
}
