/*
 * Receives chat-room notifications, with one method each for a user status change, a game start
 * and a game stop message.
 */
package app.live.base

import com.obratec.ting.android.live.lib.chatroom.entity.GameStart
import com.obratec.ting.android.live.lib.chatroom.entity.GameStop
import com.obratec.ting.android.live.lib.chatroom.entity.UserStatusNotify

interface StatusListener {
    fun onUserStatus(message: UserStatusNotify)
    fun onGameStart(message: GameStart)
    fun onGameStop(message: GameStop)
}
