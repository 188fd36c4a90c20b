package app.chat

import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import com.obratec.ting.android.live.lib.livetopic.bean.MediaInfo

import chatroom.message.RoomEventHandler

/**
 * Actions the chat room view asks its host to perform, on top of the room event handler callbacks.
 */
interface ChatRoomActions : RoomEventHandler {
    fun atUser(nickname: String)
    fun followUser(targetUid: Long)
    fun onRoomEnter()
    fun onRoomExit()
    fun onReminderDismissed()
    fun showShareDialog()
    fun showMediaList(mediaList: MutableList<MediaInfo>, position: Int)
    fun onConnect()
    fun replyToMessage(targetUid: Long, message: CommonChatMessage?)
    fun clearUnread()
    fun openProfile()
    fun showMuteDialog()
    fun refreshMessages()
    /**
     * Loads a page of messages starting from the given message id, with pageCount as page size.
     */
    fun loadMessagePage(msgId: Long, pageCount: Int)
}
