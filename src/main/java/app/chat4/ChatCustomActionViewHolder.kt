/*
 * Share-type chat holder that binds through ShareItem, reports a tight bubble, and adds a trace
 * and a listener hand-off.
 */
package app.chat4

import android.view.ViewGroup
import app.chat.image.ShareItem
import jx.LiveAnchorTrace
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

internal class ChatCustomActionViewHolder(
    parent: ViewGroup,
    viewType: Int
) : ShareItem(parent, viewType) {

    override fun bindContent(msg: CommonChatMessage?) {
        super.bindContent(msg)
        // The trace fires on every bind while the action is still unconsumed, so rebinding the
        // same message reports it again.
        if (msg != null && !msg.isCustomActionConsumed) {
            LiveAnchorTrace.trackShareSlip()
        }
    }

    override fun isTightBubble(): Boolean = true

    /**
     * Instead of recording a share, this forwards to onEmptyAreaClick; nothing happens when
     * chatListener is null.
     */
    override fun markShared(msg: CommonChatMessage) {
        chatListener?.onEmptyAreaClick()
    }

}
