/*
 * Works out which rows of an AbsListView are on screen and which fit wholly inside the view's
 * height. computeVisibleBounds scans the attached children, maps each child index to its adapter
 * position and packs the four edge positions into VisibleInfoBounds. getVisiblePositions then
 * yields the partly visible rows.
 */
package app.listview

import android.widget.AbsListView
import com.obratec.ting.android.xmutil.Logger

object ListViewUtil {

    /**
     * 计算[AbsListView]可见信息
     */
    @JvmStatic
    fun computeVisibleBounds(
        view: AbsListView,
        firstVisiblePosition: Int,
        visibleItemCount: Int
    ): VisibleInfoBounds {

        // This is one past the last visible position: first 10 with 5 visible gives 15, so
        // lastVisibleItem is 14.
        val visibleCount = firstVisiblePosition + visibleItemCount
        val lastVisibleItem = visibleCount - 1
        val visibleHeight = view.height

        var firstCompletelyVisiblePosition = -1
        var lastCompletelyVisiblePosition = -1

        for (i in firstVisiblePosition until visibleCount) {
            val child = view.getChildAt(i - firstVisiblePosition)
            if (child == null) {
                Logger.d("ListViewUtil", "列表 item 可见性计算，获取位置 $i item 为空")
                continue
            }

            val childTop = child.top
            val childBottom = child.bottom
            // A row counts as fully visible only if its top and bottom both lie within 0..height
            // of the list view.
            val visible = (childTop >= 0 && childBottom <= visibleHeight)

            // 记录完全可见范围
            if (visible) {
                // The first hit stays fixed, while the last is overwritten on every later fully
                // visible row.
                if (firstCompletelyVisiblePosition == -1)
                    firstCompletelyVisiblePosition = i
                lastCompletelyVisiblePosition = i
            }
        }

        // Both stay -1 when no row fits, for example a single row taller than the list; the bounds
        // are still returned.
        if (firstCompletelyVisiblePosition == -1 || lastCompletelyVisiblePosition == -1) {
            Logger.d("ListViewUtil", "列表 item 可见性计算错误")
        }

        return VisibleInfoBounds(
            firstVisiblePosition,
            lastVisibleItem,
            firstCompletelyVisiblePosition,
            lastCompletelyVisiblePosition
        )
    }

    @JvmStatic
    fun getVisibleIndices(visibleInfoBounds: VisibleInfoBounds): List<Int> {
        return visibleInfoBounds.getVisiblePositions()
    }

    data class VisibleInfoBounds(
        val firstVisiblePosition: Int,
        val lastVisiblePosition: Int,
        val firstCompletelyVisiblePosition: Int,
        val lastCompletelyVisiblePosition: Int
    ) {

        /**
         * 返回可见但未完全可见的位置
         */
        fun getVisiblePositions(): List<Int> {
            val visiblePositions = ArrayList<Int>()
            // Example: first 10, fully visible 11..13, last 14 yields 10 here and 14 below, giving
            // [10, 14].
            if (firstCompletelyVisiblePosition > firstVisiblePosition) {
                val range = IntRange(firstVisiblePosition, firstCompletelyVisiblePosition - 1)
                for (i in range) {
                    visiblePositions.add(i)
                }
            }

            // When the completely visible fields are -1, this adds every position from the first
            // visible one to the last visible one.
            if (lastVisiblePosition > lastCompletelyVisiblePosition) {
                // maxOf keeps the range from starting at 0 when no row is fully visible.
                val range = IntRange(maxOf(lastCompletelyVisiblePosition + 1, firstVisiblePosition), lastVisiblePosition)
                for (i in range) {
                    visiblePositions.add(i)
                }
            }
            return visiblePositions.toList()
        }
    }
}
