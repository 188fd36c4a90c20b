/*
 * Only getAppContext must be implemented; every other query defaults to null or 0.
 */
package app.navigation

import android.app.Activity
import android.content.Context

import androidx.fragment.app.Fragment

interface ActivityHost {
    fun findFragment(activity: Activity?): Fragment? = null

    fun getTabIndex(activity: Activity?): Int = 0

    fun getCurrentActivity(): Activity? = null

    fun getTopInset(): Int = 0

    fun getBottomInset(): Int = 0

    fun getAppContext(): Context
}
