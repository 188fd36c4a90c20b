/*
 * Shows a list of media albums to pick from, highlights the one whose albumId equals the stored
 * selected id, and reports row taps through onAlbumSelected. The adapter holds the album list and
 * the selected id. submitAlbums replaces both and redraws every row. Each bind compares the
 * album's id with the selected id and passes the result to the holder. A tap does not move the
 * highlight by itself: the caller has to call submitAlbums again with the new id.
 */
package com.obratec.ting.android.dynamic.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.live.res7.ColorIds
import app.live.res7.DrawableIds
import app.live.res7.LiveViewIds
import com.obratec.ting.android.common.lib.media.loader.data.MediaAlbum
import com.obratec.ting.android.R
import com.obratec.ting.android.framework.manager.ImageManager

class AlbumSelectorAdapter(
    private val onAlbumSelected: (MediaAlbum) -> Unit
) : RecyclerView.Adapter<AlbumSelectorAdapter.AlbumSelectorViewHolder>() {

    /**
     * Replaced only by submitAlbums; positions given to onBindViewHolder index straight into this
     * list.
     */
    private var albums: List<MediaAlbum> = emptyList()
    /**
     * Compared by equality with each album's albumId in onBindViewHolder to decide which row is
     * highlighted.
     */
    private var selectedAlbumId: String? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AlbumSelectorViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.live_dynamic_album_selector_item,
            parent,
            false
        )
        return AlbumSelectorViewHolder(itemView)
    }

    override fun onBindViewHolder(
        holder: AlbumSelectorViewHolder,
        position: Int
    ) {
        val album = albums[position]
        // The selected flag is recomputed on every bind, so a recycled holder never keeps the
        // highlight of the album it showed before.
        holder.bind(album, album.albumId == selectedAlbumId)
    }

    override fun getItemCount(): Int = albums.size

    fun submitAlbums(
        albums: List<MediaAlbum>,
        selectedAlbumId: String?
    ) {
        this.albums = albums
        this.selectedAlbumId = selectedAlbumId
        // Every row is redrawn because both the list and the highlighted id may have changed
        // together.
        notifyDataSetChanged()
    }

    inner class AlbumSelectorViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        private val coverView: ImageView = itemView.findViewById(LiveViewIds.live_dynamic_album_selector_item_cover)
        private val nameView: TextView = itemView.findViewById(LiveViewIds.live_dynamic_album_selector_item_name)
        private val countView: TextView = itemView.findViewById(LiveViewIds.live_dynamic_album_selector_item_count)
        private val backgroundView: View = itemView.findViewById(LiveViewIds.live_dynamic_album_selector_item_bg)

        fun bind(
            album: MediaAlbum,
            isSelected: Boolean
        ) {
            nameView.text = album.albumName
            // Prefer the loaded item count, fall back to the album's reported photo count
            countView.text = (if (album.albumItems.isNotEmpty()) album.albumItems.size else album.albumPhotoCount).toString()
            // Unselected rows get the transparent resource explicitly, which clears a highlight
            // left on a recycled holder.
            backgroundView.setBackgroundResource(
                if (isSelected) ColorIds.live_color_33FF4477 else ColorIds.live_transparent
            )
            // An empty cover path skips the image loader and shows the same drawable that is
            // passed to the loader as its third argument.
            if (album.albumCoverPath.isNotEmpty()) {
                ImageManager.getInstance(coverView.context)
                    .displayImageWithError(
                        coverView,
                        album.albumCoverPath,
                        DrawableIds.livecomm_bg_album_loading_white,
                        -1
                    )
            } else {
                coverView.setImageResource(DrawableIds.livecomm_bg_album_loading_white)
            }
            // The listener is set again on each bind so the lambda captures the album now bound,
            // not one from an earlier position.
            itemView.setOnClickListener {
                onAlbumSelected(album)
            }
        }
    }
}
