/*
 * Receives paged media results, a possible error message, and load progress.
 */
package media2

import com.obratec.ting.android.common.lib.media.loader.data.MediaItem

interface MediaGroupLoadCallback : ProgressListener {
    fun onMediaLoaded(media: List<MediaItem>, offset: Int, hasMore: Boolean)
    fun onError(errMsg: String?)
}
