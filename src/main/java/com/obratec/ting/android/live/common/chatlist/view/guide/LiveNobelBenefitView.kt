/*
 * A fixed-height chat-list banner that shows a noble-benefit message, with its braced segment
 * moved onto its own line in bold color, and an open button. The constructor sizes the view,
 * inflates its layout and caches the two text views. bind fills the text through buildBenefitText
 * and wires the button through dispatchClick, so the caller's listener runs only when
 * ClickDebouncer accepts the click.
 */
package com.obratec.ting.android.live.common.chatlist.view.guide

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.entity.LiveNobelBenefitMsg
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import app.resources2.ColorResources
import app.resources2.ViewIds
import kotlin.jvm.JvmOverloads

/**
 * Live room noble benefit.
 */
class LiveNobelBenefitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Both views are nullable because findViewById may miss the id, and every use goes through a
     * safe call.
     */
    private var contentText: TextView? = null
    private var openButton: TextView? = null

    init {
        // Width fills the parent and height is fixed at 67dp, converted to pixels with the
        // application instance.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            DensityUtils.dp2px(BaseApplication.mAppInstance, 67)
        )
        LayoutInflater.from(context).inflate(R.layout.livecomm_noble_benefit_layout, this, true)
        contentText = findViewById(ViewIds.content_tv)
        openButton = findViewById(ViewIds.open_noble_tv)
    }

    /**
     * Puts the part inside the braces on a new line, without the braces,
     * and shows it bold in the given color.
     */
    private fun buildBenefitText(info: String, colorId: Int): CharSequence {
        val builder = StringBuilder()
        var result: CharSequence = info
        // Only the first '{' and the first '}' are used, and later braces stay as literal text;
        // for "ab{cd}e", first=2 and last=5.
        val first = info.indexOf("{")
        val last = info.indexOf("}")

        // A missing brace, or a '}' before the first '{', leaves info unchanged and unstyled.
        if (first >= 0 && last >= 0 && first <= last) {
            builder.append(info.take(first))
            builder.append('\n')
            // The output is prefix + newline + inner text + suffix, so the newline sits at index
            // first and the inner text fills first+1 up to last; "ab{cd}e" becomes "ab\ncde".
            builder.append(info.substring(first + 1, last))
            if (last < info.length) {
                builder.append(info.substring(last + 1, info.length))
            }
            val spannable = SpannableStringBuilder(builder.toString())
            // The range [first, last) therefore covers exactly the newline and the inner text,
            // which is [2,5) = "\ncd" in the example, and both spans share it.
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, colorId)),
                first,
                last,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                first,
                last,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            result = spannable
        }
        return result
    }

    @SuppressLint("SetTextI18n")
    fun bind(msg: LiveNobelBenefitMsg, clickListener: OnClickListener) {
        contentText?.apply {
            // A null message text becomes empty; it has no braces, so it is shown plain.
            val text = msg.text ?: ""
            this.text = buildBenefitText(text, ColorResources.live_color_FF3100)
        }
        openButton?.setOnClickListener { dispatchClick(clickListener, it) }
    }

    private fun dispatchClick(listener: OnClickListener, view: View) {
        // The listener is skipped whenever the debouncer returns false for this view.
        if (!ClickDebouncer.getInstance().onClick(view)) return
        listener.onClick(view)
    }
}
