/*
 * A refresh list that shows every touch event to touchListener2 before normal dispatch; the
 * listener can watch events but cannot consume them.
 */
package com.obratec.ting.android.calravio.adapter.home

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListView

class HomeRefreshListView(context: Context?, attrs: AttributeSet?) :
    RefreshLoadMoreListView(context, attrs) {

    var touchListener2: TouchEventListener? = null

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        touchListener2?.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }
}
