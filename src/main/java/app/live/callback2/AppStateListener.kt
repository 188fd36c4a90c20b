package app.live.callback2

import android.app.Activity

/**
 * Reports when the whole app moves between background and foreground.
 */
interface AppStateListener {
    /**
     * @param stoppedActivity 最后停止的activity
     */
    fun onAppGoToBackground(stoppedActivity: Activity?)

    /**
     * @param startedActivity 最后开始的activity
     */
    fun onAppGoToForeground(startedActivity: Activity?)
}
