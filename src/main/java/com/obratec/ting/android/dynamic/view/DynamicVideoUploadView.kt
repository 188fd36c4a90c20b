/*
 * Shows a fixed-size video cover with overlays for delete, upload progress, upload failure and
 * audit failure, and routes taps to caller-supplied callbacks. bindModel is the entry point. It
 * swaps the LiveData observers to the new model, picks a horizontal or vertical size from the
 * video's aspect ratio and loads the cover. It then applies the status overlays. Later status or
 * progress changes re-run updateStatus, and onMeasure forces the chosen size on every measure
 * pass.
 */
package com.obratec.ting.android.dynamic.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.obratec.ting.android.R
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.host.view.ViewVisibility
import com.obratec.ting.android.live.lib.livetopic.bean.JalvaTraModel
import com.obratec.ting.android.live.lib.livetopic.bean.MediaStatus
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import app.live.res7.ColorIds
import app.live.res7.DrawableIds
import app.live.res7.LiveViewIds
import java.io.File
import kotlin.jvm.JvmOverloads

@Keep
class DynamicVideoUploadView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attr, defStyleAttr) {



    /**
     * Pixel size that onMeasure forces on the view, and the size loadCover passes to the image
     * loader.
     */
    private data class VideoLayout(
        val width: Int,
        val height: Int,
        val scaleType: ImageView.ScaleType
    )

    companion object {
        /**
         * Only a ratio strictly above this counts as horizontal, so an exactly square video gets
         * the vertical layout.
         */
        private const val RATIO_1_1 = 1f

        // 横向视频 16:9
        private const val DEFAULT_ASPECT_RATIO = 16f / 9f
        /**
         * Computed once, when the companion is first used, through the application instance.
         * 240x135 keeps 16:9, and the vertical 150x200 box is 3:4.
         */
        private val VIDEO_COVER_HORIZONTAL_WIDTH =
            DensityUtils.x(BaseApplication.mAppInstance, 240)
        private val VIDEO_COVER_HORIZONTAL_HEIGHT =
            DensityUtils.x(BaseApplication.mAppInstance, 135)
        private val VIDEO_COVER_VERTICAL_WIDTH =
            DensityUtils.x(BaseApplication.mAppInstance, 150)
        private val VIDEO_COVER_VERTICAL_HEIGHT =
            DensityUtils.x(BaseApplication.mAppInstance, 200)
        /**
         * Used before any model is bound, so the first measure pass already has a size.
         */
        private val DEFAULT_LAYOUT = VideoLayout(
            VIDEO_COVER_HORIZONTAL_WIDTH, VIDEO_COVER_HORIZONTAL_HEIGHT,
            ImageView.ScaleType.CENTER_CROP
        )
    }

    private lateinit var coverView: ImageView
    private lateinit var deleteView: View
    private lateinit var hoverView: View
    private lateinit var uploadingGroup: View
    private lateinit var uploadingProgress: ProgressBar
    private lateinit var uploadFailedView: View
    private lateinit var auditFailedGroup: View
    private lateinit var auditFailedHint: TextView
    private lateinit var changeView: View
    private lateinit var loadFailedView: View

    /**
     * Model whose LiveData this view currently observes; detachObservers relies on it still
     * holding the previous model.
     */
    private var boundModel: JalvaTraModel? = null
    /**
     * Last path handed to the image loader, so rebinding with the same cover does not load it
     * again.
     */
    private var loadedCoverPath: String? = null
    /**
     * Zero or negative dimensions make videoAspectRatio fall back to 16:9.
     */
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0
    private var layoutSpec: VideoLayout = DEFAULT_LAYOUT

    /**
     * Each callback is optional; while it is null the matching tap does nothing.
     */
    var onPreviewClick: (() -> Unit)? = null
    var onChangeClick: (() -> Unit)? = null
    var onDeleteClick: (() -> Unit)? = null
    var onRetryClick: (() -> Unit)? = null

    init {
        initView()
    }

