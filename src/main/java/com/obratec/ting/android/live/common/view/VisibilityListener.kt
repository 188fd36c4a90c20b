/*
 * Callback pair notified separately when a component shows and hides.
 */
package com.obratec.ting.android.live.common.view

/**
 * 组件 显示隐藏监听
 */
interface VisibilityListener {
    fun onShow()
    fun onHide()
}
