package com.obratec.live.velralix.model.rolecard

/**
 * 人设卡列表模型
 * */
data class RoleCardListModel(
    var list: MutableList<RoleCardModel>? = null,
    var total: Int = 0,
    var maxCount: Int = 0,
    var canCreate: Boolean = false
)
