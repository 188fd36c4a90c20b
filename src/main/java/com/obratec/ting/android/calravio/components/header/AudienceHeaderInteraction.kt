package com.obratec.ting.android.calravio.components.header

import com.obratec.ting.android.live.lifecycle.BaseComponent
import com.obratec.ting.android.live.lifecycle.Component
import com.obratec.ting.android.live.lifecycle.ComponentHost
import com.obratec.ting.android.calravio.components.component2.AudienceRoomFragmentBridge

import live.galvovio.HeaderActionHandler

/**
 * Both references stay null until an AudienceHeaderComponent is bound. Clicks that come earlier
 * are dropped.
 */
class AudienceHeaderInteraction : BaseComponent(), HeaderActionHandler {
    private var headerComponent: AudienceHeaderComponent? = null
    private var lamiaInteraction: HeaderActionListener? = null

    override fun onRankClicked() {
        headerComponent?.openFansClubPageAsync()
    }

    override fun onOnlineClicked() {
        lamiaInteraction?.dismissPanels()
    }

    /**
     * The header host is made by the AudienceHeaderComponent with a bridge that holds it: the
     * component is bound as soon as the host hands itself over.
     */
    override fun attachHost(host: ComponentHost<*>?) {
        super.attachHost(host)
        bindComponent((host?.getViewContainer() as? AudienceRoomFragmentBridge)?.headerComponent)
    }

    fun bindComponent(component: Component?) {
        if (component is AudienceHeaderComponent) {
            headerComponent = component
            // The cast is unchecked for null. If the component returns no interaction, a
            // NullPointerException or cast failure is thrown here.
            lamiaInteraction = component.getComponentOrThrow(HeaderActionListener::class.java) as HeaderActionListener
        }
    }
}
