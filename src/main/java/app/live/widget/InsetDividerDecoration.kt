/*
 * Draws a drawable divider under each RecyclerView child except the last, inset from the left and
 * right by the given spacings.
 */
package app.live.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

// 内嵌分割线
class InsetDividerDecoration(
    context: Context,
    drawableId: Int,
    private val mStartLeftSpace: Int,
    private val mEndRightSpace: Int
) : RecyclerView.ItemDecoration() {

    private val mDivider: Drawable?


    init {
        mDivider = ContextCompat.getDrawable(context, drawableId)

    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // If the drawable cannot be loaded, no extra space is reserved.
        val divider = mDivider ?: return super.getItemOffsets(outRect, view, parent, state)

        // Reserves the divider's height under every item, including the last one.
        outRect.set(0, 0, 0, divider.intrinsicHeight)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // For example, a padding of 16 and a start space of 10 put the divider's left edge at 26.
        val left = parent.paddingLeft + mStartLeftSpace
        val right = parent.width - parent.paddingRight - mEndRightSpace
        // The loop stops one child short, so no divider is drawn under the last attached child.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val layoutParams = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts below the child's bottom margin.
            val top = child.bottom + layoutParams.bottomMargin
            val bottom = top + mDivider!!.intrinsicHeight
            mDivider.setBounds(left, top, right, bottom)
            mDivider.draw(canvas)
        }
    }
}
