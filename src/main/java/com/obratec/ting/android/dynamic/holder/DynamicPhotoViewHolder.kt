/*
 * Shows one photo tile in an album list and keeps its overlays matched to the item's upload and
 * review state. bindData loads the picture from the upload URL or the local path, then
 * updateViewState picks which of the delete button, hover mask, uploading, upload-failed and
 * audit-failed views are visible. Two LiveData observers are attached in onBindComplete and
 * detached in onBindStart, and they rerun updateViewState on each status or progress change.
 * Clicks pass through a debouncer and reach the DynamicPhotoEventListener with the holder's layout
 * position.
 */
package com.obratec.ting.android.dynamic.holder

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import app.live.res7.DrawableIds
import app.live.res7.LiveViewIds
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import com.obratec.ting.android.R
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.lib.utils.expandTouchArea
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.live.lib.livetopic.bean.JalvaTraModel
import com.obratec.ting.android.live.lib.livetopic.bean.MediaStatus

/**
 * The constructor is private, so holders are built through create(), which inflates the item
 * layout first.
 */
class DynamicPhotoViewHolder private constructor(eventListener: DynamicPhotoEventListener, context: Context, itemView: View) : BaseDynamicAlbumViewHolder(itemView, context) {
    private val eventListener: DynamicPhotoEventListener

    // 图片
    private val imageView: ImageView? = itemView.findViewById(LiveViewIds.live_ic_album)

    // 删除按钮
    private val deleteButton: View? = itemView.findViewById(LiveViewIds.live_ic_delete)

    // 上传中、上传失败、审核失败的蒙层
    private val hoverView: View? = itemView.findViewById(LiveViewIds.live_ic_hover)

    // 图片加载失败的提示
    private val errorView: View? = itemView.findViewById<View>(LiveViewIds.live_ll_load_error)?.apply {
        // Gives the load-error hint a light grey background with corners rounded by 4dp.
        background = ViewUtils.GradientDrawableBuilder()
            .setSolidColor(Color.parseColor("#F9F9F9"))
            .setCornerRadius(DensityUtils.dp2pxFloat(BaseApplication.mAppInstance, 4f))
            .build()
    }

    // 正在上传遮罩和进度条
    private val uploadingView: View? = itemView.findViewById(LiveViewIds.live_ll_uploading)

    private val progressBar: ProgressBar? = itemView.findViewById(LiveViewIds.live_pb_uploading)

    // 上传失败的提示
    private val uploadFailedView: View? = itemView.findViewById(LiveViewIds.live_tv_upload_failed)

    // 审核失败的提示
    private val auditFailedView: View? = itemView.findViewById(LiveViewIds.live_ll_audit_failed)

    private val failedHintView: TextView? = itemView.findViewById(LiveViewIds.live_failed_hint)

    // 更换图像按钮
    private val changeAlbumView: View? = itemView.findViewById(LiveViewIds.live_tv_album_change)

    /**
     * Neither observer uses the value it receives; both re-read the current album through
     * updateViewState.
     */
    private val statusObserver: Observer<MediaStatus>
    private val progressObserver: Observer<Int>
    /**
     * Runs once from init, after the view fields above are initialised, so the views it wires are
     * already looked up. Each handler receives the holder, so layoutPosition is read at click time
     * rather than when the listener is set.
     */
    fun initClickListeners() {
        if (imageView != null) {
            imageView.setOnClickListener(View.OnClickListener { DynamicPhotoViewHolder.onImageClicked(this,  /* v */it) })
        }
        changeAlbumView?.setOnClickListener { DynamicPhotoViewHolder.onChangeAlbumClicked(this,  /* v */it) }
        if (deleteButton != null) {
            // Makes the delete button easier to hit by enlarging its touch area by 4dp, including
            // 4dp at the bottom.
            deleteButton.expandTouchArea(
                DensityUtils.dp2px(BaseApplication.mAppInstance, 4f),
                bottom = DensityUtils.dp2px(BaseApplication.mAppInstance, 4f)
            )
        }
        deleteButton?.setOnClickListener { DynamicPhotoViewHolder.onDeleteClicked(this,  /* v */it) }
    }

    private fun updateViewState() {
        // With no album or no status, the method returns and every view keeps its current
        // visibility.
        val status = getAlbum()?.statusValue ?: return
        // Each branch sets both a shown list and a hidden list, so overlays left by a previous
        // item do not carry over. ReviewingStatus changes nothing and keeps whatever the last
        // state set.
        when (status) {
            is MediaStatus.ReviewingStatus -> {}
            is MediaStatus.UploadingStatus -> {
                ViewUtils.showViews(deleteButton, hoverView, uploadingView)
                ViewUtils.hideViews(uploadFailedView, auditFailedView)
                if (progressBar != null) {
                    // A null progress value is drawn as 0. Each progress update reruns this branch
                    // and moves the bar.
                    progressBar.progress = getAlbum()?.uploadProgressValue ?: 0
                }
            }
            is MediaStatus.UploadSucceededStatus -> {
                ViewUtils.showViews(deleteButton)
                ViewUtils.hideViews(hoverView, uploadingView, uploadFailedView, auditFailedView)
            }
            is MediaStatus.UploadFailedStatus -> {
                ViewUtils.showViews(deleteButton, hoverView, uploadFailedView)
                ViewUtils.hideViews(uploadingView, auditFailedView)
            }
            is MediaStatus.AuditRejectedStatus -> {
                ViewUtils.showViews(deleteButton, hoverView, auditFailedView)
                ViewUtils.hideViews(uploadingView, uploadFailedView)
                if (failedHintView != null) {
                    failedHintView.text = getContext4().getString(R.string.livecomm_album_item_error_audit_failed)
                }
            }
            is MediaStatus.DisplayStatus -> ViewUtils.hideViews(deleteButton, hoverView, uploadingView, uploadFailedView, auditFailedView)
            is MediaStatus.CustomStatus -> {
                // CustomStatus uses the audit-failed layout but shows the status's own description
                // instead of the fixed audit message.
                ViewUtils.showViews(deleteButton, hoverView, auditFailedView)
                ViewUtils.hideViews(uploadingView, uploadFailedView)
                if (failedHintView != null) {
                    failedHintView.text = status.description
                }
            }
        }
    }

