/*
 * Draws a sticky time header over a history list, showing the time label of the nearest label item
 * at or above the top visible row. Each frame, onDrawOver takes the top child, walks back through
 * the adapter items to a TIME_LABEL, and binds that item's text into one cached header view. It
 * then measures the view and lays it out at the list's top. If the row touching the header's
 * bottom edge is another time label, the header is drawn shifted up so the next label appears to
 * push it out. Otherwise it is drawn fixed at the top.
 */
package app.history.decor

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.live.res3.LiveViewIds
import com.obratec.ting.android.live.app.mine.adapter.HistoryAdapter
import com.obratec.ting.android.xmliveappmyspace.R
import history.HistoryItemModel
import history.HistoryItemType

/**
 * Every adapter item is cast to HistoryItemModel, so any other item type in adapter.items throws
 * ClassCastException here.
 */
class HistoryTimeHeaderDecoration(
    private val adapter: HistoryAdapter
) : RecyclerView.ItemDecoration() {

    /**
     * Inflated once on first bind and reused for every label, so it must be rebound each frame.
     */
    private var headerView: View? = null
    /**
     * Height of the most recently bound header; bindHeader sets it before findChildAtContactPoint
     * reads it in the same frame.
     */
    private var headerHeight: Int = 0

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        // An empty list draws no header.
        val topChild = getFirstChild(parent) ?: return

        val topChildPosition = parent.getChildAdapterPosition(topChild)
        // A child being removed or not yet bound has no adapter position, so the frame is skipped.
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return
        }

        // For example, with labels at positions 0 and 5 and the top child at 7, the header is
        // position 5; with no label at or above, nothing is drawn.
        val headerPosition = findHeaderPosition(topChildPosition)
        if (headerPosition == RecyclerView.NO_POSITION) {
            return
        }

        val header = bindHeader(headerPosition, parent)

        // 查找接触点附近的item来处理"推动"效果
        val contactPoint = header.bottom
        // Because the header is laid out at y = 0, its bottom equals its measured height.
        val childInContact = findChildAtContactPoint(parent, contactPoint, headerPosition)

        // The header is pushed only when the touching row is itself a time label; ordinary rows
        // slide under the fixed header.
        if (childInContact != null && isTimeLabel(parent.getChildAdapterPosition(childInContact))) {
            // 下一个时间标签即将进入sticky区域，推动当前header
            drawPushedHeader(c, header, childInContact)
        } else {
            // 正常绘制sticky header
            drawHeader(c, header)
        }
    }

    /**
     * 获取RecyclerView中的第一个子View
     */
    private fun getFirstChild(parent: RecyclerView): View? {
        if (parent.childCount <= 0) return null
        return parent.getChildAt(0)
    }

    /**
     * 判断指定位置是否是时间标签
     */
    private fun isTimeLabel(position: Int): Boolean {
        // A negative position, or one at or past the end of items, counts as not a label.
        if (position < 0 || position >= adapter.items.size) return false
        val item = adapter.items[position] as HistoryItemModel
        return item.type == HistoryItemType.TIME_LABEL
    }

    /**
     * 绑定header数据并进行测量布局
     */
    private fun bindHeader(position: Int, parent: RecyclerView): View {
        // attachToRoot is false, so the view takes layout params from the list but is never added
        // to it; it is only drawn by hand.
        if (headerView == null) {
            headerView = LayoutInflater.from(parent.context)
                .inflate(R.layout.live_item_history_time_label, parent, false)
        }

        val model = adapter.items[position] as HistoryItemModel
        val view = headerView!!

        val timeText = view.findViewById<TextView>(LiveViewIds.live_history_time_label_tv)
        timeText.text = model.timeLabel

        // 测量和布局
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        // Width is forced to the list width, while height is unspecified so the label takes its
        // natural height.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthSpec, heightSpec)
        // Placing it at the origin makes a plain draw land at the list's top edge.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        headerHeight = view.measuredHeight
        return view
    }

    /**
     * 绘制sticky header
     */
    private fun drawHeader(canvas: Canvas, header: View) {
        canvas.save()
        canvas.translate(0f, 0f)
        header.draw(canvas)
        canvas.restore()
    }

    /**
     * 查找在指定接触点位置的子View
     * @param parent RecyclerView
     * @param contactPoint 接触点Y坐标
     * @param currentHeaderPos 当前header的位置
     * @return 在接触点位置的子View，如果找不到则返回null
     */
    private fun findChildAtContactPoint(
        parent: RecyclerView,
        contactPoint: Int,
        currentHeaderPos: Int
    ): View? {
        val childCount = parent.childCount

        // Children are scanned in index order, and the first one spanning the contact point wins.
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            var bottom = child.bottom

            // 如果不是当前header且是时间标签，计算推动偏移
            var offset = 0
            if (currentHeaderPos != i && isTimeLabel(parent.getChildAdapterPosition(child))) {
                // Example: header 60 px, label row 40 px, giving offset 20; a label with top 30
                // and bottom 70 is treated as ending at 90, so it counts as touching at 60.
                offset = headerHeight - child.height
            }

            // 仅在child顶部大于0时加上偏移
            if (child.top > 0) {
                bottom += offset
            }

            // 找到包含接触点的item
            if (bottom > contactPoint && child.top <= contactPoint) {
                return child
            }
        }

        return null
    }

    /**
     * 绘制被推动的header
     * @param canvas Canvas画布
     * @param currentHeader 当前的sticky header
     * @param nextHeader 即将进入的下一个header
     */
    private fun drawPushedHeader(canvas: Canvas, currentHeader: View, nextHeader: View) {
        // 计算当前header应该被推动到的位置
        val nextHeaderBottom = nextHeader.top
        // Example: the next label's top is 40 and the header is 60 tall, so the header is drawn at
        // -20 with 20 px scrolled off.
        val currentHeaderNewTop = nextHeaderBottom - currentHeader.height

        canvas.save()
        canvas.translate(0f, currentHeaderNewTop.toFloat())
        currentHeader.draw(canvas)
        canvas.restore()
    }

    /**
     * 查找应该显示为header的位置
     * 从当前位置向前查找第一个时间标签
     * @param startPos 起始位置
     * @return header的位置，如果找不到返回NO_POSITION
     */
    private fun findHeaderPosition(startPos: Int): Int {
        // The start position itself counts; the walk costs one step per item back to the previous
        // label.
        var position = startPos
        while (position >= 0) {
            if (isTimeLabel(position)) {
                return position
            }
            position--
        }
        return RecyclerView.NO_POSITION
    }
}
