/*
 * Chat holder that binds like RewardNoticeViewHolder, apart from reporting a tight bubble.
 */
package app.chat4

import android.view.ViewGroup
import app.live.chat.RewardNoticeViewHolder

internal class ChatRewardViewHolder(
    parent: ViewGroup,
    viewType: Int
) : RewardNoticeViewHolder(parent, viewType) {

    override fun isTightBubble(): Boolean = true

}
