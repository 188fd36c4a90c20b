/*
 * Builds a contact user from one JSON object and fills absent keys with defaults. The numeric
 * relationType code is mapped onto the RelationType enum. Nullable fields stay null when their key
 * is missing or holds JSON null.
 */
package com.obratec.ting.android.live.common.lib.chat.model

import androidx.annotation.Keep
import org.json.JSONObject

/**
 * 通讯录用户信息模型
 */
@Keep
data class ContactUserInfo(
    val uid: Long = 0,
    val nickname: String = "",
    val logoPic: String? = null,
    val gender: Int = 0,
    val grade: Int = 0,
    val iconCoverPath: String? = null,
    val invisible: Boolean = false,
    val liveStatus: Int = 1,
    val roomId: Long? = null,
    val itingUrl: String? = null,
    val liveType: Int? = null,
    val relationType: RelationType = RelationType.UNKNOWN,
) {
    /**
     * Each constant carries the integer code that the relationType key uses in the JSON.
     */
    enum class RelationType(val value: Int) {
        UNKNOWN(0),
        FOLLOWING(1),    // 关注
        MUTUAL(2),       // 互相关注
        FOLLOWER(3),     // 粉丝
        DELETE(4);       // 已删除

        companion object {
            /**
             * Codes with no matching constant, for example 7, fall back to UNKNOWN instead of
             * throwing.
             */
            fun fromValue(value: Int): RelationType {
                return entries.find { it.value == value } ?: UNKNOWN
            }
        }
    }

    companion object {
        fun fromJson(json: JSONObject): ContactUserInfo {
            // isNull is true for both a missing key and JSON null, so the nullable strings never
            // pick up the text "null" from optString. An absent liveStatus becomes 1, and an
            // absent relationType becomes 0, which maps to UNKNOWN.
            return ContactUserInfo(
                uid = json.optLong("uid", 0),
                nickname = json.optString("nickname", ""),
                logoPic = if (json.isNull("logoPic")) null else json.optString("logoPic"),
                gender = json.optInt("gender", 0),
                grade = json.optInt("grade", 0),
                iconCoverPath = if (json.isNull("iconCoverPath")) null else json.optString("iconCoverPath"),
                invisible = json.optBoolean("invisible", false),
                liveStatus = json.optInt("liveStatus", 1),
                roomId = if (json.has("roomId") && !json.isNull("roomId")) json.optLong("roomId") else null,
                itingUrl = if (json.isNull("itingUrl")) null else json.optString("itingUrl"),
                liveType = if (json.has("liveType") && !json.isNull("liveType")) json.optInt("liveType") else null,
                relationType = RelationType.fromValue(json.optInt("relationType", 0))
            )
        }
    }
}
