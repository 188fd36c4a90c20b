/*
 * Callback receiving the new and previous x and y scroll positions.
 */
package com.obratec.ting.android.live.common.view

interface ScrollChangedListener {
    fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int)
}
