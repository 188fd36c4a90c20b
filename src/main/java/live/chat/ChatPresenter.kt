/*
 * Contract the chat panel calls through getComponent for exit, custom item clicks, replies and
 * history loading keyed by a message id.
 */
package live.chat

import android.view.View

import album.AlbumItem

import chatroom.message.RoomEventHandler

interface ChatPresenter : RoomEventHandler {

    fun onExit()

    /**
     * 自定义消息点击
     */
    fun onCustomItemClick(
        model: AlbumItem?,
        position: Int,
        view: View
    )

    /**
     * 回复消息
     */
    fun onReplyMessage()

    /**
     * 加载历史消息
     */
    fun loadHistoryMessages(
        msgId: Long,
        pageCount: Int
    )

}
