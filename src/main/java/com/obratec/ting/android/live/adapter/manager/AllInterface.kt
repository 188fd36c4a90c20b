package com.obratec.ting.android.live.adapter.manager

import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import com.obratec.ting.android.live.adapter.manager.log.LogController
import com.obratec.ting.android.live.adapter.manager.network.HttpRequester
import com.obratec.ting.android.live.adapter.manager.page.ActivityController
import com.obratec.ting.android.live.adapter.manager.page.NavigationController
import com.obratec.ting.android.live.adapter.manager.player.PlayerProvider
import com.obratec.ting.android.live.adapter.manager.resource.ResourceController
import com.obratec.ting.android.live.adapter.manager.route.Navigable
import com.obratec.ting.android.live.adapter.manager.share.Shareable

/**
 * Combines every capability interface into one type, so a single object can be passed wherever any
 * of these controllers or providers is expected.
 */
interface AllInterface :
    Navigable, Shareable, HttpRequester, ActivityController, NavigationController,
    LogController, ResourceController, PlayerProvider {

    // Uses the interfaces' default behaviour; only the context comes from the host, else a bare Application.
    class AllInterfaceImpl : Fragment(), AllInterface {
        /**
         * Created once per instance when the fragment is constructed, so every call on the same
         * object shares it.
         */
        private val application = Application()
        /**
         * Returns the host's application context when attached, otherwise that same Application instance.
         */
        override fun getAppContext(): Context {
            return context?.applicationContext ?: application
        }
    }
}
