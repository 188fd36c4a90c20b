/*
 * Course live room view contract: a chat message list that follows UI mode changes and lets
 * callers toggle lecture mode, bars, gift and red-packet entries, follow and fans-club state.
 */
package course.chat.message

import chatroom.message.ChatMessageListView
import course.ui.UiModeListener

interface CourseLiveRoomView : ChatMessageListView, UiModeListener {
    val isChatEnabled: Boolean

    fun setLectureMode(isLecture: Boolean)

    fun isChatHidden(): Boolean

    fun setBottomBarVisible(visible: Boolean)

    fun setFansClubJoined(isJoin: Boolean)

    fun showReplayEnd()

    fun hideKeyboard()

    fun setGiftEntryVisible(visible: Boolean)

    fun setFollowed(isFollowed: Boolean)

    fun setRedPacketVisible(visible: Boolean)
}
