/*
 * A callback for watching touch events, used by HomeRefreshListView.
 */
package com.obratec.ting.android.calravio.adapter.home

import android.view.MotionEvent

interface TouchEventListener {
    fun onTouchEvent(event: MotionEvent?)
}
