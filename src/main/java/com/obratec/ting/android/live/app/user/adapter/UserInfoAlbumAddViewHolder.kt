/*
 * Provides the tile from which the user starts adding a photo to the album. The factory inflates
 * its layout, and the constructor wires a debounced click on the whole tile that calls the
 * listener's onAddClick. bindAlbum only stores the given model in the holder.
 */
package com.obratec.ting.android.live.app.user.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.live.lib.livetopic.bean.JalvaTraModel
import com.obratec.ting.android.xmliveappmyspace.R
import app.stats2.ClickDebouncer

/**
 * 相册添加 ViewHolder
 */
class UserInfoAlbumAddViewHolder(
    private val listener: AlbumAddListener,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    private var album: JalvaTraModel? = null

    init {
        // When the debouncer rejects a click the handler returns early, so onAddClick fires only
        // for accepted clicks.
        itemView.setOnClickListener { view ->
            if (!ClickDebouncer.getInstance().onClick(view)) {
                return@setOnClickListener
            }
            listener.onAddClick()
        }
    }

    fun bindAlbum(album: JalvaTraModel) {
        this.album = album
    }

    fun onPause() {

    }

    fun onRelease() {

    }

    /**
     * 添加相册事件监听器，用户点击添加条目时回调。
     */
    interface AlbumAddListener {
        fun onAddClick()


    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            eventListener: AlbumAddListener
        ): UserInfoAlbumAddViewHolder = UserInfoAlbumAddViewHolder(
            eventListener,
            LayoutInflater.from(parent.context)
                .inflate(R.layout.live_item_user_album_add, parent, false)
        )
    }
}
