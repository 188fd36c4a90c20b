/*
 * Chat holder that reuses ChatActionViewHolder unchanged apart from returning true from
 * isTightBubble.
 */
package app.chat4

import android.view.ViewGroup
import app.live.chat.ChatActionViewHolder

internal class ChatNoticeViewHolder(
    parent: ViewGroup,
    viewType: Int
) : ChatActionViewHolder(parent, viewType) {

    override fun isTightBubble(): Boolean = true

}
