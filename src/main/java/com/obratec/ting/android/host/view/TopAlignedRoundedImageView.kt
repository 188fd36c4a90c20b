/*
 * Draws a bitmap scaled to fill the content width, aligned to the top, and clipped to a rectangle
 * with four independent corner radii. Setting an image pulls out its bitmap and marks the shader
 * for rebuild. Once the view has been laid out, updateDrawMatrix computes the scale and the draw
 * rectangle, and onDraw then rebuilds the shader if needed and fills the rounded path with it.
 * Drawables that are not BitmapDrawables fall back to normal ImageView drawing with no rounding.
 */
package com.obratec.ting.android.host.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.obratec.ting.android.host.HostStyleables

/** 顶部对齐的圆角 ImageView，按宽度等比缩放后做圆角裁剪。 */
class TopAlignedRoundedImageView @kotlin.jvm.JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Set on the first frame change that alters the bounds; before that, the view size is unknown,
     * so image setters skip the matrix update.
     */
    private var frameLaidOut = false
    private var bitmap: Bitmap? = null
    private var bitmapShader: BitmapShader? = null
    /**
     * Set whenever the bitmap or the matrix changes; the shader is rebuilt lazily in the next
     * onDraw rather than on every change.
     */
    private var shaderDirty = false
    private var cornerRadius = 0f

    private var topLeftRadius = 0f
    private var topRightRadius = 0f
    private var bottomLeftRadius = 0f
    private var bottomRightRadius = 0f
    private val drawMatrix = Matrix()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val drawRect = RectF()
    private val clipPath = Path()

    init {
        scaleType = ImageView.ScaleType.MATRIX
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, HostStyleables.TopAlignedRoundedImageView)
            // Each corner attribute defaults to the shared radius, so a single attribute rounds
            // all four corners and a corner attribute overrides just that corner.
            cornerRadius = ta.getDimension(HostStyleables.TopAlignedRoundedImageView_tarCornerRadius, 0f)
            topLeftRadius = ta.getDimension(HostStyleables.TopAlignedRoundedImageView_tarCornerRadiusTopLeft, cornerRadius)
            topRightRadius = ta.getDimension(HostStyleables.TopAlignedRoundedImageView_tarCornerRadiusTopRight, cornerRadius)
            bottomLeftRadius = ta.getDimension(HostStyleables.TopAlignedRoundedImageView_tarCornerRadiusBottomLeft, cornerRadius)
            bottomRightRadius = ta.getDimension(HostStyleables.TopAlignedRoundedImageView_tarCornerRadiusBottomRight, cornerRadius)
            ta.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (bitmap == null) { super.onDraw(canvas); return }
        if (shaderDirty) {
            // CLAMP repeats edge pixels, so if the scaled bitmap is shorter than drawRect, its
            // bottom row is stretched down to fill the rest.
            bitmapShader = BitmapShader(bitmap!!, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).also {
                it.setLocalMatrix(drawMatrix)
                paint.shader = it
                shaderDirty = false
            }
        }
        clipPath.reset()
        // Path radii are x,y pairs in clockwise order starting at the top-left: top-left,
        // top-right, bottom-right, bottom-left.
        val radii = floatArrayOf(
            topLeftRadius, topLeftRadius,
            topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius,
            bottomLeftRadius, bottomLeftRadius
        )
        clipPath.addRoundRect(drawRect, radii, Path.Direction.CW)
        // Filling the path with the shader paint gives both the image and the rounded clip in one
        // draw, without clipping the canvas.
        canvas.drawPath(clipPath, paint)
    }

    /**
     * Overrides any per-corner radii from XML with one value for all four.
     */
    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
        topLeftRadius = radius
        topRightRadius = radius
        bottomLeftRadius = radius
        bottomRightRadius = radius
        invalidate()
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed = super.setFrame(l, t, r, b)
        // Only a real bounds change recomputes the scale, so relayouts of the same size reuse the
        // current matrix.
        if (changed) { frameLaidOut = true; updateDrawMatrix() }
        return changed
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        setBitmapFromDrawable(drawable)
        if (frameLaidOut) updateDrawMatrix()
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        setBitmapFromDrawable(getDrawable())
        if (frameLaidOut) updateDrawMatrix()
    }

    override fun setImageURI(uri: Uri?) {
        super.setImageURI(uri)
        setBitmapFromDrawable(getDrawable())
        if (frameLaidOut) updateDrawMatrix()
    }

    private fun setBitmapFromDrawable(drawable: Drawable?) {
        if (drawable is BitmapDrawable) {
            bitmap = drawable.bitmap
            shaderDirty = true
        } else {
            // Paint keeps its old shader, but onDraw never reaches it while bitmap is null.
            bitmap = null
            bitmapShader = null
        }
    }

    private fun updateDrawMatrix() {
        val bitmap = bitmap ?: return
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height
        val viewWidth = width - paddingLeft - paddingRight
        val viewHeight = height - paddingTop - paddingBottom
        // Any zero or negative size leaves the previous matrix and drawRect untouched.
        if (bitmapWidth <= 0 || bitmapHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) return

        // 按宽度缩放，顶部对齐
        val scale = viewWidth.toFloat() / bitmapWidth

        drawMatrix.reset()
        drawMatrix.postScale(scale, scale)
        drawMatrix.postTranslate(0f, 0f)
        // drawRect is sized to the content area but starts at the view origin, not at the padding
        // offset.
        drawRect.set(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        shaderDirty = true
        invalidate()
    }
}
