package com.obratec.ting.android.live.common.view.clearScreen.slide

/**
 * Receives clear-screen state changes and drag deltas from SlideClearScreenManager.
 */
interface SlideListener {
    /**
     * 切换到清屏状态
     */
    fun onClearState(alphaFadeOut: Boolean, fromUser: Boolean)

    /**
     * 切换到初始状态
     */
    fun onInitState(alphaFadeIn: Boolean, fromUser: Boolean)

    /**
     * @param dx 滑动的长度
     * @param dxRatio 滑动长度 / 总长度
     */
    fun onSlideDelta(dx: Float, dxRatio: Float)
}
