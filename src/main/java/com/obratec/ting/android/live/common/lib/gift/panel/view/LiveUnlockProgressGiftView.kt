/*
 * Shows a gift icon with a tip line in which the part written inside braces is colored. bindTips
 * loads the icon and, when tips are given, sets the text built by buildTipsText; without tips the
 * previous text stays.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.log2.Log2
import app.resources2.ColorResources
import app.resources2.DrawableIds
import app.resources2.ViewIds
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.gift.panel.model.LiveGiftPanelTipsInfo
import com.obratec.ting.android.live.common.lib.utils.ColorUtil

class LiveUnlockProgressGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private var iconView: ImageView? = null
    private var infoView: TextView? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.live_coral_gift_view, this)
        iconView = view.findViewById(ViewIds.live_iv_gift_icon)
        infoView = view.findViewById(ViewIds.live_info)
    }

    /**
     * Only the first "{" and the first "}" are used: the braces are dropped and their content is
     * colored. For "Send {3} more", start is 5 and end is 7; the text becomes "Send 3 more" and
     * the span covers 5 to 6, which is the "3".
     */
    private fun buildTipsText(tipsInfo: LiveGiftPanelTipsInfo): CharSequence {
        val sb = StringBuilder()
        val text = tipsInfo.info ?: ""
        var result: CharSequence = text

        val start = text.indexOf("{")
        val end = text.indexOf("}")
        Log2.info(TAG, "$start, $end")
        // If either brace is missing or "}" comes before "{", the plain text is returned without
        // any span.
        if (start >= 0 && end >= 0 && start <= end) {
            sb.append(text.substring(0, start))
            sb.append(text.substring(start + 1, end))
            if (end < text.length) {
                sb.append(text.substring(end + 1, text.length))
            }
            val spannable = SpannableStringBuilder(sb.toString())
            result = spannable
            // An empty or missing textColor falls back to the live_color_ff3559 resource;
            // otherwise the string goes through ColorUtil.parseColorSafe.
            val color = tipsInfo.textColor ?: ""
            val span = if (TextUtils.isEmpty(color)) {
                ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.live_color_ff3559))
            } else {
                ForegroundColorSpan(ColorUtil.parseColorSafe(color))
            }
            // end - 1 is where the bracketed text ends once the "{" before it has been removed.
            spannable.setSpan(span, start, end - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return result
    }

    fun bindTips(iconPath: String?, giftPanelTipsInfo: LiveGiftPanelTipsInfo?) {
        ImageManager.getInstance(context).displayImageDefault(iconView, iconPath, DrawableIds.livecomm_ic_gift)
        if (giftPanelTipsInfo != null) {
            infoView?.text = buildTipsText(giftPanelTipsInfo)
        }
    }

    companion object {
        private const val TAG = "LiveCoralGiftView"
    }
}
