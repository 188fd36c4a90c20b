/*
 * Adds only an optional onMessageAdded callback to ChatListener.
 */
package app.chat.listener

import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

interface ChatRecordListener : ChatListener {

    fun onMessageAdded(msg: CommonChatMessage, position: Int) {
    }


}
