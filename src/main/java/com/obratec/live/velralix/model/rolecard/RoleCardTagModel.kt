package com.obratec.live.velralix.model.rolecard

/**
 * 人设卡标签模型
 * */
data class RoleCardTagModel(
    val tagId: Long = 0,
    val tagName: String? = null
)
