/*
 * Guide-action row for a follow event. It feeds the base item a title from the sender name and a
 * suffix from the message content or a fixed default. It also gives a user id and a button label.
 * The button shows only while the message's custom action is unconsumed, and a tap goes through a
 * debouncer to onMessageBindMenu.
 */
package app.chat3

import android.view.View
import android.view.ViewGroup
import app.chat.listener.RequiredChatListener
import app.stats2.ClickDebouncer
import com.obratec.ting.android.live.common.chatlist.view.item.base.ChatGuideActionItem
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

class FollowMessageHolder(parent: ViewGroup, viewType: Int) : ChatGuideActionItem(parent, viewType) {
    override fun getActionText(msg: CommonChatMessage): String = "我也关注"

    override fun getSuffixText(msg: CommonChatMessage): String {
        if (!msg.mMsgContent.isNullOrBlank()) {
            // The !! is covered by the blank check just above; null or blank content falls through
            // to the default text.
            return msg.mMsgContent!!
        }
        return "关注了房间"
    }

    override fun getTitleText(msg: CommonChatMessage): String {
        return msg.senderName
    }

    override fun getUserId(msg: CommonChatMessage): Long {
        return msg.senderUid
    }

    override fun hasAction(msg: CommonChatMessage): Boolean {
        return !msg.isCustomActionConsumed
    }

    private fun onFollowClick(holder: FollowMessageHolder, message: CommonChatMessage, view: View) {
        // Only taps for which the debouncer returns true reach the listener, and only when that
        // listener is a RequiredChatListener.
        if (ClickDebouncer.getInstance().onClick(view)) {
            val listener = holder.getChatListener()
            val requiredListener = if (listener is RequiredChatListener) listener else null
            requiredListener?.onMessageBindMenu(message, holder.viewHolder.itemView, holder.getItemPosition())
        }
    }

    override fun getClickListener(msg: CommonChatMessage): View.OnClickListener {
        return View.OnClickListener { view ->
            onFollowClick(this, msg, view)
        }
    }

    override fun bindContent(msg: CommonChatMessage?) {
        // A message with no sender hides the bubble and skips super.bindContent entirely.
        if (msg?.mSender == null) {
            bubbleView?.gone()
        } else {
            super.bindContent(msg)
        }
    }
}
