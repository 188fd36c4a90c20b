/*
 * Routes app log events to one or more LTS SDK clients, one per LtsInstanceType that
 * LtsMultiInstanceConfig marks active, and buffers events raised before those clients exist.
 * initialize builds each client from shared region, project, group, key and upload settings plus a
 * per-type stream id. It sets isInitialized only if at least one client was built, then sends a
 * startup event and replays the buffer. Every public report overload either appends to pendingLogs
 * (capped at 100 entries) while uninitialized, or merges common parameters into label maps and
 * hands them to the matching client's report or reportImmediately. destroy drops clients, context
 * and buffer so initialize can run again.
 */
package com.obratec.ting.android.lts

import android.app.Application
import android.content.Context
import android.util.Log
import com.cloud.lts.LTSSDK
import com.cloud.lts.UserConfig

/**
 * LTS 多实例管理器
 * 
 * 负责管理多个LTS SDK实例的初始化、配置和日志上报
 * 支持Debug和Release环境的自动配置
 */
object LtsManager {
    private const val TAG = "LtsManager"
    
    // 实例管理
    private val ltsSdkInstances = mutableMapOf<LtsInstanceType, LTSSDK>()
    /**
     * Types requested by config at the last initialize, whether or not their client was built;
     * getStatusInfo compares it with ltsSdkInstances to show which ones failed.
     */
    private var activeInstanceTypes = listOf<LtsInstanceType>()
    
    /**
     * Volatile so report calls on other threads see the change made inside initialize and pick
     * between queueing and sending. It stays false if config validation fails or no client could
     * be built.
     */
    @Volatile
    private var isInitialized = false
    /**
     * Application context kept from initialize; mergeWithCommonParams needs it to fetch common
     * parameters and returns the bare user labels while it is null.
     */
    private var appContext: Context? = null
    
    // 待发送日志队列
    private data class PendingLog(
        val instanceType: LtsInstanceType?,
        val content: String? = null,
        val mapContent: Map<String, String>? = null,
        val labels: Map<String, String>? = null,
        val immediately: Boolean = false
    )
    /**
     * Buffer of calls made while uninitialized, guarded by its own monitor rather than the object
     * lock. Each entry keeps what the overload received: text or map content, optional extra
     * labels, and whether it was an immediate send. List and array overloads add one entry per
     * element. Every enqueue path checks size < 100 per element, so with 60 entries queued a
     * 150-item batch adds 40 and drops the other 110.
     */
    private val pendingLogs = mutableListOf<PendingLog>()
    /**
     * 检查指定实例类型是否可用
     */
    private fun checkInstanceAvailable(instanceType: LtsInstanceType? = null): Boolean {
        if (!isInitialized) {
            return false
        }
        /**
         * A null type means the default: TEST_ENV when LtsMultiInstanceConfig.isDebug() is set,
         * otherwise BUSINESS_TRACK.
         */
        val targetType = instanceType ?: getDefaultInstanceType()
        /**
         * False when the type is active in config but its client failed to build, or when it is
         * not active at all; callers then drop the log without queueing it.
         */
        return ltsSdkInstances[targetType] != null
    }
    
    /**
     * 获取默认实例类型
     */
    private fun getDefaultInstanceType(): LtsInstanceType {
        // Decides where every overload without an explicit type goes. It is evaluated on each call
        // rather than cached, so it follows whatever isDebug returns at that moment.
        return if (LtsMultiInstanceConfig.isDebug()) {
            LtsInstanceType.TEST_ENV
        } else {
            LtsInstanceType.BUSINESS_TRACK
        }
    }
    
    /**
     * 获取LTS SDK实例
     */
    private fun getSdkInstance(instanceType: LtsInstanceType? = null): LTSSDK? {
        val targetType = instanceType ?: getDefaultInstanceType()
        // Returns null only when no client was built for the resolved type; the report paths call
        // this after checkInstanceAvailable has already confirmed an entry.
        return ltsSdkInstances[targetType]
    }
    
