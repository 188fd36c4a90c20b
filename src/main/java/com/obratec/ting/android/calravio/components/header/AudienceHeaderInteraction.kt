package com.obratec.ting.android.calravio.components.header

import com.obratec.ting.android.live.lifecycle.BaseComponent
import com.obratec.ting.android.live.lifecycle.Component

import live.galvovio.HeaderActionHandler

/**
 * Both references stay null until an AudienceHeaderComponent is bound. Clicks that come earlier
 * are dropped.
 */
class AudienceHeaderInteraction : BaseComponent(), HeaderActionHandler {
    private var headerComponent: AudienceHeaderComponent? = null
    private var lamiaInteraction: ILamiaHeaderInteraction? = null

    override fun onRankClicked() {
        headerComponent?.openFansClubDialog()
    }

    override fun onOnlineClicked() {
        lamiaInteraction?.dismissPanels()
    }

    override fun bindComponent(component: Component?) {
        super.bindComponent(component)
        if (component is AudienceHeaderComponent) {
            headerComponent = component
            // The cast is unchecked for null. If the component returns no interaction, a
            // NullPointerException or cast failure is thrown here.
            lamiaInteraction = component.getInteraction(ILamiaHeaderInteraction::class.java) as ILamiaHeaderInteraction
        }
    }
}
