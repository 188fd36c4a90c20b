/*
 * Keeps one replaceable configuration provider and forwards every setting query to it, falling
 * back to fixed defaults when none has been set: empty strings for IDs, keys, region and URL, 200
 * for the cache threshold, 3 seconds for the interval, false for debug and true for both reporting
 * flags. The debug flag picks which instance types are active, and the validity checks and text
 * summaries are built only from these getters. Because of the empty-string fallbacks, every
 * validity check returns false until setConfigProvider has been called with a provider that
 * supplies the required values.
 */
package com.obratec.ting.android.lts

object LtsMultiInstanceConfig {
    /**
     * Volatile so a provider set on one thread is seen by getters on other threads; each getter
     * reads the field on its own, so a method that calls several getters can mix two providers if
     * one is swapped in meanwhile.
     */
    @Volatile
    private var configProvider: ILtsConfigProvider? = null

    // 设置配置提供者
    @JvmStatic
    fun setConfigProvider(provider: ILtsConfigProvider) {
        // Replaces any earlier provider; there is no way to reset it back to null.
        configProvider = provider
    }

    // 根据实例类型获取流ID
    fun getStreamId(instanceType: LtsInstanceType): String {
        return configProvider?.getStreamId(instanceType) ?: ""
    }

    // 根据packageName获取Access Key
    fun getAccessKey(packageName: String): String {
        return configProvider?.getAccessKey(packageName) ?: ""
    }

    // 根据packageName获取Secret Key
    fun getSecretKey(packageName: String): String {
        return configProvider?.getSecretKey(packageName) ?: ""
    }

    // 获取项目ID
    fun getProjectId(): String {
        return configProvider?.getProjectId() ?: ""
    }

    // 获取服务区域
    fun getRegion(): String {
        return configProvider?.getRegion() ?: ""
    }

    // 获取日志组ID
    fun getGroupId(): String {
        return configProvider?.getGroupId() ?: ""
    }

    // 获取自定义URL
    fun getCustomUrl(): String {
        return configProvider?.getCustomUrl() ?: ""
    }

    // 获取缓存阈值
    fun getCacheThreshold(): Long {
        // The 200 and 3 fallbacks are used only while no provider is set.
        return configProvider?.getCacheThreshold() ?: 200
    }

    // 获取上报间隔(秒)
    fun getTimeInterval(): Long {
        return configProvider?.getTimeInterval() ?: 3
    }

    // 是否为Debug环境
    fun isDebug(): Boolean {
        return configProvider?.isDebug() ?: false
    }

    // 是否允许后台上报
    fun isReportBackground(): Boolean {
        return configProvider?.isReportBackground() ?: true
    }

    // 是否允许启动上报
    fun isReportLaunch(): Boolean {
        return configProvider?.isReportLaunch() ?: true
    }

    // 根据Debug状态获取当前应该激活的实例类型
    fun getActiveInstanceTypes(): List<LtsInstanceType> {
        // The list is rebuilt on each call and is never empty: one type in debug, three otherwise.
        return if (isDebug()) {
            // Debug模式下：创建测试环境实例
            listOf(LtsInstanceType.TEST_ENV)
        } else {
            // Release模式下：创建生产环境实例
            listOf(
                LtsInstanceType.BUSINESS_TRACK,      // 业务追踪
                LtsInstanceType.TECH_LOG,            // 技术日志
                LtsInstanceType.PERFORMANCE_MONITOR  // 性能监控
            )
        }
    }

    // 检查指定实例的配置是否完整
    fun isConfigValid(instanceType: LtsInstanceType, packageName: String): Boolean {
        // Region and custom URL are not required; only these five values must be non-empty, so
        // with no provider set the first check already fails on the empty project ID.
        val streamId = getStreamId(instanceType)
        return getProjectId().isNotEmpty() &&
                getAccessKey(packageName).isNotEmpty() &&
                getSecretKey(packageName).isNotEmpty() &&
                getGroupId().isNotEmpty() &&
                streamId.isNotEmpty()
    }

    // 检查所有激活实例的配置是否完整
    fun isAllActiveConfigValid(packageName: String): Boolean {
        val activeTypes = getActiveInstanceTypes()
        // Since the active list always has at least one type, this returns false when any active
        // stream ID is missing, even if the shared keys are present.
        return activeTypes.all { isConfigValid(it, packageName) }
    }

    // 获取指定实例的配置信息
    fun getConfigInfo(instanceType: LtsInstanceType, packageName: String): String {
        val streamId = getStreamId(instanceType)
        val projectId = getProjectId()
        val groupId = getGroupId()
        // Keys and IDs are shown only as configured or not configured, never their values; region
        // and the numeric and boolean settings are printed as they are, and trimIndent strips the
        // common leading indent.
        return """
            LTS${instanceType.description}实例配置信息:
            - 实例类型: ${instanceType.instanceName} (${instanceType.description})
            - 项目ID: ${if (projectId.isEmpty()) "未配置" else "已配置"}
            - 访问密钥: ${if (getAccessKey(packageName).isEmpty()) "未配置" else "已配置"}  
            - 秘密密钥: ${if (getSecretKey(packageName).isEmpty()) "未配置" else "已配置"}
            - 服务区域: ${getRegion()}
            - 日志组ID: ${if (groupId.isEmpty()) "未配置" else "已配置"}
            - 日志流ID: ${if (streamId.isEmpty()) "未配置" else "已配置"}
            - 缓存阈值: ${getCacheThreshold()}条
            - 上报间隔: ${getTimeInterval()}秒
            - 后台上报: ${isReportBackground()}
            - 启动上报: ${isReportLaunch()}
            - 环境: ${if (isDebug()) "Debug" else "Release"}
        """.trimIndent()
    }

    /**
     * 获取所有激活实例的配置信息
     */
    fun getAllActiveConfigInfo(packageName: String): String {
        val activeTypes = getActiveInstanceTypes()
        val sb = StringBuilder()
        sb.appendLine("=== LTS多实例配置信息 ===")
        sb.appendLine("当前环境: ${if (isDebug()) "Debug（测试）" else "Release（正式）"}")
        sb.appendLine("活跃实例数量: ${activeTypes.size}")
        sb.appendLine()
        
        // Each instance block is followed by a blank line to separate the entries.
        activeTypes.forEach { type ->
            sb.appendLine(getConfigInfo(type, packageName))
            sb.appendLine()
        }
        
        return sb.toString()
    }
}
