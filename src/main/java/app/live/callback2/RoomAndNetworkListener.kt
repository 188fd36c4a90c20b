/*
 * Combines chat room and network callbacks into a single listener type.
 */
package app.live.callback2

interface RoomAndNetworkListener : ChatRoomListener, NetworkStateListener
