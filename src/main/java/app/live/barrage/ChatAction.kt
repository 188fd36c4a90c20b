/*
 * Intents the barrage component sends to its view model in landscape: a received bullet, which may
 * be null, or a chat message, which is never null when sent.
 */
package app.live.barrage

import app.live.mvi.MviIntent
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatBullet
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

sealed class ChatAction : MviIntent {
    data class ReceiveBulletMessage(val bullet: CommonChatBullet?) : ChatAction()
    data class ProcessChatMessage(val chatMessage: CommonChatMessage?) : ChatAction()
}