    /**
     * 合并公共参数和用户自定义参数
     */
    private fun mergeWithCommonParams(userLabels: HashMap<String, String>, content: String? = null): HashMap<String, String> {
        // Precedence from lowest to highest: common parameters, then the isWeb override, then
        // userLabels; callers write content or map keys afterwards. Example: if the common params
        // hold isWeb=0 and content is "page isWeb=1", isWeb becomes 1, but userLabels {isWeb=0}
        // set it back to 0.
        val context = appContext
        return if (context != null) {
            try {
                val commonParams = CommonParametersProvider.getCoreCommonParams(context)
                val merged = HashMap<String, String>(commonParams)
                // 如果日志内容包含 isWeb=1，覆盖 isWeb 参数
                if (content != null && content.contains("isWeb=1")) {
                    merged["isWeb"] = "1"
                }
                merged.putAll(userLabels) // 用户参数优先级更高
                merged
            } catch (e: Exception) {
                // Any exception from getCoreCommonParams falls back to the user labels alone, so
                // the log is still sent, just without common fields.
                userLabels
            }
        } else {
            // With no context (before initialize or after destroy) the same map object is returned
            // untouched; every caller passes a fresh HashMap, so later writes to it affect only
            // that call.
            userLabels
        }
    }
    
    /**
     * 释放所有LTS SDK实例
     */
    @Synchronized
    fun destroy() {
        // Resets every field that initialize sets, so a later initialize rebuilds from config. It
        // holds the object lock like initialize, so the two cannot interleave.
        try {
            ltsSdkInstances.clear()
            activeInstanceTypes = listOf()
            // Once this is false, report calls queue again instead of sending, starting from the
            // emptied buffer below.
            isInitialized = false
            appContext = null
            // 清空待发送队列
            synchronized(pendingLogs) {
                // Taken under the buffer's own lock because the enqueue paths use that lock, not
                // the object lock.
                pendingLogs.clear()
            }
        } catch (e: Exception) {
            // 忽略释放异常
        }
    }
    
    /**
     * 获取当前活跃的实例类型列表
     */
    fun getActiveInstanceTypes(): List<LtsInstanceType> = activeInstanceTypes.toList()
    
    /**
     * 获取所有已初始化的实例类型
     */
    fun getAvailableInstanceTypes(): List<LtsInstanceType> = ltsSdkInstances.keys.toList()
    
    /**
     * 获取详细的状态信息
     */
    fun getStatusInfo(): String {
        // Without a context the package name is empty and is passed as such to the config checks
        // below.
        val packageName = appContext?.packageName ?: ""
        return buildString {
            appendLine("=== LTS 多实例 SDK 状态信息 ===")
            appendLine("初始化状态: ${if (isInitialized) "✓ 已初始化" else "✗ 未初始化"}")
            appendLine("当前环境: ${if (LtsMultiInstanceConfig.isDebug()) "Debug（测试）" else "Release（正式）"}")
            // The same validity check initialize uses to decide whether to build any client at
            // all.
            appendLine("配置状态: ${if (LtsMultiInstanceConfig.isAllActiveConfigValid(packageName)) "✓ 配置完整" else "✗ 配置不完整"}")
            appendLine("活跃实例数量: ${activeInstanceTypes.size}")
            appendLine("可用实例数量: ${ltsSdkInstances.size}")
            appendLine()
            
            if (activeInstanceTypes.isNotEmpty()) {
                appendLine("=== 活跃实例详情 ===")
                activeInstanceTypes.forEach { instanceType ->
                    val isAvailable = ltsSdkInstances.containsKey(instanceType)
                    // An active type shows as unavailable when its client failed to build or
                    // initialize has not completed.
                    appendLine("${instanceType.description} (${instanceType.instanceName}): ${if (isAvailable) "✓ 可用" else "✗ 不可用"}")
                    // The stream id is printed only when this type's own config passes validation.
                    if (LtsMultiInstanceConfig.isConfigValid(instanceType, packageName)) {
                        appendLine("  - 日志流ID: ${LtsMultiInstanceConfig.getStreamId(instanceType)}")
                    }
                }
                appendLine()
            }
            
            // Shared settings are printed only when every active type's config is valid, matching
            // the gate in initialize.
            if (LtsMultiInstanceConfig.isAllActiveConfigValid(packageName)) {
                appendLine("=== 通用配置信息 ===")
                appendLine("区域: ${LtsMultiInstanceConfig.getRegion()}")
                appendLine("项目ID: ${LtsMultiInstanceConfig.getProjectId()}")
                appendLine("日志组ID: ${LtsMultiInstanceConfig.getGroupId()}")
                appendLine("缓存阈值: ${LtsMultiInstanceConfig.getCacheThreshold()}条")
                appendLine("上报间隔: ${LtsMultiInstanceConfig.getTimeInterval()}秒")
                appendLine("后台上报: ${LtsMultiInstanceConfig.isReportBackground()}")
                appendLine("启动上报: ${LtsMultiInstanceConfig.isReportLaunch()}")
            }
        }
    }
    
