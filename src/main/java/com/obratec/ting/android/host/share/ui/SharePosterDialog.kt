/*
 * A full-screen dialog that shows a track's share posters in a horizontal list, optionally
 * followed by a source card, above a panel of share targets. create stores the inputs. b() wires
 * the views, and c() requests poster info for the track id, filling the adapter through showInfo
 * or addSourceOnly. A PositionSelector keeps selectedPosition in step with scrolling, and that
 * index drives hasSelectedPoster, the share kind and auto-dismiss. Picking a target runs
 * onShareType, which takes a cached or freshly captured bitmap, calls prepareShare and then one
 * per-channel method, all sharing contentModel and the position-keyed caches.
 */
package com.obratec.ting.android.host.share.ui

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obratec.live.R
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.util.BlurUtil
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils as DensityUtil
import app.stats2.ToastUtil
import com.obratec.ting.android.host.MainApplication
import com.obratec.ting.android.host.fragment.other.BaseFullScreenDialogFragment
import com.obratec.ting.android.host.manager.HostManager
import com.obratec.ting.android.host.manager.share.ShareCallbacks
import com.obratec.ting.android.host.manager.share.ShareContentData
import com.obratec.ting.android.host.manager.share.ShareKind
import com.obratec.ting.android.host.manager.share.ShareViewNew
import com.obratec.ting.android.host.manager.share.launcher.ShareLauncher
import com.obratec.ting.android.host.model.share.ShareContentModel
import com.obratec.ting.android.host.share.adapter.SharePosterAdapter
import com.obratec.ting.android.host.share.decoration.ShareItemDecoration
import com.obratec.ting.android.host.share.manager.ShareManager
import com.obratec.ting.android.host.share.model.SharePosterInfo
import com.obratec.ting.android.host.share.model.SharePosterModel
import com.obratec.ting.android.host.share.model.ShareSrcInfo
import com.obratec.ting.android.host.util.BitmapUtil
import com.obratec.ting.android.host.util.ColorUtil
import com.obratec.ting.android.host.util.ShareUtil
import com.obratec.ting.android.host.util.common.NetworkCheck
import com.obratec.ting.android.host.util.view.ViewBitmapUtil
import com.obratec.ting.android.opensdk.datatrasfer.DataCallback
import com.obratec.ting.android.opensdk.util.ThreadUtil
import com.obratec.ting.android.shareservice.AbstractShareType
import com.obratec.ting.android.xmutil.Logger

/**
 * 分享海报对话框
 *
 * @see ShareCallbacks.ShareDstTypeListener 分享目标类型回调
 * @see DismissCallback 关闭回调
 */
class SharePosterDialog : BaseFullScreenDialogFragment<SharePosterDialog>(), ShareDialogCallback {

    /**
     * The factory only assigns fields, so nothing touches views until the fragment's own lifecycle
     * runs.
     */
    companion object {
        /**
         * 创建分享海报对话框实例
         */
        fun create(activity: Activity?,
                   contentData: ShareContentData?,
                   shareDstTypeSelectListener: ShareCallbacks.ShareDstTypeListener,
                   showSourceIfNoPoster: Boolean): SharePosterDialog {
            return SharePosterDialog().apply {
                this.hostActivity = activity
                this.shareData = contentData
                this.dstTypeListener = shareDstTypeSelectListener
                // noSource is the inverse of showSourceIfNoPoster, so passing false keeps the
                // source card out of every list that showInfo and addSourceOnly build.
                this.noSource = !showSourceIfNoPoster
            }
        }
    }

    // region 属性
    private var hostActivity: Activity? = null
    private var shareData: ShareContentData? = null
    private var dstTypeListener: ShareCallbacks.ShareDstTypeListener? = null
    private var dismissCallback: DismissCallback? = null

    /**
     * Holds the model returned by the most recent prepareShare request; it is cleared at the start
     * of each request so a failed request cannot reuse an earlier channel's model.
     */
    private var contentModel: ShareContentModel? = null
    private var noSource = false
    /**
     * Adapter index of the item the PositionSelector last reported; a report of -1 is stored as 0.
     */
    private var selectedPosition = 0
    /**
     * Both codes go as strings into the prepareShare request and the launcher call, and are also
     * written into shareData on success.
     */
    private val typeCode = 7
    private val subTypeCode = 1015

