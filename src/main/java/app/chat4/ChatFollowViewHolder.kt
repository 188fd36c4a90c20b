/*
 * Chat holder that reuses AudienceMessageItem unchanged apart from returning true from
 * isTightBubble.
 */
package app.chat4

import android.view.ViewGroup
import app.chat.image.AudienceMessageItem

internal class ChatFollowViewHolder(
    parent: ViewGroup,
    viewType: Int
) : AudienceMessageItem(parent, viewType) {

    override fun isTightBubble(): Boolean = true

}