    /**
     * 初始化所有配置了的LTS SDK实例
     * @param context 应用上下文
     * @param enableDebug 是否启用调试模式
     */
    @Synchronized
    fun initialize(context: Context, enableDebug: Boolean = false) {
        // Repeat calls after a success are ignored. After failed validation or zero built clients
        // isInitialized is still false, so calling again retries from scratch.
        if (isInitialized) return
        
        // Stored before validation, so getStatusInfo can describe the package even after a failed
        // start.
        appContext = context.applicationContext
        
        // 获取需要初始化的实例类型
        activeInstanceTypes = LtsMultiInstanceConfig.getActiveInstanceTypes()
        
        // 检查配置完整性
        val packageName = context.packageName
        try {
            // If the active config is incomplete, no client is built, isInitialized stays false,
            // and queued logs stay buffered until a later initialize or destroy.
            if (!LtsMultiInstanceConfig.isAllActiveConfigValid(packageName)) {
                return
            }
            
            // 统一设置日志级别
            if (enableDebug) {
                // The log level is set on LTSSDK itself, once, before any client is constructed.
                LTSSDK.setLogLevel(Log.DEBUG)
            } else {
                LTSSDK.setLogLevel(1000)
            }
            
            // The cast expects the application context to be an Application; a ClassCastException
            // lands in the outer catch and leaves isInitialized false.
            val application = context.applicationContext as Application
            // Collected per type and sent as the init_results label of the startup event.
            val initResults = mutableListOf<String>()
            
            // 为每个活跃实例独立初始化（异常隔离）
            activeInstanceTypes.forEach { instanceType ->
                try {
                    // Every type shares region, project, group, keys, threshold, interval and
                    // report flags; only the stream id differs, so each client writes to its own
                    // stream. The keys are looked up by package name.
                    val userConfig = UserConfig.Builder()
                        .setRegion(LtsMultiInstanceConfig.getRegion())
                        .setProjectId(LtsMultiInstanceConfig.getProjectId())
                        .setGroupId(LtsMultiInstanceConfig.getGroupId())
                        .setStreamId(LtsMultiInstanceConfig.getStreamId(instanceType))
                        .setAccessKey(LtsMultiInstanceConfig.getAccessKey(packageName))
                        .setSecretKey(LtsMultiInstanceConfig.getSecretKey(packageName))
                        .setCacheThreshold(LtsMultiInstanceConfig.getCacheThreshold())
                        .setTimeInterval(LtsMultiInstanceConfig.getTimeInterval())
                        .setIsReportBackground(LtsMultiInstanceConfig.isReportBackground())
                        .setIsReportLaunch(LtsMultiInstanceConfig.isReportLaunch())
                        .build()
                    
                    val sdkInstance = LTSSDK(application, userConfig)
                    // Stored only after the constructor returns, so a throwing type leaves no
                    // entry and the loop moves on to the next type.
                    ltsSdkInstances[instanceType] = sdkInstance
                    initResults.add("✓ ${instanceType.description}实例初始化成功")
                } catch (e: Exception) {
                    // The failure is recorded by description and message; nothing is rethrown, so
                    // one bad type cannot stop the others.
                    val errorMsg = "✗ ${instanceType.description}实例初始化失败: ${e.message}"
                    initResults.add(errorMsg)
                    // 不抛出异常（异常隔离）
                }
            }
            
            // Partial success counts: with three active types and one failing, two clients exist
            // and isInitialized becomes true.
            isInitialized = ltsSdkInstances.isNotEmpty()
            
            // 初始化成功后，发送成功事件并补发待发送日志（记录启动期间积压的事件）
            if (isInitialized) {
                // Sent after isInitialized is true, so it takes the live path instead of being
                // queued. It goes to the default type's client; if that type was not built,
                // checkInstanceAvailable drops this event while the flush below still runs.
                report("LTS多实例初始化成功", mapOf(
                    "event" to "lts_multi_instance_init_success",
                    "environment" to if (LtsMultiInstanceConfig.isDebug()) "debug" else "release",
                    "instance_count" to ltsSdkInstances.size.toString(),
                    "active_instances" to activeInstanceTypes.joinToString(",") { it.instanceName },
                    "init_results" to initResults.joinToString("; "),
                    "timestamp" to System.currentTimeMillis().toString()
                ))
                
                // 补发待发送日志队列
                flushPendingLogs()
            }
        } catch (e: Exception) {
            // Covers failures outside the per-type loop, such as the Application cast or config
            // lookups; the app keeps running with logging disabled.
            isInitialized = false
            // 初始化失败不会影响应用运行（异常隔离）
        }
    }
    
