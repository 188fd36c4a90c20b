/*
 * Shows one room-entry line: tag badges for the joining user, their clickable nickname and an
 * optional description, and, when adaptive mode is on, fits the line into one or two lines.
 * showJoinMessage records the join context, then buildJoinMessage and appendStyles assemble the
 * spannable text, and tags that finish loading later come back through MessageTextCallback. A
 * TextWatcher keeps fullText as the untruncated copy, while onMeasure asks measureLayout which
 * line mode fits and has applyTruncation display a shortened copy. Every internal setText is
 * wrapped in updatingText so the shortened copy never replaces fullText.
 */
package com.obratec.ting.android.live.common.chatlist.view

import RM.Base.NormalStyle
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import app.text.ClickableLinkMovementMethod
import app.text.StyledUserNickSpan
import login.UserInfoManager
import app.chat.tag.ChatTagBuilder
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserJoinMessage
import app.livechat.model.LiveChatTagModel
import app.live.tag.ChatTagFactory
import app.guard.MedalManager
import text.span.appendSpacePx
import app.chatlist.model.ChatColors

class LiveChatEnterRoomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FixTouchEventTextView(context, attrs, defStyle) {

    /**
     * Uid of the user currently shown. MessageTextCallback compares against it to drop tag results
     * that belong to an earlier join message.
     */
    private var joinUid = 0L
    private var roomId = 0L
    private var isHost = false
    private var isAdminOrHost = false
    private var adaptiveTwoLine = false
    /**
     * These five fields cache the last measureLayout result. The cache is keyed by the text's
     * identity (not its content) and the available width, and lastEllipsisStart holds the keepEnd
     * offset.
     */
    private var lastMeasuredText: CharSequence? = null
    private var lastAvailableWidth = -1
    private var lastMultiLine = false
    private var lastEllipsized = false
    private var lastEllipsisStart = 0

