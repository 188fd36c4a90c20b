/*
 * Shows a system notice telling the logged-in user that the host made them a room admin or removed
 * their admin rights. bindContent hides the bubble if nobody is logged in, if the uid is not
 * positive, or if the message's extend info is not a Boolean. Otherwise that Boolean picks the
 * granted or revoked wording. buildAdminMessage puts the current user's nickname inside a styled
 * span in that text.
 */
package app.chat.image

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.view.ViewGroup
import app.chatlist.model.ChatColors
import app.text.ClickableLinkMovementMethod
import app.text.StyledUserNickSpan
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import login.UserInfoManager

open class AdminChangeItemView(
    parent: ViewGroup,
    viewType: Int
) : SystemNoticeHolder(parent, viewType, true) {

    override fun bindContent(data: CommonChatMessage?) {
        if (!UserInfoManager.isLoggedIn()) {
            bubbleView.gone()
            return
        }

        if (UserInfoManager.getUid2() <= 0) {
            bubbleView.gone()
            return
        }

        val isAdmin = (data?.extendInfo as? Boolean) ?: run {
            bubbleView.gone()
            return
        }
        contentView?.text = buildAdminMessage(isAdmin)
        contentView?.setMovementHandler(ClickableLinkMovementMethod.getInstance())
    }

    /**
     * Both branches build the same shape: a prefix, then the nickname with a light-cyan nick span,
     * then a suffix. Only the surrounding text differs.
     */
    private fun buildAdminMessage(isAdmin: Boolean): SpannedString {
        var user = UserInfoManager.getCurrentInstance().awaitLoginInfo()
        var nickName = user?.nickname
        // A missing or blank nickname falls back to a fixed second-person word, so the span never
        // covers empty text.
        if (nickName.isNullOrBlank()) {
            nickName = "你"
        }
        if (isAdmin) {
            val spannable = SpannableStringBuilder()
            spannable.append("主播将 ")
            val uid = UserInfoManager.getUid2()
            val nickSpan = StyledUserNickSpan(uid, nickName, ChatColors.lightCyan)
            val nickStart = spannable.length
            spannable.append(nickName)
            // The span covers exactly the nickname characters. With an exclusive end, the suffix
            // appended next is not styled.
            spannable.setSpan(nickSpan, nickStart, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spannable.append(" 设置为直播间管理员，成为管理员后可以发布图片和话题，也可以将非管理员用户禁言。")
            return SpannedString(spannable)
        } else {
            val spannable = SpannableStringBuilder()
            spannable.append("主播移除了 ")
            val uid = UserInfoManager.getUid2()
            val nickSpan = StyledUserNickSpan(uid, nickName, ChatColors.lightCyan)
            val nickStart = spannable.length
            spannable.append(nickName)
            spannable.setSpan(nickSpan, nickStart, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spannable.append(" 的管理员权限")
            return SpannedString(spannable)
        }
    }
}