    /**
     * 补发待发送日志队列中的日志
     */
    private fun flushPendingLogs() {
        // Swaps the buffer out under its lock and sends outside it, so threads enqueueing at the
        // same time are not blocked by SDK calls.
        val logsToSend = synchronized(pendingLogs) {
            val list = pendingLogs.toList()
            pendingLogs.clear()
            list
        }
        
        // Runs only once isInitialized is true, so each replayed call sends instead of
        // re-queueing. Entries whose type has no client are dropped by the availability check.
        logsToSend.forEach { pending ->
            try {
                // Every enqueue path stores a type; the default is only a fallback for a null one.
                val instanceType = pending.instanceType ?: getDefaultInstanceType()
                // Branch order matters: text content is checked before mapContent, and the
                // with-labels form is checked first in each case. Batch calls were queued element
                // by element, so they replay as single-entry reports rather than one array.
                when {
                    pending.content != null && pending.labels != null -> {
                        if (pending.immediately) {
                            reportImmediately(instanceType, pending.content, pending.labels)
                        } else {
                            report(instanceType, pending.content, pending.labels)
                        }
                    }
                    pending.content != null -> {
                        if (pending.immediately) {
                            reportImmediately(instanceType, pending.content)
                        } else {
                            report(instanceType, pending.content)
                        }
                    }
                    pending.mapContent != null && pending.labels != null -> {
                        if (pending.immediately) {
                            reportImmediately(instanceType, pending.mapContent, pending.labels)
                        } else {
                            report(instanceType, pending.mapContent, pending.labels)
                        }
                    }
                    pending.mapContent != null -> {
                        if (pending.immediately) {
                            reportMapImmediately(instanceType, pending.mapContent)
                        } else {
                            reportMap(instanceType, pending.mapContent)
                        }
                    }
                }
            } catch (e: Exception) {
                // 忽略单个日志发送失败，不影响其他日志
            }
        }
    }
    
    /**
     * 检查是否已初始化
     */
    fun isInitialized() = isInitialized
    
    /**
     * 检查特定实例类型是否可用
     */
    fun isInstanceTypeAvailable(instanceType: LtsInstanceType): Boolean {
        // Unlike checkInstanceAvailable, this ignores isInitialized and looks only at whether a
        // client exists for the type.
        return ltsSdkInstances.containsKey(instanceType)
    }
    
    /**
     * 上报日志到默认实例
     */
    fun report(content: String) {
        // The default type is resolved at call time and a queued entry stores the resolved type,
        // so the flush sends it to that same type even if isDebug has changed since.
        report(getDefaultInstanceType(), content)
    }
    
    /**
     * 上报日志到默认实例（立即上报）
     */
    fun reportImmediately(content: String) {
        reportImmediately(getDefaultInstanceType(), content)
    }
    
    /**
     * 上报Map格式的日志到默认实例
     */
    fun reportMap(mapContent: Map<String, String>) {
        reportMap(getDefaultInstanceType(), mapContent)
    }
    
    /**
     * 批量上报Map格式的日志到默认实例
     */
    fun reportMapArray(contents: Array<Map<String, String>>) {
        reportMapArray(getDefaultInstanceType(), contents)
    }
    
    /**
     * 批量上报Map格式的日志到默认实例（立即上报）
     */
    fun reportMapArrayImmediately(contents: Array<Map<String, String>>) {
        reportMapArrayImmediately(getDefaultInstanceType(), contents)
    }
    
    /**
     * 上报Map格式的日志到默认实例（立即上报）
     */
    fun reportMapImmediately(mapContent: Map<String, String>) {
        reportMapImmediately(getDefaultInstanceType(), mapContent)
    }
    
    /**
     * 上报日志到指定实例
     */
    fun report(instanceType: LtsInstanceType, content: String) {
        // 若未初始化，加入待发送队列
        if (!isInitialized) {
            synchronized(pendingLogs) {
                // The limit is checked per entry. Once the buffer is full, new calls are dropped
                // without notice and older entries are kept.
                if (pendingLogs.size < 100) { // 防止队列无限增长
                    pendingLogs.add(PendingLog(instanceType, content = content))
                }
            }
            return
        }
        
        // Reached only after initialization; a log for a type without a client is discarded, not
        // queued.
        if (!checkInstanceAvailable(instanceType)) {
            return
        }
        
        try {
            // A fresh map per call: common params first, then the text is written under the
            // content key, overriding any common parameter of that name.
            val labels = mergeWithCommonParams(HashMap(), content)
            labels["content"] = content
            
            // Non-immediate path; the Immediately variants differ only in calling the client's
            // reportImmediately.
            getSdkInstance(instanceType)?.report(labels)
        } catch (e: Exception) {
            // 忽略单个实例上报失败
        }
    }
    
