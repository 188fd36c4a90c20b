/*
 * Parses a JSON response into one page of newbie-square users, along with the auth flag, jump
 * link, tip text and remaining count. Each user item is handed to NewbieUserVo.fromJson. Every
 * failure path returns a default instance: a non-zero ret, missing data, or a parse exception. As
 * a result, callers cannot tell a failure from an empty page by the result alone.
 */
package com.obratec.ting.android.live.common.lib.chat.model

import androidx.annotation.Keep
import org.json.JSONObject

/**
 * 新手广场数据
 */
@Keep
data class NewbieSquareData(
    val hasAuth: Boolean = false,
    val jumpUrl: String = "",
    val tips: String = "",
    val remainTimes: Int = 0,
    val lastPage: Boolean = false,
    val pageId: Int = 1,
    val pageSize: Int = 20,
    val totalSize: Int = 0,
    val userVos: List<NewbieUserVo> = emptyList()
) {
    companion object {
        fun parseJson(content: String): NewbieSquareData {
            return try {
                val json = JSONObject(content)
                val ret = json.optInt("ret")
                // ret defaults to 0 when absent, so only an explicit non-zero code counts as
                // failure.
                if (ret != 0 || !json.has("data")) {
                    return NewbieSquareData()
                }

                val data = json.optJSONObject("data") ?: return NewbieSquareData()

                val userVos = mutableListOf<NewbieUserVo>()
                val userVosArray = data.optJSONArray("userVos")
                // Entries that are not objects are skipped, so userVos can hold fewer items than
                // the array.
                if (userVosArray != null) {
                    for (i in 0 until userVosArray.length()) {
                        val item = userVosArray.optJSONObject(i)
                        if (item != null) {
                            userVos.add(NewbieUserVo.fromJson(item))
                        }
                    }
                }

                // When the server omits the paging fields, they fall back to page 1 with size 20.
                NewbieSquareData(
                    hasAuth = data.optBoolean("hasAuth", false),
                    jumpUrl = data.optString("jumpUrl", ""),
                    tips = data.optString("tips", ""),
                    remainTimes = data.optInt("remainTimes", 0),
                    lastPage = data.optBoolean("lastPage", false),
                    pageId = data.optInt("pageId", 1),
                    pageSize = data.optInt("pageSize", 20),
                    totalSize = data.optInt("totalSize", 0),
                    userVos = userVos
                )
            } catch (e: Exception) {
                e.printStackTrace()
                NewbieSquareData()
            }
        }
    }
}
