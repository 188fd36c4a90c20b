/*
 * Implements StatusListener by passing user-status, game-start and game-stop messages to the room
 * component's methods of the same names. Unlike DoubleClickHandler, it holds the component
 * strongly. Every call is skipped when the component is null or canUpdateUi is not true.
 */
package app.live.roommsg

import app.live.base.StatusListener
import com.obratec.ting.android.live.lib.chatroom.entity.GameStart
import com.obratec.ting.android.live.lib.chatroom.entity.GameStop
import com.obratec.ting.android.live.lib.chatroom.entity.UserStatusNotify
import live.room.ui.LiveRoomMessageListener

/**
 * 房间消息处理器
 * 在可更新UI时将直播间消息转发给房间组件
 */
class RoomMessageHandler(private val roomComponent: LiveRoomMessageListener?) : StatusListener {
    override fun onUserStatus(message: UserStatusNotify) {
        if (roomComponent?.canUpdateUi() == true) {
            roomComponent.onUserStatus(message)
        }
    }

    override fun onGameStart(message: GameStart) {
        if (roomComponent?.canUpdateUi() == true) {
            roomComponent.onGameStart(message)
        }
    }

    override fun onGameStop(message: GameStop) {
        if (roomComponent?.canUpdateUi() == true) {
            roomComponent.onGameStop(message)
        }
    }
}
