package app.chat4

import android.view.ViewGroup
import app.chat.image.ChatImageItem

/**
 * The picture row of the tight chat list (view type + 1000). Picture rows sit beside the avatar
 * without a bubble, so there is no tight bubble to request: it draws as ChatImageItem.
 */
internal class ChatImageAltViewHolder(
    parent: ViewGroup,
    viewType: Int
) : ChatImageItem(parent, viewType)
