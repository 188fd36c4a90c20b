/*
 * Turns log calls into labeled records and hands them to LtsManager, either queued or sent at
 * once. The warning, error, debug and info helpers add a lowercase "level" label and then go
 * through technicalLog. technicalLog and performanceLog build base labels with enhanceLabels, add
 * their own keys, and pick the LTS instance from LtsMultiInstanceConfig.isDebug(). businessTrace
 * builds labels the same way but calls LtsManager without an instance type. The short overloads
 * pass null for the tag, module, metric or type arguments they leave out.
 */
package com.obratec.ting.android.lts

/**
 * 基于LTS SDK的日志记录器
 * 提供便捷的日志记录方法
 */
object LtsLogger {
    private const val TAG = "LtsLogger"
    /**
     * Starts each record's labels with log_level set to the record category (TECHNICAL,
     * PERFORMANCE or TRACE, not the severity) and the current thread's name. Custom labels are
     * merged last, so a caller key with the same name overrides either one.
     */
    private fun enhanceLabels(
        customLabels: Map<String, String>?,
        level: String
    ): Map<String, String> {
        val enhancedLabels = mutableMapOf<String, String>()
        enhancedLabels["log_level"] = level
        enhancedLabels["thread"] = Thread.currentThread().name

        // 合并自定义标签
        customLabels?.let { enhancedLabels.putAll(it) }

        return enhancedLabels
    }

    private fun logWithLevel(
        message: String,
        level: String,
        tag: String? = null,
        labels: Map<String, String>? = null,
        immediately: Boolean = false
    ) {
        // Copies the caller's labels so the caller's map is left unchanged; warning, for example,
        // adds level=warning.
        val enhancedLabels = (labels?.toMutableMap() ?: mutableMapOf()).apply {
            put("level", level.lowercase())
        }
        // With four positional arguments this resolves to the overload without module, so module
        // is null. Example: warning("disk low", "IO") ends with log_level=TECHNICAL,
        // thread=current thread name, level=warning and tag=IO, and is queued.
        technicalLog(message, tag, enhancedLabels, immediately)
    }

    fun warning(
        message: String,
        tag: String? = null,
        labels: Map<String, String>? = null,
        immediately: Boolean = false
    ) {
        logWithLevel(message, "WARNING", tag, labels, immediately)
    }

    /**
     * This is the only severity helper that defaults to immediate reporting, so errors skip the
     * queue unless the caller passes false.
     */
    fun error(
        message: String,
        tag: String? = null,
        labels: Map<String, String>? = null,
        immediately: Boolean = true  // 错误日志默认立即上报
    ) {
        logWithLevel(message, "ERROR", tag, labels, immediately)
    }

    fun debug(
        message: String,
        tag: String? = null,
        labels: Map<String, String>? = null,
        immediately: Boolean = false
    ) {
        logWithLevel(message, "DEBUG", tag, labels, immediately)
    }

    fun info(
        message: String,
        tag: String? = null,
        labels: Map<String, String>? = null,
        immediately: Boolean = false
    ) {
        logWithLevel(message, "INFO", tag, labels, immediately)
    }

    /**
     * 记录技术日志
     */
    fun technicalLog(
        message: String,
        tag: String? = null,
        module: String? = null,
        labels: Map<String, String>? = null,
        immediately: Boolean = false
    ) {
        // An empty message is dropped and nothing is reported.
        if (message.isEmpty()) return

        val enhancedLabels = enhanceLabels(labels, "TECHNICAL").toMutableMap()
        // tag and module are written after the custom labels, so they override caller keys with
        // the same name. A null or empty value adds nothing.
        if (tag?.isNotEmpty() == true) {
            enhancedLabels["tag"] = tag
        }
        if (module?.isNotEmpty() == true) {
            enhancedLabels["module"] = module
        }

        // In debug mode every technical log goes to the test instance instead of TECH_LOG.
        val instanceType =
            if (LtsMultiInstanceConfig.isDebug()) {
                LtsInstanceType.TEST_ENV
            } else {
                LtsInstanceType.TECH_LOG
            }

        // immediately chooses LtsManager.reportImmediately over the queued report path.
        if (immediately) {
            LtsManager.reportImmediately(
                instanceType,
                message,
                enhancedLabels
            )
        } else {
            LtsManager.report(instanceType, message, enhancedLabels)
        }
    }

    /**
     * 记录性能日志
     */
    fun performanceLog(
        message: String,
        metric: String? = null,
        labels: Map<String, String>? = null,
        immediately: Boolean = false
    ) {
        if (message.isEmpty()) return

        val enhancedLabels = enhanceLabels(labels, "PERFORMANCE").toMutableMap()
        if (metric?.isNotEmpty() == true) {
            enhancedLabels["metric"] = metric
        }

        // Routing works as in technicalLog, but outside debug mode the target is the performance
        // stream.
        val instanceType =
            if (LtsMultiInstanceConfig.isDebug()) {
                LtsInstanceType.TEST_ENV
            } else {
                LtsInstanceType.PERFORMANCE_MONITOR
            }

        if (immediately) {
            LtsManager.reportImmediately(
                instanceType,
                message,
                enhancedLabels
            )
        } else {
            LtsManager.report(instanceType, message, enhancedLabels)
        }
    }

    /**
     * 记录业务埋点
     */
    fun businessTrace(
        content: String,
        type: String? = null,
        subType: String? = null,
        labels: Map<String, String>? = null,
        immediately: Boolean = false
    ) {
        if (content.isEmpty()) return

        val enhancedLabels = enhanceLabels(labels, "TRACE").toMutableMap()
        if (type?.isNotEmpty() == true) {
            enhancedLabels["type"] = type
        }
        if (subType?.isNotEmpty() == true) {
            enhancedLabels["sub_type"] = subType
        }
        // No instance type is chosen here, so debug mode does not redirect traces; the LtsManager
        // overloads without an instance type are used.
        if (immediately) {
            LtsManager.reportImmediately(content, enhancedLabels)
        } else {
            LtsManager.report(content, enhancedLabels)
        }
    }

    /**
     * This overload passes a null module to the full technicalLog.
     */
    fun technicalLog(
        message: String,
        tag: String? = null,
        labels: Map<String, String>? = null,
        immediately: Boolean = false
    ) {
        technicalLog(message, tag, null, labels, immediately)
    }

    fun performanceLog(
        message: String,
        labels: Map<String, String>? = null,
        immediately: Boolean = false
    ) {
        performanceLog(message, null, labels, immediately)
    }

    fun businessTrace(
        content: String,
        labels: Map<String, String>? = null,
        immediately: Boolean = false
    ) {
        businessTrace(content, null, null, labels, immediately)
    }

    /**
     * 检查LTS SDK是否可用
     */
    fun isAvailable(): Boolean {
        // Availability here means only that LtsManager reports itself initialized.
        return LtsManager.isInitialized()
    }


    fun getStatusInfo(): String {
        return LtsManager.getStatusInfo()
    }
}
