/*
 * Load-more footer for SmartRefreshLayout that shows a single centred text line, 70dp tall. It
 * shows a loading message while more data is fetched and an end-of-list message once the layout
 * reports that no more data is left. The first colour given to setPrimaryColors becomes the text
 * colour.
 */
package com.obratec.ting.android.host.refresh

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import app.stats2.DensityUtils
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.obratec.ting.android.framework.BaseApplication
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class XmFooterLayout @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SimpleComponent(context, attrs, defStyleAttr), RefreshFooter {

    /**
     * The initial text matches the message that onStartAnimator sets back, so the footer starts in
     * the loading state.
     */
    private val textView = TextView(context).apply {
        text = "正在努力获取中..."
        textSize = 13F
        gravity = Gravity.CENTER_HORIZONTAL
        setTextColor(Color.parseColor("#666666"))
    }

    init {
        // The text view fills the width with a fixed 70dp height and is centred horizontally.
        addView(
            textView,
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(BaseApplication.mAppInstance, 70f)
            ).apply { addRule(CENTER_HORIZONTAL) }
        )
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        return super.onFinish(refreshLayout, success)
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        // Only a true value changes the text; the text is put back to the loading message in onStartAnimator.
        if(noMoreData) textView.text = "已经到底了~"
        return super.setNoMoreData(noMoreData)
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        super.onStartAnimator(refreshLayout, height, maxDragHeight)
        // This runs after the super call, so every new load-more shows the loading message again.
        textView.text = "正在努力获取中..."
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // FixedFront keeps the footer fixed in front of the content instead of sliding with it.
        return SpinnerStyle.FixedFront
    }

    override fun setPrimaryColors(vararg colors: Int) {
        // Only the first colour is used; an empty call leaves the text colour unchanged.
        colors.firstOrNull()?.let { textView.setTextColor(it) }
    }
}
