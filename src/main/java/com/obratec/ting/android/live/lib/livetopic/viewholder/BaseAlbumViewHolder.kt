package com.obratec.ting.android.live.lib.livetopic.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.live.lib.livetopic.bean.JalvaTraModel

/**
 * 相册ViewHolder基类
 *
 * 职责:
 * - 持有Context用于资源访问（字符串、Drawable等）
 * - 统一管理Model的观察和解除观察
 *
 * @param itemView ViewHolder的根视图
 * @param context Context用于获取字符串、Drawable等资源
 */
abstract class BaseAlbumViewHolder(
    itemView: View,
    val context: Context
) : RecyclerView.ViewHolder(itemView) {

    /**
     * 当前绑定的Model
     *
     * 所有ViewHolder都持有Model引用，但不是所有都需要观察LiveData。
     * - PhotoViewHolder: 观察状态和进度变化
     * - AddViewHolder: 不观察
     */
    protected var albumModel: JalvaTraModel? = null
        /**
         * Only bind() assigns the model, which keeps unobserve, assign and observe in one fixed
         * order.
         */
        private set

    /**
     * 子类实现：具体的数据绑定逻辑
     *
     * 子类应该在此方法中更新UI显示，但不需要观察LiveData。
     * LiveData的观察工作由observeModel()统一处理。
     *
     * @param data 相册Model
     */
    abstract fun bindData(data: JalvaTraModel)

    /* 自己绑定数据 */
    fun bind(data: JalvaTraModel){
        // 解除之前的观察
        unobserveModel()
        // Unobserve must run before this assignment, because subclasses remove observers through
        // albumModel; after it they would detach from the new model and leave the old one still
        // observed.
        albumModel = data
        // 监听albumModel
        observeModel()
        // 绑定数据
        bindData(data)
    }
    /**
     * 子类可选实现：设置Model的LiveData观察
     *
     * 默认实现：空操作（不观察任何LiveData）
     *
     * 何时实现此方法？
     * - 当Model的LiveData会影响UI显示时，如PhotoViewHolder的状态变化
     * - 当不需要响应LiveData变化时无需实现，如AddViewHolder
     */
    open fun observeModel() {
        // BaseAlbumViewHolder不知道有哪些LiveData
        // 子类应该在此方法中添加自己的观察
    }

    /**
     * 子类可选实现：解除Model的LiveData观察
     *
     * 默认实现：空操作
     *
     * 此方法会在bind()绑定新Model前被调用（防止内存泄漏）
     */
    open fun unobserveModel() {
        // BaseAlbumViewHolder不知道需要取消哪个监听器
        // 子类应该在此方法中取消自己的观察
    }
}
