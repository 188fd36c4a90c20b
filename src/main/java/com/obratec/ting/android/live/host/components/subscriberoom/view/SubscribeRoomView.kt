/*
 * Renders one page of a vertical room swipe list: a full-size blurred background image behind a
 * vertical column that holds an optional media banner and an info panel, all clipped to rounded
 * corners. Assigning subscribeItem rebuilds the column. The background arrives along several paths
 * that all end in showBlurBackground: RoomBackgroundCache callbacks while the view is attached,
 * setItemSelected, or a direct download. That method crops the source to the view's on-screen
 * region and blurs it. It stores the result in a weak-valued cache keyed by backUrl and shared by
 * every instance, then reports it through blurBackgroundCallback. Callers should assign
 * dataPosition and backUrl before subscribeItem, because the rebuild copies the position into
 * child views and looks up the cache by backUrl.
 */
package com.obratec.ting.android.live.host.components.subscriberoom.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import app.live.roombackground.RoomBackgroundCache
import app.live.roombackground.RoomBackgroundListener
import app.live.room.RoomCoreManager
import app.live.subscribe.SubscribeRoomBitmapListener
import app.stats2.BitmapEffects
import app.stats2.DensityUtils
import app.view.layout.pauseAncestors

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.common.lib.utils.ColorUtil
import com.obratec.ting.android.live.common.lib.utils.TraceProps
import com.obratec.ting.android.live.host.components.subscriberoom.RoomSubscribeItem
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger

import java.lang.ref.WeakReference

/**
 * 上下滑item
 */
class SubscribeRoomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs),
    RoomBackgroundListener {
    /**
     * When true, dispatchDraw draws without the rounded-corner clip and without the draw filter.
     */
    private var clipDisabled = false
    /**
     * Every assignment discards and recreates the child views through rebuildContent. This
     * includes null and the same item again. With null, only the info panel is recreated, holding
     * a null item.
     */
    var subscribeItem: RoomSubscribeItem? = null
        set(value) {
            field = value
            rebuildContent()
        }
    /**
     * Receives each newly blurred bitmap through onCoverLoaded. A result reused from bitmapCache
     * is shown without notifying it.
     */
    var blurBackgroundCallback: SubscribeRoomBitmapListener? = null
    /**
     * Vertical column stacked above backgroundView in the frame; rebuildContent fills it with the
     * banner, if any, and the info panel.
     */
    var contentLineLayout:LinearLayout
    /**
     * Full-size bottom layer that shows the blurred bitmap or the fallback color, scaled with
     * CENTER_CROP.
     */
    var backgroundView: RoundImageView
    /**
     * Clip radius of 8dp, converted to pixels once at construction, e.g. 24px at density 3.
     */
    private var cornerRadius = DensityUtils.dp2px(context, 8.0f).toFloat()
    /**
     * Path.addRoundRect reads these as x/y radius pairs for the four corners.
     */
    private var cornerRadii = FloatArray(8)
    /**
     * Background image URL for this item. Background events for any other URL are ignored, and
     * this value is the key into bitmapCache.
     */
    var backUrl:String? = null
    /**
     * Created in initClipState and reused for every draw, so dispatchDraw allocates no path or
     * rectangle per frame.
     */
    private var clipPath: Path? = null
    private var clipBounds: RectF? = null
    var fragment: Fragment? = null
        set(value) {
            // Pushes the new fragment into the existing banner if there is one. A banner created
            // later copies the fragment in rebuildContent, so either assignment order works.
            field = value
            (findViewWithTag<View>("banner") as? SubScribeRoomTopView)?.fragment = value
        }
    /**
     * Latest value passed to setItemSelected.
     */
    private var itemSelected = false
    /**
     * Copied into the child views only when rebuildContent runs. A later change does not reach the
     * current banner or info panel until subscribeItem is assigned again.
     */
    var dataPosition = 0
    init {
        backgroundView = RoundImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        contentLineLayout = LinearLayout(context).apply{
            orientation = LinearLayout.VERTICAL
        }
        // Added first, so it is drawn beneath the content column.
        addView(backgroundView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(contentLineLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Must run before the first draw, since dispatchDraw clips only when both clip objects
        // exist.
        initClipState()
    }

    /**
     * Used when no usable bitmap is at hand for the URL; the downloaded image goes through the
     * same crop and blur as a cached one.
     */
    private fun downloadAndBlur(string: String?) {
        Logger.e("qmc_test10","downloadAndBlur  normalUrl ${string}")
        ImageManager.getInstance(context).downloadImageWithFlag(string, { url, bitmap ->
            Logger.e("qmc_test10","downloadAndBlur  download success ${url}")
            // A failed download leaves the current background unchanged rather than switching to
            // the fallback color.
            if (bitmap == null) return@downloadImageWithFlag
            showBlurBackground(url,bitmap)
        }, false)
    }

    private fun initClipState() {
        clipPath = Path()
        clipBounds = RectF()
        fillCornerRadii()
    }

    override fun onRoomBitmapSaved(roomId: Long, biz: Int, bitmap: Bitmap?) {
    }

    override fun onBackgroundUrlChanged(normalUrl: String) {
        Logger.e("qmc_test10","onRoomMp4BackgroundHanded  normalUrl ${normalUrl}")
        // Acts only when the changed URL equals backUrl; any other URL, or a null backUrl, returns
        // without work. A match re-downloads the image rather than taking a bitmap from the cache.
        if (backUrl==null || backUrl!=normalUrl) return
            downloadAndBlur(normalUrl)
    }
    override fun onUrlBitmapSaved(url: String, bitmap: Bitmap?) {
        Logger.e("qmc_test10","onRoomBackgroundBitmapLoaded url ${url} bitmap ${bitmap}")
        Logger.e("qmc_test10","onRoomBackgroundBitmapLoaded backUrl ${backUrl}")
        // Same URL filter as above. For the matching URL, a null bitmap falls back to
        // downloadAndBlur; otherwise the supplied bitmap is cropped and blurred directly.
        if (backUrl==null || backUrl!=url) return
        Logger.e("qmc_test10","onRoomBackgroundBitmapLoaded url ${url} bitmap ${bitmap}")
        if (bitmap == null) {
            downloadAndBlur(url)
            return
        }
        showBlurBackground(url, bitmap)
    }

    /**
     * Maps a source bitmap onto this view's area of the screen, blurs that region and shows it. A
     * null URL or bitmap shows a fixed translucent color instead, and so does any exception during
     * cropping.
     */
    private fun showBlurBackground(backUrl: String?, bitmap: Bitmap?) {
        Logger.e("qmc_test10","showBlurBackground  backUrl ${backUrl} bitmap ${bitmap}")
        if (backUrl == null || bitmap == null) {
            Logger.e("qmc_test10","showBlurBackground  backUrl ${backUrl} source ${bitmap}")
            setBlurBackground(ColorDrawable(Color.parseColor("#A0000000")))
            return
        }
        // Deferred onto the view's message queue. The screen position and measured size read below
        // are therefore the values when the runnable runs, not at call time.
        post {
            Logger.e("qmc_test10","showBlurBackground post run")
            // Reuses a blur already computed for this URL by any instance. The weak reference may
            // have been cleared, in which case the crop is recomputed.
            if(bitmapCache[backUrl]?.get() != null){
                Logger.e("qmc_test10","showBlurBackground find cache")
                setBlurBackground(bitmapCache[backUrl]?.get())
            }else{
                try {
                    var array = IntArray(2)
                    // array[1] is the view's top edge in screen pixels; both branches use it to
                    // place the crop vertically.
                    this@SubscribeRoomView.getLocationOnScreen(array)
                    // Items with bizType 10000 crop straight from the source, treating its full
                    // height as the screen height.
                    if (subscribeItem?.bizType == 10000) {
                        // Scales the screen y into source pixels. E.g. a top edge at 540 on a
                        // 2160px screen, with a 1920px-tall bitmap, gives 480.
                        val courseRoomY = array[1] / (DensityUtils.getScreenHeight(context) * 1.0f) * bitmap.height
                        Logger.e("qmc_test10","showBlurBackground course room source w ${bitmap.width} h ${bitmap.height}  density ${bitmap.density}")
                        Logger.e("qmc_test10","showBlurBackground course room location0  ${array[0]}  location1 ${array[1]} ")
                        Logger.e("qmc_test10","showBlurBackground course room y ${courseRoomY} ")
                        // The crop starts 20px in from each side, so a 1080px-wide source gives a
                        // width of 1040. The height is 520 without media, or 1040 (a square) with
                        // media. A crop that reaches past the source bottom makes createBitmap
                        // throw, and the catch below handles it.
                        var dest=  if (subscribeItem?.mediaList.isNullOrEmpty()) {
                            /**
                             * 没有图文时只截取宽的一半作为高度
                             */
                            val crop = Bitmap.createBitmap(bitmap, 20, courseRoomY.toInt(), bitmap.width - 40, ((bitmap.width - 40) * 0.5f).toInt())
                            BitmapEffects.blur(context, crop,15,58)
                        } else {
                            val crop = Bitmap.createBitmap(bitmap, 20, courseRoomY.toInt(), bitmap.width - 40, bitmap.width - 40)
                            BitmapEffects.blur(context, crop,15,58)
                        }
                        setBlurBackground(dest)
                        bitmapCache[backUrl] = WeakReference(dest)
                        blurBackgroundCallback?.onCoverLoaded(dest, this)
                    }else{
                        val bitmapWidth = bitmap.width
                        val bitmapHeight = bitmap.height
                        // Both values are width/height. Comparing them decides which axis to trim
                        // so that the crop matches the screen's aspect.
                        val sourceRatio = bitmapWidth / (bitmapHeight * 1.0f)
                        val screenRatio = DensityUtils.getScreenWidth(context) / (DensityUtils.getScreenHeight(context) * 1.0f)
                        Logger.e("qmc_test10","showBlurBackground  bitmapWidth ${bitmapWidth} bitmapHeight ${bitmapHeight} sourceRatio ${sourceRatio} screenRatio ${screenRatio}")
                        /**
                         * 比例大于屏幕比例  去掉左右两边得到与屏幕同比例的宽  targetY是0
                         * 比例小于屏幕比例  去掉上下两边得到与屏幕同比例的高  targetX是0
                         */
                        var targetX = 0
                        var targetY = 0
                        var destWidth = bitmapWidth
                        var destHeight = bitmapHeight
                        if (sourceRatio > screenRatio) {
                            // Wider than the screen, so equal strips are trimmed left and right.
                            // E.g. a 1080x1080 source on a 0.5-ratio screen gives targetX = (1080
                            // - 540) / 2 = 270 and destWidth = 540, keeping the middle 540x1080.
                            targetX = ((bitmapWidth - (bitmapHeight * screenRatio)) / 2).toInt()
                            destWidth = (bitmapWidth - (targetX * 2))
                            Logger.e("qmc_test10","showBlurBackground 1 targetX ${targetX} targetY ${0} destWidth ${destWidth} destHeight ${destHeight}")
                        } else {
                            // Taller than the screen, so top and bottom are trimmed. E.g. a
                            // 1080x2400 source at ratio 0.5 gives targetY = (2400 - 2160) / 2 =
                            // 120 and destHeight = 2160.
                            targetY = ((bitmapHeight - (bitmapWidth / screenRatio)) / 2).toInt()
                            destHeight = (bitmapHeight - (targetY * 2))
                            Logger.e("qmc_test10","showBlurBackground 2 targetX ${targetX} targetY ${targetY} destWidth ${destWidth} destHeight ${destHeight}")
                        }
                        var centerCropBitmap = Bitmap.createBitmap(bitmap, targetX, targetY, destWidth, destHeight)
                        Logger.e("qmc_test10","showBlurBackground  centerCropBitmap bitmapWidth ${centerCropBitmap.width} bitmapHeight ${centerCropBitmap.height}")
                        val bitmapWidth1 = centerCropBitmap.width
                        val bitmapHeight1 = centerCropBitmap.height
                        /**
                         * 左右margin是20 根据view本身和centerCropBitmap 的所占比例来获得位置
                         */
                        val paddingWidth = DensityUtils.dp2px(BaseApplication.mAppInstance, 20)
                        // Holds the vertical screen coordinate array[1]; once scaled, it becomes
                        // the crop's top offset inside centerCropBitmap.
                        val locationX = array[1]
                        /**
                         * view的宽减去左右margin
                         */
                        val imageWidth = this@SubscribeRoomView.measuredWidth - paddingWidth * 2
                        val ratio = this@SubscribeRoomView.measuredHeight / this@SubscribeRoomView.measuredWidth
                        Logger.e("qmc_test10","showBlurBackground  source bitmapWidth ${bitmapWidth1} bitmapHeight ${bitmapHeight1}")
                        val factor = 1.0f
                        // Capped at 1, so a source at least as wide as imageWidth is used
                        // unscaled. A narrower source gives a fraction, e.g. 540 / 960 = 0.5625.
                        val scale = factor.coerceAtMost(bitmapWidth1 * 1.0f / imageWidth)
                        val courleRoomX = (paddingWidth * scale).toInt()
                        // With scale 0.5625, the margin truncates to 60 * 0.5625 = 33, and the
                        // width becomes 540 * 0.5625 - 66 = 237.
                        val courseRoomWidth = (centerCropBitmap.width * scale - courleRoomX * 2).toInt()
                        // Keeps the view's own height/width proportion, e.g. 237 * (1600 / 1080)
                        // gives 351.
                        var courseRoomHeight = (courseRoomWidth * (this@SubscribeRoomView.measuredHeight / (this@SubscribeRoomView.measuredWidth * 1.0f))).toInt()
                        // The region must lie inside centerCropBitmap. If the scaled top offset
                        // plus the height passes its bottom, createBitmap throws
                        // IllegalArgumentException and the catch shows the fallback color.
                        var dest = Bitmap.createBitmap(centerCropBitmap, courleRoomX, (locationX * scale).toInt(), courseRoomWidth, courseRoomHeight)
                        var blurBitmap = BitmapEffects.blur(context, dest,15,60)
                        Logger.e("qmc_test10","showBlurBackground  blurBitmap ${blurBitmap.width} blurBitmap ${blurBitmap.height}")
                        bitmapCache[backUrl] = WeakReference(blurBitmap)
                        setBlurBackground(blurBitmap)
                        blurBackgroundCallback?.onCoverLoaded(blurBitmap, this)
                    }
                } catch (oo: Exception) {
                    // Any failure in locating, cropping or blurring ends here and replaces
                    // whatever image was shown.
                    Logger.e("qmc_test10","showBlurBackground  ignore ${oo}")
                    setBlurBackground(ColorDrawable(Color.parseColor("#A0000000")))
                }
            }
        }
    }
    /**
     * 用 Drawable 设置背景
     */
    fun setBlurBackground(d: Drawable?) {
        backgroundView.setImageDrawable(d)
    }

    /**
     * 先清空 Drawable 再设置 Bitmap 背景
     */
    fun setBlurBackground(d: Bitmap?) {
        backgroundView.setImageDrawable(null)
        backgroundView.setImageBitmap(d)
    }
    /**
     * Recreated on every rebuildContent; null until subscribeItem is first assigned.
     */
    var subscribeInfoView :SubScribeRoomBottomView? = null
    /**
     * 重建view
     */
    private fun rebuildContent() {
        // Old children are dropped first, so repeated assignments never stack banners or panels.
        contentLineLayout.removeAllViews()
        subscribeItem?.let {
            // A banner is added only for a non-empty mediaList; a null or empty list leaves just
            // the info panel. Its tag lets the fragment setter and setItemSelected find it later.
            if (!it.mediaList.isNullOrEmpty()){
                val topView = SubScribeRoomTopView(context).apply {
                    tag = "banner"
                    this@SubscribeRoomView.fragment?.let {
                        this.fragment = it
                    }
                    this.dataPosition = this@SubscribeRoomView.dataPosition
                    this.subscribeItem = this@SubscribeRoomView.subscribeItem
                    setBackgroundColor(ColorUtil.setAlphaPercent(Color.WHITE, 5))
                }
                contentLineLayout.addView(topView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                Logger.d("qmc_new_sub","add banner")
            }
        }
        // Always created, even for a null item, and placed below any banner.
        subscribeInfoView = SubScribeRoomBottomView(context).apply {
            this.dataPosition = this@SubscribeRoomView.dataPosition
            this.tag = "info"
        }
        contentLineLayout.addView(subscribeInfoView,LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        Logger.d("qmc_new_sub","add info")
        subscribeInfoView?.subscribeInfoItem = subscribeItem

        // Shows a still-cached blur for backUrl right away. Otherwise the current background stays
        // until a later event or selection supplies one.
        if (bitmapCache[backUrl]?.get() != null) {
            setBlurBackground(bitmapCache[backUrl]?.get())
        }
    }
    /**
     * 用 cornerRadius 填满 cornerRadii 的8个值  供 dispatchDraw 裁剪出圆角
     */
    private fun fillCornerRadii() {
        cornerRadii[0] = cornerRadius
        cornerRadii[1] = cornerRadius
        cornerRadii[2] = cornerRadius
        cornerRadii[3] = cornerRadius
        cornerRadii[4] = cornerRadius
        cornerRadii[5] = cornerRadius
        cornerRadii[6] = cornerRadius
        cornerRadii[7] = cornerRadius
    }
    override fun dispatchDraw(canvas: Canvas) {
        /**
         * 用clip实现抗锯齿和倒圆角
         */
        if (!clipDisabled && clipBounds != null && clipPath != null) {
            //开启抗锯齿
            canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)
            clipPath?.rewind()
            // The path is rewound and rebuilt from the measured size on every draw, so the rounded
            // outline follows size changes.
            clipBounds?.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())

            if (clipPath != null && clipBounds != null) {
                clipPath?.addRoundRect(clipBounds!!, cornerRadii, Path.Direction.CW)
                // The clip is applied before super.dispatchDraw, so the background and the content
                // children are both cut to the rounded outline.
                canvas.clipPath(clipPath!!)
            }
        }
        super.dispatchDraw(canvas)
    }
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // pauseAncestors runs at the start of each touch sequence, before children see the event.
        // Other actions go straight to the default dispatch.
        if (ev!!.action == MotionEvent.ACTION_DOWN) {
            this.pauseAncestors()
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 这个item被选中
     */
    fun setItemSelected(select:Boolean) {
        itemSelected = select
        // Null when the item has no media banner, in which case the when below matches nothing.
        val topView = this.findViewWithTag<View>("banner")
        Logger.i("qmc_test8","SubRoomView_thisItemSelect select $select banner $topView")
        when (topView) {
            is SubScribeRoomTopView -> {
                topView.updateParentSelect(select)
            }
        }
        // Background loading and the trace event happen only on selection; deselecting just
        // forwards the flag to the banner.
        if(select){

            var bitmap: Bitmap? = RoomBackgroundCache.getBackgroundBitmapByUrl(backUrl)
            Logger.d("qmc_test10","update RoomBackgroundCache getBackgroundBitmap backUrl ${backUrl}")
            Logger.d("qmc_test10","update RoomBackgroundCache getBackgroundBitmap bitmap ${bitmap}")
            val bizType = RoomCoreManager.instance.currentCore?.bizType ?: 0
            val roomId = RoomCoreManager.instance.currentCore?.roomId ?: 0L
            // Downloads only when no cached bitmap exists and the current room core reports
            // positive ids and an updated background. Without a current core, both ids default to
            // 0, which skips the download.
            if (bitmap == null && bizType > 0 && roomId > 0 && RoomBackgroundCache.isRoomBackgroundUpdated(bizType, roomId)) {
                downloadAndBlur(backUrl)
            } else {
                // A null bitmap here makes showBlurBackground show the fallback color.
                showBlurBackground(backUrl, bitmap)
            }
            // The trace is sent only when mediaList is non-null. An empty list still sends it,
            // with the text-only style label.
            subscribeItem?.mediaList?.let { mediaList ->
                val style = if (mediaList.isNotEmpty()) {
                    "图文样式"
                } else {
                    "文字样式"
                }
                val trace = TraceProps.createSlipPageTraceProps(
                    subscribeItem?.xmRequestId,
                    subscribeItem?.liveId.toString()
                )
                Logger.d("qmc_test10","thisItemSelect style $style xmRequest $trace")

                // positionNew is 1-based, e.g. dataPosition 0 is sent as "1". Fields read from a
                // null item are sent as the string "null".
                ZalviDorManager.TraceBuilder().setMetaId(66730).setServiceId(
                    "slipPage"
                ).put("currPage", "liveRoom")
                    .put(trace)
                    .put("priorLiveId", subscribeItem?.liveId.toString())
                    .put("style", style)
                    .put("liveRoomType", subscribeItem?.bizType.toString())
                    .put("liveId", subscribeItem?.liveId.toString())
                    .put("roomId", subscribeItem?.roomId.toString())
                    .put("anchorId", subscribeItem?.anchorUid.toString())
                    .put("positionNew", (dataPosition + 1).toString())
                    .createTrace()
            }


        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Background events reach the view only between attach and detach.
        RoomBackgroundCache.addCallback(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        RoomBackgroundCache.removeCallback(this)
    }

    companion object{
        /**
         * Shared by every instance and keyed by background URL. The values are weak, so the map
         * keeps no bitmap alive, but entries whose references have been cleared stay in the map.
         */
        private val bitmapCache: MutableMap<String?, WeakReference<Bitmap?>> = LinkedHashMap()
    }

}
