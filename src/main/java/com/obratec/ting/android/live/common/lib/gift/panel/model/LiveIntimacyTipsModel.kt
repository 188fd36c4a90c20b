package com.obratec.ting.android.live.common.lib.gift.panel.model

import androidx.annotation.Keep

/**
 * Every field is nullable despite its default, and how text is read depends on type.
 */
@Keep
data class LiveIntimacyTipsModel(
    val type: Int? = 0, //1 添加亲密度标签 2 更新标签数字
    val text: String? = "",//type 1展示的text文案 //type 2展示更新后的数字
    val progress: Int? = 0,//进度
    val rule: String? = "", //规则链接
)
