/*
 * Adds no members of its own beyond RoomComponentContract.
 */
package app.live.enter

import com.obratec.ting.android.live.host.components.RoomComponentContract

interface EnterRoomView : RoomComponentContract
