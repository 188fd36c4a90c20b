/*
 * Holds one bitmap's cubic Bezier path: start, two control points and target.
 */
package com.obratec.ting.android.live.common.lib.gift.anim.webp

import android.graphics.Bitmap
import android.graphics.PointF

import androidx.annotation.Keep

/**
 * 单个浮动图片数据类
 */
@Keep
data class FloatingImage(
    var bitmap: Bitmap?,
    var startPoint: PointF,
    var targetPoint: PointF,
    var control1: PointF,
    var control2: PointF
) {
    /**
     * Runs 0 to 1 and picks the bitmap's point along the path. Only the view's animator writes it.
     */
    var progress: Float = 0f
}
