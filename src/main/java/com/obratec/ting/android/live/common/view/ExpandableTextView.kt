/*
 * Shows text capped at a set number of lines and, when it overflows, swaps in a truncated copy
 * ending in "..." and an expand icon, or the full text with a shrink icon. setText stores the full
 * text and resets to collapsed, onMeasure builds the truncated form from the measured layout, and
 * expandText and shrinkText switch between states. Internal text changes go through super.setText
 * so the stored full text is kept. After each switch, a posted updateImageBounds records where the
 * icon sits, and onTouchEvent toggles on a release near it.
 */
package com.obratec.ting.android.live.common.view

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.obratec.ting.android.framework.BaseApplication
import kotlin.math.max
import app.resources2.DrawableIds
import app.stats2.DensityUtils

/**
 * 支持展开 & 收起的自定义 TextView
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Full text from the last outside setText; both the collapsed and the expanded forms are
     * rebuilt from it.
     */
    private var originalText: CharSequence? = null
    /**
     * Set only by expandText; while true, onMeasure leaves the text untouched.
     */
    private var isExpanded = false
    private var collapsedMaxLines = 1

    // 图片区域边界
    private val imageBounds = Rect()
    /**
     * Margin in dp, converted at touch time and added on every side of imageBounds to enlarge the
     * icon's tap area.
     */
    private val touchPadding = 12
    /**
     * Null when the resource cannot be loaded, in which case no icon is appended and imageBounds
     * stays empty.
     */
    private val expandDrawable: Drawable?
    private val shrinkDrawable: Drawable?

    init {
        val expandDrawable = ContextCompat.getDrawable(context, DrawableIds.live_ic_dynamic_expand_comment)
        this.expandDrawable = expandDrawable?.let { drawable ->
            drawable.setBounds(0, 0, DensityUtils.dp2px(BaseApplication.mAppInstance, 14F), DensityUtils.dp2px(BaseApplication.mAppInstance, 14F))
            // Wrap and mutate give a tinted copy, so the tint does not reach other users of the
            // same resource.
            DrawableCompat.wrap(drawable).mutate().also { wrappedDrawable ->
                DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#8D8D91"))
            }
        }

        val shrinkDrawable = ContextCompat.getDrawable(context, DrawableIds.live_ic_dynamic_shrink_comment)
        this.shrinkDrawable = shrinkDrawable?.let { drawable ->
            drawable.setBounds(0, 0, DensityUtils.dp2px(BaseApplication.mAppInstance, 14F), DensityUtils.dp2px(BaseApplication.mAppInstance, 14F))
            DrawableCompat.wrap(drawable).mutate().also { wrappedDrawable ->
                DrawableCompat.setTint(wrappedDrawable, Color.parseColor("#8D8D91"))
            }
        }

        setMaxLines(collapsedMaxLines)
        // LinkMovementMethod delivers taps to the ClickableSpan laid over the whole text; the
        // transparent highlight hides the press flash it would show.
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
        setLinkTextColor(ContextCompat.getColor(context, android.R.color.transparent))
        isLongClickable = false
    }

    /**
     * 更新图片区域边界
     */
    private fun updateImageBounds() {
        // Cleared first, so any early return leaves no hit area and onTouchEvent falls back to
        // normal handling.
        imageBounds.setEmpty()
        val layout = layout ?: return
        val spanned = text as? Spanned ?: return
        val imageSpans = spanned.getSpans(0, spanned.length, ImageSpan::class.java)
        if (imageSpans.isEmpty()) return

        // The toggle icon is appended at the end of the text, so when present it is the last
        // ImageSpan.
        val last = imageSpans.last()
        val start = spanned.getSpanStart(last)
        val end = spanned.getSpanEnd(last)
        val line = layout.getLineForOffset(start)
        val left = layout.getPrimaryHorizontal(start).toInt()
        val top = layout.getLineTop(line)
        val bottom = layout.getLineBottom(line)
        // 用文本布局计算宽，同时用 drawable 实际宽做兜底，避免宽度过小
        val layoutWidth = layout.getPrimaryHorizontal(end).toInt() - left
        val drawableWidth = last.drawable.bounds.width()
        // If the layout reports 10px but the drawable is 42px wide, the hit box is 42px wide.
        val width = max(layoutWidth, drawableWidth)
        imageBounds.set(left, top, left + width, bottom)
    }

    /**
     * 构造可点击 Span
     */
    private fun createClickSpan(action: () -> Unit): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) = action()
            /**
             * Skips super, so the text keeps its normal colour and only the underline is removed.
             */
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
    }

    /**
     * 展开逻辑
     */
    private fun expandText() {
        if (originalText.isNullOrEmpty()) return
        val spannable = SpannableStringBuilder(originalText)
        shrinkDrawable?.let {
            // The ImageSpan covers only the last of three spaces, leaving two as a gap; "abc"
            // becomes length 6 with the icon on index 5.
            spannable.append("   ")
            spannable.setSpan(ImageSpan(it), spannable.length - 1, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Covering the whole text, icon included, means a tap anywhere collapses it.
        spannable.setSpan(createClickSpan { shrinkText() }, 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // super.setText bypasses this class's override, so originalText and isExpanded are not
        // reset.
        super.setText(spannable, BufferType.SPANNABLE)
        super.setMaxLines(Int.MAX_VALUE)
        isExpanded = true
        // Deferred with post so the bounds are read once the view has laid out the new text.
        post { updateImageBounds() }
    }

    /**
     * 收起逻辑
     */
    private fun shrinkText() {
        isExpanded = false
        imageBounds.setEmpty()
        // This class's setText restores the full text with the collapsed limit; the next measure
        // pass rebuilds the truncated form.
        setText(originalText)
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (isExpanded) return
        if (originalText.isNullOrEmpty() || lineCount <= collapsedMaxLines) return

        // Drops three characters from the last visible line to make room for "..." and the icon:
        // if that line ends at offset 40, 37 characters are kept.
        val lineEnd = (layout.getLineEnd(collapsedMaxLines - 1) - 3).coerceAtLeast(0)
        val displayed = originalText?.subSequence(0, lineEnd)
        val spannable = SpannableStringBuilder(displayed).append("...")
        expandDrawable?.let {
            spannable.append("   ")
            spannable.setSpan(ImageSpan(it), spannable.length - 1, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        spannable.setSpan(createClickSpan { expandText() }, 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Avoids setting the same truncated text again on every measure pass.
        if (text.toString() == spannable.toString()) return

        super.setText(spannable, BufferType.SPANNABLE)
        super.setMaxLines(collapsedMaxLines)
        post { updateImageBounds() }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true keeps this UP from reaching LinkMovementMethod, so the whole-text
        // ClickableSpan does not toggle a second time.
        if (!imageBounds.isEmpty && event.action == MotionEvent.ACTION_UP) {
            val x = event.x.toInt()
            val y = event.y.toInt()
            // If dp2px turns 12 into 36px, an icon spanning x 300 to 342 accepts taps from x 264
            // to 378.
            val inBounds = x in (imageBounds.left - DensityUtils.dp2px(BaseApplication.mAppInstance, touchPadding.toFloat()))..(imageBounds.right + DensityUtils.dp2px(BaseApplication.mAppInstance, touchPadding.toFloat())) && y in (imageBounds.top - DensityUtils.dp2px(BaseApplication.mAppInstance, touchPadding.toFloat()))..(imageBounds.bottom + DensityUtils.dp2px(BaseApplication.mAppInstance, touchPadding.toFloat()))
            if (inBounds) {
                if (isExpanded) shrinkText() else expandText()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    fun setDefaultMaxLines(lines: Int) {
        // Sets the collapsed limit and requests a layout, so onMeasure checks the text against it.
        collapsedMaxLines = lines
        setMaxLines(lines)
        requestLayout()
    }

    /**
     * Every outside text update lands here. The TextView constructor can call it before this
     * class's fields are set, which is why imageBounds is reached through a safe call.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        originalText = text
        isExpanded = false
        imageBounds?.setEmpty()
        super.setMaxLines(collapsedMaxLines)
        super.setText(text, type)
    }
}
