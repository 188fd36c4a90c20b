/*
 * Builds a horizontal row of a rounded cover, sized from 56 and 60 through DensityUtils.toPx,
 * followed by a decoration image. Everything is created in init, so each constructor produces the
 * same children, and getImageView exposes the cover for image loading.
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

class XmTingCoverView : LinearLayout {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var cornerRadius = 4f
    private val imageView: RoundImageView
    private var coverWidth = 56f
    private var coverHeight = 60f

    init {
        imageView = RoundImageView(context);
        imageView.scaleType = ImageView.ScaleType.FIT_START;
        imageView.setCornerRadius(DensityUtils.toPx(BaseApplication.mAppInstance, cornerRadius));
        gravity = Gravity.NO_GRAVITY
        addView(
            imageView,
            DensityUtils.toPx(BaseApplication.mAppInstance, coverWidth),
            DensityUtils.toPx(BaseApplication.mAppInstance, coverHeight)
        )
        // Added without layout params, so LinearLayout's default of wrap-content width and height
        // applies and the decoration takes its drawable's own size.
        val imageRight = ImageView(context)
        imageRight.setImageResource(DrawableIds.host_img_tindan_cover_right)
        addView(imageRight)
    }

    fun getImageView(): RoundImageView {
        return imageView
    }
}
