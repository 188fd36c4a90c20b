/*
 * Holds the four signing inputs and defines value equality over all of them, so its hash string
 * can serve as the SharedPreferences key in SignCache.
 */
package com.cloud.lts.util.sign

import java.util.Objects

/**
 * 用于安全认证的key
 * @desc key的hash值即为derivation key的sharedPre key
 */
class SignCacheKey {
    var accessKey: String? = null
    var secretKey: String? = null
    var time: String? = null
    var credentialScope: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val key = other as SignCacheKey
        return accessKey == key.accessKey && secretKey == key.secretKey && time == key.time && credentialScope == key.credentialScope
    }

    override fun hashCode(): Int {
        // Objects.hash accepts null fields, so a partly filled key still hashes.
        return Objects.hash(accessKey, secretKey, time, credentialScope)
    }
}
