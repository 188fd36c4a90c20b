/*
 * Converts live barrage models into Danmaku items. Each model gets an item from the factory of
 * danmakuContext. Its type picks the text size, color, spans and a LiveExtendModel stored in
 * extra, and its userType refines that choice. Admin and host tags use bitmaps from BitmapCache.
 * When a bitmap is absent, the item records a fallback drawable and the cache key instead. Every
 * finished item gets the presenter's timer. createOutput is separate and only supplies the render
 * output object.
 */
package live.barrage

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.chat.tag.ChatTextSpans
import app.live.barrage2.LiveBarrageModel
import app.live.barrage2.LiveBarrageExtendModel as LiveExtendModel
import app.resources2.ColorResources
import com.obratec.ting.android.live.common.R.dimen as DimenRes2
import app.resources2.DrawableIds
import app.stats2.DensityUtils
import app.text.IconImageSpan
import com.obratec.ting.android.framework.BaseApplication
import core.Danmaku
import danmaku.RenderOutput
import danmakuengine.DefaultRenderOutput
import live.render.BitmapCache
import live.render.buildAdminTagSpan
import render.base.AbstractRenderer

/**
 * Turns live barrage messages into styled danmaku items.
 */
class LiveDanmakuPresenter(private val context: Context) : AbstractRenderer() {

    /**
     * Each call returns a new DefaultRenderOutput; no instance is shared.
     */
    override fun createOutput(): RenderOutput {
        return DefaultRenderOutput()
    }

