/*
 * Grid cell for a video item. After the base bind it loads the thumbnail, shows the duration and
 * size, and redraws the selector from the item's state.
 */
package com.obratec.ting.android.common.lib.media.holder

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.obratec.ting.android.common.lib.media.data.VideoMediaItem
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.utils.showOrGone
import app.media4.formatDurationClock
import media.preview.ViewClickListener
import app.resources2.DrawableIds
import app.resources2.ViewIds

class VideoMediaViewHolder(parent: ViewGroup)
    : BaseMediaViewHolder<VideoMediaItem>(parent, R.layout.livecomm_item_media_video) {
    private val videoThumb: ImageView? = itemView.findViewById(ViewIds.livecomm_media_video_thumb)
    private val durationText: TextView? = itemView.findViewById(ViewIds.livecomm_media_video_duration)
    private val sizeText: TextView? = itemView.findViewById(ViewIds.livecomm_media_video_size)

    override fun bind(module: VideoMediaItem?, listener: ViewClickListener) {
        super.bind(module, listener)

        if (module == null) {
            return
        }

        // Unlike photos, there is no fallback to mediaPath. mediaThumbPath is passed as is, with
        // the default album drawable as the error image.
        ImageManager.getInstance(getContext2())
            .displayImageWithError(videoThumb, module.mediaThumbPath, DrawableIds.host_default_album, -1)

        // formatDurationClock turns mediaDuration into clock-style text.
        durationText?.text = formatDurationClock(module.mediaDuration)
        sizeText?.text = module.getReadableMediaSize()
        // The size is always filled in but is visible only when isSelectable() returns true.
        sizeText?.let { it.showOrGone(isSelectable()) }

        // Draws the selector from the current LiveData values; observers only take over once
        // rebind runs.
        updateSelectorView()
    }
}
