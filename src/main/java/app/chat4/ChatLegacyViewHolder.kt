/*
 * Deprecated chat holder that keeps LegacyChatTextItemView's rendering as it is, changing only
 * isTightBubble to true.
 */
package app.chat4

import android.view.ViewGroup
import app.chat.image.LegacyChatTextItemView

@Deprecated("兼容旧版无法处理的消息、后续还要修改的消息，暂时保持原样")
internal class ChatLegacyViewHolder(
    parent: ViewGroup,
    viewType: Int
) : LegacyChatTextItemView(parent, viewType) {

    override fun isTightBubble(): Boolean = true

}
