/*
 * Extends ChatNoticeItemView's text binding: after the parent binds a message, the content view is
 * restyled bold, with a fixed text color and a line cap taken from the overridable getMaxLines.
 */
package chatroom.message.holder

import android.graphics.Typeface
import android.view.ViewGroup

import app.chat.image.ChatNoticeItemView
import app.chatlist.model.ChatColors
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

open class BoldMessageHolder(parent: ViewGroup, itemViewType: Int) : ChatNoticeItemView(parent, itemViewType) {
    open fun getMaxLines(): Int {
        return 4
    }

    override fun bindMessageText(msg: CommonChatMessage?) {
        super.bindMessageText(msg)
        // Runs after super so these settings replace whatever the parent applied; skipped entirely
        // when contentView is null.
        contentView?.apply {
            maxLines = getMaxLines()
            setTextColor(ChatColors.whiteAlpha90)
            typeface = Typeface.DEFAULT_BOLD
        }
    }

    open fun isTimeVisible(): Boolean = false
}
