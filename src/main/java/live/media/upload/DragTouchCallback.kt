/*
 * Connects ItemTouchHelper to a DragHelper. Long-press drag works only while the helper allows it,
 * moves go to onItemMove, and selection and clearing become start and finish calls. Swipe flags
 * are zero, so items cannot be swiped.
 */
package live.media.upload

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * 处理拖拽
 */
class DragTouchCallback(private val helper: DragHelper) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Dragging is allowed in all four directions, so items can move across a grid as well as
        // along a list.
        val dragFlags =
            ItemTouchHelper.RIGHT or ItemTouchHelper.LEFT or ItemTouchHelper.DOWN or ItemTouchHelper.UP
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return helper.onItemMove(viewHolder, target)
    }

    override fun isLongPressDragEnabled(): Boolean {
        return helper.isDragEnabled()
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        //当执行swipe时，回调该方法
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // Any non-idle state counts as a start; the idle transition is left to clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            helper.onDragStarted(viewHolder)
        }
    }

    override fun clearView(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ) {
        super.clearView(recyclerView, viewHolder)
        // While the RecyclerView is computing layout, onDragFinished is not called at all for this
        // clear.
        if (!recyclerView.isComputingLayout) {
            helper.onDragFinished(viewHolder)
        }
    }

}
