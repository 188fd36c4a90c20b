package com.cloud.lts.util

import com.cloud.lts.UserConfig
import com.cloud.lts.dataConst.Const
import com.cloud.lts.util.log.CommonLog
import com.cloud.lts.util.log.ErrorLog
import java.util.regex.Pattern

/**
 * Util for policy
 */
object PolicyUtil {

    private const val TAG = "PolicyUtil"

    /**
     * Check if the contentJson is legal
     *
     * @param content
     */
    fun ensureContentJsonLegal(content: Any): String? {
        return ParamsUtil.contentJsonLegal(content)
    }

    /**
     * Check if the contents is legal
     *
     * @param contents
     */
    fun ensureContentsLegal(contents: Any): Array<*>? {
        return when {
            // A non-empty array is cast without checking its elements; a wrong element type
            // surfaces later and is caught in ParamsUtil.ensureContentsLegal.
            contents is Array<*> -> {
                if (contents.isNotEmpty()) {
                    ParamsUtil.ensureContentsLegal(contents as Array<HashMap<String, String>>)
                } else {
                    ErrorLog.invalidError("content $contents", TAG)
                    null
                }
            }
            contents is HashMap<*, *> -> {
                if (contents.isNotEmpty()) {
                    // A single map is wrapped into a one-element array so both shapes go through
                    // the same checks.
                    ParamsUtil.ensureContentsLegal(arrayOf(contents as HashMap<String, String>))
                } else {
                    ErrorLog.invalidError("content $contents", TAG)
                    null
                }
            }
            else -> {
                when {
                    contents is String -> {
                        when {
                            contents.isNotEmpty() -> {
                                // A plain string becomes a one-element array, truncated to 30720
                                // characters if longer.
                                listOf(ParamsUtil.ensureContentLengthLegal(contents)).toTypedArray()
                            }
                            else -> {
                                ErrorLog.invalidError("content $contents", TAG)
                                null
                            }
                        }
                    }
                    else -> {
                        // Any other type is rejected silently, with no error logged.
                        null
                    }
                }
            }
        }
    }

    /**
     * Check if the label is legal
     *
     * @param targetMap
     */
    fun <T> ensureLabelJsonLegal(targetMap: HashMap<String, T>): String? {
        return ParamsUtil.labelJsonLegal(targetMap)
    }

    /**
     * Check if the targetMap is legal
     *
     * @param targetMap
     */
    fun <T> ensureLabelLegal(targetMap: HashMap<String, T>?): HashMap<String, T>? {
        return ParamsUtil.ensureLabelLegal(targetMap)
    }

    /**
     * Check if the config is legal
     * @param userConfig
     * @return [Boolean]
     */
    fun isUserConfigLegal(userConfig: UserConfig?): Boolean {
        return ConfigUtil.isUserConfigLegal(userConfig)
    }

    /**
     * Util for params
     */
    object ParamsUtil {

        /**
         * Pattern object used to raw check key in labels in map
         * @return pattern
         */
        private val labelKeyPattern by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            Pattern.compile("^[a-zA-Z][a-zA-Z0-9_]*\$")
        }

        /**
         * Ensure the content length is legal, truncating it if too long
         *
         * @param content
         */
        fun ensureContentLengthLegal(content: String): String {
            // Content over 30720 characters is cut, not rejected; for example 40000 characters
            // keep the first 30720.
            return if (content.length > 30720) {
                CommonLog.debug(
                    TAG,
                    ErrorLog.ErrorDesc.LTS0003("content JSON String", 30720)
                )
                val strings = content.toCharArray()
                val result = strings.copyOfRange(0, 30720).concatToString()
                CommonLog.debug(TAG, "after split result : $result")
                result
            } else {
                content
            }
        }

        /**
         * Check if the contentsJson is legal
         *
         * @param content
         */
        fun contentJsonLegal(content: Any): String? {
            val s: String = if (content is String) {
                content
            } else {
                // Non-string content is serialized with the Expose-only builder, so objects
                // without exposed fields may serialize to "{}" rather than fail.
                JsonHelper.toJson(content)
            }
            return when {
                s.isNotEmpty() -> {
                    ensureContentLengthLegal(s)
                }
                else -> {
                    ErrorLog.invalidError("contents's content $content", TAG)
                    null
                }
            }
        }

