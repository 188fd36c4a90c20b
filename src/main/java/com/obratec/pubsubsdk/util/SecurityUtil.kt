/*
 * Loads the pubsub-security native library and exposes its signing-secret getter.
 */
package com.obratec.pubsubsdk.util

/**
 * 签名加密工具模块
 */
object SecurityUtil {

    init {
        System.loadLibrary("pubsub-security")
    }

    @JvmStatic
    external fun getSignSecret(): String
}
