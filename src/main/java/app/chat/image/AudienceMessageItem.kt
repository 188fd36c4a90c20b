/*
 * Renders a chat row for an audience message carried in a chat message's extendInfo. bindContent
 * checks the payload and hides the bubble when it cannot be shown; otherwise it fills contentView
 * with text from buildLuckyBagText. That text is either the fixed label or a clickable nickname
 * span plus a space, followed by the message's new content, all in gold. The link movement handler
 * is set on each bind so the nickname span receives its clicks.
 */
package app.chat.image

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.view.ViewGroup
import app.chatlist.model.ChatColors
import app.text.ClickableLinkMovementMethod
import app.text.StyledUserNickSpan
import com.obratec.ting.android.live.common.chatlist.view.item.base.ChatSystemItemView
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatAudienceMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

//观众消息
open class AudienceMessageItem(parent: ViewGroup, viewType: Int) :
    ChatSystemItemView(parent, viewType) {

    private fun buildLuckyBagText(luckyBagMsg: CommonChatAudienceMessage): SpannedString {
        val text = SpannableStringBuilder()
        // When the room's host uid equals the sender uid, the fixed label replaces the nickname,
        // with no clickable span and no trailing space.
        if (userId == luckyBagMsg.mUserInfo.mUid){
            text.append("主播")
        }else{
            var nick = luckyBagMsg.mUserInfo.mNickname
            // A null or blank nickname becomes "", so the span below covers zero characters and
            // the text starts with the separating space.
            nick = if (nick.isNullOrBlank()) "" else nick
            val nickSpan = StyledUserNickSpan(luckyBagMsg.mUserInfo.mUid, nick, ChatColors.lightCyan)
            // The start is taken before appending so the span covers only the nickname: for "Amy"
            // the span runs over 0..3 and the space lands at 3.
            val nickPosition = text.length
            text.append(nick)
            text.setSpan(
                nickSpan,
                nickPosition, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            text.append(" ")
        }
        // bindContent has already rejected null or blank mNewContent, so this append always adds
        // text.
        text.append(luckyBagMsg.mNewContent)
        return SpannedString(text)
    }

    override fun bindContent(msg: CommonChatMessage?) {
        val luckyBagMsg = msg?.extendInfo
        // Any failed check hides the bubble; passing the `is` check smart-casts the payload so
        // buildLuckyBagText can take it typed.
        if (luckyBagMsg == null || luckyBagMsg !is CommonChatAudienceMessage || luckyBagMsg.mUserInfo == null || luckyBagMsg.mNewContent.isNullOrBlank()) {
            bubbleView?.gone()
        } else {
            bubbleView?.showView()
            val text: SpannedString = buildLuckyBagText(luckyBagMsg)
            contentView?.text = text
            contentView?.setTextColor(ChatColors.yellowGold)
            //解决点击冲突
            contentView?.setMovementHandler(ClickableLinkMovementMethod.getInstance());
        }
    }



}
