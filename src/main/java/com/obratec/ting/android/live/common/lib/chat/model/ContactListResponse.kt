/*
 * Parses a JSON response string into one page of contact users. Each list item goes to
 * ContactUserInfo.fromJson, and the paging fields come from the same data object. The method
 * returns null when ret is non-zero, when data is missing or not an object, or when parsing
 * throws.
 */
package com.obratec.ting.android.live.common.lib.chat.model

import androidx.annotation.Keep
import org.json.JSONObject

/**
 * 通讯录用户列表响应数据
 */
@Keep
data class ContactListResponse(
    val list: List<ContactUserInfo> = emptyList(),
    val totalSize: Int = 0,
    val currentPageId: Int = 1
) {
    companion object {
        fun parseJson(content: String): ContactListResponse? {
            return try {
                val json = JSONObject(content)
                val ret = json.optInt("ret")
                // A missing ret reads as 0, so only an explicit non-zero code rejects the
                // response.
                if (ret != 0 || !json.has("data")) {
                    return null
                }

                val data = json.optJSONObject("data") ?: return null

                val list = mutableListOf<ContactUserInfo>()
                val listArray = data.optJSONArray("list")
                if (listArray != null) {
                    // Array entries that are not objects, such as numbers or JSON null, are
                    // skipped, so list can be shorter than the array.
                    for (i in 0 until listArray.length()) {
                        val item = listArray.optJSONObject(i)
                        if (item != null) {
                            list.add(ContactUserInfo.fromJson(item))
                        }
                    }
                }

                ContactListResponse(
                    list = list,
                    totalSize = data.optInt("totalSize", 0),
                    currentPageId = data.optInt("currentPageId", 1)
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
