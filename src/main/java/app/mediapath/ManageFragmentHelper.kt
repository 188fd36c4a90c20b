/*
 * Reads the fragment stack of the main activity's ManageFragment. Each call looks up the main
 * activity again and casts it to MainActivity. When it is absent or of another type, results fall
 * back to null, 0 or false.
 */
package app.mediapath

import androidx.fragment.app.Fragment
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.fragment.ManageFragment
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.live.host.scrollroom.fragment.LiveScrollFragment

/**
 * ManageFragment 栈管理门面，供业务层访问 ManageFragment。
 */
object ManageFragmentHelper {

    fun getManageFragment(): ManageFragment? {
        val activity = BaseApplication.getMainActivity() as? MainActivity
        return activity?.manageFragment
    }

    @JvmStatic
    fun getStackCount(): Int {
        val activity = BaseApplication.getMainActivity() as? MainActivity
        return activity?.manageFragment?.stackNum ?: 0
    }

    @JvmStatic
    fun getCurrentFragment(): Fragment? {
        val activity = BaseApplication.getMainActivity() as? MainActivity
        return activity?.manageFragment?.currentFragment
    }

    @JvmStatic
    fun isLiveScrollShowing(): Boolean {
        val activity = BaseApplication.getMainActivity() as? MainActivity
        // Comparing with true turns a null result from a missing activity into false.
        return activity?.manageFragment?.hasPageInStack(
            LiveScrollFragment::class.java
        ) == true
    }

    @JvmStatic
    fun isParentManageFragment(fragment: Fragment?): Boolean {
        // A null fragment, or one without a parent, is never counted as a child of ManageFragment.
        // Otherwise its parent is compared with the current activity's instance.
        if (fragment?.parentFragment == null) return false
        val activity = BaseApplication.getMainActivity() as? MainActivity
        return fragment.parentFragment == activity?.manageFragment
    }
}
