/*
 * Sends a batch of log data to a remote endpoint by HTTP POST and reports the outcome through a
 * callback. uploadRequestData resolves the URL, then responseRequestData runs the rest in order:
 * it serializes and compresses the body, signs it, opens a connection carrying the signed headers,
 * writes the body, and reads the status and response text. It records each outcome in DataManager
 * as a failure or a reset. Failures along the way become ClientException with a readable message,
 * and network failures are also logged through ErrorLog.
 */
package com.cloud.lts.report

import com.cloud.lts.UserConfig
import com.cloud.lts.bean.RequestBodyData
import com.cloud.lts.bean.SignRequest
import com.cloud.lts.datainit.DataManager
import com.cloud.lts.exception.ClientException
import com.cloud.lts.util.ConfigHelper
import com.cloud.lts.util.ConvertUtil
import com.cloud.lts.util.StreamUtil
import com.cloud.lts.util.DeviceUtil
import com.cloud.lts.util.log.CommonLog
import com.cloud.lts.util.log.ErrorLog
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * 上报数据
 */
object LogReporter {
    private const val TAG = "LogReporter"

    /**
     * 配置安全https连接
     */
    @Throws(ClientException::class)
    private fun configHttpsConnection(connection: HttpsURLConnection?) {
        // Any failure while setting the socket factory or hostname verifier is rethrown as
        // ClientException.
        try {
            // 自定义SocketFactory
            connection?.sslSocketFactory = ConfigHelper.socketFactory
            // 自定义HostnameVerifier
            connection?.hostnameVerifier = ConfigHelper.hostnameVerifier
        } catch (e: Exception) {
            throw ClientException("ssl socket factory set error : " + e.localizedMessage)
        }
    }

    /**
     * HTTP请求发生异常时的处理
     * @param exception 异常
     * @param header  请求头
     */
    private fun handleException(exception: Exception, header: ConcurrentHashMap<String, String>): String {
        // SSLHandshakeException, SSLPeerUnverifiedException, ConnectException and
        // UnknownHostException are all IOException subclasses. They must stay above the
        // IOException branch, or they would get its generic text.
        var errMsg: String = when (exception) {
            is SecurityException -> "No Permission：INTERNET."
            is SSLHandshakeException -> "SSL Handshake Exception : " + exception.message
            is SSLPeerUnverifiedException -> "Certificate has not been verified,Request is restricted!"
            is ConnectException -> "Request failed，response message " + exception.message
            is UnknownHostException -> "Invalid URL.No address associated with hostname " + exception.message
            is IOException -> "post request IO Exception. + " + exception.message
            is IllegalAccessException -> "IllegalAccess exception: + " + exception.message
            is ClientException -> "${exception.getErrorCode()} | ${exception.getErrorMessage()}"
            else -> "other exception: + " + exception.message
        }
        CommonLog.debug(TAG, "request fail, request header: $header")
        // Every network error is reported with the same code, -1000, whatever the exception type.
        val errCode = (-1000).toString()
        ErrorLog.networkErrorWithCode(errMsg, errCode)
        return errMsg
    }

    /**
     * 初始化http连接
     * @param urlStr 请求地址
     * @param signRequest 签名后的请求，提供请求头
     * @return HttpURLConnection
     * @throws IOException 请求失败
     */
    @Throws(IOException::class)
    private fun initConnection(urlStr: String, signRequest: SignRequest): HttpURLConnection? {
        // Everything this method throws reaches the catch in responseRequestData and is wrapped
        // there as ClientException.
        val url = URL(urlStr)
        // 创建连接
        val connection = url.openConnection() as? HttpURLConnection
        // 设置请求方式
        connection?.requestMethod = "POST"
        // 允许写出
        connection?.doOutput = true
        // 允许读入
        connection?.doInput = true
        // 不使用缓存
        connection?.useCaches = false
        // Both connect and read give up after 15000 ms.
        connection?.connectTimeout = 15000
        connection?.readTimeout = 15000

        // 设置请求头
        connection?.setRequestProperty("Content-type", "application/json; charset=UTF-8")
        // 设置字符集
        connection?.setRequestProperty("charset", "UTF-8")
        // 设置user-agent
        connection?.setRequestProperty("User-Agent", userAgent())
        // https
        configHttpsConnection(connection as HttpsURLConnection?)
        // 请求头
        val headers = signRequest.headers
        // Signed headers are set after the defaults, and setRequestProperty replaces same-named
        // values. A signed header can therefore override Content-type, charset or User-Agent.
        for ((key, value) in headers) {
            connection?.setRequestProperty(key, value)
        }

        // 连接
        connection?.connect()

        // Null when openConnection did not return an HttpURLConnection; the caller then uses
        // status -1.
        return connection
    }

