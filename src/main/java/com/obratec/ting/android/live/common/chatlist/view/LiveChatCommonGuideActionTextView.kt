/*
 * Shows a content text followed by an action text in two stacked text views: an invisible stub
 * that holds only the content, and the visible view that shows content plus action.
 * setContentWithAction stores the pair, shows them joined and resets lastWidth. Each later
 * onLayout at a new width then calls updateLineBreak. That method measures with StaticLayout and,
 * if the content alone fits one line but the joined text needs more, shows the newline-separated
 * form and requests layout. setText shows plain content and clears the action, so no break check
 * runs.
 */
package com.obratec.ting.android.live.common.chatlist.view

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.StaticLayout
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import app.chatlist.model.ChatColors
import com.obratec.ting.android.live.common.R
import app.stats2.DensityUtils
import app.text.ClickableLinkMovementMethod
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.lib.utils.requestLayoutSafely
import text.StringUtils

/**
 * Shows a content text followed by an action text; when the action would wrap
 * behind a single-line content, it is moved onto its own line.
 */
open class LiveChatCommonGuideActionTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private var clickListener: OnClickListener? = null

    /**
     * Last values from setContentWithAction or setText; updateLineBreak returns early unless both
     * content and action are non-null and non-empty.
     */
    private var content: CharSequence? = null
    private var action: CharSequence? = null
    /**
     * Kept from the XML attribute so the StaticLayout measurements use the same line spacing the
     * visible text view draws with.
     */
    private var lineSpacingMultiplier: Float = 0f

    /**
     * Both children are created lazily on first use in init, with the same attrs and defStyle as
     * this view, so XML attributes apply to them too.
     */
    private val contentStubTextView: FixTouchEventTextView by lazy {
        createStubTextView(context, attrs, defStyle)
    }

    private val contentTextView: FixTouchEventTextView by lazy {
        createContentTextView(context, attrs, defStyle)
    }

    init {
        val ta =
            context.obtainStyledAttributes(attrs, R.styleable.LiveChatCallToActionTextView)
        // Size in pixels, defaulting to 13dp; it replaces the 13sp set in the create methods
        // because init runs after they do.
        val textSize = ta.getDimensionPixelSize(
            R.styleable.LiveChatCallToActionTextView_android_textSize,
            DensityUtils.dpToPx(
                BaseApplication.mAppInstance,
                13
            )
        ).toFloat()
        contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        // The stub gets the same size as the visible text, so its wrapped content takes the same
        // room.
        contentStubTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

        val textColor =
            ta.getColor(
                R.styleable.LiveChatCallToActionTextView_android_textColor, Color.parseColor(
                    "#E6FFFFFF"
                )
            )
        // Only the visible view takes the XML color; the stub is never drawn.
        contentTextView.setTextColor(textColor)

        val textStyle =
            ta.getInt(R.styleable.LiveChatCallToActionTextView_android_textStyle, Typeface.NORMAL)
        var typeStyle = Typeface.NORMAL
        // Only 1 and 2 are mapped, so any other value, including 3, leaves the style NORMAL.
        when (textStyle) {
            1 -> typeStyle = Typeface.BOLD
            2 -> typeStyle = Typeface.ITALIC
        }
        contentTextView.setTypeface(contentTextView.typeface, typeStyle)
        contentStubTextView.setTypeface(contentStubTextView.typeface, typeStyle)

        val lineSpacingMultiplier =
            ta.getFloat(
                R.styleable.LiveChatCallToActionTextView_android_lineSpacingMultiplier, 1.0f
            )
        contentTextView.setLineSpacing(0F, lineSpacingMultiplier)
        contentStubTextView.setLineSpacing(0F, lineSpacingMultiplier)
        this.lineSpacingMultiplier = lineSpacingMultiplier


        // Recycled once all attributes are read, before the children are added.
        ta.recycle()

        // The stub is added first, so the visible text view is drawn above it.
        addView(contentStubTextView)
        addView(contentTextView)
    }

    private fun createStubTextView(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ): FixTouchEventTextView {
        val textView = FixTouchEventTextView(context, attrs, defStyle)
        textView.id = View.generateViewId()
        textView.background = null
        textView.setPadding(0, 0, 0, 0)
        textView.setTextColor(ChatColors.whiteAlpha60)
        textView.textSize = 13.0f
        textView.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        // INVISIBLE still takes part in FrameLayout measurement but is not drawn.
        textView.visibility = View.INVISIBLE
        return textView
    }

    private fun createContentTextView(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ): FixTouchEventTextView {
        val textView = FixTouchEventTextView(context, attrs, defStyle)
        textView.id = View.generateViewId()
        textView.background = null
        textView.setPadding(0, 0, 0, 0)
        textView.setTextColor(ChatColors.whiteAlpha60)
        textView.textSize = 13.0f
        textView.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        return textView
    }

    /**
     * For content "Hi" and action "Go" this gives "HiGo", or "Hi\nGo" when lineBreak is true;
     * spans of both parts are kept.
     */
    private fun buildText(
        content: CharSequence,
        action: CharSequence,
        lineBreak: Boolean
    ): SpannedString {
        val builder = SpannableStringBuilder()
        builder.append(content)
        if (lineBreak) {
            builder.append("\n")
        }
        builder.append(action)
        return SpannedString(builder)
    }

    private fun updateLineBreak() {
        val content = content ?: return
        val action = action ?: return

        if (StringUtils.isEmpty(content) || StringUtils.isEmpty(action)) {
            return
        }

        val padding = Rect()
        background?.getPadding(padding)
        // Available text width is the view width less the background's horizontal padding, e.g.
        // 300 - (10 + 10) = 280.
        val maxWidth = width - (padding.left + padding.right)

        val under = buildText(content, action, false)
        val splitText = buildText(content, action, true)
        val textPaint = contentTextView.paint

        val underLineCount = StaticLayout(
            under, textPaint, maxWidth, Layout.Alignment.ALIGN_NORMAL,
            lineSpacingMultiplier, 0.0f, true
        ).lineCount

        val singleLineCount = StaticLayout(
            content, textPaint, maxWidth, Layout.Alignment.ALIGN_NORMAL,
            lineSpacingMultiplier, 0.0f, true
        ).lineCount
        // Splits only when the content alone is one line and adding the action makes it wrap, e.g.
        // 1 line vs 2. Content that already wraps keeps the joined form. Split text stays until
        // setContentWithAction builds the joined text again.
        if (singleLineCount == 1 && underLineCount > singleLineCount) {
            // Skips a needless text assignment when the view already shows equal text, so an
            // unchanged text requests no extra layout.
            if (contentTextView.text != splitText) {
                contentTextView.text = splitText
                // The split adds a line and so changes the height, which needs another layout
                // pass; the width gate in onLayout stops that pass from recomputing.
                requestLayoutSafely()
            }
        }
    }

    fun setContentWithAction(
        content: CharSequence?,
        action: CharSequence?,
        clickListener: OnClickListener?
    ) {
        // Null or empty content or action is ignored and the previous text and listener stay in
        // place.
        if (content == null || StringUtils.isEmpty(content) || action == null || StringUtils.isEmpty(
                action
            )
        ) {
            return
        }

        this.content = content
        this.action = action
        this.clickListener = clickListener

        contentTextView.text = buildText(content, action, false)
        contentStubTextView.text = content
        // New content needs the break check again, even at an unchanged width.
        lastWidth = 0

        // Accessibility text joins the content, a fixed link label and the action.
        contentDescription = content.toString() + " 链接" + action.toString()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        val action = action
        // Width-gated: the break is recomputed only when the measured width changes or new
        // content was set, since StaticLayout needs the final width. Plain text set through setText
        // clears action, so no break is computed for it.
        if (action != null && !StringUtils.isEmpty(action) && width != lastWidth) {
            this.lastWidth = width
            updateLineBreak()
        }
    }

    /**
     * Starts at 0 and is reset to 0 by setContentWithAction, so the first layout with a nonzero
     * width after new content always runs the check.
     */
    private var lastWidth = 0

    /**
     * Only the visible text view gets the movement method, so the stub never handles touches on
     * the action.
     */
    fun setMovementMethod(longClickLinkMovementMethod: ClickableLinkMovementMethod) {
        contentTextView.setMovementHandler(longClickLinkMovementMethod)

    }

    /**
     * Null or empty content is ignored. Clearing action turns off the line-break check in
     * onLayout.
     */
    open fun setText(content: CharSequence?) {
        content ?: return

        if (StringUtils.isEmpty(content)) {
            return
        }

        this.content = content
        this.action = null
        this.clickListener = null

        contentTextView.text = content
        // The stub is emptied, since plain text has no action to measure against.
        contentStubTextView.text = ""
        contentDescription = content

    }

    /**
     * Changes only the visible text; the stub keeps its own color.
     */
    fun setTextColor(@ColorInt color: Int) {
        contentTextView.setTextColor(color)
    }
}
