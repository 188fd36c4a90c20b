/*
 * Chat holder that keeps AuditNoticeViewHolder's binding and only overrides isTightBubble to
 * return true.
 */
package app.chat4

import android.view.ViewGroup
import app.live.chat.AuditNoticeViewHolder

internal class ChatImageViewHolder(
    parent: ViewGroup,
    viewType: Int
) : AuditNoticeViewHolder(parent, viewType) {

    override fun isTightBubble(): Boolean = true

}
