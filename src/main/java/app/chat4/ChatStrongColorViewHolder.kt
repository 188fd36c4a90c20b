/*
 * @JvmOverloads lets Java callers omit strongColor; it defaults to false, is passed to
 * SystemNoticeHolder, and the holder reports a tight bubble.
 */
package app.chat4

import android.view.ViewGroup
import app.chat.image.SystemNoticeHolder

internal class ChatStrongColorViewHolder @JvmOverloads constructor(
    parent: ViewGroup,
    viewType: Int,
    strongColor: Boolean = false
) : SystemNoticeHolder(parent, viewType, strongColor) {

    override fun isTightBubble(): Boolean = true

}
