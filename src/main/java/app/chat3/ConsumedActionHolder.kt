/*
 * Share row that first runs the base binding, then records a share-slip trace on each bind of a
 * message whose custom action is still unconsumed. It turns markShared into an empty-area click on
 * a RequiredChatListener.
 */
package app.chat3

import android.view.ViewGroup
import app.chat.image.ShareItem
import app.chat.listener.RequiredChatListener
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import jx.LiveAnchorTrace

class ConsumedActionHolder(parent: ViewGroup, viewType: Int) : ShareItem(parent, viewType) {
    override fun bindContent(msg: CommonChatMessage?) {
        super.bindContent(msg)
        // A null message or an already consumed action records no trace.
        if (msg != null && !msg.isCustomActionConsumed) {
            LiveAnchorTrace.trackShareSlip()
        }
    }

    override fun markShared(msg: CommonChatMessage) {
        val baseListener = getChatListener()
        val listener = if (baseListener is RequiredChatListener) baseListener else null
        listener?.onEmptyAreaClick()
    }
}
