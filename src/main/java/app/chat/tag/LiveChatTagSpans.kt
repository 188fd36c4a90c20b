/*
 * Turns a LiveChatTagModel into chat-line spans, choosing a builder by the model's tag type.
 * buildTag returns a ChatTagData that pairs a SpannableStringBuilder with the model's description.
 * createTagSpan returns a bare TagHolder chosen by originalType, for medal, wealth and gift icons.
 * Most builders place an ImageTagSpan over the tag-mark text and then append a one-character
 * FixedWidthSpan gap through appendSpan. Wealth, icon and medal spans, and fans-grade spans when a
 * room id is given, are also stored in SpanCache under keys taken from the model, so the cache
 * fills as a side effect of building.
 */
package app.chat.tag

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.support.rastermill.FrameSequenceDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.core.content.ContextCompat
import app.livechat.model.LiveChatTagModel
import app.resources2.DrawableIds
import app.text.FixedWidthSpan
import app.text.ImageTagSpan
import app.text.TagHolder
import app.text.ViewSpan
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.chatlist.view.FansCardView
import span.cache.SpanCache

/**
 * 标签 Span 工厂
 *
 * 负责将 LiveChatTagModel 转换为聊天列表中使用的 Span，
 * 每种标签类型一个 buildXxx() 方法。
 */
class LiveChatTagSpans {

