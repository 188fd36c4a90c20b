/*
 * Supplies the space background images, one image per item. setPhotos copies the given URLs into
 * the adapter's own list and redraws, and each item loads its URL with the default background as
 * placeholder. With no photos the adapter still reports one item, which shows the default
 * background. A tap on an item passes its position to the callback.
 */
package com.obratec.ting.android.live.app.user.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.xmliveappmyspace.R
import app.live.res3.LiveDrawableIds

/**
 * 个人空间背景图适配器
 */
class UserSpaceBgAdapter(
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<UserSpaceBgAdapter.ViewHolder>() {
    private val photos = mutableListOf<String>()

    @SuppressLint("NotifyDataSetChanged")
    fun setPhotos(newPhotos: List<String>) {
        photos.clear()
        photos.addAll(newPhotos)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // An empty list yields a count of 1, and onBindViewHolder then takes the default-image
        // branch for position 0.
        if (photos.isEmpty()) {
            return 1
        }
        return photos.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // The cast requires the root of the item layout to be an ImageView.
        val imageView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.live_user_bg_pager_item, parent, false) as ImageView
        return ViewHolder(imageView)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        if (photos.isNotEmpty()) {
            ImageManager.getInstance(holder.itemView.context)
                .displayImageDefault(
                    holder.imageView,
                    photos[position],
                    LiveDrawableIds.live_ic_bg_user_space
                )
        } else {
            holder.imageView.setImageResource(LiveDrawableIds.live_ic_bg_user_space)
        }
        // With no photos, the single default item reports position 0, the same position the first
        // photo would report.
        holder.imageView.setOnClickListener { view ->
            onItemClick(position)
        }
    }

    class ViewHolder(
        val imageView: ImageView
    ) : RecyclerView.ViewHolder(imageView)
}
