/*
 * Holds a vote, its options and whether and how the current user voted, all read by Gson from the
 * JSON keys named in each SerializedName.
 */
package com.obratec.ting.android.host.imchat.model.vote

import app.util.ListUtils
import com.google.gson.annotations.SerializedName
import com.obratec.ting.android.host.imchat.model.BaseActiveModel

/**
 * Every field has a default, so a key absent from JSON keeps it; userVotedFlag starts true.
 */
data class VoteModel(
    // 是否已经投票过
    @SerializedName("userVotedFlag")
    var userVotedFlag: Boolean = true,
    @SerializedName("voteVO")
    val voteVO: VoteVO = VoteVO(),
    // 已投选项id
    @SerializedName("userVotedItemIdList")
    var userVotedItemIdList: List<Long>? = null,
) : BaseActiveModel() {

    /**
     * voteModify defaults to 2 and items to an empty list, unlike userVotedItemIdList, which stays
     * null until set.
     */
    data class VoteVO(
        // 投票id
        @SerializedName("id")
        var id: Long = 0,
        // 投票名称
        @SerializedName("voteName")
        var voteName: String = "",
        // 投票介绍
        @SerializedName("voteIntroduction")
        var voteIntroduction: String = "",
        // 是否在线投票
        @SerializedName("onlineStatus")
        var onlineStatus: Int = 0,
        // 投票类型
        @SerializedName("voteType")
        var voteType: Int = 0,
        // 是否可以修改投票
        @SerializedName("voteModify")
        var voteModify: Int = 2,
        // 累计投票数
        @SerializedName("voteUserNum")
        var voteUserNum: Long = 0L,
        @SerializedName("items")
        var items: List<VoteItem>? = ListUtils.emptyList(),
    )
}
