/*
 * Shows one album media thumbnail with overlays that follow its upload and audit status. The base
 * bind() first detaches the observers from the previous model, then stores the new model,
 * registers statusObserver and progressObserver with observeForever, and finally calls bindData.
 * bindData loads the image and calls refreshState. Both observers ignore the emitted value and
 * call refreshState, which reads the model's current values, so the overlays always match the
 * latest status and progress. Taps are debounced and reported to PhotoListener with
 * layoutPosition. That position can be RecyclerView.NO_POSITION while a layout is pending.
 */
package com.obratec.ting.android.live.lib.livetopic.viewholder

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import app.resources2.DrawableIds
import app.resources2.ViewIds
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.lib.utils.expandTouchArea
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.live.lib.livetopic.bean.JalvaTraModel
import com.obratec.ting.android.live.lib.livetopic.bean.MediaStatus

/**
 * 相册项ViewHolder
 *
 * 显示照片或视频，支持覆盖层状态展示（上传中、失败、删除按钮等）
 *
 * 职责：
 * - 监听LiveData的变化，变化后刷新视图展示
 * - 提供删除、更换等操作
 */
class PhotoViewHolder private constructor(
    private val listener: PhotoListener,
    context: Context,
    itemView: View
) : BaseAlbumViewHolder(itemView, context) {

    /**
     * 相册照片视图：
     */
    private val imageView: ImageView? = itemView.findViewById<ImageView>(ViewIds.live_ic_album)

    /**
     * 相册照片删除按钮
     */
    private val deleteIcon: View? = itemView.findViewById(ViewIds.live_ic_delete)

    /**
     * 相册照片上面的阴影覆盖层
     */
    private val hoverIcon = itemView.findViewById<View>(ViewIds.live_ic_hover)

    // ========== 状态覆盖层 ==========
    /**
     * 加载失败
     */
    private val loadErrorView: View? = itemView.findViewById<View>(ViewIds.live_ll_load_error)?.apply {
        // The load-error background is built once per holder: a solid fill with 4dp corners,
        // converted to pixels using the application's density.
        background = ViewUtils.GradientDrawableBuilder()
            .setSolidColor(Color.parseColor("#F9F9F9"))
            .setCornerRadius(DensityUtils.dpToPxInt(BaseApplication.mAppInstance, 4).toFloat())
            .build()
    }

    /**
     * 上传中视图
     */
    private val uploadingView = itemView.findViewById<View>(ViewIds.live_ll_uploading)

    /**
     * 上传进度条
     */
    private val progressBar = itemView.findViewById<ProgressBar>(ViewIds.live_pb_uploading)

    /**
     * 上传失败标签
     */
    private val uploadFailedView = itemView.findViewById<View>(ViewIds.live_tv_upload_failed)

    /**
     * 审核失败视图
     */
    private val auditFailedView = itemView.findViewById<View>(ViewIds.live_ll_audit_failed)

    /**
     * 普通失败的标签（后台返回的具体原因）
     */
    private val failedHint = itemView.findViewById<TextView>(ViewIds.live_failed_hint)

    /**
     * 更换按钮
     */
    private val changeView = itemView.findViewById<View>(ViewIds.live_tv_album_change)


    // ========== LiveData观察器 ==========

    /**
     * 状态变化观察器
     *
     * 观察Model的statusLiveData，当状态改变时更新UI
     */
    private val statusObserver = Observer<MediaStatus> { status ->
        refreshState()
    }

    /**
     * 上传进度观察器
     *
     * 观察Model的uploadProgressLiveData，当进度改变时更新UI
     */
    private val progressObserver = Observer<Int> { progress ->
        refreshState()
    }

    init {
        // The listeners are installed once. They read albumModel at tap time, so they act on
        // whichever model is currently bound.
        setupListeners()
    }

    override fun bindData(data: JalvaTraModel) {
        // 隐藏错误视图并加载图片
        loadErrorView?.gone()
        // The uploaded URL is preferred. A null or blank value, such as "  ", falls back to the
        // local mediaPath.
        var url = data.mediaUploadUrl
        if (url == null || url.isBlank()){
            url = data.mediaPath
        }

        // If both sources are null, the loader still receives a non-null string.
        if (url == null){
            url = ""
        }
        // 显示加载中
        ImageManager.getInstance(context)
            .displayImageWithListener(imageView,
                url,
                DrawableIds.livecomm_bg_album_loading_black,
                DensityUtils.dpToPx(BaseApplication.mAppInstance, 112f),
                DensityUtils.dpToPx(BaseApplication.mAppInstance, 112f)
            ) { iconUrl, bitmap ->
                if (iconUrl == data.mediaUploadUrl) {
                    // Only a load of mediaUploadUrl can reveal the error view. When the image came
                    // from the mediaPath fallback, iconUrl differs from mediaUploadUrl and a
                    // failure leaves the view hidden.
                    if (bitmap == null) {
                        // 图片加载失败
                        loadErrorView?.showView()
                    }
                }
            }
        // 刷新状态显示
        refreshState()

    }

    /**
     * observeForever is not tied to any lifecycle. The observers stay registered until
     * unobserveModel runs. LiveData delivers its current value on registration, so refreshState
     * can run here, before bindData. It works then because albumModel is already set.
     */
    override fun observeModel() {
        // 必要的观察，两个监听器
        albumModel?.statusLiveData?.observeForever(statusObserver)
        albumModel?.uploadProgressLiveData?.observeForever(progressObserver)
    }


    /**
     * This removes the observers from whatever albumModel still holds. bind() calls it before
     * replacing the model, so the old model's observers are released. Without that order, they
     * would keep firing on a reused holder.
     */
    override fun unobserveModel() {
        // 移除观察
        albumModel?.statusLiveData?.removeObserver(statusObserver)
        albumModel?.uploadProgressLiveData?.removeObserver(progressObserver)
    }

    /**
     * 刷新状态显示
     *
     * 根据MediaStatus更新覆盖层：
     * - UploadingStatus: 显示加载动画和进度
     * - UploadFailedStatus: 显示上传失败标签
     * - CustomStatus/AuditRejectedStatus: 显示审核失败标签
     * - UploadSucceededStatus: 显示删除图标
     * - ReviewingStatus: 不更新覆盖层
     * - DisplayStatus: 隐藏所有覆盖层
     */
    private fun refreshState() {
        // With no model or no status yet, the overlays are left exactly as the previous binding
        // set them.
        val model = this.albumModel ?: return
        val status = model.statusValue ?: return

        // Each branch explicitly hides what it does not show, so a recycled view carries no
        // overlay from an earlier status. ReviewingStatus is the exception and keeps whatever was
        // visible.
        when (status) {
            is MediaStatus.UploadingStatus -> {
                // 正在上传
                ViewUtils.showViews(deleteIcon, hoverIcon, uploadingView)
                ViewUtils.hideViews(uploadFailedView, auditFailedView)
                // Progress is read from the model, not taken from the observer's argument. A null
                // value shows as 0.
                progressBar?.progress = model.uploadProgressValue ?: 0
            }

            is MediaStatus.UploadSucceededStatus -> {
                // 上传成功
                ViewUtils.showViews(deleteIcon)
                // After a successful upload, only the delete icon remains over the thumbnail.
                ViewUtils.hideViews(hoverIcon, uploadingView, uploadFailedView, auditFailedView)
            }

            is MediaStatus.UploadFailedStatus -> {
                // 上传失败
                ViewUtils.showViews(deleteIcon, hoverIcon, uploadFailedView)
                ViewUtils.hideViews(uploadingView, auditFailedView)
            }

            is MediaStatus.CustomStatus -> {
                // 普通失败（后台返回的具体原因）
                ViewUtils.showViews(deleteIcon, hoverIcon, auditFailedView)
                ViewUtils.hideViews(uploadingView, uploadFailedView)
                // The server-provided description goes into the same failedHint view used for
                // audit rejection.
                failedHint?.text = status.description
            }

            is MediaStatus.AuditRejectedStatus -> {
                // 审核失败
                ViewUtils.showViews(deleteIcon, hoverIcon, auditFailedView)
                ViewUtils.hideViews(uploadingView, uploadFailedView)
                // Audit rejection reuses the auditFailedView layout but shows a fixed string
                // instead of a server-provided message.
                failedHint?.text = context.getString(R.string.livecomm_album_item_error_audit_failed)
            }

            is MediaStatus.ReviewingStatus -> {
                // 审核中：不更新覆盖层
            }

            is MediaStatus.DisplayStatus -> {
                // 展示状态 - 无覆盖层
                ViewUtils.hideViews(
                    deleteIcon, hoverIcon,
                    uploadingView, uploadFailedView, auditFailedView
                )
            }

        }
    }

    /**
     * 设置交互监听器
     */
    fun setupListeners() {
        // 根据状态分发图片点击
        imageView?.setOnClickListener {
            // A repeated tap rejected by ClickDebouncer ends the handler here.
            if (!ClickDebouncer.getInstance().onClick(it)) return@setOnClickListener
            // The status is read at tap time. Without a bound model or status, the tap is ignored.
            val status = albumModel?.statusValue ?: return@setOnClickListener
            // UploadFailedStatus goes to onItemClicked, while DisplayStatus and
            // UploadSucceededStatus go to onRetryClicked. Uploading, custom, audit-rejected and
            // reviewing items ignore image taps.
            if (status is MediaStatus.UploadFailedStatus) {
                // 上传失败
                listener.onItemClicked(layoutPosition)
            } else if (status is MediaStatus.DisplayStatus || status is MediaStatus.UploadSucceededStatus) {
                // 展示或上传成功状态
                listener.onRetryClicked(layoutPosition)
            }
        }

        // 更换按钮
        changeView?.apply {
            setOnClickListener(View.OnClickListener { v ->
                if (!ClickDebouncer.getInstance().onClick(v)) return@OnClickListener
                // The change button fires regardless of status. Only the debouncer can stop it.
                listener.onChangeClicked(layoutPosition)
            })
        }

        // 扩大删除按钮区域
        deleteIcon?.apply {
            // This enlarges the delete icon's hit area by 4dp on the left and bottom sides only,
            // leaving its drawn size unchanged.
            expandTouchArea(left = DensityUtils.dpToPx(BaseApplication.mAppInstance, 4f), bottom = DensityUtils.dpToPx(BaseApplication.mAppInstance, 4f))
            setOnClickListener(View.OnClickListener { view->
                if (!ClickDebouncer.getInstance().onClick(view)) return@OnClickListener
                // Deletion is reported by position, so the listener must resolve the item itself.
                listener.onDeleteClicked(layoutPosition)
            })
        }
    }

    companion object {
        /**
         * The constructor is private, so this is the only entry point. The item layout is inflated
         * with attachToRoot false so RecyclerView can attach it.
         */
        fun create(parent: ViewGroup, eventListener: PhotoListener): PhotoViewHolder {
            val view = LayoutInflater.from(parent.context)
            return PhotoViewHolder(
                listener = eventListener,
                context = parent.context,
                itemView = view.inflate(R.layout.livecomm_item_album_photo, parent, false)
            )
        }
    }


    /**
     * 照片项事件监听器
     *
     * 定义用户在照片上的各种交互操作
     */
    interface PhotoListener {
        /**
         * 删除按钮被点击
         *
         * @param layoutPosition 位置
         */
        fun onDeleteClicked(layoutPosition: Int)

        /**
         * 上传失败状态的照片项被点击
         *
         * @param layoutPosition 位置
         */
        fun onItemClicked(layoutPosition: Int)

        /**
         * 展示或上传成功状态的照片被点击
         *
         * @param layoutPosition 位置
         */
        fun onRetryClicked(layoutPosition: Int)

        /**
         * 更换按钮被点击
         *
         * @param layoutPosition 位置
         */
        fun onChangeClicked(layoutPosition: Int)
    }
}
