package events

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.navigation.ActivityHolder

/**
 * The PlayerListener of an activity-bound holder: reads the holder's activity's fragment back stack each time it is
 * asked, so it follows pages opened or closed after it was made.
 */
class DanmuEventListener(private val holder: ActivityHolder) : PlayerListener {

    override val usageCount: Int
        get() = fragmentManager()?.backStackEntryCount ?: 0

    override val owner: Fragment?
        get() = fragmentManager()?.fragments?.lastOrNull { it.isVisible }

    private fun fragmentManager(): FragmentManager? = (holder.getActivity() as? FragmentActivity)?.supportFragmentManager
}
