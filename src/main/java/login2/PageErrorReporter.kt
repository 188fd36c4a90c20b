package login2

import com.google.gson.Gson
import com.obratec.ting.android.lts.LtsLogger
import com.obratec.ting.android.xmutil.Logger

/**
 * 页面错误上报工具类，通过 LtsLogger 性能日志上报页面错误信息
 * 内置 1 秒内去重过滤，避免短时间内重复上报同一页面
 */
object PageErrorReporter {

    private val TAG: String = PageErrorReporter::class.java.simpleName

    private val gson = Gson()

    // 上次上报的页面名称，用于去重
    private var lastPageName: String = ""
    // 上次上报的时间戳（毫秒）
    private var lastReportTime: Long = 0L

    // debug 模式开关
    private var debugMode: Boolean = false

    /**
     * 上报页面错误
     * @param pageName 页面名称
     * @param result 错误码
     */
    @JvmOverloads
    fun post(pageName: String, result: Int) {
        postPageError(pageName, result)
    }

    /**
     * 上报页面错误（完整版）
     * 1 秒内去重：同一页面在 1 秒内不会重复上报
     * @param pageName 页面名称
     * @param result 错误码
     * @param type 类型（可选）
     * @param message 错误信息（可选）
     */
    @JvmOverloads
    fun postPageError(pageName: String, result: Int, type: String? = null, message: String? = null) {
        val now = System.currentTimeMillis()
        // 1 秒内重复上报同一页面，直接过滤
        if (pageName == lastPageName && now - lastReportTime < 1000L) {
            Logger.i(TAG, "1.0秒内多次上报同一页面，过滤掉 $pageName")
            return
        }

        // State is updated only for reports that pass the filter, so a burst of repeats is
        // measured from the first accepted report, not from the latest attempt.
        lastPageName = pageName
        lastReportTime = now

        // The debug flag is never set to true in this object, so every report carries false.
        val bean = LoginResult(pageName, result, type, message, debugMode, null)
        val data = gson.toJson(bean)
        LtsLogger.performanceLog(data, "page_error_module")
        Logger.i(TAG, "post $data")
    }
}
