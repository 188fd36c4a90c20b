/*
 * Callbacks for loading image buckets, reporting progress and errors.
 */
package live.image.picker

import com.obratec.ting.android.host.model.image.ImgBucket

interface ImgBucketLoadListener {
    /**
     * The list may be null.
     */
    fun onBucketsLoaded(list: List<ImgBucket>?)

    fun onProgress(current: Int, total: Int)

    fun onError(msg: String)
}
