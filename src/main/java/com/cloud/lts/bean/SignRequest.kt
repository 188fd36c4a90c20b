/*
 * Gathers the keys, path, body, region, headers and query parameters needed to sign an HTTP
 * request.
 */
package com.cloud.lts.bean

import com.cloud.lts.dataConst.HttpMethodName
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

class SignRequest {
    var accessKey: String = ""
    var secretKey: String = ""
    var urlPath: String = ""
    var body: ByteArray = byteArrayOf()
    var region: String = ""
    var headers = ConcurrentHashMap<String, String>()
    var queryString: Map<String, List<String>> = ConcurrentHashMap()

    private var method: String = ""

    /**
     * Uppercases the stored name and looks it up in HttpMethodName; an empty or unknown name makes
     * valueOf throw IllegalArgumentException.
     */
    fun getMethod(): HttpMethodName {
        return HttpMethodName.valueOf(method.uppercase(Locale.getDefault()))
    }

    fun setMethod(method: String) {
        this.method = method
    }
}
