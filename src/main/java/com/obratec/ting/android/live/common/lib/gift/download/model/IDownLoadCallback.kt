/*
 * Receives download progress, the finished model, or an error with its code.
 */
package com.obratec.ting.android.live.common.lib.gift.download.model

interface IDownLoadCallback {
    fun onSuccess(model: AnimResDownLoadModel)
    fun onProgress(curr: Long, total: Long)
    fun onError(code: Int, e: Exception)
}
