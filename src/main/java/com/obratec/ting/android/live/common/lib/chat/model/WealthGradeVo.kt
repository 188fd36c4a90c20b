/*
 * Holds a user's wealth grade data for chat and builds it from an org.json object. fromJson reads
 * each field by its own key, so a missing or mistyped key falls back to the same default the
 * constructor uses: zero, an empty string or false.
 */
package com.obratec.ting.android.live.common.lib.chat.model

import androidx.annotation.Keep
import org.json.JSONObject

@Keep
data class WealthGradeVo(
    val contribution: Int = 0,
    val grade: Int = 0,
    val iconCoverPath: String = "",
    val coverPath: String = "",
    val bgColor: String = "",
    val gradeName: String = "",
    val levelDescription: String = "",

    val peak: Boolean = false, // 是否为峰值
    val invisible: Boolean = false, // 是否隐身
    val nameColorChanged: Boolean = false, // 是否改变名字颜色
    val difference: Int = 0
) {
    companion object {
        fun fromJson(json: JSONObject): WealthGradeVo {
            return WealthGradeVo(
                contribution = json.optInt("contribution", 0),
                grade = json.optInt("grade", 0),
                iconCoverPath = json.optString("iconCoverPath", ""),
                coverPath = json.optString("coverPath", ""),
                bgColor = json.optString("bgColor", ""),
                gradeName = json.optString("gradeName", ""),
                levelDescription = json.optString("levelDescription", ""),
                peak = json.optBoolean("peak", false),
                invisible = json.optBoolean("invisible", false),
                nameColorChanged = json.optBoolean("nameColorChanged", false),
                difference = json.optInt("difference", 0)
            )
        }
    }
}
