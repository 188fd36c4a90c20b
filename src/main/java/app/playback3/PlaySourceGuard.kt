/*
 * Decides whether the player may be shown. It returns false for one specific playSource value. It
 * also returns false when the activity is a MainActivity whose top fragment is a BaseFragment
 * reporting a play fragment beneath it. Otherwise it returns true.
 */
package app.playback3

import android.app.Activity
import android.text.TextUtils
import com.obratec.ting.android.framework.fragment.BaseFragment
import com.obratec.ting.android.host.activity.MainActivity

object PlaySourceGuard {
    @JvmStatic
    fun canShowPlayer(playSource: Int, activity: Activity?): Boolean {
        // This check runs first, so this source is rejected even when activity is null.
        if (playSource == 4038) return false
        if (activity is MainActivity) {
            val fragment = activity.currentTopFragment
            if (fragment is BaseFragment && fragment.getUnderThisHasPlayFragment()) {
                return false
            }
        }
        val tag = fragmentTag
        if (!TextUtils.isEmpty(tag) && activity is MainActivity) {
            val main = activity
            val mgr = main.manageFragment
            if (mgr != null && mgr.findFragment(tag) != null) {
                return false
            }
        }
        return true
    }

    private var fragmentTag: String? = null
}
