/*
 * Shows an album as a RecyclerView of photo entries and an optional add entry, and forwards holder
 * taps to one AlbumEventListener. Drag moves and URL removals mutate the constructor's list in
 * place, so the caller sees every change. An ItemTouchHelper built around this adapter as a
 * DragHelper is attached in init. The drag hooks scale the dragged view, and onItemMove reorders
 * the list. Until setEventListener is called, every forward is dropped.
 */
package dynamic.album

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.dynamic.holder.BaseDynamicAlbumViewHolder
import com.obratec.ting.android.dynamic.holder.DynamicAddViewHolder
import com.obratec.ting.android.dynamic.holder.DynamicPhotoViewHolder
import com.obratec.ting.android.live.lib.liveroomalbum.bean.MediaPreviewData
import com.obratec.ting.android.live.lib.livetopic.bean.JalvaTraModel
import live.media.upload.DragHelper
import live.media.upload.DragTouchCallback
import app.livesettings.MediaType2 as AlbumItemType
import app.live.model.MediaType2 as PreviewMediaType

/**
 * 动态 - 相册Adapter
 */
class DynamicAlbumAdapter(
    private val recyclerView: RecyclerView,
    private val albumList: MutableList<JalvaTraModel>,
    private val isShowSpark: Boolean
) : RecyclerView.Adapter<BaseDynamicAlbumViewHolder>(), DragHelper {

    private var eventListener: AlbumEventListener? = null
    private var editable = false

    /**
     * 添加按钮回调
     */
    private val addCallback = object : DynamicAddViewHolder.EventListener {
        override fun onAddClicked() {
            eventListener?.onAddClicked()
        }
    }

    /**
     * 图片项回调
     */
    private val photoCallback = object : DynamicPhotoViewHolder.DynamicPhotoEventListener {
        override fun onAlbumChangeClick(position: Int) {
            eventListener?.onPhotoClicked(position)
        }

        override fun onItemClick(position: Int) {
            eventListener?.onPhotoDeleted(position)
        }

        override fun onDeleteClick(position: Int) {
            eventListener?.onPhotoReplaced(position)
        }

        override fun onRetryClick(position: Int) {
            openPreview(position)
        }
    }

    /**
     * Built lazily but forced by init; DragTouchCallback gets this adapter as its DragHelper.
     */
    private val itemTouchHelper: ItemTouchHelper by lazy {
        createItemTouchHelper(this)
    }

    init {
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    /**
     * item选中或移动时，缩放效果
     */
    private fun animateScale(itemView: View?, targetScale: Float, duration: Long = 200) {
        itemView ?: return
        // Skipping an equal scaleX avoids restarting the animation; scaleY follows because both
        // are set from the same animated value.
        if (itemView.scaleX == targetScale) {
            return
        }
        // Starts from the current scaleX: a drag start animates 1.0 to 1.1 over 200 ms, and a drag
        // finish 1.1 to 1.0 over 80 ms.
        ValueAnimator.ofFloat(itemView.scaleX, targetScale).apply {
            this.duration = duration
            addUpdateListener { animation ->
                itemView.scaleX = animation.animatedValue as Float
                itemView.scaleY = animation.animatedValue as Float
            }
            start()
        }
    }

    override fun onDragStarted(source: RecyclerView.ViewHolder?) {
        animateScale(source?.itemView, 1.1f)
    }

    override fun onDragFinished(source: RecyclerView.ViewHolder?) {
        animateScale(source?.itemView, 1f, 80)
    }

    override fun isDragEnabled(): Boolean {
        // Needs the editable flag and at least three entries, counting the add entry when one is
        // present.
        return editable && albumList.size > 2
    }

    private fun openPreview(position: Int) {
        val item = albumList.getOrNull(position) ?: return
        if (item.mediaUploadUrl.isNullOrBlank()) {
            return
        }

        // 图片列表
        val previewList = mutableListOf<MediaPreviewData>()
        // Maps the adapter position to an index in previewList, which holds only PHOTO entries
        // with a non-blank URL. For example, [A, B with blank URL, C, add] at position 2 gives [A,
        // C] and 1. It stays 0 if the tapped entry is not included.
        var realPosition = 0
        albumList.forEachIndexed { index, model ->
            if (model.itemType == AlbumItemType.PHOTO) {
                if (!model.mediaUploadUrl.isNullOrBlank()) {
                    if (index == position) {
                        realPosition = previewList.size
                    }
                    previewList.add(MediaPreviewData(PreviewMediaType.PHOTO, model.mediaUploadUrl ?: "", ""))
                }
            }
        }
        eventListener?.onPreviewRequested(previewList, realPosition)
    }

    /**
     * 创建拖拽移动的ItemTouchHelper
     */
    private fun createItemTouchHelper(adapter: DynamicAlbumAdapter) = ItemTouchHelper(DragTouchCallback(adapter))

    /**
     * 移动item
     */
    private fun moveItem(fromPosition: Int, toPosition: Int) {
        // removeAt shifts later items left before the insert, matching notifyItemMoved: [A, B, C]
        // moving 0 to 2 becomes [B, C, A].
        albumList.add(toPosition, albumList.removeAt(fromPosition))
        notifyItemMoved(fromPosition, toPosition)
        eventListener?.onItemsMoved()
    }

    override fun getItemCount(): Int = albumList.size

    override fun getItemViewType(position: Int): Int {
        val item = albumList.getOrNull(position)
        // 0 means the add entry and 1 a photo, the same numbers onCreateViewHolder switches on; a
        // missing item counts as a photo.
        return if (item == null) {
            1
        } else {
            when (item.itemType) {
                AlbumItemType.ADD -> 0
                else -> 1
            }
        }
    }

    override fun onItemMove(source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Refuses drops onto the last slot while the add entry is last, which keeps it at the end;
        // returning false leaves the list untouched.
        return if (albumList.last().isAddItem() && target.bindingAdapterPosition == itemCount - 1) {
            false
        } else {
            moveItem(source.bindingAdapterPosition, target.bindingAdapterPosition)
            true
        }
    }

    override fun onBindViewHolder(holder: BaseDynamicAlbumViewHolder, position: Int) {
        val item = albumList.getOrNull(position) ?: return
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseDynamicAlbumViewHolder {
        return when (viewType) {
            0 -> DynamicAddViewHolder.create(parent, addCallback)
            else -> DynamicPhotoViewHolder.create(parent, photoCallback)
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseDynamicAlbumViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onBindStart()
    }

    /**
     * 根据url移除item
     */
    fun removeAlbumByUrl(url: String): JalvaTraModel? {
        // Removes only the first entry with a matching URL and returns it, or null if none
        // matches. The return inside forEachIndexed ends the loop right after removeAt, so the
        // iterator never advances over the changed list.
        albumList.forEachIndexed { index, item ->
            if (item.mediaUploadUrl == url) {
                albumList.removeAt(index)
                notifyItemRemoved(index)
                return item
            }
        }
        return null
    }

    fun setEventListener(eventListener: AlbumEventListener) {
        this.eventListener = eventListener
    }

    interface AlbumEventListener {

        fun onAddClicked()

        fun onPhotoClicked(position: Int)

        fun onPhotoDeleted(position: Int)

        fun onPhotoReplaced(position: Int)

        /**
         * Gets only the previewable photos and an index into that list, not an adapter position.
         */
        fun onPreviewRequested(
            albumList: List<MediaPreviewData>,
            position: Int
        )

        fun onItemsMoved()
    }
}
