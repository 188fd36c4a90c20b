/*
 * Per-frame callbacks from the manager's release animations, with each fraction running from 0 to
 * 1.
 */
package com.obratec.ting.android.live.common.view.clearScreen.slide

interface SlideFractionListener {
    /**
     * 由回到初始状态的动画触发
     */
    fun onSlideInFraction(animatedFraction: Float)  //slideX ->  0

    /**
     * 由清屏动画触发
     */
    fun onSlideOutFraction(animatedFraction: Float) //0 ->  slideX

}
