/*
 * Builds a guide card whose right-side panel is inflated from a layout and filled with promo text,
 * with its keywords tinted. The panel stays hidden until showGuideCard is called. Construction
 * runs inflateRightContent before bindClickListeners, because the click handlers are set on text
 * views that inflation assigns. Taps on the two buttons are passed to whichever
 * OnThemeGuideClickListener was set last. The property and setThemeGuideClickListener both write
 * the same clickListener field.
 */
package com.obratec.ting.android.live.host.view.mainarea.themeguide

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import app.live.res.ColorIds
import app.live.res.ViewIds
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.live.host.view.mainarea.LiveMainAreaContainerView
import com.obratec.ting.android.xmutil.Logger

open class SyreDorGuideCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LiveMainAreaContainerView(context, attrs, defStyleAttr) {

    interface OnThemeGuideClickListener {
        fun onSetTheme()
        fun onCancel()
    }

    private var clickListener: OnThemeGuideClickListener? = null

    var onThemeGuideClickListener: OnThemeGuideClickListener?
        get() = clickListener
        set(value) {
            clickListener = value
        }

    /**
     * This must be declared above the init block. Initialisers run in declaration order, so moving
     * it below would leave it unset when inflateRightContent calls highlightKeywords.
     */
    private var keywords = ITEM_KEYWORDS

    private lateinit var scrollView: NestedScrollView
    private lateinit var themeContentTv: TextView
    private lateinit var setThemeTv: TextView
    private lateinit var cancelTv: TextView

    // 子类也使用该字段
    internal lateinit var rightContentView: ConstraintLayout

    companion object {
        private val ITEM_KEYWORDS = arrayOf(
            "介绍、生活照和视频",
            "提升直播间在线人数"
        )
    }

    /**
     * Tints every occurrence of each keyword. The next search starts one character after the last
     * match, so overlapping matches are also found. For example, a keyword of length 9 found at
     * index 12 is spanned over 12 to 21 (end exclusive), and the search resumes at 13.
     */
    private fun highlightKeywords(text: String): SpannableString {
        val spannable = SpannableString(text)
        val color = ContextCompat.getColor(context, ColorIds.live_color_FFC500)
        keywords.forEach { kw ->
            var startIndex = 0
            while (true) {
                val index = text.indexOf(kw, startIndex)
                if (index == -1) break
                spannable.setSpan(
                    ForegroundColorSpan(color),
                    index, index + kw.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                startIndex = index + 1
            }
        }
        return spannable
    }

    /**
     * Inflation must come first: bindClickListeners reads setThemeTv and cancelTv, which are
     * lateinit and only assigned in inflateRightContent.
     */
    init {
        inflateRightContent()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        setThemeTv.setOnClickListener {
            Logger.d("SyreDorGuideCardView", "点击即刻体验按钮")
            clickListener?.onSetTheme()
        }

        cancelTv.setOnClickListener {
            Logger.d("SyreDorGuideCardView", "点击关闭按钮")
            clickListener?.onCancel()
        }
    }

    private fun inflateRightContent() {
        // With attachToRoot false, the view gets layout params built by this container but is not
        // added to it here. It is attached only through setRightContent below.
        rightContentView = LayoutInflater.from(context).inflate(
            R.layout.drabevan_theme_guide_right_item,
            this, false
        ) as ConstraintLayout

        scrollView = rightContentView.findViewById(ViewIds.live_theme_scrollview)
        themeContentTv = rightContentView.findViewById(ViewIds.live_theme_content_tv)
        setThemeTv = rightContentView.findViewById(ViewIds.live_tv_set_theme)
        cancelTv = rightContentView.findViewById(ViewIds.live_tv_cancel)

        setRightContent(rightContentView)

        val fullText = "主题功能上新！\n超大屏展示介绍、生活照和视频，能明显提升直播间在线人数，快来用它散发魅力～"
        themeContentTv.text = highlightKeywords(fullText)
        setThemeTv.visibility = VISIBLE
        // The panel starts invisible while the send button is already visible. showGuideCard is
        // what makes both the panel and this card visible.
        rightContentView.visibility = INVISIBLE
    }

    fun showGuideCard() {
        rightContentView.visibility = VISIBLE
        this.visibility = VISIBLE
        Logger.d("SyreDorGuideCardView", "显示主题引导卡片")
    }

    fun setThemeGuideClickListener(listener: OnThemeGuideClickListener) {
        this.clickListener = listener
    }
}
