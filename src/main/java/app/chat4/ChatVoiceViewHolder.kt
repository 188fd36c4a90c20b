/*
 * Chat holder that keeps RedPacketItem2's binding, except that isTightBubble reports true.
 */
package app.chat4

import android.view.ViewGroup
import app.chat.image.RedPacketItem2

internal class ChatVoiceViewHolder(
    parent: ViewGroup,
    viewType: Int
) : RedPacketItem2(parent, viewType) {

    override fun isTightBubble(): Boolean = true

}
