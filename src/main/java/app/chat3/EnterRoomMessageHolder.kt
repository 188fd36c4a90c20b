/*
 * System row announcing that a sender joined a receiver's fan club. bindContent hides the bubble
 * unless both people are present. Otherwise it builds the styled sentence with buildJoinText and
 * colours it.
 */
package app.chat3

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.view.ViewGroup
import app.text.ClickableLinkMovementMethod
import app.text.StyledUserNickSpan
import app.chatlist.model.ChatColors
import com.obratec.ting.android.live.common.chatlist.view.item.base.ChatSystemItemView
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import text.span.appendSpacePx

class EnterRoomMessageHolder(parent: ViewGroup, viewType: Int) : ChatSystemItemView(parent, viewType) {
    /**
     * The pieces are appended in order, with a 4px space after each of the first three: sender
     * nickname, action text, receiver nickname, fan-club name. Each falls back when null or blank:
     * nicknames become empty, and content and extendInfo become fixed default phrases.
     */
    private fun buildJoinText(msg: CommonChatMessage): SpannedString {
        val spannable = SpannableStringBuilder()
        msg.mSender?.let { sender ->
            val nickname = sender.mNickname.let { if (it.isNullOrBlank()) "" else it }
            val span = StyledUserNickSpan(sender.mUid, nickname, ChatColors.lightCyan)
            val startPos = spannable.length
            spannable.append(nickname)
            // The span covers exactly the nickname just appended; for example, a five-character
            // name at the start spans 0 to 5. An empty nickname gives a zero-length span.
            spannable.setSpan(span, startPos, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        spannable.appendSpacePx(4)
        val content = msg.mMsgContent
        spannable.append(
            if (content.isNullOrBlank())
                "加入了"
            else
                content
        )
        spannable.appendSpacePx(4)
        msg.mReceiver?.let { receiver ->
            val nickname = receiver.mNickname.let { if (it.isNullOrBlank()) "" else it }
            val span = StyledUserNickSpan(receiver.mUid, nickname, ChatColors.lightCyan)
            val startPos = spannable.length
            spannable.append(nickname)
            spannable.setSpan(span, startPos, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        spannable.appendSpacePx(4)
        // extendInfo is used only when it is a String; any other type counts as missing and gets
        // the default.
        val fansGroup = msg.extendInfo as? String
        spannable.append(
            if (fansGroup.isNullOrBlank())
                "的粉丝团"
            else
                fansGroup
        )
        // The builder's text and spans are copied into an immutable SpannedString.
        return SpannedString(spannable)
    }

    override fun bindContent(msg: CommonChatMessage?) {
        // Because the bubble is hidden here when either person is missing, buildJoinText is only
        // reached with both present.
        if (msg?.mSender == null || msg.mReceiver == null) {
            bubbleView?.gone()
        } else {
            bubbleView?.showView()
            contentView?.text = buildJoinText(msg)
            contentView?.setTextColor(ChatColors.yellowGold)
            contentView?.setMovementHandler(ClickableLinkMovementMethod.getInstance())
        }
    }
}
