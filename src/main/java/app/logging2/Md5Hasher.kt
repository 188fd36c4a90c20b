/*
 * Returns the MD5 digest of a string's UTF-8 bytes as 32 lowercase hex characters.
 */
package app.logging2

import java.security.MessageDigest

object Md5Hasher {
    fun md5(input: String): String {
        val md = MessageDigest.getInstance("MD5")
        val digest = md.digest(input.toByteArray(Charsets.UTF_8))
        val sb = StringBuilder()
        for (b in digest) {
            val hex = Integer.toHexString(b.toInt() and 0xFF)
            // Bytes below 0x10 give one hex digit, so a zero is added in front.
            if (hex.length == 1) {
                sb.append(0).append(hex)
            } else {
                sb.append(hex)
            }
        }
        return sb.toString()
    }
}
