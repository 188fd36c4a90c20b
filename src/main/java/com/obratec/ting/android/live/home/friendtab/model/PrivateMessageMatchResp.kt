/*
 * Immutable user profile record: id, nickname, picture, gender, optional age and constellation,
 * and a main title; only id and gender are non-null.
 */
package com.obratec.ting.android.live.home.friendtab.model

import androidx.annotation.Keep

@Keep
data class PrivateMessageMatchResp(
    val id:Long,
    /**
     * 昵称
     */
    val nickname:String?,
    val logoPic:String?,
    val gender:Int,
    /**
     * 年龄
     */
    val age:Int?,
    /**
     * 星座
     */
    val constellation:String?,
    /**
     * 主标题
     */
    val mainTitle:String?
)
