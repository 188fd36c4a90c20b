/*
 * Hosts the audience room's components for a fragment and its AudienceRoomFragmentBridge context.
 * It names AudienceComponentInteraction as its interaction class and adds two
 * interface-to-implementation pairs on top of the base registrations. It can also ask each child
 * component that is Refreshable to reload its content.
 */
package com.obratec.ting.android.calravio.components.component2

import androidx.fragment.app.Fragment

import com.obratec.ting.android.live.host.components.LiveRoomComponentHost
import com.obratec.ting.android.live.lifecycle.HostAwareComponent

import live.person.detail.Refreshable
import live.chat3.LiveRoomControl
import live.chat3.PiaStatusView

open class AudienceComponentHost(fragment: Fragment, audienceComponentContext: AudienceRoomFragmentBridge) :
    LiveRoomComponentHost<AudienceRoomFragmentBridge>(
        fragment,
        audienceComponentContext
    ) {
    override fun getInteractionClass(): Class<out HostAwareComponent?> {
        return AudienceComponentInteraction::class.java
    }

    override fun registerInteractions() {
        // Calls super first, so the base class's registrations come before the two pairs added
        // here.
        super.registerInteractions()
        registerInteraction(
            PiaStatusView::class.java,
            AudiencePiaComponentInteraction::class.java
        )
        registerInteraction(
            LiveRoomControl::class.java,
            AudienceFriendModeInteraction::class.java
        )
    }

    fun reloadChildComponents() {
        // Children that do not implement Refreshable are skipped, and an empty container makes
        // this a no-op.
        for (item in componentContainer.getChildComponents()) {
            if (item is Refreshable) {
                (item as Refreshable).reloadContent()
            }
        }
    }
}
