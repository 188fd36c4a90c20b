/*
 * Share-style chat row that fires a share-slip trace after the base binding, on every bind of a
 * message not yet marked consumed. It routes markShared to the listener's onEmptyAreaClick.
 */
package app.live.chat

import android.view.ViewGroup
import app.chat.image.ShareItem
import jx.LiveAnchorTrace
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

/**
 * 带有行为回调的聊天消息
 */
class CustomActionViewHolder(parent: ViewGroup, viewType: Int) : ShareItem(parent, viewType) {

    override fun bindContent(msg: CommonChatMessage?) {
        super.bindContent(msg)
        msg?.takeIf { !it.isCustomActionConsumed }?.also {
            LiveAnchorTrace.trackShareSlip()
        }
    }

    override fun markShared(msg: CommonChatMessage) {
        getChatListener()?.onEmptyAreaClick()
    }

}
