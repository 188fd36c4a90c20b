/*
 * Scrolls content like a ScrollView but limits its measured height. Once setMaxHeight gives a
 * positive limit, it is never measured taller than that limit unless the parent sets the height
 * exactly. On each ACTION_DOWN it calls resumeAncestors before normal touch dispatch.
 */
package com.obratec.live.velralix.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ScrollView
import app.view.layout.resumeAncestors

/**
 * 带最大高度限制的ScrollView
 * 当内容高度超过设定的最大高度时，自动启用滚动
 * 当内容高度小于最大高度时，自动适应内容高度
 */
class MaxHeightScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    private var maxHeightPx: Int = 0

    /**
     * 重写dispatchTouchEvent，在按下时调用 resumeAncestors
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only the down event triggers the call, once per gesture, before ScrollView handles the
        // touch.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            resumeAncestors()
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 重写onMeasure，当内容超过最大高度时，限制高度为最大高度
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example with maxHeightPx 600: AT_MOST 400 stays AT_MOST 400, AT_MOST 900 becomes AT_MOST
        // 600, and UNSPECIFIED becomes AT_MOST 600. An EXACTLY spec, or a limit of 0 or less,
        // passes through unchanged.
        val finalHeightMeasureSpec =
            if (maxHeightPx > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                // 如果没有设置具体高度，且设置了最大高度，使用最大高度测量
                MeasureSpec.makeMeasureSpec(
                    if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                        minOf(maxHeightPx, MeasureSpec.getSize(heightMeasureSpec))
                    } else {
                        maxHeightPx
                    },
                    MeasureSpec.AT_MOST
                )
            } else {
                heightMeasureSpec
            }

        super.onMeasure(widthMeasureSpec, finalHeightMeasureSpec)
    }

    /**
     * 设置最大高度（像素）
     * @param maxHeightPx 最大高度，单位像素
     */
    fun setMaxHeight(maxHeightPx: Int) {
        this.maxHeightPx = maxHeightPx
        // requestLayout makes onMeasure apply the new limit. A value of 0 or less turns the limit
        // off.
        requestLayout()
    }
}
