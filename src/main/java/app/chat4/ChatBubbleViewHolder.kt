/*
 * Chat list holder that inherits all of LiveChatAnnounceItemView's binding and only overrides
 * isTightBubble to return true.
 */
package app.chat4

import android.view.ViewGroup
import app.chat.image.LiveChatAnnounceItemView

internal class ChatBubbleViewHolder(
    parent: ViewGroup,
    viewType: Int
) : LiveChatAnnounceItemView(parent, viewType) {

    override fun isTightBubble(): Boolean = true

}
