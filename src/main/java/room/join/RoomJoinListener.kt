/*
 * Receives chat room join results along with the JoinChatRoomConfig that was sent.
 */
package room.join

import com.obratec.ting.android.liveim.base.model.JoinChatRoomConfig

interface RoomJoinListener {
    fun onJoinSucceeded(roomId: Long, bizType: Int, config: JoinChatRoomConfig)
    fun onJoinFailed(code:Int, msg:String?, config: JoinChatRoomConfig)
}
