/*
 * Grid cell for a photo item. After the base bind it loads an image into the thumbnail, fills the
 * size label and redraws the selector from the item's current state.
 */
package com.obratec.ting.android.common.lib.media.holder

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.obratec.ting.android.common.lib.media.data.PhotoMediaItem
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.utils.showOrGone
import media.preview.ViewClickListener
import app.resources2.DrawableIds
import app.resources2.ViewIds

class PhotoMediaViewHolder(parent: ViewGroup)
    : BaseMediaViewHolder<PhotoMediaItem>(parent, R.layout.livecomm_item_media_photo) {

    private val photoThumb: ImageView? = itemView.findViewById(ViewIds.livecomm_media_photo)
    private val photoSize: TextView? = itemView.findViewById(ViewIds.livecomm_media_photo_size)

    override fun bind(module: PhotoMediaItem?, listener: ViewClickListener) {
        super.bind(module, listener)

        // The base bind has already stored the null item and the click handlers; nothing is drawn
        // for it.
        if (module == null) {
            return
        }

        // Animated photos, and photos with a blank thumbnail path, load the full mediaPath. Any
        // other photo loads mediaThumbPath. Both use the default album drawable as the error
        // image.
        if (module.photoDynamic || module.mediaThumbPath.isBlank()) {
            // 动态图片用原图
            ImageManager.getInstance(getContext2())
                .displayImageWithError(photoThumb, module.mediaPath, DrawableIds.host_default_album, -1)
        } else {
            ImageManager.getInstance(getContext2())
                .displayImageWithError(photoThumb, module.mediaThumbPath, DrawableIds.host_default_album, -1)
        }

        photoSize?.text = module.getReadableMediaSize()
        // The size text is always set but is shown only when isSelectable() returns true.
        photoSize?.let { it.showOrGone(isSelectable()) }

        // Draws the selector now instead of waiting for an observer, since only rebind attaches
        // observers.
        updateSelectorView()
    }
}
