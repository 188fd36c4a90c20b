/*
 * Defines the loader contract LivePhotoLoader relies on: a blocking load on a worker thread that
 * reports progress, the bucket list or an error, plus a progress value that can be polled.
 */
package com.obratec.ting.android.live.host.liveservice.photo.load

import android.content.Context
import androidx.annotation.WorkerThread
import com.obratec.ting.android.host.model.image.ImgBucket

interface PhotoLoader {

    @WorkerThread
    fun load(context: Context, callback: LoadListener)

    fun getProgress(): Float

    interface LoadListener {
        fun onProgress(cur: Int, total: Int)

        fun onLoaded(list: List<ImgBucket>)

        fun onError(msg: String?)
    }
}
