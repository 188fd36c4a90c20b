/*
 * Callbacks from a photo and video preview for selection, paging, video taps and closing.
 */
package media.preview

import com.obratec.ting.android.common.lib.media.data.MediaDataItem
import com.obratec.ting.android.common.lib.media.data.PhotoMediaItem
import com.obratec.ting.android.common.lib.media.data.VideoMediaItem

interface PhotoPreviewListener {
    fun isSelectable(): Boolean
    /**
     * position defaults to 0 when omitted; onPreviewClosed defaults to doing nothing.
     */
    fun onPhotoPreview(module: PhotoMediaItem?, position: Int? = 0)
    fun onItemSelected(module: MediaDataItem?, selected: Boolean): Boolean
    fun onPageChanged()
    fun onVideoClicked(module: VideoMediaItem?)
    fun onPreviewClosed() {}
}
