package app.chat4

import android.view.ViewGroup
import app.chat.image.AiHelperItemView

/**
 * The host's AI helper row of the tight chat list (view type + 1000): AiHelperItemView in its style 2,
 * the tight bubble (ChatNotifyItemHolder is the same row in style 1).
 */
internal class ChatAiHelperViewHolder(
    parent: ViewGroup,
    viewType: Int
) : AiHelperItemView(parent, viewType, 2)
