package chatroom.message

import android.view.MotionEvent

import com.obratec.ting.android.live.host.components.RoomComponentContract

interface RoomEventHandler : RoomComponentContract {

    /**
     * 处理触摸事件
     */
    fun dispatchTouchEvent(e: MotionEvent)

    /**
     * 是否允许接受触摸事件
     */
    fun isTouchEnabled(): Boolean

    /**
     * Defaults to a no-op, so implementations override it only if they react to user entry.
     */
    fun onUserEntered(nickname: String, uid: Long) {}

    /**
     * Sends a picture (its local path) to the room chat again, e.g. a failed one the user taps.
     * Defaults to a no-op, so rooms whose presenter uploads pictures override it.
     */
    fun sendImage(path: String) {}
}
