/*
 * Chat-list row for a system message with a text line and a send-blessing button. Binding puts the
 * message content into the text view and wires the button. A tap on the button becomes a refresh
 * request on the holder's chat listener.
 */
package app.chat3

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.chat.listener.RequiredChatListener
import app.resources2.ViewIds
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.chatlist.view.item.base.ChatSystemItemView
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

class BlessingMessageHolder(parent: ViewGroup, viewType: Int) : ChatSystemItemView(parent, viewType) {
    /**
     * Both views are nullable, and each use goes through a safe call, so a layout that lacks one
     * of these ids just skips that part.
     */
    private val contentView2: TextView? = findView(ViewIds.live_content_tv)
    private val sendBlessingView: TextView? = findView(ViewIds.live_send_blessing)

    override fun getLayoutId(): Int {
        return R.layout.livecomm_chat_relation_bind_item_view
    }

    private fun onSendBlessingClick(holder: BlessingMessageHolder, view: View) {
        val baseListener = holder.getChatListener()
        // Only a RequiredChatListener is told about the tap; any other listener type, or none,
        // leaves the tap doing nothing.
        val listener = if (baseListener is RequiredChatListener) baseListener else null
        listener?.onRefreshRequested()
    }

    override fun bindContent(msg: CommonChatMessage?) {
        contentView2?.text = msg?.mMsgContent
        sendBlessingView?.setOnClickListener { view ->
            onSendBlessingClick(this, view)
        }
    }
}
