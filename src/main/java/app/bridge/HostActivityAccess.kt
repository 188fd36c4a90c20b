/*
 * Implements ActivityHost by reading everything from BaseApplication's main activity at call time.
 * Tab index and current fragment are returned only when the given activity is that main activity
 * and is a MainActivity; otherwise they are 0 and null. The bottom value is likewise 0 when no
 * MainActivity is held. Nothing is cached, so results follow whichever activity BaseApplication
 * holds at that moment.
 */
package app.bridge

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import app.fragment2.TabFragmentManager
import app.navigation.ActivityHost
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.activity.MainActivity

class HostActivityAccess : ActivityHost {
    override fun getAppContext(): Context {
        return BaseApplication.getMyApplicationContext()
    }

    override fun getTabIndex(activity: Activity?): Int {
        if (activity == BaseApplication.getMainActivity()) {
            return (BaseApplication.getMainActivity() as? MainActivity)
                ?.tabFragmentManager?.currentTabId ?: 0
        }
        return 0
    }

    override fun findFragment(activity: Activity?): Fragment? {
        if (activity == BaseApplication.getMainActivity()) {
            return (BaseApplication.getMainActivity() as? MainActivity)
                ?.manageFragment?.currentFragment
        }
        return null
    }

    override fun getTopInset(): Int {
        return TabFragmentManager.homePageTabId
    }

    override fun getBottomInset(): Int {
        // Zero when there is no main activity or it is not a MainActivity.
        return (BaseApplication.getMainActivity() as? MainActivity)?.mangeFragmentSize ?: 0
    }

    override fun getCurrentActivity(): Activity? {
        return BaseApplication.getMainActivity()
    }
}
