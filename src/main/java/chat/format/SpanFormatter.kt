/*
 * Turns a LiveChatTagModel into a ChatTagData that holds styled text plus tag text, choosing the
 * layout by the model's type. The extend model's content goes through emoji replacement and is
 * appended, then its spans are attached starting at index 0. The model's description is passed
 * through unchanged as the tag text.
 */
package chat.format

import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import app.chat.tag.ChatTagBuilder
import app.chat.tag.ChatTextSpans
import app.livechat.model.LiveChatTagModel

class SpanFormatter {

    companion object {

        private fun buildContentSpans(model: LiveChatTagModel?): ChatTagBuilder.ChatTagData {

            val spannableStringBuilder = SpannableStringBuilder()

            val tagText = model?.description ?: ""
            val content = model?.chatTagExtendModel?.content ?: ""

            val spannableStr = ChatTextSpans.replaceEmoji(null, content)

            spannableStringBuilder.append(spannableStr)

            // Every span covers the whole built text, whatever its length.
            model?.chatTagExtendModel?.spans?.forEach { span ->
                spannableStringBuilder.setSpan(span, 0, spannableStringBuilder.length, SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            return ChatTagBuilder.ChatTagData(spannableStringBuilder, tagText)
        }

        private fun buildNicknameSpans(model: LiveChatTagModel?): ChatTagBuilder.ChatTagData {

            val spannableStringBuilder = SpannableStringBuilder()

            val tagText = model?.description ?: ""
            val content = model?.chatTagExtendModel?.content ?: ""

            val spannableStr = ChatTextSpans.replaceEmoji(null, content)

            spannableStringBuilder.append(spannableStr)

            val styledSpans = model?.chatTagExtendModel?.spans
            val spans = model?.chatTagExtendModel?.length

            // Span i ends at length[i], and falls back to the full text length when that entry is
            // missing. An end beyond the built text makes setSpan throw, so the lengths must fit
            // the text after emoji replacement.
            styledSpans?.forEachIndexed { index, span ->
                val end = spans?.getOrNull(index) ?: spannableStringBuilder.length
                spannableStringBuilder.setSpan(span, 0, end, SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            return ChatTagBuilder.ChatTagData(spannableStringBuilder, tagText)
        }

        fun formatMessage(model: LiveChatTagModel?): ChatTagBuilder.ChatTagData {

            return when (model?.type) {
                "nickname_tag" -> {
                    buildNicknameSpans(model)
                }

                "content_tag" -> {
                    buildContentSpans(model)
                }

                else -> {
                    // Null models and unknown types give empty text and empty tag text rather than
                    // failing.
                    ChatTagBuilder.ChatTagData(SpannableStringBuilder(), "")
                }
            }

        }
    }

}
