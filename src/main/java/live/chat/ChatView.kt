/*
 * Contract the chat panel implements so other components can push mode, readiness, collect state
 * and fan-club join state into it.
 */
package live.chat

import chatroom.message.ChatMessageListView

interface ChatView : ChatMessageListView {

    /**
     * 切换模式（娱乐/游戏）并刷新布局。
     */
    fun setMode(mode: Int)

    /**
     * 标记聊天已就绪。
     */
    fun onChatReady()

    /**
     * 收藏状态变更时更新关注房间消息。
     */
    fun updateCollectState(isCollected: Boolean)

    /**
     * 加入粉丝团状态变更时更新粉丝团相关消息。
     */
    fun onJoinStateChanged(isJoin: Boolean)

}
