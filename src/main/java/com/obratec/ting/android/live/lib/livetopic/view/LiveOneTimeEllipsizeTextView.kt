/*
 * Text view that cuts its text to a set number of lines and ends it with an ellipsis and a
 * clickable hint. setContent stores the full text and posts applyEllipsis. applyEllipsis lays the
 * text out with a StaticLayout at the view's current width. Tapping the hint restores the stored
 * text. The limit and hint are read only when the posted work runs, so setEllipsizeHint must be
 * called before then.
 */
package com.obratec.ting.android.live.lib.livetopic.view

import android.content.Context
import android.graphics.Color
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import text.StringUtils

class LiveOneTimeEllipsizeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Int.MAX_VALUE means no truncation until setEllipsizeHint sets a limit; a limit must be at
     * least 1, because the limit minus one indexes a line.
     */
    private var ellipsizeLineCount = Int.MAX_VALUE
    private var expandHint = "展开"
    private val expandSpan = ExpandClickSpan()
    /**
     * Full text kept so the click span can restore it.
     */
    private var content: CharSequence? = null

    init {
        movementMethod = LinkMovementMethod.getInstance()
    }

    private fun trimNewlines(text: CharSequence): String {
        val target = "\n"
        return StringUtils.trimText(text.toString(), target)
    }

    fun setContent(text: String?) {
        content = text ?.run { StringBuilder().append(text) }
        text ?.apply {
            // Posting delays measuring until after layout, when width has a real value.
            post { applyEllipsis(text, this@LiveOneTimeEllipsizeTextView) }
        } ?: setText(null)
    }

    private fun applyEllipsis(s: String, view: LiveOneTimeEllipsizeTextView) {
        var contentBuilder = SpannableStringBuilder(s)
        val ellipsis = "..." + expandHint

        val layout = StaticLayout(
            s,
            paint,
            width,
            Layout.Alignment.ALIGN_NORMAL,
            0f,
            0f,
            true
        )
        if (layout.lineCount > ellipsizeLineCount) {
            // Start and end offsets of the last line that stays visible.
            val startOffset = layout.getLineStart(ellipsizeLineCount - 1)
            val endOffset = layout.getLineEnd(ellipsizeLineCount - 1)
            val text = s.subSequence(startOffset, endOffset).toString()
            val offset2 = endOffset
            val textWidth = paint.measureText(text + ellipsis)
            val ellipsized = if (textWidth > width) {
                // The line plus the ellipsis is too wide, so as many characters as the ellipsis
                // has are dropped; a line ending at 40 with a five-character ellipsis keeps 35.
                val length2 = endOffset - ellipsis.length
                "${trimNewlines(s.subSequence(0, length2))}${ellipsis}"
            } else {
                "${trimNewlines(s.subSequence(0, offset2))}${ellipsis}"
            }
            contentBuilder = SpannableStringBuilder(ellipsized)
            try {
                contentBuilder.setSpan(
                    expandSpan,
                    contentBuilder.length - 2,
                    contentBuilder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        text = contentBuilder
    }

    fun setEllipsizeHint(line: Int, hint: String) {
        ellipsizeLineCount = line
        expandHint = hint
    }

    inner class ExpandClickSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            // Shows the stored full text with no ellipsis.
            text = content
            requestLayout()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false //设置无下划线
            ds.color = Color.parseColor("#FF4713") //设置文本颜色
        }
    }
}
