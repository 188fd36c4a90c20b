/*
 * Computes lowercase MD5 hex digests of strings and returns an empty string for empty input.
 */
package com.cloud.lts.util.encrypt

import com.cloud.lts.util.log.CommonLog
import java.math.BigInteger
import java.security.MessageDigest

object EncryptUtil {

    private const val MD5_METHOD_TAG = "MD5"

    private const val MD5_METHOD_LENGTH = 32

    private const val MD5_METHOD_RADIX = 16

    fun md5(input: String): String {
        if (input.isEmpty()) {
            CommonLog.debug("EncryptUtil", "md5 input is invalid: $input")
            return ""
        }
        return MessageDigest.getInstance(MD5_METHOD_TAG)
            .digest(input.toByteArray())
            .let {
                // Signum 1 keeps the value non-negative, and padStart restores the leading zeros
                // that BigInteger drops, so a digest starting 0x0f yields hex starting "0f".
                BigInteger(1, it).toString(MD5_METHOD_RADIX).padStart(MD5_METHOD_LENGTH, '0')
            }
    }
}
