/*
 * Backs a grid of album photos followed by an optional trailing "add" entry. It renders each entry
 * of the caller-owned albumList with one of two view holder types and forwards holder events to
 * one Listener. The list is shared by reference, so drags reorder it in place here, and the owner
 * must call notify methods after its own edits. Dragging runs through a lazily built
 * ItemTouchHelper whose callback delegates to the DragHelper methods: selection scales the cell
 * up, onItemMove moves the entry and reports onOrderChanged, and clearView scales the cell back.
 * No drag can start until attachDragHelper has been called.
 */
package com.obratec.ting.android.live.app.user.adapter

import app.livesettings.MediaType2
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.live.lib.livetopic.bean.JalvaTraModel
import live.media.upload.DragHelper

class UserInfoAlbumAdapter(
    private val recyclerView: RecyclerView,
    private val albumList: MutableList<JalvaTraModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DragHelper {

    interface Listener {
        fun onPhotoClicked(position: Int)
        fun onPhotoLongPressed(position: Int)
        fun onPhotoRemoved(position: Int)
        fun onPhotoSetCover(position: Int)
        fun onAddPhotoAt(position: Int)
        fun onOrderChanged()
    }

    /**
     * Built on first use in attachDragHelper. The add entry gets no movement flags, so it can
     * never be picked up. Photo cells may move in all four directions, and the swipe flags are
     * zero, so a gesture never leads to onSwiped.
     */
    private val touchHelper: ItemTouchHelper by lazy {
        ItemTouchHelper(object : ItemTouchHelper.Callback() {
            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                return if (viewHolder is UserInfoAlbumAddViewHolder) {
                    makeMovementFlags(0, 0)
                } else {
                    makeMovementFlags(
                        ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                        0
                    )
                }
            }

            // Checked on each long press, so dragging follows the current list size through the
            // dragEnabled getter rather than the state at attach time.
            override fun isLongPressDragEnabled(): Boolean {
                return isDragEnabled()
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                return onItemMove(viewHolder, target)
            }

            override fun clearView(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ) {
                // The scale-back animation runs only outside a layout pass; if clearView arrives
                // while RecyclerView is computing layout, the cell keeps its current scale.
                super.clearView(recyclerView, viewHolder)
                if (!recyclerView.isComputingLayout) {
                    onDragFinished(viewHolder)
                }
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                // Because swipes are disabled, any non-idle state here is the start of a drag. On
                // the return to idle the holder is null, and clearView does the scale-down
                // instead.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    onDragStarted(viewHolder)
                }
            }
        })
    }

    private var listener: Listener? = null

    // Dragging only makes sense once the list holds more than two entries
    private var dragEnabled = false
        get() = field && albumList.size > 2

    private val addCallback = object : UserInfoAlbumAddViewHolder.AlbumAddListener {
        override fun onAddClick() {
            // Reports the index of the last entry, which is the add entry's own position while it
            // sits at the end.
            listener?.onAddPhotoAt(albumList.size - 1)
        }
    }

    /**
     * Holder events arrive under other names: onChangeAlbum is forwarded as onPhotoLongPressed,
     * onDeleteClick as onPhotoRemoved and onUploadRetry as onPhotoSetCover.
     */
    private val photoCallback = object : UserInfoAlbumPhotoViewHolder.AlbumPhotoListener {
        override fun onChangeAlbum(position: Int) {
            listener?.onPhotoLongPressed(position)
        }

        override fun onPhotoClick(position: Int) {
            listener?.onPhotoClicked(position)
        }

        override fun onDeleteClick(position: Int) {
            listener?.onPhotoRemoved(position)
        }

        override fun onUploadRetry(position: Int) {
            listener?.onPhotoSetCover(position)
        }
    }

    fun attachDragHelper(recyclerView: RecyclerView) {
        // The flag is set before attaching, so the first long press already sees dragging enabled.
        dragEnabled = true
        touchHelper.attachToRecyclerView(recyclerView)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun isDragEnabled(): Boolean = dragEnabled

    override fun onDragStarted(source: RecyclerView.ViewHolder?) {
        animateScale(source?.itemView, 1.1f)
    }

    override fun onDragFinished(source: RecyclerView.ViewHolder?) {
        animateScale(source?.itemView, 1.0f, 80)
    }

    override fun getItemCount(): Int = albumList.size

    /**
     * Returns 0 only for an ADD entry. Photos and any out-of-range position map to 1, which
     * onCreateViewHolder turns into a photo holder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = albumList.getOrNull(position)
        return if (item?.itemType == MediaType2.ADD) 0 else 1
    }

    override fun onItemMove(
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // ItemTouchHelper calls this once for each cell crossed, so a drag across three cells
        // moves the entry three times and reports onOrderChanged three times.
        val fromPosition = source.bindingAdapterPosition
        val toPosition = target.bindingAdapterPosition
        if (fromPosition == toPosition) {
            return false
        }
        // The trailing "add" entry must stay at the end
        if (albumList.last().isAddItem() && toPosition == itemCount - 1) {
            return false
        }
        // Removing and then inserting shifts the entries in between; for example, moving index 0
        // to 2 in [A, B, C, add] gives [B, C, A, add]. notifyItemMoved follows the list change so
        // that RecyclerView sees matching data.
        albumList.add(toPosition, albumList.removeAt(fromPosition))
        notifyItemMoved(fromPosition, toPosition)
        listener?.onOrderChanged()
        return true
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions beyond the list are skipped, and a holder of any other class is left unbound.
        val item = albumList.getOrNull(position) ?: return
        when (holder) {
            is UserInfoAlbumAddViewHolder -> holder.bindAlbum(item)
            is UserInfoAlbumPhotoViewHolder -> holder.bind(item)
            else -> Unit
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            UserInfoAlbumAddViewHolder.Factory.create(parent, addCallback)
        } else {
            UserInfoAlbumPhotoViewHolder.Factory.create(parent, photoCallback)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The visibility hooks come in pairs. The add holder gets onPause when shown and onRelease
        // when hidden, and photo holders observe only while attached.
        if (holder is UserInfoAlbumAddViewHolder) {
            holder.onPause()
        } else if (holder is UserInfoAlbumPhotoViewHolder) {
            holder.observe()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is UserInfoAlbumAddViewHolder) {
            holder.onRelease()
        } else if (holder is UserInfoAlbumPhotoViewHolder) {
            holder.stopObserving()
        }
    }

    /**
     * Animates from the current scale and creates no animator if the view already has the target.
     * Both axes follow one value, e.g. 1.0 to 1.1 over 200 ms when a drag starts and back to 1.0
     * over 80 ms when it ends.
     */
    private fun animateScale(itemView: View?, targetScale: Float, duration: Long = 200) {
        if (itemView == null) {
            return
        }
        if (itemView.scaleX != targetScale) {
            ValueAnimator.ofFloat(itemView.scaleX, targetScale).apply {
                this.duration = duration
                addUpdateListener { animation ->
                    val scale = animation.animatedValue as Float
                    itemView.scaleX = scale
                    itemView.scaleY = scale
                }
                start()
            }
        }
    }
}
