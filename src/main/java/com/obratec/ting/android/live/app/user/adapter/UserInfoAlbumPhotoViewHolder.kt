/*
 * Renders one photo tile of the album and keeps its overlays in step with the photo's upload and
 * review state. bind first detaches the observers from any previous model, then stores the new
 * model, attaches the observers to its status and progress LiveData and loads the image. Every
 * LiveData change and every image load calls updateStatusView, which reads the stored model and
 * shows or hides the overlays. Taps on the photo, the change button and the delete button are
 * debounced and reported to the listener with the holder's current layout position.
 */
package com.obratec.ting.android.live.app.user.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.lib.utils.expandTouchArea
import com.obratec.ting.android.live.lib.livetopic.bean.JalvaTraModel
import com.obratec.ting.android.live.lib.livetopic.bean.MediaStatus
import com.obratec.ting.android.xmliveappmyspace.R
import app.live.res3.LiveDrawableIds
import app.live.res3.LiveViewIds
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils

/**
 * UserInfoAlbumPhotoViewHolder
 *
 *  用户信息相册视图适配器的子项，相册图片条目实体。
 *
 */
class UserInfoAlbumPhotoViewHolder(private val listener: AlbumPhotoListener, itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    // 缓存的 itemView 相关实例
    private val context: Context = itemView.context
    /**
     * Every view lookup is nullable, so a layout that lacks one of these views still binds, and
     * each later use goes through a safe call.
     */
    private val photoView: ImageView? = itemView.findViewById(LiveViewIds.live_ic_album)
    private val deleteButton: View? = itemView.findViewById(LiveViewIds.live_ic_delete)
    private val hoverView: View? = itemView.findViewById(LiveViewIds.live_ic_hover)
    /**
     * The rounded background for the load-error view is built once when the holder is created, not
     * on each bind.
     */
    private val loadErrorView: View? = itemView.findViewById<View>(LiveViewIds.live_ll_load_error)?.also {
        it.background = ViewUtils.GradientDrawableBuilder()
            .setSolidColor(Color.parseColor("#F9F9F9"))
            .setCornerRadius(DensityUtils.dpToPxFloat(BaseApplication.mAppInstance, 4))
            .build()
    }
    private val uploadingView: View? = itemView.findViewById(LiveViewIds.live_ll_uploading)
    private val uploadProgressBar: ProgressBar? = itemView.findViewById(LiveViewIds.live_pb_uploading)
    private val uploadFailedView: View? = itemView.findViewById(LiveViewIds.live_tv_upload_failed)
    private val auditFailedView: View? = itemView.findViewById(LiveViewIds.live_ll_audit_failed)
    private val failedHintView: TextView? = itemView.findViewById(LiveViewIds.live_failed_hint)
    private val changeAlbumView: View? = itemView.findViewById(LiveViewIds.live_tv_album_change)

    // 相册实体
    private var album: JalvaTraModel? = null

    /**
     * Both observers ignore the emitted value and redraw from the stored model, so the tile
     * reflects album.statusValue and album.uploadProgressValue as they are at that moment.
     */
    private val statusObserver = Observer<MediaStatus> { status ->
        updateStatusView()
    }
    private val progressObserver = Observer<Int> {
        updateStatusView()
    }

    init {
        setupClickListeners()
    }

    private fun setupClickListeners() {
        // Only clicks the debouncer accepts are handled. The action depends on the current status,
        // and a status not listed here, or a missing model, ignores the tap.
        photoView?.setOnClickListener { view ->
            if (ClickDebouncer.getInstance().onClick(view)) {
                val status = album?.statusValue
                when (status) {
                    is MediaStatus.UploadFailedStatus -> {
                        listener.onPhotoClick(layoutPosition)
                    }

                    is MediaStatus.ReviewingStatus,
                    is MediaStatus.DisplayStatus,
                    is MediaStatus.UploadSucceededStatus -> {
                        listener.onUploadRetry(layoutPosition)
                    }

                    else -> {
                        // 其他状态下不处理点击
                    }
                }
            }
        }

        changeAlbumView?.setOnClickListener { view ->
            if (!ClickDebouncer.getInstance().onClick(view)) {
                return@setOnClickListener
            }
            listener.onChangeAlbum(layoutPosition)
        }

        // Widens the delete button's touch target by 4dp on its left and bottom sides.
        deleteButton?.expandTouchArea(
            left = DensityUtils.dpToPx(
                BaseApplication.mAppInstance,
                4f
            ),
            bottom = DensityUtils.dpToPx(
                BaseApplication.mAppInstance,
                4f
            )
        )
        deleteButton?.setOnClickListener { view ->
            if (!ClickDebouncer.getInstance().onClick(view)) {
                return@setOnClickListener
            }
            listener.onDeleteClick(layoutPosition)
        }
    }

    /**
     * A non-blank mediaUploadUrl is loaded in preference to the local mediaPath, which becomes an
     * empty string when null. The error overlay is hidden first so a recycled tile does not keep a
     * previous failure. It is shown again only when the callback reports the upload URL with no
     * bitmap, so a failed load of a local path leaves it hidden.
     */
    private fun loadImage(data: JalvaTraModel) {
        loadErrorView?.gone()
        val uri = if (data.mediaUploadUrl.isNullOrBlank()) {
            data.mediaPath.orEmpty()
        } else {
            data.mediaUploadUrl
        }
        ImageManager.getInstance(context)
            .displayImageWithListener(
                photoView,
                uri,
                LiveDrawableIds.livecomm_bg_album_loading_black,
                DensityUtils.dpToPx(BaseApplication.mAppInstance, 112f),
                DensityUtils.dpToPx(BaseApplication.mAppInstance, 112f),
            ) { actionUrl, bitmap ->
                if (actionUrl == data.mediaUploadUrl && bitmap == null) {
                    loadErrorView?.showView()
                }
            }
        // Draws the overlays at once instead of waiting for the first LiveData emission.
        updateStatusView()
    }

    /**
     * Each branch sets the visibility of all six overlay views because the holder moves between
     * states. Nothing changes while the model or its status is null. For example, an uploading
     * photo shows the hover and progress views, hides delete and sets the bar to
     * uploadProgressValue, or to 0 when that is null.
     */
    private fun updateStatusView() {
        album?.statusValue?.let { status ->
            when (status) {
                is MediaStatus.UploadingStatus -> {
                    ViewUtils.showViews(hoverView, uploadingView)
                    ViewUtils.hideViews(uploadFailedView, auditFailedView, changeAlbumView, deleteButton)
                    uploadProgressBar?.progress = album?.uploadProgressValue ?: 0
                }

                is MediaStatus.UploadSucceededStatus -> {
                    ViewUtils.showViews(deleteButton)
                    ViewUtils.hideViews(hoverView, uploadingView, uploadFailedView, auditFailedView, changeAlbumView)
                }

                is MediaStatus.UploadFailedStatus -> {
                    ViewUtils.showViews(deleteButton, hoverView, uploadFailedView)
                    ViewUtils.hideViews(uploadingView, auditFailedView, changeAlbumView)
                }

                is MediaStatus.CustomStatus -> {
                    ViewUtils.showViews(deleteButton, hoverView, auditFailedView)
                    ViewUtils.hideViews(uploadingView, uploadFailedView, changeAlbumView)
                    failedHintView?.text = status.description
                }

                is MediaStatus.AuditRejectedStatus -> {
                    // Only a rejected review shows the change-album button, alongside delete.
                    ViewUtils.showViews(deleteButton, hoverView, auditFailedView, changeAlbumView)
                    ViewUtils.hideViews(uploadingView, uploadFailedView)
                    failedHintView?.let { view ->
                        view.setTextColor(Color.parseColor("#FF4D4F"))
                        view.setCompoundDrawablesWithIntrinsicBounds(
                            LiveDrawableIds.livecomm_ic_announcement_audit_failed,
                            0,
                            0,
                            0
                        )
                        view.text = view.context
                            .getString(R.string.livecomm_album_item_error_audit_failed_v2)
                    }
                }

                is MediaStatus.ReviewingStatus -> {
                    // While the photo is under review the tile offers neither delete nor change,
                    // and auditFailedView is reused to show the in-review hint with its own color
                    // and icon.
                    ViewUtils.showViews(hoverView, auditFailedView)
                    ViewUtils.hideViews(uploadingView, uploadFailedView, deleteButton, changeAlbumView)
                    failedHintView?.let { view ->
                        view.setTextColor(Color.parseColor("#FFC60A"))
                        view.setCompoundDrawablesWithIntrinsicBounds(
                            LiveDrawableIds.live_ic_announcement_auditing,
                            0,
                            0,
                            0
                        )
                        view.text = view.context
                            .getString(R.string.livecomm_album_item_error_auditing)
                    }
                }

                is MediaStatus.DisplayStatus -> {
                    ViewUtils.hideViews(hoverView, uploadingView, uploadFailedView, auditFailedView, changeAlbumView)
                    ViewUtils.showViews(deleteButton)
                }
            }
        }
    }


    /**
     * 绑定相册图片内容
     */
    fun bind(data: JalvaTraModel) {
        // Observers must come off the old model before album is replaced, because stopObserving
        // works on whatever album currently holds. If that removal were skipped, observeForever
        // would leave the old model's LiveData redrawing this recycled holder.
        stopObserving()
        album = data
        observe()
        loadImage(data)
    }


    /**
     * 绑定LiveData实时监听。
     */
    fun observe() {
        // observeForever is not tied to any lifecycle, so these observers stay registered until
        // stopObserving removes them. If the LiveData already holds a value, the observer is
        // called immediately.
        album?.statusLiveData?.observeForever(statusObserver)
        album?.uploadProgressLiveData?.observeForever(progressObserver)
    }

    /**
     * 移除LiveData实时监听。
     */
    fun stopObserving() {
        // Does nothing when no model has been bound yet.
        album?.statusLiveData?.removeObserver(statusObserver)
        album?.uploadProgressLiveData?.removeObserver(progressObserver)
    }

    /**
     * 相册图片事件监听器，
     * 当用户点击或作出对应行为时，回调对应事件。
     */
    interface AlbumPhotoListener {
        fun onChangeAlbum(position: Int)
        fun onPhotoClick(position: Int)
        fun onDeleteClick(position: Int)
        fun onUploadRetry(position: Int)
    }

    companion object Factory {
        /**
         * Inflates the photo tile layout against the parent without attaching it, as RecyclerView
         * expects.
         */
        fun create(
            parent: ViewGroup, eventListener: AlbumPhotoListener
        ): UserInfoAlbumPhotoViewHolder = UserInfoAlbumPhotoViewHolder(
            eventListener, LayoutInflater.from(parent.context)
                .inflate(R.layout.live_item_user_album_photo, parent, false)
        )
    }
}