        /**
         * Check if the contents is legal
         *
         * @param contents
         */
        fun <T> ensureContentsLegal(contents: Array<HashMap<String, T>>): Array<*>? {
            return try {
                val result = mutableListOf<HashMap<String, T>>()
                for (element in contents) {
                    val content = element
                    when {
                        // Empty maps are skipped with a logged error, but a single map over the
                        // entry limit rejects the whole batch.
                        content.isEmpty() -> {
                            ErrorLog.invalidError("contents's content $content", TAG)
                            continue
                        }
                        else -> {
                            if (legalContentLength(content)) {
                                result.add(content)
                                continue
                            } else {
                                return null
                            }
                        }
                    }
                }
                when {
                    result.isNotEmpty() -> {
                        // Null is returned when every map was empty, so callers never get an empty
                        // array.
                        result.toTypedArray<Any>()
                    }
                    else -> {
                        null
                    }
                }
            } catch (exception: Exception) {
                CommonLog.debug(TAG, "[ensureContentsLegal] fail: $exception")
                null
            }
        }

        /**
         * Check if the number of entries in content is legal
         * @param contentMap
         */
        private fun <T> legalContentLength(contentMap: HashMap<String, T>): Boolean {
            return when {
                // A map with more than 300 entries fails; exactly 300 passes.
                !isMapCountLegal(contentMap, 300) -> {
                    ErrorLog.lengthExceededError(
                        "content",
                        300,
                        TAG
                    )
                    false
                }
                else -> {
                    true
                }
            }
        }

        /**
         * Check if the label is legal
         *
         * @param targetMap
         */
        fun <T> ensureLabelLegal(targetMap: HashMap<String, T>?): HashMap<String, T>? {
            return when {
                // Null, empty and over-limit all end up as an empty map through the trailing
                // elvis, except the over-limit branch, whose early return gives null.
                targetMap.isNullOrEmpty() -> {
                    // targetMap is null or empty
                    null
                }
                isMapCountLegal(targetMap, 50) -> {
                    targetMap
                }
                else -> {
                    // targetMap size > 50
                    ErrorLog.lengthExceededError("labels", 50, TAG)
                    return null
                }
            } ?: hashMapOf()
        }

        /**
         * Check if the label is legal
         *
         * @param label
         */
        fun <T> labelJsonLegal(label: HashMap<String, T>): String? {
            label.forEach {
                // One bad key rejects the whole label map, and no JSON is built.
                if (!isTagsParamsLegal(it.key)) return null
            }
            val labelJson = JsonHelper.toJson(label)
            return when {
                // Unlike content, label JSON over 30720 characters is rejected, not truncated.
                labelJson.length <= 30720 -> {
                    labelJson
                }
                else -> {
                    ErrorLog.lengthExceededError("labels JSON String", 30720, TAG)
                    null
                }
            }
        }

        /**
         * Check if the key is legal
         *
         * @param key: String
         * @return [Boolean]
         */
        private fun isTagsParamsLegal(key: String): Boolean {
            return when {
                key.isEmpty() -> {
                    ErrorLog.invalidError("Label's key $key", TAG)
                    false
                }
                // Keys may be 1 to 64 characters and must start with a letter, then letters,
                // digits or underscores.
                key.length > 64 -> {
                    ErrorLog.lengthExceededError(
                        "Label's key $key",
                        64,
                        TAG
                    )
                    false
                }
                else -> {
                    synchronized(labelKeyPattern) {
                        isStringLegal(key, labelKeyPattern)
                    }
                }
            }
        }

        /**
         * Check if the map count is legal
         * @param map
         * @param limitNum the number of the map limits
         * @return [Boolean]
         */
        private fun <T> isMapCountLegal(map: HashMap<String, T>?, limitNum: Int): Boolean {
            return map != null && map.size <= limitNum
        }

