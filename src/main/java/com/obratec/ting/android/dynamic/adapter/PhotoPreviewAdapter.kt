/*
 * Pages through a list of photos and videos, using a full-size VideoPreviewPlayerView holder for
 * each video item and an inflated image holder for each photo. Video holders are kept in
 * holderPositions while their views are attached, each mapped to the position it was last bound
 * to. When the selected page changes, a video holder attaches or a video is bound,
 * updatePlaybackState starts the one tracked holder at currentPosition and resets every other
 * tracked holder. pausePlayback and stopPlayback reach only tracked holders, so detached or
 * recycled players are left alone.
 */
package com.obratec.ting.android.dynamic.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import app.live.res7.DrawableIds
import app.live.res5.LiveViewIds
import app.util.ListUtils

import com.obratec.ting.android.common.lib.media.data.MediaDataItem
import com.obratec.ting.android.common.lib.media.data.PhotoMediaItem
import com.obratec.ting.android.common.lib.media.data.VideoMediaItem
import com.obratec.ting.android.R
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.view.VideoPreviewPlayerView

/**
 * 浏览图片适配器
 */
class PhotoPreviewAdapter(
    private val onImageLoadComplete: () -> Unit,
    private val onPhotoClick: (PhotoMediaItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mediaList: List<MediaDataItem> = ListUtils.emptyList()
    private var currentPosition: Int = 0
    /**
     * Insertion-ordered, so the reset loops visit holders in the order they were attached.
     */
    private val holderPositions = LinkedHashMap<VideoPreviewViewHolder, Int>()

    companion object {
        private const val TYPE_PHOTO = 0
        private const val TYPE_VIDEO = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view type from getItemViewType picks the holder here, so a video position always
        // gets a player view and a photo position an inflated layout.
        return if (viewType == TYPE_VIDEO) {
            val videoPlayerView = VideoPreviewPlayerView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.MATCH_PARENT
                )
            }
            VideoPreviewViewHolder(videoPlayerView)
        } else {
            val view = inflater.inflate(R.layout.live_dynamic_photo_preview_item, parent, false)
            PhotoPreviewViewHolder(view)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is VideoPreviewViewHolder) {
            // boundPosition comes from the most recent onBindViewHolder, so the map records the
            // page this holder shows.
            holderPositions[holder] = holder.boundPosition
            updatePlaybackState()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is VideoPreviewViewHolder) {
            // A detached holder leaves the map, so later page changes neither start nor reset its
            // player.
            holderPositions.remove(holder)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is VideoPreviewViewHolder) {
            holderPositions.remove(holder)
        }
    }

    // Only the attached video holder at the current position is started; all others are reset
    private fun updatePlaybackState() {
        val currentMedia = ListUtils.getItem(mediaList, currentPosition)
        val activeHolder = if (currentMedia is VideoMediaItem) {
            // Example: with currentPosition 2 and tracked holders bound to 1 and 2, the holder at
            // 2 is active and the one at 1 is reset; if no tracked holder is at 2, nothing starts.
            holderPositions.entries.firstOrNull { it.value == currentPosition }?.key
        } else {
            // On a photo page no holder is active, so every tracked video is reset.
            null
        }

        holderPositions.keys.forEach { holder ->
            if (holder != activeHolder) {
                holder.playerView.resetPlayer()
            }
        }

        activeHolder?.playerView?.startPlayback()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mediaItem = ListUtils.getItem(mediaList, position)
        when {
            holder is VideoPreviewViewHolder && mediaItem is VideoMediaItem -> {
                holder.boundPosition = position
                holder.bind(mediaItem)
                // A holder rebound while already attached gets no onViewAttachedToWindow call, so
                // its map entry is refreshed here; unattached holders are added later on attach.
                if (holder.itemView.isAttachedToWindow) {
                    holderPositions[holder] = position
                }
                updatePlaybackState()
            }

            // If holder type and item type disagree, neither branch runs and the holder keeps its
            // old content.
            holder is PhotoPreviewViewHolder && mediaItem is PhotoMediaItem -> {
                holder.bindPhoto(mediaItem)
            }
        }
    }

    override fun getItemCount(): Int {
        return mediaList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (ListUtils.getItem(mediaList, position) is VideoMediaItem) TYPE_VIDEO else TYPE_PHOTO
    }

    fun onPageSelected(position: Int) {
        // Reselecting the current page returns early, so a playing video is not restarted.
        if (position == currentPosition) return
        currentPosition = position
        updatePlaybackState()
    }

    fun pausePlayback() {
        holderPositions.keys.forEach { holder ->
            holder.playerView.pausePlayback()
        }
    }

    fun stopPlayback() {
        holderPositions.keys.forEach { holder ->
            holder.playerView.resetPlayer()
        }
    }

    fun getDataList(): List<MediaDataItem> = mediaList

    /**
     * Playback is not updated here; it follows from the rebinding and attach calls that
     * notifyDataSetChanged causes.
     */
    fun setData(mediaList: List<MediaDataItem>, currentPosition: Int) {
        this.mediaList = mediaList
        this.currentPosition = currentPosition
        notifyDataSetChanged()
    }

    inner class VideoPreviewViewHolder(val playerView: VideoPreviewPlayerView) :
        RecyclerView.ViewHolder(playerView) {

        /**
         * Stays NO_POSITION until the first bind, so an entry made before binding matches no page.
         */
        var boundPosition: Int = RecyclerView.NO_POSITION

        fun bind(videoItem: VideoMediaItem) {
            playerView.setVideoSource(videoItem.mediaPath, videoItem.mediaThumbPath)
        }
    }

    inner class PhotoPreviewViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val photoView: ImageView = itemView.findViewById(
            LiveViewIds.live_dynamic_preview_photo_iv
        )
        private val loadingView: ProgressBar = itemView.findViewById(
            LiveViewIds.live_dynamic_preview_loading_pb
        )

        fun bindPhoto(photoMediaItem: PhotoMediaItem) {
            // The spinner is shown on every bind and hidden only in the load callback below.
            loadingView.visibility = View.VISIBLE
            photoView.scaleType = ImageView.ScaleType.FIT_CENTER

            ImageManager.getInstance(photoView.context).displayImageFitView(
                photoView,
                photoMediaItem.mediaPath,
                DrawableIds.livecomm_bg_album_loading_white
            ) { _, _ ->
                loadingView.visibility = View.GONE
                // Runs after each photo finishes loading, once per bind.
                onImageLoadComplete.invoke()

            }
            // The listener is replaced on each bind, so a reused holder reports its current photo.
            photoView.setOnClickListener { onPhotoClick.invoke(photoMediaItem) }
        }
    }
}
