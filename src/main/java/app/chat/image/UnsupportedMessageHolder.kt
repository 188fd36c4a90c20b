/*
 * Renders a fallback row for a message whose item view type has no dedicated holder. Outside debug
 * mode the bubble is hidden. In debug mode the row shows the type's description in muted white.
 * The constructor flag is reported through isTightBubble.
 */
package app.chat.image

import android.view.ViewGroup
import app.chatlist.model.ChatColors
import com.obratec.ting.android.live.common.chatlist.view.item.base.ChatSystemItemView
import com.obratec.ting.android.live.common.lib.utils.ViewUtils2
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import app.config3.SchemeConfig

class UnsupportedMessageHolder @JvmOverloads constructor(
    parent: ViewGroup,
    viewType: Int,
    private val tightBubble: Boolean = false
) : ChatSystemItemView(parent, viewType) {

    override fun isTightBubble(): Boolean = tightBubble

    override fun bindContent(msg: CommonChatMessage?) {
        // Debug mode is read from the scheme config on each bind.
        val debugMode = SchemeConfig.debugMode
        if (!debugMode) {
            bubbleView?.let { ViewUtils2.gone(it) }
            return
        }

        contentView?.let {
            // A null message or item view type puts the text "null" into the debug description.
            it.text = if (debugMode) {
                "收到一条未支持的消息(ItemViewType): ${msg?.itemViewType?.description}"
            } else {
                "收到一条未支持的消息，请检查应用市场更新"
            }
        }
        contentView?.setTextColor(ChatColors.whiteAlpha60)
    }
}
