/*
 * Holds one vote option as Gson maps it from JSON: option id, display name, a starting count and
 * how many users chose it.
 */
package com.obratec.ting.android.host.imchat.model.vote

import com.google.gson.annotations.SerializedName

data class VoteItem(
    // 投票选项id
    @SerializedName("id")
    var id: Long = 0,
    @SerializedName("itemName")
    var itemName: String = "",
    // 初始票数
    @SerializedName("initialVoteUseNum")
    var initialVoteUseNum: Int = 0,
    // 投票人数
    @SerializedName("voteUserNum")
    var voteUserNum: Int = 0
)
