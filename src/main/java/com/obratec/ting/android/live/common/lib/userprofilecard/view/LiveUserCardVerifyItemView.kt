/*
 * Builds a horizontal row entirely in code, with no layout file: a 16dp icon, a 4dp spacer and a
 * one-line description that is cut off with an ellipsis at the end. The row sizes itself to its
 * content and centres its children vertically. bindIconAndDesc is the only way data gets in; it
 * decides whether the icon and its spacer appear and then sets the text.
 */
package com.obratec.ting.android.live.common.lib.userprofilecard.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.showView

class LiveUserCardVerifyItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle) {

    private val iconView: ImageView
    private val iconGapView: Space
    @SuppressLint("SetTextI18n")
    private val descView: TextView

    init {
        // Each child gets a generated id so the row never depends on ids from a resource file.
        iconView = ImageView(context).apply {
            id = View.generateViewId()
            layoutParams = LayoutParams(
                DensityUtils.dp2px(BaseApplication.mAppInstance, 16f),
                DensityUtils.dp2px(BaseApplication.mAppInstance, 16f)
            )
        }
        iconGapView = Space(context).apply {
            id = View.generateViewId()
            layoutParams = LayoutParams(DensityUtils.dp2px(BaseApplication.mAppInstance, 4), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        descView = TextView(context).apply {
            id = View.generateViewId()
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setTextColor(Color.parseColor("#FAB303"))
            textSize = 13f
            isSingleLine = true
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            // The sample text is shown only in the layout editor preview; at runtime the text
            // comes only from bindIconAndDesc.
            if (isInEditMode) {
                text = "2023星澜知识付费赛道年度主播十强"
            }
        }
        // These params are replaced by whatever the parent supplies when it adds this row, such as
        // params inflated from XML.
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        addView(iconView)
        addView(iconGapView)
        addView(descView)
    }

    fun bindIconAndDesc(icon: String?, desc: String) {
        // A null or blank icon hides both the icon and its spacer, so the text starts at the row's
        // left edge with no empty gap before it.
        if (icon.isNullOrBlank()) {
            iconView.gone()
            iconGapView.gone()
        } else {
            iconView.showView()
            iconGapView.showView()
            // The image is requested at 16x16, which matches the size of the icon view set in
            // init.
            ImageManager.getInstance(context).displayImageWithSize(
                iconView,
                icon,
                0,
                16,
                16
            )
        }
        // The text is set on every call, including when there is no icon, so a reused row always
        // shows the latest description.
        descView.text = desc
    }
}
