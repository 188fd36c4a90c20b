/*
 * Drives a live-room barrage view: it configures the danmaku engine once, draws each item through
 * a view-type based adapter, and loads avatars, decorations, tag icons and span images in the
 * background. Items reach the screen through submit, which has the presenter turn a
 * LiveBarrageModel into a danmaku and adds it to the view. Before drawing, prepareDrawing picks a
 * loading task by danmaItemType and runs it on a lazily created fixed pool of ten threads. Each
 * task keeps a weak handle in the item's extend model so that releaseResource can take it back out
 * of the queue. When an image arrives, it is stored as a weak bitmap reference on the model or
 * written into the item text, and the item is invalidated so the next bind uses it.
 */
package live.barrage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.ListUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.R.dimen as DimenRes2
import app.resources2.ColorResources
import app.resources2.DrawableIds
import com.obratec.ting.android.live.common.input.util.DanmuNinePatchUtil
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.xmutil.Logger
import core.Danmaku
import core.DanmakuTimer
import app.stats2.DensityUtils
import engine.CacheStuffer
import engine.DanmakuAdapter
import engine.DanmakuContext
import engine.Displayer
import app.peldarex.holder.PeldaRexAvatarHolder
import app.peldarex.holder.PeldaRexItemHolder
import app.peldarex.holder.PeldaRexSimpleHolder
import app.ui.util.ImageHelper
import app.log2.LamiaLogger
import app.live.barrage2.LiveBarrageModel
import app.live.barrage2.LiveBarrageExtendModel as LiveExtendModel
import render.base.AbstractRenderer
import anim.preload.AnimPreloadManager
import live.render.BitmapCache
import live.render.buildAdminTagSpan
import app.text.IconImageSpan
import text.StringUtils
import widget.DanmakuView2
import widget.DanmakuViewCallbacks
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor

/**
 * 直播弹幕
 */
