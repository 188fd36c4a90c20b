/*
 * Records where a touch went down and, on click, passes that point to the controller callback's
 * onGestureScroll. The y value is shifted by the view's top on screen, but x stays relative to the
 * view. onTouchEvent has to store the point on ACTION_DOWN before the click listener fires,
 * because the click itself carries no coordinates.
 */
package com.obratec.ting.android.live.common.videoplayer.controller

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

/**
 * 视频窗口代理点击的view
 */
class PlayerWindowPortraitProxyClickView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle:Int = 0
): BaseControllerComponent(
        context,
        attrs,
        defStyle
), PlayerControllerView {

    private val touchDownPoint = PointF()

    override fun getLayoutId(): Int  = 0

    override fun onInitViews(context: Context?) {
        super.onInitViews(context)
        setOnClickListener { dispatchProxyClick(it) }
    }

    private fun dispatchProxyClick(view: View){
        callback?.run {
            //返回的event 的y是距本view左上角的距离,需加上view在屏幕上的y
            val location = IntArray(2)
            this@PlayerWindowPortraitProxyClickView.getLocationOnScreen(location)
            // The on-screen top of this view is added to y. For example, a tap 40 px into a view
            // whose top is at 300 px on screen sends 340.
            onGestureScroll(touchDownPoint.x, touchDownPoint.y + location[1], false)
        }
    }

    override fun getLayoutRootView(): ViewGroup = this

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN){
            touchDownPoint.set(event.x,event.y)
        }
        // Calling super keeps the normal press handling, and the click listener depends on it.
        return super.onTouchEvent(event)
    }

}
