/*
 * A 52dp banner with a rounded gradient background that tells the user about a noble expiry,
 * showing an icon, a button and content text with one colored segment. bind loads the icon, sets
 * the button, posts applyHighlight onto the content view and toggles two decorative images by
 * expire type. applyHighlight colors the segment and may push it onto a new line based on measured
 * text widths. Button clicks reach the caller only through the debounced dispatchClick.
 */
package com.obratec.ting.android.live.common.chatlist.view.guide

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.entity.LiveNobleExpireNotifyMsg
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import app.resources2.ColorResources
import app.resources2.ViewIds
import uihelper.GradientDrawableFactory
import kotlin.jvm.JvmOverloads

/**
 * Live room noble expire.
 */
class LiveNobleExpireView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    private val TAG = "LiveNobleExpireView"

    private val iconImage: ImageView?
    private val contentText: TextView?
    private val buttonText: TextView?

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            DensityUtils.dp2px(BaseApplication.mAppInstance, 52)
        )
        LayoutInflater.from(context).inflate(R.layout.livecomm_guide_noble_expire, this, true)

        // The gradient runs from the first color to the second with 12dp corners, and it is built
        // once here rather than on each bind.
        background = GradientDrawableFactory.GradientDrawableBuilder()
            .setColors(
                intArrayOf(
                    context.resources.getColor(ColorResources.live_color_FFFAEC),
                    context.resources.getColor(ColorResources.live_color_FFC77B)
                )
            )
            .setCornerRadius(DensityUtils.dp2pxFloat(BaseApplication.mAppInstance, 12))
            .build()

        iconImage = findViewById(ViewIds.live_guide_noble_icon_iv)
        contentText = findViewById(ViewIds.live_guide_noble_content_tv)
        buttonText = findViewById(ViewIds.live_guide_noble_btn)
    }

    @SuppressLint("SetTextI18n")
    fun bind(msg: LiveNobleExpireNotifyMsg, clickListener: OnClickListener) {
        ImageManager.getInstance(context)
            .displayImageDefault(iconImage, msg.iconUrl, -1)
        buttonText?.text = msg.buttonText
        buttonText?.setOnClickListener { dispatchClick(clickListener, it) }

        // This is deferred with post so that applyHighlight reads measuredWidth after the content
        // view has had a chance to be measured. Called directly, the width could still be 0, and
        // the line-break check would never fire. Inside the lambda, this is the
        // LiveNobleExpireView itself.
        contentText?.post { applyHighlight(msg, this) }

        // The literal comes first in the comparison, so a null expireType simply hides both
        // images.
        ViewUtils.setViewsVisibleOrGone(
            "nobleXibean" == msg.expireType,
            findViewById<android.view.View>(ViewIds.live_guide_noble_bg_left_iv),
            findViewById<android.view.View>(ViewIds.live_guide_noble_bg_right_iv)
        )
    }

    /**
     * Colors the replaced part of the content and, if that part would be split
     * across the line end, moves it onto a new line.
     */
    private fun applyHighlight(msg: LiveNobleExpireNotifyMsg, view: LiveNobleExpireView) {
        val content = msg.content
        val highlight = msg.contentReplace
        val spannable = SpannableStringBuilder(content)

        // Coloring happens only when the highlight is non-empty and is first found after index 0
        // of content.
        if (!TextUtils.isEmpty(highlight) && content.indexOf(highlight) > 0) {
            val start = content.indexOf(highlight)
            val end = start + highlight.length
            // INCLUSIVE_EXCLUSIVE makes the span grow over text inserted at its start, so the
            // newline added below joins the colored range.
            spannable.setSpan(
                ForegroundColorSpan(view.context.resources.getColor(ColorResources.live_color_ff4477)),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            // This is the width available for the first line; a missing view gives 0, which makes
            // the check below false.
            val lineWidth = view.contentText?.measuredWidth ?: 0
            var beforeWidth: Float = 0f
            view.contentText?.paint?.let { total ->
                beforeWidth = total.measureText(content.substring(0, start))
            }
            var fullWidth: Float = 0f
            view.contentText?.paint?.let { total ->
                fullWidth = total.measureText(content.substring(0, end))
            }
            // The text breaks only when the highlight starts on the first line but runs past its
            // end. For example, lineWidth 300, beforeWidth 250 and fullWidth 340 insert a newline
            // before the highlight. With beforeWidth 320, the highlight already starts on a later
            // line and nothing changes.
            if (lineWidth < fullWidth && lineWidth > beforeWidth) {
                spannable.insert(start, "\n")
            }
        }
        // The text is set in every case, so content without a usable highlight is shown plain.
        view.contentText?.text = spannable
    }

    private fun dispatchClick(listener: OnClickListener, view: View) {
        if (!ClickDebouncer.getInstance().onClick(view)) return
        listener.onClick(view)
    }
}
