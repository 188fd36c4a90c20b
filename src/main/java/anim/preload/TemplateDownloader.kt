/*
 * Turns the outcome of a resource download into one log line and one performance report. The
 * template id, dynamic type and core flag given at construction go into every report, next to the
 * task's URL, byte progress and the current user id.
 */
package anim.preload

import app.log2.Log2
import com.obratec.ting.android.live.common.lib.manager.anim.download.AnimPerfReport
import login.UserInfoManager

/**
 * 模板资源下载监听
 * 用于上报下载结果
 */
class TemplateDownloader(
    private val templateId: Long,
    private val dynamicType: Int,
    private val isCore: Boolean
) : DownloadTaskListener {

    companion object {
        private const val TAG = "TemplateDownloadImpl"

        @JvmStatic
        fun create(templateId: Long, dynamicType: Int, isCore: Boolean): TemplateDownloader {
            return TemplateDownloader(templateId, dynamicType, isCore)
        }
    }

    override fun onDownloadSuccess(downloadTask: AnimPreloadManager.DownloadTask) {
        Log2.info(TAG, "downloadSuccess:$downloadTask")
        // Elapsed time runs from the task's startTime to this callback; for example, startTime
        // 1000 and a callback at 3500 report 2500 ms.
        val costTime = System.currentTimeMillis() - downloadTask.startTime
        AnimPerfReport.reportResourceDownload(
            true,
            null,
            null,
            downloadTask.downloadUrl,
            templateId,
            dynamicType,
            UserInfoManager.getUid2(),
            downloadTask.progressBytes,
            isCore,
            costTime
        )
    }

    override fun onDownloadError(
        downloadTask: AnimPreloadManager.DownloadTask,
        errorCode: Int?,
        e: Exception?
    ) {
        Log2.info(TAG, "downloadError:$downloadTask, errorCode:$errorCode, e:${e?.message}")
        val costTime = System.currentTimeMillis() - downloadTask.startTime
        // Same report shape as the success path, but with the success flag false and the error
        // code and exception message filled in; either may be null.
        AnimPerfReport.reportResourceDownload(
            false,
            errorCode,
            e?.message,
            downloadTask.downloadUrl,
            templateId,
            dynamicType,
            UserInfoManager.getUid2(),
            downloadTask.progressBytes,
            isCore,
            costTime
        )
    }
}
