/*
 * Photo cell: the base bind wires up selection and observers first, then this class loads the
 * image and sets the size label, and finally redraws the selector from the item's current values.
 */
package com.obratec.ting.android.dynamic.holder

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.live.res7.DrawableIds
import app.live.res7.LiveViewIds
import com.obratec.ting.android.common.lib.media.data.PhotoMediaItem
import com.obratec.ting.android.R
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.lib.utils.showOrGoneDefaults
import media.preview.ViewClickListener
import text.StringUtils

class DynamicPhotoMediaViewHolder(parent: ViewGroup) :
    BaseDynamicMediaViewHolder<PhotoMediaItem>(
        parent,
        R.layout.live_dynamic_item_media_photo
    ) {

    private val photoView: ImageView?
    private val sizeView: TextView?

    init {
        photoView = itemView.findViewById(LiveViewIds.livecomm_media_photo)
        sizeView = itemView.findViewById(LiveViewIds.livecomm_media_photo_size)
    }

    override fun bind(module: PhotoMediaItem?, listener: ViewClickListener) {
        // super runs first so click listeners and observers are set even for a null module, and
        // getMediaItem already returns the new item below.
        super.bind(module, listener)
        if (module == null) {
            return
        }

        // Dynamic photos, and photos with no thumbnail path, load the full mediaPath; all others
        // load the thumbnail. Both fall back to the default album drawable.
        if (module.photoDynamic || StringUtils.isEmpty(module.mediaThumbPath)) {
            ImageManager.getInstance(getContext3())
                .displayImageWithError(
                    photoView, module.mediaPath,
                    DrawableIds.host_default_album, -1
                )
        } else {
            ImageManager.getInstance(getContext3())
                .displayImageWithError(photoView, module.mediaThumbPath, DrawableIds.host_default_album, -1)
        }
        sizeView?.setText(module.getReadableMediaSize())
        // Visibility follows isSelectable, which this class inherits unchanged as false.
        sizeView?.let { showOrGoneDefaults(it, isSelectable()) }
        // Redraws right away so the selection state appears without waiting for an observer to
        // emit, for example when the holder is not yet attached.
        updateSelector()
    }
}
