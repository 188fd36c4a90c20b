/*
 * Chat holder that keeps FollowMessageHolder's behaviour and only reports a tight bubble.
 */
package app.chat4

import android.view.ViewGroup
import app.chat.image.FollowMessageHolder

internal class ChatRedPacketViewHolder(
    parent: ViewGroup,
    viewType: Int
) : FollowMessageHolder(parent, viewType) {

    override fun isTightBubble(): Boolean = true

}