    private fun initView() {
        // Inflated with attachToRoot true, so the layout's views become children of this
        // FrameLayout, and the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.live_layout_dynamic_edit_video, this, true)
        coverView = findViewById(LiveViewIds.live_ic_album)
        deleteView = findViewById(LiveViewIds.live_ic_delete)
        hoverView = findViewById(LiveViewIds.live_ic_hover)
        uploadingGroup = findViewById(LiveViewIds.live_ll_uploading)
        uploadingProgress = findViewById(LiveViewIds.live_pb_uploading)
        uploadFailedView = findViewById(LiveViewIds.live_tv_upload_failed)
        auditFailedGroup = findViewById(LiveViewIds.live_ll_audit_failed)
        auditFailedHint = findViewById(LiveViewIds.live_failed_hint)
        changeView = findViewById(LiveViewIds.live_tv_album_change)
        loadFailedView = findViewById<View>(LiveViewIds.live_ll_load_error).also {
            it.background = ViewUtils.GradientDrawableBuilder()
                .setSolidColor(
                    ContextCompat.getColor(context, ColorIds.live_dynamic_video_load_failed_bg)
                )
                .setCornerRadius(
                    DensityUtils.y(BaseApplication.mAppInstance, 4).toFloat()
                )
                .build()
        }
        bindClickListener()
    }

    private fun bindClickListener() {
        coverView.setOnClickListener {
            // A rapid repeat tap makes the debouncer return false, and the tap is dropped.
            if (!ClickDebouncer.getInstance().onClick(it)) {
                return@setOnClickListener
            }
            // A failed upload retries, and a displayed or uploaded video opens the preview.
            // Uploading, audit, custom and reviewing states, or no bound model, ignore the tap.
            when (boundModel?.statusValue) {
                is MediaStatus.UploadFailedStatus -> onRetryClick?.invoke()
                is MediaStatus.DisplayStatus, is MediaStatus.UploadSucceededStatus ->
                    onPreviewClick?.invoke()

                else -> Unit
            }
        }
        changeView.setOnClickListener {
            if (!ClickDebouncer.getInstance().onClick(it)) {
                return@setOnClickListener
            }
            onChangeClick?.invoke()
        }
        // Enlarges the delete icon's hit area, passing a DensityUtils.x value of 4 for two of the
        // offsets and 0 for the other two.
        ViewVisibility.expandTouchArea(
            deleteView,
            DensityUtils.x(BaseApplication.mAppInstance, 4.0f), 0, 0,
            DensityUtils.x(BaseApplication.mAppInstance, 4.0f)
        )
        deleteView.setOnClickListener {
            if (!ClickDebouncer.getInstance().onClick(it)) {
                return@setOnClickListener
            }
            onDeleteClick?.invoke()
        }
    }

    fun bindModel(model: JalvaTraModel?) {
        // Must run before boundModel is replaced. Otherwise the old model's observeForever
        // registrations would keep calling updateStatus and keep a reference to this view. Binding
        // null is the only way to release them.
        detachObservers()
        boundModel = model
        if (model == null) {
            // Observers were already removed above, so a hidden view gets no further updates.
            visibility = GONE
            return
        }
        visibility = VISIBLE
        // Cleared before loading, because the loader callback only ever shows this indicator and
        // never hides it.
        ViewUtils.hideViews(loadFailedView)
        videoWidth = model.width
        videoHeight = model.height
        // For example, 1920x1080 gives 1.78, which is above 1, so the size is 240x135. 1080x1920
        // gives 0.56, so the size is 150x200. 0x0 falls back to 16:9 and gets the horizontal size.
        layoutSpec = resolveLayout(videoAspectRatio())
        coverView.scaleType = layoutSpec.scaleType
        loadCover(model)

        // LiveData dispatches a value it already holds as soon as an observer is added with
        // observeForever. The explicit updateStatus call covers LiveData that has no value yet.
        model.statusLiveData.observeForever(statusObserver)
        model.uploadProgressLiveData.observeForever(progressObserver)
        updateStatus()
        // The size from resolveLayout may have changed, and onMeasure reads it.
        requestLayout()
    }

