/*
 * Extends the chat list view with room state the chat reacts to: mic joins, game mode, margins,
 * join and follow status, and the say-hi message.
 */
package app.chat

import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

import chatroom.message.ChatMessageListView

interface ChatRoomCallback : ChatMessageListView {
    fun onUserMicStateChanged(uid: Long, joinedMic: Boolean)
    fun setGameMode(isGameMode: Boolean)
    fun setBigMargin(bigMargin: Boolean)
    fun getSayHiMessage(): CommonChatMessage?
    fun setJoined(isJoin: Boolean)
    fun showSayHiMessage(sayHiMsg: CommonChatMessage)
    fun setFollowed(isFollowed: Boolean)
}
