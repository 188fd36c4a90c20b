/*
 * Rewrites outgoing OkHttp requests before they are sent, along one of three paths. URLs accepted
 * by XdcsPostManager.isJsonPostUrl get their JSON body and selected headers folded into one gzip
 * payload by compressRequest. Other URLs are rewritten by the first matching simplifier.
 * Everything else passes through unchanged. The debug-only store flag turns off only the
 * simplifier path, not the payload compression, and registerInterceptor installs the single lazily
 * built interceptor into AppConfig2.
 */
package app.core

import app.request.simplify.BodyGzipSimplifier
import app.request.simplify.RemoveHeaderSimplifier
import app.config3.SchemeConfig
import app.util3.TingDataStore
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.manager.request.XdcsPostManager
import app.network.AppConfig2
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject
import java.io.IOException
import java.util.Locale

/**
 * API 请求 Body + Header 压缩
 *
 * 非目标 URL 按开关走 simplify 简化逻辑。
 *
 * 压缩大包结构（JSON）：
 * {
 *   "headers": { ... 需压缩的请求头 ... },
 *   "body": { ... 原始 JSON 请求体 ... }
 * }
 * 序列化后用 gzip 压缩，作为最终请求体发出。
 */
object RequestCompressHelper {

    /**
     * Built on first access; every later read of interceptor returns this same instance.
     */
    private val interceptorHolder: Lazy<CompressInterceptor> = lazy { CompressInterceptor() }

    private val interceptor: CompressInterceptor
        get() = interceptorHolder.value

    class CompressInterceptor : Interceptor {

        /**
         * Writes the body into a buffer and decodes it with the charset from its content type,
         * falling back to UTF-8. Returns null when writing or decoding throws. A request with no
         * body yields an empty string, because the empty buffer is still read.
         */
        private fun readBody(request: Request): String? {
            val copy = request.body()
            val buffer = Buffer()
            try {
                copy?.writeTo(buffer)
            } catch (e: IOException) {
                return null
            }
            val contentType = copy?.contentType()
            return try {
                val charset = contentType?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
                buffer.readString(charset)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Header names are matched by lowercasing them with Locale.ROOT, so the key list must hold
         * lower-case names, while the payload keeps the original spelling. Example: with "x-token"
         * in the keys, a header "X-Token: abc" becomes {"X-Token":"abc"} under "headers" and is
         * dropped from the outgoing request.
         */
        private fun compressRequest(request: Request): Request {
            val builder = request.newBuilder()
            val gzipHeaderKeys = XdcsPostManager.getSimplifyHeaderKeys()

            val bodyText = readBody(request)
            if (bodyText.isNullOrEmpty()) {
                return request
            }

            return try {
                // Throws for a body that is not a JSON object; the catch then returns the request
                // untouched.
                val bodyJson = JSONObject(bodyText)
                val payload = JSONObject()
                val headersJson = JSONObject()
                payload.put("headers", headersJson)
                payload.put("body", bodyJson)

                if (gzipHeaderKeys.isNotEmpty()) {
                    val headers = request.headers()
                    for (name in headers.names()) {
                        if (name.isNullOrEmpty()) continue
                        val lowerName = name.lowercase(Locale.ROOT)
                        if (gzipHeaderKeys.contains(lowerName)) {
                            headersJson.put(name, headers[name].orEmpty())
                            // Removed from the builder only, so this header travels solely inside
                            // the compressed payload.
                            builder.removeHeader(name)
                        }
                    }
                }

                val gzipData = XdcsPostManager.gzipCompress(payload.toString())
                // When compression returns null, the selected headers are still removed but the
                // original body is kept.
                if (gzipData != null) {
                    builder.post(
                        RequestBody.create(
                            MediaType.parse("application/json"),
                            gzipData
                        )
                    )
                        .addHeader("Content-Encoding", "gzip")
                        .addHeader("Transfer-Encoding", "chunked")
                }

                builder.build()
            } catch (e: Exception) {
                request
            }
        }

        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()

            // 判断是否禁用默认压缩（debug: open_compress_request_header=false 时禁用默认压缩）
            val isDebug = SchemeConfig.debugMode
            // Outside debug mode the store is not read and disableDefaultCompress is false.
            val disableDefaultCompress = if (isDebug) {
                TingDataStore.getInstance(BaseApplication.getMyApplicationContext())
                    .getBooleanWithDefault("open_compress_request_header", true) == false
            } else {
                false
            }

            // 1. 目标 URL 压缩包
            if (XdcsPostManager.isJsonPostUrl(request.url().toString())) {
                // This path does not depend on the debug flag.
                return chain.proceed(compressRequest(request))
            }

            // 2. 非目标 URL：按开关精简
            if (!disableDefaultCompress && BodyGzipSimplifier.getSimplifier().matchesUrl(request.url().toString())) {
                // Only the first matching simplifier runs; a URL matching both never reaches
                // RemoveHeaderSimplifier.
                return chain.proceed(
                    BodyGzipSimplifier.getSimplifier().rewrite(request)
                )
            }
            if (!disableDefaultCompress && RemoveHeaderSimplifier.getSimplifier().matchesUrl(request.url().toString())) {
                return chain.proceed(
                    RemoveHeaderSimplifier.getSimplifier().rewrite(request)
                )
            }

            return chain.proceed(request)
        }
    }

    /**
     * Each call passes the same lazily created instance to AppConfig2.getInstance().
     */
    fun registerInterceptor() {
        AppConfig2.getInstance().addInterceptor(interceptor)
    }
}