    /**
     * The parent's constraints are ignored, and children are measured inside the fixed layoutSpec
     * size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSpec = MeasureSpec.makeMeasureSpec(layoutSpec.width, MeasureSpec.EXACTLY)
        val heightSpec = MeasureSpec.makeMeasureSpec(layoutSpec.height, MeasureSpec.EXACTLY)
        super.onMeasure(widthSpec, heightSpec)
    }

    private fun videoAspectRatio(): Float {
        // Also keeps the division below from dividing by zero.
        if (videoWidth <= 0 || videoHeight <= 0) {
            return DEFAULT_ASPECT_RATIO
        }
        return videoWidth.toFloat() / videoHeight.toFloat()
    }

    /**
     * Both branches crop to fill; they differ only in the box size.
     */
    private fun resolveLayout(aspectRatio: Float): VideoLayout {
        return when {
            aspectRatio > RATIO_1_1 -> {
                VideoLayout(
                    VIDEO_COVER_HORIZONTAL_WIDTH,
                    VIDEO_COVER_HORIZONTAL_HEIGHT,
                    ImageView.ScaleType.CENTER_CROP
                )
            }

            else -> {
                VideoLayout(
                    VIDEO_COVER_VERTICAL_WIDTH,
                    VIDEO_COVER_VERTICAL_HEIGHT,
                    ImageView.ScaleType.CENTER_CROP
                )
            }
        }
    }

    private fun loadCover(model: JalvaTraModel) {
        // A local thumbnail is preferred when its path is non-blank and the file exists; otherwise
        // the uploaded thumbnail URL is used, with null turned into an empty string.
        val localPath = model.mediaThumbPath?.takeIf { it.isNotBlank() && File(it).exists() }
        val coverPath = localPath ?: model.mediaUploadThumbUrl.orEmpty()
        if (coverPath == loadedCoverPath) {
            return
        }
        loadedCoverPath = coverPath
        // The decoded size is bounded by the current layout box, so loadCover must run after
        // layoutSpec is set.
        ImageManager.getInstance(context).displayImageWithListener(
            coverView, coverPath,
            DrawableIds.livecomm_bg_album_loading_black,
            layoutSpec.width, layoutSpec.height
        ) { url, bitmap ->
            if (url == coverPath && bitmap == null) {
                // Shown only when the callback reports this call's path and no bitmap came back.
                ViewUtils.showViews(loadFailedView)
            }
        }
    }

    private fun updateStatus() {
        val model = boundModel ?: return
        // ReviewingStatus changes nothing, so the overlays from the previous status stay as they
        // were.
        when (val status = model.statusValue) {
            is MediaStatus.UploadingStatus -> {
                // Progress is applied only in this branch, so progress events arriving in any
                // other status change no views.
                ViewUtils.showViews(deleteView, hoverView, uploadingGroup)
                ViewUtils.hideViews(uploadFailedView, auditFailedGroup)
                uploadingProgress.progress = model.uploadProgressValue
            }

            is MediaStatus.UploadSucceededStatus -> {
                ViewUtils.showViews(deleteView)
                ViewUtils.hideViews(hoverView, uploadingGroup, uploadFailedView, auditFailedGroup)
            }

            is MediaStatus.UploadFailedStatus -> {
                ViewUtils.showViews(deleteView, hoverView, uploadFailedView)
                ViewUtils.hideViews(uploadingGroup, auditFailedGroup)
            }

            is MediaStatus.CustomStatus -> {
                // Custom and audit-rejected states share the audit-failed group and differ only in
                // the hint text.
                ViewUtils.showViews(deleteView, hoverView, auditFailedGroup)
                ViewUtils.hideViews(uploadingGroup, uploadFailedView)
                auditFailedHint.text = status.description
            }

            is MediaStatus.AuditRejectedStatus -> {
                ViewUtils.showViews(deleteView, hoverView, auditFailedGroup)
                ViewUtils.hideViews(uploadingGroup, uploadFailedView)
                auditFailedHint.text =
                    context.getString(R.string.livecomm_album_item_error_audit_failed)
            }

            is MediaStatus.DisplayStatus -> {
                // Display mode hides every overlay, including delete.
                ViewUtils.hideViews(
                    deleteView, hoverView, uploadingGroup, uploadFailedView, auditFailedGroup
                )
            }

            is MediaStatus.ReviewingStatus -> Unit
        }
    }

    /**
     * Both observers ignore the delivered value and rebuild the overlays from the model. The same
     * instances are passed to removeObserver. They are initialized after the init block, so
     * initView must not use them.
     */
    private val statusObserver = Observer<MediaStatus> { updateStatus() }
    private val progressObserver = Observer<Int> { updateStatus() }

    private fun detachObservers() {
        boundModel?.statusLiveData?.removeObserver(statusObserver)
        boundModel?.uploadProgressLiveData?.removeObserver(progressObserver)
    }
}
