package app.chat4

import android.view.ViewGroup
import app.chat.image.PlainChatItemView

/**
 * The auto-speak row (anchor or audience) of the tight chat list (view type + 1000).
 */
internal class ChatAutoSpeakViewHolder(
    parent: ViewGroup,
    viewType: Int
) : PlainChatItemView(parent, viewType) {

    /**
     * The only change from the parent view holder is requesting the tight bubble layout (bubble
     * style 3; ChatBubbleItemView decides tightness from the style).
     */
    override fun getBubbleStyle(): Int = 3
}
