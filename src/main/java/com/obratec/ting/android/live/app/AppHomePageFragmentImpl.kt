/*
 * Live app home page. It places the live home fragment from the "live" bundle router into a child
 * container and opens the live search page when the search text is tapped. Both fragments are
 * fetched from the router's fragment action at the time of use. If the router or the action is
 * missing, the container stays empty or the tap does nothing.
 */
package com.obratec.ting.android.live.app

import android.os.Bundle
import app.live.res2.LiveViewIds
import app.router.BundleRouter
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveAppFragmentAction
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter
import com.obratec.ting.android.live.common.R

class AppHomePageFragmentImpl : BaseFragment2() {
    companion object{
        @JvmStatic
        fun createInstance(): AppHomePageFragmentImpl {
            return AppHomePageFragmentImpl()
        }
    }

    override fun initUi(savedInstanceState: Bundle?) {
        // The cast is nullable, so a missing router gives null and the home fragment is simply
        // skipped.
        val actionRouter = BundleRouter.getActionRouter("live") as LiveActionRouter?
        val fragment = actionRouter?.fragmentAction?.newLiveHomeFragment(false)
        if (fragment!=null){
            childFragmentManager.beginTransaction().replace(LiveViewIds.live_grid_fra_container, fragment)
                .commit()
        }
        // The router is looked up again on every tap instead of reusing the one from above.
        findViewById<android.view.View>(LiveViewIds.live_home_search_tv)
            .setOnClickListener { view ->
                val action = BundleRouter.getActionRouter("live") as LiveActionRouter?
                val fragmentAction = action?.fragmentAction
                // Only an ILiveAppFragmentAction can create the search fragment. With any other
                // action, or a null one, the tap is a no-op.
                if (fragmentAction is ILiveAppFragmentAction) {
                    val actionRouter = fragmentAction as ILiveAppFragmentAction
                    val liveSearchFragment = actionRouter.newSearchFragment()
                    if (liveSearchFragment != null) {
                        startFragment(liveSearchFragment)
                    }
                }
            }
    }

    override fun loadData() {

    }

    override fun onRefresh() {

    }

    override fun getContainerLayoutId(): Int {
        return R.layout.live_fra_app_home
    }

    override fun getPageLogicName(): String {
        return ""
    }

    /**
     * These settings are applied in the initializer, so they are in place before any lifecycle
     * callback runs.
     */
    init {
        setCanSlided(false)
        setPreFragmentShow(true)
    }
}