        /**
         * Check if content match the pattern
         * @param data content
         * @param pattern pattern object
         * @return [Boolean]
         */
        private fun isStringLegal(data: String, pattern: Pattern): Boolean {
            val isMatch = pattern.matcher(data).matches()
            return when {
                isMatch -> {
                    true
                }
                else -> {
                    // error
                    ErrorLog.patternMatchError(data, TAG)
                    false
                }
            }
        }
    }

    /**
     * Object of config checking
     */
    object ConfigUtil {

        /**
         * Check if the params is legal
         * @param value property value
         * @param propertyName property name
         * @return [Boolean]
         */
        private fun isConfigPropertyLegal(
            value: String,
            propertyName: String
        ): Boolean {
            return when {
                value.isEmpty() -> {
                    // value is empty
                    ErrorLog.invalidError(propertyName)
                    false
                }
                // Values must be 1 to 128 characters.
                value.length > 128 -> {
                    // length of string is over 128
                    ErrorLog.lengthExceededError(
                        propertyName,
                        128
                    )
                    false
                }
                else -> true
            }
        }

        /**
         * Check if the region is legal
         *
         * @param region
         */
        private fun isRegionLegal(region: String): Boolean {
            return Const.regions.contains(region)
        }

        /**
         * Pattern object used to get and check url pattern object
         * @return regex
         */
        private val urlPattern: Pattern by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            Pattern.compile("^https?://(www.)?[-a-zA-Z0-9@:%._\\+~#=/]+\$")
        }

        /**
         * Check if the url is legal
         *
         * @param data
         * @param pattern
         */
        private fun isHttpUrl(data: String, pattern: Pattern): Boolean {
            val isMatch = synchronized(pattern) {
                pattern.matcher(data).matches()
            }
            return when {
                isMatch -> {
                    true
                }
                else -> {
                    // error
                    ErrorLog.patternMatchError("user config's url", TAG)
                    false
                }
            }
        }

        /**
         * Check if the cacheThreshold is legal
         *
         * @param threshold
         * @return [Boolean]
         */
        private fun isCacheThresholdLegal(threshold: Long): Boolean {
            return when {
                // The threshold must lie in 30..1000 inclusive.
                threshold > CACHE_THRESHOLD_MAX
                        || threshold < CACHE_THRESHOLD_MIN -> {
                    ErrorLog.valueRangeError(
                        "CacheThreshold",
                        CACHE_THRESHOLD_MIN,
                        CACHE_THRESHOLD_MAX
                    )
                    false
                }
                else -> true
            }
        }

        private const val CACHE_THRESHOLD_MAX = 1000L
        private const val CACHE_THRESHOLD_MIN = 30L
        private const val SCHEDULED_TIME_MAX = 1800L
        private const val SCHEDULED_TIME_MIN = 1L

        /**
         * Check if the scheduledTime is legal
         * @param threshold
         * @return [Boolean]
         */
        private fun isScheduledTimeLegal(threshold: Long): Boolean {
            return when {
                // The interval must lie in 1..1800 inclusive.
                threshold > SCHEDULED_TIME_MAX || threshold < SCHEDULED_TIME_MIN -> {
                    ErrorLog.valueRangeError("timeInterval", SCHEDULED_TIME_MIN, SCHEDULED_TIME_MAX)
                    false
                }
                else -> true
            }
        }

        /**
         * Ensure the url
         *
         * @param userConfig
         * @return [String] returns null if illegal
         */
        private fun ensureUrlLegal(userConfig: UserConfig): String? {
            return when {
                /**
                 * Use the default regional endpoint if url is an empty string
                 */
                userConfig.urlHost.isEmpty() -> {
                    CommonLog.debug(TAG, "userConfig's url is empty")
                    "https://lts-access.${userConfig.region}.myhuaweicloud.com"
                }
                isHttpUrl(
                    userConfig.urlHost,
                    urlPattern
                ) -> {
                    userConfig.urlHost
                }
                else -> {
                    // error
                    null
                }
            }
        }

        /**
         * Check if the userConfig is legal
         *
         * @param userConfig
         */
        fun isUserConfigLegal(userConfig: UserConfig?): Boolean {
            return when {
                /**
                 * Check if userConfig is null
                 */
                userConfig == null -> {
                    ErrorLog.nullError("userConfig", TAG)
                    // null
                    false
                }
                /**
                 * Check if userConfig type is not legal
                 */
                userConfig.javaClass != UserConfig::class.java
                        && userConfig.javaClass != com.cloud.UserConfig::class.java -> {
                    ErrorLog.invalidError("userConfig's type ${userConfig.javaClass}", TAG)
                    // illegal type
                    false
                }
                /**
                 * Check if region is legal
                 */
                !isRegionLegal(
                    userConfig.region
                ) -> {
                    // error
                    ErrorLog.regionError(TAG)
                    false
                }
                /**
                 * Check the url and the remaining properties
                 */
                else -> {
                    val ensureUrl: String? = ensureUrlLegal(userConfig)
                    CommonLog.debug(TAG, "UserConfig's ensureUrl is $ensureUrl")
                    if (ensureUrl.isNullOrEmpty()) {
                        // error
                        ErrorLog.invalidError("url", TAG)
                        false
                    } else {
                        // realUrlHost is written before the remaining checks run, so it is set
                        // even when a later property fails.
                        userConfig.realUrlHost = ensureUrl
                        // The checks run in order and stop at the first failure, so only the first
                        // bad property is logged.
                        isConfigPropertyLegal(
                            userConfig.region,
                            "region"
                        ) && isConfigPropertyLegal(
                            userConfig.projectId,
                            "projectId"
                        ) && isConfigPropertyLegal(
                            userConfig.logGroupId,
                            "logGroupId"
                        ) && isConfigPropertyLegal(
                            userConfig.logStreamId,
                            "logStreamId"
                        ) && isConfigPropertyLegal(
                            userConfig.accessKey,
                            "accessKey"
                        ) && isConfigPropertyLegal(
                            userConfig.accessKeySecret,
                            "accessKeySecret"
                        ) && isCacheThresholdLegal(
                            userConfig.cacheThreshold
                        ) && isScheduledTimeLegal(userConfig.timeInterval)
                    }
                }
            }
        }
    }
}
