/*
 * Contract the timed-task component calls for the fans-club guide, membership state, and chat
 * posting.
 */
package app.live.audience

import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

interface FansClubController {
     /**
      * 引导开通粉丝团
      */
     fun showFansClubGuide()

     val isJoinFansClub: Boolean

     /**
      * 向聊天列表发送一条消息
      */
     fun postChatMessage(message: CommonChatMessage?)
}
