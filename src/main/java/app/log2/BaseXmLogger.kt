/*
 * Provides a per-module logger base: each call formats a message with an optional "[submodule]"
 * prefix, echoes it to Logger or the XDCS reporter, and may hand it to LogManager as a file log
 * item. A file write passes two gates: a debug gate (isFileLogEnabled or the submodule's own
 * isEnabled), then writeToLogModule's check that LogManager is initialized and that the
 * config-center switches allow this device. The switches come from one JSON config that loadConfig
 * reads on first use and then caches. initLogFile registers the tag, directory and size limits
 * with LogManager, and each of those values is computed once.
 */
package app.log2

import app.abtest.ConfigCenterImpl
import app.config3.SchemeConfig
import app.log.LogManager
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.util.common.DeviceUtil
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.obratec.ting.android.xmutil.Logger
import logpool.LogDispatcher
import org.json.JSONObject

abstract class BaseXmLogger {
    abstract fun getModuleName(): String

    /**
     * Carries a per-call submodule name and debug gate, which logWithConfig uses in place of the
     * logger-wide isDebugOnly gate.
     */
    data class SubModuleConfig(
        val moduleName: String,
        val isOnlyDebug: Boolean
    ) {
        /**
         * True unless the submodule is debug-only and debug mode is off.
         */
        fun isEnabled(): Boolean = !isOnlyDebug || SchemeConfig.debugMode
    }

    /**
     * Holds the raw config JSON cached by loadConfig; the three fields below are parsed from it
     * when it is first read.
     */
    private var cachedConfigJson: String? = null
    private var logSwitchOn = false
    private var whiteDeviceSwitchOn = false
    private var whiteDevices = emptyList<String>()

    /**
     * The lazies defer the override and the directory lookup to first use, so getModuleName is not
     * called while the base constructor runs, and each value is computed only once.
     */
    private val moduleNameLazy = lazy { getModuleName() }
    private val maxFileSizeLazy = lazy { getDefaultMaxFileSize() }
    private val logDirLazy = lazy { buildLogDir() }
    private val maxTotalSizeLazy = lazy { getDefaultMaxTotalSize() }

    /**
     * 5 MiB per file against a 15 MiB total cap.
     */
    protected fun getDefaultMaxFileSize() = 5 * 1024 * 1024L
    protected fun getDefaultMaxTotalSize() = 15 * 1024 * 1024L

    fun logWithConfig(msg: String, subModuleConfig: SubModuleConfig, errorLevel: Boolean = false) {
        val formattedMessage = logAndFormat(msg, subModuleConfig.moduleName, errorLevel)
        // The submodule gate decides: a debug-only submodule writes only in debug mode, and one
        // that is not debug-only writes even for a debug-only logger. The file writer still
        // applies the config switch.
        if (subModuleConfig.isEnabled()) {
            writeToLogModule(formattedMessage, subModuleConfig.moduleName)
        }
    }

    fun logWithModule(msg: String, subModuleName: String? = null) {
        logWithModuleFlag(msg, subModuleName, false)
    }

    /**
     * Always echoes to Logger, at error or info level by the flag; the file write also needs the
     * logger-wide debug gate.
     */
    fun logWithModuleFlag(msg: String, subModuleName: String? = null, errorLevel: Boolean = false) {
        val formattedMessage = logAndFormat(msg, subModuleName, errorLevel)
        if (isFileLogEnabled()) {
            writeToLogModule(formattedMessage, subModuleName)
        }
    }

    /**
     * Posts only to the XDCS reporter, with a leading space; nothing goes to Logger or the file.
     */
    fun logToConsole(msg: String, subModuleName: String? = null) {
        val message = if (subModuleName.isNullOrBlank()) msg else "[$subModuleName] $msg"
        LiveXdcsReporter.postXdcsLog(getLogTag(), " $message")
    }

