/*
 * Shows a claim line built from four parts (subject, phrase, recipient, desc) joined by 4px
 * spaces, and shortens it until it fits maxLines. Setters store the parts in claimContent, set the
 * full text at once and raise needsRebuild; onLayout then runs fitContentToLines, which measures
 * candidates with StaticLayout at the current width. It tries the full text first, then the text
 * with the subject clipped to 54dp, and finally the text with the subject clipped to 54dp and the
 * recipient to 68dp. Before every draw, truncateOverflow cuts any text that still overflows at the
 * last allowed line and appends an ellipsis.
 */
package com.obratec.ting.android.live.common.chatlist.view

import android.content.Context
import android.graphics.Color
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import com.obratec.ting.android.framework.BaseApplication
import app.stats2.DensityUtils
import text.span.appendSpacePx

/**
 * 认领文案
 * fitContentToLines超出行数时，先截断主题，仍超出则同时截断主题和接受方
 */
class LiveClaimTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): FixTouchEventTextView(context, attrs, defStyle) {

    companion object
    /**
     * Single-character ellipsis appended by truncateOverflow; its length is subtracted from the
     * cut point so the shortened text still ends inside the last visible line.
     */
    private val ellipsis: String = "…"
    private val ellipsisLength = ellipsis.length
    /**
     * Set by setClaimContent and setDesc and cleared by fitContentToLines; it lets onLayout refit
     * the text even when the view's bounds did not change.
     */
    private var needsRebuild = false
    /**
     * Last parts passed in; when it is null, fitContentToLines clears the text instead of fitting
     * it.
     */
    private var claimContent: ClaimContent? = null

    init {
        // Transparent highlight, so pressing clickable spans leaves no coloured background behind.
        highlightColor = Color.TRANSPARENT
    }

    /**
     * equals and hashCode compare all four parts, so setClaimContent flags a rebuild only when
     * some part actually differs from the stored content.
     */
    private class ClaimContent(
        private val subject: CharSequence,  // 主题
        private val phrase: CharSequence, // 认领
        private val recipient: CharSequence, // 接受方
        private var desc: CharSequence   // 认领信息
    ) {
        /**
         * Full-length candidate, frozen into an immutable SpannedString so later edits to the
         * builder cannot change the displayed text.
         */
        fun buildText(): CharSequence = SpannedString(
            SpannableStringBuilder().apply {
                append(subject)
                appendSpacePx(4)
                append(phrase)
                appendSpacePx(4)
                append(recipient)
                appendSpacePx(4)
                append(desc)
            }
        )

        fun setDesc(desc: CharSequence) {
            this.desc = desc
        }

        /**
         * Last-resort candidate: phrase and desc stay whole, while the subject and recipient are
         * each clipped with a trailing ellipsis; passing true keeps each clipped part at its
         * original length, with the cut characters replaced by invisible filler.
         */
        fun buildEllipsizedText(paint: TextPaint): CharSequence {
            val ellipsizeSubject = TextUtils.ellipsize(
                subject, paint, DensityUtils.dpToPxFloat(BaseApplication.mAppInstance, 54), TextUtils.TruncateAt.END, true, null
            )
            val ellipsizeRecipient = TextUtils.ellipsize(
                recipient, paint, DensityUtils.dpToPxFloat(BaseApplication.mAppInstance, 68), TextUtils.TruncateAt.END, true, null
            )
            return SpannedString(
                SpannableStringBuilder().apply {
                    append(ellipsizeSubject)
                    appendSpacePx(4)
                    append(phrase)
                    appendSpacePx(4)
                    append(ellipsizeRecipient)
                    appendSpacePx(4)
                    append(desc)
                }
            )
        }

        /**
         * Middle candidate: only the subject is clipped to 54dp and the recipient stays whole.
         */
        fun buildSubjectEllipsized(paint: TextPaint): CharSequence {
            val ellipsizeSubject = TextUtils.ellipsize(
                subject, paint, DensityUtils.dpToPxFloat(BaseApplication.mAppInstance, 54), TextUtils.TruncateAt.END, true, null
            )
            return SpannedString(
                SpannableStringBuilder().apply {
                    append(ellipsizeSubject)
                    appendSpacePx(4)
                    append(phrase)
                    appendSpacePx(4)
                    append(recipient)
                    appendSpacePx(4)
                    append(desc)
                }
            )
        }


        override fun equals(other: Any?): Boolean {
            if (other !is ClaimContent) {
                return false
            }
            return this.subject == other.subject && this.phrase == other.phrase && this.recipient == other.recipient && this.desc == other.desc
        }

        override fun hashCode(): Int {
            var result = subject.hashCode()
            result = 31 * result + phrase.hashCode()
            result = 31 * result + recipient.hashCode()
            result = 31 * result + desc.hashCode()
            return result
        }

        override fun toString(): String {
            return "ClaimContent(subject=$subject, phrase=$phrase, recipient=$recipient, desc=$desc)"
        }
    }

