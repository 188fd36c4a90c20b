/*
 * Registers live-room components and takes its plugin lists from the factory. Construction turns
 * off the parent host's resume and pause handling and installs the factory. getPlugins,
 * getExtraPlugins and the must-bind list each delegate to the factory's loader-provider methods,
 * and return null if the factory is not a ComponentLoaderProvider. In debug builds, adding a
 * component off the main thread triggers a debug crash.
 */
package com.obratec.ting.android.live.host.components

import android.os.Looper

import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.lifecycle.Component
import com.obratec.ting.android.live.lifecycle.ComponentPlugin
import com.obratec.ting.android.live.lifecycle.ComponentRegistry

import app.config.BuildConfig

class LiveRoomComponentManager(
    parent: LiveRoomComponentHost<*>?,
    factory: LiveRoomComponentFactory
) : ComponentRegistry(parent) {
    init {
        // This puts ON_RESUME and ON_PAUSE into the host's ignored events for the rest of its
        // life.
        parent?.setSystemEventsEnabled(false)
        this.componentFactory = factory
    }

    override fun addComponent(component: Component?) {
        super.addComponent(component)
        // The check runs after super.addComponent, so the component is already registered when the
        // debug crash fires.
        if (BuildConfig.DEBUG && Looper.myLooper() != Looper.getMainLooper()) {
            LiveCommonUtils2.throwDebugCrash("getComponent 不能在子线程调用 ${Thread.currentThread().name}")
        }
    }

    override fun getPlugins(): java.util.ArrayList<ComponentPlugin>? {
        // The first loader group becomes the plugins and the second group the extra plugins.
        return (componentFactory as? ComponentLoaderProvider)?.getFirstLoaderComponents()
    }

    override fun getExtraPlugins(): java.util.ArrayList<ComponentPlugin>? {
        return (componentFactory as? ComponentLoaderProvider)?.getSecondLoaderComponents()
    }

    fun getComponentsWhoseBindDataMustCall(): List<String>? {
        return (componentFactory as? ComponentLoaderProvider)?.getComponentsWhoseBindDataMustCall()
    }
}
