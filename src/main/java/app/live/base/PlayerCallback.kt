package app.live.base

/**
 * Start/stop callback of a message channel that runs with the room's player: a registry starts
 * listening in onStart and stops in onStop.
 */
interface PlayerCallback {
    fun onStart()
    fun onStop()
}
