/*
 * Renders a chat row for an audit-failure notice. bindContent reads a LiveAuditNotify from the
 * message's extendInfo and substitutes default Chinese text when the notice or the button label is
 * blank. It then passes a warning-icon-prefixed text and the label to the call-to-action view.
 * Tapping the button goes through the click debouncer and hands the message to the chat listener's
 * onMessageDelete.
 */
package app.live.chat

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.chat.image.SystemNoticeCallToActionHolder
import app.chat.listener.ChatMessageActionListener
import app.resources2.DrawableIds
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.lib.entity.LiveAuditNotify
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import text.span.CenteredImageSpan
import text.span.appendSpacePx

/**
 * 直播公告审核不通过的消息样式
 * 
 * 显示审核不通过的提示信息，并提供操作按钮（默认"重新编辑"）
 */
open class AuditNoticeViewHolder(parent: ViewGroup, viewType: Int) : SystemNoticeCallToActionHolder(parent, viewType) {

    private fun AuditNoticeViewHolder.onNoticeClick(message: CommonChatMessage?, view: View) {
        // Only a click the debouncer accepts goes on. A null message, or a listener that is not a
        // ChatMessageActionListener, makes the tap do nothing.
        if (ClickDebouncer.getInstance().onClick(view)) {
            val messageActionListener = getChatListener() as? ChatMessageActionListener
            message?.let { messageActionListener?.onMessageDelete(it) }
        }
    }

    /**
     * 构建审核提示文本，左侧带上警告图标
     */
    private fun buildNoticeText(msgContent: String): SpannedString {
        val builder = SpannableStringBuilder()
        
        // 创建图标（使用内联图标）
        val iconSizePx = DensityUtils.dp2px(BaseApplication.mAppInstance, 16)
        // The icon span covers this one-character placeholder. If the drawable is missing, it
        // stays as a plain "!".
        val notice = "!"
        val drawable: Drawable? = ResourcesCompat.getDrawable(context.resources, DrawableIds.livecomm_ic_chat_list_msg_warning, null)
        if (drawable != null) {
            // The span draws the drawable at its bounds, so this 16dp square is the icon's
            // displayed size.
            drawable.setBounds(0, 0, iconSizePx, iconSizePx)
            val iconSpan = CenteredImageSpan(drawable)
            
            val start = builder.length
            builder.append(notice)
            // The span covers exactly the placeholder, from start to start+1. For content "X" the
            // result is the icon, the gap added by appendSpacePx(4), then "X".
            builder.setSpan(iconSpan, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // 添加图标和文字之间的间距
            builder.appendSpacePx(4)
        } else {
            builder.append(notice)
        }
        
        // 添加提示文本
        builder.append(msgContent)
        
        return SpannedString(builder)
    }

    override fun bindContent(msg: CommonChatMessage?) {
        // 获取审核数据
        val notifyData = msg?.extendInfo as? LiveAuditNotify
        // A message whose extendInfo is missing or of another type hides the bubble and binds
        // nothing else.
        if (notifyData == null) {
            // 如果没有审核数据，隐藏整个气泡
            bubbleView?.gone()
            return
        }

        val actionButton = callToActionView
        
        // 设置文字颜色为红色
        actionButton?.setTextColor(Color.parseColor("#FF6D79"))

        // 获取错误信息
        val errorMessage = notifyData.content
        // Null, empty and whitespace-only content all fall back to the default text, and the
        // button label below follows the same rule.
        val displayMessage = if (errorMessage == null || errorMessage.isBlank()) {
            "直播公告审核未通过"
        } else {
            errorMessage
        }

        // 获取按钮文字
        val buttonText = notifyData.btnName
        val displayButtonText = if (buttonText == null || buttonText.isBlank()) {
            "重新编辑"
        } else {
            buttonText
        }
        
        // 构建带图标的提示文本
        val noticeText = buildNoticeText(displayMessage)
        
        callToActionView?.setCallToAction(noticeText, displayButtonText) {
            onNoticeClick(msg, it)
        }
    }

}
