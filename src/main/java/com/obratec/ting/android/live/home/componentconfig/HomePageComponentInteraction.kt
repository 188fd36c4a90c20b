/*
 * Relays category tab events to the live home page fragment. attachHost takes the fragment from
 * the component host and keeps it only if it is a LiveHomePageFragmentNewImpl. Tab clicks, tab
 * selections and arrow clicks are then forwarded to that fragment. Before attachHost runs, or with
 * any other host, every call does nothing.
 */
package com.obratec.ting.android.live.home.componentconfig

import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import com.obratec.ting.android.live.home.components.category.CategoryEventListener
import com.obratec.ting.android.live.home.page.LiveHomePageFragmentNewImpl
import com.obratec.ting.android.live.host.scrollroom.model.feed.FeedModuleInfo
import com.obratec.ting.android.live.lifecycle.ComponentHost
import com.obratec.ting.android.live.lifecycle.HostComponentBase as LiveComponent

class HomePageComponentInteraction @Keep constructor() : LiveComponent(), CategoryEventListener {

    private var liveHomePageFragment: LiveHomePageFragmentNewImpl? = null

    override fun onTabClick(
        category: FeedModuleInfo?,
        position: Int,
        clickSamePosition: Boolean,
        runnable: Runnable
    ): Boolean {
        // This returns the fragment's own answer, or false when no live home page fragment is
        // attached.
        return liveHomePageFragment?.onCategoryClickIntercepted(
            category,
            position,
            clickSamePosition,
            runnable
        ) ?: false
    }

    override fun onTabSelected(category: FeedModuleInfo?, position: Int, clickSamePosition: Boolean) {
        liveHomePageFragment?.onCategorySelected(category, position, clickSamePosition)
    }

    override fun attachHost(componentHost: ComponentHost<*>?) {
        super.attachHost(componentHost)
        // A null host at any step of this chain gives a null fragment, which the safe cast below
        // also turns into null.
        val liveFragment: Fragment? = componentHost?.getHost()?.getFragment()
        // Cleared when the host is not the live home page
        liveHomePageFragment = liveFragment as? LiveHomePageFragmentNewImpl
    }

    override fun onArrowClick() {
        liveHomePageFragment?.startExpendAnim(200L)
    }

}