    companion object {

        /**
         * 根据标签类型构建对应的 Span 标签数据
         *
         * @param roomId 房间 ID
         * @param model 标签模型
         * @return 标签数据（用于追加到 SpannableStringBuilder）
         */
        fun buildTag(roomId: Long?, model: LiveChatTagModel?): ChatTagBuilder.ChatTagData {
            // A null model or an unknown type takes the else branch and returns an empty builder
            // with an empty description. roomId is only passed to the fans-grade builder.
            return when (model?.type) {
                "wealth_tag" -> buildWealthTag(model)
                "newbie_tag", "host_tag",
                "admin_tag", "newbie_paid_tag",
                "preside_tag" -> buildIconTag(model)
                "medal_tag" -> buildMedalTag(model)
                "nickname_tag" -> buildNicknameTag(model)
                "fansGrade_tag" -> buildFansGradeTag(roomId, model)
                "default_tag" -> buildDefaultTag(model)
                else -> ChatTagBuilder.ChatTagData(SpannableStringBuilder(), "")
            }
        }

        // ---- 构建指定类型的 Span ----

        private fun buildWealthTag(model: LiveChatTagModel?): ChatTagBuilder.ChatTagData {
            val builder = SpannableStringBuilder()
            val span: ImageTagSpan
            // The tag mark is appended before the drawable check, so a model without a drawable
            // still returns its tag-mark text, with no image span and no gap.
            builder.append(model?.tagMark ?: "")
            val drawable = model?.drawable
            if (drawable != null) {
                // A missing width or height gives a zero-sized bound on that axis, because this
                // builder does not check for positive sizes.
                drawable.setBounds(0, 0, model?.width ?: 0, model?.height ?: 0)
                span = ImageTagSpan(drawable)
                span.text = model?.key
                model?.chatTagExtendModel?.content?.let {
                    // The wealth span is cached under the numeric value of the extend model's
                    // content, not under the model key.
                    SpanCache.putWealthSpan(it.toInt(), span)
                }
                builder.setSpan(span, 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.append(appendSpan(FixedWidthSpan(model?.gapSize ?: 0)))
            }
            return ChatTagBuilder.ChatTagData(builder, model?.description ?: "")
        }

        /**
         * Unlike the wealth builder, nothing is appended here without a drawable, so the caller
         * gets an empty builder that still carries the description.
         */
        private fun buildIconTag(model: LiveChatTagModel?): ChatTagBuilder.ChatTagData {
            val builder = SpannableStringBuilder()
            val description = model?.description ?: ""
            val drawable = model?.drawable
            var span: ImageTagSpan
            if (drawable != null) {
                drawable.setBounds(0, 0, model?.width ?: 0, model?.height ?: 0)
                builder.append(model?.tagMark ?: "")
                span = ImageTagSpan(drawable)
                span.text = model?.key
                model?.tagMark?.let {
                    // Icon spans are cached by tag-mark text, so two models with the same mark map
                    // to the same cache entry.
                    SpanCache.putTagMarkSpan(it, span)
                }
                builder.setSpan(span, 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.append(appendSpan(FixedWidthSpan(model?.gapSize ?: 0)))
            }
            return ChatTagBuilder.ChatTagData(builder, description)
        }

        /**
         * Both branches build the same span. Only the non-FrameSequenceDrawable branch writes it
         * to SpanCache.
         */
        private fun buildMedalTag(model: LiveChatTagModel?): ChatTagBuilder.ChatTagData {
            val builder = SpannableStringBuilder()
            val span: ImageTagSpan
            val description = model?.description ?: ""
            var drawable: Drawable? = null
            if (model?.drawable is FrameSequenceDrawable) {
                drawable = model.drawable
                // Bounds are set only when both sizes are positive. Otherwise the drawable keeps
                // whatever bounds it already had.
                if ((model.width ?: 0) > 0 && (model.height ?: 0) > 0) {
                    drawable?.setBounds(0, 0, model.width ?: 0, model.height ?: 0)
                }
                if (drawable != null) {
                    span = ImageTagSpan(drawable)
                    span.text = model.key
                    builder.append(model.tagMark ?: "")
                    builder.setSpan(span, 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.append(appendSpan(FixedWidthSpan(model.gapSize ?: 0)))
                }
            } else {
                drawable = model?.drawable
                if (drawable != null) {
                    if ((model?.width ?: 0) > 0 && (model?.height ?: 0) > 0) {
                        drawable.setBounds(0, 0, model?.width ?: 0, model?.height ?: 0)
                    }
                    span = ImageTagSpan(drawable)
                    span.text = model?.key
                    builder.append(model?.tagMark ?: "")
                    model?.key?.let {
                        // The medal cache is keyed by the model key read as an Int.
                        SpanCache.putMedalSpan(it.toInt(), span)
                    }
                    builder.setSpan(span, 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.append(appendSpan(FixedWidthSpan(model?.gapSize ?: 0)))
                }
            }
            return ChatTagBuilder.ChatTagData(builder, description)
        }

        /**
         * 昵称标签：第 n 个 span 的结束位置取 length 列表中的第 n 项，列表不足时覆盖整段文本。
         */
        private fun buildNicknameTag(model: LiveChatTagModel?): ChatTagBuilder.ChatTagData {
            val builder = SpannableStringBuilder()
            val description = model?.description ?: ""
            // The content text is appended first, so the span ranges below are measured against it
            // alone, before the gap is added.
            model?.chatTagExtendModel?.content?.let { builder.append(it) }

            val colors = model?.chatTagExtendModel?.spans
            val lengths = model?.chatTagExtendModel?.length
            var i = 0
            // Each span starts at 0. For example, three spans with lengths [2, 5] end at 2, at 5
            // and at the full text length, because the third index has no matching entry in the
            // list.
            colors?.forEach { span ->
                i++
                builder.setSpan(
                    span,
                    0,
                    if ((lengths?.size ?: 0) >= i && lengths != null) lengths[i - 1] else builder.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // The gap is appended after the nickname spans are set, so it lies outside their
            // ranges.
            builder.append(appendSpan(FixedWidthSpan(model?.gapSize ?: 0)))

            return ChatTagBuilder.ChatTagData(builder, description)
        }

        private fun buildFansGradeTag(roomId: Long?, model: LiveChatTagModel?): ChatTagBuilder.ChatTagData {
            val builder = SpannableStringBuilder()
            val description = model?.description ?: ""
            // Without a view there is nothing to draw, so this returns an empty builder that still
            // carries the description.
            val view = model?.view ?: return ChatTagBuilder.ChatTagData(builder, description)
            val span = ViewSpan(view)
            builder.append(model.tagMark ?: "")
            span.text = model.key
            builder.setSpan(span, 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(appendSpan(FixedWidthSpan(model.gapSize ?: 0)))
            // Caching needs both a room id and a FansCardView. Guard cards are keyed by level,
            // guard type and guard level, while plain fan cards are keyed by room and level only.
            roomId?.let { roomId ->
                val fans = view as? FansCardView
                if (fans != null) {
                    if (fans.isGuardFansCard) {
                        SpanCache.putGuardSpan(roomId, fans.level, fans.guardType, fans.guardLevel, span)
                    } else {
                        SpanCache.putLevelSpan(roomId, fans.level, span)
                    }
                }
            }
            return ChatTagBuilder.ChatTagData(builder, description)
        }

        private fun buildDefaultTag(model: LiveChatTagModel?): ChatTagBuilder.ChatTagData {
            val builder = SpannableStringBuilder()
            val description = model?.description ?: ""
            builder.append(model?.tagMark ?: "")
            var span: ImageTagSpan? = null
            // A model with no drawable falls back to the placeholder drawable resource.
            var drawable: Drawable? = model?.drawable
            if (drawable == null) {
                drawable = ContextCompat.getDrawable(
                    BaseApplication.getMyApplicationContext(),
                    DrawableIds.livecomm_tag_default_placeholder
                )
            }
            // Only a GradientDrawable is wrapped in a span.
            val shape = drawable as? GradientDrawable
            if (shape != null) {
                if ((model?.width ?: 0) > 0 && (model?.height ?: 0) > 0) {
                    // setSize changes the shape's intrinsic size, so the bounds taken from
                    // intrinsicWidth and intrinsicHeight on the next line equal the model's width
                    // and height.
                    shape.setSize(model?.width ?: 0, model?.height ?: 0)
                    shape.setBounds(0, 0, shape.intrinsicWidth, shape.intrinsicHeight)
                }
                span = ImageTagSpan(shape)
                span.text = model?.key
            }
            builder.setSpan(span, 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(appendSpan(FixedWidthSpan(model?.gapSize ?: 0)))
            return ChatTagBuilder.ChatTagData(builder, description)
        }

        // ---- 轻量级 TagHolder 直接构建（不走 ChatTagData 流程）----

        /**
         * 构建礼物图标 Span。
         */
        private fun buildGiftTag(model: LiveChatTagModel?): TagHolder? {
            // Gift icons are built without touching SpanCache and come back without any tag-mark
            // text or gap. The caller places the span itself.
            val drawable = model?.drawable
            if (drawable != null) {
                if ((model?.width ?: 0) > 0 && (model?.height ?: 0) > 0) {
                    drawable.setBounds(0, 0, model?.width ?: 0, model?.height ?: 0)
                }
                val span = ImageTagSpan(drawable)
                span.text = model?.key
                return span
            }
            return null
        }

        private fun buildMedalIconTag(model: LiveChatTagModel?): TagHolder? {
            var span: ImageTagSpan? = null
            // An animated medal is returned here without being cached, which matches
            // buildMedalTag.
            if (model?.drawable is FrameSequenceDrawable) {
                val drawable = model.drawable
                if ((model.width ?: 0) > 0 && (model.height ?: 0) > 0 && drawable != null) {
                    drawable.setBounds(0, 0, model.width ?: 0, model.height ?: 0)
                }
                if (drawable != null) {
                    span = ImageTagSpan(drawable)
                    span.text = model.key
                }
                return span
            }
            val drawable = model?.drawable
            if (drawable != null) {
                if ((model?.width ?: 0) > 0 && (model?.height ?: 0) > 0) {
                    drawable.setBounds(0, 0, model?.width ?: 0, model?.height ?: 0)
                }
                val medalSpan = ImageTagSpan(drawable)
                medalSpan.text = model?.key
                model?.key?.let {
                    SpanCache.putMedalSpan(it.toInt(), medalSpan)
                }
                span = medalSpan
            }
            return span
        }

        private fun buildWealthIconTag(model: LiveChatTagModel?): TagHolder? {
            // Returns null when the model or its drawable is missing. The span is keyed in
            // SpanCache by the extend content, like buildWealthTag.
            model?.drawable?.let { drawable ->
                val span = ImageTagSpan(drawable)
                if ((model.width ?: 0) > 0 && (model.height ?: 0) > 0) {
                    drawable.setBounds(0, 0, model.width ?: 0, model.height ?: 0)
                }
                span.text = model.key
                val contenst = model.chatTagExtendModel?.content
                if (contenst != null) SpanCache.putWealthSpan(contenst.toInt(), span)
                return span
            }
            return null
        }

        /**
         * Wraps any span object in a single-space string so that it takes up exactly one
         * character. For example, FixedWidthSpan(4) becomes a builder of length 1 that the span
         * covers from 0 to 1.
         */
        fun appendSpan(what: Any): SpannableStringBuilder {
            val sbp = SpannableStringBuilder()
            sbp.append(" ")
            sbp.setSpan(what, 0, sbp.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return sbp
        }

        @JvmStatic
        fun createTagSpan(model: LiveChatTagModel?): TagHolder? {
            // Dispatches on originalType rather than type, and returns null for anything other
            // than medal, wealth or gift.
            return when (model?.originalType) {
                "medal_tag" -> buildMedalIconTag(model)
                "wealth_tag" -> buildWealthIconTag(model)
                "gift" -> buildGiftTag(model)
                else -> null
            }
        }
    }
}
