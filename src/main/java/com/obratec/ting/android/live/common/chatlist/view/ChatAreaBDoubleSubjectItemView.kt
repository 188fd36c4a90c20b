/*
 * Chat list row that shows a message naming two users inside the default bubble background.
 * bindDoubleSubject gives each nickname its own StyledUserNickSpan in light cyan. It then passes
 * subject, phrase, recipient and description to LiveClaimTextView.setClaimContent, which lays them
 * out. setDescription can later replace only the description.
 */
package com.obratec.ting.android.live.common.chatlist.view

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import app.chatlist.model.ChatColors
import app.resources2.DrawableIds
import app.text.ClickableLinkMovementMethod
import app.text.StyledUserNickSpan

class ChatAreaBDoubleSubjectItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val messageView: LiveClaimTextView

    init {
        messageView = LiveClaimTextView(context).also {
            it.layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            it.textSize = 13f
            // The whole message is limited to two lines, and the tail is ellipsized.
            it.maxLines = 2
            it.ellipsize = TextUtils.TruncateAt.END
            it.setTypeface(it.typeface, Typeface.BOLD)
            it.setTextColor(ChatColors.yellowGold)
            it.setMovementHandler(ClickableLinkMovementMethod.getInstance())
        }
        setBackgroundResource(DrawableIds.livecomm_chat_default_bubble_content)
        addView(messageView)
    }

    /**
     * The span covers exactly the appended nickname: for an empty builder and "Ann" it spans 0..3.
     * INCLUSIVE_EXCLUSIVE means text inserted at its start falls inside the span and text appended
     * after it falls outside.
     */
    private fun appendUserSpan(builder: SpannableStringBuilder, uid: Long, nickname: String) {
        val span = StyledUserNickSpan(
            uid,
            nickname,
            ChatColors.lightCyan
        )
        val start = builder.length
        builder.append(nickname)
        builder.setSpan(span, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    fun bindDoubleSubject(
        subjectUid: Long,
        subjectNickname: String,
        phrase: CharSequence,
        recipientUid: Long,
        recipientNickname: String,
        desc: CharSequence
    ) {
        val builderA = SpannableStringBuilder()

        // 用 span 着色用户名
        appendUserSpan(builderA, subjectUid, subjectNickname)

        // SpannedString makes a fixed copy, so the text handed on no longer depends on the mutable
        // builder.
        val subjectA = SpannedString(builderA)

        // A separate builder keeps each subject carrying only its own user's span.
        val builderB = SpannableStringBuilder()
        appendUserSpan(builderB, recipientUid, recipientNickname)
        val subjectB = SpannedString(builderB)

        // 交给 LiveClaimTextView
        messageView.setClaimContent(
            subjectA,
            phrase,
            subjectB,
            desc
        )
    }

    /**
     * Updates the description without rebuilding either nickname span.
     */
    fun setDescription(desc: CharSequence) {
        messageView.setDesc(desc)
    }
}
