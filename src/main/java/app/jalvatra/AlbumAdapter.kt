/*
 * Drives a RecyclerView of album items (an add tile, photos and videos) held in a mutable list
 * owned by the caller, and supports reordering by drag. View holders report clicks through three
 * listener objects that forward to one AlbumEventListener. The exception is photo retry, which
 * builds a preview list here first. The adapter serves as the DragHelper for DragTouchCallback,
 * supplying isDragEnabled, onItemMove and the drag start and finish hooks; dragging needs
 * attachRecyclerView first. submitList replaces the list contents in place and dispatches a
 * DiffUtil result keyed by mediaId.
 */
package app.jalvatra

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.livesettings.MediaType2 as AlbumItemType
import com.obratec.ting.android.live.lib.liveroomalbum.bean.MediaPreviewData
import com.obratec.ting.android.live.lib.livetopic.bean.JalvaTraModel
import com.obratec.ting.android.live.lib.livetopic.viewholder.AddViewHolder
import com.obratec.ting.android.live.lib.livetopic.viewholder.BaseAlbumViewHolder
import com.obratec.ting.android.live.lib.livetopic.viewholder.PhotoViewHolder
import com.obratec.ting.android.live.lib.livetopic.viewholder.VideoViewHolder
import live.media.upload.DragHelper
import live.media.upload.DragTouchCallback
import app.live.model.MediaType2 as MediaType

/**
 * isShowSpark goes only to video holders and onlyPhotoMode only to the add holder.
 */
