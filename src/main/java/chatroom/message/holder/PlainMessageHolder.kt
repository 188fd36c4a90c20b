/*
 * Reuses LiveChatAnnounceItemView's binding but reports a tight bubble and no photo section.
 */
package chatroom.message.holder

import android.view.ViewGroup

import app.chat.image.LiveChatAnnounceItemView

class PlainMessageHolder(parent: ViewGroup, viewType: Int) : LiveChatAnnounceItemView(parent, viewType) {
    override fun isTightBubble(): Boolean = true

    override fun hasPhotoSection(): Boolean = false
}
