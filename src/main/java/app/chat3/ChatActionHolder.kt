/*
 * Fan-club join row whose item tap is passed, with the message and the row's current list
 * position, to onMessageClick of a RequiredChatListener.
 */
package app.chat3

import android.view.ViewGroup
import app.chat.image.FanClubJoinItem
import app.chat.listener.RequiredChatListener
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

class ChatActionHolder(parent: ViewGroup, viewType: Int) : FanClubJoinItem(parent, viewType) {
    override fun onItemClick(msg: CommonChatMessage) {
        val listener = getChatListener()
        val requiredListener = if (listener is RequiredChatListener) listener else null
        requiredListener?.onMessageClick(msg, getItemPosition())
    }
}
