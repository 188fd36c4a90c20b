/*
 * Shows one video tile in the media grid with its thumbnail, its duration as a clock string, and a
 * selection marker. bind fills the tile and then refreshes the marker, and updateSelector can also
 * be called alone to redraw the marker after the selection changes.
 */
package com.obratec.ting.android.dynamic.holder

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.live.res7.DrawableIds
import app.live.res7.LiveViewIds
import app.media4.formatDurationClock
import com.obratec.ting.android.common.lib.media.data.VideoMediaItem
import com.obratec.ting.android.R
import com.obratec.ting.android.framework.manager.ImageManager
import media.preview.ViewClickListener

class DynamicVideoMediaViewHolder(parent: ViewGroup) : BaseDynamicMediaViewHolder<VideoMediaItem>(parent, R.layout.live_dynamic_item_media_video) {
    private val thumbView: ImageView?
    private val durationView: TextView?
    private val selectView: ImageView?
    override fun bind(module: VideoMediaItem?, listener: ViewClickListener) {
        super.bind(module, listener)
        // The base bind still runs for a null item. Only the thumbnail, duration and marker are
        // left untouched.
        if (module == null) {
            return
        }
        // Falls back to the default album drawable when the thumbnail path cannot be shown.
        ImageManager.getInstance(getContext3()).displayImageWithError(
            thumbView, module.mediaThumbPath,
            DrawableIds.host_default_album, -1
        )
        durationView?.setText(formatDurationClock(module.mediaDuration))
        updateSelector()
    }

    override fun updateSelector() {
        super.updateSelector()
        // An item whose isSelected LiveData is missing or has no value counts as unselected.
        val checked: Boolean = getMediaItem()?.isSelected?.value ?: false
        selectView?.setImageResource(
            if (checked) DrawableIds.live_ic_dynamic_video_selected else DrawableIds.live_dynamic_bg_photo_unselected
        )
    }

    /**
     * Runs after the base constructor, and it is the only place these three view fields are
     * assigned.
     */
    init {
        thumbView = itemView.findViewById(LiveViewIds.livecomm_media_video_thumb)
        durationView = itemView.findViewById(LiveViewIds.livecomm_media_video_duration)
        selectView = itemView.findViewById(LiveViewIds.livecomm_media_selector)
    }
}