    /**
     * Returns a new list in input order, so empty input gives an empty list. Models whose item
     * cannot be created are left out, so the result can be shorter than the input.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun buildBarrageList(liveBarrageModel: List<LiveBarrageModel>, isLive: Boolean): MutableList<Danmaku> {
        val list = ArrayList<Danmaku>()
        for (i in liveBarrageModel.indices) {
            val model = liveBarrageModel[i]
            // A null danmakuContext, a null factory or a null result skips this model through
            // continue.
            val danmaku = danmakuContext?.let { ctx -> ctx.mDanmakuFactory?.createDanmaku(1, ctx) } ?: continue
            danmaku.let {
                //设置直播状态
                if (isLive) {
                    // When isLive is false, mEnable and isLive keep whatever values the factory
                    // gave.
                    it.mEnable = 1
                    it.isLive = isLive
                }
                //设置初始化时间
                it.time = model.startTime ?: 0L
                // A null startTime becomes time 0.
                it.showFlag = 0
                // Both strings are built for every model. The second joins the nickname and
                // content with a full-width colon, for example "Amy：hi", and is used only by types
                // 4 and 5.
                val contentStr = ChatTextSpans.replaceEmoji(context, model.content)
                val contentWithNickStr = ChatTextSpans.replaceEmoji(context, "${model.nickName}：${model.content}")
                // Types 1 and 2 are plain or tagged text, 3 is a gift line, and 4 and 5 are
                // nickname-prefixed lines. Any other type gets raw text and no extra.
                when (model.type) {
                    1 -> {
                        // Type 1 takes its size from a dimension resource; type 2 uses dp2px of 14
                        // on the application instance instead.
                        it.textSize = context.resources.getDimensionPixelOffset(DimenRes2.live_size_14).toFloat()
                        it.textColor = ContextCompat.getColor(context, ColorResources.live_white_ffffff)
                        // userType 1 gets the admin tag, 2 gets the host tag, and any other value
                        // gets plain colored text.
                        val span = when(model.userType) {
                            1 -> {
                                val admin = SpannableStringBuilder(contentStr)
                                val adminSpan = ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.live_white_ffffff))
                                // The color span covers the whole text, from 0 to length.
                                admin.setSpan(adminSpan, 0, admin.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                                val width = context.resources.getDimensionPixelOffset(DimenRes2.live_dimen_3dp)
                                //去缓存
                                val adminValue = BitmapCache.getBitmap("live_url_admin_local_file")?.get()
                                // adminTagged is null when the cache yields no bitmap, and then
                                // the plain admin text is used.
                                val adminTagged = adminValue?.let { value -> buildAdminTagSpan(value, admin, width, context) }
                                // When a tag was built, both defaults are null. Otherwise extra
                                // carries the fallback admin drawable and the key that missed, so
                                // the item still has a tag source.
                                it.extra = LiveExtendModel(danmaItemType = 1, defaultTagDrawable = if (adminTagged != null) null else DrawableIds.livecomm_ent_ic_tag_admin, defaultTagKey = if (adminTagged != null) null else "live_url_admin_local_file")
                                adminTagged ?: admin
                            }
                            // Same steps as the admin case, with the host cache key and host
                            // drawable.
                            2 -> {
                                val host = SpannableStringBuilder(contentStr)
                                val hostSpan = ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.live_white_ffffff))
                                host.setSpan(hostSpan, 0, host.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                                val width = context.resources.getDimensionPixelOffset(DimenRes2.live_dimen_3dp)
                                //去缓存
                                val hostValue = BitmapCache.getBitmap("live_url_host_local_file")?.get()
                                val hostTagged = hostValue?.let { value -> buildAdminTagSpan(value, host, width, context) }
                                it.extra = LiveExtendModel(danmaItemType = 1, defaultTagDrawable = if (hostTagged != null) null else DrawableIds.livecomm_ic_tag_host, defaultTagKey = if (hostTagged != null) null else "live_url_host_local_file")
                                hostTagged ?: host
                            }
                            else -> {
                                val default = ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.live_white_ffffff))
                                // Appending to an empty builder gives the same text as the
                                // constructor form used in the other cases.
                                val default2 = SpannableStringBuilder()
                                default2.append(contentStr)
                                default2.setSpan(default, 0, default2.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                it.extra = LiveExtendModel(danmaItemType = 1)
                                default2
                            }
                        }

                        it.text = span
                    }
                    // Same structure as type 1, except that every branch stores danmaItemType 0
                    // instead of 1.
                    2 -> {
                        it.textSize = DensityUtils.dp2px(BaseApplication.mAppInstance, 14).toFloat()
                        it.textColor = ContextCompat.getColor(context, ColorResources.live_white_ffffff)
                        val span = when(model.userType) {
                            1 -> {
                                val admin = SpannableStringBuilder(contentStr)
                                val adminSpan = ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.live_white_ffffff))
                                admin.setSpan(adminSpan, 0, admin.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                                val width = context.resources.getDimensionPixelOffset(DimenRes2.live_dimen_3dp)
                                //去缓存
                                val adminValue = BitmapCache.getBitmap("live_url_admin_local_file")?.get()
                                val adminTagged = adminValue?.let { value -> buildAdminTagSpan(value, admin, width, context) }
                                it.extra = LiveExtendModel(danmaItemType = 0, defaultTagDrawable = if (adminTagged != null) null else DrawableIds.livecomm_ent_ic_tag_admin, defaultTagKey = if (adminTagged != null) null else "live_url_admin_local_file")
                                adminTagged ?: admin
                            }
                            2 -> {
                                val host = SpannableStringBuilder(contentStr)
                                val hostSpan = ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.live_white_ffffff))
                                host.setSpan(hostSpan, 0, host.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                                val width = context.resources.getDimensionPixelOffset(DimenRes2.live_dimen_3dp)
                                //去缓存
                                val hostValue = BitmapCache.getBitmap("live_url_host_local_file")?.get()
                                val hostTagged = hostValue?.let { value -> buildAdminTagSpan(value, host, width, context) }
                                it.extra = LiveExtendModel(danmaItemType = 0, defaultTagDrawable = if (hostTagged != null) null else DrawableIds.livecomm_ic_tag_host, defaultTagKey = if (hostTagged != null) null else "live_url_host_local_file")
                                hostTagged ?: host
                            }
                            else -> {
                                val default = SpannableStringBuilder(contentStr)
                                default.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.live_white_ffffff)), 0, default.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                it.extra = LiveExtendModel(danmaItemType = 0)
                                default
                            }
                        }

                        it.text = span
                    }
                    // Gift line. For contentStr "abc", start is 4 and the text becomes "abc 礼物
                    // x2". The icon span then covers positions 4 to 6, the two characters after
                    // the space. A null giftCount shows x1.
                    3 -> {
                        it.textSize = context.resources.getDimension(DimenRes2.live_size_13)
                        it.textColor = ContextCompat.getColor(context, ColorResources.live_color_FFDE56)
                        //文本拼接
                        val start = contentStr.length + 1
                        val content = SpannableStringBuilder(contentStr)
                        content.append(" 礼物 x${model.giftCount ?: 1}")
                        // getDrawable can return null, and then the !! in the next step throws.
                        val icon = ContextCompat.getDrawable(context, DrawableIds.live_common_ic_gift_default_dark)
                        // The icon gets square bounds, with sides equal to the pixel offset of the
                        // 15dp dimension.
                        setDrawableBounds(icon, context.resources.getDimensionPixelOffset(DimenRes2.live_dimen_15dp))
                        val span = IconImageSpan(icon!!)
                        span.name = model.giftIcon
                        // marginLeft and marginTop get the character offsets start and start + 2,
                        // for example 4 and 6.
                        span.marginLeft = start
                        span.marginTop = start + 2
                        val color = ContextCompat.getColor(context, ColorResources.live_color_FFDE56)
                        val fontSpan = ForegroundColorSpan(color)
                        content.setSpan(span, start, start + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                        // This span is set after the icon span and covers the whole text, icon
                        // position included.
                        content.setSpan(fontSpan, 0, content.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        it.text = content
                        LiveExtendModel(danmaItemType = 2).also { model -> it.extra = model }
                    }
                    // The size set here applies to ordinary users. userTypes 3 to 6 override it
                    // with the 13 size.
                    4 -> {
                        it.textSize = context.resources.getDimensionPixelOffset(DimenRes2.live_size_14).toFloat()
                        it.textColor = ContextCompat.getColor(context, ColorResources.live_white_ffffff)

                        when(model.userType) {
                            // The text color comes from model.textColor, or white when it is null.
                            3, 4, 5, 6 -> {
                                it.textSize = context.resources.getDimensionPixelOffset(DimenRes2.live_size_13).toFloat()
                                val defText = SpannableStringBuilder(contentWithNickStr)
                                val defColor = model.textColor ?: ContextCompat.getColor(context, ColorResources.live_white_ffffff)
                                val defaultSpan= ForegroundColorSpan(defColor)
                                defText.setSpan(defaultSpan, 0, defText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                                val length = model.nickName?.length ?: 0
                                // The nickname is recolored only when nameColor is present and
                                // textColor is absent or different. The span runs from 0 to the
                                // nickname length, so "Amy：hi" colors 0..3 and leaves the colon. A
                                // null nickname gives an empty span.
                                if (model.nameColor != null && (model.textColor == null || model.nameColor != model.textColor) && length >= 0) {
                                    val nickColor = model.nameColor
                                    val nickColorSpan = ForegroundColorSpan(nickColor!!)
                                    defText.setSpan(nickColorSpan, 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                }

                                it.text = defText
                                // Within this branch the mapping is 3→6, 4→5, 6→8, and 5 falls to
                                // 7.
                                val type = when (model.userType) {
                                    3 -> 6
                                    4 -> 5
                                    6 -> 8
                                    else -> 7
                                }
                                // Only these userTypes carry backgroundUrl and avatarDecorateUrl
                                // into extra.
                                LiveExtendModel(uid = model.uid, backgroundUrl = model.backgroundUrl, avatarDecorateUrl = model.avatarDecorateUrl, danmaItemType = type).also { model -> it.extra = model }
                            }
                            else -> {
                                // Other users always get white text. The nickname color rule still
                                // applies, and the item type is 3, without background or avatar
                                // decoration.
                                val defText = SpannableStringBuilder(contentWithNickStr)
                                val defColor = ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.live_white_ffffff))
                                defText.setSpan(defColor, 0, defText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                                val length = model.nickName?.length ?: 0
                                if (model.nameColor != null && (model.textColor == null || model.nameColor != model.textColor) && length >= 0) {
                                    val nickColor = model.nameColor
                                    val nickColorSpan = ForegroundColorSpan(nickColor!!)
                                    defText.setSpan(nickColorSpan, 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                }

                                it.text = defText
                                LiveExtendModel(uid = model.uid, danmaItemType = 3).also { model -> it.extra = model }
                            }
                        }
                    }
                    // Like type 4, but with no separate nickname span: the whole line takes a
                    // single color.
                    5 -> {
                        it.textSize = context.resources.getDimensionPixelOffset(DimenRes2.live_size_14).toFloat()
                        it.textColor = ContextCompat.getColor(context, ColorResources.live_white_ffffff)

                        when(model.userType) {
                            3, 4, 5, 6 -> {
                                it.textSize = context.resources.getDimensionPixelOffset(DimenRes2.live_size_13).toFloat()
                                // For userTypes 3 to 6, textColor colors the whole line, nickname
                                // included, falling back to white.
                                val default = ForegroundColorSpan(model.textColor ?: ContextCompat.getColor(context, ColorResources.live_white_ffffff))
                                val defText = SpannableStringBuilder(contentWithNickStr)
                                defText.setSpan(default, 0, defText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                                it.text = defText
                                // The mapping is the same as in type 4: 3→6, 4→5, 6→8, and 5 falls
                                // to 7.
                                val type = when (model.userType) {
                                    3 -> 6
                                    4 -> 5
                                    6 -> 8
                                    else -> 7
                                }
                                LiveExtendModel(uid = model.uid, backgroundUrl = model.backgroundUrl, avatarDecorateUrl = model.avatarDecorateUrl, danmaItemType = type).also { model -> it.extra = model }
                            }
                            else -> {
                                val defColor = ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.live_white_ffffff))
                                val defText = SpannableStringBuilder(contentWithNickStr)
                                defText.setSpan(defColor, 0, defText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                                it.text = defText
                                // Other users get white text and item type 4.
                                LiveExtendModel(uid = model.uid, danmaItemType = 4).also { model -> it.extra = model }
                            }
                        }
                    }
                    else -> {
                        // Unknown types keep the factory's size, color and extra, and get the
                        // emoji-replaced content without spans.
                        it.text = contentStr
                    }
                }
                // Every item that reaches this point gets the timer before it is added.
                it.setTimer(timer)
                list += it
            }
        }
        return list
    }

    /**
     * Gives a drawable square bounds from (0, 0) to (bounds, bounds). A null drawable is left
     * alone.
     */
    private fun setDrawableBounds(drawable: Drawable?, bounds: Int) {
        drawable?.let {
            val right = bounds
            val bottom = bounds
            it.setBounds(0, 0, right, bottom)
        }
    }
}