    /**
     * 上报日志到指定实例（立即上报）
     */
    fun reportImmediately(instanceType: LtsInstanceType, content: String) {
        if (!isInitialized) {
            synchronized(pendingLogs) {
                if (pendingLogs.size < 100) {
                    // Queued with immediately=true, so flushPendingLogs replays it through
                    // reportImmediately.
                    pendingLogs.add(PendingLog(instanceType, content = content, immediately = true))
                }
            }
            return
        }
        
        if (!checkInstanceAvailable(instanceType)) {
            return
        }
        
        try {
            val labels = mergeWithCommonParams(HashMap(), content)
            labels["content"] = content
            
            getSdkInstance(instanceType)?.reportImmediately(labels)
        } catch (e: Exception) {
            // 忽略单个实例上报失败
        }
    }
    
    /**
     * 上报Map格式的日志到指定实例
     */
    fun reportMap(instanceType: LtsInstanceType, mapContent: Map<String, String>) {
        if (!isInitialized) {
            synchronized(pendingLogs) {
                if (pendingLogs.size < 100) {
                    pendingLogs.add(PendingLog(instanceType, mapContent = mapContent))
                }
            }
            return
        }
        
        if (!checkInstanceAvailable(instanceType)) {
            return
        }
        
        try {
            // The map's content value, if any, is used only for the isWeb check. The whole map is
            // then copied over the common parameters, so its keys win.
            val content = mapContent["content"]
            val labels = mergeWithCommonParams(HashMap(), content)
            labels.putAll(mapContent)
            
            getSdkInstance(instanceType)?.report(labels)
        } catch (e: Exception) {
            // 忽略单个实例上报失败
        }
    }
    
    /**
     * 批量上报Map格式的日志到指定实例
     */
    fun reportMapArray(instanceType: LtsInstanceType, contents: Array<Map<String, String>>) {
        if (!isInitialized) {
            // Each element becomes its own pending entry and is checked against the cap on its
            // own, so a batch can be partly queued.
            contents.forEach { mapContent ->
                synchronized(pendingLogs) {
                    if (pendingLogs.size < 100) {
                        pendingLogs.add(PendingLog(instanceType, mapContent = mapContent))
                    }
                }
            }
            return
        }
        
        if (!checkInstanceAvailable(instanceType)) {
            return
        }
        
        // The empty check comes only on the live path; before initialization an empty array simply
        // queues nothing.
        if (contents.isEmpty()) {
            return
        }
        
        try {
            // Each element gets its own merged map, so common parameters are fetched once per
            // element.
            val labelsArray = contents.map { mapContent ->
                val content = mapContent["content"]
                val labels = mergeWithCommonParams(HashMap(), content)
                labels.putAll(mapContent)
                labels
            }.toTypedArray()
            
            getSdkInstance(instanceType)?.report(labelsArray)
        } catch (e: Exception) {
            // 忽略单个实例上报失败
        }
    }
    
    /**
     * 批量上报Map格式的日志到指定实例（立即上报）
     */
    fun reportMapArrayImmediately(instanceType: LtsInstanceType, contents: Array<Map<String, String>>) {
        if (!isInitialized) {
            // Queued with immediately=true, so the flush replays each element separately through
            // reportMapImmediately.
            contents.forEach { mapContent ->
                synchronized(pendingLogs) {
                    if (pendingLogs.size < 100) {
                        pendingLogs.add(PendingLog(instanceType, mapContent = mapContent, immediately = true))
                    }
                }
            }
            return
        }
        
        if (!checkInstanceAvailable(instanceType)) {
            return
        }
        
        if (contents.isEmpty()) {
            return
        }
        
        try {
            val labelsArray = contents.map { mapContent ->
                val content = mapContent["content"]
                val labels = mergeWithCommonParams(HashMap(), content)
                labels.putAll(mapContent)
                labels
            }.toTypedArray()
            
            // All merged maps go to the client in a single reportImmediately call.
            getSdkInstance(instanceType)?.reportImmediately(labelsArray)
        } catch (e: Exception) {
            // 忽略单个实例上报失败
        }
    }
    
