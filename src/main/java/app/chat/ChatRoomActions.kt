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
    // The chat list's own clicks. They default to a no-op, as RoomEventHandler's do, so a host
    // overrides only the ones its room reacts to.

    /** Expands or folds the chat list; the list's expand button calls it. */
    fun toggleChatExpand() {}

    /** A tap on the chat list where no message stands. */
    fun onChatEmptyAreaClick() {}

    /** Opens the user card of the user whose avatar or name was tapped. */
    fun showUserCard(uid: Long) {}

    /** Opens the preview of the room topic (the preview topic message was tapped). */
    fun openTopicPreview() {}

    /** Shows the actions of a tapped message. */
    fun showMessageActions() {}

    /** Opens the audit of the personal announcement (its audit message was deleted). */
    fun openAnnouncementAudit() {}
}
