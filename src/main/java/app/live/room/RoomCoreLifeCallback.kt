/*
 * Connects live-room UI pieces to the room core that serves their business id, using fragment
 * lifecycle events and view hierarchy events. When a fragment or child view that is a
 * RoomCoreHolder appears, its core is looked up in RoomCoreManager, handed to the holder and, if
 * present, given the holder as a room callback. When the holder goes away, that callback is
 * unbound. Removing a holder view also exits its room. bindHost must come before any callbacks
 * arrive, and unbindHost detaches the class from whichever host it holds.
 */
package app.live.room

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.OnHierarchyChangeListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.live.callback2.RoomAndNetworkListener
import app.live.room.RoomCoreLogger.logToRoomCore

class RoomCoreLifeCallback : FragmentManager.FragmentLifecycleCallbacks(), ViewGroup.OnHierarchyChangeListener {

    /**
     * Stored as Any so unbindHost can tell a Fragment host from a ViewGroup host; bindHost only
     * ever stores a Fragment.
     */
    private var host: Any? = null
    /**
     * The hierarchy listener that unbindHost puts back on a ViewGroup host and that
     * HierarchyChangeRelay forwards each event to after this class has handled it.
     */
    private var hierarchyListener: Any? = null

    fun bindHost(host: Fragment) {
        this.host = host
        if (host is Fragment) {
            // The true flag registers recursively, so fragments nested at any depth under the host
            // also reach these callbacks.
            host.getChildFragmentManager()?.registerFragmentLifecycleCallbacks(this, true)
        }
    }

    fun unbindHost() {
        if (this.host is Fragment) {
            (this.host as Fragment).getChildFragmentManager()?.unregisterFragmentLifecycleCallbacks(this)
        } else if (this.host is ViewGroup) {
            (this.host as ViewGroup).setOnHierarchyChangeListener(hierarchyListener as? OnHierarchyChangeListener)
        }
        // Logged before host is cleared, so the message appears even when the host was neither
        // type and nothing was unregistered.
        logToRoomCore("RoomCoreLifeCallback unBindHost")
        this.host = null
    }

    override fun onFragmentPreCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        super.onFragmentPreCreated(fm, f, savedInstanceState)
        // The core is set even when the lookup returns null, so a holder created for an unknown
        // business id starts with no core rather than a stale one.
        if (f is RoomCoreHolder) {
            val core = RoomCoreManager.getCoreOf(f.getBusinessId())
            logToRoomCore(
                "RoomCoreLifeCallback onFragmentPreCreated " + f.javaClass.getSimpleName() + ":hash:" + f.hashCode()
                        + " bindRoomCore " + core
            )
            f.setRoomCore(core)
        }
    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        super.onFragmentDestroyed(fm, f)
        if (f is RoomCoreHolder) {
            // The holder's own core is used instead of a fresh lookup, so the unbind reaches the
            // same dispatcher that onFragmentActivityCreated bound.
            val holder = f as RoomCoreHolder
            val core = holder.getRoomCore()
            if (core is LiveRoomPlayDispatcher) {
                // This cast requires every RoomCoreHolder fragment to also implement
                // RoomAndNetworkListener; otherwise a ClassCastException is thrown here and in
                // onFragmentActivityCreated.
                core.unbindRoomCallback(f as RoomAndNetworkListener)
                logToRoomCore("RoomCoreLifeCallback onFragmentDestroyed  " + core + " core unBindRoomCallback " + f.javaClass.getSimpleName())
            }
        }
    }

    override fun onFragmentActivityCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        super.onFragmentActivityCreated(fm, f, savedInstanceState)
        if (f is RoomCoreHolder) {
            val businessId = f.getBusinessId()
            // The core is looked up again rather than read from the holder, so a core registered
            // after onFragmentPreCreated is still picked up at this point.
            val dispatcher = RoomCoreManager.getCoreOf(businessId)
            logToRoomCore(
                "RoomCoreLifeCallback onFragmentActivityCreated core bindRoomCallBack " + "ui = " + f.javaClass
                    .getSimpleName()
                    + " \n core = "
                    + dispatcher
            )
            // With no core for the business id, nothing is set or bound, and the core from
            // pre-creation stays in place.
            if (dispatcher != null) {
                f.setRoomCore(dispatcher)
                dispatcher.bindRoomCallback(f as RoomAndNetworkListener)
            }
        }
    }

    override fun onChildViewAdded(parent: View?, child: View?) {
        if (child is RoomCoreHolder) {
            // This mirrors the fragment path for views: the core is always set, but the callback
            // is bound only when a core exists.
            val businessId = (child as RoomCoreHolder?)!!.getBusinessId()
            val dispatcher = RoomCoreManager.getCoreOf(businessId)
            (child as RoomCoreHolder).setRoomCore(dispatcher)
            if (dispatcher != null) {
                dispatcher.bindRoomCallback(child as RoomAndNetworkListener)
            }
        }
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {
        if (child is RoomCoreHolder) {
            val core = (child as RoomCoreHolder?)!!.getRoomCore()
            if (core is LiveRoomPlayDispatcher) {
                core.unbindRoomCallback(child as RoomAndNetworkListener)
                // Unlike removing a fragment, removing a holder view also ends the room for the
                // core's bizType.
                RoomCoreManager.instance.exitRoom(core.bizType)
            }
        }
    }

    companion object

    /**
     * This relay lets the class handle hierarchy events first and then pass each one on to the
     * listener kept in hierarchyListener, so an existing listener keeps receiving events.
     */
    class HierarchyChangeRelay(@JvmField val owner: RoomCoreLifeCallback) : OnHierarchyChangeListener {

        override fun onChildViewAdded(parent: View?, child: View?) {
            (this.owner as OnHierarchyChangeListener).onChildViewAdded(parent, child)
            val l = this.owner.hierarchyListener as? OnHierarchyChangeListener
            l?.onChildViewAdded(parent, child)
        }

        override fun onChildViewRemoved(parent: View?, child: View?) {
            (this.owner as OnHierarchyChangeListener).onChildViewRemoved(parent, child)
            val l = this.owner.hierarchyListener as? OnHierarchyChangeListener
            l?.onChildViewRemoved(parent, child)
        }
    }
}
