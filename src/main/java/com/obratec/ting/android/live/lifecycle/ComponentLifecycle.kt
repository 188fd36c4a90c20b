/*
 * Contract for objects that take a ComponentState and receive create and destroy calls.
 */
package com.obratec.ting.android.live.lifecycle

/**
 * ```
 * 组件生命周期管理
 * ```
 */
interface ComponentLifecycle {

    fun setLifecycleState(lifecycleState: ComponentState)

    fun onCreate()

    fun onDestroy()
}
