/*
 * Chat holder that keeps SystemNoticeCallToActionHolder's behaviour, except that isTightBubble
 * reports true.
 */
package app.chat4

import android.view.ViewGroup
import app.chat.image.SystemNoticeCallToActionHolder

internal class ChatJoinViewHolder(
    parent: ViewGroup,
    viewType: Int
) : SystemNoticeCallToActionHolder(parent, viewType) {

    override fun isTightBubble(): Boolean = true

}
