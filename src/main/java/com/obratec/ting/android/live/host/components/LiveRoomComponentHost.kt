/*
 * Hosts the live-room components of a fragment and turns room-level callbacks into calls on the
 * root component's children. Each callback filters the children to HostDataReceiver or
 * RoomDataComponent and skips the rest. Several callbacks also record the value in the host data
 * store under a string key. dispatchHostData first looks up the components the manager marks as
 * must-bind, then lets the base class dispatch, and records start and end timings. Lifecycle
 * events placed in ignoredEvents are dropped before they reach the base host.
 */
package com.obratec.ting.android.live.host.components

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.obratec.ting.android.live.common.lib.entity.ILiveRoomDetail
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo
import com.obratec.ting.android.live.host.manager.room.LiveRoomLifecycleWatcher
import com.obratec.ting.android.live.lifecycle.Component
import com.obratec.ting.android.live.lifecycle.ComponentHostConfig
import com.obratec.ting.android.live.lifecycle.FragmentComponentHost
import com.obratec.ting.android.live.lifecycle.HostDataReceiver
import com.obratec.ting.android.live.lifecycle.LifecycleLog

abstract class LiveRoomComponentHost<C : ComponentHostConfig>(fragment: Fragment, c: C) :
    FragmentComponentHost<C>(fragment, c), HostRoomCallback<C> {

    private var isOfficialRoom: Boolean = false
    private var isPiaMode: Boolean = false
    /**
     * Last half-mode value. setBannerVisible compares against it to skip repeated notifications.
     */
    private var isHalfMode: Boolean = false

    /**
     * onStateChanged drops any event in this set. Events are only ever added here.
     */
    private var ignoredEvents = HashSet<Lifecycle.Event>()

    private var systemEventsEnabled: Boolean = true

    override fun resetHotWords() {
        // Only children implementing HostDataReceiver receive onSwitchSameRoom2.
        rootComponent.getChildComponents().filterIsInstance<HostDataReceiver<*>>().forEach {
            it.onSwitchSameRoom2()
        }
    }

    override fun setSpeakerMuted(inputShow: Boolean) {
        // The value is stored under input_show before any receiver is told.
        getDataStore().put("input_show", inputShow)
        rootComponent.getChildComponents().filterIsInstance<HostDataReceiver<*>>().forEach {
            it.onInputShowChanged(inputShow)
        }
    }

    override fun showUserCard(userInfo: LiveUserInfo?) {
        rootComponent.getChildComponents().filterIsInstance<RoomDataComponent<*>>().forEach {
            it.setAnchorInfo(userInfo)
        }
        // The store is updated only after every component has received the anchor info, unlike
        // setInputEnabled, which stores first.
        getDataStore().put("current_anchor_info", userInfo)
    }

    override fun setInputEnabled(open: Boolean) {
        this.isPiaMode = open
        getDataStore().put("isPiaMode", open)
        rootComponent.getChildComponents().filterIsInstance<RoomDataComponent<*>>().forEach {
            it.setPiaMode(open)
        }
    }

    fun setSystemEventsEnabled(value: Boolean) {
        systemEventsEnabled = value
        // Passing true only updates the flag; ignoredEvents keeps the events already added.
        if (!systemEventsEnabled) {
            ignoredEvents.add(Lifecycle.Event.ON_RESUME)
            ignoredEvents.add(Lifecycle.Event.ON_PAUSE)
        }
    }

    override fun <D> dispatchHostData(data: D) {
        LiveRoomLifecycleWatcher.getTiming(visibleHint).recordEvent("dispatchHostData start").recordTime(System.currentTimeMillis())
        // The cast requires the component manager to be a LiveRoomComponentManager; any other type
        // throws ClassCastException.
        val mustCallList = (getComponentManager() as LiveRoomComponentManager).getComponentsWhoseBindDataMustCall()
        LifecycleLog.logWithTag("qmc_ComponentHost", "dispatchHostData and getComponentsWhoseBindDataMustCall ${mustCallList}")
        mustCallList?.let { list ->
            for (tag in list) {
                // The returned component is discarded. Each listed tag is requested by this lookup
                // before the base dispatch runs.
                getComponentManager().getComponent<Component>(tag)
            }
        }
        super.dispatchHostData(data)
        // After logging, called is emptied with setLength(0), so the next dispatch logs only what
        // is appended after this one.
        called?.let {
            LiveRoomLifecycleWatcher.log("LiveComponentHost:${this::class.java.simpleName} dispatchHostData $it")
            it.setLength(0)
        }
        LiveRoomLifecycleWatcher.getTiming(visibleHint).recordEvent("dispatchHostData end").recordTime(System.currentTimeMillis())
        LiveRoomLifecycleWatcher.log("LiveComponentHost:${getStatistics().summary()}")
    }

    fun setLiveStatus(status: Int) {
        val components = rootComponent.getChildComponents()
        // The cast throws if host_data is missing or is not an ILiveRoomDetail, so call this only
        // after host data has been stored.
        val detail = getDataStore().get("host_data") as ILiveRoomDetail
        detail.setLiveStatus(status)
        getDataStore().put("host_data", detail)
        components.filterIsInstance<HostDataReceiver<*>>().forEach {
            it.onLiveStatusChanged(status)
        }
    }

    override fun restoreState(newRoomId: Long, arguments: Bundle) {
        rootComponent.getChildComponents().filterIsInstance<HostDataReceiver<*>>().forEach {
            it.onSwitchRoom2(newRoomId, arguments)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

        // After setSystemEventsEnabled(false), ON_RESUME and ON_PAUSE stop here and never reach
        // the base host.
        if (ignoredEvents.contains(event)) {
            LifecycleLog.log("ignoreResumeSystemResumeEvents $event")
            return
        }

        super.onStateChanged(source, event)
    }

    override fun setBannerVisible(isHalfMode: Boolean) {
        // Repeated values return early. Calling with true twice notifies once, because the field
        // is updated after notifying. With the initial false, a first call with false does
        // nothing.
        if (this.isHalfMode == isHalfMode) return
        getDataStore().put("halfMode", isHalfMode)
        rootComponent.getChildComponents().filterIsInstance<HostDataReceiver<*>>().forEach {
            it.onHalfModeChanged(isHalfMode)
        }
        this.isHalfMode = isHalfMode
    }

    override fun setRecordingEnabled(isCalling: Boolean) {
        rootComponent.getChildComponents().filterIsInstance<RoomDataComponent<*>>().forEach {
            it.setPlayerMute(isCalling)
        }
    }

    override fun setPanelState(orientation: Int, isSameOrientation: Boolean) {
        // The orientation is stored before receivers get onOrientationChanged2 with the
        // same-orientation flag.
        getDataStore().put("orientation", orientation)
        rootComponent.getChildComponents().filterIsInstance<HostDataReceiver<*>>().forEach {
            it.onOrientationChanged2(orientation, isSameOrientation)
        }
    }

    override fun setLoading(isOfficialRoomFlag: Boolean) {
        this.isOfficialRoom = isOfficialRoomFlag
        getDataStore().put("isOfficialRoomFlag", isOfficialRoomFlag)
        // The flag is stored as isOfficialRoomFlag, then each RoomDataComponent gets
        // setOfficialRoom.
        rootComponent.getChildComponents().filterIsInstance<RoomDataComponent<*>>().forEach {
            it.setOfficialRoom(isOfficialRoomFlag)
        }
    }

    override fun onUserUpdated(userInfo: LiveUserInfo?) {
        rootComponent.getChildComponents().filterIsInstance<RoomDataComponent<*>>().forEach {
            it.setCurrentUserInfo(userInfo)
        }
        // As with showUserCard, the store is written after the components are updated.
        getDataStore().put("current_user_info", userInfo)
    }

    override fun setControlsState(networkAvailable: Boolean, isWifi: Boolean) {
        // This writes nothing to the data store; only RoomDataComponent children get the network
        // state.
        rootComponent.getChildComponents().filterIsInstance<RoomDataComponent<*>>().forEach {
            it.setPlayerState(networkAvailable, isWifi)
        }
    }
}
