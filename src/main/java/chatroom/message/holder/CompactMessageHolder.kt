package chatroom.message.holder

import android.view.ViewGroup

import app.chat.image.ImageChatItem

/**
 * Caps the message text at four lines.
 */
class CompactMessageHolder(parent: ViewGroup, itemViewType: Int) : ImageChatItem(parent, itemViewType) {
    override fun getMaxLines(): Int = 4
}
