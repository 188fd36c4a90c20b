package com.obratec.ting.android.host.socialModule.view

import android.content.Context
import android.graphics.Color
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * 可展开 / 收起的文本：超过 [collapsedMaxLines] 行时截断并在末尾加“全文”，展开后末尾加“收起”。
 *
 * The text is measured against the width the caller passes (the view's width once laid out), so
 * a recycled list row folds its new text at once instead of waiting for another layout pass.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** Told when the text itself (not the expand hint) is tapped. */
    fun interface Callback {
        fun onTextClick()
    }

    interface ExpandListener {
        fun onExpand(tv: ExpandableTextView)
        fun onCollapse(tv: ExpandableTextView)
    }

    var collapsedMaxLines = 4
    private var fullText: CharSequence = ""
    private var textWidth = 0
    private var expanded = false
    private var hintTextSize = 0
    private var hintColor = Color.parseColor("#5A7BA6")
    private var textClickCallback: Callback? = null
    private var expandListener: ExpandListener? = null

    init {
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
    }

    /** Size in pixels of the "全文" / "收起" hint; 0 keeps the text size. */
    fun setExpandHintTextSize(size: Int) {
        hintTextSize = size
    }

    fun setOnTextClickListener(callback: Callback?) {
        textClickCallback = callback
        render()
    }

    fun setExpandListener(listener: ExpandListener?) {
        expandListener = listener
    }

    /**
     * @param width the view width in pixels the text is folded to
     * @param expandState [STATE_EXPANDED] shows the whole text, anything else the folded one
     */
    fun setExpandableText(text: CharSequence, width: Int, expandState: Int) {
        updateForRecyclerView(text, width, expandState)
    }

    fun updateForRecyclerView(text: CharSequence, width: Int, expandState: Int) {
        fullText = text
        textWidth = width - paddingLeft - paddingRight
        expanded = expandState == STATE_EXPANDED
        render()
    }

    private fun render() {
        // Before layout the width is unknown: the whole text is shown unfolded.
        if (textWidth <= 0) {
            text = withTextClick(fullText)
            return
        }
        val layout = StaticLayout(
            fullText, paint, textWidth, Layout.Alignment.ALIGN_NORMAL,
            lineSpacingMultiplier, lineSpacingExtra, includeFontPadding
        )
        if (layout.lineCount <= collapsedMaxLines) {
            text = withTextClick(fullText)
            return
        }
        val builder = SpannableStringBuilder()
        if (expanded) {
            builder.append(withTextClick(fullText))
            appendHint(builder, HINT_COLLAPSE) {
                expanded = false
                render()
                expandListener?.onCollapse(this)
            }
        } else {
            // The last shown line is cut back until it leaves room for the hint.
            val lastLine = collapsedMaxLines - 1
            val lineStart = layout.getLineStart(lastLine)
            var end = layout.getLineEnd(lastLine)
            val hintWidth = paint.measureText(HINT_EXPAND)
            while (end > lineStart &&
                (fullText[end - 1] == '\n' || paint.measureText(fullText, lineStart, end) + hintWidth > textWidth)
            ) {
                end--
            }
            builder.append(withTextClick(fullText.subSequence(0, end)))
            appendHint(builder, HINT_EXPAND) {
                expanded = true
                render()
                expandListener?.onExpand(this)
            }
        }
        text = builder
    }

    private fun withTextClick(source: CharSequence): CharSequence {
        val callback = textClickCallback ?: return source
        val builder = SpannableStringBuilder(source)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = callback.onTextClick()
            override fun updateDrawState(ds: TextPaint) {
                // The text keeps its own colour and gets no underline.
                ds.isUnderlineText = false
            }
        }, 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    private fun appendHint(builder: SpannableStringBuilder, hint: String, action: () -> Unit) {
        val start = builder.length
        builder.append(hint)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = action()
            override fun updateDrawState(ds: TextPaint) {
                ds.color = hintColor
                ds.isUnderlineText = false
            }
        }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (hintTextSize > 0) {
            builder.setSpan(AbsoluteSizeSpan(hintTextSize), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    companion object {
        const val STATE_COLLAPSED = 0
        const val STATE_EXPANDED = 1
        private const val HINT_EXPAND = "...全文"
        private const val HINT_COLLAPSE = " 收起"
    }
}
