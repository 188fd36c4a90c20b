/*
 * Binds one video item of an album list. It shows the item's thumbnail and duration, and switches
 * overlays (delete, hover, uploading progress, upload failed, audit failed) according to the
 * item's MediaStatus. bindData loads the thumbnail and then refreshes the overlays. observeModel
 * and unobserveModel attach and detach LiveData observers on albumModel, so a status or progress
 * change re-runs refreshState. Click handlers read albumModel's status at the moment of the click
 * and report the holder's position to AlbumEventListener. Instances are built only through create,
 * which inflates the layout.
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

import app.media4.formatDurationClock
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

class VideoViewHolder private constructor(
    private val listener: AlbumEventListener,
    context: Context,
    itemView: View
) : BaseAlbumViewHolder(itemView, context) {

    private val thumbImage: ImageView? =
        itemView.findViewById(ViewIds.live_ic_album)

    private val deleteIcon: View? =
        itemView.findViewById(ViewIds.live_ic_delete)

    private val hoverIcon: View? =
        itemView.findViewById(ViewIds.live_ic_hover)

    /**
     * The rounded background is built once per holder at construction, with a 4 dp corner radius
     * converted to pixels.
     */
    private val errorLayout: View? =
        itemView.findViewById<View>(ViewIds.live_ll_load_error)?.apply {
            background = ViewUtils.GradientDrawableBuilder()
                .setSolidColor(Color.parseColor("#F9F9F9"))
                .setCornerRadius(DensityUtils.dpToPxInt(BaseApplication.mAppInstance, 4).toFloat())
                .build()
        }

    private val uploadingLayout: View? =
        itemView.findViewById(ViewIds.live_ll_uploading)

    private val uploadProgress: ProgressBar? =
        itemView.findViewById(ViewIds.live_pb_uploading)

    private val uploadFailedView: View? =
        itemView.findViewById(ViewIds.live_tv_upload_failed)
    private val auditFailedLayout: View? =
        itemView.findViewById(ViewIds.live_ll_audit_failed)

    private val failedHint: TextView? =
        itemView.findViewById(ViewIds.live_failed_hint)

    private val changeAlbumView: View? =
        itemView.findViewById(ViewIds.live_tv_album_change)

    private val durationText: TextView? =
        itemView.findViewById(ViewIds.live_video_duration)

    /**
     * These are kept as fields so unobserveModel removes the same instances that observeModel
     * registered. Both observers ignore the emitted value and re-read albumModel inside
     * refreshState.
     */
    private val statusObserver = Observer<MediaStatus> { refreshState() }

    private val progressObserver = Observer<Int> { refreshState() }

    /**
     * Listeners are set once per holder. They read albumModel when clicked, so rebinding to
     * another item needs no new listeners.
     */
    init {
        initClickListeners()
    }

    override fun bindData(data: JalvaTraModel) {
        // Holder views are reused, so an error overlay left from a previous item is hidden before
        // the new load starts.
        errorLayout?.gone()
        // Prefers the uploaded thumbnail URL unless it is null or blank, then the local thumbnail
        // path, then an empty string. For example, URL "" and path "/a.jpg" loads "/a.jpg".
        val path = data.mediaUploadThumbUrl.takeIf {
            !it.isNullOrBlank()
        } ?: data.mediaThumbPath ?: ""
        // The error overlay appears only when the image that failed was the uploaded URL. A failed
        // local path leaves the overlay hidden.
        ImageManager.getInstance(context).displayImageWithListener(thumbImage, path, DrawableIds.livecomm_bg_album_loading_black, DensityUtils.dpToPx(BaseApplication.mAppInstance, 112F), DensityUtils.dpToPx(BaseApplication.mAppInstance, 112F)) { imgUrl, loadedImage ->
            if (imgUrl == data.mediaUploadThumbUrl && loadedImage == null) {
                errorLayout?.showView()
            }
        }
        // A null duration sets the text to null, which clears the previous item's value.
        durationText?.text = data.mediaDuration?.let {
            formatDurationClock(it)
        }
        refreshState()

    }

    /**
     * observeForever is not tied to a lifecycle, so every observeModel call needs a matching
     * unobserveModel. Otherwise the observers, which capture this holder, stay registered.
     */
    override fun observeModel() {
        albumModel?.statusLiveData?.observeForever(statusObserver)
        albumModel?.uploadProgressLiveData?.observeForever(progressObserver)
    }

    override fun unobserveModel() {
        albumModel?.statusLiveData?.removeObserver(statusObserver)
        albumModel?.uploadProgressLiveData?.removeObserver(progressObserver)
    }

    fun initClickListeners() {
        thumbImage?.setOnClickListener {
            // A true result from ClickDebouncer lets the click proceed. A failed upload is
            // retried, a displayed or uploaded video plays, and any other status, or a null one,
            // does nothing.
            if (ClickDebouncer.getInstance().onClick(it)) {
                val status = albumModel?.statusValue
                when (status) {
                    is MediaStatus.UploadFailedStatus -> {
                        listener.onRetryUpload(layoutPosition)
                    }
                    is MediaStatus.DisplayStatus,
                    is MediaStatus.UploadSucceededStatus, -> {
                        listener.onPlayVideo(layoutPosition)
                    }
                    else -> {}
                }
            }
        }
        changeAlbumView?.setOnClickListener {
            if (!ClickDebouncer.getInstance().onClick(it)) {
                return@setOnClickListener
            }
            listener.onChangeAlbum(layoutPosition)
        }
        // Enlarges the small delete icon's touch area using 4 dp values converted to pixels.
        deleteIcon?.expandTouchArea(DensityUtils.dpToPx(BaseApplication.mAppInstance, 4F), bottom = DensityUtils.dpToPx(BaseApplication.mAppInstance, 4F))
        deleteIcon?.setOnClickListener {
            if (!ClickDebouncer.getInstance().onClick(it)) {
                return@setOnClickListener
            }
            listener.onDelete(layoutPosition)
        }
    }

    private fun refreshState() {
        // Returns without changing any view when there is no model or no status yet.
        // ReviewingStatus also leaves every view as it was.
        when (val sa = albumModel?.statusValue ?: return) {
            is MediaStatus.UploadingStatus -> {
                ViewUtils.showViews(deleteIcon, hoverIcon, uploadingLayout)
                ViewUtils.hideViews(uploadFailedView, auditFailedLayout, durationText)
                // Progress falls back to 0 when the model reports no value.
                uploadProgress?.progress = albumModel?.uploadProgressValue ?: 0
            }
            is MediaStatus.UploadSucceededStatus -> {
                ViewUtils.showViews(deleteIcon, durationText)
                ViewUtils.hideViews(hoverIcon, uploadingLayout, uploadFailedView, auditFailedLayout)
            }
            is MediaStatus.UploadFailedStatus -> {
                ViewUtils.showViews(durationText, deleteIcon, hoverIcon, uploadFailedView)
                ViewUtils.hideViews(uploadingLayout, auditFailedLayout)
            }
            is MediaStatus.CustomStatus -> {
                ViewUtils.showViews(durationText, deleteIcon, hoverIcon, auditFailedLayout)
                ViewUtils.hideViews(uploadingLayout, uploadFailedView)
                // Custom statuses supply their own hint text, while an audit rejection uses a
                // fixed string resource.
                failedHint?.text = sa.description
            }
            is MediaStatus.AuditRejectedStatus -> {
                ViewUtils.showViews(durationText, deleteIcon, hoverIcon, auditFailedLayout)
                ViewUtils.hideViews(uploadingLayout, uploadFailedView)
                failedHint?.text = context.getString(R.string.livecomm_album_item_error_audit_failed)
            }
            is MediaStatus.DisplayStatus -> {
                // Display mode is read-only: only the duration stays visible, and delete and all
                // failure overlays are hidden.
                ViewUtils.showViews(durationText)
                ViewUtils.hideViews(deleteIcon, hoverIcon, uploadingLayout, uploadFailedView, auditFailedLayout)
            }
            is MediaStatus.ReviewingStatus -> {}
        }
    }

    /**
     * Every callback receives layoutPosition, the holder's position in the current layout.
     */
    interface AlbumEventListener {
        fun onChangeAlbum(position: Int)
        fun onDelete(position: Int)
        fun onRetryUpload(position: Int)
        fun onPlayVideo(position: Int)
    }

    companion object {

        /**
         * Inflates without attaching to parent, since RecyclerView attaches item views itself.
         * isShowSpark is stored in the companion, so one value is shared by every holder.
         */
        fun create(parent: ViewGroup, eventListener: AlbumEventListener, isShowSpark: Boolean): VideoViewHolder {
            showSpark = isShowSpark
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.livecomm_item_album_video, parent, false)
            return VideoViewHolder(eventListener, parent.context, itemView)
        }

        private var showSpark = true
    }
}