    /**
     * Untruncated text last set from outside. measureLayout and applyTruncation always work from
     * this, never from the displayed text.
     */
    private var fullText: CharSequence? = null
    private var updatingText = false
    /**
     * Text identity and width that applyTruncation last handled. Clearing them forces the next
     * two-line measure to apply truncation again.
     */
    private var lastLayoutText: CharSequence? = null
    private var lastLayoutWidth = -1

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Only outside text changes are recorded. Truncation and single-line switching set
            // updatingText so their changes are ignored here.
            override fun afterTextChanged(s: android.text.Editable?) {
                if (!updatingText) {
                    fullText = s
                }
            }
        })
    }

    /**
     * Sets the displayed text to either the full text or an ellipsized prefix, as decided by
     * measureLayout. It returns early when the same fullText object was already handled at this
     * width, so repeated measure passes do not set the text again.
     */
    private fun applyTruncation(availableWidth: Int, measure: ClaimLayoutOptions) {
        val full = fullText ?: return
        if (full === lastLayoutText && availableWidth == lastLayoutWidth) return
        lastLayoutText = full
        lastLayoutWidth = availableWidth
        
        val target = if (measure.getNeedTruncate()) {
            truncateWithEllipsis(full, measure.getKeepEnd())
        } else {
            full
        }
        // The identity check avoids calling setText again, and triggering another layout, when the
        // target is already the shown object.
        if (target !== text) {
            updatingText = true
            setText(target)
            updatingText = false
        }
    }


    fun showJoinMessage(
        roomId: Long,
        joinMsg: CommonChatUserJoinMessage?,
        isAdminOrHost: Boolean = false,
        withDesc: Boolean = true
    ) {
        // A missing message or a blank nickname hides the whole view rather than showing an empty
        // line.
        if (joinMsg == null || joinMsg.mUserInfo?.mNickname.isNullOrBlank()) {
            this.gone()
            return
        }

        this.showView()
        // These fields must be set before buildJoinMessage, because appendStyles reads roomId,
        // isHost and isAdminOrHost, and the callbacks it creates compare against joinUid.
        joinUid = joinMsg.mUserInfo.mUid
        this.roomId = roomId
        this.isHost = joinMsg.isHostFragment
        this.isAdminOrHost = isAdminOrHost

        val data = buildJoinMessage(joinMsg, withDesc)
        // This setText runs with updatingText false, so the watcher stores it as fullText and the
        // next measure works from the new content.
        setText(data.contentBuilder)
        contentDescription = data.contentDescription
        setMovementHandler(ClickableLinkMovementMethod.getInstance())
    }

    private fun buildJoinMessage(
        joinMsg: CommonChatUserJoinMessage,
        withDesc: Boolean
    ): ChatTagBuilder.ChatTagData {
        val contentDesc = StringBuilder()
        val builder = SpannableStringBuilder()
        appendStyles(builder, contentDesc, joinMsg)

        val userInfo = joinMsg.mUserInfo
        // A null or blank nickname becomes an empty string. showJoinMessage has already rejected a
        // blank one, so this is only a fallback.
        val nickname = userInfo.mNickname?.takeIf { !it.isBlank() } ?: ""
        builder.append(
            nickname,
            StyledUserNickSpan(
                userInfo.mUid,
                nickname,
                ChatColors.lightCyan,
                textSize.toInt(),
                typeface
            ),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        contentDesc.append(nickname)

        if (withDesc) {
            builder.appendSpacePx(4)
            // A blank or missing mContent falls back to the default description text. The
            // description is preceded by a 4px gap.
            val desc = joinMsg.mContent?.takeIf { !it.isBlank() } ?: "来了"
            builder.append(
                desc,
                ForegroundColorSpan(ChatColors.whiteAlpha60),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            contentDesc.append(desc)
        }
        return ChatTagBuilder.ChatTagData(builder, contentDesc.toString())
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (adaptiveTwoLine) {
            val padding = paddingLeft + paddingRight
            // The available width excludes horizontal padding. For example, a 300px spec with 12px
            // padding on each side gives 276.
            val availableWidth = MeasureSpec.getSize(widthMeasureSpec) - padding
            val measure = measureLayout(availableWidth)
            if (measure != null) {
                val needTwoLines = measure.getNeedTwoLines()
                val isCurrentTwoLines = maxLines == 2

                // 行数模式与测量结果不一致时切换
                if (needTwoLines != isCurrentTwoLines) {
                    // The mode switches only when the measured need differs from the current
                    // maxLines, so a stable layout does not reconfigure the view on every pass.
                    setEnterRoomSingleLine(!needTwoLines)
                }

                // 双行模式下应用截断省略号
                if (needTwoLines) {
                    applyTruncation(availableWidth, measure)
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun measureLayout(availableWidth: Int): ClaimLayoutOptions? {
        // A zero or negative width, for example during an unspecified measure pass, or no text yet
        // gives null. onMeasure then leaves the mode unchanged.
        if (availableWidth <= 0) return null
        val text = fullText ?: return null
        // A cache hit rebuilds the options from the stored fields without building a new
        // StaticLayout.
        if (text === lastMeasuredText && availableWidth == lastAvailableWidth) {
            return ClaimLayoutOptions(lastMultiLine, lastEllipsized, lastEllipsisStart)
        }

        val length = text.length
        val textPaint: TextPaint = paint

        // The layout is capped at two lines and end-ellipsized at the full width, so the last line
        // reports whether, and where, text was cut.
        val layout: StaticLayout = StaticLayout.Builder
            .obtain(text, 0, length, textPaint, availableWidth)
            .setAlignment(android.text.Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(0f, 1f)
            .setIncludePad(false)
            .setMaxLines(2)
            .setEllipsize(TextUtils.TruncateAt.END)
            .setEllipsizedWidth(availableWidth)
            .build()

        val needTwoLines = layout.lineCount > 1
        val lastLine = layout.lineCount - 1
        // Truncation is only considered when two lines are used. A single line is ellipsized by
        // the view itself in single-line mode.
        val needTruncate: Boolean = needTwoLines && layout.getEllipsisCount(lastLine) > 0

        // getEllipsisStart is relative to the start of its line, so the line start is added. For
        // example, a second line starting at 18 and ellipsized at 12 gives keepEnd 30.
        val keepEnd =
            if (needTruncate) layout.getLineStart(lastLine) + layout.getEllipsisStart(lastLine)
            else 0

        lastMeasuredText = text
        lastAvailableWidth = availableWidth
        lastMultiLine = needTwoLines
        lastEllipsized = needTruncate
        lastEllipsisStart = keepEnd

        return ClaimLayoutOptions(needTwoLines, needTruncate, keepEnd)
    }

    /**
     * Builds the first keepEnd characters followed by an ellipsis character. For keepEnd 30 the
     * result has length 31, with the ellipsis at index 30.
     */
    private fun truncateWithEllipsis(text: CharSequence, keepEnd: Int): CharSequence {
        val truncated = SpannableStringBuilder(text.subSequence(0, keepEnd)).append("…")
        if (text is Spanned) {
            // Spans that overlap the kept prefix are set again with their end clipped to keepEnd.
            // Spans left with an empty range are skipped.
            text.getSpans(0, keepEnd, Any::class.java).forEach { span ->
                val start = text.getSpanStart(span)
                val end = text.getSpanEnd(span).coerceAtMost(keepEnd)
                if (end > start) {
                    truncated.setSpan(span, start, end, text.getSpanFlags(span))
                }
            }
        }
        // The ellipsis takes the colour of the last ForegroundColorSpan covering the final kept
        // character. For example, a span on [29,30) colours [30,31).
        val colorSpan = (text as? Spanned)
            ?.getSpans(keepEnd - 1, keepEnd, ForegroundColorSpan::class.java)
            ?.lastOrNull()
        colorSpan?.let {
            truncated.setSpan(
                ForegroundColorSpan(it.foregroundColor),
                truncated.length - 1,
                truncated.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return truncated
    }

    private fun setEnterRoomSingleLine(singleLine: Boolean) {
        if (singleLine) {
            // setSingleLine can re-set the text internally, so it is guarded to keep that change
            // out of fullText.
            updatingText = true
            setSingleLine(true)
            updatingText = false
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            // Clearing the applyTruncation guard makes a later switch back to two lines truncate
            // again instead of being skipped.
            lastLayoutText = null
            lastLayoutWidth = -1
            // ★ 非双行模式下恢复完整文本，避免遗留旧截断内容
            val full = fullText
            if (full != null && text !== full) {
                updatingText = true
                setText(full)
                updatingText = false
            }
        } else {
            // Two-line mode does not restore text here. The following applyTruncation call in
            // onMeasure sets either the full or the truncated copy.
            setSingleLine(false)
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    inner class MessageTextCallback(
        private val loadUid: Long
    ) : ChatTagBuilder.ChatTagCallback {

        override fun onTagReady(msgId: Long?, builder: SpannableStringBuilder?) {
            // The result is applied only if the view still shows the same user, so a tag that
            // loads late cannot overwrite a newer join message. The new text also becomes fullText
            // through the watcher.
            if (joinUid == loadUid) {
                setText(builder)
            }
        }
    }

    private fun appendStyles(
        stringBuilder: SpannableStringBuilder,
        accessibilityContentDesc: StringBuilder,
        joinMsg: CommonChatUserJoinMessage
    ) {
        val localStyles = ArrayList<LiveChatTagModel>()
        val userUid = joinMsg.mUserInfo.mUid
        // Styles are filtered first, so the checks in each branch below run only on styles that
        // passed filterStyles.
        val filteredStyles = filterStyles(joinMsg.styles, isHost, isAdminOrHost, joinMsg)

        for (style in filteredStyles) {
            when (style.type) {
                2 -> {
                    // The fans-card branch skips the style when the card is missing, has a blank
                    // name or has a level of zero or less.
                    val card = joinMsg.mUserInfo?.mFansCard ?: continue
                    if (card.mName?.isNotBlank() != true || card.mLevel <= 0) continue
                    ChatTagBuilder.addFansCardWithGuard(
                        stringBuilder, accessibilityContentDesc, roomId, null, context,
                        joinMsg.mUserInfo?.mFansCardShowType ?: 0, card,
                        joinMsg.mUserInfo?.mGuardCard, userUid, MessageTextCallback(userUid)
                    )
                }

                3 -> {
                    // Wealth tags are added only for grade 11 and above, and only when
                    // MedalManager has a non-blank name for that grade. They are collected into
                    // localStyles for later bitmap loading.
                    if (style.grade >= 11) {
                        val wealthName = MedalManager.getInstance().getGradeName(style.grade)
                        if (!wealthName.isNullOrBlank()) {
                            ChatTagBuilder.addWealthTags(
                                stringBuilder, accessibilityContentDesc, style.grade, localStyles
                            )
                        }
                    }
                }

                11 -> {
                    val newbieSpan = ChatTagFactory.createNewbieSpan(context)
                    // The placeholder text carries the newbie span over its exact range and is
                    // followed by a 3px gap. The accessibility text gets the label instead of the
                    // placeholder.
                    val startIndex = stringBuilder.length
                    stringBuilder.append("[newbie]")
                    accessibilityContentDesc.append("新人标签")
                    stringBuilder.setSpan(
                        newbieSpan,
                        startIndex,
                        stringBuilder.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    stringBuilder.appendSpacePx(3)
                }

                12 -> {
                    val newbiePaidSpan =
                        ChatTagFactory.createNewbiePaidSpan(context)
                    val startIndex = stringBuilder.length
                    stringBuilder.append("[newbie_paid]")
                    accessibilityContentDesc.append("新人标签")
                    stringBuilder.setSpan(
                        newbiePaidSpan,
                        startIndex,
                        stringBuilder.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    stringBuilder.appendSpacePx(3)
                }

                9 -> {
                    // Admin-only medals also show when the joining user's uid equals
                    // UserInfoManager.getUid2().
                    if (style.onlyAdminShow != true || isAdminOrHost || userUid == UserInfoManager.getUid2()) {
                        ChatTagBuilder.addMedalTags(
                            stringBuilder, accessibilityContentDesc, style.templateId.toInt(), localStyles,
                            mutableListOf()
                        )
                    }
                }

                10 -> {
                    if (style.onlyAdminShow != true || isAdminOrHost || userUid == UserInfoManager.getUid2()) {
                        ChatTagBuilder.addMedalTags(
                            stringBuilder, accessibilityContentDesc, style.templateId.toInt(), localStyles,
                            mutableListOf()
                        )
                    }
                }

                else -> {}
            }
        }

        // Tags collected in localStyles are loaded after all styles are appended. Their results
        // reach the view through a MessageTextCallback bound to this user's uid.
        ChatTagBuilder.loadDownloadBitmapTags(
            context, null, stringBuilder, localStyles, MessageTextCallback(userUid)
        )
    }

    fun setAdaptiveTwoLineEnable(enable: Boolean) {
        // Repeating the current value does nothing. Disabling only clears the flag, so onMeasure
        // stops adjusting lines while the last maxLines and ellipsize settings stay in place.
        if (adaptiveTwoLine == enable) return
        adaptiveTwoLine = enable
        if (enable) {
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    companion object {
        fun filterStyles(
            styles: List<NormalStyle>?,
            isHost: Boolean,
            isAdminOrHost: Boolean,
            joinMsg: CommonChatUserJoinMessage
        ): List<NormalStyle> {
            // Null styles give an empty list. Admin-only styles are dropped unless isAdminOrHost
            // is true, type 3 needs grade 11 or more, type 2 needs a named fans card with a
            // positive level, and any other type passes.
            if (styles == null) {
                return emptyList()
            }
            return styles.filter { style ->
                if (style.onlyAdminShow == true && !isAdminOrHost) {
                    return@filter false
                }
                when (style.type) {
                    3 -> style.grade >= 11
                    2 -> {
                        val fansCard = joinMsg.mUserInfo?.mFansCard
                        fansCard != null && !fansCard.mName.isNullOrBlank() && fansCard.mLevel > 0
                    }
                    else -> true
                }
            }
        }
    }
}
