/*
 * Gson-mapped page of comment lines with paging counters; the JSON key comments fills lines.
 */
package com.obratec.ting.android.dynamic.model.comment

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SecondaryCommentListResponse(
    @SerializedName("pageId")
    val pageId: Int,
    @SerializedName("pageSize")
    val pageSize: Int,
    @SerializedName("totalSize")
    val totalSize: Int,
    @SerializedName("lastPage")
    val lastPage: Boolean,
    @SerializedName("locateStatus")
    val locateStatus: Int = 0,
    @SerializedName("comments")
    val lines: List<DynamicCommentLine>
)
