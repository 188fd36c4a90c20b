/*
 * Renders a lucky-bag notice of the form "<user> 在 <at-user> <content>", with both nicknames as
 * StyledUserNickSpan spans. bindContent accepts only a CommonChatAudienceMessage in extendInfo
 * that has both user infos and non-blank mNewContent. Anything else hides the bubble. The built
 * text is copied into an immutable SpannedString before it is set.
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
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatAudienceMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

open class LuckyBagItem(parent: ViewGroup, viewType: Int) : ChatSystemItemView(parent, viewType) {

    override fun bindContent(msg: CommonChatMessage?) {
        // A null message, a null extendInfo or another type all fall into the run block, which
        // hides the bubble and returns from bindContent.
        val getLuckyBagMsg = (msg?.extendInfo as? CommonChatAudienceMessage) ?: run {
            bubbleView?.let { ViewUtils2.gone(it) }
            return
        }

        if (getLuckyBagMsg.mUserInfo == null || getLuckyBagMsg.mAtUserInfo == null
            || getLuckyBagMsg.mNewContent.isNullOrBlank()
        ) {
            bubbleView?.let { ViewUtils2.gone(it) }
            return
        }
        // The bubble is shown again because an earlier bind of this item may have hidden it.
        bubbleView?.let { ViewUtils2.showView(it) }
        contentView?.setText(buildLuckyBagText(getLuckyBagMsg))
        contentView?.setTextColor(ChatColors.yellowGold)
        contentView?.setMovementHandler(ClickableLinkMovementMethod.getInstance())
    }

    private fun buildLuckyBagText(getLuckyBagMsg: CommonChatAudienceMessage): SpannedString {
        val spannableString = SpannableStringBuilder()
        var nick = getLuckyBagMsg.mUserInfo.mNickname
        // A blank nickname becomes empty, so its span covers zero characters and the line starts
        // with " 在 ".
        if (nick.isNullOrBlank()) {
            nick = ""
        }
        val userNickSpan = StyledUserNickSpan(getLuckyBagMsg.mUserInfo.mUid, nick, ChatColors.lightCyan)
        // preLength records where the nickname starts, so the span covers just the appended
        // nickname.
        var preLength: Int = spannableString.length
        spannableString.append(nick)
        spannableString.setSpan(userNickSpan, preLength, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.append(" 在 ")
        var atNick = getLuckyBagMsg.mAtUserInfo.mNickname
        if (atNick.isNullOrBlank()) {
            atNick = ""
        }
        val atUserNickSpan = StyledUserNickSpan(getLuckyBagMsg.mAtUserInfo.mUid, atNick, ChatColors.lightCyan)
        preLength = spannableString.length
        spannableString.append(atNick)
        spannableString.setSpan(atUserNickSpan, preLength, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // mNewContent was checked non-blank in bindContent, so this tail always has visible text.
        spannableString.append(" " + getLuckyBagMsg.mNewContent)
        return SpannedString(spannableString)
    }

}
