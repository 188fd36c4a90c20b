/*
 * Callback pair a download task uses to report success, or failure with an optional error code and
 * exception.
 */
package anim.preload

interface DownloadTaskListener {

    /**
     * 下载成功
     */
    fun onDownloadSuccess(downloadTask: AnimPreloadManager.DownloadTask)

    /**
     * 下载失败
     */
    fun onDownloadError(
        downloadTask: AnimPreloadManager.DownloadTask,
        errorCode: Int?,
        e: java.lang.Exception?
    )

}
