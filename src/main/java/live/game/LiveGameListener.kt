/*
 * Callbacks for game start, stop and per-user status notices, plus a query for whether a game is
 * running.
 */
package live.game

import com.obratec.ting.android.live.lib.chatroom.entity.UserStatusNotify

interface LiveGameListener {
    fun onGameStart()
    fun onGameStop()
    fun onGameStatusNotify(statusBean: UserStatusNotify)
    fun isGameStarted(): Boolean
}
