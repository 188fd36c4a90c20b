/*
 * Chooses and applies a chat-bubble background for a message view: a default drawable resource, a
 * template bitmap loaded from memory, disk or download, and optional animated corner layers
 * decoded as FrameSequence. setupBubble is the main-thread entry; it resolves the template detail
 * from cache or by fetching it, then loadBubbleWithCache tries memory, then disk, then download,
 * and cacheBubbleAndApply stores the bitmap and hands it to applyBubbleDrawable and
 * applyDynamicLayers. The view's plain tag is shared state: it holds the bubble type Int while a
 * template fetch is pending and the background URL String afterwards, and every async callback
 * compares it before touching the view so results for a rebound view are dropped. The
 * LIVE_CONTENT_ID tag records whether the default background is currently shown.
 */
package chat.list

import android.content.Context
import android.graphics.Bitmap
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.support.rastermill.FrameSequence
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.core.content.res.ResourcesCompat

import anim.preload.AnimPreloadManager
import anim.preload.ChatIdConstants
import anim.preload.LiveTemplateManager

import app.async.TaskScheduler
import app.live.trace.AnimFileCache
import app.log2.LamiaLogger
import app.stats2.ToastUtil
import span.cache.SpanCache
import callback.ResultCallback
import ninepatch.NinePatchChunk

import com.obratec.ting.android.live.common.lib.model.LiveTemplateModel
import com.obratec.ting.android.live.common.lib.utils.ColorUtil
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.obratec.ting.android.live.common.view.widget.AvatarDecorateImageView
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import com.obratec.ting.android.xmutil.Logger

