/*
 * Renders plain system notice text in a color chosen by a constructor flag. bindContent shows the
 * bubble only for non-empty content and sets the text. bindData runs the base binding first, then
 * colors the content view with the strong or weak notice color resource.
 */
package app.chat.image

import android.text.TextUtils
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.obratec.ting.android.live.common.chatlist.view.item.base.ChatSystemItemView
import com.obratec.ting.android.live.common.lib.utils.ViewUtils2
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import app.resources2.ColorResources

open class SystemNoticeHolder @JvmOverloads constructor(
    parent: ViewGroup,
    viewType: Int,
    private val strongColor: Boolean = false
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
            contentTextView.text = msg.mMsgContent
        }
    }

    override fun bindData(t: CommonChatMessage?, position: Int) {
        super.bindData(t, position)
        // The color is applied after the base binding and on every bind, whatever the content.
        val textColor = ResourcesCompat.getColor(
            context.resources,
            if (strongColor) {
                ColorResources.livecomm_chat_system_notice_strong
            } else {
                ColorResources.livecomm_chat_system_notice_weak
            },
            null
        )
        contentView?.setTextColor(textColor)
    }
}
