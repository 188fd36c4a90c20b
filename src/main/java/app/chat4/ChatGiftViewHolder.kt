/*
 * Chat holder that binds exactly like EnterRoomHolder, apart from reporting a tight bubble.
 */
package app.chat4

import android.view.ViewGroup
import app.chat.image.EnterRoomHolder

internal class ChatGiftViewHolder(
    parent: ViewGroup,
    viewType: Int
) : EnterRoomHolder(parent, viewType) {

    override fun isTightBubble(): Boolean = true

}
