/*
 * "Add" tile for the album list: create inflates a fixed layout, bound data is ignored, and clicks
 * that pass the debouncer go to EventListener.onAddClicked.
 */
package com.obratec.ting.android.dynamic.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.stats2.ClickDebouncer
import com.obratec.ting.android.R
import com.obratec.ting.android.live.lib.livetopic.bean.JalvaTraModel

/**
 * 直播动态相册布局
 */
class DynamicAddViewHolder private constructor(
    private val eventListener: EventListener,
    context: Context,
    itemView: View
) : BaseDynamicAlbumViewHolder(itemView, context) {

    /**
     * 绑定相册数据
     */
    override fun bindData(data: JalvaTraModel) {
    }

    /**
     * The listener is set once at construction because the tile behaves the same whatever data is
     * bound.
     */
    init {
        setupClickListener()
    }

    fun setupClickListener() {
        itemView.setOnClickListener {
            if (!ClickDebouncer.getInstance().onClick(it)) {
                return@setOnClickListener
            }
            eventListener.onAddClicked()
        }
    }


    companion object {

        /**
         * 创建新的View Holder
         * @param parent View的父布局
         * @param eventListener View的交互事件监听
         */
        fun create(parent: ViewGroup, eventListener: EventListener) =
            DynamicAddViewHolder(
                eventListener,
                parent.context,
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.live_layout_item_album_add, parent, false)
            )
    }

    /**
     * Supplied through create and held for the holder's lifetime; onAddClicked runs once for each
     * click the debouncer accepts.
     */
    interface EventListener {

        fun onAddClicked()

    }
}
