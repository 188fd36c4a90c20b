/*
 * Draws one drawable scaled to the view's content width with its aspect ratio kept, pinned at the
 * top-left padding corner, so any extra height runs past the bottom of the content area. The
 * drawable comes from a styled attribute at inflation or from setImageBitmap or setImageResource.
 * Both setters replace it and only request a redraw, since the measured size does not depend on
 * the image.
 */
package com.obratec.ting.android.host.view.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.obratec.ting.android.host.HostStyleables

import mathutil.MathUtils

class TopCropImageView : View {
    private val context: Context
    private var imageDrawable: Drawable? = null

    constructor(mContext: Context, attrs: AttributeSet?) : super(mContext, attrs) {
        context = mContext
        attrs?.let {
            val typedArray = mContext.obtainStyledAttributes(attrs, HostStyleables.TopCropImageView)

            val image = typedArray.getDrawable(HostStyleables.TopCropImageView_host_image_src)
            image?.let {
                imageDrawable = image
            }

            typedArray.recycle()
        }
    }


    override fun onDraw(canvas: Canvas) {
        imageDrawable?.let {
            val intrinsicWidth = it.intrinsicWidth
            val intrinsicHeight = it.intrinsicHeight
            val width = width - paddingLeft - paddingRight
            // Drawables with no intrinsic size, or a view with no content width, are skipped,
            // which also keeps the division below off a zero width.
            if (intrinsicWidth <= 0 || intrinsicHeight <= 0 || width <= 0) {
                return@let
            }
            // Scale to the available width, keep the aspect ratio and draw from the top
            val height =
                MathUtils.round(intrinsicHeight * (width.toFloat() / intrinsicWidth))
            it.setBounds(0, 0, width, height)
            // Restoring to the saved count undoes the padding translation, so later drawing on
            // this canvas is unaffected.
            val saveCount = canvas.saveCount
            canvas.save()
            canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
            it.draw(canvas)
            canvas.restoreToCount(saveCount)
        }
    }

    fun setImageBitmap(imageBitmap: Bitmap) {
        imageDrawable = BitmapDrawable(imageBitmap)
        invalidate()
    }

    fun setImageResource(imageRes: Int) {
        imageDrawable = ContextCompat.getDrawable(context, imageRes)
        invalidate()
    }


}