    /**
     * Logs [msg] under [subModuleName], as [logWithModule] does.
     */
    fun log(subModuleName: String, msg: String) {
        logWithModule(msg, subModuleName)
    }

    /**
     * Logs [msg] under [subModuleName] at error level, as [logWithModuleFlag] does.
     */
    fun logError(subModuleName: String, msg: String) {
        logWithModuleFlag(msg, subModuleName, true)
    }

    /** [msg] under [subModuleName] at the default level, as [logWithModule] does. */
    fun info(msg: String, subModuleName: String? = null) {
        logWithModule(msg, subModuleName)
    }

    /** [msg] to the console only, as [logToConsole] does. */
    fun debug(msg: String, subModuleName: String? = null) {
        logToConsole(msg, subModuleName)
    }

    /** [msg] under [subModuleName] at error level. */
    fun warn(msg: String, subModuleName: String? = null) {
        logWithModuleFlag(msg, subModuleName, true)
    }

    fun logToFile(subModuleName: String, msg: String) {
        writeLog(subModuleName, msg, true)
    }

    /**
     * Takes the raw message without a submodule prefix. An empty submodule makes the file item
     * fall back to the logger tag, and writeToFile=false limits the call to Log2.warn.
     */
    fun writeLog(subModuleName: String = "", msg: String, writeToFile: Boolean = true) {
        Log2.warn(subModuleName, msg)
        if (isFileLogEnabled() && writeToFile) {
            writeToLogModule(msg, subModuleName)
        }
    }

