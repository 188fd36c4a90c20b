/*
 * Builds LiveChatTagModel values for a chat message from the sender's tag codes, medal level and
 * wealth level, plus ready-made ImageSpans for the two newbie badges. The role tags (host, admin,
 * preside, newbie, newbie paid) decode a resource bitmap on first use, scale it to tagSize height,
 * and store it in BitmapCache under a fixed key, so every later model shares that one drawable.
 * Medal and wealth tags get an icon URL from MedalManager and only read BitmapCache under that
 * URL; when nothing is cached there, they return a "default_tag" placeholder whose width comes
 * from the size MedalManager reports. The span builders also keep the finished span in SpanCache,
 * keyed by the same tag mark the matching model uses.
 */
package app.live.tag

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.support.rastermill.FrameSequenceDrawable
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat
import app.chat.tag.scaleByRatio
import app.guard.MedalManager
import app.livechat.model.LiveChatTagExtendModel
import app.livechat.model.LiveChatTagModel
import app.resources2.DrawableIds
import app.stats2.DensityUtils
import app.text.ImageTagSpan
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.lib.utils.BitmapCache
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import span.cache.SpanCache

/**
 * Holds no mutable state of its own; all caching goes through BitmapCache and SpanCache.
 */
object ChatTagFactory {

    /**
     * Height in pixels of every tag built here. It is computed once, when the object is first
     * touched, so BaseApplication.mAppInstance must already be set by then.
     */
    val tagSize = DensityUtils.dp2px(BaseApplication.mAppInstance, 16)
    /**
     * Gap placed after each sized tag; createDefaultTag does not set it.
     */
    val tagMargin = DensityUtils.dp2px(BaseApplication.mAppInstance, 3)
    /**
     * Fallback width used only by createWealthTag when neither a cached icon nor a positive
     * reported size is available.
     */
    private val defaultWidth = DensityUtils.dp2px(BaseApplication.mAppInstance, 30)

    /**
     * 创建主播标签
     */
    fun createHostTag(context: Context, tagStart: Int?, msg: CommonChatMessage?): LiveChatTagModel? {
        // A null message yields no tag.
        msg ?: return null
        // When senderTags is null, apply is skipped and the method falls through to return null.
        msg.senderTags?.apply {
            // Only a senderTags collection containing 2 produces the host tag.
            if (contains(2)) {
                // The cached drawable is shared by every host tag. Decoding and scaling happen
                // only on a cache miss.
                var hostDrawable = BitmapCache.getDrawable("bitmap_host")
                if (hostDrawable == null) {
                    val hostBit = BitmapFactory.decodeResource(
                        context.resources,
                        DrawableIds.livecomm_ic_common_chat_tag_host
                    )
                    // The bitmap is scaled before wrapping, so the intrinsic size read below is
                    // already based on tagSize height.
                    val scaledHostBit = ViewUtils.scaleBitmapToHeight(hostBit, tagSize)
                    hostDrawable = BitmapDrawable(context.resources, scaledHostBit)
                    BitmapCache.putDrawable("bitmap_host", hostDrawable)
                }
                // The width is derived by scaleByRatio from tagSize and the drawable's intrinsic
                // width and height, while the height is fixed at tagSize.
                return LiveChatTagModel(
                    type = "host_tag",
                    width = scaleByRatio(tagSize, hostDrawable.intrinsicWidth, hostDrawable.intrinsicHeight),
                    height = tagSize,
                    drawable = hostDrawable,
                    gapSize = tagMargin,
                    tagMark = "[host]",
                    key = "host",
                    startPosition = tagStart,
                    description = "主播标签"
                )
            }
        }
        // Reached when senderTags is null or does not contain 2.
        return null
    }

    /**
     * 创建管理员标签
     */
    fun createAdminTag(context: Context, tagStart: Int?, hostId: Long?, msg: CommonChatMessage?): LiveChatTagModel? {
        msg ?: return null
        msg.senderTags?.apply {
            // Code 3 alone is not enough: a sender whose uid equals hostId gets no admin tag here.
            // A null hostId never matches, so a code-3 sender with a non-null uid still gets one.
            if (contains(3) && hostId != msg.senderUid) {
                var adminDrawable = BitmapCache.getDrawable("bitmap_admin")
                if (adminDrawable == null) {
                    val adminBit = BitmapFactory.decodeResource(
                        context.resources,
                        DrawableIds.livecomm_ic_common_chat_tag_admin
                    )
                    val scaledAdminBit = ViewUtils.scaleBitmapToHeight(adminBit, tagSize)
                    adminDrawable = BitmapDrawable(context.resources, scaledAdminBit)
                    BitmapCache.putDrawable("bitmap_admin", adminDrawable)
                }
                return LiveChatTagModel(
                    type = "admin_tag",
                    width = scaleByRatio(tagSize, adminDrawable.intrinsicWidth, adminDrawable.intrinsicHeight),
                    height = tagSize,
                    drawable = adminDrawable,
                    gapSize = tagMargin,
                    tagMark = "[admin]",
                    key = "admin",
                    startPosition = tagStart,
                    description = "管理员标签"
                )
            }
        }
        return null
    }

