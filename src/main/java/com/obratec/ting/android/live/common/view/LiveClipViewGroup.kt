/*
 * Frame layout that hides the bottom part of its children by clipping drawing to the top (1 -
 * clipRatio) of its height. Clipping and the ratio can be changed at runtime.
 */
package com.obratec.ting.android.live.common.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout

class LiveClipViewGroup : FrameLayout {

    constructor(context: Context) : this(context, null, 0) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    private var enableClip = true
    private var clipRatio = 0.5f//底部被裁剪部分占高度的比例

    override fun dispatchDraw(canvas: Canvas) {
        if (enableClip) {
            canvas.save()
            // For example, height 400 and ratio 0.5 keep rows 0 to 200, and ratio 0.25 keeps rows
            // 0 to 300. Only drawing is clipped; touch dispatch is unaffected.
            canvas.clipRect(
                0,
                0,
                width,
                (height.toFloat() * (1 - clipRatio)).toInt()
            )
            super.dispatchDraw(canvas)
            canvas.restore()
        } else {
            super.dispatchDraw(canvas)
        }
    }

    fun setClipRatio(ratio: Float) {
        // Setting the same value again returns early without invalidating.
        if (clipRatio == ratio) {
            return
        }
        clipRatio = ratio
        invalidate()
    }

    fun setEnableClip(enableClip: Boolean) {
        if (this.enableClip == enableClip) {
            return
        }
        this.enableClip = enableClip
        invalidate()
    }


}
