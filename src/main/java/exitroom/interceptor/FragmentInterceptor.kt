/*
 * Guards the satisfaction prompt on exit: once accessibility touch mode is off and the interceptor
 * is inactive, it asks the exit helper whether to show the prompt and hands it two tab callbacks.
 */
package exitroom.interceptor

import app.live.exit.LiveRoomExitManager
import com.obratec.ting.android.framework.fragment.BaseFragment
import com.obratec.ting.android.live.common.lib.utils.AccessibilityUtil

/**
 * 满意度弹窗拦截器
 */
class FragmentInterceptor(container: RoomContainer) : BaseInterceptor(container) {

    /**
     * Created on first access, which can come from tryIntercept or from onResume; onResume then
     * swaps in the container's current fragment.
     */
    private val fragmentHelper: LiveRoomExitManager by lazy {
        createFragmentHelper(container)
    }

    private fun createFragmentHelper(c: RoomContainer): LiveRoomExitManager {
        val fragment = c.getFragment() as BaseFragment?
        return LiveRoomExitManager(fragment)
    }

    override fun tryIntercept(): Boolean {
        if (AccessibilityUtil.isAccessibilityTouchEnabled()) return false
        if (isActive) return false
        if (!fragmentHelper.shouldShowSatisfaction()) return false
        fragmentHelper.requestSatisfaction(
            { enterHomeTab() },
            { enterLiveTab() }
        )
        return true
    }

    override fun onResume() {
        super.onResume()
        fragmentHelper.setFragment(container.getFragment() as BaseFragment?)
    }
}