    /**
     * The text is set before layout runs, so the layout pass can measure it and replace it if it
     * has too many lines.
     */
    fun setClaimContent(subject: CharSequence, phrase: CharSequence, recipient: CharSequence, desc: CharSequence) {
        val newContent = ClaimContent(subject,phrase,recipient,desc)
        text = newContent.buildText() // 先设置再触发layout-layout中会判断，超行数会将text重新调整
        if (newContent != claimContent) {
            needsRebuild = true
        }
        claimContent = newContent
    }

    /**
     * Replaces only desc on the stored content and always flags a rebuild; it does nothing if no
     * content has been set.
     */
    fun setDesc(desc: CharSequence) {
        claimContent?.apply {
            this.setDesc(desc)
            text = this.buildText()
            needsRebuild = true
        }
    }

    /**
     * With claimContent now null, a later fit clears the text until setClaimContent is called
     * again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        claimContent = null
        needsRebuild = false
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Fitting is skipped only when both the bounds and the content are unchanged.
        if (!changed && !needsRebuild) {
            return
        }
        fitContentToLines()
    }

    /**
     * 调整内容以达到指定行数
     */
    private fun fitContentToLines() {
        // The flag is cleared first: assigning text below requests another layout, and with the
        // flag clear that pass returns early unless the bounds changed.
        needsRebuild = false
        if (claimContent == null) text = ""
        claimContent?.apply {
            val builtText = buildText()
            // Plain measurement with no extra line spacing; e.g. with maxLines 2, a full text that
            // wraps to 3 lines moves on to the subject-clipped candidate.
            val estimatedLayout = StaticLayout(builtText, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f,0.0f, false)
            if (estimatedLayout.lineCount <= maxLines) {
                setTextIfChanged(builtText)
                return
            }

            val builtTextSubjectEllipsized = buildSubjectEllipsized(paint)
            val estimatedLayoutOfSubjectEllipsized = StaticLayout(builtTextSubjectEllipsized, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f,0.0f, false)
            if (estimatedLayoutOfSubjectEllipsized.lineCount <= maxLines) {
                setTextIfChanged(builtTextSubjectEllipsized)
                return
            }
            // Neither lighter candidate fits, so both names are clipped; this text may still
            // exceed maxLines, and truncateOverflow handles that at draw time.
            setTextIfChanged(buildEllipsizedText(paint))
        }

    }

    /**
     * Skips assigning equal text, which would otherwise request another layout pass.
     */
    private fun setTextIfChanged(newContent: CharSequence) {
        if (this.text != newContent) {
            text = newContent
        }
    }

    /**
     * Runs before each draw, so text that still has too many lines after fitting is cut by hand.
     */
    override fun onPreDraw(): Boolean {
        val drawResult = super.onPreDraw()
        truncateOverflow()
        return drawResult
    }

    private fun truncateOverflow() {
        val layout = layout ?: return
        if (layout.lineCount <= maxLines) return

        val txt = text
        // End of the visible characters on the last allowed line; e.g. if it is 38, the text keeps
        // characters 0 to 36 plus the ellipsis, 38 characters in total.
        val lastLineEnd = layout.getLineVisibleEnd(maxLines - 1)
        // Bails out when the cut point leaves no room for the ellipsis, or when the text already
        // ends at or before it.
        if (lastLineEnd < ellipsisLength || txt.length <= lastLineEnd) return

        val spannableBuilder = SpannableStringBuilder().apply {
            append(txt.subSequence(0, lastLineEnd - ellipsisLength))
            append(ellipsis)
        }
        text = SpannedString(spannableBuilder)
    }
}
