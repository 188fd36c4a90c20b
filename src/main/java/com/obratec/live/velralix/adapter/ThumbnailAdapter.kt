/*
 * Shows a row of cover thumbnails for a list of character cards, one per item, and tracks one
 * selected position. Setting selectedPosition tells RecyclerView which rows changed, mostly with a
 * payload key, so the payload overload of onBindViewHolder only restyles the border and opacity
 * instead of reloading the image. A click reports its position through onItemClick, and the
 * adapter does not change the selection itself, so the caller must set selectedPosition.
 */
package com.obratec.live.velralix.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.resource.DrawableIds
import app.resource.LiveViewIds
import com.obratec.live.R
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.host.data.live1v1voiceconnection.CharacterCardModel

/**
 * 缩略图适配器
 * 显示缩略图列表，每个缩略图显示一个角色卡片的封面图
 */
class ThumbnailAdapter(
    private val profiles: List<CharacterCardModel>,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder>() {

    /**
     * Payload marker passed to notifyItemChanged and checked in the payload bind; both sides must
     * use this same value or the light update falls back to a full bind.
     */
    private val selectedStateKey = "selected_state"

    /**
     * Starts on the first item. The setter stores the new value before notifying, so the rebinds
     * read the new selection. For example, with 5 items, moving from 4 to 0 triggers a full
     * refresh, while moving from 1 to 2 rebinds only rows 1 and 2 with the payload.
     */
    var selectedPosition: Int = 0
        set(value) {
            val oldPosition = field
            field = value
            val itemCount = itemCount
            // 从最后一项切换到第一项时，使用全量刷新
            if (value == 0 && oldPosition == itemCount - 1) {
                notifyDataSetChanged()
            } else {
                // 使用 payload 通知，只更新选中状态
                notifyItemChanged(oldPosition, selectedStateKey)
                notifyItemChanged(value, selectedStateKey)
            }
        }

    override fun getItemCount(): Int = profiles.size

    override fun onBindViewHolder(holder: ThumbnailViewHolder, position: Int) {
        holder.bind(profiles[position], position == selectedPosition, position)
    }

    /**
     * RecyclerView calls this overload for every bind. An empty payload list, or one without the
     * key, takes the full bind path, which includes the image load.
     */
    override fun onBindViewHolder(holder: ThumbnailViewHolder, position: Int, payloads: MutableList<Any>) {
        val profile = profiles[position]
        // 如果是选中状态的更新，只更新选中状态，不重新绑定数据
        if (payloads.isNotEmpty() && payloads.contains(selectedStateKey)) {
            holder.updateSelectedState(position == selectedPosition)
        } else {
            // 正常的绑定
            holder.bind(profile, position == selectedPosition, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.velralix_layout_thumbnail_item, parent, false)
        return ThumbnailViewHolder(view)
    }

    inner class ThumbnailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val thumbnailImage: ImageView = itemView.findViewById(LiveViewIds.velralix_thumbnail_image)
        private val selectedBorder: View = itemView.findViewById(LiveViewIds.velralix_selected_border)

        /**
         * The click listener captures the position given to this call, so only a full bind
         * replaces it.
         */
        fun bind(profile: CharacterCardModel, isSelected: Boolean, position: Int) {
            // 加载缩略图
            val imageManager = ImageManager.getInstance(itemView.context)
            imageManager.displayImageDefault(thumbnailImage, profile.coverImageUrl, DrawableIds.host_image_default_145)

            // 更新选中状态
            updateSelectedState(isSelected)

            // 点击时回调绑定时的位置
            itemView.setOnClickListener {
                onItemClick(position)
            }
        }

        /**
         * This is the only work done on a payload rebind, so the image and the click listener stay
         * as the last full bind left them.
         */
        fun updateSelectedState(isSelected: Boolean) {
            // 更新边框的选中状态
            selectedBorder.isSelected = isSelected
            // 更新封面透明度：选中时为100%，未选中时为50%
            thumbnailImage.alpha = if (isSelected) 1.0f else 0.5f
        }
    }
}
