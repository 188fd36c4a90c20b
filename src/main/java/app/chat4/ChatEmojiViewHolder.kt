/*
 * Chat holder that keeps LuckyBagItem's behaviour and only reports a tight bubble.
 */
package app.chat4

import android.view.ViewGroup
import app.chat.image.LuckyBagItem

internal class ChatEmojiViewHolder(
    parent: ViewGroup,
    viewType: Int
) : LuckyBagItem(parent, viewType) {

    override fun isTightBubble(): Boolean = true

}
