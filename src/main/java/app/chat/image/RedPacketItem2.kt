/*
 * Renders a red-packet notice from a CommonChatGetRedPacketMessage carried in extendInfo. The text
 * is an optional sender nickname, "在" padded by 4px spaces on each side, an optional at-user
 * nickname, then the content. Unlike the lucky-bag item, bindContent checks only the extendInfo
 * type. Missing user infos are handled inside the builder by leaving that nickname out.
 */
package app.chat.image

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.ViewGroup
import app.chatlist.model.ChatColors
import app.text.ClickableLinkMovementMethod
import app.text.StyledUserNickSpan
import com.obratec.ting.android.live.common.chatlist.view.item.base.ChatSystemItemView
import com.obratec.ting.android.live.common.lib.utils.ViewUtils2
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGetRedPacketMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import text.span.appendSpacePx

open class RedPacketItem2(parent: ViewGroup, viewType: Int) : ChatSystemItemView(parent, viewType) {

    override fun bindContent(msg: CommonChatMessage?) {
        // A null message, a null extendInfo or another type hides the bubble and returns from
        // bindContent.
        val getRedPacketMsg = (msg?.extendInfo as? CommonChatGetRedPacketMessage) ?: run {
            bubbleView?.let { ViewUtils2.gone(it) }
            return
        }
        // The bubble is shown again because an earlier bind of this item may have hidden it.
        bubbleView?.let { ViewUtils2.showView(it) }

        contentView?.setText(buildRedPacketText(getRedPacketMsg))
        contentView?.setTextColor(ChatColors.yellowGold)
        contentView?.setMovementHandler(ClickableLinkMovementMethod.getInstance())
    }

    private fun buildRedPacketText(getRedPacketMsg: CommonChatGetRedPacketMessage): SpannedString {
        val spannableString = SpannableStringBuilder()
        // With a null mUserInfo no nickname is added, so the text begins with the 4px space.
        if (getRedPacketMsg.mUserInfo != null) {
            var nick = getRedPacketMsg.mUserInfo.mNickname
            if (nick.isNullOrBlank()) {
                nick = ""
            }
            val userNickSpan = StyledUserNickSpan(getRedPacketMsg.mUserInfo.mUid, nick, ChatColors.lightCyan)
            val preLength: Int = spannableString.length
            spannableString.append(nick)
            spannableString.setSpan(userNickSpan, preLength, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        spannableString.appendSpacePx(4)
        spannableString.append("在")
        spannableString.appendSpacePx(4)

        // With a null mAtUserInfo the text goes straight from the padding after "在" to the space
        // before the content.
        if (getRedPacketMsg.mAtUserInfo != null) {
            var atNick = getRedPacketMsg.mAtUserInfo.mNickname
            if (atNick.isNullOrBlank()) {
                atNick = ""
            }
            val atUserNickSpan = StyledUserNickSpan(getRedPacketMsg.mAtUserInfo.mUid, atNick, ChatColors.lightCyan)
            val preLength: Int = spannableString.length
            spannableString.append(atNick)
            spannableString.setSpan(atUserNickSpan, preLength, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // This is a plain space, unlike the pixel-width spaces around "在".
        spannableString.append(" " + getRedPacketMsg.mContent)
        return SpannedString(spannableString)
    }

}
