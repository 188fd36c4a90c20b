/*
 * Holds one vote message as Gson maps it from JSON keys of the same names, on top of
 * BaseActiveModel. Every constructor parameter has a default, so Kotlin also generates a no-arg
 * constructor, and a key absent from the JSON leaves an empty string, zero or empty list.
 */
package com.obratec.ting.android.host.imchat.model

import com.google.gson.annotations.SerializedName
import com.obratec.ting.android.host.imchat.model.vote.VoteItem

/**
 * The user's voted item ids and the full item list are separate mutable lists, and nothing here
 * keeps them consistent.
 */
data class MsgVoteModel (
    @SerializedName("auditStatus")
    var auditStatus:String = "",
    //自定义扩展字段
    @SerializedName("bizGroup")
    var bizGroup:String = "",
    @SerializedName("onlineStatus")
    var onlineStatus:Int = 0,
    //通知的创建用户
    @SerializedName("operator")
    var operator:Long = 0L,
    //扩展字段
    @SerializedName("sourceType")
    var sourceType:String = "",
    //用户投票id
    @SerializedName("voteId")
    var voteId:Long = 0L,
    //是否可编辑 0不可编辑 1可编辑
    @SerializedName("voteModify")
    var voteModify:Int = 0,
    //投票名称
    @SerializedName("voteName")
    var voteName:String = "",
    //多选还是单选 0单选 1多选
    @SerializedName("voteType")
    var voteType:Int = 0,
    //0无投票人参与 不为0 则显示达到人数并提供查看功能
    @SerializedName("voteUserNum")
    var voteUserNum:Long = 0,
    @SerializedName("userVotedItemIdList")
    var userVotedItemIdList:MutableList<Long> = mutableListOf(),
    //投票项列表
    @SerializedName("items")
    var items:MutableList<VoteItem> = mutableListOf()

):BaseActiveModel()
