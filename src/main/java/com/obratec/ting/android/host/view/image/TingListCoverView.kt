/*
 * Builds a horizontal row with a rounded cover image first and a narrow decoration image, decoded
 * from a drawable resource, second. Construction creates both children, then loadAttributes reads
 * the cover size and corner radius from XML. It adds the cover as a coverSize square and the
 * decoration at widthRatio of that width and full height. setCoverSize and setCornerSize later
 * resize or reround the children through the same fields.
 */
package com.obratec.ting.android.host.view.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.host.DrawableIds
import com.obratec.ting.android.host.HostStyleables
import com.obratec.ting.android.host.util.common.DensityUtil

import app.stats2.DensityUtils

class TingListCoverView : LinearLayout {
    private val roundImageView: RoundImageView
    private val rightImageView: ImageView

    private var rightBitmap: Bitmap? = null

    constructor(context: Context?) : this(context = context, attrs = null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context = context, attrs = attrs, defStyleAttr = 0)
    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        roundImageView = RoundImageView(this.context)
        roundImageView.scaleType = ImageView.ScaleType.FIT_START
        // cornerRadius already holds its field default here, because property initializers run
        // before a secondary constructor body; loadAttributes may overwrite it and applies it
        // again.
        roundImageView.setCornerRadius(cornerRadius.toInt())
        rightImageView = ImageView(this.context)

        loadAttributes(attrs)
    }

    fun loadAttributes(attrs: AttributeSet?) {
        // With null attrs, as from the one-argument constructor, coverSize stays 0 and both
        // children are added at zero size until setCoverSize is called.
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(attrs, HostStyleables.TingListCoverView)
            coverSize = typedArray.getDimensionPixelSize(
                HostStyleables.TingListCoverView_coverSize, DensityUtils.toPx(
                    BaseApplication.mAppInstance, 60F
                )
            )
            cornerRadius = typedArray.getDimension(
                HostStyleables.TingListCoverView_coverCornerRadius,
                DensityUtil.dpToPx(4f)
            )
            typedArray.recycle()
        }
        gravity = Gravity.CENTER_VERTICAL
        addView(roundImageView, coverSize, coverSize)
        roundImageView.setCornerRadius(cornerRadius.toInt())

        rightBitmap = BitmapFactory.decodeResource(context.resources, DrawableIds.host_img_tindan_cover_right_new)
        rightImageView.setImageBitmap(rightBitmap)
        // The right-side decoration is 18/144 of the cover size wide
        widthRatio = 18.0F / 144.0F
        // A coverSize of 144 px gives the decoration 18 px of width and 144 px of height; the Int
        // conversion truncates, so 100 px gives 12.
        addView(rightImageView, (coverSize * widthRatio).toInt(), coverSize)
    }

    private var coverSize = 0
    private var widthRatio = 0.5F


    val imageView: RoundImageView
        get() = roundImageView

    private var cornerRadius = DensityUtil.dpToPx(4f)

    fun setCornerSize(sizeDp: Float) {
        // The dp value goes through DensityUtils.toPx, and the result is truncated to Int when
        // passed to the round image.
        this.cornerRadius = DensityUtils.toPx(BaseApplication.mAppInstance, sizeDp).toFloat()
        roundImageView.setCornerRadius(cornerRadius.toInt())
    }

    fun setCoverSize(newCoverSize: Int) {
        this.coverSize = newCoverSize
        // Edits the params that addView created in loadAttributes, so this relies on both children
        // having been added already.
        val imageLayout = roundImageView.layoutParams.apply {
            width = this@TingListCoverView.coverSize
            height = this@TingListCoverView.coverSize
        }
        roundImageView.layoutParams = imageLayout

        val rightLayout = rightImageView.layoutParams.apply {
            width = (coverSize * widthRatio).toInt()
            height = coverSize
        }
        rightImageView.layoutParams = rightLayout

        requestLayout()
    }
}
