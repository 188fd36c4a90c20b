/*
 * Downloads tag icons and medal data, and stores the resulting drawable and scaled width back into
 * the LiveChatTagModel passed in. Results come back through two single-method callbacks:
 * DrawableCallback carries a drawable and its model, and ModelCallback carries a model alone.
 * loadTagIcon handles animated and static images and caches them. loadTagIconSmall fixes the drawn
 * bounds to a 15dp square. loadMedalIcon first resolves medal info and then either reports a
 * drawable it already has or falls through to loadTagIcon for the download.
 */
package app.chat.tag

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.guard.MedalManager
import app.livechat.model.LiveChatTagModel
import app.live.tag.ChatTagFactory
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.AnimatedImageLoader
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.lib.utils.BitmapCache
import com.obratec.ting.android.live.common.lib.utils.DrawableLruCache
import text.StringUtils

class TagImageLoader {

    /**
     * Declared as fun interfaces so that callers can pass lambdas.
     */
    fun interface ModelCallback { fun onModelReady(liveChatTagModel: LiveChatTagModel?) }
    fun interface DrawableCallback { fun onDrawableReady(drawable: Drawable?, liveChatTagModel: LiveChatTagModel?) }

    companion object {

        fun loadTagIcon(context: Context, liveChatTagModel: LiveChatTagModel?, callBack: DrawableCallback?) {
            val iconUrl = liveChatTagModel?.chatTagExtendModel?.iconUrl
            // A null or blank icon URL returns without calling the callback at all.
            if (iconUrl == null || StringUtils.isBlank(iconUrl)) return
            val url = iconUrl
            ImageManager.getInstance(context).downloadImageToListener(iconUrl) { filePath, bitmap ->
                if (ImageManager.isAnimatedImageUrl(url)) {
                    AnimatedImageLoader.decodeFromPath(filePath) { gifDrawable ->
                        if (gifDrawable != null) {
                            DrawableLruCache.putDrawable(url, gifDrawable)
                            liveChatTagModel?.drawable = gifDrawable
                            // Width is scaled to the tag size while keeping the bitmap's aspect
                            // ratio; the decoded drawable's size is used when the download provided no bitmap.
                            liveChatTagModel?.width = scaleByRatio(ChatTagFactory.tagSize, bitmap?.width ?: gifDrawable.intrinsicWidth, bitmap?.height ?: gifDrawable.intrinsicHeight)
                            callBack?.onDrawableReady(gifDrawable, liveChatTagModel)
                        }
                    }
                    // Returning here keeps an animated URL from also being handled as a static
                    // bitmap below.
                    return@downloadImageToListener
                }
                // A null bitmap for a static URL also ends silently, with no callback.
                if (bitmap != null) {
                    val drawable = BitmapDrawable(context.resources, bitmap)
                    BitmapCache.putDrawable(url, drawable)
                    liveChatTagModel?.drawable = drawable
                    liveChatTagModel?.width = scaleByRatio(ChatTagFactory.tagSize, bitmap.width, bitmap.height)
                    callBack?.onDrawableReady(drawable, liveChatTagModel)
                }
            }
        }

        fun loadTagIconSmall(context: Context, liveChatTagModel: LiveChatTagModel?, callBack: DrawableCallback?) {
            val iconUrl = liveChatTagModel?.chatTagExtendModel?.iconUrl
            if (iconUrl == null || StringUtils.isBlank(iconUrl)) return
            ImageManager.getInstance(context).downloadImageToListener(iconUrl) { _, bitmap ->
                if (bitmap == null) {
                    callBack?.onDrawableReady(null, liveChatTagModel)
                    return@downloadImageToListener
                }
                val drawable = BitmapDrawable(BaseApplication.mAppInstance.resources, bitmap)
                // The drawn bounds are a fixed 15dp square, while the model's width is still
                // scaled from tagSize. Nothing is cached here.
                drawable.setBounds(0, 0, DensityUtils.dp2px(context, 15.0f), DensityUtils.dp2px(context, 15.0f))
                liveChatTagModel?.drawable = drawable
                liveChatTagModel?.width = scaleByRatio(ChatTagFactory.tagSize, bitmap.width, bitmap.height)
                callBack?.onDrawableReady(drawable, liveChatTagModel)
            }
        }

        fun loadMedalIcon(
            context: Context,
            roomId: Long?,
            medalGrade: Int?,
            startPosition: Int?,
            callBack: ModelCallback?,
            downloadCallBack: DrawableCallback?
        ) {
            // A null or non-positive grade returns early, which also skips the room medal load
            // further down.
            if ((medalGrade ?: 0) <= 0) return
            MedalManager.getInstance().loadMedalInfo(medalGrade ?: 0) { info ->
                val coverPath = info?.coverPath
                if (info != null && coverPath != null && !StringUtils.isBlank(coverPath)) {
                    // The default tag built from the grade text is delivered before the medal
                    // model is built or downloaded.
                    callBack?.onModelReady(ChatTagFactory.createDefaultTag(medalGrade.toString()))
                    val model = ChatTagFactory.createMedalTag(startPosition, medalGrade ?: 0)
                    if (model?.drawable == null) {
                        // When the model has no drawable yet, the callback first receives a null
                        // drawable and then, if the download succeeds, a second call from
                        // loadTagIcon.
                        downloadCallBack?.onDrawableReady(null, model)
                        loadTagIcon(context, model, downloadCallBack)
                    } else {
                        downloadCallBack?.onDrawableReady(model.drawable, model)
                    }
                }
            }
            // This is issued right after the loadMedalInfo call, not from inside its callback, so
            // it does not wait for the medal info.
            if ((roomId ?: 0L) > 0) {
                MedalManager.getInstance().loadRoomMedals(roomId ?: 0L)
            }
        }
    }
}
