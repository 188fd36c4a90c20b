/*
 * Holds the values a share card template draws, with every field defaulting to an empty string or
 * zero and backColor taking a hex colour string.
 */
package com.obratec.ting.android.host.share.model

data class ShareCardRenderData(
    var title: String = "",
    var picUrl: String = "",
    var content: String = "",
    var url: String = "",
    var subTitle: String = "",
    var countString: String = "", // 张/集
    var duration: Long = 0, // 时长s
    var icon: String = "", // 勋章/身份图标
    var backColor: String = "", // "#000000"
    var medalCategoryName: String = "", // 勋章标题 / 云勋章名称
    var rule: String = "", // 勋章规则 / 云勋章规则
    var themeId: Long = 0, // 云勋章背景(图片id)
)