class AlbumAdapter(
    private val recyclerView: RecyclerView,
    private val albumList: MutableList<JalvaTraModel>,
    private val isShowSpark: Boolean = true,
    private val onlyPhotoMode: Boolean = false
) : RecyclerView.Adapter<BaseAlbumViewHolder>(), DragHelper {

    /**
     * Built on first use, which happens in attachRecyclerView.
     */
    private val touchHelper by lazy { ItemTouchHelper(DragTouchCallback(this)) }
    /**
     * Set by attachRecyclerView and never reset.
     */
    private var attached = false
    /**
     * Null until setEventListener or setListener is called; every forward is skipped while it is
     * null.
     */
    private var listener: AlbumEventListener? = null

    private val addListener = object : AddViewHolder.AddListener {
        override fun onAddClicked() {
            listener?.onAddClick()
        }
    }

    private val photoListener = object : PhotoViewHolder.PhotoListener {
        override fun onItemClicked(position: Int) {
            listener?.onPhotoClick(position)
        }

        override fun onChangeClicked(position: Int) {
            listener?.onRemoveItem(position)
        }

        override fun onDeleteClicked(position: Int) {
            listener?.onSelectItem(position)
        }

        // Retry does not reach the listener directly; it goes through buildPreview, which calls
        // onPreviewList.
        override fun onRetryClicked(position: Int) {
            buildPreview(position)
        }
    }

    private val videoListener = object : VideoViewHolder.AlbumEventListener {
        override fun onDelete(position: Int) {
            listener?.onSelectItem(position)
        }

        override fun onChangeAlbum(position: Int) {
            listener?.onPreviewVideo(position)
        }

        override fun onRetryUpload(position: Int) {
            listener?.onPreviewVideo(position)
        }

        override fun onPlayVideo(position: Int) {
            listener?.onPlayVideo(position)
        }
    }

    // Collects the uploaded photos and videos and maps the clicked position into that preview list.
    private fun buildPreview(position: Int) {
        // Nothing is sent for an out-of-range position or an item with no upload URL yet.
        val item = albumList.getOrNull(position) ?: return
        if (item.mediaUploadUrl.isNullOrBlank()) return

        val previewList = arrayListOf<MediaPreviewData>()
        // Example: for [ADD, uploaded photo, photo without URL, uploaded video with thumb] and
        // position 3, the list has two entries and newPosition is 1, because only one entry was
        // added before index 3.
        var newPosition = 0
        albumList.forEachIndexed { index, uploadMedia ->
            when (uploadMedia.itemType) {
                AlbumItemType.PHOTO -> {
                    if (uploadMedia.mediaUploadUrl.isNullOrBlank().not()) {
                        if (index == position) {
                            newPosition = previewList.size
                        }
                        previewList.add(
                            MediaPreviewData(
                                mediaType = MediaType.PHOTO,
                                mediaUrl = uploadMedia.mediaUploadUrl.orEmpty(),
                                mediaThumbUrl = ""
                            )
                        )
                    }
                }
                AlbumItemType.VIDEO -> {
                    // A video is previewable only when it has both an upload URL and a thumbnail
                    // URL.
                    if (uploadMedia.mediaUploadUrl.isNullOrBlank()
                            .not() && uploadMedia.mediaUploadThumbUrl.isNullOrBlank().not()
                    ) {
                        if (index == position) {
                            newPosition = previewList.size
                        }
                        previewList.add(
                            MediaPreviewData(
                                mediaType = MediaType.VIDEO,
                                mediaUrl = uploadMedia.mediaUploadUrl.orEmpty(),
                                mediaThumbUrl = uploadMedia.mediaUploadThumbUrl.orEmpty()
                            )
                        )
                    }
                }
                else -> {}
            }
        }
        // newPosition stays 0 when the clicked item itself was not added, such as a video without
        // a thumbnail.
        listener?.onPreviewList(previewList, newPosition)
    }

    private fun moveItem(from: Int, to: Int) {
        // Removing and then inserting shifts the items in between. Moving 0 to 2 in [a, b, c]
        // gives [b, c, a], which matches notifyItemMoved.
        val fromItem = albumList.removeAt(from)
        albumList.add(to, fromItem)

        notifyItemMoved(from, to)
        listener?.onOrderChanged()
    }

    private fun animateScale(view: View?, toScale: Float, duration: Long) {
        view ?: return

        // A running animation is not cancelled, so a start and a finish close together can both
        // write the scale.
        if (view.scaleX != toScale) {
            val scale = ValueAnimator.ofFloat(view.scaleX, toScale)
            scale.duration = duration
            scale.addUpdateListener {
                val value = it.animatedValue as Float
                view.scaleX = value
                view.scaleY = value
            }
            scale.start()
        }
    }

    private val touchCallback: ItemTouchHelper
        get() = touchHelper

    /**
     * Drag needs attachRecyclerView to have run and more than two items, so an add tile plus one
     * photo cannot be dragged.
     */
    override fun isDragEnabled(): Boolean = attached && albumList.size > 2

    override fun onDragStarted(viewHolder: RecyclerView.ViewHolder?) {
        animateScale(viewHolder?.itemView, 1.1f, 200)
    }

    override fun onDragFinished(viewHolder: RecyclerView.ViewHolder?) {
        animateScale(viewHolder?.itemView, 1f, 80)
    }

    override fun getItemCount(): Int {
        return albumList.size
    }

    override fun getItemViewType(position: Int): Int {
        // These view types must match onCreateViewHolder. A missing item or a null itemType falls
        // back to the photo type.
        return when (albumList.getOrNull(position)?.itemType) {
            AlbumItemType.ADD -> 0
            AlbumItemType.PHOTO -> 1
            AlbumItemType.VIDEO -> 2
            null -> 1
        }
    }

    override fun onItemMove(source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val fromPosition = source.bindingAdapterPosition
        val toPosition = target.bindingAdapterPosition

        // A trailing add item keeps its place at the end.
        if (albumList.last().isAddItem() && toPosition == itemCount - 1) {
            return false
        }
        moveItem(fromPosition, toPosition)
        return true
    }

    fun setEventListener(listener: AlbumEventListener?) {
        this.listener = listener
    }

    /**
     * The caller-owned list itself, not a copy.
     */
    fun getDataList(): MutableList<JalvaTraModel> = albumList

    fun attachRecyclerView(recyclerView: RecyclerView) {
        attached = true
        // This first access creates the ItemTouchHelper.
        touchCallback.attachToRecyclerView(recyclerView)
    }

    fun submitList(newList: List<JalvaTraModel>) {
        // The diff is computed before albumList is replaced, because the callback reads the old
        // contents from it.
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return albumList.size
            }

            override fun getNewListSize(): Int {
                return newList.size
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Contents are compared with JalvaTraModel's equals, while identity uses only
                // mediaId.
                return albumList[oldItemPosition] == newList[newItemPosition]
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return albumList[oldItemPosition].mediaId == newList[newItemPosition].mediaId
            }
        })
        // The list is cleared and refilled in place so callers holding it from getDataList see the
        // new contents.
        albumList.clear()
        albumList.addAll(newList)
        diff.dispatchUpdatesTo(this)
    }

    /**
     * Returns the same list object as getDataList, typed as read-only.
     */
    fun getAlbumList(): List<JalvaTraModel> {
        return albumList
    }

    override fun onBindViewHolder(holder: BaseAlbumViewHolder, position: Int) {
        // An out-of-range position binds nothing.
        val model = albumList.getOrNull(position) ?: return
        holder.bind(model)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAlbumViewHolder {
        return when (viewType) {
            // Any view type other than 0 or 2 gets a photo holder.
            0 -> AddViewHolder.create(parent, addListener, onlyPhotoMode)
            2 -> VideoViewHolder.create(parent, videoListener, isShowSpark)
            else -> PhotoViewHolder.create(parent, photoListener)
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseAlbumViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.unobserveModel()
    }

    /**
     * Has the same effect as setEventListener but takes a non-null listener.
     */
    fun setListener(listener: AlbumEventListener) {
        this.listener = listener
    }

    /**
     * Receives every user action from the list. Positions are whatever the holders report, and
     * buildPreview reads them against albumList.
     */
    interface AlbumEventListener {
        fun onRemoveItem(position: Int)
        fun onSelectItem(position: Int)
        fun onPlayVideo(position: Int)
        fun onPreviewList(list: List<MediaPreviewData>, position: Int)
        fun onPhotoClick(position: Int)
        fun onAddClick()
        fun onPreviewVideo(position: Int)
        fun onOrderChanged()
    }
}
