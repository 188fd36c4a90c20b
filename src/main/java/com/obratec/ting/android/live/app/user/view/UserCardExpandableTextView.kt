/*
 * Text view that clips its text to defaultMaxLines with an end ellipsis, plus an icon that toggles
 * between the clipped and the full text. Setting text resets to the collapsed state, hides the
 * icon, and registers a one-shot global layout listener. Once the view is laid out, checkOverflow
 * measures the text at the text view's inner width with a StaticLayout and shows the icon only if
 * the text needs more lines than defaultMaxLines. Tapping the icon switches between collapse and
 * expand, which change the line limit, the ellipsizing and the icon image.
 */
package com.obratec.ting.android.live.app.user.view

import android.content.Context
import android.graphics.Color
import android.text.StaticLayout
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView

import com.obratec.ting.android.framework.BaseApplication
import app.resources2.DrawableIds
import app.stats2.DensityUtils

class UserCardExpandableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        @Suppress("unused_parameter")
        private fun onExpandIconClick(view: UserCardExpandableTextView, anchorView: View) {
            view.toggleExpanded()
        }

        fun checkOverflowOnLayout(view: UserCardExpandableTextView) {
            view.checkOverflow()
        }
    }

    val textView: AppCompatTextView = AppCompatTextView(context, attrs, defStyleAttr).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            // Reserves 20 dp at the end for the 14 dp icon, which sits over the bottom-end corner.
            marginEnd = DensityUtils.dp2px(BaseApplication.mAppInstance, 20)
        }
        // Transparent highlight and link colours hide tap highlights and link styling in the text.
        highlightColor = Color.TRANSPARENT
        setLinkTextColor(Color.TRANSPARENT)
    }

    private val expandIcon: ImageView = ImageView(context).apply {
        layoutParams = LayoutParams(
            DensityUtils.dp2px(BaseApplication.mAppInstance, 14f),
            DensityUtils.dp2px(BaseApplication.mAppInstance, 14f)
        ).apply {
            gravity = Gravity.END or Gravity.BOTTOM
            bottomMargin = DensityUtils.dp2px(BaseApplication.mAppInstance, 2)
            leftMargin = DensityUtils.dp2px(BaseApplication.mAppInstance, 8)
        }
        setColorFilter(Color.parseColor("#8D8D91"))
        // 默认隐藏，只有溢出时才显示
        visibility = GONE
        setOnClickListener { onExpandIconClick(this@UserCardExpandableTextView, it) }
    }

    /**
     * Reading returns the last bound text; writing rebinds it and resets the expanded state.
     */
    var text: CharSequence? get() = boundText; set(value) { bindText(value) }

    var defaultMaxLines = 1
        set(value) {
            field = value
            // While the view is expanded, a new limit takes effect only at the next collapse or
            // rebind.
            if (!expanded) {
                textView.maxLines = defaultMaxLines
            }
        }

    private var expanded = false
    private var hasOverflow = false
    private var boundText: CharSequence? = null

    init {
        textView.maxLines = defaultMaxLines
        textView.ellipsize = TextUtils.TruncateAt.END
        addView(textView)
        addView(expandIcon)
    }

    private fun checkOverflow() {
        // This measures the last bound text; a zero or negative inner width, as before layout,
        // skips the measuring.
        if (text.isNullOrEmpty()) return
        val availableWidth = textView.width - textView.paddingLeft - textView.paddingRight
        if (availableWidth <= 0) return

        val builder = StaticLayout.Builder.obtain(text!!, 0, text!!.length, textView.paint, availableWidth)
        val staticLayout = builder.build()
        // Example: with defaultMaxLines 1 and text that wraps to 3 lines at this width, 3 > 1
        // shows the icon; the icon is hidden only in bindText.
        hasOverflow = staticLayout.lineCount > defaultMaxLines
        if (hasOverflow) {
            expandIcon.setImageResource(DrawableIds.live_ic_dynamic_expand_comment)
            expandIcon.visibility = VISIBLE
        }
    }

    private fun collapse() {
        expanded = false
        textView.maxLines = defaultMaxLines
        textView.ellipsize = TextUtils.TruncateAt.END
        // 折叠状态显示“展开”图标
        expandIcon.setImageResource(DrawableIds.live_ic_dynamic_expand_comment)
    }

    private fun expand() {
        expanded = true
        textView.maxLines = Int.MAX_VALUE
        textView.ellipsize = null
        // 展开状态显示“收起”图标
        expandIcon.setImageResource(DrawableIds.live_ic_dynamic_shrink_comment)
    }

    private fun toggleExpanded() {
        if (expanded) collapse() else expand()
    }

    private fun bindText(text: CharSequence?) {
        boundText = text
        expanded = false
        hasOverflow = false
        expandIcon.visibility = GONE

        textView.text = text
        textView.maxLines = defaultMaxLines
        textView.ellipsize = TextUtils.TruncateAt.END

        // Measuring needs the final width, so it waits for the next layout pass; the listener
        // removes itself and runs once per bind.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                checkOverflowOnLayout(this@UserCardExpandableTextView)
            }
        })
    }
}
