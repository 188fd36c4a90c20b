/*
 * Removes request headers according to a remote JSON configuration that maps URL path regular
 * expressions to comma-separated header names. loadCachedKeys parses that configuration once. It
 * stores each pattern in the base class's cached key list and the pattern's lowercased header
 * names in rulesByPattern. matchesUrl decides whether a request qualifies by fully matching its
 * URL path against those patterns. rewrite looks up the rule list of the first matching pattern
 * and strips the listed headers. rulesByPattern is filled only by loadCachedKeys, so rewrite finds
 * no rules until matchesUrl or loadCachedKeys has run.
 */
package app.request.simplify

import android.util.ArrayMap
import app.abtest.ConfigCenterImpl
import com.alibaba.fastjson.JSONObject
import json.FastJsonUtil
import okhttp3.Request
import java.net.URL
import java.util.Locale
import java.util.regex.Pattern

open class RemoveHeaderSimplifier : SimplifierBase() {

    companion object Factory {

        // 获取单例实例的方法
        @JvmStatic
        fun getSimplifier(): RequestSimplifier {
            return InstanceHolder.getDelegate()
        }

        // 内部单例持有者
        private object InstanceHolder {
            private var delegate: RequestSimplifier = RemoveHeaderSimplifier()
            fun getDelegate(): RequestSimplifier {
                return delegate
            }
        }

    }

    private var config: JSONObject? = null
    /**
     * Pattern to lowercased header names; e.g. {"/api/.*": "X-Foo,X-Bar"} yields "/api/.*" ->
     * ["x-foo", "x-bar"].
     */
    private var rulesByPattern: ArrayMap<String, List<String>> = ArrayMap()

    private fun getRulesForUrl(url: String): List<String>? {
        try {
            val urlObj = URL(url)
            val path = urlObj.path
            val matchedPattern = findMatchingPattern(path) ?: return null
            return rulesByPattern[matchedPattern]
        } catch (e: Exception) {

        }
        return null
    }

    /**
     * 加载远程配置
     */
    private fun loadRemoteConfig():String{
        return ConfigCenterImpl.getInstance()
                .getStringOrDefault("android", getUrlConfigKey(), "")
    }

    /**
     * 查找与路径匹配的规则
     */
    private fun findMatchingPattern(path: String?): String? {
        if (path != null) {
            // Patterns are compiled on every call and tried in the map's iteration order; the
            // first full match wins, and a pattern that fails to compile is skipped.
            for (pattern in rulesByPattern.keys) {
                try {
                    val compiledPattern = Pattern.compile(pattern)
                    if (compiledPattern.matcher(path).matches()) {
                        return pattern
                    }
                } catch (e: Exception) {

                }
            }
        }
        return null
    }

    override fun rewrite(request: Request): Request {
        val builder = request.newBuilder()
        try {
            val url = request.url().toString()
            val allDataList = getRulesForUrl(url)
            if (allDataList != null
                && allDataList.isNotEmpty()
            ) {
                val headers = request.headers()
                for (name in headers.names()) {
                    if (!name.isNullOrEmpty()) {
                        // Rule lists were lowercased when loaded, so the name is lowercased before
                        // comparison; removeHeader then drops every value of that name.
                        val lowercaseName = name.lowercase(Locale.ROOT)
                        if (allDataList.contains(lowercaseName)) {
                            builder.removeHeader(name)
                        }
                    }
                }
            }
            return builder.build()
        } catch (e: Exception) {
            return request;
        }
    }

    override fun matchesUrl(url: String?): Boolean {
        if (url == null) return false
        // Unlike the base class, a URL qualifies only when its path fully matches a configured
        // pattern, not when it merely contains a key. An empty configuration leaves the keys
        // empty, so the remote config is read again on each call.
        if (getCachedKeys().isEmpty()) {
            loadCachedKeys()
        }
        if (getCachedKeys().isEmpty()) return false
        val path = try {
            URL(url).path
        } catch (e: Exception) {
            return false
        }
        for (pattern in getCachedKeys()) {
            try {
                if (Pattern.compile(pattern).matcher(path).matches()) {
                    return true
                }
            } catch (e: Exception) {

            }
        }
        return false
    }

    override fun getUrlConfigKey(): String {
        return "simplify_request_remove_header"
    }

    override fun getHeaderConfigKey(): String {
        return ""
    }

    /**
     * 加载需要简化处理的 URL
     */
    @Synchronized
    override fun loadCachedKeys() {
        // Returns early once any key exists, so parsing happens at most once after a successful
        // load; a parse error is swallowed and keeps whatever was added before it.
        if (getCachedKeys().isNotEmpty()) return
        val configStr = loadRemoteConfig()
        if(configStr.isEmpty()) return
        try {
            config = FastJsonUtil.parseObject(configStr)
            config?.let {jsonObject ->
                jsonObject.keys.forEach {
                    if (!getCachedKeys().contains(it)) {
                        getCachedKeys().add(it)
                    }
                    //加载具体数据
                    val headers = jsonObject.getString(it)?.lowercase(Locale.ROOT)
                    rulesByPattern[it] = splitConfig(headers)
                }
            }
        } catch (e: Exception) {

        }
    }
}
