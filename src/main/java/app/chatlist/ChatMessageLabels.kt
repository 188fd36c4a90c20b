/*
 * Maps chat messages to integer label lists and gives a default list. EmptyChatMessageLabels
 * returns a list holding only 0 for both, whatever the message, including null.
 */
package app.chatlist

import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

interface ChatMessageLabels {
    fun getDefaultLabels(): List<Int>

    fun getMessageLabels(msg: CommonChatMessage?): List<Int>

    class EmptyChatMessageLabels : ChatMessageLabels {
        override fun getDefaultLabels(): List<Int> {
            return listOf(0)
        }

        override fun getMessageLabels(msg: CommonChatMessage?): List<Int> {
            return listOf(0)
        }
    }
}
