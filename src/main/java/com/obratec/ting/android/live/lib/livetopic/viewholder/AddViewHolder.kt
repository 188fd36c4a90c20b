/*
 * Shows the album's add tile and reports taps on it. The prompt text depends only on
 * onlyPhotoMode, which is fixed when the holder is created. Taps pass through ClickDebouncer
 * before they reach AddListener. The base bind() calls the empty observeModel and unobserveModel
 * hooks, then bindData, so no model state is watched.
 */
package com.obratec.ting.android.live.lib.livetopic.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.resources2.ViewIds
import app.stats2.ClickDebouncer
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.lib.livetopic.bean.JalvaTraModel

/**
 * 添加照片的ViewHolder
 *
 * 职责:
 * - 显示说明文字
 * - 处理点击事件并回调通知监听器
 *
 * 说明:
 * - 这是一个简单的UI容器，不依赖Model
 * - 只需要在点击时回调通知，无需监听数据变化
 * - 布局文件: livecomm_item_album_add.xml
 *
 * @param listener 监听器
 * @param onlyPhotoMode 是否仅图片模式
 */
class AddViewHolder private constructor(
    private val listener: AddListener,
    private val onlyPhotoMode: Boolean,
    context: Context,
    itemView: View
) : BaseAlbumViewHolder(itemView, context) {

    init {
        // The click listener is installed once, at construction. Rebinding to another model does
        // not stack listeners, and the callback carries no model data.
        setupClickListener()
    }

    override fun bindData(data: JalvaTraModel) {
        // The data argument is not read. The safe cast with ?. silently skips the text update if
        // the view is missing or is not a TextView.
        if (onlyPhotoMode) {
            // 仅图片模式
            (itemView.findViewById<View>(ViewIds.live_tv_add) as? TextView)
                ?.text = context.getString(R.string.livecomm_announcement_edit_upload_picture_only)
        } else {
            // 图片或视频模式
            (itemView.findViewById<View>(ViewIds.live_tv_add) as? TextView)
                ?.text = context.getString(R.string.livecomm_announcement_edit_upload_picture_or_video)
        }
    }

    /**
     * 设置点击事件监听器
     *
     * 采用回调模式：点击时直接回调通知监听器，不依赖Model
     */
    fun setupClickListener() {
        itemView.setOnClickListener {
            // ClickDebouncer returns false for a repeated tap, and that tap is dropped before it
            // reaches the listener.
            if (!ClickDebouncer.getInstance().onClick(it)) return@setOnClickListener
            listener.onAddClicked()
        }
    }

    companion object {
        /**
         * 创建AddViewHolder实例
         *
         * @param parent RecyclerView父容器
         * @param eventListener 事件监听器
         * @param onlyPhotoMode 是否仅图片模式（影响提示文字）
         * @return AddViewHolder实例
         */
        fun create(
            parent: ViewGroup,
            eventListener: AddListener,
            onlyPhotoMode: Boolean
        ): AddViewHolder {
            // Passing attachToRoot false leaves attaching the view to RecyclerView.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.livecomm_item_album_add, parent, false)

            // The constructor is private, so create() is the only way to build this holder. The
            // context comes from the parent.
            return AddViewHolder(
                listener = eventListener,
                onlyPhotoMode = onlyPhotoMode,
                context = parent.context,
                itemView = view
            )
        }
    }

    /**
     * 添加按钮事件监听器
     *
     * 简化的回调接口，不需要携带数据
     */
    interface AddListener {
        /**
         * 点击添加按钮
         */
        fun onAddClicked()
    }
}