    override fun bindData(data: JalvaTraModel) {
        // Hides the error hint first, so a reused holder does not keep the previous item's
        // failure.
        errorView?.gone()
        var url = data.mediaUploadUrl
        // A null or blank upload URL falls back to mediaPath, and then to an empty string if
        // mediaPath is null.
        if (url.isNullOrBlank()) {
            url = data.mediaPath ?: ""
        }
        // Loads a 112dp by 112dp image with a loading placeholder. The error hint appears only
        // when the failed load's key equals mediaUploadUrl and no bitmap came back, so a failed
        // load from the mediaPath fallback leaves the hint hidden.
        ImageManager.getInstance(getContext4()).displayImageWithListener(imageView, url, DrawableIds.livecomm_bg_album_loading_black, DensityUtils.dp2px(BaseApplication.mAppInstance, 112f), DensityUtils.dp2px(BaseApplication.mAppInstance, 112f)) { s, bitmap ->
            if (s == data.mediaUploadUrl && bitmap == null) {
                errorView?.showView()
            }
        }
        updateViewState()
    }

    override fun onBindComplete() {
        // observeForever is not tied to a lifecycle, so these observers stay attached until
        // onBindStart removes them. If the LiveData already has a value, it is delivered right
        // away and updateViewState runs again.
        getAlbum()?.statusLiveData?.observeForever(statusObserver)
        getAlbum()?.uploadProgressLiveData?.observeForever(progressObserver)
    }

    override fun onBindStart() {
        // Removal goes through getAlbum() at this moment, so it detaches only from the album the
        // holder still holds.
        getAlbum()?.statusLiveData?.removeObserver(statusObserver)
        getAlbum()?.uploadProgressLiveData?.removeObserver(progressObserver)
    }

    interface DynamicPhotoEventListener {
        fun onDeleteClick(position: Int)
        fun onAlbumChangeClick(position: Int)
        fun onItemClick(position: Int)
        fun onRetryClick(position: Int)
    }

    companion object {
        fun create(parent: ViewGroup, eventListener: DynamicPhotoEventListener): DynamicPhotoViewHolder {
            // Inflates with attachToRoot false and uses the parent only for layout params.
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.live_layout_item_album_photo, parent, false)
            return DynamicPhotoViewHolder(eventListener, parent.context, view)
        }

        private fun onChangeAlbumClicked(holder: DynamicPhotoViewHolder, v: View) {
            // Returns early when the debouncer rejects the click.
            if (!ClickDebouncer.getInstance().onClick(v)) {
                return
            }
            holder.eventListener.onAlbumChangeClick(holder.layoutPosition)
        }

        private fun onDeleteClicked(holder: DynamicPhotoViewHolder, v: View) {
            if (!ClickDebouncer.getInstance().onClick(v)) {
                return
            }
            holder.eventListener.onDeleteClick(holder.layoutPosition)
        }

        private fun onImageClicked(holder: DynamicPhotoViewHolder, v: View) {
            if (!ClickDebouncer.getInstance().onClick(v)) {
                return
            }
            val album: JalvaTraModel = holder.getAlbum() ?: return
            // UploadFailedStatus goes to onItemClick, DisplayStatus and UploadSucceededStatus go
            // to onRetryClick, and every other status ignores the tap.
            when (album.statusValue) {
                is MediaStatus.UploadFailedStatus -> {
                    holder.eventListener.onItemClick(holder.layoutPosition)
                    return
                }
                is MediaStatus.DisplayStatus, is MediaStatus.UploadSucceededStatus -> {
                    holder.eventListener.onRetryClick(holder.layoutPosition)
                    return
                }
                else -> return
            }
        }

        private fun onStatusChanged(holder: DynamicPhotoViewHolder, status: MediaStatus) {
            holder.updateViewState()
        }

        private fun onProgressChanged(holder: DynamicPhotoViewHolder, progress: Int) {
            holder.updateViewState()
        }
    }

    init {
        this.eventListener = eventListener
        // Each observer is built once per holder, so the same instance can be added and removed
        // across rebinds.
        statusObserver = Observer { it: MediaStatus -> DynamicPhotoViewHolder.onStatusChanged(this,  /* status */it) }
        progressObserver = Observer { it: Int -> DynamicPhotoViewHolder.onProgressChanged(this,  /* progress */it) }
        initClickListeners()
    }
}
