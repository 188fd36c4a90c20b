/*
 * Fills a right triangle in white that spans the whole view bounds. The direction attribute, which
 * defaults to DIRECTION_LEFT, picks which corner of the view holds the right angle. onDraw
 * rebuilds the path from the current width and height on each draw, so the triangle always follows
 * the view size.
 */
package com.obratec.ting.android.host.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.obratec.ting.android.host.HostStyleables

class TriangleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint: Paint = Paint()
    private val path: Path = Path()
    /**
     * Any value other than the four constants leaves the path empty, so nothing is drawn.
     */
    private var direction = 0

    init {
        paint.color = Color.parseColor("#ffffff")
        if (attrs != null) {
            val typedArray = getContext().obtainStyledAttributes(
                attrs, HostStyleables.host_triangle_view, defStyleAttr, 0
            )
            direction = typedArray.getInt(
                HostStyleables.host_triangle_view_host_direction,
                DIRECTION_LEFT
            )
            typedArray.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        path.reset()
        when (direction) {
            // Uses the top-right, bottom-right and bottom-left corners, so the right angle sits at
            // the bottom-right. In a 40x20 view the legs run 20 px up the right edge and 40 px
            // along the bottom.
            DIRECTION_RIGHT -> {
                path.moveTo(width.toFloat(), 0f)
                path.lineTo(width.toFloat(), height.toFloat())
                path.lineTo(0f, height.toFloat())
            }
            // Right angle at the bottom-left, with the legs on the left and bottom edges.
            DIRECTION_LEFT -> {
                path.moveTo(0f, 0f)
                path.lineTo(0f, height.toFloat())
                path.lineTo(width.toFloat(), height.toFloat())
            }
            // Right angle at the top-left, with the legs on the top and left edges.
            DIRECTION_LEFT_TOP -> {
                path.moveTo(0f, 0f)
                path.lineTo(width.toFloat(), 0f)
                path.lineTo(0f, height.toFloat())
            }
            // Right angle at the top-right, with the legs on the top and right edges.
            DIRECTION_RIGHT_TOP -> {
                path.moveTo(0f, 0f)
                path.lineTo(width.toFloat(), 0f)
                path.lineTo(width.toFloat(), height.toFloat())
            }
        }
        // Closing the path joins the third point back to the first to form the hypotenuse; Paint's
        // default fill style then fills the triangle.
        path.close()
        canvas.drawPath(path, paint)
    }

    companion object {
        const val DIRECTION_RIGHT = 1
        const val DIRECTION_LEFT = 0
        const val DIRECTION_RIGHT_TOP = 3
        const val DIRECTION_LEFT_TOP = 2
    }
}