    /**
     * 上报Map格式的日志到指定实例（立即上报）
     */
    fun reportMapImmediately(instanceType: LtsInstanceType, mapContent: Map<String, String>) {
        if (!isInitialized) {
            synchronized(pendingLogs) {
                if (pendingLogs.size < 100) {
                    pendingLogs.add(PendingLog(instanceType, mapContent = mapContent, immediately = true))
                }
            }
            return
        }
        
        if (!checkInstanceAvailable(instanceType)) {
            return
        }
        
        try {
            // The content value is read only for the isWeb override; a map without that key gets
            // no override.
            val content = mapContent["content"]
            val labels = mergeWithCommonParams(HashMap(), content)
            labels.putAll(mapContent)
            getSdkInstance(instanceType)?.reportImmediately(labels)
        } catch (e: Exception) {
            // 忽略单个实例上报失败
        }
    }
    
    /**
     * 上报日志到默认实例（带自定义字段）
     */
    fun report(content: String, labels: Map<String, String>) {
        report(getDefaultInstanceType(), content, labels)
    }
    
    /**
     * 上报日志到默认实例（立即上报，带自定义字段）
     */
    fun reportImmediately(content: String, labels: Map<String, String>) {
        reportImmediately(getDefaultInstanceType(), content, labels)
    }
    
    /**
     * 上报日志到指定实例（带自定义字段）
     */
    fun report(instanceType: LtsInstanceType, content: String, labels: Map<String, String>) {
        if (!isInitialized) {
            synchronized(pendingLogs) {
                if (pendingLogs.size < 100) {
                    // Stores the caller's labels map itself; it is copied into a HashMap only when
                    // the entry is finally sent.
                    pendingLogs.add(PendingLog(instanceType, content = content, labels = labels))
                }
            }
            return
        }
        
        if (!checkInstanceAvailable(instanceType)) {
            return
        }
        
        try {
            // HashMap(labels) copies the caller's map, so the merge and the content key leave it
            // unchanged. Example: labels {content=a} with content b sends content=b, because
            // content is written last.
            val mergedLabels = mergeWithCommonParams(HashMap(labels), content)
            mergedLabels["content"] = content
            
            getSdkInstance(instanceType)?.report(mergedLabels)
        } catch (e: Exception) {
            // 忽略单个实例上报失败
        }
    }
    
    /**
     * 上报日志到指定实例（立即上报，带自定义字段）
     */
    fun reportImmediately(instanceType: LtsInstanceType, content: String, labels: Map<String, String>) {
        if (!isInitialized) {
            synchronized(pendingLogs) {
                if (pendingLogs.size < 100) {
                    pendingLogs.add(PendingLog(instanceType, content = content, labels = labels, immediately = true))
                }
            }
            return
        }
        
        if (!checkInstanceAvailable(instanceType)) {
            return
        }
        
        try {
            // Same merge as the non-immediate overload; only the final client call differs.
            val mergedLabels = mergeWithCommonParams(HashMap(labels), content)
            mergedLabels["content"] = content
            
            getSdkInstance(instanceType)?.reportImmediately(mergedLabels)
        } catch (e: Exception) {
            // 忽略单个实例上报失败
        }
    }
    
    /**
     * 上报Map格式的日志到默认实例（带自定义字段）
     */
    fun report(mapContent: Map<String, String>, labels: Map<String, String>) {
        report(getDefaultInstanceType(), mapContent, labels)
    }
    
    /**
     * 上报Map格式的日志到默认实例（立即上报，带自定义字段）
     */
    fun reportImmediately(mapContent: Map<String, String>, labels: Map<String, String>) {
        reportImmediately(getDefaultInstanceType(), mapContent, labels)
    }
    
    /**
     * 上报Map格式的日志到指定实例（带自定义字段）
     */
    fun report(instanceType: LtsInstanceType, mapContent: Map<String, String>, labels: Map<String, String>) {
        if (!isInitialized) {
            synchronized(pendingLogs) {
                if (pendingLogs.size < 100) {
                    // With content null and both fields set, flushPendingLogs picks its
                    // mapContent-with-labels branch for this entry.
                    pendingLogs.add(PendingLog(instanceType, mapContent = mapContent, labels = labels))
                }
            }
            return
        }
        
        if (!checkInstanceAvailable(instanceType)) {
            return
        }
        
        try {
            val content = mapContent["content"]
            // Precedence: common params, then labels, then mapContent. Example: labels {page=home}
            // with mapContent {page=cart} sends page=cart.
            val mergedLabels = mergeWithCommonParams(HashMap(labels), content)
            mergedLabels.putAll(mapContent)
            
            getSdkInstance(instanceType)?.report(mergedLabels)
        } catch (e: Exception) {
            // 忽略单个实例上报失败
        }
    }
    
