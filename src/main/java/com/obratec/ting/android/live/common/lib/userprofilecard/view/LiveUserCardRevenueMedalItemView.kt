package com.obratec.ting.android.live.common.lib.userprofilecard.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.live.net.model.RevenueMedalInfoBean

/**
 * One revenue medal card of the user card / user space (noble, fans club, guard, CP, PK rank...):
 * the medal's background image, its icon and its title and subtitle in the medal's text colour.
 * With few medals a card is wide, and the background's glass shade then covers only the text side
 * (updateGlassShadeGuideline).
 */
class LiveUserCardRevenueMedalItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val bgView = ImageView(context)
    private val shadeView = android.view.View(context)
    private val iconView = ImageView(context)
    private val titleView = TextView(context)
    private val subTitleView = TextView(context)
    private var medalCount = 0

    init {
        bgView.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(bgView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        shadeView.setBackgroundColor(Color.parseColor("#1AFFFFFF"))
        addView(shadeView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        val pad = dp(8)
        row.setPadding(pad, pad, pad, pad)
        row.addView(iconView, LinearLayout.LayoutParams(dp(32), dp(32)))
        val texts = LinearLayout(context)
        texts.orientation = LinearLayout.VERTICAL
        titleView.textSize = 13f
        titleView.maxLines = 1
        titleView.ellipsize = TextUtils.TruncateAt.END
        subTitleView.textSize = 10f
        subTitleView.maxLines = 1
        subTitleView.ellipsize = TextUtils.TruncateAt.END
        texts.addView(titleView)
        texts.addView(subTitleView)
        row.addView(texts, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = dp(6) })
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL))
    }

    /** Shows the medal; size is how many medals are shown beside it. */
    fun bindData(medal: RevenueMedalInfoBean, size: Int) {
        medalCount = size
        ImageManager.getInstance(context).displayImageDefault(bgView, medal.bgImg, medal.bgImgDefaultRes)
        ImageManager.getInstance(context).displayImageDefault(iconView, medal.icon, medal.iconDefaultRes)
        titleView.text = medal.title
        subTitleView.text = medal.subTitle
        val color = try {
            if (TextUtils.isEmpty(medal.textColor)) Color.WHITE else Color.parseColor(medal.textColor)
        } catch (e: IllegalArgumentException) {
            Color.WHITE
        }
        titleView.setTextColor(color)
        subTitleView.setTextColor(color)
        updateGlassShadeGuideline()
    }

    /**
     * A lone medal gets a wide card: the shade then spans only the text side (from the icon on);
     * with more medals it covers the whole card.
     */
    fun updateGlassShadeGuideline() {
        val lp = shadeView.layoutParams as LayoutParams
        lp.marginStart = if (medalCount <= 1) dp(40) else 0
        shadeView.layoutParams = lp
    }

    private fun dp(value: Int): Int = (value * density).toInt()
}
