/*
 * Exposes a room's seat view, room id, container view and favorite flag to callers.
 */
package app.callback4

import android.view.ViewGroup
import com.obratec.ting.android.live.hall.fragment.EntHallSeatView

interface LiveRoomHost {
    fun getHallFragment(): EntHallSeatView?
    fun getRoomId(): Long?
    fun getContainerView(): ViewGroup?
    fun isFavorite(): Boolean
}
