/*
 * Supplies a tab id. The interface default is 0. ActivityTabNavigator asks ActivityHost for the
 * tab index of its holder's activity, which may be null.
 */
package app.navigation

import services.AppServices

interface TabNavigator {
    fun getTabId(): Int {
        return 0
    }

    companion object DefaultsHolder {
        /**
         * Read once, when the companion is first initialized, so later changes in the host are not
         * seen.
         */
        private val defaultTab = AppServices.getInstance().getActivityHost().getTopInset()

        fun getDefaultTab(): Int {
            return defaultTab
        }
    }

    class ActivityTabNavigator(private val mainActivity: ActivityHolder) : TabNavigator {

        override fun getTabId(): Int {
            return AppServices.getInstance().getActivityHost().getTabIndex(mainActivity.getActivity())
        }
    }
}