import java.io.FileInputStream
import java.io.IOException

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.JvmStatic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object BubbleRenderer {

    /**
     * Runs the corner-layer coroutines off the main thread. The SupervisorJob keeps one failing
     * job from cancelling the others, and the scope is never cancelled, so jobs can outlive the
     * views they target.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Turns the preload manager's callback API into a suspend call. It resumes with the decoded
     * sequence on success, or with null on error, so callers treat a failed download as an absent
     * layer rather than an exception.
     */
    private suspend fun awaitFrameSequence(bubbleUrl: String): FrameSequence? {
        return suspendCoroutine { continuation ->
            AnimPreloadManager.getInstance().loadWithCallback(
                bubbleUrl,
                object : AnimPreloadManager.PreloadCallback {
                    override fun onSuccess() {
                        // Decoding runs on whatever thread delivers onSuccess, which
                        // decodeFrameSequence expects to be a worker thread because it reads a
                        // file.
                        val sequence = decodeFrameSequence(bubbleUrl)
                        continuation.resume(sequence)
                    }

                    override fun onError(errorCode: Int, exception: Exception?) {
                        LamiaLogger.log(
                            "liveChatBubble",
                            "加载消息动态气泡: 动态气泡资源($bubbleUrl)下载失败: ($errorCode)${exception?.message}"
                        )
                        LiveXdcsReporter.postXdcsLog(
                            TAG,
                            "动态气泡资源($bubbleUrl)下载失败: ($errorCode)${exception?.message}"
                        )
                        continuation.resume(null)
                    }
                },
                -1L
            )
        }
    }

    /**
     * Decodes the animation from the file the cache holds for this URL. It returns null when there
     * is no file, the file is gone, or decoding throws. The stream is closed in finally on every
     * path.
     */
    @WorkerThread
    private fun decodeFrameSequence(bubbleUrl: String): FrameSequence? {
        val tempFile = AnimFileCache.getFile(bubbleUrl, -1)
        if (tempFile != null && tempFile.exists()) {
            var fileInputStream: FileInputStream? = null
            try {
                fileInputStream = FileInputStream(tempFile)
                return FrameSequence.decodeStream(fileInputStream)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            } finally {
                // 确保流被关闭
                try {
                    // A failure while closing is only printed, so it cannot replace the already
                    // computed return value.
                    fileInputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return null
    }

    private const val TAG = "LiveChatBubbleUtil"

    /**
     * Resolves the resource with no theme. A null context or a lookup failure shows a debug toast
     * and returns null, and setDefaultBackground then leaves the view as it was.
     */
    private fun getDefaultBackground(context: Context?, @DrawableRes defaultBgDrawableRes: Int): Drawable? {
        if (context == null) {
            ToastUtil.showDebug("getDefaultBg 失败! Context 为空")
            return null
        }

        try {
            return ResourcesCompat.getDrawable(context.resources, defaultBgDrawableRes, null)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.showDebug(e.message)
            return null
        }
    }

    /**
     * Switches to the main thread and applies the animation only if the bubble view's tag still
     * equals this URL. The view may have been rebound to another message while the download ran.
     */
    private suspend fun fillDynamicBubble(
        bubbleView: View,
        bubbleUrl: String,
        dynamicBubbleView: ImageView,
        dynamicFrameSequence: FrameSequence
    ) {
        // 更新UI
        withContext(Dispatchers.Main) {
            // A pending Int tag or a different URL both count as a mismatch.
            val urlMatch = (bubbleView.tag as? String)?.let { currentBgUrl ->
                currentBgUrl == bubbleUrl
            } ?: false
            if (urlMatch) {
                val msg =
                    "填充动态气泡: 动态气泡资源(${dynamicFrameSequence})"
                LamiaLogger.log(
                    "liveChatBubble",
                    msg
                )

                // 设置动态图
                val drawable = AvatarDecorateImageView.VisibilityTrackingDrawable(
                    dynamicFrameSequence
                )
                // A view that is not an AvatarDecorateImageView gets no animation, but its tag is
                // still set below.
                val avatarDecorateImageView =
                    dynamicBubbleView as? AvatarDecorateImageView
                avatarDecorateImageView?.setAnimationDrawable(drawable)
                // Records on the layer view which bubble URL it now shows.
                dynamicBubbleView.tag = bubbleUrl
            }
        }
    }

    /**
     * Three-tier load of the bubble bitmap. A memory hit applies at once and never shows the
     * default background. On a miss, the default background goes on first so the view does not
     * keep a previous message's bubble, then disk is tried, then a download.
     */
    private fun loadBubbleWithCache(
        context: Context?,
        msg: CommonChatMessage,
        @DrawableRes defaultDrawableRes: Int,
        bubbleTempId: Int,
        bubbleUrl: String,
        dynamicTopUrl: String?,
        dynamicBottomUrl: String?,
        bubbleView: View,
        dynamicTopView: ImageView?,
        dynamicBottomView: ImageView?,
        bubbleLoadCallback: BubbleLoadCallback
    ) {
        val rewardAnimPreloadManager = AnimPreloadManager.getInstance()
        // Memory-cache lookup by URL; cacheBubbleAndApply fills this cache, so a bubble seen once
        // skips disk on later binds.
        val lugBitmap: Bitmap? = rewardAnimPreloadManager.getBitmap(bubbleUrl)
        if (lugBitmap != null) {
            Logger.i(TAG, "setBackgroundDrawable: 内存中有，直接设置bubbleUrl: $bubbleUrl")
            applyBubbleDrawable(context, bubbleView, lugBitmap, msg, bubbleUrl, bubbleLoadCallback)
            applyDynamicLayers(
                bubbleTempId,
                bubbleUrl,
                bubbleView,
                dynamicTopView,
                dynamicBottomView,
                dynamicTopUrl,
                dynamicBottomUrl
            )
            return
        }
        Logger.i(TAG, "setBackgroundDrawable: 内存中没有，去 disk 查询, bubbleUrl: $bubbleUrl")

        // 气泡的默认背景
        setDefaultBackground(context, bubbleView, msg, defaultDrawableRes, bubbleLoadCallback)
        // The disk read is synchronous on the calling thread.
        val bitmap = AnimFileCache.getBitmap(bubbleUrl, -1)
        if (bitmap != null) {
            cacheBubbleAndApply(
                context,
                bitmap,
                msg,
                bubbleTempId,
                bubbleUrl,
                dynamicTopUrl,
                dynamicBottomUrl,
                bubbleView,
                dynamicTopView,
                dynamicBottomView,
                bubbleLoadCallback
            )
        } else {
            Logger.i(
                TAG,
                "setBackgroundDrawable Disk not found: bubbleUrl $bubbleUrl, go to download"
            )
            AnimPreloadManager.getInstance().loadWithCallback(bubbleUrl, object :
                AnimPreloadManager.PreloadCallback {
                override fun onSuccess() {
                    Logger.i(
                        TAG,
                        "setBgAndPutToCache, downloadFile onSuccess, bubbleUrl = $bubbleUrl"
                    )
                    // The bitmap is re-read from disk after the download. If it is still missing,
                    // the method returns without a callback and the default background set earlier
                    // stays.
                    val bitmap1 = AnimFileCache.getBitmap(bubbleUrl, -1)
                    if (bitmap1 == null) {
                        return
                    }
                    // 是否文件下载完成，检查当前气泡bg是否变化
                    val b = (bubbleView.tag as? String)?.let {
                        it == bubbleUrl
                    } ?: false
                    // If the view was rebound while downloading, the bitmap is discarded and not
                    // put into the memory cache.
                    if (b) {
                        // Posted to the main thread because the view's background and tags change.
                        TaskScheduler.postMain(Runnable {
                            cacheBubbleAndApply(
                                context,
                                bitmap1,
                                msg,
                                bubbleTempId,
                                bubbleUrl,
                                dynamicTopUrl,
                                dynamicBottomUrl,
                                bubbleView,
                                dynamicTopView,
                                dynamicBottomView,
                                bubbleLoadCallback
                            )
                        })
                    }
                }

                override fun onError(errorCode: Int, exception: Exception?) {
                    // A download error is reported on the main thread as no dynamic bubble, with
                    // colour 0.
                    TaskScheduler.postMain(Runnable {
                        bubbleLoadCallback.onResult(false, 0)
                    })
                    Logger.i(
                        TAG,
                        "setBgAndPutToCache, downloadFile onSuccess, bubbleUrl = $bubbleUrl, errorCode = $errorCode, errorMsg = ${exception?.message}"
                    )
                }
            }, -1L)
        }
    }

    /**
     * Loads and shows the animated corner layers. When both corner URLs are non-blank, both views
     * are required, and the layers are drawn only once both sequences exist. When only one URL is
     * given, just that corner is drawn. Results are cached in SpanCache under bubbleTempId as a
     * (top, bottom) pair, and a single-corner result is stored with the other side null.
     */
    private fun applyDynamicLayers(
        bubbleTempId: Int,
        bubbleUrl: String,
        bubbleView: View,
        dynamicTopView: ImageView?,
        dynamicBottomView: ImageView?,
        dynamicTopUrl: String?,
        dynamicBottomUrl: String?
    ) {
        // Example: top "a.webp" with a null bottom gives false, so only the top corner is loaded
        // and drawn; both non-blank gives true.
        val hasFixedResources = !(dynamicTopUrl.isNullOrBlank()) &&
                !(dynamicBottomUrl.isNullOrBlank())

        // 两个角都有资源时，两个 view 都必须存在
        if (hasFixedResources) {
            // With both URLs present but a view missing, nothing is launched and no corner is
            // drawn.
            if (dynamicTopView == null || dynamicBottomView == null) {
                return
            }
        }

        scope.launch {
            LamiaLogger.log(
                "liveChatBubble",
                "1. 加载消息动态气泡: 基本气泡($bubbleUrl) 右上角(" +
                        "$dynamicTopUrl) 右下角($dynamicBottomUrl)"
            )

            // 优先从缓存中获取
            val spans = SpanCache.getFrameSequences(bubbleTempId)
            var topStaticFrameSequence = spans?.first
            var bottomStaticFrameSequence = spans?.second
            // Only chooses the step number printed in the final log line.
            var downloaded = false

            if (dynamicTopView != null && !dynamicTopUrl.isNullOrBlank()) {
                if (topStaticFrameSequence == null) {
                    var msg = "2-1. 加载消息动态气泡: 右上角资源无缓存，开始下载 $dynamicTopUrl"
                    LamiaLogger.log("liveChatBubble", msg)

                    // Suspends until the download and decode finish. Top and bottom are fetched
                    // one after the other, not in parallel.
                    topStaticFrameSequence = awaitFrameSequence(dynamicTopUrl)
                    downloaded = true

                    msg = "2-2. 加载消息动态气泡: 右上角资源下载是否成功? " +
                            "${topStaticFrameSequence != null}"
                    LamiaLogger.log("liveChatBubble", msg)

                    // Caches a single-corner result only when no entry exists yet. In two-corner
                    // mode, caching waits for both sequences.
                    if (topStaticFrameSequence != null && !hasFixedResources && spans == null) {
                        SpanCache.putFrameSequences(bubbleTempId, topStaticFrameSequence, null)
                    }
                }

                // 右上角
                if (topStaticFrameSequence != null && !hasFixedResources) {
                    // Single-corner mode with a top layer: after drawing it, the launch ends and
                    // the bottom block is skipped.
                    var msg = "3. 加载消息动态气泡: 只需渲染右上角资源 $dynamicTopUrl"
                    LamiaLogger.log("liveChatBubble", msg)

                    fillDynamicBubble(
                        bubbleView,
                        bubbleUrl,
                        dynamicTopView as ImageView,
                        topStaticFrameSequence
                    )
                    return@launch
                }
            }

            if (dynamicBottomView != null && !dynamicBottomUrl.isNullOrBlank()) {
                if (bottomStaticFrameSequence == null) {
                    var msg = "2-3. 加载消息动态气泡: 右下角资源无缓存，开始下载 $dynamicBottomUrl"
                    LamiaLogger.log("liveChatBubble", msg)

                    // Same suspend-and-decode path as the top corner.
                    bottomStaticFrameSequence = awaitFrameSequence(dynamicBottomUrl)
                    downloaded = true

                    msg = "2-4. 加载消息动态气泡: 右下角资源下载是否成功?  " +
                            "${bottomStaticFrameSequence != null}"
                    LamiaLogger.log("liveChatBubble", msg)

                    if (bottomStaticFrameSequence != null && !hasFixedResources && spans == null) {
                        SpanCache.putFrameSequences(bubbleTempId, null, bottomStaticFrameSequence)
                    }
                }

                // 右下角
                if (bottomStaticFrameSequence != null && !hasFixedResources) {
                    // Single-corner mode with a bottom layer; the top URL was blank or its load
                    // failed.
                    var msg = "3. 加载消息动态气泡: 只需渲染右下角资源 $dynamicBottomUrl"
                    LamiaLogger.log("liveChatBubble", msg)

                    fillDynamicBubble(
                        bubbleView,
                        bubbleUrl,
                        dynamicBottomView as ImageView,
                        bottomStaticFrameSequence
                    )
                    return@launch
                }
            }

            // Reached in two-corner mode, or after a failed single-corner load. If either sequence
            // or view is missing, nothing is drawn and nothing is cached.
            if (topStaticFrameSequence == null ||
                bottomStaticFrameSequence == null ||
                dynamicTopView == null ||
                dynamicBottomView == null) {
                return@launch
            }


            // The pair is cached only on first load; an existing entry is never replaced.
            if (spans == null) {
                SpanCache.putFrameSequences(bubbleTempId, topStaticFrameSequence, bottomStaticFrameSequence)
            }

            val msg = "${if (downloaded) "3" else "2"}. 加载消息动态气泡: 只需渲染动态动画资源 " +
                    "($dynamicTopUrl, $dynamicBottomUrl)"
            LamiaLogger.log("liveChatBubble", msg)

            // Each fill re-checks the view tag on the main thread on its own, so a rebind between
            // the two calls can leave only the top layer applied.
            fillDynamicBubble(
                bubbleView,
                bubbleUrl,
                dynamicTopView as ImageView,
                topStaticFrameSequence
            )

            fillDynamicBubble(
                bubbleView,
                bubbleUrl,
                dynamicBottomView as ImageView,
                bottomStaticFrameSequence
            )
        }
    }

    /**
     * Reports failure for a null bitmap. Otherwise it puts the bitmap into the memory cache under
     * the URL and then applies it exactly as the memory-hit path does.
     */
    private fun cacheBubbleAndApply(
        context: Context?,
        bitmap: Bitmap?,
        msg: CommonChatMessage,
        bubbleTempId: Int,
        bubbleUrl: String,
        dynamicTopUrl: String?,
        dynamicBottomUrl: String?,
        bubbleView: View,
        dynamicTopView: ImageView?,
        dynamicBottomView: ImageView?,
        bubbleUpdateCallback: BubbleLoadCallback
    ) {
        if (bitmap == null) {
            Logger.i(TAG, "setBgAndPutToCache failed! Bitmap == null")
            bubbleUpdateCallback.onResult(false, 0)
            return
        }
        AnimPreloadManager.getInstance().putBitmap(bubbleUrl, bitmap)
        applyBubbleDrawable(
            context,
            bubbleView,
            bitmap,
            msg,
            bubbleUrl,
            bubbleUpdateCallback
        )
        applyDynamicLayers(
            bubbleTempId,
            bubbleUrl,
            bubbleView,
            dynamicTopView,
            dynamicBottomView,
            dynamicTopUrl,
            dynamicBottomUrl
        )
    }

    /**
     * Builds a NinePatchDrawable when the bitmap carries a valid nine-patch chunk, or a plain
     * BitmapDrawable otherwise, and sets it as the view background. With a null context, nothing
     * is applied and the callback is not called.
     */
    private fun applyBubbleDrawable(
        context: Context?,
        view: View,
        bitmap: Bitmap,
        msg: CommonChatMessage,
        bubbleUrl: String,
        bubbleLoadCallback: BubbleLoadCallback
    ) {
        val ninePatchChunk = bitmap.ninePatchChunk
        context?.resources?.let { resources ->
            val bg: Drawable? = if (NinePatch.isNinePatchChunk(ninePatchChunk)) {
                Logger.i(TAG, "是点九图")

                // The padding parsed from the chunk becomes the drawable's content padding. An
                // unparseable chunk falls back to zero padding rather than skipping the bubble.
                val padding = try {
                    // 解析失败时使用空的 padding
                    NinePatchChunk.parse(ninePatchChunk)?.padding ?: Rect()
                } catch (e: Exception) {
                    e.printStackTrace()
                    Rect()
                }
                NinePatchDrawable(resources, bitmap, ninePatchChunk, padding, null)
            } else {
                val bitmapDrawable = BitmapDrawable(resources, bitmap)
                // Only the plain-bitmap path refreshes the disk cache entry for this URL.
                AnimFileCache.refresh(bubbleUrl, -1)
                Logger.i(
                    TAG,
                    "not ninePatch, bubbleId = ${msg.getSenderBubbleType()}, width = ${bitmap.width}, height = ${bitmap.height}, byteCount = ${bitmap.byteCount}"
                )
                bitmapDrawable
            }
            view.background = bg
            // False marks that the default background is no longer shown, so a later
            // setDefaultBackground applies it again instead of skipping.
            view.setTag(ChatIdConstants.LIVE_CONTENT_ID, false)
            // The callback result comes from the template's type and text colour, not from the
            // drawable just built.
            applyTextColor(msg, bubbleLoadCallback)
        }
    }

    /**
     * Public entry point, static to Java callers. forceUseDefault, or a bubble type of 0 or less,
     * gives only the default background. With a cached template detail, the tag becomes the
     * background path and loading starts. Otherwise the default is shown and the template is
     * fetched first.
     */
    @JvmStatic
    @MainThread
    fun setupBubble(
        context: Context,
        message: CommonChatMessage?,
        view: View?,
        dynamicTopView: ImageView?,
        dynamicBottomView: ImageView?,
        @DrawableRes defaultDrawableRes: Int,
        forceUseDefault: Boolean,
        bubbleLoadCallback: BubbleLoadCallback
    ) {
        // Returns silently; the callback is never invoked.
        if (message == null || view == null) return

        val bubbleType = message.getSenderBubbleType()
        if (forceUseDefault || bubbleType <= 0) {
            setDefaultBackground(
                context,
                view,
                message,
                defaultDrawableRes,
                bubbleLoadCallback
            )
        } else {
            val detail =
                LiveTemplateManager.getInstance().getTemplateDetail(bubbleType)
            if (detail == null) {
                // 气泡的默认背景
                setDefaultBackground(
                    context,
                    view,
                    message,
                    defaultDrawableRes,
                    bubbleLoadCallback
                )
                // The Int tag lets the fetch callback detect a rebind, and it makes URL checks
                // from older loads on this view fail meanwhile.
                view.tag = bubbleType

                // 先用气泡类型id占位，模板详情返回后，再更新
                LiveTemplateManager.getInstance().fetchSingleTemplateWithCallback(
                    bubbleType.toLong(), object : ResultCallback<LiveTemplateModel> {
                        override fun onSuccess(model: LiveTemplateModel?) {
                            // The template map is keyed by the type id as a string; a missing
                            // model or entry ends here, leaving the default background.
                            val model1 = model?.let {
                                it.mIdTemplateMap?.let { idTemplateMap ->
                                    idTemplateMap[bubbleType.toString()]
                                }
                            } ?: return

                            val bgUrl = model1.let {
                                it.bgImagePath?.let { bgImagePath ->
                                    bgImagePath
                                }
                            }

                            // A blank background path leaves the default background in place.
                            if (bgUrl == null || bgUrl.isBlank()) {
                                return
                            }

                            // 查询到的bubbleTempId需要跟view上的一致
                            val b = (view.tag as? Int)?.let {
                                it == bubbleType
                            } ?: false
                            if (b) {
                                view.tag = bgUrl
                                loadBubbleWithCache(
                                    context,
                                    message,
                                    defaultDrawableRes,
                                    bubbleType,
                                    bgUrl,
                                    model1.bgImageURPath,
                                    model1.bgImageDRPath,
                                    view,
                                    dynamicTopView,
                                    dynamicBottomView,
                                    bubbleLoadCallback
                                )
                            } else {
                                view.tag = ""
                            }
                        }

                        // A failed fetch is only reported to the log service; the default
                        // background stays and no further callback is made.
                        override fun onError(errorCode: Int, errorMessage: String?) {
                            val msg = "气泡模板资源($bubbleType)查询失败: ($errorCode)$errorMessage"
                            LiveXdcsReporter.postXdcsLog(TAG, msg)
                        }
                    }
                )
            } else {
                // The cached detail's path serves as both the tag and the cache key, so later tag
                // checks compare against this exact string.
                view.tag = detail.bgImagePath
                loadBubbleWithCache(
                    context,
                    message,
                    defaultDrawableRes,
                    bubbleType,
                    detail.bgImagePath,
                    detail.bgImageURPath,
                    detail.bgImageDRPath,
                    view,
                    dynamicTopView,
                    dynamicBottomView,
                    bubbleLoadCallback
                )
            }
        }
    }

    /**
     * Derives the callback result from the sender's template. A type of 0 or less, a missing
     * template, or a type other than "2" gives (false, 0). An empty text colour gives (true, 0).
     * Otherwise the colour is parsed, and a parse exception gives (true, 0).
     */
    private fun applyTextColor(
        msg: CommonChatMessage,
        bubbleLoadCallback: BubbleLoadCallback
    ) {
        val bubbleId = msg.getSenderBubbleType()
        if (bubbleId <= 0) {
            bubbleLoadCallback.onResult(false, 0)
            return
        }
        val templateDetail = LiveTemplateManager.getInstance().findTemplate(bubbleId.toString())
        // The constant is on the left so a null type compares as false instead of throwing.
        if (templateDetail == null || !"2".equals(templateDetail.type)) {
            bubbleLoadCallback.onResult(false, 0)
            return
        }

        if (TextUtils.isEmpty(templateDetail.textColor)) {
            bubbleLoadCallback.onResult(true, 0)
            return
        }

        try {
            var temColor = templateDetail.textColor
            // Example: "FF8800" becomes "#FF8800" before parsing; "#FF8800" is left unchanged.
            if (!temColor.startsWith("#")) {
                temColor = "#$temColor"
            }
            val textColor: Int = ColorUtil.parseColorSafe(temColor)
            bubbleLoadCallback.onResult(true, textColor)
        } catch (e: Exception) {
            e.printStackTrace()
            bubbleLoadCallback.onResult(true, 0)
        }
    }

    /**
     * Shows the default drawable unless the LIVE_CONTENT_ID tag says it is already shown; in that
     * case it only reports (false, 0). If the drawable cannot be resolved, the view is unchanged
     * and no callback is made.
     */
    private fun setDefaultBackground(
        context: Context?,
        view: View?,
        msg: CommonChatMessage?,
        @DrawableRes defaultBgDrawableRes: Int,
        bubbleLoadCallback: BubbleLoadCallback
    ) {
        if (view == null || msg == null) {
            return
        }

        // A missing or non-Boolean tag counts as not set, so a freshly created view always gets
        // the default.
        val bFileBgKeyClear = view.getTag(ChatIdConstants.LIVE_CONTENT_ID) as? Boolean ?: false
        if (bFileBgKeyClear) {
            // 默认背景已设置，无需重复设置
            bubbleLoadCallback.onResult(false, 0)
            return
        }

        val bg = getDefaultBackground(context, defaultBgDrawableRes)
        if (bg != null) {
            view.background = bg
            view.setTag(ChatIdConstants.LIVE_CONTENT_ID, true)
            bubbleLoadCallback.onResult(false, 0)
        }
    }

    /**
     * Receives the outcome: useDynamicBubble is true only on the template type "2" path, and the
     * colour is 0 whenever no colour was parsed.
     */
    interface BubbleLoadCallback {
        fun onResult(useDynamicBubble: Boolean, bubbleTxtColor: Int)
    }
}
