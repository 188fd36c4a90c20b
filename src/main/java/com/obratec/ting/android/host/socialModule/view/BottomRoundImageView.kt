/*
 * Clips the image to a rectangle whose only rounded corner is the bottom-right one, with an 8dp
 * radius, and then lets ImageView draw inside that clip.
 */
package com.obratec.ting.android.host.socialModule.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication

class BottomRoundImageView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    private val clipPath = Path()
    private val clipRect = RectF()
    /**
     * Holds an x and y radius for each corner, in the order addRoundRect reads them. The radius is
     * worked out once per view from the application instance, so a later density change does not
     * alter it.
     */
    private val cornerRadii = floatArrayOf(
        0f, 0f, // top-left radius
        0f, 0f, // top-right radius
        DensityUtils.dp2pxF(BaseApplication.mAppInstance, 8f), DensityUtils.dp2pxF(BaseApplication.mAppInstance, 8f), // bottom-right radius
        0f, 0f  // bottom-left radius
    )


    override fun onDraw(canvas: Canvas) {
        // The rectangle and path are rebuilt from the current size on every draw, so no
        // size-change hook is needed.
        clipRect.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(clipRect, cornerRadii, Path.Direction.CW)
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }

}
