/*
 * Renders a row saying that one user joined the mic on another user's invitation. bindContent
 * hides the bubble when the message has no invite payload. Otherwise it builds text with
 * buildInviteText, in the order invitee nickname, separator, inviter nickname, closing phrase. It
 * then sets a muted white color and the link movement handler used for the nickname spans.
 */
package app.chat.image

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import android.view.ViewGroup
import app.chatlist.model.ChatColors
import com.obratec.ting.android.live.common.chatlist.view.item.base.ChatSystemItemView
import com.obratec.ting.android.live.common.lib.utils.ViewUtils2
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import app.text.ClickableLinkMovementMethod
import app.text.StyledUserNickSpan

class InviteMicHolder(
    parent: ViewGroup,
    viewType: Int
) : ChatSystemItemView(parent, viewType) {

    override fun bindContent(msg: CommonChatMessage?) {
        if (msg?.inviteMicMessage == null) {
            bubbleView?.let { ViewUtils2.gone(it) }
            return
        }

        // Visibility is set back explicitly, because a reused holder may have had its bubble
        // hidden by an earlier bind.
        bubbleView?.visibility = View.VISIBLE
        contentView?.text = buildInviteText(msg)
        contentView?.setTextColor(ChatColors.whiteAlpha80)
        contentView?.setMovementHandler(ClickableLinkMovementMethod.getInstance())
    }

    private fun buildInviteText(msg: CommonChatMessage): SpannedString {
        val spannable = SpannableStringBuilder()
        val inviteMicMessage = msg.inviteMicMessage

        // Each span's start is taken before its append and its end after it, so the span covers
        // exactly the nickname. For example, a 3-character invitee name spans [0,3), and the
        // inviter name starts after the 4-character separator.
        val targetStart = spannable.length
        spannable.append(inviteMicMessage.tonn)
        spannable.setSpan(
            StyledUserNickSpan(inviteMicMessage.toUid, inviteMicMessage.tonn, ChatColors.lightCyan),
            targetStart,
            spannable.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Separators are appended outside any span, so they keep the plain text color set in
        // bindContent.
        spannable.append(" 通过 ")

        val senderStart = spannable.length
        spannable.append(inviteMicMessage.nn)
        spannable.setSpan(
            StyledUserNickSpan(inviteMicMessage.uid, inviteMicMessage.nn, ChatColors.lightCyan),
            senderStart,
            spannable.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannable.append(" 的邀请成功上麦了")
        // The builder is copied into an immutable SpannedString before it is handed to the view.
        return SpannedString(spannable)
    }
}