    /**
     * 上报Map格式的日志到指定实例（立即上报，带自定义字段）
     */
    fun reportImmediately(instanceType: LtsInstanceType, mapContent: Map<String, String>, labels: Map<String, String>) {
        if (!isInitialized) {
            synchronized(pendingLogs) {
                if (pendingLogs.size < 100) {
                    pendingLogs.add(PendingLog(instanceType, mapContent = mapContent, labels = labels, immediately = true))
                }
            }
            return
        }
        
        if (!checkInstanceAvailable(instanceType)) {
            return
        }
        
        try {
            val content = mapContent["content"]
            val mergedLabels = mergeWithCommonParams(HashMap(labels), content)
            mergedLabels.putAll(mapContent)
            
            getSdkInstance(instanceType)?.reportImmediately(mergedLabels)
        } catch (e: Exception) {
            // 忽略单个实例上报失败
        }
    }
    
    /**
     * 批量上报日志到默认实例
     */
    fun report(contents: List<String>) {
        report(getDefaultInstanceType(), contents)
    }
    
    /**
     * 批量上报日志到默认实例（立即上报）
     */
    fun reportImmediately(contents: List<String>) {
        reportImmediately(getDefaultInstanceType(), contents)
    }
    
    /**
     * 批量上报日志到指定实例
     */
    fun report(instanceType: LtsInstanceType, contents: List<String>) {
        if (!isInitialized) {
            contents.forEach { content ->
                synchronized(pendingLogs) {
                    if (pendingLogs.size < 100) {
                        // One entry per string, so after initialization these replay as separate
                        // single reports rather than one array.
                        pendingLogs.add(PendingLog(instanceType, content = content))
                    }
                }
            }
            return
        }
        
        if (!checkInstanceAvailable(instanceType)) {
            return
        }
        
        if (contents.isEmpty()) {
            return
        }
        
        try {
            // Each string becomes its own map with common params and a content key; the whole list
            // then goes to the client as one array.
            val labelsArray = contents.map { content ->
                val labels = mergeWithCommonParams(HashMap(), content)
                labels["content"] = content
                labels
            }.toTypedArray()
            
            getSdkInstance(instanceType)?.report(labelsArray)
        } catch (e: Exception) {
            // 忽略单个实例上报失败
        }
    }
    
    /**
     * 批量上报日志到指定实例（立即上报）
     */
    fun reportImmediately(instanceType: LtsInstanceType, contents: List<String>) {
        if (!isInitialized) {
            contents.forEach { content ->
                synchronized(pendingLogs) {
                    if (pendingLogs.size < 100) {
                        pendingLogs.add(PendingLog(instanceType, content = content, immediately = true))
                    }
                }
            }
            return
        }
        
        if (!checkInstanceAvailable(instanceType)) {
            return
        }
        
        if (contents.isEmpty()) {
            return
        }
        
        try {
            val labelsArray = contents.map { content ->
                val labels = mergeWithCommonParams(HashMap(), content)
                labels["content"] = content
                labels
            }.toTypedArray()
            
            getSdkInstance(instanceType)?.reportImmediately(labelsArray)
        } catch (e: Exception) {
            // 忽略单个实例上报失败
        }
    }
    
    /**
     * 批量上报日志到默认实例（带自定义字段）
     */
    fun report(contents: List<String>, labels: Map<String, String>) {
        report(getDefaultInstanceType(), contents, labels)
    }
    
    /**
     * 批量上报日志到默认实例（立即上报，带自定义字段）
     */
    fun reportImmediately(contents: List<String>, labels: Map<String, String>) {
        reportImmediately(getDefaultInstanceType(), contents, labels)
    }
    
    /**
     * 批量上报日志到指定实例（带自定义字段）
     */
    fun report(instanceType: LtsInstanceType, contents: List<String>, labels: Map<String, String>) {
        if (!isInitialized) {
            contents.forEach { content ->
                synchronized(pendingLogs) {
                    if (pendingLogs.size < 100) {
                        // Every queued element shares the same labels map reference.
                        pendingLogs.add(PendingLog(instanceType, content = content, labels = labels))
                    }
                }
            }
            return
        }
        
        if (!checkInstanceAvailable(instanceType)) {
            return
        }
        
        if (contents.isEmpty()) {
            return
        }
        
        try {
            val labelsArray = contents.map { content ->
                val mergedLabels = mergeWithCommonParams(HashMap(labels), content)
                mergedLabels["content"] = content
                mergedLabels
            }.toTypedArray()
            
            getSdkInstance(instanceType)?.report(labelsArray)
        } catch (e: Exception) {
            // 忽略单个实例上报失败
        }
    }
    