    /**
     * 创建主持人标签
     */
    fun createPresideTag(context: Context, tagStart: Int?, msg: CommonChatMessage?): LiveChatTagModel? {
        msg ?: return null
        msg.senderTags?.apply {
            // Only code 6 produces the preside tag. Apart from the code and resource, the steps
            // match createHostTag.
            if (contains(6)) {
                var presideDrawable = BitmapCache.getDrawable("bitmap_preside")
                if (presideDrawable == null) {
                    val presideBit = BitmapFactory.decodeResource(
                        context.resources,
                        DrawableIds.livecomm_ic_chat_tag_preside
                    )
                    val scaledPresideBit = ViewUtils.scaleBitmapToHeight(presideBit, tagSize)
                    presideDrawable = BitmapDrawable(context.resources, scaledPresideBit)
                    BitmapCache.putDrawable("bitmap_preside", presideDrawable)
                }
                return LiveChatTagModel(
                    type = "preside_tag",
                    width = scaleByRatio(tagSize, presideDrawable.intrinsicWidth, presideDrawable.intrinsicHeight),
                    height = tagSize,
                    drawable = presideDrawable,
                    gapSize = tagMargin,
                    tagMark = "[preside]",
                    key = "preside",
                    startPosition = tagStart,
                    description = "主持人标签"
                )
            }
        }
        return null
    }

    /**
     * 创建新人标签
     */
    fun createNewbieTag(context: Context, tagStart: Int?, msg: CommonChatMessage?): LiveChatTagModel? {
        msg ?: return null
        msg.senderTags?.apply {
            // Only code 7 produces the newbie tag.
            if (contains(7)) {
                // "bitmap_newbie" is also read and filled by createNewbieSpan, so whichever runs
                // first does the decoding and both reuse the result.
                var newbieDrawable = BitmapCache.getDrawable("bitmap_newbie")
                if (newbieDrawable == null) {
                    val newbieBit = BitmapFactory.decodeResource(
                        context.resources,
                        DrawableIds.livecomm_ic_enter_room_new_audience
                    )
                    val scaledNewbieBit = ViewUtils.scaleBitmapToHeight(newbieBit, tagSize)
                    newbieDrawable = BitmapDrawable(context.resources, scaledNewbieBit)
                    BitmapCache.putDrawable("bitmap_newbie", newbieDrawable)
                }
                return LiveChatTagModel(
                    type = "newbie_tag",
                    width = scaleByRatio(tagSize, newbieDrawable.intrinsicWidth, newbieDrawable.intrinsicHeight),
                    height = tagSize,
                    drawable = newbieDrawable,
                    gapSize = tagMargin,
                    tagMark = "[newbie]",
                    key = "newbie",
                    startPosition = tagStart,
                    description = "新人标签"
                )
            }
        }
        return null
    }

    /**
     * 创建新人付费标签
     */
    fun createNewbiePaidTag(context: Context, tagStart: Int?, msg: CommonChatMessage?): LiveChatTagModel? {
        msg ?: return null
        msg.senderTags?.apply {
            // Only code 8 produces the newbie paid tag.
            if (contains(8)) {
                // The key "bitmap_newbie_paid" is shared with createNewbiePaidSpan in the same way
                // "bitmap_newbie" is shared.
                var newbiePaidDrawable = BitmapCache.getDrawable("bitmap_newbie_paid")
                if (newbiePaidDrawable == null) {
                    val newbiePaidBit = BitmapFactory.decodeResource(
                        context.resources,
                        DrawableIds.livecomm_ic_enter_room_new_audience_paid
                    )
                    val scaledNewbiePaidBit = ViewUtils.scaleBitmapToHeight(newbiePaidBit, tagSize)
                    newbiePaidDrawable = BitmapDrawable(context.resources, scaledNewbiePaidBit)
                    BitmapCache.putDrawable("bitmap_newbie_paid", newbiePaidDrawable)
                }
                return LiveChatTagModel(
                    type = "newbie_paid_tag",
                    width = scaleByRatio(tagSize, newbiePaidDrawable.intrinsicWidth, newbiePaidDrawable.intrinsicHeight),
                    height = tagSize,
                    drawable = newbiePaidDrawable,
                    gapSize = tagMargin,
                    tagMark = "[newbie_paid]",
                    key = "newbie_paid",
                    startPosition = tagStart,
                    description = "新人标签"
                )
            }
        }
        return null
    }

