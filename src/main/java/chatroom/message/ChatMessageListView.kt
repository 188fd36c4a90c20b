/*
 * Contract for a chat message list: single-message edits keyed by message or id, bulk inserts at
 * either end, scrolling, and layout sizing for each scene.
 */
package chatroom.message

import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

/**
 * 消息列表视图接口
 */
interface ChatMessageListView {

    // ── 基本数据操作 ──────────────────────────────────────────────
    fun addMessage(msg: CommonChatMessage)
    fun removeMessage(msgId: Long)
    fun clearMessages()
    fun showMessage(msg: CommonChatMessage)
    fun updateMessage(msg: CommonChatMessage?)
    /**
     * Both bulk insert methods accept a null list.
     */
    fun appendMessages(msgList: List<CommonChatMessage>?)
    fun prependMessages(msgList: List<CommonChatMessage>?)
    fun scrollToBottom(smoothScroll: Boolean)

    // ── 布局相关 ──────────────────────────────────────────────────
    fun setTopMargin(topMargin: Int)
    fun setSceneHeight(scene: Int, targetHeightDp: Int)
    fun setScene(scene: Int)

    // ── 滚动控制 ──────────────────────────────────────────────────
    fun scrollByDirection(direction: Int): Boolean

}
