/*
 * Builds the auth_sign for start-subscribe requests: sorted key=value pairs followed by a secret
 * from SecurityUtil, hashed to lowercase hex MD5.
 */
package app.codec

import com.obratec.pubsubsdk.util.SecurityUtil
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.TreeMap

/**
 * 订阅请求签名。
 *
 * 规则：使用 TreeMap 保证参数按字典序排列，拼接为 key=value& 形式，
 * 最后追加 secret=<secret>，计算 MD5 得到签名。
 */
object RequestSigner {

    fun buildSignature(
        appId: Int,
        userId: Long,
        deviceId: String,
        topic: String,
        channel: String,
        timestamp: Long,
    ): String {
        // The TreeMap iterates keys in the order appId, channel, deviceId, timestamp, topic,
        // userId.
        val params = TreeMap<String, String>()
        params["appId"] = appId.toString()
        params["userId"] = userId.toString()
        params["deviceId"] = deviceId
        params["topic"] = topic
        params["channel"] = channel
        params["timestamp"] = timestamp.toString()

        val sb = StringBuilder()
        for ((k, v) in params) {
            // A pair with an empty value is left out entirely, so an empty deviceId drops
            // "deviceId=&"; the numeric values are never empty.
            if (v.isNotEmpty()) { sb.append(k).append("=").append(v).append("&") }
        }
        sb.append("secret=").append(SecurityUtil.getSignSecret())

        return md5Hex(sb.toString())
    }

    private fun md5Hex(text: String): String {
        return try {
            val digest = MessageDigest.getInstance("MD5")
            val bytes = digest.digest(text.toByteArray(Charset.forName("UTF-8")))
            val sb = StringBuilder()
            // Each byte becomes two lowercase hex digits, giving a 32-character result for the
            // 16-byte digest.
            for (b in bytes) sb.append("%02x".format(b))
            sb.toString()
        } catch (e: Exception) {
            // Any digest failure is rethrown as an unchecked RuntimeException.
            throw RuntimeException("MD5 failed", e)
        }
    }
}
