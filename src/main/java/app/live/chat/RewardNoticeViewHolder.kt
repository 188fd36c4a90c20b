/*
 * Shows the host's start-of-live reward notice with a button, and hides the bubble for a null
 * message. Tapping the button mentions the message sender's nickname through the chat listener.
 */
package app.live.chat

import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.chat.image.SystemNoticeCallToActionHolder
import app.chat.listener.ChatMessageActionListener
import app.resources2.ColorResources
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

/**
 * 主播开播红包提示
 */
open class RewardNoticeViewHolder(parent: ViewGroup, viewType: Int)
            : SystemNoticeCallToActionHolder(parent, viewType) {

    private fun RewardNoticeViewHolder.onRewardClick(message: CommonChatMessage, view: View) {
        (getChatListener() as? ChatMessageActionListener)?.run {
            // Nothing happens unless the listener is a ChatMessageActionListener. This tap is not
            // passed through the click debouncer.
            onNicknameMention(message.senderName)
        }
    }

    override fun bindContent(msg: CommonChatMessage?) {
        if (msg == null) {
            bubbleView?.gone()
            return
        }

        val actionButton = callToActionView
        actionButton?.setTextColor(ResourcesCompat.getColor(context.resources, ColorResources.livecomm_chat_system_notice_strong, null))

        // 红包提示文案
        val floatCount: String = if (msg.mMsgContent == "0" || msg.mMsgContent.isNullOrBlank()) {
            // An mMsgContent of "0", null or blank selects the count-free wording. Otherwise (for
            // example "5") the formatted string receives msgContent. A null context yields empty
            // text.
            context?.getString(R.string.live_host_start_reward_normal) ?: ""
        } else {
            context?.getString(R.string.live_host_start_reward, msg.msgContent) ?: ""
        }

        // 按钮文字
        val btnName = getContext()?.getString(R.string.live_audience_reward) ?: ""

        callToActionView?.setCallToAction(floatCount, btnName){
            onRewardClick(msg, it)
        }
    }

}
