package com.obratec.live.velralix.model.rolecard

/**
 * 创建人设卡请求参数
 */
data class CreateRoleCardRequest(
    val coverUrl: String,
    val audioUrl: String,
    val tags: List<String>
)
