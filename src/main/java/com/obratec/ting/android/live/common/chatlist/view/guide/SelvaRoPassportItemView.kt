/*
 * Defines a 40dp square tile with a half-transparent black background and 8dp rounded corners. It
 * holds a 36dp icon in the center and a bold white 12sp label in the bottom-end corner. All views
 * are built in init, and the class has no public methods.
 */
package com.obratec.ting.android.live.common.chatlist.view.guide

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.obratec.ting.android.framework.BaseApplication
import uihelper.GradientDrawableFactory
import app.stats2.DensityUtils

class SelvaRoPassportItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val iconView: ImageView
    private val labelView: TextView

    init {
        iconView = ImageView(context).apply {
            id = View.generateViewId()
            // These are FrameLayout.LayoutParams, whose gravity centers the icon. The 36dp icon
            // leaves 2dp free on each side of the 40dp tile.
            layoutParams = LayoutParams(
                DensityUtils.dpToPx(BaseApplication.mAppInstance, 36f),
                DensityUtils.dpToPx(BaseApplication.mAppInstance, 36f)
            ).apply { gravity = android.view.Gravity.CENTER }
        }

        // Added after the icon, so FrameLayout draws the label on top of it where they overlap at
        // the bottom-end corner.
        labelView = TextView(context).apply {
            id = View.generateViewId()
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply { gravity = android.view.Gravity.BOTTOM or android.view.Gravity.END }
            textSize = 12f
            setTextColor(Color.WHITE)
            setTypeface(typeface, Typeface.BOLD)
        }

        id = View.generateViewId()
        layoutParams = LayoutParams(
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 40f),
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 40f)
        )
        background = GradientDrawableFactory.GradientDrawableBuilder()
            .setSolidColor(Color.parseColor("#80000000"))
            .setCornerRadius(
                DensityUtils.dpToPxFloat(
                    BaseApplication.mAppInstance,
                    8f
                )
            )
            .build()

        addView(iconView)
        addView(labelView)
    }
}
