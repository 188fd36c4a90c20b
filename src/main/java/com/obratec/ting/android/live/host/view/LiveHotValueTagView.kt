/*
 * Shows a hot-value label: a 10dp square icon with single-line grey text beside it, both
 * vertically centred in a FrameLayout. setContent replaces the text, and the layout editor shows
 * sample text.
 */
package com.obratec.ting.android.live.host.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import app.live.res.ColorIds
import app.live.res.DrawableIds
import app.stats2.DensityUtils

import com.obratec.ting.android.framework.BaseApplication

class LiveHotValueTagView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val contentView: TextView
    private val iconView: ImageView

    init {
        iconView = ImageView(context).apply {
            id = View.generateViewId()
            scaleType = ImageView.ScaleType.FIT_XY
            adjustViewBounds = true
            setImageResource(DrawableIds.drabevan_ic_hot_value_label)
        }
        contentView = TextView(context).apply {
            id = View.generateViewId()
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
            setTextColor(
                ResourcesCompat.getColor(
                    resources, ColorIds.live_color_8d8d91, null
                )
            )
            // Text longer than one line is cut off with an ellipsis at the end.
            isSingleLine = true
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }.apply {
            addView(this, LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            ).apply {
                // The 10dp start margin equals the icon width, so the text begins just after the
                // icon instead of under it.
                marginStart = DensityUtils.dpToPx(BaseApplication.mAppInstance, 10f)
                gravity = Gravity.CENTER_VERTICAL
            })
        }
        // Added after the text, so in a FrameLayout the icon draws on top if the two overlap.
        addView(
            iconView, LayoutParams(
                DensityUtils.dpToPx(BaseApplication.mAppInstance, 10f),
                DensityUtils.dpToPx(BaseApplication.mAppInstance, 10f)
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
            })
        if (isInEditMode){
            contentView.text = "3.2万"
        }
    }

    fun setContent(hotScoreDesc: String?) {
        contentView.text = hotScoreDesc
    }

}
