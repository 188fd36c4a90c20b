/*
 * Extends ChatListener with optional callbacks for added, clicked, recalled, deleted and updated
 * messages and for nickname mentions.
 */
package app.chat.listener

import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

interface ChatMessageActionListener : ChatListener {

    fun onMessageAdded(msg: CommonChatMessage, position: Int) {
    }

    fun onMessageClick(msg: CommonChatMessage, position: Int) {
    }

    /**
     * Recall and delete pass no position, so the message itself is the only key.
     */
    fun onMessageRecall(msg: CommonChatMessage) {
    }

    fun onMessageDelete(msg: CommonChatMessage) {
    }

    fun onMessageUpdate(msg: CommonChatMessage, position: Int) {
    }

    fun onNicknameMention(nickname: String) {
    }
}
