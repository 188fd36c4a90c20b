/*
 * Renders a fan-club join notice on top of ChatGuideActionItem. The overrides here supply the
 * title, user id, suffix text, action label and whether the action is shown. bindContent first
 * rejects messages without a usable sender. Taps are filtered by ClickDebouncer before reaching
 * onItemClick.
 */
package app.chat.image

import android.view.View
import android.view.ViewGroup
import app.stats2.ClickDebouncer
import com.obratec.ting.android.live.common.chatlist.view.item.base.ChatGuideActionItem
import com.obratec.ting.android.live.common.lib.utils.ViewUtils2
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

open class FanClubJoinItem(parent: ViewGroup, viewType: Int) : ChatGuideActionItem(parent, viewType) {

    override fun bindContent(msg: CommonChatMessage?) {
        // A null message, a blank sender name or a uid of zero or less hides the bubble and skips
        // the base binding entirely.
        if (msg == null || msg.senderName.isNullOrBlank() || msg.senderUid <= 0) {
            bubbleView?.let { ViewUtils2.gone(it) }
            return
        }

        super.bindContent(msg)
    }

    override fun getClickListener(msg: CommonChatMessage): View.OnClickListener {
        return View.OnClickListener { v: View? ->
            if (ClickDebouncer.getInstance().onClick(v)) {
                onItemClick(msg)
            }
        }
    }

    override fun getTitleText(msg: CommonChatMessage): String {
        return msg.senderName
    }

    override fun getUserId(msg: CommonChatMessage): Long {
        return msg.senderUid
    }

    override fun getSuffixText(msg: CommonChatMessage): String {
        val msgText = msg.mMsgContent
        // Null or blank content falls back to the fixed join phrase.
        if (msgText != null && !msgText.isBlank()) {
            return msgText
        }
        return "加入了粉丝团"
    }

    override fun getActionText(msg: CommonChatMessage): String {
        return "我也加入"
    }

    override fun hasAction(msg: CommonChatMessage): Boolean {
        // The action stays offered until the message's custom action is marked consumed.
        return !msg.isCustomActionConsumed;
    }

    // The base item has no click action of its own; subclasses provide it.
    open fun onItemClick(msg: CommonChatMessage) {
        throw NullPointerException()
    }
}
