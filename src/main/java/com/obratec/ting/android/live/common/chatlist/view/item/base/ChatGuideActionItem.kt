/*
 * Renders a chat guide bubble made of a nickname-styled title, a colored suffix and, when the
 * message supplies one, a tappable action badge. Subclasses supply the user id, the texts, whether
 * an action exists, the action text, the click listener and optionally the suffix color.
 * bindContent asks for these, builds the spans and hands them to the guide-action text view. The
 * bubble background and the badge size both switch on isTightBubble, which comes from the
 * ChatSystemItemView base.
 */
package com.obratec.ting.android.live.common.chatlist.view.item.base

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.chatlist.view.LiveChatCommonGuideActionTextView
import com.obratec.ting.android.live.common.lib.utils.NoUnderlineClickSpan
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

import app.resources2.DrawableIds
import app.resources2.ViewIds
import app.stats2.DensityUtils
import app.text.ClickableLinkMovementMethod
import app.text.StyledUserNickSpan
import app.text.TextBadgeDrawable
import app.chatlist.model.ChatColors
import text.span.CenteredImageSpan
import text.span.appendSpaceDp

// 引导动作气泡：系统提示文字 + 可点击的文字按钮
abstract class ChatGuideActionItem(
    parent: ViewGroup,
    viewType: Int
) : ChatSystemItemView(parent, viewType) {

    /**
     * Nullable because findView may return null; every use goes through ?. so binding into a
     * layout without this view does nothing.
     */
    private val actionView: LiveChatCommonGuideActionTextView? =
        findView(ViewIds.live_chat_msg_guide_action_content)

    abstract fun getUserId(msg: CommonChatMessage): Long

    abstract fun getTitleText(msg: CommonChatMessage): String

    abstract fun getSuffixText(msg: CommonChatMessage): String

    abstract fun hasAction(msg: CommonChatMessage): Boolean

    protected abstract fun getActionText(msg: CommonChatMessage): String?

    protected abstract fun getClickListener(msg: CommonChatMessage): View.OnClickListener?

    protected open fun getActionColor(msg: CommonChatMessage): Int {
        // Applied to the suffix span in buildContent, not to the action badge, which keeps the
        // fixed colors set in createButtonBackground.
        return ChatColors.yellowGold
    }

    override fun getLayoutId(): Int {
        return R.layout.livecomm_chat_guide_action_item_view
    }

    override fun applyBubbleBackground() {
        // The tight and normal bubbles use separate background drawables; the badge height in
        // createButtonBackground follows the same flag.
        if (isTightBubble) {
            bubbleView?.setBackgroundResource(DrawableIds.livecomm_chat_guide_action_bubble_tight)
        } else {
            bubbleView?.setBackgroundResource(DrawableIds.livecomm_chat_guide_action_bubble)
        }
    }

    override fun bindContent(message: CommonChatMessage?) {
        // A null message hides the whole bubble and returns before actionView is touched.
        val guideMessage = message ?: run {
            bubbleView?.gone()
            return
        }

        // The action is shown only when hasAction is true and the text is not blank, so hasAction
        // true with "  " still renders the plain-text layout.
        val actionText = if (hasAction(guideMessage)) getActionText(guideMessage) else null
        if (!actionText.isNullOrBlank()) {
            actionView?.setContentWithAction(
                buildContent(guideMessage, includeAction = true),
                buildActionLabel(guideMessage),
                getClickListener(guideMessage)
            )
        } else {
            actionView?.setText(buildContent(guideMessage, includeAction = false))
        }
        // Set in both branches so the click span inside the action label receives taps.
        actionView?.setMovementMethod(ClickableLinkMovementMethod.getInstance())
    }

    /**
     * Builds the title and suffix as two adjacent spans separated by a 4dp gap. The title is
     * styled as a user nickname tied to getUserId. The trailing gap is 4dp when an action label
     * follows or the bubble is tight, and 5dp otherwise. Returns an immutable SpannedString copy
     * of the builder.
     */
    private fun buildContent(message: CommonChatMessage, includeAction: Boolean): SpannedString {
        val result = SpannableStringBuilder()

        val userSpan = StyledUserNickSpan(
            getUserId(message),
            getTitleText(message),
            ChatColors.lightCyan
        )
        // startIndex is 0 here, so the nickname span covers exactly the title characters.
        val startIndex = result.length
        result.append(getTitleText(message))
        result.setSpan(userSpan, startIndex, result.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        result.appendSpaceDp(4f)

        val suffixSpan = ForegroundColorSpan(getActionColor(message))
        val suffixStart = result.length
        result.append(getSuffixText(message))
        result.setSpan(suffixSpan, suffixStart, result.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        result.appendSpaceDp(if (includeAction || isTightBubble) 4f else 5f)

        return SpannedString(result)
    }

    /**
     * Appends the action text in brackets, e.g. "Follow" becomes "[Follow]", and covers that whole
     * range with an image span drawing the badge plus a click span over the same range.
     */
    private fun buildActionLabel(message: CommonChatMessage): SpannedString {
        val result = SpannableStringBuilder()
        val actionText = getActionText(message).orEmpty()
        val actionSpan = CenteredImageSpan(createButtonBackground(actionText))
        val start = result.length
        result.append("[$actionText]")
        result.setSpan(actionSpan, start, result.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        result.setSpan(
            NoUnderlineClickSpan(View.OnClickListener { clickView ->
                getClickListener(message)?.onClick(clickView)
            }),
            0,
            result.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return SpannedString(result)
    }

    override fun describeItem(message: CommonChatMessage?): String {
        if (message == null) return super.describeItem(null)
        // Reuses whatever content description the action view currently holds, after a fixed
        // prefix.
        return "系统消息 ${actionView?.contentDescription}"
    }

    /**
     * Draws the action text at size 12, bold and without shadow, on a rounded background with
     * radius 20. Tight bubbles get vertical padding 0 and a fixed height of 18dp; normal bubbles
     * get vertical padding 2 and 22dp.
     */
    private fun createButtonBackground(text: String): Drawable {
        val builder = TextBadgeDrawable.Builder(context)
        builder.setText(text, Color.parseColor("#FFBA34"), 12f)
        builder.setTypeface(Typeface.DEFAULT_BOLD)
        builder.disableShadow()
        if (isTightBubble) {
            builder.setPadding(8, 0, 8, 0)
            builder.setFixedHeight(DensityUtils.dp2px(BaseApplication.mAppInstance, 18))
        } else {
            builder.setPadding(8, 2, 8, 2)
            builder.setFixedHeight(DensityUtils.dp2px(BaseApplication.mAppInstance, 22))
        }
        builder.setBackground(Color.parseColor("#4DFFBA34"), 20f)
        return builder.build()
    }
}