    /**
     * Reads the success body for status 200 and the error stream for any other code, including -1.
     */
    private fun readResponse(openConnection: HttpURLConnection?, resultCode: Int): String {
        var response: String = ""
        // 定义ByteArrayOutputStream，用于读取请求中的数据
        var outputStream: ByteArrayOutputStream = ByteArrayOutputStream()
        var stream: InputStream? = null
        try {
            stream = if (resultCode == HttpURLConnection.HTTP_OK) {
                openConnection?.inputStream
            } else {
                openConnection?.errorStream
            }
            val bytes: ByteArray = ByteArray(1024)
            var len = 0
            // Copies the stream in 1024-byte chunks until end of stream. A null stream skips the
            // loop and yields an empty string.
            while (stream != null && stream.read(bytes).also { len = it } != -1) {
                outputStream.write(bytes, 0, len)
            }
            // 将读取到的data转为String
            response = outputStream.toString("UTF-8")
        } catch (e: IOException) {
            // Partial data is discarded, because response is only assigned after the whole stream
            // has been read.
            CommonLog.warning(TAG, "readResponse stream read fail: ${e.message}")
            return response
        } finally {
            // Runs on the early return too, so both streams are closed on every path.
            StreamUtil.closeQuietly(outputStream)
            StreamUtil.closeQuietly(stream)
        }

        return response
    }

    @Throws(MalformedURLException::class)
    private fun responseRequestData(
        requestData: RequestBodyData,
        config: UserConfig,
        url: String,
        netResponse: (Int, String) -> Unit
    ) {
        val content = ConvertUtil.convertReDataToByteArray(requestData)

        // A compression failure becomes ClientException before any connection is opened.
        val compressBody = try {
            ConvertUtil.compressContent(content)
        } catch (e: IOException) {
            val errMsg = "compress Contents fail: ${e.message}"
            CommonLog.warning(TAG, errMsg)
            throw ClientException(errMsg)
        }

        // A signing failure is logged as a signature error and rethrown unchanged; no request is
        // sent.
        val signRequest: SignRequest = try {
            ConfigHelper.getSignRequest(compressBody, config)
        } catch (e: ClientException) {
            ErrorLog.signatureError(TAG)
            throw e
        }

        try {
            val openConnection = initConnection(url, signRequest)
            writeData(openConnection, compressBody)

            // A null connection skips the status read and yields -1, which is then treated as a
            // failed request.
            val resultCode: Int = if (openConnection != null) {
                try {
                    openConnection.responseCode
                } catch (e: Exception) {
                    val errMsg = "get responseCode fail: ${e.message}"
                    CommonLog.warning(TAG, errMsg)
                    throw ClientException(errMsg)
                }
            } else {
                -1
            }

            val data = readResponse(openConnection, resultCode)
            CommonLog.debug(TAG, "RequestData final code: $resultCode  $data")
            // Any status other than 200 counts as a failure. Only 200 resets the fail lock in
            // DataManager.
            if (resultCode != HttpURLConnection.HTTP_OK) {
                DataManager.singleInstance.requestFailed()
            } else {
                DataManager.singleInstance.resetFailLocked()
            }
            // The callback runs for both success and failure statuses, with the code and the body
            // text.
            netResponse(resultCode, data)
        } catch (e: Exception) {
            // Connection, write, status-read or callback errors also count as a failed request.
            // They are rethrown as ClientException with the mapped message, so an inner
            // ClientException is wrapped again.
            DataManager.singleInstance.requestFailed()
            throw ClientException(handleException(e, signRequest.headers))
        }
    }

    private fun userAgent(): String = DeviceUtil.buildDeviceInfo()

    /**
     * An empty body is never written, so the POST goes out without content. IO errors become
     * ClientException, and both streams are closed in finally.
     */
    private fun writeData(openConnection: HttpURLConnection?, compressBody: ByteArray) {
        var outputStream: OutputStream? = null
        var bufferedStream: BufferedOutputStream? = null
        try {
            // 写入数据
            if (compressBody.isNotEmpty()) {
                outputStream = openConnection?.outputStream
                bufferedStream = BufferedOutputStream(outputStream)
                bufferedStream.write(compressBody)
                bufferedStream.flush()
            } else {
                CommonLog.debug(TAG, "report data is empty")
            }
        } catch (e: IOException) {
            throw ClientException("write compressBody data error ${e.message}")
        } finally {
            StreamUtil.closeQuietly(bufferedStream)
            StreamUtil.closeQuietly(outputStream)
        }
    }

    @Throws(MalformedURLException::class)
    fun uploadRequestData(
        requestBodyData: RequestBodyData,
        userConfig: UserConfig,
        response: (Int, String) -> Unit
    ) {
        CommonLog.info(TAG, "report request start")
        val url: String? = ConfigHelper.createUrl(userConfig)
        CommonLog.debug(TAG, "upload request url is $url")
        // A null or empty URL stops the upload before any data is serialized or signed.
        if (url.isNullOrEmpty()){
            val errMsg = "$url is not a legal URL"
            CommonLog.warning(TAG, errMsg)
            throw ClientException(errMsg)
        }
        // After the check above, url is smart-cast to a non-null String.
        responseRequestData(requestBodyData, userConfig, url, response)
        CommonLog.info(TAG, "report request end")
    }
}
