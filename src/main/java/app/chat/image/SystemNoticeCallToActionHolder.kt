/*
 * Renders a system notice row that can end in a tappable call to action. bindContent reads the
 * notice payload and applies its color, yellow by default. If a link label, a url and an
 * unconsumed action are all present, it passes role-dependent text and label to the call-to-action
 * view; otherwise it shows the plain notice text. Taps go through onCallToActionClick, which
 * debounces, records type 1 notices in the frequency controller and forwards the url and row
 * position to the chat listener. The anchor role is read from the room-info singleton at bind
 * time.
 */
package app.chat.image

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.chatlist.model.ChatColors
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.chatlist.view.LiveChatCallToActionTextView
import com.obratec.ting.android.live.common.chatlist.view.item.base.ChatSystemItemView
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.lib.utils.ColorUtil
import com.obratec.ting.android.live.common.lib.utils.ViewUtils2
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomNoticeMessage
import app.chatlist.frequency.MsgFrequencyController
import app.resources2.ViewIds
import app.stats2.ClickDebouncer

open class SystemNoticeCallToActionHolder(
    parent: ViewGroup,
    viewType: Int
) : ChatSystemItemView(parent, viewType) {

    /**
     * Found once in the constructor and protected so subclasses can reuse it; it is null when the
     * layout lacks the id.
     */
    protected val callToActionView: LiveChatCallToActionTextView?

    init {
        callToActionView = findView<LiveChatCallToActionTextView>(
            ViewIds.live_chat_msg_call_to_action_content
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.livecomm_chat_system_notice_item_view
    }

    override fun bindContent(msg: CommonChatMessage?) {
        val notice = msg?.extendInfo as? CommonChatRoomNoticeMessage
        if (notice == null) {
            bubbleView?.let { ViewUtils2.gone(it) }
            return
        }
        bubbleView?.let { ViewUtils2.showView(it) }

        // A blank color string takes the default; any other value goes through parseColorSafe.
        val colorInt = if (notice.textColor.isNullOrBlank()) {
            ChatColors.yellowLight
        } else {
            ColorUtil.parseColorSafe(notice.textColor)
        }
        callToActionView?.setTextColor(colorInt)

        val urlText = resolveUrlText(notice)
        // All three conditions must hold. A notice with a label but an empty url, or one whose
        // action is already consumed, shows only its plain text.
        if (!urlText.isNullOrBlank() && !notice.url.isNullOrBlank() && !notice.actionConsumed) {
            val displayText = resolveDisplayText(notice)
            // The click lambda receives the tapped view as it and passes this holder explicitly,
            // so the handler reads the listener and position at click time.
            callToActionView?.setCallToAction(displayText, urlText) {
                onCallToActionClick(notice, this@SystemNoticeCallToActionHolder, it)
            }
        } else {
            callToActionView?.text = notice.text
        }
    }

    override fun describeItem(msg: CommonChatMessage?): String {
        if (msg == null) {
            return super.describeItem(null)
        }
        // The description takes whatever content description the call-to-action view holds at that
        // moment, not text from the message.
        return "系统消息 ${callToActionView?.contentDescription}"
    }

    private fun resolveUrlText(noticeMsg: CommonChatRoomNoticeMessage): String? {
        // For the anchor a non-empty anchor-specific label wins; every other case uses urlText.
        // Both paths strip trailing punctuation.
        return if (LiveRoomInfoManager.getInstance().isAnchor) {
            if (!TextUtils.isEmpty(noticeMsg.anchorUrlText)) {
                stripTrailingPunctuation(noticeMsg.anchorUrlText)
            } else {
                stripTrailingPunctuation(noticeMsg.urlText)
            }
        } else {
            stripTrailingPunctuation(noticeMsg.urlText)
        }
    }

    private fun resolveDisplayText(noticeMsg: CommonChatRoomNoticeMessage): String? {
        // Mirrors resolveUrlText: anchor-specific text for the anchor when non-empty, otherwise
        // the shared text.
        return if (LiveRoomInfoManager.getInstance().isAnchor) {
            if (!TextUtils.isEmpty(noticeMsg.anchorText)) {
                noticeMsg.anchorText
            } else {
                noticeMsg.text
            }
        } else {
            noticeMsg.text
        }
    }

    private fun onCallToActionClick(
        message: CommonChatRoomNoticeMessage,
        holder: SystemNoticeCallToActionHolder,
        view: View
    ) {
        if (!ClickDebouncer.getInstance().onClick(view)) {
            return
        }

        // Only type 1 notices are recorded as consumed, keyed by their url; other types just
        // forward the click.
        if (message.type == 1) {
            MsgFrequencyController.getInstance().markIntimacyPlusCardConsumed(message.url)
        }

        val listener = holder.chatListener
        // itemPosition is read when the click happens, so it reflects the row's current position.
        listener?.onITingUrlClick(message.url, holder.itemPosition)
    }

    // Removes trailing spaces and arrow marks from the link text
    protected fun stripTrailingPunctuation(urlTxt: String?): String? {
        if (urlTxt == null) {
            return null
        }
        // Only the trailing run is removed and inner spaces stay; for example "Go >" becomes "Go",
        // and "a b" is unchanged.
        return Regex("[ >》]+$").replace(urlTxt, "")
    }
}
