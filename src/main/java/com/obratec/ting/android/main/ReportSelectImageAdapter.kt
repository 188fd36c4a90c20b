/*
 * Backs a report form's grid of up to six picked images or videos, with a trailing "add" cell
 * while there is room. The adapter owns the ImageItem list: callers fill it with addPath or
 * addMedia, and upload code pushes progress and success or failure into items by media id through
 * updateProgress and setUploadFailed. Each item keeps its progress and status in LiveData. A bound
 * SelectImageHolder observes both until it is rebound or detached, and redraws its mask, progress
 * bar and failure text on each change. Cell taps go through the holder's listener back to the
 * adapter, which finds the item's current index before calling ImageActionListener.
 */
package com.obratec.ting.android.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import app.live.res5.DrawableIds
import app.live.res5.LiveViewIds

import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.util.common.CommonUtils
import com.obratec.ting.android.xmliveappreport.R

/**
 * appContext is only handed to ImageManager when binding; when callback is null, add, image and
 * delete taps still work inside the adapter but nobody is told.
 */
class ReportSelectImageAdapter(
    private val appContext: Context?,
    private val callback: ImageActionListener?
) : RecyclerView.Adapter<ReportSelectImageAdapter.SelectImageHolder>() {

    companion object {
        /**
         * Cap on stored items; once reached, the add cell disappears and further adds are dropped.
         */
        private const val MAX_IMAGE_COUNT = 6
    }

    interface ImageActionListener {

        fun onAddClick()

        fun onImageClick(index: Int, item: ImageItem?)

        fun onImageDeleted(index: Int, item: ImageItem?)
    }

    /**
     * Both LiveData start at 0, so a new item shows as uploading at progress 0 until setFailed is
     * called. Items made by addPath have no mediaId, so updateProgress and setUploadFailed never
     * find them.
     */
    class ImageItem(val path: String) {
        var mediaId: String? = null
        var isVideo: Boolean = false
        private val progressLive = MutableLiveData(0)

        // Upload status: 0 while uploading, 1 when done, 2 when failed
        private val statusLive = MutableLiveData(0)

        val progressData: LiveData<Int>
            get() = progressLive

        val progress: Int
            get() = progressLive.value ?: 0

        val statusData: LiveData<Int>
            get() = statusLive

        val status: Int
            get() = statusLive.value ?: 0

        fun setFailed(failed: Boolean) {
            // setFailed(false) marks the upload done (1) and true marks it failed (2); setValue
            // has to be called on the main thread.
            statusLive.setValue(if (failed) 2 else 1)
        }

        fun setProgress(progress: Int) {
            progressLive.setValue(progress)
        }
    }

    private val items = ArrayList<ImageItem>()

    /**
     * Returns the first item whose mediaId matches. A null or empty id, or no match, gives null,
     * and callers then return without doing anything.
     */
    private fun indexOfMediaId(mediaId: String?): Int? {
        if (mediaId.isNullOrEmpty()) return null
        val index = items.indexOfFirst { it.mediaId == mediaId }
        return if (index >= 0) index else null
    }

    private fun onAddClick(view: View) {
        callback?.onAddClick()
    }

    // One extra slot for the "add" button until the list is full
    override fun getItemCount(): Int {
        val count = items.size
        // Example: 3 items give 4 cells, the last being the add cell; 6 items give exactly 6
        // cells.
        return if (count == MAX_IMAGE_COUNT) count else count + 1
    }

    /**
     * Type 1 (add cell) only for the position just past the last item while under the cap. With 2
     * items, positions 0 and 1 are type 0 and position 2 is type 1; at 6 items every position is
     * type 0.
     */
    override fun getItemViewType(position: Int): Int {
        val count = items.size
        if (count >= MAX_IMAGE_COUNT) {
            return 0
        }
        return if (position == count) {
            1
        } else {
            0
        }
    }

    /**
     * Null models and anything beyond the sixth item are silently ignored.
     */
    fun addItem(model: ImageItem?) {
        if (model != null) {
            if (items.size < MAX_IMAGE_COUNT) {
                items.add(model)
            }
        }
    }

    fun addPath(path: String?) {
        if (path.isNullOrEmpty()) {
            return
        } else {
            addItem(ImageItem(path))
            return
        }
    }

    fun addMedia(mediaId: String?, displayPath: String?, isVideo: Boolean) {
        if (displayPath.isNullOrEmpty()) {
            return
        } else {
            val model = ImageItem(displayPath)
            model.mediaId = mediaId
            model.isVideo = isVideo
            addItem(model)
            return
        }
    }

    fun clearItems() {
        items.clear()
    }

    /**
     * Builds a new list of paths in grid order; with no items it is an empty list.
     */
    fun getPaths(): List<String> {
        var paths: MutableList<String>?
        if (items.size == 0) {
            paths = ArrayList()
            return paths
        } else {
            paths = ArrayList()
            val iterator = items.iterator()
            while (iterator.hasNext()) {
                val image = iterator.next()
                paths.add(image.path)
            }
            return paths
        }
    }

    fun setUploadFailed(mediaId: String?, failed: Boolean) {
        val index = indexOfMediaId(mediaId) ?: return
        items[index].setFailed(failed)
    }

    override fun onBindViewHolder(holder: SelectImageHolder, position: Int) {
        // The add cell has no item to bind; its click handling and background were set when its
        // holder was created.
        if (items.size < MAX_IMAGE_COUNT) {
            if (items.size == position) {
                return
            }
        }
        val item = items[position]
        holder.bind(item, this.appContext)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectImageHolder {
        // Both cell types inflate the same layout; viewType only picks which holder constructor
        // wires it up.
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.main_item_edit_grid_img2, parent, false)
        if (viewType == 0) {
            val listener = object : SelectImageHolder.HolderListener {
                override fun onImageClick(model: ImageItem?) {
                    model?.let {
                        // The index is looked up at tap time instead of being captured, because
                        // deletions shift items; if the item is no longer in the list, the tap is
                        // ignored.
                        val index = items.indexOf(model)
                        if (index != -1) {
                            callback?.onImageClick(index, model)
                        }
                    }
                }
                override fun onDeleteClick(model: ImageItem?) {
                    model?.let {
                        val index = items.indexOf(model)
                        if (index != -1) {
                            items.removeAt(index)
                            // Removing the last remaining item triggers a full refresh; any other
                            // removal uses notifyItemRemoved.
                            if (items.size > 0) {
                                notifyItemRemoved(index)
                            } else {
                                notifyDataSetChanged()
                            }
                            // The callback gets the index the item had before it was removed.
                            callback?.onImageDeleted(index, model)
                        }
                    }
                }
            }
            return SelectImageHolder(itemView, listener)
        } else {
            val onClickListener = View.OnClickListener { onAddClick(view = it) }
            return SelectImageHolder(itemView, onClickListener)
        }
    }

    /**
     * Drops the holder's LiveData observers when its view leaves the window; bind adds them again
     * on the next bind.
     */
    override fun onViewDetachedFromWindow(holder: SelectImageHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.release()
    }

    fun updateProgress(mediaId: String?, progress: Int) {
        val index = indexOfMediaId(mediaId) ?: return
        items[index].setProgress(progress)
    }

    /**
     * Serves both cell types. The add-cell constructor leaves listener, currentModel and the
     * upload views null, so updateUploadState and the observers do nothing for it.
     */
    class SelectImageHolder : RecyclerView.ViewHolder {

        interface HolderListener {

            fun onDeleteClick(model: ImageItem?)

            fun onImageClick(model: ImageItem?)
        }

        /**
         * The item whose LiveData this holder currently observes; it is also stored as
         * deleteView's tag.
         */
        private var currentModel: ImageItem? = null

        private var listener: HolderListener? = null

        private lateinit var imageView: ImageView

        private lateinit var deleteView: ImageView

        private var videoIcon: ImageView? = null
        private var maskView: View? = null
        private var uploadLayout: View? = null
        private var progressBar: ProgressBar? = null
        private var failedText: TextView? = null
        /**
         * Observers are kept as fields so the same instances can be removed in unobserveModel.
         */
        private val progressObserver = Observer<Int> { onProgressChanged(it) }
        private val statusObserver = Observer<Int> { onStatusChanged(it) }

        constructor(itemView: View, listener: HolderListener) : super(itemView) {
            this.listener = listener
            this.imageView = itemView.findViewById(LiveViewIds.main_item_grid_img)
            this.deleteView = itemView.findViewById(LiveViewIds.main_item_edit_dele_img)
            this.videoIcon = itemView.findViewById(LiveViewIds.main_item_video_play)
            this.maskView = itemView.findViewById(LiveViewIds.main_item_upload_mask)
            this.uploadLayout = itemView.findViewById(LiveViewIds.main_item_upload_layout)
            this.progressBar = itemView.findViewById(LiveViewIds.main_item_upload_progress)
            this.failedText = itemView.findViewById(LiveViewIds.main_item_upload_failed)
            // The tag is the ImageItem set in bind; before any bind it is not an ImageItem and the
            // tap is ignored.
            this.deleteView.setOnClickListener {
                val tag = it.tag
                if (tag is ImageItem) {
                    listener.onDeleteClick(tag)
                }
            }
            this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
            // The bound item is kept as the delete button's tag
            this.imageView.setOnClickListener {
                val tag = this.deleteView.tag
                if (tag is ImageItem) {
                    listener.onImageClick(tag)
                }
            }
            this.imageView.setBackgroundDrawable(null)
        }

        constructor(itemView: View, clickListener: View.OnClickListener) : super(itemView) {
            this.imageView = itemView.findViewById(LiveViewIds.main_item_grid_img)
            this.deleteView = itemView.findViewById(LiveViewIds.main_item_edit_dele_img)
            // The add cell hides the delete button and shows an "add picture" background and
            // content description.
            this.deleteView.visibility = View.GONE

            this.imageView.setOnClickListener(clickListener)
            this.imageView.setBackgroundResource(DrawableIds.main_bg_add_pic_layer)
            this.imageView.setContentDescription("添加图片")
        }

        private fun onProgressChanged(progress: Int) {
            // The emitted value is ignored; updateUploadState re-reads both progress and status
            // from the model.
            updateUploadState()
        }

        private fun onStatusChanged(status: Int) {
            updateUploadState()
        }

        private fun observeModel() {
            val model = currentModel ?: return
            // observeForever is not tied to a lifecycle, so these observers stay registered until
            // unobserveModel runs. LiveData also calls them at once with the current value.
            model.progressData.observeForever(progressObserver)
            model.statusData.observeForever(statusObserver)
        }

        private fun unobserveModel() {
            val model = currentModel ?: return
            model.progressData.removeObserver(progressObserver)
            model.statusData.removeObserver(statusObserver)
        }

        private fun updateUploadState() {
            val model = currentModel ?: return
            // 0 (uploading) shows the mask and progress bar, 2 (failed) shows the mask and failure
            // text, and 1 or any other value hides all three.
            when (model.status) {
                0 -> {
                    maskView?.visibility = View.VISIBLE
                    uploadLayout?.visibility = View.VISIBLE
                    progressBar?.setProgress(model.progress)
                    failedText?.visibility = View.GONE
                }
                2 -> {
                    maskView?.visibility = View.VISIBLE
                    uploadLayout?.visibility = View.GONE
                    failedText?.visibility = View.VISIBLE
                }
                else -> {
                    maskView?.visibility = View.GONE
                    uploadLayout?.visibility = View.GONE
                    failedText?.visibility = View.GONE
                }
            }
        }

        fun bind(model: ImageItem, appContext: Context?) {
            // Old observers must be removed before currentModel is replaced; otherwise the
            // previous item's LiveData would keep redrawing this holder.
            unobserveModel()
            currentModel = model
            observeModel()
            deleteView.tag = model
            // Uses the view's current measured size, which is 0 until the view has been laid out.
            ImageManager.getInstance(appContext).displayImageWithSize(
                this.imageView,
                CommonUtils.toFileUrl(model.path),
                DrawableIds.host_image_default_f3f4f5,
                imageView.measuredWidth,
                imageView.measuredHeight
            )
            if (model.isVideo) {
                videoIcon?.visibility = View.VISIBLE
                videoIcon?.setImageResource(DrawableIds.live_ic_video_play)
            } else {
                videoIcon?.visibility = View.GONE
            }
            // Redraws the upload overlay so it matches the newly bound item.
            updateUploadState()
        }

        fun release() {
            unobserveModel()
        }
    }
}
