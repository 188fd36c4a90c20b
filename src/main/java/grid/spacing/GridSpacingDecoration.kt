/*
 * Item decoration that gives grid cells equal horizontal insets and adds a top gap on every row
 * but the first.
 */
package grid.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 单个 GridLayoutManager 网格 item 间距
 */
class GridSpacingDecoration(
        private val spanCount: Int,
        private val spacingHorizontal: Int,
        private val spacingVertical: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val column = itemPosition % spanCount

        // For spanCount 3 and spacing 30, the columns get left/right 0/20, 10/10 and 20/0, so each
        // cell loses 20 and each gap between cells totals 30.
        outRect.left = column * spacingHorizontal / spanCount
        outRect.right = spacingHorizontal - (column + 1) * spacingHorizontal / spanCount
        if (itemPosition >= spanCount) {
            outRect.top = spacingVertical
        }
    }
}
