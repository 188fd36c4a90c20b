/*
 * Shows a list of image URLs in reusable item views, loading each picture through ImageManager and
 * changing its background when loading completes. Callers set data through setImages, which
 * records the full count, trims the shown list and refreshes the views. getView then uses that
 * count to put a "+N" overlay on the last shown item. Taps are passed on through two optional
 * callbacks that are read at click time.
 */
package com.obratec.ting.android.dynamic.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.live.res7.DrawableIds
import app.live.res7.LiveViewIds
import com.obratec.ting.android.R
import com.obratec.ting.android.framework.manager.ImageManager

class DynamicImageAdapter(
    private val context: Context,
    imageList: List<String> = emptyList()
) : BaseAdapter() {
    var imageUrls: List<String> = imageList
        private set
    /**
     * Size of the last list passed to setImages, before trimming; it stays 0 until then, so lists
     * given to the constructor never get a "+N".
     */
    private var totalCount = 0

    var onItemClick: ((Int) -> Unit)? = null
    var onMoreClick: (() -> Unit)? = null

    override fun getCount(): Int = imageUrls.size

    override fun getItem(position: Int): String = imageUrls[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ViewHolder

        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.live_layout_dynamic_image_item, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }

        val imageUrl = getItem(position)
        loadImage(holder.imageView, imageUrl)

        // Show "+N" on the last item when not all images are displayed
        val showMore = position == imageUrls.size - 1 && totalCount > imageUrls.size
        if (showMore) {
            holder.moreTextView.visibility = View.VISIBLE
            holder.moreTextView.text = "+${totalCount - imageUrls.size}"
            holder.moreTextView.setOnClickListener {
                onMoreClick?.invoke()
            }
        } else {
            holder.moreTextView.visibility = View.GONE
            holder.moreTextView.setOnClickListener(null)
        }

        // The listener is set again on every bind, so a recycled view reports its current
        // position, not an old one.
        holder.imageView.setOnClickListener {
            onItemClick?.invoke(position)
        }

        return view
    }

    fun setImages(images: List<String>, maxDisplayCount: Int) {
        totalCount = images.size
        imageUrls = when {
            // A single image shows nothing, so hasImages returns false even though totalCount is
            // 1.
            images.size < 2 -> emptyList()
            images.size > maxDisplayCount -> images.take(maxDisplayCount)
            else -> images
        }
        notifyDataSetChanged()
    }

    fun hasImages(): Boolean = imageUrls.isNotEmpty()

    private fun loadImage(imageView: ImageView, imageUrl: String) {
        // Resetting first keeps a recycled view from showing the loaded-state background of an
        // earlier item; the callback posts to the view to switch it.
        imageView.setBackgroundResource(DrawableIds.live_drawable_dynamic_image_bg_no_stroke)
        ImageManager.getInstance(context).displayImageFitView(imageView, imageUrl, -1, object : ImageManager.DisplayListener {
            override fun onCompleteDisplay(lastUrl: String?, bitmap: Bitmap?) {
                imageView.post {
                    imageView.setBackgroundResource(DrawableIds.live_drawable_dynamic_image_bg)
                }
            }
        })
    }

    private class ViewHolder(view: View) {
        val imageView: ImageView = view.findViewById(R.id.live_iv_dynamic_image)
        val moreTextView: TextView = view.findViewById(LiveViewIds.live_tv_dynamic_image_more)
    }

    companion object
}
