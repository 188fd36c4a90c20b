/*
 * Turns an optional LiveChatTagModel into ChatTagData made of styled text and the model's
 * description, which is empty when the model is absent. A drawable adds the tagMark covered by an
 * ImageTagSpan that carries the model's key. A fixed-width gap span is always appended after it.
 */
package chat

import android.text.Spannable
import android.text.SpannableStringBuilder
import app.chat.tag.ChatTagBuilder
import app.chat.tag.LiveChatTagSpans
import app.livechat.model.LiveChatTagModel
import app.text.FixedWidthSpan
import app.text.ImageTagSpan
import kotlin.jvm.JvmStatic

class CustomTagSpanFactory {

    companion object {

        @JvmStatic
        fun create(model: LiveChatTagModel?): ChatTagBuilder.ChatTagData {
            val sb = SpannableStringBuilder()
            val description: String = model?.description ?: ""
            val drawable = model?.drawable
            if (drawable != null) {

                // The builder is still empty here, so the span from 0 to sb.length covers exactly
                // the tag mark.
                sb.append(model.tagMark)
                val span: ImageTagSpan = ImageTagSpan(drawable)
                span.text = model.key
                sb.setSpan(
                    span,
                    0,
                    sb.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // This also runs for a null model, which gives a gap of width 0 and no image.
            sb.append(LiveChatTagSpans
                .appendSpan(FixedWidthSpan(model?.gapSize ?: 0))
            )

            return ChatTagBuilder.ChatTagData(sb, description)
        }
    }
}
