/*
 * Builds a NewbieUserVo from a server JSONObject, then flattens it into the NewbieUserItem list
 * model. Parsing goes through fromJson first, and toNewbieUserItem is called on the result. The
 * nested wealth grade is the only optional sub-object, and both steps tolerate its absence.
 */
package com.obratec.ting.android.live.common.lib.chat.model

import androidx.annotation.Keep
import org.json.JSONObject

/**
 * 新用户数据模型
 */
@Keep
data class NewbieUserVo(
    val uid: Long = 0,
    val avatar: String = "",
    val nickname: String = "",
    val description: String = "",
    val gender: Int = 0,
    val online: Boolean = false,
    val sourcePic: String = "",
    val registerTime: String = "",
    val sayHiStatus: Boolean = false,
    /** 财富等级*/
    val wealthGrade: WealthGradeVo? = null,
    val isAnswer: Boolean = false, // 是否经过问答
    val sayHiTime: Long = 0

) {
    companion object {

        /**
         * Every field uses an opt getter with a default, so a missing key yields 0, false or ""
         * instead of throwing. Note that isAnswer is read from the key "answer".
         */
        fun fromJson(json: JSONObject): NewbieUserVo {
            // optJSONObject returns null when the key is absent or not an object, which leaves
            // wealthGrade null.
            val wealthGradeJson = json.optJSONObject("wealthGrade")

            return NewbieUserVo(
                uid = json.optLong("uid", 0),
                avatar = json.optString("avatar", ""),
                nickname = json.optString("nickname", ""),
                description = json.optString("description", ""),
                gender = json.optInt("gender", 0),
                sourcePic = json.optString("sourcePic", ""),
                registerTime = json.optString("registerTime", ""),
                sayHiStatus = json.optBoolean("sayHiStatus", false),
                online = json.optBoolean("online", false),
                wealthGrade = if (wealthGradeJson != null) {
                    WealthGradeVo.fromJson(wealthGradeJson)
                } else null,
                isAnswer = json.optBoolean("answer", false),
                sayHiTime = json.optLong("sayHiTime",0)
            )
        }
    }

    /**
     * A null wealthGrade gives level 0, invisible false and an empty iconCoverPath. sayHiTime is
     * not carried into the item.
     */
    fun toNewbieUserItem(): NewbieUserItem {
        return NewbieUserItem(
            userId = uid,
            userName = nickname,
            isOnline = online,
            avatarUrl = avatar,
            hasSaidHi = sayHiStatus,
            gender = gender,
            level = wealthGrade?.grade ?: 0,
            invisible = wealthGrade?.invisible ?: false,
            iconCoverPath = wealthGrade?.iconCoverPath ?: "",
            registerTime = registerTime,
            sourcePic = sourcePic,
            description = description,
            isAnswer = isAnswer
        )
    }

}
