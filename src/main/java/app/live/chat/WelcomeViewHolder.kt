/*
 * Shows a welcome line, with a greet button until the message is greeted. The per-message
 * isCustomActionConsumed flag decides which, so a rebound or recycled row for a greeted message
 * shows only the text.
 */
package app.live.chat

import android.view.View
import android.view.ViewGroup
import app.chat.image.SystemNoticeCallToActionHolder
import app.chat.listener.ChatMessageActionListener
import app.stats2.ClickDebouncer
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

/**
 * 欢迎消息样式
 *
 * 提供"打招呼"按钮，点击后标记为已处理并只显示欢迎文案
 */
class WelcomeViewHolder(parent: ViewGroup, viewType: Int) : SystemNoticeCallToActionHolder(parent, viewType) {

    private fun bindWelcome(msg: CommonChatMessage) {
        // 已打招呼，仅显示欢迎文案
        if (msg.isCustomActionConsumed) {
            // Assigning the text directly drops the button and leaves the plain welcome string.
            callToActionView?.text = context?.getString(R.string.live_welcome_room)
        } else {
            // 显示欢迎文案和"打招呼"按钮
            callToActionView?.setCallToAction(context?.getString(R.string.live_welcome_room), "打招呼") {
                onWelcomeClick(msg, this, it)
            }
        }
    }

    private fun WelcomeViewHolder.onWelcomeClick(message: CommonChatMessage, holder: WelcomeViewHolder, v: View) {
        if (ClickDebouncer.getInstance().onClick(v)) {
            // The flag is set before rebinding so that bindWelcome takes the text-only branch and
            // the button disappears at once. The listener's onMessageRecall then receives the
            // message.
            message.isCustomActionConsumed = true
            holder.bindWelcome(message)

            val messageActionListener = getChatListener() as? ChatMessageActionListener
            messageActionListener?.onMessageRecall(message)
        }
    }

    override fun bindContent(msg: CommonChatMessage?) {
        // A null message returns early and leaves whatever the view showed before.
        msg ?: return
        bindWelcome(msg)
    }

    // No long-click action: the system row base binds none (isActionable() stays false).

    // The welcome row shows no bubble behind its text.
    override fun applyBubbleBackground() {
        bubbleView?.background = null
    }
}
