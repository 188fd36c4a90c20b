/*
 * Chat holder that reuses AdminChangeItemView unchanged apart from returning true from
 * isTightBubble.
 */
package app.chat4

import android.view.ViewGroup
import app.chat.image.AdminChangeItemView

internal class ChatTipViewHolder(
    parent: ViewGroup,
    viewType: Int
) : AdminChangeItemView(parent, viewType) {

    override fun isTightBubble(): Boolean = true

}
