package com.obratec.ting.android.calravio.data.model

/**
 * A plain class, not a data class, so equality is by identity; livingRecords is null unless set.
 */
class LiveFollowItemModel(
    var livingRecords: LiveRecord? = null,
    var type: Int = 0,    //  0为正常倒数列表  1为追踪列表 2 为推荐列表  3 为直接的 title
    var title: String = "",  //  当前列表类型的标题
    var tracePos: Int = 0,  //  当前追踪了多少个
    var showLine: Boolean = true,   //  底部是否有分割线
    var hasSwitch: Boolean = false
)
