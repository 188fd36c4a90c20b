/*
 * Shared base for request rewriters, driven by two remote configuration strings whose keys
 * subclasses supply. One string lists URL fragments that decide, through matchesUrl, whether a
 * request is handled. The other lists header names that copyFilteredHeaders moves out of the
 * request into a JSON object. Both lists are loaded lazily on first use by synchronized loaders
 * that return early once filled. readRequestBody and gzipBody give subclasses the body as text and
 * a compressed byte form of a string.
 */
package app.request.simplify

import app.abtest.ConfigCenterImpl
import com.obratec.ting.android.host.manager.request.CommonRequestM
import okhttp3.Request
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

abstract class SimplifierBase : RequestSimplifier {

    /**
     * 简化配置Key
     */
    abstract fun getUrlConfigKey(): String

    /**
     * 需要保留key的配置Key
     */
    abstract fun getHeaderConfigKey(): String

    /**
     * 需要简化的URL Path
     */
    private val cachedKeys = CopyOnWriteArrayList<String>()

    /**
     * 缓存需要拷贝的header的key
     */
    private val filterKeys: MutableList<String> = ArrayList()

    override fun matchesUrl(url: String?): Boolean {
        if (url == null) return false
        // An empty configuration leaves the list empty, so each call reads the configuration
        // again.
        if (cachedKeys.isEmpty()) {
            loadCachedKeys()
        }
        cachedKeys.forEach {
            if (it != null && url.contains(it)) return true
        }
        return false
    }

    /**
     * 拆分逗号分隔的配置
     */
    protected open fun splitConfig(config: String?): List<String> {
        val list: MutableList<String> = ArrayList()
        if (config == null || config.isEmpty()) {
            return list
        }
        // Segments are neither trimmed nor dropped when empty: "a,,b" gives ["a", "", "b"] and
        // "x-a, x-b" gives ["x-a", " x-b"].
        if (config.contains(",")) {
            try {
                val configArray: Array<String> =
                    config.split(",").toTypedArray()
                val list1 = listOf(*configArray)
                list.addAll(ArrayList(list1))
            } catch (e: Exception) {
                //ignore
            }
        } else {
            list.add(config)
        }
        return list
    }

    /**
     * 读取Request中的body数据
     */
    protected fun readRequestBody(request: Request): String? {
        val requestBody = request.body()
        val buffer = Buffer()
        // With no body nothing is written and the empty buffer decodes to "", which callers treat
        // as no body; a write failure returns null.
        try {
            requestBody?.writeTo(buffer)
        } catch (e: IOException) {
            return null
        }
        val mediaType = requestBody?.contentType()
        try {
            // Uses the charset parameter of the content type, falling back to UTF-8 when it is
            // absent or there is no content type.
            val charset = mediaType?.charset(Charset.forName("UTF-8"))
            return buffer.readString(
                charset ?: Charset
                    .forName("UTF-8")
            )
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * 获取 头部拷贝的名单
     */
    protected fun getFilterKeys(): List<String> {
        // An empty header configuration keeps the list empty and so causes a reload on every call.
        if (filterKeys.isEmpty()) {
            loadFilterKeys()
        }
        return filterKeys
    }

    /**
     * 获取需要简化的 Url
     */
    protected fun getCachedKeys(): CopyOnWriteArrayList<String> {
        return cachedKeys
    }

    /**
     * 加载Header的过滤配置
     */
    @Synchronized
    protected open fun loadFilterKeys() {
        if (filterKeys.isNotEmpty())
            return
        val key = ConfigCenterImpl.getInstance()
            .getStringOrDefault("android", getHeaderConfigKey(), "")
        // The whole string is lowercased before splitting, so entries compare directly with
        // lowercased header names.
        val lowProgramIds = splitConfig(key.lowercase(Locale.ROOT))
        lowProgramIds.forEach {
            if (!filterKeys.contains(it)) {
                filterKeys.add(it)
            }
        }
    }

    /**
     * 加载需要简化处理的 URL
     */
    @Synchronized
    protected open fun loadCachedKeys() {
        if (cachedKeys.isNotEmpty()) return
        val configArrayStr = splitConfig(
            ConfigCenterImpl.getInstance()
                .getStringOrDefault("android", getUrlConfigKey(), "")
        )
        configArrayStr.forEach {
            if (!cachedKeys.contains(it)) {
                cachedKeys.add(it)
            }
        }
    }

    /**
     * 对要保存下来的key进行处理
     * 然后删除
     */
    @Throws(JSONException::class)
    protected fun copyFilteredHeaders(
        filterKeys: List<String>,
        request: Request,
        jsonHeader: JSONObject,
        newBuilder: Request.Builder
    ) {
        // Each name appears once in names(); Headers.get yields its last value, stored under the
        // name's original casing before every value of that name is removed from the builder.
        if (filterKeys.isNotEmpty()) {
            val headers = request.headers()
            for (name in headers.names()) {
                if (!name.isNullOrEmpty()) {
                    val lowercaseName = name.lowercase(Locale.ROOT)
                    if (filterKeys.contains(lowercaseName)) {
                        val header = headers.get(name)?:""
                        jsonHeader.put(name, header)
                        // 在原来的 Builder 中删除该头部
                        newBuilder.removeHeader(name)
                    }
                }
            }
        }
    }

    /**
     * body进行gzip 压缩
     */
    protected fun gzipBody(bodyData: String): ByteArray? {
        val byteOutputStream = ByteArrayOutputStream()
        try {
            val bytes = bodyData.toByteArray(StandardCharsets.UTF_8)
            // Bytes are taken from byteOutputStream only after the wrapper is closed, so anything
            // it writes on close is included; an IOException returns null.
            val gzipOutputStream = CommonRequestM.GzipCompressStream(byteOutputStream)
            gzipOutputStream.write(bytes)
            gzipOutputStream.close()
            return byteOutputStream.toByteArray()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                byteOutputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return null
    }

}
