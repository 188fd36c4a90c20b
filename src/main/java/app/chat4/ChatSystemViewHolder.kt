/*
 * Chat holder that keeps GiftItem's behaviour and only reports a tight bubble.
 */
package app.chat4

import android.view.ViewGroup
import app.chat.image.GiftItem

internal class ChatSystemViewHolder(
    parent: ViewGroup,
    viewType: Int
) : GiftItem(parent, viewType) {

    override fun isTightBubble(): Boolean = true

}
