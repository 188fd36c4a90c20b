package com.obratec.ting.android.dynamic.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

// ── 请求体 ─────────────────────────────────────────────────────────────────────

/** 发布动态请求 */
@Keep
data class DynamicPostRequest(
    @SerializedName("nodes")
    val nodes: List<DynamicNode>,
    @SerializedName("topicId")
    val topicId: Long? = null,
)