    /**
     * 添加勋章标签
     */
    fun createMedalTag(tagStart: Int?, senderMedalLevel: Int): LiveChatTagModel? {
        // Levels of 0 or below produce no medal tag.
        if (senderMedalLevel <= 0) {
            return null
        }
        val iconUrl = MedalManager.getInstance().getMedalIconUrl(senderMedalLevel)
        // A missing size becomes (0, 0), which the width check below treats as unknown.
        val iconSize = MedalManager.getInstance().getMedalIconSize(senderMedalLevel) ?: Pair(0, 0)
        if (iconUrl.isNullOrBlank()) {
            // A blank URL still yields a tag: for example, level 5 returns createDefaultTag's
            // placeholder with key "5".
            return createDefaultTag(senderMedalLevel.toString(), tagStart)
        } else {
            // This method never loads or stores the icon; it only uses a drawable that some other
            // code has already put under this URL.
            val iconDrawable = BitmapCache.getDrawable(iconUrl)
            val tagName: String
            val tagMark: String
            var tagWidth: Int
            // With no cached icon, the model is typed "default_tag" with a null drawable. Its
            // extend model still carries iconUrl, and originalType stays "medal_tag".
            if (iconDrawable == null) {
                tagName = "default_tag"
                tagMark = "[place_holder]"
                // Both reported dimensions must be positive to scale; otherwise the width falls
                // back to tagSize, giving a square slot.
                tagWidth = if (iconSize.first > 0 && iconSize.second > 0) {
                    scaleByRatio(tagSize, iconSize.first, iconSize.second)
                } else {
                    tagSize
                }
            } else {
                tagName = "medal_tag"
                tagMark = "[medal]"
                tagWidth = scaleByRatio(tagSize, iconDrawable.intrinsicWidth, iconDrawable.intrinsicHeight)
            }
            // An animated FrameSequenceDrawable is replaced by a new drawable from its constant
            // state, so each tag gets its own instance; any other drawable (or null) is passed
            // through shared. A null constantState yields a null drawable.
            val iconDrawableClone = when (iconDrawable) {
                is FrameSequenceDrawable -> iconDrawable.constantState?.newDrawable()
                else -> iconDrawable
            }
            // The key is the level as text, so medal tags of the same level share a key.
            return LiveChatTagModel(
                type = tagName,
                width = tagWidth,
                height = tagSize,
                drawable = iconDrawableClone,
                gapSize = tagMargin,
                tagMark = tagMark,
                key = senderMedalLevel.toString(),
                startPosition = tagStart,
                chatTagExtendModel = LiveChatTagExtendModel(iconUrl = iconUrl),
                originalType = "medal_tag",
                description = "勋章标签"
            )
        }
    }

    /**
     * 添加财富标签
     */
    fun createWealthTag(tagStart: Int?, senderWealthLevel: Int): LiveChatTagModel? {
        // Levels below 1 produce no wealth tag.
        if (senderWealthLevel < 1) {
            return null
        }
        val iconUrl = MedalManager.getInstance().getWealthIconUrl(senderWealthLevel)
        // Unlike createMedalTag, a blank URL gives no tag at all rather than a default
        // placeholder.
        if (iconUrl.isNullOrBlank()) {
            return null
        } else {
            // The size is fetched only once a URL exists, and a missing size becomes (0, 0).
            val iconSize = MedalManager.getInstance().getWealthIconSize(senderWealthLevel) ?: Pair(0, 0)
            val iconDrawable = BitmapCache.getDrawable(iconUrl)
            val tagName: String
            val tagMark: String
            var tagWidth: Int
            if (iconDrawable == null) {
                tagName = "default_tag"
                tagMark = "[place_holder]"
                // Example: a reported size of (0, 0) skips scaling and uses defaultWidth (30dp),
                // not the tagSize fallback that createMedalTag uses.
                tagWidth = if (iconSize.first > 0 && iconSize.second > 0) {
                    scaleByRatio(tagSize, iconSize.first, iconSize.second)
                } else {
                    defaultWidth
                }
            } else {
                tagName = "wealth_tag"
                tagMark = "[wealth]"
                tagWidth = scaleByRatio(tagSize, iconDrawable.intrinsicWidth, iconDrawable.intrinsicHeight)
            }
            // The cached drawable is passed in without cloning, even when it is a
            // FrameSequenceDrawable. The key is the constant "wealth_level" for every level.
            return LiveChatTagModel(
                type = tagName,
                width = tagWidth,
                height = tagSize,
                drawable = iconDrawable,
                gapSize = tagMargin,
                tagMark = tagMark,
                key = "wealth_level",
                startPosition = tagStart,
                chatTagExtendModel = LiveChatTagExtendModel(iconUrl = iconUrl),
                originalType = "wealth_tag",
                description = "财富等级${senderWealthLevel}级标签"
            )
        }
    }

