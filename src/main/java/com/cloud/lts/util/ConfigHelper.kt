/*
 * Prepares what the HTTPS upload path needs. It provides a TLS socket factory and hostname
 * verifier built from platform defaults, and the LTS log-ingest URL for a UserConfig. It also
 * builds a SignRequest carrying the gzip body, credentials, region and headers, which SignUtil
 * signs. initSsl installs the same kind of socket factory and verifier as process-wide
 * HttpsURLConnection defaults. The lazy properties are built once, under a lock, on first access.
 */
package com.cloud.lts.util

import com.cloud.lts.UserConfig
import com.cloud.lts.bean.SignRequest
import com.cloud.lts.dataConst.HttpMethodName
import com.cloud.lts.util.log.CommonLog
import com.cloud.lts.util.sign.SignUtil
import java.net.MalformedURLException
import java.net.URL
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory

object ConfigHelper {
    private const val TAG = "ConfigHelper"


    /**
     * Null key managers, trust managers and SecureRandom make SSLContext.init use the platform
     * defaults. A session timeout of 0 means cached server sessions never expire by time.
     */
    val socketFactory: SSLSocketFactory by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        val sslContext = SSLContext.getInstance("SSL")
        sslContext.serverSessionContext.sessionTimeout = 0
        // default trust managers validate the server certificate chain
        sslContext.init(null, null, null)
        sslContext.socketFactory
    }

    /**
     * HostnameVerifier
     */
    val hostnameVerifier: HostnameVerifier by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        // The platform default verifier is captured when this property is first read. Later
        // changes to the process default do not affect this instance.
        val defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
        object : HostnameVerifier {
            override fun verify(hostname: String?, session: SSLSession?): Boolean {
                return defaultVerifier.verify(hostname, session)
            }
        }
    }

    /**
     * 创建url
     */
    fun createUrl(userConfig: UserConfig): String? {
        // Adds a "/" to the host when it lacks one, so the joined path always follows a single
        // separator. For example, projectId p1, logGroupId g1 and logStreamId s1 give the path
        // part "v3/p1/lts/groups/g1/streams/s1/logs".
        var host = userConfig.realUrlHost
        if (!host.endsWith("/")) {
            host = StringUtil.combine(host, "/")
        }
        CommonLog.debug(TAG, "createUrl: combine host: $host")
        return StringUtil.combine(
            host,
            listOf(
                "v3",
                userConfig.projectId,
                "lts",
                "groups",
                userConfig.logGroupId,
                "streams",
                userConfig.logStreamId,
                "logs"
            ).joinToString(separator = "/")
        )
    }

    /**
     * 生成签名请求
     */
    @Throws(MalformedURLException::class)
    fun getSignRequest(
        compressBody: ByteArray,
        userConfig: UserConfig
    ): SignRequest {
        // compressBody is expected to be already gzip-compressed, because the Content-Encoding
        // header declares gzip. URL(url) throws MalformedURLException, which is declared, when
        // createUrl returns an unparsable or null string.
        val signRequest = SignRequest()

        //url
        val url = createUrl(userConfig)

        // POST
        signRequest.setMethod(HttpMethodName.POST.name)
        //ak
        signRequest.accessKey = userConfig.accessKey
        // sk
        signRequest.secretKey = userConfig.accessKeySecret
        // url path
        signRequest.urlPath = URL(url).path
        //region
        signRequest.region = userConfig.region
        // body
        signRequest.body = compressBody

        //header
        signRequest.headers["Content-Encoding"] = "gzip"
        signRequest.headers["content-type"] = "application/json"
        signRequest.headers["X-Sdk-Date"] = SignUtil.xSdkDate
        signRequest.headers["X-Access-Type"] = "terminal"
        signRequest.headers["Lts-Sdk-Request-Id"] = DeviceUtil.generateUUIDNoDelimeter()

        // All headers and fields must be set before this call. Signing is the last step, and the
        // same object is returned.
        SignUtil.sign(signRequest)
        return signRequest
    }

    @Throws(KeyManagementException::class, NoSuchAlgorithmException::class)
    fun initSsl() {
        // The current default verifier is captured before setDefaultHostnameVerifier below
        // replaces it. The new verifier therefore delegates to the previous default rather than to
        // itself.
        val defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
        val hv = object : HostnameVerifier {
            override fun verify(hostname: String?, session: SSLSession?): Boolean {
                return defaultVerifier.verify(hostname, session)
            }
        }
        val sslContext = SSLContext.getInstance("SSL")
        sslContext.serverSessionContext.sessionTimeout = 0
        // default trust managers validate the server certificate chain
        sslContext.init(null, null, null)
        // These setters change the defaults for every HttpsURLConnection created afterwards
        // anywhere in the process, not only for this SDK.
        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.socketFactory)
        HttpsURLConnection.setDefaultHostnameVerifier(hv)
    }
}
