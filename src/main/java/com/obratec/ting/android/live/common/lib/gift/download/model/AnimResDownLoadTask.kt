/*
 * Adapts one AnimResDownLoadModel to BaseDownloadTask. The base class reads the URL, local path
 * and file name from the model through the getters, and the handle* hooks pass progress, success
 * and errors on to an optional IDownLoadCallback. Tasks with a non-empty URL compare and hash by
 * that URL, so two tasks for the same URL count as equal.
 */
package com.obratec.ting.android.live.common.lib.gift.download.model

import android.content.Context
import android.text.TextUtils
import com.obratec.ting.android.live.common.lib.manager.anim.download.BaseDownloadTask
import com.obratec.ting.android.xmutil.Logger

class AnimResDownLoadTask(internal var mContext: Context, private var mDownLoadModel: AnimResDownLoadModel) : BaseDownloadTask() {
    /**
     * Optional; while it is null, the handle* hooks only log.
     */
    var callBack: IDownLoadCallback? = null
    private var mDownloadUrl: String? = mDownLoadModel.downLoadUrl

    override fun handleUpdateDownload(curr: Long, total: Long) {
        Logger.e(TAG, "handleUpdateDownload curr = $curr, total = $total")
        // Stored on every progress tick, so the model handed to onSuccess carries the last total
        // reported.
        mDownLoadModel.fileTotal = total
        callBack?.onProgress(curr, total)
    }

    override fun isRefresh(): Boolean = false

    override fun handleStartDownload() {
    }

    override fun handleStopDownload() {
        Logger.e(TAG, "handleStopDownload")
    }


    override fun handleCompleteDownload() { //下载成功
        Logger.e(TAG, "handleCompleteDownload")
        callBack?.onSuccess(mDownLoadModel)
    }

    override fun handleDownloadError(e: Exception, what: Int, extra: Int) {
        Logger.e(TAG, "handleDownloadError $e$mDownLoadModel")
        callBack?.onError(what, e)
    }

    override fun getLocalName(): String? { //返回本地文件名
        return mDownLoadModel.localBinaryName
    }

    override fun getDownloadUrl(): String? { //返回下载链接
        // Caches the URL here; equals and hashCode read this cached copy, which is first taken
        // when the task is built.
        mDownloadUrl = mDownLoadModel.downLoadUrl
        return mDownloadUrl
    }

    override fun getLocalPath(): String? { //返回本地路径
        return mDownLoadModel.localPath
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is AnimResDownLoadTask) {
            return false
        }
        // With a null or empty URL, equality defers to BaseDownloadTask's equals, and hashCode
        // uses the same split so equal tasks hash alike.
        return if (!TextUtils.isEmpty(mDownloadUrl)) {
            TextUtils.equals(mDownloadUrl, other.mDownloadUrl)
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return if (!TextUtils.isEmpty(mDownloadUrl)) {
            mDownloadUrl.hashCode()
        } else {
            super.hashCode()
        }
    }

    companion object {
        const val TAG = "AnimResDownLoadTask"
    }
}
