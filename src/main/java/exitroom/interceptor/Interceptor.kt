/*
 * Lifecycle and interception contract that each exit interceptor implements for
 * InterceptorManager.
 */
package exitroom.interceptor

/**
 * 拦截器基础接口
 */
interface Interceptor {
    fun onResume()
    fun onOrientationChanged(isLandscape: Boolean)
    fun onHide()
    fun release()
    fun tryIntercept(): Boolean
}
