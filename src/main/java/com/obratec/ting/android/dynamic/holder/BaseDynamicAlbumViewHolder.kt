/*
 * Base RecyclerView holder for album items: bind stores the model between the onBindStart and
 * onBindComplete hooks, then hands it to the subclass's bindData.
 */
package com.obratec.ting.android.dynamic.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.live.lib.livetopic.bean.JalvaTraModel

/**
 * 直播动态相册布局
 */
abstract class BaseDynamicAlbumViewHolder(
    itemView: View,
    private val context: Context
) : RecyclerView.ViewHolder(itemView) {

    private var album: JalvaTraModel? = null

    /**
     * Order matters: getAlbum still returns the previous model (or null) inside onBindStart, and
     * returns the new one in onBindComplete and bindData.
     */
    fun bind(data: JalvaTraModel) {
        onBindStart()
        album = data
        onBindComplete()
        bindData(data)
    }

    fun getContext4(): Context {
        return context
    }

    protected fun getAlbum(): JalvaTraModel? {
        return album
    }

    abstract fun bindData(data: JalvaTraModel)

    open fun onBindStart() {
    }

    open fun onBindComplete() {
    }
}
