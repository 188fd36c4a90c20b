/*
 * ViewModel base that stores the ComponentState it is given and offers a main-thread coroutine
 * scope that onDestroy cancels.
 */
package com.obratec.ting.android.live.lifecycle

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class LifecycleViewModel : ViewModel(), ComponentLifecycle {

    private var lifecycleState: ComponentState = ComponentState.NONE

    override fun setLifecycleState(lifecycleState: ComponentState) {
        this.lifecycleState = lifecycleState
    }

    override fun onCreate() {
    }

    override fun onDestroy() {
        scope.cancel()
    }

    /**
     * SupervisorJob stops one failing child from cancelling the others; Main.immediate skips
     * re-dispatch when already on main.
     */
    open val scope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate) }
}
