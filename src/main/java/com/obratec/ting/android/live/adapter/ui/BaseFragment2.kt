package com.obratec.ting.android.live.adapter.ui

/**
 * Extends BaseFragment so that isShowPlayButton reports false unless a subclass overrides it.
 */
abstract class BaseFragment2 : BaseFragment() {
    override fun isShowPlayButton():Boolean {
        return false
    }
}
