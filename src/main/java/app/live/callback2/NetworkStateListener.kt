/*
 * Listener for network availability, Wi-Fi state and phone call changes.
 */
package app.live.callback2

interface NetworkStateListener {
    fun onNetworkChanged(networkAvailable: Boolean, isWifi: Boolean)
    fun onCallStateChanged(isCalling: Boolean)
}
