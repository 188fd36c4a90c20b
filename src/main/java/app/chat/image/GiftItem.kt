/*
 * Renders a gift chat row. bindContent requires a sender and gift attach info, then buildGiftText
 * returns two things: spanned display text and a plain string that becomes contentDescription. The
 * display text is the sender nickname span, a verb, an optional receiver nickname span, the gift
 * name and an "x"-prefixed quantity, separated by pixel-width spaces. Midway through,
 * ChatTagBuilder.appendGiftMessage receives the builder and a callback. If that callback later
 * delivers a builder for a message that is not stale, it replaces contentView's text and calls
 * chatListener.onLoadMore.
 */
package app.chat.image

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.ViewGroup
import app.chat.tag.ChatTagBuilder
import app.chatlist.model.ChatColors
import app.text.ClickableLinkMovementMethod
import app.text.StyledUserNickSpan
import com.obratec.ting.android.live.common.chatlist.view.item.base.ChatSystemItemView
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import text.span.appendSpacePx

open class GiftItem(parent: ViewGroup, viewType: Int) :
    ChatSystemItemView(parent, viewType) {

    private fun buildGiftText(msg: CommonChatMessage): ChatTagBuilder.ChatTagData {
        val giftSender = msg.mSender
        val giftReceiver = msg.mReceiver
        val giftAttachInfo = msg.mGiftAttachInfo
        // cd mirrors the visible words without any pixel spaces and ends with the quantity plus a
        // count word instead of the "x" prefix; it becomes contentDescription.
        val cd = StringBuilder()
        val text = SpannableStringBuilder()
        var giftSenderName = giftSender.mNickname
        giftSenderName = if (giftSenderName.isNullOrBlank()) "" else giftSenderName
        val nameSpan = StyledUserNickSpan(
            giftSender.mUid,
            giftSenderName,
            ChatColors.lightCyan
        )
        val nameSpanBeginPosition = text.length
        text.append(giftSenderName)
        cd.append(giftSenderName)
        text.setSpan(nameSpan, nameSpanBeginPosition, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        text.appendSpacePx(4)
        // mReceiver is not checked in bindContent; a null receiver selects the verb without a
        // recipient and adds no receiver span.
        if (giftReceiver == null) {
            text.append("送出")
            cd.append("送出")
        } else {
            text.append("送给")
            cd.append("送给")
            text.appendSpacePx(4)
            var giftReceiverName = giftReceiver.mNickname
            giftReceiverName = if (giftReceiverName.isNullOrBlank()) "" else giftReceiverName
            val receiverNameSpan =
                StyledUserNickSpan(giftReceiver.mUid, giftReceiverName, ChatColors.lightCyan)
            val beginPosition = text.length
            text.append(giftReceiverName)
            cd.append(giftReceiverName)
            text.setSpan(
                receiverNameSpan,
                beginPosition,
                text.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            text.appendSpacePx(4)
        }
        // A null gift name appends nothing to either string, so the quantity follows directly
        // after the spacing.
        text.append(giftAttachInfo.mGiftName ?: "")
        cd.append(giftAttachInfo.mGiftName ?: "")
        text.appendSpacePx(2)
        // The builder is handed over before the quantity is appended, and the same builder
        // receives the quantity text after this call returns.
        ChatTagBuilder.appendGiftMessage(
            context,
            text,
            14,
            msg,
            object : ChatTagBuilder.ChatTagCallback {
                override fun onTagReady(msgId: Long?, builder: SpannableStringBuilder?) {
                    // The callback can arrive after this view has been rebound to another message;
                    // isStaleMessage drops such results so they never overwrite the newer row.
                    if (isStaleMessage(msgId)) {
                        return
                    }
                    if (builder != null) {
                        contentView?.text = builder
                        // Exceptions from the listener are caught and reported here, so they do
                        // not propagate out of the tag callback.
                        try {
                            chatListener?.onLoadMore()
                        }catch (e:Exception){
                            e.printStackTrace()
                            LiveCommonUtils2.handleException(e)
                        }
                    }
                }
            })
        text.appendSpacePx(2)
        // The quantity is concatenated as is: a quantity of 3 gives "x3".
        text.append("x" + giftAttachInfo.mGiftQuantity)
        cd.append("${giftAttachInfo.mGiftQuantity}" + "个")
        return ChatTagBuilder.ChatTagData(text, cd.toString())
    }

    override fun bindContent(msg: CommonChatMessage?) {
        val commonMsg = msg
        if (commonMsg == null || commonMsg.mSender == null || commonMsg.mGiftAttachInfo == null) {
            bubbleView?.gone()
        } else {
            bubbleView?.showView()
            val tagData = buildGiftText(commonMsg)
            // This text can later be replaced by the tag callback, while contentDescription keeps
            // the plain string built here.
            contentView?.text = tagData.contentBuilder
            contentView?.contentDescription = tagData.contentDescription
            contentView?.setTextColor(ChatColors.yellowGold)

            contentView?.setMovementHandler(ClickableLinkMovementMethod.getInstance())
        }
    }
}
