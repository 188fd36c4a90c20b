/*
 * Renders a "user wants to play a game" row: a nickname span, custom text or a default phrase,
 * then a bracketed game tag and game name. bindContent binds only when the payload has non-blank
 * user and game names. buildGameMessage builds the styled text and a plain string used as the
 * content description, and asks ChatTagBuilder to add the game tag. Its callback may later replace
 * the whole text with a finished spannable and ask the listener to load more.
 */
package app.chat.image

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.ViewGroup
import app.chatlist.model.ChatColors
import com.obratec.ting.android.live.common.chatlist.view.item.base.ChatSystemItemView
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatWantPlayGameMessage
import text.span.appendSpacePx
import app.chat.tag.ChatTagBuilder
import app.text.ClickableLinkMovementMethod
import app.text.StyledUserNickSpan

open class WantPlayGameHolder(
    parent: ViewGroup,
    viewType: Int
) : ChatSystemItemView(parent, viewType) {

    override fun bindContent(msg: CommonChatMessage?) {
        val gameMsg = msg?.extendInfo as? CommonChatWantPlayGameMessage
        // If any check fails, nothing on the view is changed.
        if (gameMsg != null && !gameMsg.userName.isNullOrBlank() && !gameMsg.gameName.isNullOrBlank()) {
            val built = buildGameMessage(msg, gameMsg)
            contentView?.text = built.contentBuilder
            // The plain string leaves out spacers, brackets and the tag, which gives accessibility
            // readable text.
            contentView?.contentDescription = built.contentDescription
            contentView?.setTextColor(ChatColors.whiteAlpha80)
            contentView?.setMovementHandler(ClickableLinkMovementMethod.getInstance())
        }
    }

    private fun buildGameMessage(
        msg: CommonChatMessage?,
        gameMsg: CommonChatWantPlayGameMessage
    ): ChatTagBuilder.ChatTagData {
        val builder = StringBuilder()
        val spannable = SpannableStringBuilder()
        val userName = gameMsg.userName.let { if (it.isNullOrBlank()) "" else it }

        // A null uid becomes 0 for the nickname span.
        val nickSpan = StyledUserNickSpan(gameMsg.uid ?: 0L, userName, ChatColors.lightCyan)
        val nickStart = spannable.length
        spannable.append(userName)
        builder.append(userName)
        spannable.setSpan(
            nickSpan,
            nickStart,
            spannable.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Fixed pixel gaps: 4px after the nickname, 4px after custom text, and 2px on each side of
        // the tag and game name inside the brackets.
        spannable.appendSpacePx(4)
        if (!gameMsg.text.isNullOrBlank()) {
            spannable.append(gameMsg.text)
            builder.append(gameMsg.text)
            spannable.appendSpacePx(4)
        } else {
            // The default phrase gets no trailing 4px gap, unlike custom text.
            spannable.append("想要玩")
            builder.append("想要玩")
        }

        spannable.append("[")
        spannable.appendSpacePx(2)
        // The tag is inserted at this point in the spannable; the result may arrive later through
        // onTagReady, tagged with the message id.
        ChatTagBuilder.appendGameMessage(
            context,
            spannable,
            20,
            msg,
            gameMsg,
            object : ChatTagBuilder.ChatTagCallback {
                override fun onTagReady(msgId: Long?, builtMessage: SpannableStringBuilder?) {
                    // Results for a message this row no longer shows, as isStaleMessage decides,
                    // and null results are dropped, so a late callback does not overwrite a
                    // rebound row.
                    if (isStaleMessage(msgId) || builtMessage == null) {
                        return
                    }
                    contentView?.text = builtMessage
                    try {
                        // Listener failures are printed and reported, not thrown back into the tag
                        // builder.
                        chatListener?.onLoadMore()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        LiveCommonUtils2.handleException(e)
                    }
                }
            }
        )

        spannable.appendSpacePx(2)
        val gameName = if (gameMsg.gameName == null) "" else gameMsg.gameName
        spannable.append(gameName)
        // The description joins parts with no separators. For example, user "Amy" with no text and
        // game "Chess" gives "Amy想要玩Chess".
        builder.append(if (gameMsg.gameName == null) "" else gameMsg.gameName)

        spannable.appendSpacePx(2)
        spannable.append("]")
        return ChatTagBuilder.ChatTagData(spannable, builder.toString())
    }
}
