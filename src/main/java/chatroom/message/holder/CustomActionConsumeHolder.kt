/*
 * Binds a ShareItem row, fires a trace event whenever a message not yet marked consumed is bound,
 * and turns the share action into an empty-area click on the chat listener.
 */
package chatroom.message.holder

import android.view.ViewGroup

import app.chat.image.ShareItem
import jx.LiveAnchorTrace
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

class CustomActionConsumeHolder(parent: ViewGroup, viewType: Int) : ShareItem(parent, viewType) {
    override fun bindContent(msg: CommonChatMessage?) {
        super.bindContent(msg)
        if (msg != null && !msg.isCustomActionConsumed) {
            LiveAnchorTrace.trackShareSlip()
        }
    }

    override fun isActionable(): Boolean = true

    override fun markShared(msg: CommonChatMessage) {
        chatListener?.onEmptyAreaClick()
    }
}
