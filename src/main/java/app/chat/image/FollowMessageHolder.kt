/*
 * Renders a "followed the host" guide row with an action button. It fills the base guide item's
 * hooks from the message: the sender name as title, the content or a default phrase as suffix, a
 * fixed action label, and the sender uid. bindContent rejects unusable senders before delegating
 * to the base binding, and the click handler debounces taps before asking the chat listener to
 * refresh.
 */
package app.chat.image

import android.view.View
import android.view.ViewGroup
import com.obratec.ting.android.live.common.chatlist.view.item.base.ChatGuideActionItem
import com.obratec.ting.android.live.common.lib.utils.ViewUtils2
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import app.stats2.ClickDebouncer

open class FollowMessageHolder(
    parent: ViewGroup,
    viewType: Int
) : ChatGuideActionItem(parent, viewType) {

    override fun bindContent(msg: CommonChatMessage?) {
        // A uid of zero or below is treated like a missing name, so super.bindContent only runs
        // for a sender with both a name and a positive id.
        if (msg == null || msg.getSenderName().isNullOrBlank() || msg.getSenderUid() <= 0L) {
            bubbleView?.let { ViewUtils2.gone(it) }
            return
        }

        super.bindContent(msg)
    }

    override fun hasAction(msg: CommonChatMessage): Boolean {
        // The action stays offered until the message records that its custom action was consumed.
        return !msg.isCustomActionConsumed()
    }

    override fun getSuffixText(msg: CommonChatMessage): String {
        val content = msg.mMsgContent
        // Blank or null content falls back to the fixed follow phrase.
        return if (content.isNullOrBlank()) {
            "关注了主播"
        } else {
            content
        }
    }

    override fun getActionText(msg: CommonChatMessage): String {
        return "我也关注"
    }

    override fun getUserId(msg: CommonChatMessage): Long {
        return msg.getSenderUid()
    }

    override fun getTitleText(msg: CommonChatMessage): String {
        return msg.getSenderName()
    }

    override fun getClickListener(msg: CommonChatMessage): View.OnClickListener? {
        return View.OnClickListener { view ->
            if (ClickDebouncer.getInstance().onClick(view)) {
                val listener = chatListener
                listener?.onListRefresh()
            }
        }
    }
}
