/*
 * Owns the fixed chain of exit interceptors and passes each lifecycle call on to all of them.
 * tryIntercept asks them in registration order and stops at the first one that claims the exit.
 */
package exitroom.interceptor

/**
 * 拦截器管理器 — 管理拦截器的注册、生命周期、显示逻辑
 */
class InterceptorManager(private val container: RoomContainer) {

    private val interceptors: MutableList<Interceptor> = mutableListOf()

    init {
        // 注册拦截器优先级：RoomCore > FragmentSatisfaction > LiveTabExit
        interceptors.add(RoomCoreInterceptor(container))
        interceptors.add(FragmentInterceptor(container))
        interceptors.add(LiveTabExitInterceptor(container))
    }

    // ==================== 生命周期 ====================

    fun destroyAll() {
        interceptors.forEach { it.release() }
    }

    fun tryIntercept(): Boolean {
        for (interceptor in interceptors) {
            // The first true wins: for example, when RoomCoreInterceptor intercepts, the
            // satisfaction and live-tab interceptors are not asked.
            if (interceptor.tryIntercept()) return true
        }
        return false
    }

    fun resumeAll() {
        interceptors.forEach { it.onResume() }
    }

    fun onOrientationChanged(isLandscape: Boolean) {
        interceptors.forEach { it.onOrientationChanged(isLandscape) }
    }

    /** 重置所有 BaseInterceptor 的活跃状态，允许再次拦截 */
    fun resetBaseInterceptors() {
        // All three registered interceptors extend BaseInterceptor, so the active flag of each one
        // is cleared.
        interceptors.filterIsInstance<BaseInterceptor>().forEach { it.deactivate() }
    }

    fun hideAll() {
        interceptors.forEach { it.onHide() }
    }
}
