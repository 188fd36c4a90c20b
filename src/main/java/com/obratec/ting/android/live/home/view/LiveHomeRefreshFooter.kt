/*
 * Provides a load-more footer for the scwang smart refresh layout that shows one centered status
 * label instead of a spinner. The label starts invisible. onStartAnimator shows it with the
 * loading text, onFinish hides it again, and setNoMoreData(true) shows the end-of-list text. The
 * footer translates with the content, and the first primary color passed in, if any, becomes the
 * label's text color.
 */
package com.obratec.ting.android.live.home.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView

import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.obratec.ting.android.framework.BaseApplication

import app.stats2.DensityUtils

class LiveHomeRefreshFooter(context: Context?, attrs: AttributeSet?) : SimpleComponent(context, attrs, 0),
    RefreshFooter {
    /**
     * Alpha 0 keeps the label in the layout but invisible until loading starts, so the footer
     * keeps its size.
     */
    private val statusText = TextView(context).apply {
        text = "正在努力获取中..."
        textSize = 13f
        alpha = 0f
        gravity = Gravity.CENTER_HORIZONTAL
        setTextColor(Color.parseColor("#666666"))
    }

    init {
        // The label is 70dp tall with a 20dp top margin. Both are converted by dp2px against the
        // application instance, not the view's context.
        addView(statusText, RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, DensityUtils.dp2px(BaseApplication.mAppInstance,70f)
        ).apply {
            addRule(RelativeLayout.CENTER_HORIZONTAL)
            topMargin = DensityUtils.dp2px(BaseApplication.mAppInstance,20)
        })
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // The label is hidden first, then whatever the superclass returns is passed on.
        statusText.alpha = 0f
        return super.onFinish(refreshLayout, success)
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        // Passing false changes neither the text nor the alpha; the next onStartAnimator restores
        // the loading text.
        if (noMoreData) {
            statusText.alpha = 1f
            statusText.text = "已经到底了~"
        }
        return super.setNoMoreData(noMoreData)
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        super.onStartAnimator(refreshLayout, height, maxDragHeight)
        statusText.alpha = 1f
        statusText.text = "正在努力获取中..."
    }

    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate

    override fun setPrimaryColors(vararg colors: Int) {
        // An empty colors array leaves the current text color in place.
        colors.firstOrNull()?.let { statusText.setTextColor(it) }
    }
}
