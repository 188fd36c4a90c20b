/*
 * Adapts DoubleClickListener to a room component that it holds only through a WeakReference, so
 * the handler does not keep the room alive. A message is delivered only while the room still
 * exists, the message is non-null and canUpdateUi returns true.
 */
package app.live.roommsg

import app.live.base.DoubleClickListener
import com.obratec.ting.android.live.lib.chatroom.entity.CommonDoubleClickMsg
import java.lang.ref.WeakReference
import live.room.ui.LiveRoomMessageListener

/**
 * 双击消息处理器
 * 在可更新UI时将直播间双击消息转发给房间组件
 */
class DoubleClickHandler(baseRoomView: LiveRoomMessageListener?) : DoubleClickListener {
    /**
     * Once the room is collected, every later double click is dropped.
     */
    private val roomRef: WeakReference<LiveRoomMessageListener?> = WeakReference<LiveRoomMessageListener?>(baseRoomView)

    override fun onDoubleClick(doubleClickMsg: CommonDoubleClickMsg?) {
        val roomComponent: LiveRoomMessageListener? = this.roomRef.get()
        if (roomComponent != null && doubleClickMsg != null && roomComponent.canUpdateUi()) {
            roomComponent.onDoubleClick(doubleClickMsg)
        }
    }
}
