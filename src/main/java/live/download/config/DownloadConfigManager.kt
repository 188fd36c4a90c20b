/*
 * Singleton over DownloadConfig that exposes its values and refreshes them from the server, with
 * at most one request marked as running. refreshDownloadConfig sends a request only when none is
 * flagged as running and DownloadConfig reports a refresh as due. A non-null response is written
 * back through updateConfig. Each path ends in a callback result, and a skipped refresh counts as
 * success.
 */
package live.download.config

import app.template.TemplateRequest
import com.obratec.ting.android.live.common.lib.download_control.model.RemoteDownloadSettingInfo
import com.obratec.ting.android.xmutil.Logger
import java.util.concurrent.atomic.AtomicBoolean
import live.download.config2.DownloadConfig
import refresh.RefreshResultCallback
import callback.ResultCallback

object DownloadConfigManager {

    private val TAG: String = DownloadConfigManager::class.java.simpleName
    private var isRefreshing = AtomicBoolean(false)

    fun getDownloadThreadCount(): Int {
        return DownloadConfig.randomInterval()
    }

    fun getDownloadRetryCount(): Int {
        return DownloadConfig.firstDownloadDelay
    }

    fun getTag(): String {
        return TAG
    }

    fun isDownloadEnabled(): Boolean {
        return DownloadConfig.isContinueDownloadOnExit
    }

    fun refreshDownloadConfig(callBack: RefreshResultCallback?) {
        Logger.d(TAG, "触发刷新直播资源下载配置")
        // For example, a second call made while the first request is still pending gets an
        // immediate success result and does not wait for that response.
        if (!isRefreshing.get() && DownloadConfig.isRefreshDue()) {
            isRefreshing.set(true)
            Logger.d(TAG, "开始请求资源下载配置....")
            TemplateRequest
                .fetchDownloadStrategy(object : ResultCallback<RemoteDownloadSettingInfo?> {
                    override fun onSuccess(res: RemoteDownloadSettingInfo?) {
                        // The flag is cleared before the response is checked, so a null response
                        // still lets the next call try again.
                        isRefreshing.set(false)
                        if (res != null) {
                            DownloadConfig.updateConfig(res)
                            callBack?.onResult(true, "")
                            Logger.d(TAG, "成功获取到下载配置信息！具体信息：$res")
                        } else {
                            callBack?.onResult(false, "访问结果为空！")
                            Logger.d(TAG, "下载配置信息获取异常！RefreshLiveDownloadSetting Fail! Result is Empty.")
                        }
                    }

                    override fun onError(code: Int, message: String?) {
                        // Clearing the flag here as well keeps a failed request from blocking
                        // every later refresh.
                        isRefreshing.set(false)
                        callBack?.onResult(false, message)
                        Logger.d(
                            TAG,
                            "下载配置信息获取异常！RefreshLiveDownloadSetting Fail! code:${code}, msg:${message}"
                        )
                    }
                })
        } else {
            callBack?.onResult(true, "")
            Logger.d(TAG, "资源下载配置暂时无需刷新，直接使用即可")
        }
    }
}
