/*
 * Chat holder that, when asked to hide its bubble, sets a vertical margin of 2 on bubbleLayout
 * when that view is present.
 */
package app.chat4

import android.view.ViewGroup
import app.live.chat.ChatNotifyFollowItemView
import com.obratec.ting.android.live.common.lib.utils.ViewUtils2

internal class ChatShareViewHolder(
    parent: ViewGroup,
    viewType: Int
) : ChatNotifyFollowItemView(parent, viewType) {

    override fun hideBubble() {
        bubbleLayout?.let { ViewUtils2.setVerticalMargin(it, 2) }
    }

}
