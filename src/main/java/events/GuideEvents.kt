package events

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Events of the room guides (the swipe guides, the "more live" panels): listeners register with
 * the one instance, which hands each event to all of them.
 */
class GuideEvents private constructor() {

    interface Listener {
        fun onGuideVisibilityChanged(visible: Boolean) {}

        fun onHeadMoreLiveVisibleChanged(isShow: Boolean) {}

        fun onSlideMoreSelvaRoVisibleChanged(visible: Boolean) {}

        fun onKickOutConfirmed() {}

        fun onMicConnectionChanged(connected: Boolean) {}

        fun onRoomClosed() {}

        fun onRoomMinimized() {}
    }

    private val listeners = CopyOnWriteArrayList<Listener>()

    fun register(listener: Listener) {
        listeners.addIfAbsent(listener)
    }

    fun unregister(listener: Listener) {
        listeners.remove(listener)
    }

    fun addListener(listener: Listener) {
        register(listener)
    }

    fun removeListener(listener: Listener) {
        unregister(listener)
    }

    /**
     * The user confirmed the kicked-out dialog of a room.
     */
    fun onKickOutConfirmed() {
        dispatch { it.onKickOutConfirmed() }
    }

    /**
     * The user joined a mic (audience connection) in the room.
     */
    fun onMicConnected() {
        dispatch { it.onMicConnectionChanged(true) }
    }

    /**
     * The user's mic connection ended (left, or kicked off the mic).
     */
    fun onMicDisconnected() {
        dispatch { it.onMicConnectionChanged(false) }
    }

    /**
     * The user's mic status from a friends-mode status sync: code 2 is on the mic (connected),
     * any other code is off it.
     */
    fun updateMicStatus(status: Int) {
        dispatch { it.onMicConnectionChanged(status == 2) }
    }

    /**
     * The user closed the room (left it for good).
     */
    fun onRoomClosed() {
        dispatch { it.onRoomClosed() }
    }

    /**
     * The user minimized the room (it goes on playing small).
     */
    fun onRoomMinimized() {
        dispatch { it.onRoomMinimized() }
    }

    fun dispatch(event: (Listener) -> Unit) {
        for (listener in listeners) {
            event(listener)
        }
    }

    companion object {
        private val INSTANCE = GuideEvents()

        @JvmStatic
        fun instance(): GuideEvents = INSTANCE

        @JvmStatic
        fun getInstance(): GuideEvents = INSTANCE
    }
}
