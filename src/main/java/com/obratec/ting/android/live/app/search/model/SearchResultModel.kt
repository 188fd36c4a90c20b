package com.obratec.ting.android.live.app.search.model

import androidx.annotation.Keep

/**
 * 搜索结果总模型
 */
@Keep
data class SearchResultModel(
    val totalCount: Long,
    val anchorCount: Long = 0,
    val liveCount: Long = 0,
    val userCount: Long = 0,
    val keyword: String = "",
    val searchType: Int = 0,
    // 是否还有更多
    val hasMore: Boolean = true,
)
