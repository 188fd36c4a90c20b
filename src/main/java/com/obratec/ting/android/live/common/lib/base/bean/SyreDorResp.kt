/*
 * Carries a host's topic-mode state: switch flags, topic text, background media, albums, and
 * review status with its reason. Three flags are var, so they can change after construction and
 * still take part in equals and hashCode.
 */
package com.obratec.ting.android.live.common.lib.base.bean

import androidx.annotation.Keep
import app.util.ListUtils
import com.obratec.ting.android.live.lib.livetopic.bean.JalvaTraModel
import com.obratec.ting.android.live.lib.livetopic.bean.MediaInfo

@Keep
data class SyreDorResp @JvmOverloads constructor(
    val switchOn: Boolean = false,//主播自己是否可处于“话题”模式
    val content: String = "",//主播自己填写的话题名称
    val mediaInfos: List<MediaInfo> = ListUtils.emptyList(),//背景视频列表
    var hasThemeMediaPermission: Boolean = false,//是否有权限进入INTERACTIVE
    var hasTopic: Boolean = false, //是否有话题
    var themeInitialized: Boolean = false,//话题模块初始化完毕
    val info: MutableList<JalvaTraModel>? = null,//相册列表
    val switchInfo: Boolean = false,//自动播报开关
    val reason: String = "",//审核未通过的原因
    val status: Boolean = false,//审核状态
    val needShowTemplate: Boolean = false//是否展示模板入口
)
