package com.obratec.live.velralix.model.rolecard

/**
 * 人设卡模型
 * */
data class RoleCardModel(
    var characterId: Long = 0,

    // 封面图
    var coverImageUrl: String? = null,

    // 音频url
    var audioUrl: String? = null,

    var tags: MutableList<RoleCardTagModel>? = null,

    // 审核状态
    var auditStatus: Int = 0,

    // 是否可以删除
    var canDelete: Boolean = false,

    // 创建时间
    val createTime: String = "",

    // 更新时间
    val updateTime: String = "",

    // 是否正在播放
    var isPlaying: Boolean = false
)
