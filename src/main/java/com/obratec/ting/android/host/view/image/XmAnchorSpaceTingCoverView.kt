/*
 * Lays out a horizontal row: a rounded cover sized from 48 and 50 through DensityUtils.toPx, then
 * a decoration image with wrap-content width and a fixed height. Both are built once in init for
 * every constructor. XML attributes reach LinearLayout but are not read here. getImageView hands
 * out the cover so callers can load images into it.
 */
package com.obratec.ting.android.host.view.image

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.host.DrawableIds

import app.stats2.DensityUtils

class XmAnchorSpaceTingCoverView : LinearLayout {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var cornerRadius = 4f
    private val imageView: RoundImageView
    private var coverWidth = 48f
    private var coverHeight = 50f

    /**
     * The init block reads cornerRadius, coverWidth and coverHeight, so those fields must stay
     * declared above it; otherwise they would still be 0 when read.
     */
    init {
        imageView = RoundImageView(context)
        imageView.scaleType = ImageView.ScaleType.FIT_START;
        imageView.setCornerRadius(DensityUtils.toPx(BaseApplication.mAppInstance, cornerRadius));
        gravity = Gravity.NO_GRAVITY
        addView(
            imageView,
            DensityUtils.toPx(BaseApplication.mAppInstance, coverWidth),
            DensityUtils.toPx(BaseApplication.mAppInstance, coverHeight)
        )

        val imageRight = ImageView(context)
        imageRight.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.toPxInt(BaseApplication.mAppInstance, 48))
        imageRight.setImageResource(DrawableIds.host_img_tindan_cover_right)
        addView(imageRight)
    }

    fun getImageView(): RoundImageView {
        return imageView
    }
}
