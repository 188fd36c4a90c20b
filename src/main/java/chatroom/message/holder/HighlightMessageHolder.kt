/*
 * Binds like BoldMessageHolder, then overrides the text color with ChatColors.whiteAlpha60,
 * keeping bold typeface and line cap.
 */
package chatroom.message.holder

import android.view.ViewGroup

import app.chatlist.model.ChatColors
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

class HighlightMessageHolder(parent: ViewGroup, viewType: Int) : BoldMessageHolder(parent, viewType) {
    override fun bindMessageText(msg: CommonChatMessage?) {
        super.bindMessageText(msg)
        contentView?.setTextColor(ChatColors.whiteAlpha60)
    }
}
