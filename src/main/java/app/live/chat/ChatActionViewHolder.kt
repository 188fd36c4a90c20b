/*
 * Chat row that forwards its item click to the listener's onMessageClick, together with the row's
 * position. The click is dropped when the listener is not a ChatMessageActionListener.
 */
package app.live.chat

import android.view.ViewGroup
import app.chat.image.FanClubJoinItem
import app.chat.listener.ChatMessageActionListener
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

/**
 * 带有行为回调的聊天消息
 */
open class ChatActionViewHolder(parent: ViewGroup, viewType: Int) : FanClubJoinItem(parent, viewType) {

    override fun onItemClick(msg: CommonChatMessage) {
        val messageActionListener = getChatListener() as? ChatMessageActionListener
        messageActionListener?.onMessageClick(msg, getItemPosition())
    }

}
