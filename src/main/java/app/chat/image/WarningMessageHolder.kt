/*
 * Renders an official warning row. bindContent shows the bubble only for non-empty content and
 * sets pink-red text built by buildWarningText. That text is a 16dp warning icon drawn over a
 * placeholder "!", a 4px gap, and then the fixed warning label followed by the content.
 */
package app.chat.image

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextUtils
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.chatlist.model.ChatColors
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.chatlist.view.item.base.ChatSystemItemView
import com.obratec.ting.android.live.common.lib.utils.ViewUtils2
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import app.resources2.DrawableIds
import text.span.CenteredImageSpan
import text.span.appendSpacePx
import app.stats2.DensityUtils

open class WarningMessageHolder(
    parent: ViewGroup,
    viewType: Int
) : ChatSystemItemView(parent, viewType) {

    override fun bindContent(msg: CommonChatMessage?) {
        val contentTextView = contentView
        // An early return leaves bubble visibility as an earlier bind set it.
        if (msg == null || contentTextView == null) {
            return
        }

        val emptyMsg = TextUtils.isEmpty(msg.mMsgContent)
        // Empty content hides the bubble and leaves the old text in place.
        bubbleView?.let { ViewUtils2.showOrGone(it, !emptyMsg) }
        if (!emptyMsg) {
            contentTextView.text = buildWarningText(msg.mMsgContent)
            contentTextView.setTextColor(ChatColors.pinkRed)
        }
    }

    private fun buildWarningText(msgContent: String): SpannedString {
        val builder = SpannableStringBuilder()
        // The size comes from the application instance's density, not the holder's context.
        val iconSize = DensityUtils.dp2px(BaseApplication.mAppInstance, 16)
        val warningIcon = ResourcesCompat.getDrawable(
            context.resources,
            DrawableIds.livecomm_ic_chat_list_msg_warning,
            null
        )

        if (warningIcon != null) {
            // Bounds are set before wrapping, because the span sizes and draws the drawable from
            // its bounds.
            warningIcon.setBounds(0, 0, iconSize, iconSize)
            val iconSpan = CenteredImageSpan(warningIcon)
            val iconStart = builder.length
            // The "!" only reserves a character for the icon span to replace on screen. If the
            // drawable does not load, a bare "!" is shown instead, with no gap after it.
            builder.append("!")
            builder.setSpan(iconSpan, iconStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.appendSpacePx(4)
        } else {
            builder.append("!")
        }

        builder.append("官方警告：$msgContent")
        return SpannedString(builder)
    }
}
