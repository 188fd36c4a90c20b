/*
 * Rewrites a matching request so that its body text and a chosen set of its headers travel
 * together as one compressed JSON payload. rewrite reads the body through the base class and moves
 * the headers named by the header config key into a nested JSON object. attachGzippedBody then
 * serializes, compresses and posts the result. The Factory companion hands out one shared
 * instance, and any failure returns the untouched request.
 */
package app.request.simplify

import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * Root Description:
 * 具体体现为
 * Body数据gzip压缩
 * body体积缩小之后
 * 对其进行二级的封装管理
 */
class BodyGzipSimplifier : SimplifierBase() {

    companion object Factory {

        // 获取单例实例的方法
        @JvmStatic
        fun getSimplifier(): RequestSimplifier {
            return InstanceHolder.getDelegate()
        }

        // 内部单例持有者
        private object InstanceHolder {
            private var delegate: RequestSimplifier = BodyGzipSimplifier()
            fun getDelegate(): RequestSimplifier {
                return delegate
            }
        }
    }

    private fun attachGzippedBody(
        newBody: JSONObject, newBuilder: Request.Builder
    ) {
        val encodeBody = newBody.toString()
        val gzipBody = gzipBody(encodeBody)
        // When gzipBody returns null, no body or encoding header is attached, and the builder
        // keeps the request's original body.
        if (gzipBody != null) {
            val compressedRequest = RequestBody.create(
                MediaType.parse("application/x-www-form-urlencoded"), gzipBody
            )
            newBuilder.post(compressedRequest)
                .header("Content-Encoding", "gzip")
                .header("Transfer-Encoding", "chunked")
        }
    }

    override fun rewrite(request: Request): Request {
        val builder = request.newBuilder()
        val bodyStr = readRequestBody(request)
        //body为空
        if (bodyStr == null || bodyStr.isEmpty()) {
            return request
        }
        try {
            val itemJson = JSONObject()
            val newBody = JSONObject()
            val filterKeys = getFilterKeys()
            // newBody is placed in itemJson before it is filled; the nested object is held by
            // reference, so headers copied below still appear when itemJson is serialized.
            itemJson.put("headers", newBody) //头部数据信息
            itemJson.put("body", bodyStr) //body数据
            copyFilteredHeaders(filterKeys, request, newBody, builder)
            attachGzippedBody(itemJson, builder)
            return builder.build()
        } catch (e: Exception) {
            //ignore
        }
        return request
    }

    override fun getUrlConfigKey(): String {
        return "nyx_simplify_url_path"
    }

    override fun getHeaderConfigKey(): String {
        return "nyx_simplify_header_keys"
    }

}