    /**
     * 批量上报日志到指定实例（立即上报，带自定义字段）
     */
    fun reportImmediately(instanceType: LtsInstanceType, contents: List<String>, labels: Map<String, String>) {
        if (!isInitialized) {
            contents.forEach { content ->
                synchronized(pendingLogs) {
                    if (pendingLogs.size < 100) {
                        pendingLogs.add(PendingLog(instanceType, content = content, labels = labels, immediately = true))
                    }
                }
            }
            return
        }
        
        if (!checkInstanceAvailable(instanceType)) {
            return
        }
        
        if (contents.isEmpty()) {
            return
        }
        
        try {
            val labelsArray = contents.map { content ->
                val mergedLabels = mergeWithCommonParams(HashMap(labels), content)
                mergedLabels["content"] = content
                mergedLabels
            }.toTypedArray()
            
            getSdkInstance(instanceType)?.reportImmediately(labelsArray)
        } catch (e: Exception) {
            // 忽略单个实例上报失败
        }
    }
    
    /**
     * 批量上报Map格式的日志到默认实例（带自定义字段）
     */
    fun report(contents: Array<Map<String, String>>, labels: Map<String, String>) {
        report(getDefaultInstanceType(), contents, labels)
    }
    
    /**
     * 批量上报Map格式的日志到默认实例（立即上报，带自定义字段）
     */
    fun reportImmediately(contents: Array<Map<String, String>>, labels: Map<String, String>) {
        reportImmediately(getDefaultInstanceType(), contents, labels)
    }
    
    /**
     * 批量上报Map格式的日志到指定实例（带自定义字段）
     */
    fun report(instanceType: LtsInstanceType, contents: Array<Map<String, String>>, labels: Map<String, String>) {
        if (!isInitialized) {
            contents.forEach { mapContent ->
                synchronized(pendingLogs) {
                    if (pendingLogs.size < 100) {
                        // Each entry carries the element map plus the shared labels and replays
                        // through report with both.
                        pendingLogs.add(PendingLog(instanceType, mapContent = mapContent, labels = labels))
                    }
                }
            }
            return
        }
        
        if (!checkInstanceAvailable(instanceType)) {
            return
        }
        
        if (contents.isEmpty()) {
            return
        }
        
        try {
            val labelsArray = contents.map { mapContent ->
                val content = mapContent["content"]
                // Per element: common params, then shared labels, then that element's map, which
                // wins on any key it shares with the labels.
                val mergedLabels = mergeWithCommonParams(HashMap(labels), content)
                mergedLabels.putAll(mapContent)
                mergedLabels
            }.toTypedArray()
            
            getSdkInstance(instanceType)?.report(labelsArray)
        } catch (e: Exception) {
            // 忽略单个实例上报失败
        }
    }
    
    /**
     * 批量上报Map格式的日志到指定实例（立即上报，带自定义字段）
     */
    fun reportImmediately(instanceType: LtsInstanceType, contents: Array<Map<String, String>>, labels: Map<String, String>) {
        if (!isInitialized) {
            contents.forEach { mapContent ->
                synchronized(pendingLogs) {
                    if (pendingLogs.size < 100) {
                        // Queued with immediately=true, so each element replays through
                        // reportImmediately with map and labels.
                        pendingLogs.add(PendingLog(instanceType, mapContent = mapContent, labels = labels, immediately = true))
                    }
                }
            }
            return
        }
        
        if (!checkInstanceAvailable(instanceType)) {
            return
        }
        
        if (contents.isEmpty()) {
            return
        }
        
        try {
            val labelsArray = contents.map { mapContent ->
                val content = mapContent["content"]
                // Same merge order as the non-immediate batch: common params, labels, then the
                // element's own map.
                val mergedLabels = mergeWithCommonParams(HashMap(labels), content)
                mergedLabels.putAll(mapContent)
                mergedLabels
            }.toTypedArray()
            
            // The whole merged array goes to the client in one reportImmediately call.
            getSdkInstance(instanceType)?.reportImmediately(labelsArray)
        } catch (e: Exception) {
            // 忽略单个实例上报失败
        }
    }
}
