/*
 * Caps the tag view at four lines after ImageChatItem binds the tag text, so the parent's line
 * setting is overridden.
 */
package chatroom.message.holder

import android.view.ViewGroup

import app.chat.image.ImageChatItem
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

class CompactMessageHolder(parent: ViewGroup, itemViewType: Int) : ImageChatItem(parent, itemViewType) {
    fun getMaxLines(): Int = 4

    override fun bindTagText(message: CommonChatMessage?) {
        super.bindTagText(message)
        tagView?.maxLines = getMaxLines()
    }
}
