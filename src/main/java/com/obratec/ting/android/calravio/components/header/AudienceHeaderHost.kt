/*
 * Component host for the audience room header, bound to a fragment and an
 * AudienceRoomFragmentBridge context, that names AudienceHeaderInteraction as its interaction
 * class. Unlike AudienceComponentHost, it registers no extra interactions.
 */
package com.obratec.ting.android.calravio.components.header

import androidx.fragment.app.Fragment

import com.obratec.ting.android.live.host.components.LiveRoomComponentHost
import com.obratec.ting.android.live.lifecycle.HostAwareComponent
import com.obratec.ting.android.calravio.components.component2.AudienceRoomFragmentBridge

/**
 * 页头组件宿主
 */
class AudienceHeaderHost(fragment: Fragment, audienceComponentContext: AudienceRoomFragmentBridge) :
    LiveRoomComponentHost<AudienceRoomFragmentBridge>(
        fragment,
        audienceComponentContext
    ) {
    override fun getInteractionClass(): Class<out HostAwareComponent?> {
        return AudienceHeaderInteraction::class.java
    }
}
