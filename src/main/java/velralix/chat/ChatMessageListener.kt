/*
 * Adds a nullable chat-message entry point to the chat list view contract.
 */
package velralix.chat

import chatroom.message.ChatMessageListView
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

interface ChatMessageListener : ChatMessageListView {

    fun onChatMessage(msg: CommonChatMessage?)
}