    /**
     * 添加默认标签
     */
    fun createDefaultTag(
        key: String? = null,
        tagStart: Int? = null,
        placeHolder: Drawable? = ContextCompat.getDrawable(
            BaseApplication.getMyApplicationContext(), DrawableIds.livecomm_tag_default_placeholder)
    ): LiveChatTagModel? {
        // A null or blank key returns null. Otherwise the default placeHolder argument is
        // evaluated on each call that omits it.
        if (key.isNullOrBlank()) {
            return null
        } else {
            // No width, height or gap is passed, so these take the model's own defaults instead of
            // tagSize and tagMargin.
            return LiveChatTagModel(
                type = "default_tag",
                drawable = placeHolder,
                tagMark = "[place_holder]",
                key = key,
                startPosition = tagStart,
                description = "勋章标签"
            )
        }
    }

    /**
     * 创建新人标签ImageSpan
     */
    fun createNewbieSpan(context: Context): ImageSpan {
        // The span is cached under "[newbie]", the same text as createNewbieTag's tagMark, so
        // after the first call the same span instance is returned every time.
        var newbieSpan = SpanCache.getTagMarkSpan("[newbie]")
        if (newbieSpan != null) {
            return newbieSpan
        }
        // This is the same BitmapCache entry createNewbieTag uses, so a drawable decoded there is
        // reused here.
        var newbieDrawable = BitmapCache.getDrawable("bitmap_newbie")
        if (newbieDrawable == null) {
            val newbieBit = BitmapFactory.decodeResource(
                context.resources,
                DrawableIds.livecomm_ic_enter_room_new_audience
            )
            val scaledNewbieBit = ViewUtils.scaleBitmapToHeight(newbieBit, tagSize)
            newbieDrawable = BitmapDrawable(context.resources, scaledNewbieBit)
            BitmapCache.putDrawable("bitmap_newbie", newbieDrawable)
        }
        // setBounds changes the shared cached drawable, so the newbie tag models that hold it get
        // these bounds as well. The width is scaleByRatio's result and the height is tagSize.
        newbieDrawable.setBounds(
            0, 0,
            scaleByRatio(tagSize, newbieDrawable.intrinsicWidth, newbieDrawable.intrinsicHeight), tagSize
        )
        newbieSpan = ImageTagSpan(newbieDrawable)
        // Because the span is cached, the bounds above are set only on the first call.
        SpanCache.putTagMarkSpan("[newbie]", newbieSpan)
        return newbieSpan
    }

    /**
     * 创建新人付费标签ImageSpan
     */
    fun createNewbiePaidSpan(context: Context): ImageSpan {
        // Cached under "[newbie_paid]", matching createNewbiePaidTag's tagMark.
        var newbiePaidSpan = SpanCache.getTagMarkSpan("[newbie_paid]")
        if (newbiePaidSpan != null) {
            return newbiePaidSpan
        }
        var newbiePaidDrawable = BitmapCache.getDrawable("bitmap_newbie_paid")
        if (newbiePaidDrawable == null) {
            val newbiePaidBit = BitmapFactory.decodeResource(
                context.resources,
                DrawableIds.livecomm_ic_enter_room_new_audience_paid
            )
            val scaledNewbiePaidBit = ViewUtils.scaleBitmapToHeight(newbiePaidBit, tagSize)
            newbiePaidDrawable = BitmapDrawable(context.resources, scaledNewbiePaidBit)
            BitmapCache.putDrawable("bitmap_newbie_paid", newbiePaidDrawable)
        }
        // As in createNewbieSpan, the bounds are set on the drawable shared with the newbie paid
        // tag models.
        newbiePaidDrawable.setBounds(
            0, 0,
            scaleByRatio(tagSize, newbiePaidDrawable.intrinsicWidth, newbiePaidDrawable.intrinsicHeight), tagSize
        )
        newbiePaidSpan = ImageTagSpan(newbiePaidDrawable)
        // Later calls return this span directly, skipping the drawable and bounds steps.
        SpanCache.putTagMarkSpan("[newbie_paid]", newbiePaidSpan)
        return newbiePaidSpan
    }
}
