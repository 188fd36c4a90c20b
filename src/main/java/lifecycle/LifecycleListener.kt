package lifecycle

/**
 * Callbacks for a component's lifecycle stages and error reporting.
 */
interface LifecycleListener {
    fun onCreate()
    fun onStart()
    fun onStop()
    fun onDestroy()

    /**
     * @param errorCode 错误类型
     * @param message 错误数据
     */
    fun onError(errorCode: Int, message: Any?)

    /** The animation played to its end (before any fade-out and onStop); nothing to do by default. */
    fun onPlayEnd() {}
}