    /**
     * Bitmaps from captureCurrentPoster keyed by adapter position, so sharing the same poster
     * again skips the capture.
     */
    private val posterBitmaps = mutableMapOf<Int, Bitmap?>()
    /**
     * Models built by buildContentModel, keyed the same way, used as the second fallback after
     * contentModel.
     */
    private val posterModels = mutableMapOf<Int, ShareContentModel?>()
    // endregion

    // region 委托视图
    private val backgroundView: ShareDialogBackgroundView by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById(R.id.host_share_background_view) }
    /**
     * These lazy lookups call requireView, so they must first be read after the view is created;
     * NONE mode assumes they are only read on the main thread.
     */
    private val subtitleView: TextView by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById(R.id.host_tv_subtitle) }
    private val recyclerView: RecyclerView by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById(R.id.host_rv_share_poster) }
    private val adapter: SharePosterAdapter by lazy(LazyThreadSafetyMode.NONE) { SharePosterAdapter() }

    /**
     * The built panel is passed to ShareUtil.a with a lambda that forwards the chosen target to
     * onShareType; the as? cast yields null when the result is not a ShareViewNew, and
     * initShareView then adds no panel.
     */
    private val shareView: ShareViewNew? by lazy(LazyThreadSafetyMode.NONE) {
        val shareView = ShareViewNew.Builder()
            .setSpacing(DensityUtil.a(context, 20f))
            .setPadding(DensityUtil.a(context, 30f))
            .setSelectedPosition(-0xcccccd)
            .build()
        ShareUtil.a(activity, shareData, shareView) { dstType ->
            // 选择分享目标后执行分享
            onShareType(dstType)
        } as? ShareViewNew
    }

    private val closeView: TextView by lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById(R.id.host_tv_close) }
    // endregion

    // region 生命周期方法

    override fun b() {
        // Background loading starts first; the recycler must be configured before data arrives in
        // c(), and the share panel is inserted into host_share_container last.
        initBackground()
        initRecycler()
        initShareView()

        // 设置点击事件
        requireView().findViewById<View>(R.id.host_v_mask).setOnClickListener {
            // Dismisses only when the debouncer's onClick returns true, for both the mask and the
            // close button.
            if (ClickDebouncer.getInstance().onClick(it))
                dismiss()
        }

        closeView.setOnClickListener {
            if (ClickDebouncer.getInstance().onClick(it))
                dismiss()
        }
    }

    /**
     * Both callbacks check canUpdateUi so a reply that arrives after dismissal leaves the views
     * alone; an error falls back to the source-only card.
     */
    override fun c() {
        // 获取海报数据
        val trackId = shareData?.track?.getDataId()
        ShareManager.a(trackId, !noSource, object : DataCallback<SharePosterInfo?> {
            override fun onSuccess(info: SharePosterInfo?) {
                if (canUpdateUi())
                    showInfo(info)
            }

            override fun onError(code: Int, message: String?) {
                if (canUpdateUi())
                    addSourceOnly()
            }
        })
    }

    /**
     * Layout resource inflated for the dialog content.
     */
    override fun d(): Int {
        return R.layout.host_dialog_share_poster
    }

    /**
     * Window animation style resource.
     */
    override fun f(): Int {
        return R.style.host_popup_window_animation_fade
    }

    /**
     * super runs before the dismiss callback, which always receives false here, and
     * ShareManager.f() is called last.
     */
    override fun onDismiss(dialog: DialogInterface) {
        Logger.d("NewShareDialog", "dialog dismiss")
        super.onDismiss(dialog)
        dismissCallback?.onDismiss(false)
        ShareManager.f()
    }

    // endregion

    // region 私有方法

    /**
     * 判断是否已选择海报（而非仅分享源）
     */
    private fun hasSelectedPoster(): Boolean {
        // An empty adapter or a ShareSrcInfo at selectedPosition both give false; for items
        // [posterA, posterB, src], position 1 gives true and position 2 gives false.
        return adapter.itemCount != 0 && adapter.getItem(selectedPosition) !is ShareSrcInfo
    }

    // region 初始化方法

    private fun initBackground() {
        ThreadUtil.a { loadCover() }
    }

    /**
     * The track's valid cover is loaded and the callback receives both the url and the bitmap.
     */
    private fun loadCover() {
        val cover = shareData?.track?.getValidCover()
        ImageManager.b(hostActivity).a(cover) { url, bitmap ->
            processCover(url, bitmap)
        }
    }

    /**
     * The blurred copy becomes the background image, while the colour is picked from the unblurred
     * bitmap with DKGRAY as the fallback.
     */
    private fun processCover(url: String?, bitmap: Bitmap) {
        // 对图片进行模糊处理
        val blurBitmap = BlurUtil.a(hostActivity, bitmap, 10)

        // 取色后更新背景，默认深灰色
        ViewBitmapUtil.a(bitmap, Color.DKGRAY) { color ->
            applyColor(blurBitmap, color)
        }
    }

    /**
     * The check repeats in applyBackground because the dialog can be dismissed between posting and
     * running.
     */
    private fun applyColor(bitmap: Bitmap, color: Int) {
        if (!canUpdateUi()) return

        // 处理颜色
        val backgroundColor = ColorUtil.a(color)
        // 更新背景
        HostManager.HandlerManager.post { applyBackground(backgroundColor, bitmap) }
    }

    /**
     * The adapter refreshes its pending items only after the background colour has been passed to
     * ShareManager.
     */
    private fun applyBackground(backgroundColor: Int, bitmap: Bitmap) {
        if (!canUpdateUi()) return

        ShareManager.a(backgroundColor)

        adapter.refreshPendingItems()
        // 设置背景
        backgroundView.setBackgroundImage(bitmap, backgroundColor)
    }

    /**
     * Items scroll horizontally with a ShareItemDecoration built from two equal spacing values.
     */
    private fun initRecycler() {
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(ShareItemDecoration(
            DensityUtil.a(BaseApplication.mAppInstance, 20f),
            DensityUtil.a(BaseApplication.mAppInstance, 20f)
        ))
        recyclerView.adapter = adapter

        // 设置位置选择器
        val positionSelector = PositionSelector()
        positionSelector.setOnPositionChangedListener(object : PositionSelector.OnPositionChangedListener {
            override fun onPositionChanged(position: Int) {
                // Every position change also recomputes auto-dismiss and shareData.shareKind, so
                // both follow whichever poster is centred.
                selectedPosition = if (position != -1) position else 0
                shareView?.setAutoDismiss(hasSelectedPoster())

                // 更新分享类型
                shareData?.shareKind = getShareKind()

                Logger.d("SharePosterDialog", "curPosition: $position")
            }
        })
        positionSelector.attach(recyclerView)
    }

    private fun initShareView() {
        // Without a share panel nothing is added and onShareType can never run.
        val view = shareView ?: return
        requireView().findViewById<FrameLayout>(R.id.host_share_container).addView(view)
    }

    // endregion

    // region 数据处理方法

    private fun showInfo(info: SharePosterInfo?) {
        // A null reply is treated like a failed request.
        if (info == null) {
            // 仅添加声音
            addSourceOnly()
            return
        }
        // 设置副标题
        subtitleView.text = info.getShareTitle()

        // 构建海报列表
        val items = mutableListOf<Any>()
        // 添加海报
        info.getPosters()?.forEach { poster ->
            if (poster != null) {
                // Null posters are skipped; the source card, when allowed, always goes last, so
                // posters [A, null, B] plus source S give [A, B, S].
                items.add(poster)
            }
        }

        // 添加声音来源
        if (!noSource && info.getSrcInfo() != null) {
            items.add(info.getSrcInfo()!!)
        }

        // When both posters and source are missing, the list is rebuilt from the track's own title
        // and cover.
        if (items.isEmpty()) {
            addSourceOnly()
        } else {
            adapter.setItems(items)
            updateLayout()
        }

        adapter.notifyDataSetChanged()
    }

    private fun addSourceOnly() {
        // Returns with the adapter left as it is when the source card is disabled or there is no
        // track.
        if (noSource) return

        val track = shareData?.track ?: return
        val title = track.getTrackTitle()
        val cover = track.getValidCover()
        val sourceInfo = ShareSrcInfo(title, cover)
        val list = listOf(sourceInfo)

        adapter.setItems(list)
        updateLayout()
        adapter.notifyDataSetChanged()
    }

    // endregion

    // region 分享相关方法

    /**
     * 处理分享操作
     * @param dstType 目标平台类型（如：微信、QQ、微博等）
     */
    private fun onShareType(dstType: AbstractShareType) {
        // 无选中海报时不执行分享
        if (!hasSelectedPoster()) return

        // 获取当前选中位置对应的海报bitmap（优先取缓存，无则重新绘制）
        val posterBitmap = posterBitmaps[selectedPosition] ?: captureCurrentPoster() ?: run {
            // Reached only when there is no cached bitmap and the capture also returns null.
            ToastUtil.showFailToast("生成海报失败，请重试")
            return
        }

        // Names not listed here do nothing; "share_wx_group" is requested as "weixin" and shared
        // as a non-group WeChat share.
        when (dstType.getEnName()) {
            "qq" -> {
                prepareShare("qq") {
                    saveAndShare(posterBitmap)
                }
            }

            "tSina" -> prepareShare("tSina") {
                shareBitmap(posterBitmap)
            }

            "weixin" -> prepareShare("weixin") {
                shareWeixin(posterBitmap, isGroup = false)
            }

            "weixinGroup" -> prepareShare("weixinGroup") {
                shareWeixin(posterBitmap, isGroup = true)
            }

            "share_wx_group" -> prepareShare("weixin") {
                shareWeixin(posterBitmap, isGroup = false)
            }
        }
    }

    /**
     * 捕获当前选中的海报区域生成bitmap
     * @return 海报截图（缩放后bitmap），null 表示无选中海报或截图失败
     */
    private fun captureCurrentPoster(): Bitmap? {
        // The index is copied so the cache key matches the view that was captured.
        val currentPos = selectedPosition
        var result: Bitmap? = null
        // 获取当前选中位置的视图
        (recyclerView.layoutManager as? LinearLayoutManager)?.findViewByPosition(currentPos)?.let {
            // 获取海报内容容器
            val container = (it as? ViewGroup)?.getChildAt(0)
            // 获取内部的scrollview
            val scrollView = (container as? ScrollView)
                ?: return null

            // 获取滚动内容
            val content = scrollView.getChildAt(0) ?: return null
            // The full content size is used rather than the visible ScrollView area, so a poster
            // taller than the screen is captured whole.
            val width = content.width
            val height = content.height

            // 截图并按屏幕宽度缩放
            val screenWidth = DensityUtil.a(context)
            // The capture is rescaled by screenWidth / width; a null scaled bitmap ends the
            // capture with null and nothing is cached.
            result = BitmapUtil.a(ViewBitmapUtil.a(scrollView, 0, 0, width, height), screenWidth / width)
                ?: return null

            // 作为画布
            val canvas = Canvas()
            // 创建相关的画笔
            val paint = Paint()
            paint.isAntiAlias = true
            paint.style = Paint.Style.FILL
            canvas.drawBitmap(result!!, 0f, 0f, paint)
            // 存入map
            posterBitmaps[currentPos] = result
        }
        return result
    }

    /**
     * A SharePosterModel with bizType "c_poster" gives CUSTOM_POSTER, any other SharePosterModel
     * gives SYS_POSTER, and a ShareSrcInfo or anything else gives LINK.
     */
    private fun getShareKind(): ShareKind {
        val shareKind = ShareKind.LINK
        val item = adapter.getItem(selectedPosition)
        return if (item is SharePosterModel) {
            if (item.getBizType() == "c_poster")
                ShareKind.CUSTOM_POSTER
            else
                ShareKind.SYS_POSTER
        } else {
            shareKind
        }
    }

    /**
     * Returns null for non-poster items; otherwise the converted model is cached for later shares
     * of the same position.
     */
    private fun buildContentModel(): ShareContentModel? {
        val info = adapter.getItem(selectedPosition)
        if (info !is SharePosterModel) return null
        val contentModel = info.convertToShareContentModel()

        posterModels[selectedPosition] = contentModel
        return contentModel
    }

    private fun prepareShare(method: String?, onComplete: () -> Unit) {
        // A null method or missing track id runs onComplete at once without a request, leaving
        // contentModel null.
        contentModel = null

        if (method == null) {
            onComplete()
            return
        }

        // 获取分享的trackId
        val trackId = shareData?.track?.getDataId() ?: run {
            onComplete()
            return
        }

        // The kind is read before the request so scrolling during the wait cannot change what is
        // recorded.
        val shareKind = getShareKind()
        ShareUtil.a(method, trackId.toString(), typeCode.toString(), subTypeCode.toString(), object : DataCallback<ShareContentModel?> {
            override fun onSuccess(model: ShareContentModel?) {
                // The model is tagged with the channel and source, and shareData gets the kind and
                // codes before onComplete runs; the launcher call happens afterwards.
                contentModel = model
                contentModel?.apply {
                    thirdPartyName = method
                    shareFrom = 45
                }
                shareData?.apply {
                    this.shareKind = shareKind
                    contentType = typeCode
                    contentSubType = subTypeCode
                }

                onComplete()

                ShareLauncher.a(activity, typeCode.toString(), subTypeCode.toString(), trackId.toString(), model, shareKind, true)
            }

            override fun onError(code: Int, message: String?) {
                // On error the channel method still runs and falls back to posterModels or
                // buildContentModel.
                onComplete()
            }
        })
    }

    private fun shareWeixin(bitmap: Bitmap, isGroup: Boolean) {
        // Fallback order is the fresh request result, then the cached model, then a newly built
        // one; all three missing shows a failure toast.
        val model = contentModel
            ?: posterModels[selectedPosition]
            ?: buildContentModel()
            ?: run { ToastUtil.showFailToast("分享失败"); return }

        val data = shareData ?: run { ToastUtil.showFailToast("分享失败"); return }
        // The channel string and bitmap travel to the share call inside shareData, not as
        // arguments.
        data.shareChannel = if (isGroup) "weixinGroup" else "weixin"
        data.bitmap = bitmap

        model.shareFrom = 45
        ShareUtil.a(hostActivity, model, shareData)
    }

    /**
     * 分享bitmap到第三方平台
     * @param bitmap 待分享的bitmap资源
     */
    private fun shareBitmap(bitmap: Bitmap) {
        // 优先使用缓存模型，无则重新构建分享内容
        val model = contentModel ?: posterModels[selectedPosition] ?: buildContentModel()
        // 空值校验：无当前Activity上下文或分享模型为空时提示失败
        if (activity == null || model == null) {
            ToastUtil.showFailToast("分享失败")
            return
        }
        // 调用底层分享方法完成分享操作
        ShareUtil.a(activity, bitmap, model, shareData)
    }

    /**
     * Returns silently when the network check fails; the user gets no toast in that case.
     */
    private fun saveAndShare(bitmap: Bitmap) {
        // 网络检查
        if (!NetworkCheck.a()) return

        // 获取海报模型
        val posterModel = contentModel
            ?: posterModels[selectedPosition]
            ?: buildContentModel()

        // 构造QQ分享文件
        if (activity != null && posterModel != null) {
            // Track id and current time make the file name differ on each share of the same
            // poster.
            val fileName = "app_share_poster_${shareData?.track?.getDataId()}_${System.currentTimeMillis()}.jpg"
            val path = "${MainApplication.getMyApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)}/示例应用/$fileName"

            // 保存后分享到QQ
            ViewBitmapUtil.a(bitmap, null, fileName, object : DataCallback<Boolean?> {
                override fun onSuccess(success: Boolean?) {
                    // A false or null result and an error both end in the same failure toast.
                    if (success == true) {
                        ShareUtil.a(activity, path, bitmap, shareData, posterModel)
                    } else {
                        ToastUtil.showFailToast("分享失败")
                    }
                }

                override fun onError(code: Int, message: String) {
                    ToastUtil.showFailToast("分享失败")
                }
            })
        } else {
            ToastUtil.showFailToast("分享失败")
        }
    }

    /**
     * The item width is the first value minus the second: if DensityUtil.a(context) returns 1080
     * and the 20 and 79 lookups return 60 and 237, several items get 783; a single item with a 20
     * lookup of 60 gets 1080 - 120 = 960.
     */
    private fun updateLayout() {
        val decorationWidth: Int
        val paddingWidth: Int

        if (adapter.itemCount > 1) {
            // 多个海报时的布局
            decorationWidth = DensityUtil.a(context) - DensityUtil.a(BaseApplication.mAppInstance, 20)
            paddingWidth = DensityUtil.a(BaseApplication.mAppInstance, 79)
        } else {
            // 单个海报时的布局
            decorationWidth = DensityUtil.a(context)
            paddingWidth = DensityUtil.a(BaseApplication.mAppInstance, 20) * 2
        }

        // 设置条目宽度
        adapter.setItemWidth(decorationWidth - paddingWidth)
        // 更新分享面板
        updateShareView()
    }

    private fun updateShareView() {
        // Shared with the position listener so auto-dismiss is right before the first scroll.
        shareView?.setAutoDismiss(hasSelectedPoster())
    }

    // endregion

    // endregion
}
