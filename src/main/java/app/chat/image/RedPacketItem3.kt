/*
 * Renders a red-packet chat row from a CommonChatRedPacketMessage in extendInfo. The layout
 * matches the audience row: a fixed label or a clickable nickname span plus a space, followed by
 * the content. Here the label also requires isHost(), an open hook that returns true unless a
 * subclass overrides it. A null mContent contributes nothing.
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
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatRedPacketMessage

//红包
open class RedPacketItem3(parent: ViewGroup,viewType:Int):ChatSystemItemView(parent,viewType) {

    private fun buildRedPacketText(redPacketMsg: CommonChatRedPacketMessage): SpannedString {
        val text = SpannableStringBuilder()
        // Both conditions must hold, so a subclass returning false from isHost forces the nickname
        // path even when the uid matches.
        if (isHost() && userId == redPacketMsg.mUserInfo.mUid){
            text.append("主播")
        }else{
            var nick = redPacketMsg.mUserInfo.mNickname
            nick = if (nick.isNullOrBlank()) "" else nick
            val nickSpan =
                StyledUserNickSpan(redPacketMsg.mUserInfo.mUid, nick, ChatColors.lightCyan)
            val nickPosition = text.length
            text.append(nick)
            text.setSpan(
                nickSpan,
                nickPosition, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            text.append(" ")
        }
        // With null content the row shows only the nickname and its trailing space.
        text.append(redPacketMsg.mContent ?: "")
        return SpannedString(text)
    }

    /**
     * Open hook consulted by buildRedPacketText; this default always enables the label.
     */
    open fun isHost():Boolean{
        return true
    }

    override fun bindContent(msg: CommonChatMessage?) {
        val redPacketMsg = msg?.extendInfo
        // Only the payload type is checked; content may be null or blank and still shows the
        // bubble.
        if (redPacketMsg == null || redPacketMsg !is CommonChatRedPacketMessage){
            bubbleView?.gone()
        }else{
            bubbleView?.showView()
            contentView?.text = buildRedPacketText(redPacketMsg)
            contentView?.setTextColor(ChatColors.yellowGold)
            //解决点击冲突
            contentView?.setMovementHandler(ClickableLinkMovementMethod.getInstance())

        }
    }
}