class LiveBarrageController(
        private val context: Context,
        private val danmakuView: DanmakuView2
) {

    /**
     * Created on first use by ensureExecutor and replaced after any shutdown, so tasks can be
     * queued again after release or destroy.
     */
    private var executorService: ExecutorService? = null

    /**
     * Built once in initDanmakuContext and reused by every later prepare call in resumeDanmaku and
     * submit.
     */
    private var danmakuContext: DanmakuContext? = null

    /**
     * Set to a LiveDanmakuPresenter during init; submit casts it back to that type to build
     * barrage items.
     */
    private var presenter: AbstractRenderer? = null

    private val paddingLeft = context.resources.getDimensionPixelOffset(DimenRes2.livecomm_view_bullet_text_left_padding)
    private val paddingRight = context.resources.getDimensionPixelOffset(DimenRes2.livecomm_view_bullet_text_right_padding)
    private val paddingTop = context.resources.getDimensionPixelOffset(DimenRes2.livecomm_view_bullet_text_top_padding)
    /**
     * The top padding is used for both top and bottom; e.g. left 10, top 4, right 12 gives
     * Rect(10, 4, 12, 4). Passed to every text background set in bindTextBackground.
     */
    private val textPadding = Rect(paddingLeft, paddingTop, paddingRight, paddingTop)

    init {
        // Runs when the controller is constructed, so the view is already prepared and its
        // listener already set before any public method is called.
        initDanmakuContext()
    }

    /**
     * 停止弹幕
     */
    private fun releaseDanmakuView() {
        // 清空所有弹幕数据
        danmakuView.removeAllDanmakus(true);
        // Runs after the clear, so the view stops with no pending items, and is then hidden.
        danmakuView.stop();
        danmakuView.hide();
    }

    /**
     * 缓存缩放后的标签图
     */
    private fun cacheBitmap(scaleBitmap: Bitmap?, key: String) {
        // A null result from scaling is skipped, so the cache never receives an empty entry.
        if (scaleBitmap != null) {
            // The cache gets a weak reference, so it does not keep the scaled bitmap alive by
            // itself.
            BitmapCache.putBitmap(key, WeakReference(scaleBitmap))
        }
    }

    /**
     * 关闭线程池
     */
    private fun shutdownExecutor() {
        // Interrupts running loads and drops queued ones; the next prepareDrawing builds a new
        // pool through ensureExecutor.
        if (executorService != null && !executorService!!.isShutdown) {
            executorService!!.shutdownNow()
        }
    }

    // 头像
    private fun createAvatarTask(danmaku: Danmaku?): Runnable? {
        // An item with no extra cannot record its task or receive the loaded bitmaps, so no task
        // is made.
        if (danmaku == null || danmaku.extra == null) {
            return null
        }
        // Inside the lambda, this is the controller, which the companion's loader needs for its
        // context and view.
        val runnable: Runnable = Runnable { runAvatarTask(danmaku, this) }
        (danmaku.extra as? LiveExtendModel)?.loadTask = WeakReference(runnable)
        // The handle stored on the model is weak, so the queue alone keeps this runnable alive
        // until it runs.
        return runnable
    }

    /**
     * 富文图片初始化
     */
    private fun createSpanImageTask(danmaku: Danmaku?): Runnable? {
        // Only mutable spanned text can be given a new image span later, so plain strings and
        // empty text get no task.
        if (danmaku == null || danmaku.extra == null || danmaku.text == null || danmaku.text.length == 0 || danmaku.text !is SpannableStringBuilder) {
            return null
        }
        val runnable: Runnable = Runnable { loadSpanImage(danmaku, this) }
        (danmaku.extra as? LiveExtendModel)?.loadTask = WeakReference(runnable)
        return runnable
    }

    /**
     * 按弹幕类型创建加载任务
     */
    private fun createTask(danmaku: Danmaku?): Runnable? {
        // Example: danmaItemType 1 gives a tag icon task, 2 a span image task, 6 an avatar task,
        // and 9 or a non-LiveExtendModel extra gives null, so nothing is queued.
        return (danmaku?.extra as? LiveExtendModel)?.run {
            when (danmaItemType) {
                0, 1 -> createHeadIconTask(danmaku)
                2 -> createSpanImageTask(danmaku)
                3, 4, 5, 6, 7, 8 -> createAvatarTask(danmaku)
                else -> null
            }
        }
    }

    // 普通消息
    private fun createHeadIconTask(danmaku: Danmaku?): Runnable? {
        // Without both a tag drawable id and a tag key there is nothing for applyHeadIcon to
        // decode.
        if (danmaku == null) {
            return null
        }
        val extra = (danmaku.extra as? LiveExtendModel) ?: return null
        val tag: Int? = extra.defaultTagDrawable
        val imageUri: String? = extra.defaultTagKey
        if (tag == null || imageUri == null) {
            return null
        }
        // The tag and key are read now and captured, so the task uses the values present when it
        // was made.
        val runnable: Runnable = Runnable { applyHeadIcon(this, danmaku, imageUri, tag) }
        (danmaku.extra as? LiveExtendModel)?.loadTask = WeakReference(runnable)
        return runnable
    }

    /**
     * Called by the adapter for each item; the holder class picked in onCreateViewHolder decides
     * which branch runs, and viewType then selects background, shadow and icons.
     */
    private fun onBindViewHolder(viewType: Int, viewHolder: DanmakuAdapter.ViewHolder?, danmaku: Danmaku?, displayerConfig: Displayer.DisplayerConfig?, paint: TextPaint?) {
        Logger.d("LiveBarrageController", "onBindViewHolder, viewType=$viewType, viewHolder=$viewHolder, damaku=$danmaku")
        try {
            // A view type outside 0 to 8 gets an item holder at creation but matches no inner
            // branch here, so its fields are left as they were.
            when (viewHolder) {
                is PeldaRexItemHolder -> {
                    when (viewType) {
                        // Type 2 has a 13-corner background and no shadow; types 1 and 0 below get
                        // a 3 px black shadow, and only type 1 also gets a background.
                        2 -> {
                            viewHolder.textView?.run {
                                // Holders are reused between items, so the text is always written;
                                // a null text becomes an empty string.
                                text = danmaku?.text ?: ""
                            }
                            viewHolder.itemLayout?.run {
                                background = ContextCompat.getDrawable(this@LiveBarrageController.context, DrawableIds.livecomm_round_corner_13_drawable)
                            }
                        }
                        1 -> {
                            viewHolder.textView?.run {
                                setShadowLayer(3f, 0f, 0f, ContextCompat.getColor(this@LiveBarrageController.context, ColorResources.live_color_black_50))
                                text = danmaku?.text ?: ""
                            }
                            viewHolder.itemLayout?.run {
                                background = ContextCompat.getDrawable(this@LiveBarrageController.context, DrawableIds.livecomm_round_corner_18_drawable)
                            }
                        }
                        0 -> {
                            viewHolder.textView?.run {
                                setShadowLayer(3f, 0f, 0f, ContextCompat.getColor(this@LiveBarrageController.context, ColorResources.live_color_black_50))
                                text = danmaku?.text ?: ""
                            }
                        }
                    }
                }

                is PeldaRexSimpleHolder -> {
                    when (viewType) {
                        3 -> {
                            // The avatar comes from the model's weak bitmap if it is still alive,
                            // otherwise from the avatar cache.
                            bindHeadIcon(danmaku?.extra as? LiveExtendModel, viewHolder.headIcon)
                            viewHolder.textView?.run {
                                text = danmaku?.text ?: ""
                            }
                            viewHolder.itemLayout?.run {
                                background = ContextCompat.getDrawable(this@LiveBarrageController.context, DrawableIds.livecomm_round_corner_16_drawable)
                            }
                        }
                        4 -> {
                            // Types 3 and 4 differ only in which rounded background is set.
                            bindHeadIcon(danmaku?.extra as? LiveExtendModel, viewHolder.headIcon)
                            viewHolder.textView?.run {
                                text = danmaku?.text ?: ""
                            }
                            viewHolder.itemLayout?.run {
                                background = ContextCompat.getDrawable(this@LiveBarrageController.context, DrawableIds.livecomm_round_corner_16_no_stroke_drawable)
                            }
                        }
                    }
                }

                is PeldaRexAvatarHolder -> {
                    when (viewType) {
                        5, 6, 7, 8 -> {
                            val liveExtendModel = danmaku?.extra as? LiveExtendModel
                            // Avatar, decoration and text background are bound on every call,
                            // since a reused holder may still show another item's images.
                            bindHeadIcon(liveExtendModel, viewHolder.headIcon)
                            bindHeadDecor(liveExtendModel, viewHolder.decorateIcon)
                            viewHolder.textView?.run {
                                text = danmaku?.text ?: ""
                            }
                            bindTextBackground(liveExtendModel, viewHolder.textView)
                            // Only type 5 shows the default fans tag; types 6 to 8 hide it, which
                            // clears a tag left over from a reused holder.
                            if (viewType == 5) {
                                viewHolder.tagIcon?.run {
                                    visibility = View.VISIBLE
                                }
                                viewHolder.tagIcon?.run {
                                    background = ContextCompat.getDrawable(this@LiveBarrageController.context, DrawableIds.livecomm_default_fanstag)
                                }
                            } else {
                                viewHolder.tagIcon?.run {
                                    visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // A bind failure is logged and swallowed, so one bad item does not break drawing of
            // the rest.
            LamiaLogger.log(
                    "LiveBarrageController",
                    "onBindViewHolder " + e.message
            )
        }


    }

    /**
     * Does nothing without a model, leaving the icon as it was.
     */
    private fun bindHeadIcon(liveExtendModel: LiveExtendModel?, headIconItem: RoundImageView?) {
        if (liveExtendModel == null) {
            return
        }

        // Set by AvatarLoadCallback after runAvatarTask; the weak reference may already have been
        // cleared.
        val cacheHeadIcon = liveExtendModel.avatarBitmapRef?.get()
        if (cacheHeadIcon == null) {
            // A missing uid falls back to 0, which still yields a default avatar resource from
            // ImageHelper.
            val createId = liveExtendModel.uid ?: 0L
            ChatUserAvatarCache.self()
                    .displayImage(headIconItem, createId, ImageHelper.getAvatarResId(createId))
        } else {
            headIconItem?.setImageBitmap(cacheHeadIcon)
        }
    }

    private fun bindHeadDecor(liveExtendModel: LiveExtendModel?, headDecorateItem: ImageView?) {
        if (liveExtendModel == null) {
            return
        }
        val decorateUri = liveExtendModel.avatarDecorateUrl
        // Only a non-null blank URL hides the decoration; a null URL takes the visible branch and
        // is handed to the image manager.
        if (decorateUri != null && StringUtils.isBlank(decorateUri)) {
            headDecorateItem?.run {
                visibility = View.GONE
            }
        } else {
            headDecorateItem?.run {
                visibility = View.VISIBLE
            }

            // Filled by the decoration load in runAvatarTask; if cleared or not yet loaded, the
            // view loads the URL itself with -1 as its default.
            val cacheDecorateIcon = liveExtendModel.avatarDecorateBitmapRef?.get()
            if (cacheDecorateIcon == null) {
                ImageManager.getInstance(BaseApplication.getMyApplicationContext())
                        .displayImageDefault(headDecorateItem, liveExtendModel.avatarDecorateUrl, -1)
            } else {
                headDecorateItem?.setImageBitmap(cacheDecorateIcon)
            }
        }
    }

    /**
     * The background URL and textPadding are passed on, with livecomm_bg_bullet_view_default given
     * as the default drawable.
     */
    private fun bindTextBackground(liveExtendModel: LiveExtendModel?, textItem: TextView?) {
        if (liveExtendModel == null) {
            return
        }
        DanmuNinePatchUtil.setSpecifiedViewGroupBackground(
                BaseApplication.getMyApplicationContext(),
                textItem,
                liveExtendModel.backgroundUrl,
                DrawableIds.livecomm_bg_bullet_view_default,
                textPadding
        )
    }

    /**
     * 初始化弹幕
     */
    private fun initDanmakuContext() {
        //最大显示行数
        val defaultMaxLinesPair: MutableMap<Int, Int> = HashMap()
        // Keyed by danmaku type: type 1 is limited to 5 lines.
        defaultMaxLinesPair[1] = 5

        //防止重叠
        val danmakuType: MutableMap<Int, Boolean> = HashMap()
        // Overlap prevention is switched on for types 1 and 4 only.
        danmakuType[1] = true
        danmakuType[4] = true

        // Screens at least 360 dp wide get a text scale of 2.37, narrower ones 1.84.
        val textSizeScale =
                if (DensityUtils.getScreenWidth(context) >= DensityUtils.dp2px(context, 360f)) {
                    2.37f
                } else {
                    1.84f
                }

        // The context must be complete before the view is prepared below, because prepare receives
        // it and the presenter keeps it.
        danmakuContext = DanmakuContext.create()
                //描边大小和阴影半径
                .setDanmakuStyle(2, 3f)
                //重复过滤
                .setDuplicateMergingEnabled(true)
                //文本弹幕大小相对偏移值
                .setScaleTextSize(textSizeScale)
                //弹幕不透明度
                .setDanmakuTransparency(1f)
                //最大显示行数
                .setMaximumLines(defaultMaxLinesPair)
                //防止重叠
                .preventOverlapping(danmakuType)
                //适配器
                .setCacheStuffer(object : DanmakuAdapter<DanmakuAdapter.ViewHolder>() {
                    override fun prepare(danmaku: Danmaku?, fromWorkerThread: Boolean) {
                        Logger.d("LiveBarrageController", "prepare, damaku=$danmaku, fromWorkerThread=$fromWorkerThread")
                        // The base class does the actual preparing; this override only logs.
                        super.prepare(danmaku, fromWorkerThread)
                    }

                    // Called when an item leaves the engine; removes the item's loading task if it
                    // is still waiting in the pool queue.
                    override fun releaseResource(danmaku: Danmaku?) {
                        Logger.d("LiveBarrageController", "releaseResource, damaku=$danmaku")
                        val extendModel = danmaku?.extra as? LiveExtendModel
                        val innerRunnable = (extendModel?.loadTask)
                        if (innerRunnable != null) {
                            if (executorService != null && !executorService!!.isShutdown) {
                                if (executorService != null && !executorService!!.isTerminated) {
                                    // The handle is weak, so it may be null if the runnable was
                                    // already run and collected; remove then has nothing to match.
                                    val action: Runnable? = innerRunnable.get()
                                    val pool = executorService as? ThreadPoolExecutor
                                    // remove only drops a task still queued, not one already
                                    // running; the cast to ThreadPoolExecutor holds for pools from
                                    // Executors.newFixedThreadPool.
                                    pool?.remove(action)
                                }
                            }
                        }
                        super.releaseResource(danmaku)
                    }

                    /**
                     * 多布局
                     * 1、设置类型
                     */
                    override fun getItemViewType(position: Int, danmaku: Danmaku?): Int {
                        // The item's danmaItemType is the view type; items without a
                        // LiveExtendModel get the base class's type.
                        return (danmaku?.extra as? LiveExtendModel)?.danmaItemType ?: super.getItemViewType(position, danmaku)
                    }

                    /**
                     * 多布局
                     * 2、绑定数据
                     */
                    override fun onBindViewHolder(viewType: Int, viewHolder: DanmakuAdapter.ViewHolder?, danmaku: Danmaku?, displayerConfig: Displayer.DisplayerConfig?, paint: TextPaint?) {
                        // Delegates to the controller so binding code stays next to the image
                        // helpers it uses.
                        this@LiveBarrageController.onBindViewHolder(
                                viewType, viewHolder, danmaku, displayerConfig, paint
                        )
                    }

                    /**
                     * 多布局
                     * 3、创建
                     */
                    override fun onCreateViewHolder(viewType: Int): DanmakuAdapter.ViewHolder {
                        Logger.d("LiveBarrageController", "onCreateViewHolder, viewType=$viewType")
                        // Three layouts: plain text for 0 to 2 and unknown types, text with avatar
                        // for 3 and 4, text with avatar and decoration for 5 to 8.
                        return when (viewType) {
                            0, 1, 2 -> {
                                PeldaRexItemHolder(
                                        View.inflate(context, R.layout.livecomm_barrage_text_item, null)
                                )
                            }
                            3, 4 -> {
                                PeldaRexSimpleHolder(
                                        View.inflate(context, R.layout.livecomm_barrage_text_with_headicon_item, null)
                                )
                            }
                            5, 6, 7, 8 -> {
                                PeldaRexAvatarHolder(
                                        View.inflate(context, R.layout.livecomm_barrage_text_with_headdecor_item, null)
                                )
                            }
                            else -> {
                                PeldaRexItemHolder(
                                        View.inflate(context, R.layout.livecomm_barrage_text_item, null)
                                )
                            }
                        }
                    }

                }, object : CacheStuffer.DrawingCallback() {
                    // Called before an item is drawn, possibly on a worker thread; this is where
                    // the background load for the item starts.
                    override fun prepareDrawing(danmaku: Danmaku?, fromWorkerThread: Boolean) {
                        Logger.d("LiveBarrageController", "prepareDrawing, damaku=$danmaku, fromWorkerThread=$fromWorkerThread")
                        // Recreates the pool if release or destroy shut it down, so drawing after
                        // a resume still loads images.
                        ensureExecutor()
                        try {
                            if (executorService != null && !executorService!!.isShutdown
                                    && executorService != null && !executorService!!.isTerminated
                            ) {
                                // May return null when the item's type or data needs no loading;
                                // then nothing is queued.
                                val task = createTask(danmaku)
                                task?.run {
                                    executorService?.run {
                                        execute(task)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Failures such as a rejected execute are only logged, and the item is
                            // drawn without its images.
                            Logger.v("LiveBarrageController", "$e")
                        }
                    }

                    override fun releaseResource(danmaku: Danmaku?) {
                        Logger.d("LiveBarrageController", "releaseResource, damaku=$danmaku")
                    }
                })

        //回调
        danmakuView.run {
            setCallback(object : DanmakuViewCallbacks.DanmakuViewListener {
                override fun danmakuShown(danmaku: Danmaku?) {
                    Logger.d("LiveBarrageController", "danmakuView.setCallback, danmakuShown, danmaku=$danmaku")
                }

                override fun prepared() {
                    Logger.d("LiveBarrageController", "danmakuView.setCallback, prepared")
                    // The view starts drawing only once the engine reports it is prepared.
                    danmakuView.start()
                }

                /**
                 * 绘图时间处理
                 */
                override fun updateTimer(timer: DanmakuTimer?) {
                }

                override fun drawingFinished() {
                    Logger.d("LiveBarrageController", "danmakuView.setCallback, drawingFinished")
                }
            })
            // The presenter shares the same context so items it builds use this configuration.
            presenter = LiveDanmakuPresenter(this@LiveBarrageController.context).also { it.setContext(danmakuContext) }
            // The listener above is set before this call, so the prepared callback that starts the
            // view is received.
            prepare(presenter, danmakuContext)
            //设置绘制线程方式
            setDrawingThreadType(3)
            // showFps(false) keeps the frame-rate overlay off, and enableDrawingCache(true) turns
            // on cached drawing of items.
            showFps(false)
            enableDrawingCache(true)

        }
    }

    /**
     * 初始化线程池
     */
    private fun ensureExecutor() {
        if (executorService == null || executorService!!.isShutdown) {
            // Up to ten loads run at once; more tasks wait in the queue, where releaseResource can
            // remove them.
            executorService = Executors.newFixedThreadPool(10)
        }
    }

    /**
     * 恢复播放弹幕
     */
    fun resumeDanmaku() {
        // Items from before the pause are dropped, so resuming shows only newly submitted ones.
        danmakuView.removeAllDanmakus(true)
        if (!danmakuView.isShown) {
            danmakuView.show()
        }
        // resume is only called on a view that is prepared.
        if (danmakuView.isPrepared()) {
            danmakuView.resume()
        }
        if (presenter != null) {
            // A fresh timer restarts the presenter's clock from zero before items are added again.
            presenter?.setTimer(DanmakuTimer())
            // A view that is not ready is prepared again; its prepared callback then calls start.
            if (!danmakuView.isViewReady()) {
                danmakuView.prepare(presenter, danmakuContext)
            }
        }
    }

    /**
     * 释放
     */
    fun destroy() {
        // Pauses first so drawing stops before the presenter and items are released.
        pauseDanmaku()
        presenter?.release()
        danmakuView.hide()
        danmakuView.removeAllDanmakus(true)
        danmakuView.clearScreen()
        // The pool is shut last; the view itself is not released here, unlike in release.
        shutdownExecutor()
    }

    fun submit(model: LiveBarrageModel, isLive: Boolean) {
        Logger.v("LiveBarrageController", "LiveBarrageController submit")
        // Creates and prepares a presenter if none is set, so a submit can be handled.
        if (presenter == null) {
            presenter = LiveDanmakuPresenter(context).also { it.setContext(danmakuContext) }
            if (!danmakuView.isViewReady()) {
                danmakuView.prepare(presenter, danmakuContext)
            }
        }
        val presenterDan = (presenter as? LiveDanmakuPresenter)
        // The single model is wrapped in a list; only the first built item is added and an empty
        // result adds nothing.
        presenterDan?.buildBarrageList(ListUtils.listOf(model), isLive)?.run {
            if (this.isEmpty()) {
                return@run
            }
            Logger.v("LiveBarrageController", "LiveBarrageController submit 1")
            danmakuView.addDanmaku(this[0])
        }
    }

    /**
     * Full teardown: clears and stops the view, releases it, releases the presenter and shuts down
     * the pool.
     */
    fun release() {
        releaseDanmakuView()
        danmakuView.release()
        presenter?.release()
        shutdownExecutor()
    }

    fun getCurrentTime(): Long {
        // Reads the clock of the danmaku view.
        return danmakuView.getCurrentTime()
    }

    fun pauseDanmaku() {
        if (danmakuView.isPrepared()) {
            // pause is only called on a view that is prepared.
            danmakuView.pause()
        }
    }

    /**
     * Used by runAvatarTask when preloading an item's background animation.
     */
    class TemplateDownloadCallback(
            private val danmaku: Danmaku,
            private val controller: LiveBarrageController
    ) : AnimPreloadManager.PreloadCallback {

        override fun onSuccess() {
            // An item whose extra is gone is skipped, so nothing is redrawn for it.
            if (danmaku.extra != null) {
                Logger.i(
                        "LiveBarrageController",
                        "TemplateDownloadManager loadImageBitmap, invalidateDanmaku"
                )
                // Redraws the item so bindTextBackground runs again once the background has been
                // downloaded.
                controller.danmakuView.invalidateDanmaku(danmaku, true)
            }
        }

        /**
         * A failed download leaves the item with the background it already has.
         */
        override fun onError(code: Int, ex: Exception?) = Unit

    }


    /**
     * 头像加载回调
     */
    class AvatarLoadCallback(
            private val model: LiveExtendModel?,
            private val danmaku: Danmaku,
            private val controller: LiveBarrageController
    ) : ChatUserAvatarCache.OnLoadBitmapCallback {
        /**
         * Stores the avatar on the model and redraws the item; bindHeadIcon then finds it in
         * avatarBitmapRef.
         */
        override fun onSuccess(bitmap: Bitmap?) {
            if (bitmap == null) {
                return
            }
            // The reference is weak, so if the bitmap is collected, the next bind falls back to
            // the avatar cache.
            model?.avatarBitmapRef = WeakReference(bitmap)
            if (danmaku.extra != null) {
                Logger.i(
                        "LiveBarrageController",
                        "ChatUserAvatarCache loadImageBitmap, invalidateDanmaku"
                )
                // The second argument to invalidateDanmaku is true here, as in every call in this
                // class.
                controller.danmakuView.invalidateDanmaku(danmaku, true)
            }
        }

        /**
         * A failed avatar load is ignored, so the item keeps the default avatar from bindHeadIcon.
         */
        override fun onError() {
        }
    }

    companion object {
        /**
         * Runs on a pool thread and starts up to three independent loads: avatar, decoration and
         * background animation. Each one redraws the item on success.
         */
        private fun runAvatarTask(
                danmaku: Danmaku,
                controller: LiveBarrageController
        ) {
            val liveExtendModel = (danmaku.extra as? LiveExtendModel)
            val userId = liveExtendModel?.uid ?: 0L
            // A missing or zero uid skips the avatar load; binding then shows the default avatar.
            if (userId > 0) {
                ChatUserAvatarCache.self().loadImageBitmap(
                        BaseApplication.mAppInstance,
                        userId,
                        AvatarLoadCallback(liveExtendModel, danmaku, controller)
                )
            }

            if (liveExtendModel != null) {
                val decorateUri = liveExtendModel.avatarDecorateUrl
                // The decoration is requested only for a non-blank URL.
                if ((decorateUri != null && !StringUtils.isBlank(decorateUri))) {
                    ImageManager.getInstance(controller.context)
                            .displayImage(liveExtendModel.avatarDecorateUrl ?: "") { imgId, bitmap ->
                                liveExtendModel.avatarDecorateBitmapRef = WeakReference(bitmap)
                                // The reference is stored even when the bitmap is null, but the
                                // item is redrawn only for a real bitmap and a present extra.
                                if (bitmap != null && danmaku.extra != null) {
                                    Logger.i("LiveBarrageController", "ImageManager loadImageBitmap, invalidateDanmaku")
                                    controller.danmakuView.invalidateDanmaku(danmaku, true)
                                }
                            }
                }
            }

            if (liveExtendModel != null) {
                val decorateEffect = liveExtendModel.backgroundUrl
                // Background animations are preloaded only for a non-blank URL, with -1 as the
                // last argument, and the item is redrawn when they finish.
                if ((decorateEffect != null && !StringUtils.isBlank(decorateEffect))) {
                    AnimPreloadManager.getInstance().loadWithCallback(
                            liveExtendModel.backgroundUrl,
                            TemplateDownloadCallback(danmaku, controller),
                            -1
                    )
                }
            }
        }

        /**
         * Replaces the first IconImageSpan's image with a bitmap loaded by the span's name, then
         * redraws the item.
         */
        private fun loadSpanImage(danmaku: Danmaku, controller: LiveBarrageController) {
            val spannedText = danmaku.text as? SpannableStringBuilder
            val iconImageSpans = spannedText?.getSpans(
                    0,
                    spannedText.length,
                    IconImageSpan::class.java
            )
            // Text without icon spans needs no loading; only the first span is ever handled.
            if (iconImageSpans == null || iconImageSpans.isEmpty()) {
                return
            }

            if (iconImageSpans[0]?.name.isNullOrEmpty()) {
                return
            }
            ImageManager.getInstance(controller.context).displayImage(
                    iconImageSpans[0].name
            ) { name, returnBitmap ->
                if (returnBitmap != null) {
                    // The bitmap is wrapped and bounded to a square of live_dimen_15dp on each
                    // side, whatever its own size.
                    val spanBitmapDrawable = BitmapDrawable(
                            controller.context.resources,
                            returnBitmap
                    )
                    spanBitmapDrawable.setBounds(
                            0,
                            0,
                            controller.context.resources.getDimensionPixelOffset(DimenRes2.live_dimen_15dp),
                            controller.context.resources.getDimensionPixelOffset(DimenRes2.live_dimen_15dp)
                    )
                    val curImageSpan = IconImageSpan(spanBitmapDrawable)
                    // The new span is set with the first span's marginLeft and marginTop as start
                    // and end offsets, inclusive at the start.
                    spannedText?.setSpan(
                            curImageSpan,
                            iconImageSpans[0].marginLeft,
                            iconImageSpans[0].marginTop,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                // The text is written back and the item redrawn even when no bitmap was returned.
                danmaku.text = spannedText
                if (danmaku.extra != null) {
                    controller.danmakuView.invalidateDanmaku(danmaku, true)
                    Logger.i("LiveBarrageController", "creatLoadGiftTask, danmakuView.invalidateDanmaku")
                }
            }
        }

        /**
         * Decodes a local tag drawable for the two known keys, scales it to livecomm_dimen_14
         * high, and puts it in front of the text through buildAdminTagSpan. Any other key changes
         * nothing.
         */
        private fun applyHeadIcon(danmakuController: LiveBarrageController, danmaku: Danmaku, imageUri: String?, tag: Int?) {
            val bitmapHeight = danmakuController.context.resources.getDimensionPixelOffset(DimenRes2.livecomm_dimen_14)
            val drawablePadding = danmakuController.context.resources.getDimensionPixelOffset(DimenRes2.live_dimen_3dp)

            var scaleBitmap: Bitmap? = null
            val spannedText: SpannableStringBuilder? = (danmaku.text as? SpannableStringBuilder)
            // The admin and host keys decode the resource in tag, falling back to a fixed drawable
            // only if tag is null.
            if (imageUri == "live_url_admin_local_file") {
                scaleBitmap = ViewUtils.scaleBitmapToHeight(
                        BitmapFactory.decodeResource(
                                danmakuController.context.resources,
                                tag ?: DrawableIds.livecomm_ent_ic_tag_admin, null
                        ),
                        bitmapHeight
                )
                // The scaled bitmap is also cached under the same key, held weakly.
                danmakuController.cacheBitmap(scaleBitmap, "live_url_admin_local_file")
            } else if (imageUri == "live_url_host_local_file") {
                scaleBitmap = ViewUtils.scaleBitmapToHeight(
                        BitmapFactory.decodeResource(
                                danmakuController.context.resources,
                                tag ?: DrawableIds.livecomm_ic_tag_host, null
                        ),
                        bitmapHeight
                )
                danmakuController.cacheBitmap(scaleBitmap, "live_url_host_local_file")
            }

            // No bitmap, which means an unknown key or a failed decode, leaves the text unchanged.
            scaleBitmap?.run {
                danmaku.text = buildAdminTagSpan(
                        this,
                        spannedText,
                        drawablePadding,
                        danmakuController.context
                )
                // As in the other loaders, an item with no extra is not redrawn.
                if (danmaku.extra != null) {
                    danmakuController.danmakuView.invalidateDanmaku(danmaku, true)
                }
            }

        }
    }
}
