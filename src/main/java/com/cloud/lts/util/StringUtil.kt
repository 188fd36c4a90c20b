/*
 * Null-safe string helpers and small JSON utilities: an emptiness check, concatenation, reading a
 * string field from JSON text, JSONObject puts whose failures are only logged, and parsing
 * space-separated integers into bytes.
 */
package com.cloud.lts.util

import com.cloud.lts.util.log.CommonLog
import org.json.JSONException
import org.json.JSONObject
import kotlin.jvm.JvmStatic

object StringUtil {
    private const val TAG = "StringUtil"

    @JvmStatic
    fun isEmpty(str: String?): Boolean = str?.isEmpty() ?: true

    /**
     * 可变参数的拼接字符串方法
     * @param strings 要拼接的字符串列表
     * @return 拼接完成的字符串
     */
    fun combine(vararg strings: Any?): String {
        return StringBuilder().apply {
            for (str in strings) {
                append(str)
            }
        }.toString()
    }

    fun getJsonValueByKey(json: String, key: String): String {
        val map = JsonHelper.jsonToMap<Any?>(json)
        // A missing key gives an empty string, while a present non-string value fails the cast.
        return map[key] as String? ?: ""
    }

    fun jsonPut(json: JSONObject, key: String, value: Any) {
        try {
            json.put(key, value)
        } catch (ex: JSONException) {
            CommonLog.debug(TAG, "jsonPut json Exception : ${ex.message}")
        }
    }

    fun str2ByteArray(str: String): ByteArray = str.split(" ").map {
        // Each token must be a decimal integer; toByte keeps only the low 8 bits, so 255 becomes
        // -1.
        it.toInt().toByte()
    }.toByteArray()
}
