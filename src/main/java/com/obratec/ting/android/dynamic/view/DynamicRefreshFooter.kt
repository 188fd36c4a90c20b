/*
 * Provides a text-only load-more footer. A centered label starts transparent and shows a loading
 * message when the load animation starts. It switches to a no-more-data message when the layout
 * reports the end, and goes transparent again when loading finishes. Alpha, not the visibility
 * flag, controls whether the label is seen.
 */
package com.obratec.ting.android.dynamic.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.obratec.ting.android.framework.BaseApplication
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import app.stats2.DensityUtils

class DynamicRefreshFooter(
    context: Context?,
    attrs: AttributeSet?
) : SimpleComponent(context, attrs, 0), RefreshFooter {

    private val statusText: TextView

    /**
     * Alpha 0 keeps the label laid out but unseen until onStartAnimator or setNoMoreData sets it
     * to 1.
     */
    init {
        statusText = TextView(context).apply {
            text = "正在努力获取中..."
            textSize = 13f
            alpha = 0f
            gravity = Gravity.CENTER
            setTextColor(Color.parseColor("#666666"))
        }
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            DensityUtils.dp2px(BaseApplication.mAppInstance, 30)
        )
        params.addRule(RelativeLayout.CENTER_HORIZONTAL)
        addView(statusText, params)
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        statusText.alpha = 0f
        return super.onFinish(refreshLayout, success)
    }

    /**
     * Passing false does not hide the message. It stays until onFinish clears the alpha or the
     * next onStartAnimator resets the text.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        if (noMoreData) {
            statusText.alpha = 1f
            statusText.text = "没有更多动态了~"
        }
        return super.setNoMoreData(noMoreData)
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        super.onStartAnimator(refreshLayout, height, maxDragHeight)
        statusText.alpha = 1f
        statusText.text = "正在努力获取中..."
    }

    /**
     * FixedBehind keeps the footer in place behind the content while the content is dragged over
     * it.
     */
    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.FixedBehind
    }

    /**
     * Only the first color is used, and only for the text. An empty argument list leaves the color
     * unchanged.
     */
    override fun setPrimaryColors(vararg colors: Int) {
        colors.firstOrNull()?.let {
            statusText.setTextColor(it)
        }
    }
}
