/*
 * Shared base for exit interceptors: enterLiveTab, enterHomeTab and enterFollowTab set the active
 * flag before asking the container to switch tab, and subclasses read isActive to refuse further
 * interception until deactivate clears it.
 */
package exitroom.interceptor

/**
 * 拦截器基类
 * 提供容器引用、横竖屏状态记录，以及拦截处理后通知容器的方法
 */
abstract class BaseInterceptor(val container: RoomContainer) : Interceptor {

    /**
     * Changed only by the enter*Tab methods and by deactivate.
     */
    private var active: Boolean = false

    /** 子类重写：尝试拦截，返回 true 表示已拦截 */
    abstract override fun tryIntercept(): Boolean

    private var lastLandscape: Boolean = false

    override fun onResume() {}
    override fun onOrientationChanged(isLandscape: Boolean) {
        lastLandscape = isLandscape
    }
    override fun onHide() {}
    override fun release() {}

    val isActive: Boolean get() = active

    /** 标记为已处理，并通知容器打开直播 TAB */
    fun enterLiveTab() {
        active = true
        container.openLiveTab()
    }

    /** 标记为已处理，并通知容器打开首页 TAB */
    fun enterHomeTab() {
        active = true
        container.openHomeTab()
    }

    /** 标记为已处理，并通知容器打开关注 TAB */
    fun enterFollowTab() {
        active = true
        container.openFollowTab()
    }

    /** 重置活跃状态，允许再次拦截 */
    open fun deactivate() {
        active = false
    }
}
