/*
 * A RecyclerView whose edges fade over 30dp, with the right edge always fading and the left only
 * when supportLeftFading is set. It can also keep a chosen parent group from taking over a
 * gesture: while a touch is down or moving it asks that group not to intercept, releases it on up
 * or cancel, and then handles interception as usual.
 */
package com.obratec.ting.android.calravio.adapter.home

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication

class RightGradientRecyclerView : RecyclerView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        isHorizontalFadingEdgeEnabled = true
        // 30dp horizontal fading edge
        val edge = DensityUtils.dp2pxInt(BaseApplication.mAppInstance, 30)
        setFadingEdgeLength(edge)
    }

    /**
     * When false the left edge strength is 0, so only the right side fades.
     */
    var supportLeftFading = false

    /**
     * Null leaves interception to the normal RecyclerView rules.
     */
    var mDisallowInterceptTouchEventView: ViewGroup? = null

    override fun getLeftFadingEdgeStrength(): Float {
        return if (supportLeftFading) {
            super.getRightFadingEdgeStrength()
        } else {
            0f
        }
    }

    override fun getRightFadingEdgeStrength(): Float = super.getRightFadingEdgeStrength()

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        mDisallowInterceptTouchEventView?.let {
            when (ev.action) {
                // The request also passes up to that group's own parents, as Android's
                // requestDisallowInterceptTouchEvent does.
                MotionEvent.ACTION_DOWN -> it.requestDisallowInterceptTouchEvent(true)
                MotionEvent.ACTION_UP -> it.requestDisallowInterceptTouchEvent(false)
                MotionEvent.ACTION_MOVE -> it.requestDisallowInterceptTouchEvent(true)
                MotionEvent.ACTION_CANCEL -> it.requestDisallowInterceptTouchEvent(false)
                else -> {}
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
