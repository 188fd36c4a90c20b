/*
 * Shows a gift line in the chat list. It holds the sender's nickname, "送给", either the whole-room
 * phrase or the receiver's nickname, the gift name, a tag from ChatTagBuilder and an " xN"
 * quantity. bindContent hides the bubble unless the sender, receiver and gift info are all
 * present. It then sets the spannable text and a parallel plain content description built step by
 * step alongside it. It also sets the gold text colour and a link movement method for the nickname
 * spans.
 */
package app.chat.image

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.ViewGroup
import app.chat.tag.ChatTagBuilder
import app.chatlist.model.ChatColors
import app.text.ClickableLinkMovementMethod
import app.text.StyledUserNickSpan
import com.obratec.ting.android.live.common.chatlist.view.item.base.ChatSystemItemView
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.common.lib.utils.ViewUtils2
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import text.span.appendSpacePx

class GiftMessageItem(parent: ViewGroup, viewType: Int) : ChatSystemItemView(parent, viewType) {

    override fun bindContent(msg: CommonChatMessage?) {
        // buildGiftText dereferences all three of these without further null checks, so each one
        // must be present here.
        if (msg?.mSender == null || msg.mReceiver == null || msg.mGiftAttachInfo == null) {
            bubbleView?.let { ViewUtils2.gone(it) }
            return
        }
        // The bubble is shown explicitly because an earlier bind of this same item may have hidden
        // it.
        bubbleView?.let { ViewUtils2.showView(it) }

        val giftTagData = buildGiftText(msg)

        contentView?.setText(giftTagData.contentBuilder)
        contentView?.setContentDescription(giftTagData.contentDescription)
        contentView?.setTextColor(ChatColors.yellowGold)
        contentView?.setMovementHandler(ClickableLinkMovementMethod.getInstance())
    }


    private fun buildGiftText(msg: CommonChatMessage): ChatTagBuilder.ChatTagData {
        val sender = msg.mSender
        val receiver = msg.mReceiver
        val giftInfo = msg.mGiftAttachInfo
        val contentDescBuilder = StringBuilder()
        val builder = SpannableStringBuilder()
        var nick = sender.mNickname
        if (nick.isNullOrBlank()) {
            nick = ""
        }

        // Each nickname span covers exactly the characters appended between subStart and the new
        // length. With INCLUSIVE_EXCLUSIVE, text later appended after the span stays outside it.
        var subStart = 0
        val userNickSpan = StyledUserNickSpan(sender.mUid, nick, ChatColors.lightCyan)
        subStart = builder.length
        builder.append(nick)
        contentDescBuilder.append(nick)
        builder.setSpan(userNickSpan, subStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        builder.appendSpacePx(4)
        builder.append("送给")
        contentDescBuilder.append("送给")

        // Whole-room gifts replace the receiver's nickname with a fixed phrase. The receiver is
        // then not shown, even though the bind still requires it to be non-null.
        if (giftInfo.isGiftSendToAll) {
            builder.append("全场嘉宾")
            contentDescBuilder.append("全场嘉宾")
        } else {
            builder.appendSpacePx(4)

            var atNick = receiver.mNickname
            if (atNick.isNullOrBlank()) {
                atNick = ""
            }
            val atUserNickSpan = StyledUserNickSpan(receiver.mUid, atNick, ChatColors.lightCyan)
            subStart = builder.length
            builder.append(atNick)
            contentDescBuilder.append(atNick)
            builder.setSpan(atUserNickSpan, subStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        builder.appendSpacePx(4)
        builder.append(if (giftInfo.mGiftName != null) giftInfo.mGiftName else "")
        contentDescBuilder.append(if (giftInfo.mGiftName != null) giftInfo.mGiftName else "")
        builder.appendSpacePx(2)
        val textSize = 14
        // The callback replaces the whole content with tagText unless the message id is stale or
        // tagText is null. It then calls the chat listener's onLoadMore and logs any exception
        // that call throws.
        ChatTagBuilder.appendGiftMessage(getContext(), builder, textSize, msg, object : ChatTagBuilder.ChatTagCallback {
            override fun onTagReady(msgId: Long?, tagText: SpannableStringBuilder?) {
                if (isStaleMessage(msgId) || tagText == null) {
                    return
                }
                contentView?.setText(tagText)

                try {
                    chatListener?.onLoadMore()
                } catch (e: Exception) {
                    e.printStackTrace()
                    LiveCommonUtils2.handleException(e)
                }
            }

        })

        builder.appendSpacePx(2)
        // For a quantity of 3, the visible text gets " x3" while the description gets "3个".
        builder.append(" x${giftInfo.mGiftQuantity}")
        contentDescBuilder.append("${giftInfo.mGiftQuantity}个")
        // The spannable for display and the plain string for the content description are returned
        // together.
        return ChatTagBuilder.ChatTagData(builder, contentDescBuilder.toString())
    }
}
