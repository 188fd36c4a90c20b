/*
 * Implements the loader-provider contract on top of ComponentFactory2 by reading each list from
 * componentConfiguration. Every method returns null when that configuration is not a
 * HostComponentConfig, so callers such as LiveRoomComponentManager must handle a missing list.
 */
package com.obratec.ting.android.live.host.components

import com.obratec.ting.android.live.lifecycle.ComponentFactory2
import com.obratec.ting.android.live.lifecycle.ComponentPlugin

abstract class LiveRoomComponentFactory : ComponentFactory2(), ComponentLoaderProvider {
    override fun getComponentsWhoseBindDataMustCall(): List<String>? {
        return (componentConfiguration as? HostComponentConfig)?.getComponentsWhoseBindDataMustCallAfterDetailSuccess()
    }

    override fun getFirstLoaderComponents(): ArrayList<ComponentPlugin>? {
        // LiveRoomComponentManager hands this group out as its plugins and the second group as its
        // extra plugins.
        val firstLoaderComponents = (componentConfiguration as? HostComponentConfig)?.getFirstLoaderComponents()
        return firstLoaderComponents
    }

    override fun getSecondLoaderComponents(): ArrayList<ComponentPlugin>? {
        val secondLoaderComponents = (componentConfiguration as? HostComponentConfig)?.getSecondLoaderComponents()
        return secondLoaderComponents
    }
}
