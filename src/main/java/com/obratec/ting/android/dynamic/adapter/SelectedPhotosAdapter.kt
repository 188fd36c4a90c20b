/*
 * Shows the chosen media as thumbnails, each with a delete icon, or in preview mode without the
 * icon and with a coloured border on the item whose mediaId matches selectedItem. Each bind reads
 * photos, selectedItem and previewMode, so every setter rebinds the whole list through
 * notifyDataSetChanged. Taps on a cover or its delete icon go back to the caller through the two
 * constructor callbacks; the adapter never changes the list itself, so the caller must pass an
 * updated list to setData after a delete.
 */
package com.obratec.ting.android.dynamic.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.live.res7.ColorIds
import app.live.res7.DrawableIds
import app.live.res5.LiveViewIds
import app.stats2.DensityUtils
import app.util.ListUtils
import text.StringUtils

import com.obratec.ting.android.common.lib.media.data.MediaDataItem
import com.obratec.ting.android.R
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.common.lib.utils.ViewUtils2

/**
 * 选择的图片
 */

class SelectedPhotosAdapter(
    private val onPhotoDelete: (MediaDataItem) -> Unit,
    private val onPhotoClick: (MediaDataItem) -> Unit
) : RecyclerView.Adapter<SelectedPhotosAdapter.SelectedPhotoViewHolder>() {

    private var photos: List<MediaDataItem> = ListUtils.emptyList()
    /**
     * Matched by mediaId during binding, so an equal id marks an item even if it is a different
     * object.
     */
    private var selectedItem: MediaDataItem? = null
    private var previewMode: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedPhotoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.live_dynamic_selected_photo_item, parent, false
        )
        return SelectedPhotoViewHolder(view)
    }

    override fun onBindViewHolder(holder: SelectedPhotoViewHolder, position: Int) {
        // Indexes the list directly, so position must lie within the list last passed to setData.
        holder.bind(photos[position])
    }

    override fun getItemCount(): Int {
        return photos.size
    }

    fun setSelectedItem(item: MediaDataItem?) {
        selectedItem = item
        notifyDataSetChanged()
    }

    fun setPreviewMode(preview: Boolean) {
        this.previewMode = preview
        notifyDataSetChanged()
    }

    fun setData(list: List<MediaDataItem>) {
        photos = list
        notifyDataSetChanged()
    }

    inner class SelectedPhotoViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val coverView: RoundImageView = itemView.findViewById(
            LiveViewIds.live_dynamic_selected_photo_cover
        )
        private val deleteView: ImageView = itemView.findViewById(
            LiveViewIds.live_dynamic_selected_photo_delete
        )

        fun bind(photoItem: MediaDataItem) {
            // Load image
            val imgPath = if (StringUtils.isBlank(photoItem.mediaThumbPath)) {
                photoItem.mediaPath
            } else {
                photoItem.mediaThumbPath
            }

            ImageManager.getInstance(coverView.context).displayImageWithError(
                coverView,
                imgPath,
                DrawableIds.livecomm_bg_album_loading_white,
                -1
            )

            // Show/hide delete icon
            ViewUtils2.setVisible(
                deleteView, !previewMode
            )

            // Show border if selected
            if (selectedItem?.mediaId == photoItem.mediaId && previewMode) {
                coverView.setBorderColor(
                    ContextCompat.getColor(coverView.context, 
                        ColorIds.live_color_ff4477)
                )
                coverView.setBorderWidth(
                    DensityUtils.dpToPx(
                        BaseApplication.mAppInstance, 2
                    )
                )
            } else {
                // The width stays 2dp in both branches and only the colour switches to
                // transparent, so the border settings are the same whether or not an item is
                // selected.
                coverView.setBorderColor(
                    ContextCompat.getColor(
                        coverView.context, ColorIds.live_transparent
                    )
                )
                coverView.setBorderWidth(
                    DensityUtils.dpToPx(
                        BaseApplication.mAppInstance, 2
                    )
                )
            }

            // Click listeners
            coverView.setOnClickListener {
                onPhotoClick.invoke(photoItem)
            }

            // Set on every bind, even when the icon is hidden in preview mode.
            deleteView.setOnClickListener {
                onPhotoDelete.invoke(photoItem)
            }
        }
    }
}
