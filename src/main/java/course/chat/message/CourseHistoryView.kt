/*
 * Declares what a course room history screen adds to RoomEventHandler: mic state, panel hiding,
 * paged history loading by time window and message id, and an empty state.
 */
package course.chat.message

import chatroom.message.RoomEventHandler

interface CourseHistoryView : RoomEventHandler {
    fun isMicEnabled(): Boolean
    fun isMicLocked(): Boolean
    fun hidePanel()

    fun hasMoreHistory(): Boolean
    fun loadHistory()
    fun refreshHistory()
    fun loadHistoryMessages(startTime: Long, endTime: Long, msgId: Long, groupType: Int, pageCount: Int, isAll: Boolean)

    fun showEmptyState()
}
