package com.obratec.ting.android.live.common.lib.chat.model

/**
 * 新用户item
 */
data class NewbieUserItem(
    val userId: Long,
    val userName: String,
    val avatarUrl: String? = null,
    val isOnline: Boolean = false,
    val platformIcon: Int = 0,
    val gender: Int = 0,
    /** 财富等级*/
    val level: Int = 0,
    val invisible: Boolean = false,
    val iconCoverPath: String = "",
    val registerTime: String = "",
    val hasSaidHi: Boolean = false,
    val sourcePic: String = "",
    /** 用户简介*/
    val description: String = "",
    /** 是否经过问答*/
    val isAnswer: Boolean = false
)
