/*
 * Pairs the head and bottom backgrounds, mapped from the appHeadBackgroundInfo and
 * appBottomBackgroundInfo JSON keys; either may be null.
 */
package com.obratec.ting.android.host.model.skin

import com.google.gson.annotations.SerializedName

/**
 * 封装头部背景与底部背景
 */
class SkinAllBackgroundInfo {
    @SerializedName("appHeadBackgroundInfo")
    var headBackgroundInfo: SkinBackgroundInfo? = null

    @SerializedName("appBottomBackgroundInfo")
    var bottomBackgroundInfo: SkinBackgroundInfo? = null
}