    fun loadConfig(): String? {
        // A read happens only while the cache is null, so after a non-null result the config is
        // never fetched again, and a null result is retried on the next call. A parse failure is
        // printed and leaves the switches at their prior values, which are false and empty by
        // default.
        if (cachedConfigJson == null) {
            cachedConfigJson = ConfigCenterImpl.getInstance().getJsonOrDefault("live", "live_xm_log_config", "")
            cachedConfigJson?.let { json ->
                try {
                    val jsonObject = JSONObject(json)
                    logSwitchOn = jsonObject.optBoolean("xm_log_switch")
                    whiteDeviceSwitchOn = jsonObject.optBoolean("xm_log_white_device_switch")
                    val whiteDeviceArray = jsonObject.optJSONArray("xm_log_white_device")
                    whiteDevices = buildList {
                        if (whiteDeviceArray != null) {
                            for (i in 0 until whiteDeviceArray.length()) {
                                val deviceId = whiteDeviceArray.optString(i)
                                // Empty entries are dropped.
                                if (deviceId.isNotEmpty()) add(deviceId)
                            }
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
        return cachedConfigJson
    }

    /**
     * Each of these accessors loads the config first, so callers need not call loadConfig
     * themselves.
     */
    fun getWhiteDevices(): List<String> {
        loadConfig()
        return whiteDevices
    }

    fun isLogSwitchOn(): Boolean {
        loadConfig()
        return logSwitchOn
    }

    fun isWhiteDeviceSwitchOn(): Boolean {
        loadConfig()
        return whiteDeviceSwitchOn
    }

    /**
     * Failures are printed and swallowed, so callers carry on, and file writes stay off while
     * LogManager reports that it is not initialized.
     */
    fun initLogFile() {
        try {
            LogManager.getInstance().registerLog(getLogTag(), getLogDir(), getMaxTotalSize(), getMaxFileSize())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Subclasses override this to true to limit file writing to debug mode.
     */
    open val isDebugOnly: Boolean
        get() = false

    /**
     * Besides returning the prefixed text, this also emits it through Logger.i.
     */
    fun formatMessage(msg: String, subModuleName: String? = null): String {
        return logAndFormat(msg, subModuleName, false)
    }

    /**
     * Prefixes a non-blank submodule and logs the result under the module tag at error or info
     * level; for example, "open" with "Pk" gives "[Pk] open", and a blank submodule leaves "open".
     */
    fun logAndFormat(msg: String, subModuleName: String? = null, errorLevel: Boolean = false): String {
        val message = if (subModuleName.isNullOrBlank()) msg else "[$subModuleName] $msg"
        if (errorLevel) {
            Logger.e(getLogTag(), message)
        } else {
            Logger.i(getLogTag(), message)
        }
        return message
    }

    /**
     * Unlike logWithModule, this echoes to the XDCS reporter instead of Logger before the gated
     * file write.
     */
    fun logToFileWithModule(msg: String, subModuleName: String? = null) {
        val message = if (subModuleName.isNullOrBlank()) msg else "[$subModuleName] $msg"
        LiveXdcsReporter.postXdcsLog(getLogTag(), " $message")
        if (isFileLogEnabled()) {
            writeToLogModule(message, subModuleName)
        }
    }

    fun logInfo(msg: String) {
        logWithModuleFlag(msg, null, false)
    }

    fun logWithConfigDefault(msg: String, subModuleConfig: SubModuleConfig) {
        logWithConfig(msg, subModuleConfig, false)
    }

    private fun writeToLogModule(msg: String, subModuleName: String?) {
        // Writes only after LogManager is initialized and the config switches allow it. The item
        // level is always INFO, even for calls made at error level.
        if (LogManager.getInstance().isInitialized() && isConsoleLogEnabled()) {
            val item = LogDispatcher.getInstance().obtain().apply {
                timeStamp = System.currentTimeMillis()
                level = "INFO"
                module = getLogTag()
                // A blank submodule falls back to the module tag.
                submodule = if (subModuleName.isNullOrBlank()) getLogTag() else subModuleName
                position = ""
                content = msg
            }
            LogManager.getInstance().writeLog(item)
        }
    }

    /**
     * Checks in order: the global log switch first, then the device whitelist switch. With
     * whitelisting on, a null or blank device id passes; otherwise the id must be in the list. For
     * example, with the switch off and the whitelist on, an id in the list gives true and an
     * absent one gives false.
     */
    private fun isConsoleLogEnabled(): Boolean {
        return when {
            isLogSwitchOn() -> {
                Logger.d("ymc_log", "通过配置中心规则，日志开关开启")
                true
            }
            isWhiteDeviceSwitchOn() -> {
                val deviceId = DeviceUtil.getDeviceId2(BaseApplication.getMyApplicationContext())
                when {
                    deviceId.isNullOrBlank() -> true
                    getWhiteDevices().contains(deviceId) -> {
                        Logger.d("ymc_log", "通过Config判断，设备白名单开关：开启 ，设备ID: $deviceId")
                        true
                    }
                    else -> false
                }
            }
            else -> {
                Logger.d("ymc_log", "未通过配置中心规则，且日志开关关闭")
                false
            }
        }
    }

    /**
     * True for any logger that is not debug-only, and for a debug-only one only in debug mode.
     */
    private fun isFileLogEnabled(): Boolean {
        return !isDebugOnly || (isDebugOnly && SchemeConfig.debugMode)
    }

    private fun buildLogDir(): String {
        return BaseApplication.mAppInstance.getExternalFilesDir(null)?.absolutePath + "/XmLiveLog/"
    }

    private fun getMaxFileSize(): Long = maxFileSizeLazy.value
    private fun getLogDir(): String = logDirLazy.value
    private fun getMaxTotalSize(): Long = maxTotalSizeLazy.value
    private fun getLogTag(): String = moduleNameLazy.value

    companion object {
        /** [msg] under [subModuleName] in [logger]'s log, as [logWithModule] writes it. */
        @JvmStatic
        fun log(logger: BaseXmLogger, msg: String, subModuleName: String?) {
            logger.logWithModule(msg, subModuleName)
        }

        /** [msg] under [subModuleName] in [logger]'s log at error level. */
        @JvmStatic
        fun logError(logger: BaseXmLogger, subModuleName: String, msg: String) {
            logger.logError(subModuleName, msg)
        }
    }
}
