/*
 * Chat list holder that reuses WarningMessageHolder unchanged, except that isTightBubble reports
 * true.
 */
package app.chat4

import android.view.ViewGroup
import app.chat.image.WarningMessageHolder

internal class ChatAnnounceViewHolder(
    parent: ViewGroup,
    viewType: Int
) : WarningMessageHolder(parent, viewType) {

    override fun isTightBubble(): Boolean = true

}
