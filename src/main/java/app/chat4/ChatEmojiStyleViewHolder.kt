package app.chat4

import android.view.ViewGroup
import app.chat.image.EmojiChatItem

/**
 * The emoji row (static or animated) of the tight chat list (view type + 1000). Emoji rows sit
 * beside the avatar without a bubble, so there is no tight bubble to request: it draws as
 * EmojiChatItem.
 */
internal class ChatEmojiStyleViewHolder(
    parent: ViewGroup,
    viewType: Int,
    isStaticMode: Boolean
) : EmojiChatItem(parent, viewType, isStaticMode)
