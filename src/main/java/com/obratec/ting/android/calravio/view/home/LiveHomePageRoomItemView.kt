/*
 * Binds one LiveRecordItemInfo into a square home-list card and manages the card's animated parts.
 * bindData stores the item in cacheData and sets the status, label, countdown, text, accessibility
 * and image views from it. The static cover is always loaded. The dynamic cover is faded in and
 * out by animateAlpha, which records the running animation in showAnimator or hideAnimator.
 * hideDynamicCover and onItemViewDetached read and cancel those same two fields. A border image
 * view is created on demand above the dynamic cover and removed by clearCoverBorder. fadeOut dims
 * a fixed set of views, and refresh restores them 500 ms after the fade ends.
 */
package com.obratec.ting.android.calravio.view.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.support.rastermill.FrameSequenceDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.async.TaskScheduler
import app.config3.SchemeConfig
import app.image.gif.GifLoader
import app.live.debug.DebugFlag
import app.live.debug.DebugManager
import app.log2.LamiaLogger
import app.resources4.LiveViewIds
import app.stats2.DensityUtils
import app.ui.util.ImageHelper
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.host.DrawableIds
import com.obratec.ting.android.host.MiscRes
import com.obratec.ting.android.live.R
import com.obratec.ting.android.live.common.lib.utils.ScreenUtil
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.invisible
import com.obratec.ting.android.live.common.lib.utils.showOrGone
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.live.host.view.CoverProvider
import com.obratec.ting.android.calravio.data.model.home.LiveRecordItemInfo
import com.obratec.ting.android.xmutil.Logger
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import live.home.popup.LiveRecordItemCallback
import text.span.ObjectStore
import scroll.ListScrollState
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Locale

class LiveHomePageRoomItemView @JvmOverloads public constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle), CoverProvider {

    private var anchorAvatar: ImageView? = null
    /**
     * Exposed as a plain Java field so Java callers can read the view without a getter.
     */
    @JvmField var anchorName: TextView? = null
    @JvmField var recordCover: RoundImageView? = null
    @JvmField var dynamicCover: RoundImageView? = null
    /**
     * Stays null until bindData meets an item with a border path; clearCoverBorder sets it back to
     * null once the view has been removed.
     */
    private var coverBorderView: RoundImageView? = null
    private var webpHintView: TextView? = null
    @JvmField var recordName: TextView? = null
    private var statusDescView: TextView? = null
    private var rightLabelIcon: ImageView? = null
    private var prepareTextView: TextView? = null
    private var statusIcon: ImageView? = null
    private var normalLabelLayout: ViewGroup? = null
    private var normalLabelIcon: ImageView? = null
    private var normalLabelText: TextView? = null
    private var highlightLabelLayout: ViewGroup? = null
    private var highlightLabelIcon: ImageView? = null
    private var anchorMarkView: TextView? = null
    private var autoEnterLabelLayout: FrameLayout? = null
    @JvmField var countdownTv: TextView? = null
    @JvmField var cancelAutoEnterTv: TextView? = null
    /**
     * Non-null only while a fade-in started by animateAlpha runs; the end and cancel listeners
     * clear it, and onItemViewDetached cancels it.
     */
    private var showAnimator: ObjectAnimator? = null
    /**
     * Non-null only while a fade-out runs; hideDynamicCover(false) cancels it instead of releasing
     * the cover directly.
     */
    private var hideAnimator: ObjectAnimator? = null
    /**
     * The item from the last bindData call; onItemViewDetached sets it to null, and getCorverUrl
     * then returns an empty string.
     */
    @JvmField var cacheData: LiveRecordItemInfo? = null
    private val maskView by lazy { findViewById<View>(LiveViewIds.live_bg_list_mask) }
    private var coverDisplayCallback: LiveRecordItemCallback? = null
    /**
     * RoundingMode.DOWN truncates rather than rounds, so 1.568 formats as "1.5" and not "1.6";
     * "##0.#" keeps at most one decimal and drops a trailing zero, so 2.0 formats as "2".
     */
    private val numberFormat by lazy { DecimalFormat("##0.#").apply { roundingMode = RoundingMode.DOWN } }
    /**
     * Built lazily on the first fadeOut or refresh, after init has found the views; any view that
     * is null is left out of the list.
     */
    private val fadeOutViews by lazy { ArrayList<View>().also {
        normalLabelLayout?.let { v->it.add(v) }
        highlightLabelLayout?.let { v->it.add(v) }
        anchorName?.let { v-> it.add(v) }
        anchorAvatar?.let { v-> it.add(v) }
        findViewById<View>(LiveViewIds.live_ll_record_status_info_layout)?.let { v-> it.add(v) }
        findViewById<View>(LiveViewIds.live_item_record_name_layout)?.let { v -> it.add(v) }
    } }
    init {
        // Attaches the inflated layout directly to this RelativeLayout, so every findViewById
        // below searches this item's own children.
        LayoutInflater.from(context).inflate(R.layout.calravio_item_home_hot_records, this@LiveHomePageRoomItemView, true)
        anchorAvatar = findViewById<ImageView>(LiveViewIds.live_item_record_anchor_avatar)
        anchorName = findViewById<TextView>(LiveViewIds.live_item_record_anchor_name)
        recordCover = findViewById<RoundImageView?>(LiveViewIds.live_item_record_cover)?.apply {
            // Turns off the view's own cache for the static cover, because recycled items load a
            // different image on each bind.
            setUseCache(false)
        }
        dynamicCover = findViewById<RoundImageView?>(LiveViewIds.live_item_record_dynamic_cover)
        // Large screens get no cover border; other screens get a border width of 1, whose colour
        // bindData sets later.
        if (ScreenUtil.isLargeScreen()) {
            recordCover?.setBorderWidth(0)
            dynamicCover?.setBorderWidth(0)
        } else {
            recordCover?.setBorderWidth(1)
            dynamicCover?.setBorderWidth(1)
        }
        webpHintView = findViewById<TextView?>(LiveViewIds.live_item_record_webp_hint)
        recordName = findViewById<TextView?>(LiveViewIds.live_item_record_name)?.apply {
            paint.isFakeBoldText = true
        }
        statusDescView = findViewById<TextView?>(LiveViewIds.live_item_record_status_desc)
        rightLabelIcon = findViewById<ImageView?>(LiveViewIds.live_timed_red_packet_mark)
        prepareTextView = findViewById<TextView?>(LiveViewIds.live_item_tv_prepare)
        statusIcon = findViewById<ImageView?>(LiveViewIds.live_iv_item_record_status)
        normalLabelLayout = findViewById<ViewGroup?>(LiveViewIds.live_item_layout_normal_label)
        normalLabelIcon = findViewById<ImageView?>(LiveViewIds.live_item_iv_normal_label)
        normalLabelText = findViewById<TextView?>(LiveViewIds.live_item_tv_normal_label)
        highlightLabelLayout = findViewById<ViewGroup?>(LiveViewIds.live_item_layout_highlight_label)
        highlightLabelIcon = findViewById<ImageView?>(LiveViewIds.live_item_iv_highlight_label)
        anchorMarkView = findViewById<TextView?>(LiveViewIds.live_item_record_anchor_mark)
        autoEnterLabelLayout = findViewById<FrameLayout?>(LiveViewIds.live_item_layout_auto_enter_label)
        cancelAutoEnterTv = findViewById<TextView?>(LiveViewIds.live_item_tv_cancel_enter)
        countdownTv = findViewById<TextView?>(LiveViewIds.live_item_tv_countdown)
    }

    /**
     * Stops the status animation and removes the dynamic cover at once, without a fade. It then
     * drops cacheData and cancels both fade animators, so no listener acts on a view that is being
     * reused.
     */
    fun onItemViewDetached() {
        log("onItemViewDetachedFromWindow(${getRecordNameContent()})")
        val statusGifDrawable = statusIcon?.drawable as? FrameSequenceDrawable
        if(statusGifDrawable != null && statusGifDrawable.isRunning) {
            statusGifDrawable.stop()
        }
        // Runs before the animators are cleared: if a fade-out is running, hideDynamicCover
        // cancels it, and its cancel listener releases the cover.
        hideDynamicCover(false)
        cacheData = null
        showAnimator?.cancel()
        showAnimator = null
        hideAnimator?.cancel()
        hideAnimator = null
    }

    /**
     * Fades the dynamic cover from alpha 0 to 1 over 600 ms; the call is ignored while an earlier
     * fade-in is still running.
     */
    fun showDynamicCover2() {
        log("showDynamicCover(${getRecordNameContent()})")
        animateAlpha(dynamicCover, true)
    }

    @JvmOverloads
    fun hideDynamicCover(withAnimation: Boolean = true) {
        if(withAnimation) {
            animateAlpha(dynamicCover, false) {
                releaseDynamicCover()
            }
        } else {
            if(hideAnimator?.isRunning == true) {
                hideAnimator?.cancel()
                hideAnimator = null
            } else {
                releaseDynamicCover()
                dynamicCover?.gone()
            }
        }
    }

    /**
     * Stops a running frame-sequence drawable before clearing it, so the detached drawable does
     * not keep decoding frames.
     */
    private fun releaseDynamicCover() {
        log("「${getRecordNameContent()}」结束动态封面，drawable 置空")
        val gifDrawable = dynamicCover?.drawable as? FrameSequenceDrawable
        if(gifDrawable != null && gifDrawable.isRunning()) {
            log("「${getRecordNameContent()}」结束动态封面")
            gifDrawable.stop()
        }
        dynamicCover?.setImageDrawable(null)
    }

    /**
     * Called for every bind of a recycled item. Each branch sets both the visible and the hidden
     * state of every view it touches, so nothing from the previous item is left behind.
     */
    fun bindData(data: LiveRecordItemInfo?) {
        showOrGone(data != null)
        cacheData = data
        // A null item hides the whole card and leaves cacheData null.
        data ?: return
        // Status 1 shows fixed text, statuses 5 and 9 show the formatted hot score, and any other
        // status hides the status views.
        when (data.status) {
            1 -> {
                statusDescView?.showView()
                statusDescView?.text = "结束"
                statusIcon?.gone()
                prepareTextView?.gone()
            }

            5 -> {
                statusDescView?.showView()
                bindHotScoreText(statusDescView, data)
                statusIcon?.showView()
                prepareTextView?.showView()
            }

            // If the status icon already holds a frame-sequence drawable, it is restarted instead
            // of reloaded. Otherwise the built-in animation is used when there is no hot icon
            // path, and the remote icon is loaded when there is one.
            9 -> {
                prepareTextView?.gone()
                statusDescView?.showView()
                bindHotScoreText(statusDescView, data)
                val d = statusIcon?.drawable
                if (d != null && d is FrameSequenceDrawable) {
                    if (!d.isRunning) d.start()
                    statusIcon?.showView()
                } else {
                    if(TextUtils.isEmpty(data.hotScoreIconPath)) {
                        GifLoader.loadGifFromResource(context.resources, MiscRes.host_live_status) { gif ->
                            if (gif != null) {
                                // Sets the decoded animation to a 15 dp square, the same size that
                                // loadHotIcon requests for the remote icon.
                                gif.setBounds(0, 0, DensityUtils.dpToPx(BaseApplication.mAppInstance, 15f), DensityUtils.dpToPx(BaseApplication.mAppInstance, 15f))
                                statusIcon?.setImageDrawable(gif)
                                statusIcon?.showView()
                            } else {
                                statusIcon?.gone()
                            }
                        }
                    } else {
                        // Requests a 15 dp icon, uses the list hot icon when loading fails, and
                        // passes loop behaviour 2 and a loop count of Int.MAX_VALUE to an animated
                        // result.
                        loadHotIcon(statusIcon, data.hotScoreIconPath, 15, app.live.res.DrawableIds.live_icon_hot_live_list,
                            2, Int.MAX_VALUE)
                    }
                }


            }

            else -> {
                statusDescView?.gone()
                statusIcon?.gone()
                prepareTextView?.gone()
            }
        }

        bindCoverBorder(data)

        bindLabels(data)

        // The countdown label needs both a positive time and the showCountdown flag; for example,
        // a time of 0 with the flag set still hides it.
        if(data.countdownTime > 0 && data.showCountdown) {
            ViewUtils.showViews(autoEnterLabelLayout)
            countdownTv?.text = data.countdownTime.toString()
        } else {
            ViewUtils.hideViews(autoEnterLabelLayout)
        }

        // 边框
        if (data.borderColor != 0) {
            // A colour of 0 leaves both covers with whatever border colour they already had.
            recordCover?.borderColor = data.borderColor
            dynamicCover?.borderColor = data.borderColor
        }

        if (TextUtils.isEmpty(data.nickname)) {
            // Uses invisible rather than gone, so the name keeps its space in the layout even when
            // it is empty.
            anchorName?.invisible()
            anchorName?.text = ""
            anchorName?.contentDescription = ""
        } else {
            anchorName?.showView()
            anchorName?.text = data.nickname
            anchorName?.contentDescription = data.nickname
        }

        // The tag carries the dynamic cover path for getDynamicCoverUrl; a null path leaves a null
        // tag, and getDynamicCoverUrl returns null for it.
        dynamicCover?.tag = data.coverWebpPath

        log("updateContent(${getRecordNameContent()}) 重新绑定数据 -> ${getDisplayName(data)}")

        // Removes any dynamic cover left over from the previous item before the new static cover
        // is loaded.
        hideDynamicCover(false)

        // The callback captures this call's data, so coverDisplayCallback receives the item that
        // requested the bitmap.
        ImageManager.getInstance(this@LiveHomePageRoomItemView.context)
            .displayImageFitView(recordCover, data.coverLarge, DrawableIds.host_default_album) { url: String?, bitmap: Bitmap? ->
                coverDisplayCallback?.onRecordItemBitmap(data, bitmap)
            }

        if (TextUtils.isEmpty(data.avatar)) {
            anchorAvatar?.invisible()
            anchorAvatar?.setImageBitmap(null)
            anchorAvatar?.setBackgroundResource(0)
        } else {
            anchorAvatar.showView()
            ImageManager.getInstance(this@LiveHomePageRoomItemView.context)
                .displayImageSimple(anchorAvatar, data.avatar, ImageHelper.getAvatarResId(data.uid), false)
        }
        // The hint text depends on whether a dynamic cover path exists, and the hint is shown only
        // while the list is scrolling.
        val isShowGifHint = !TextUtils.isEmpty(data.coverWebpPath)
        webpHintView?.text = if(isShowGifHint) "动" else "静"
        webpHintView?.showOrGone(ListScrollState.isScrolling())

        val name = data.name

        // Only a non-null empty name hides the title; a null name takes the else branch and shows
        // the view with null text.
        if (name != null && name.isEmpty()) {
            recordName?.gone()
            recordName?.text = ""
            recordName?.contentDescription = ""
        } else {
            recordName?.showView()
            recordName?.text = name
            recordName?.contentDescription = name
        }

        val categoryName = data.categoryName
        // When all three fields are empty, the cover gets a fixed description and the mask is
        // hidden. Otherwise String.format fills in each value, and a null value appears there as
        // "null".
        if (TextUtils.isEmpty(data.nickname) && TextUtils.isEmpty(name) && TextUtils.isEmpty(categoryName)) {
            recordCover?.contentDescription = "直播列表卡片"
            maskView.gone()
        } else {
            val content = String.format(
                Locale.CHINA,
                "主播%s的直播间，直播标题是%s，直播分类标签是%s",
                data.nickname,
                name,
                categoryName
            )
            recordCover?.contentDescription = content
            maskView.showView()
        }
        // The right-side icon is shown only when its path is non-empty and is loaded with no
        // placeholder (-1).
        if (!TextUtils.isEmpty(data.rightLabelIconPath)) {
            rightLabelIcon?.showView()
            ImageManager.getInstance(this@LiveHomePageRoomItemView.context).displayImageDefault(this@LiveHomePageRoomItemView.rightLabelIcon, data.rightLabelIconPath, -1)
        } else {
            rightLabelIcon?.gone()
        }
    }

    /**
     * Restores full opacity on every view that fadeOut dims; fadeOut schedules this call 500 ms
     * after its fade ends.
     */
    override fun refresh() {
        fadeOutViews.forEach {
            it.alpha = 1f
        }
    }

    /**
     * Records the coordinates of each touch-down in ObjectStore under fixed keys, then dispatches
     * normally; the return value is never changed.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if(ev?.action == MotionEvent.ACTION_DOWN) {
            ObjectStore["home_item_long_click_up_x"] = ev.x
            ObjectStore["home_item_long_click_up_y"] = ev.y
        }
        return super.dispatchTouchEvent(ev)
    }
    fun getAnchorName() = anchorName

    fun getAutoEnterRoomLabelLayout() = autoEnterLabelLayout

    fun getCacheData() = cacheData

    fun getCancelAutoEnterTv() = cancelAutoEnterTv

    /**
     * Returns an empty string, not null, when no item is bound.
     */
    override fun getCorverUrl() = cacheData?.coverLarge ?: ""

    fun getCountdownTv() = countdownTv

    override fun getCoverView(): ImageView? = getRecordCover()

    fun getDynamicCover() = dynamicCover

    /**
     * Returns null when the tag is missing, is not a String, or is blank.
     */
    fun getDynamicCoverUrl(): String? {
        val tag = dynamicCover?.tag as? String ?: return null
        return if(tag.isBlank()) null else tag
    }

    fun getHomeItemCoverDisplayCallback() = coverDisplayCallback

    fun getRecordCover() = recordCover

    fun getRecordName() = recordName

    fun getRecordNameContent() = recordName?.text?.toString() ?: ""

    fun getView(): View = this@LiveHomePageRoomItemView

    /**
     * In debug mode, throws if either cover is missing, because the border's position comes from
     * the dynamic cover's index. There are three paths: create a view at the CORNORE_RADIUS corner
     * radius when the field is null; look the view up by id when the field is set, creating one
     * with an 8 dp corner radius if the lookup fails; or clear the found view's old drawable and
     * background.
     */
    private fun bindCoverBorder(data: LiveRecordItemInfo) {
        if(SchemeConfig.debugMode) {
            if(dynamicCover == null || recordCover == null){
                throw RuntimeException("边框是动态添加的，且在封面上面，封面和动态封面不能为空")
            }
        }
        if(data.coverBorderPath.isNullOrEmpty().not()) {
            if(coverBorderView == null ){
                coverBorderView = RoundImageView(context).apply {
                    setCornerRadius(DensityUtils.dpToPx(context, CORNORE_RADIUS))
                }
                // Inserts the border just above the dynamic cover. For example, a dynamic cover at
                // child index 3 puts the border at 4, so it draws over both covers. If the dynamic
                // cover is not a child, indexOfChild returns -1 and the border goes in at 0.
                val index = indexOfChild(dynamicCover)
                coverBorderView?.id = LiveViewIds.live_home_item_cover_border
                addView(coverBorderView, index + 1, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                Logger.d("xyz_test4", "add new cover border view cover index = $index")
            } else {
                coverBorderView = findViewById<RoundImageView?>(LiveViewIds.live_home_item_cover_border)
                if(coverBorderView == null) {
                    Logger.d("xyz_test4", "no cover found , add new border view")
                    coverBorderView = RoundImageView(context).apply {
                        setCornerRadius(DensityUtils.dpToPx(context, 8f))
                    }
                    val index = indexOfChild(dynamicCover)
                    coverBorderView?.id = LiveViewIds.live_home_item_cover_border
                    addView(coverBorderView, index + 1, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                } else {
                    Logger.d("xyz_test4", "find added cover border view")
                    (coverBorderView?.drawable as? FrameSequenceDrawable)?.stop()
                    coverBorderView?.setImageDrawable(null)
                    coverBorderView?.background = null
                }
            }
            coverBorderView?.let { cover ->
                Logger.d("xyz_test4", "load 边框 ")
                cover.visibility = View.VISIBLE
                // Loads through the application context; the listener only logs the GIF and
                // completion events.
                ImageManager.getInstance(BaseApplication.getMyApplicationContext())
                    .displayImageFitViewFlag(cover, data.coverBorderPath, 0, object : ImageManager.GifLoadedListener {
                        override fun onGifLoaded(drawable: FrameSequenceDrawable?) {
                            Logger.d("xyz_test4", "load 边框 onGifLoaded")
                        }

                        override fun onCompleteDisplay(lastUrl: String?, bitmap: Bitmap?) {
                            Logger.d("xyz_test4", "load 边框 onCompleteDisplay")
                        }
                    }, true)
            }
        } else {
            // An item without a border path removes any border left from an earlier bind.
            clearCoverBorder()
        }
    }

    /**
     * Removes the runtime border view whenever the card leaves the window, so the next bind starts
     * without one.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearCoverBorder()
    }

    // Keeps the item square: the height follows the measured width
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Records default sizes first so that measuredWidth holds the width allowed by the spec.
        // For example, an AT_MOST spec of 360 gives 360, and the children are then measured at
        // exactly 360 by 360.
        setMeasuredDimension(View.getDefaultSize(0, widthMeasureSpec), View.getDefaultSize(0, heightMeasureSpec))
        val width = measuredWidth
        super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        )
    }

    /**
     * Stops the border animation, clears its image, and detaches the view; setting the field to
     * null makes the next bindCoverBorder create a new view.
     */
    private fun clearCoverBorder() {
        if(coverBorderView != null) {
            Logger.d("xyz_test4", "没有边框，隐藏recordBorderCover")
            val gifDrawable = coverBorderView?.drawable
            if(gifDrawable is FrameSequenceDrawable) {
                gifDrawable.stop()
            }
            coverBorderView?.setImageDrawable(null)
            coverBorderView?.visibility = View.INVISIBLE
            ScreenUtil.removeFromParent(coverBorderView)
            coverBorderView = null
        }
    }

    fun setHomeItemCoverDisplayCallback(callback: LiveRecordItemCallback?) {
        coverDisplayCallback = callback
    }

    /**
     * Loads imageUrl scaled to a square of dp by dp pixels. A null bitmap posts the error drawable
     * to the main thread. Otherwise, if the view now holds a frame-sequence drawable, that
     * drawable is given the loop settings and started; if not, the bitmap is set directly.
     */
    private fun loadHotIcon(
        iv: ImageView?,
        imageUrl: String?,
        dp: Int,
        errorImage: Int,
        loopBehavior: Int,
        loopCount: Int ) {
        if(iv == null) {
            return
        }
        ImageManager.getInstance(context).displayImageScaledListener(iv, imageUrl, -1,
            DensityUtils.dpToPx(BaseApplication.mAppInstance, dp.toFloat()),
            DensityUtils.dpToPx(BaseApplication.mAppInstance, dp.toFloat())) { url, bitmap ->
            if (bitmap == null) {
                TaskScheduler.postMain { iv.setImageDrawable(ResourcesCompat.getDrawable(context.resources, errorImage, null)) }
                return@displayImageScaledListener
            }
            val gifDrawable = iv.drawable
            if(gifDrawable is FrameSequenceDrawable) {
                gifDrawable.setLoopBehavior(loopBehavior)
                gifDrawable.setLoopCount(loopCount)
                gifDrawable.setHandleSetVisible(false)
                iv.setImageDrawable(gifDrawable)
                gifDrawable.start()
            } else{
                iv.setImageBitmap(bitmap)
            }
        }
    }

    /**
     * Used only for log text: it returns the name, else the nickname followed by "的", else an
     * empty string.
     */
    private fun getDisplayName(info: LiveRecordItemInfo?): String {
        if (info != null) {
            if (!TextUtils.isEmpty(info.name)) {
                return info.name!!
            }
            if (!TextUtils.isEmpty(info.nickname)) {
                return info.nickname + "的"
            }
        }
        return ""
    }

    /**
     * Label type 1 uses the highlight layout with a gradient, types 2 and 3 use the normal layout,
     * and any other type hides both layouts.
     */
    private fun bindLabels(info: LiveRecordItemInfo) {
        when (info.labelType) {
            1 -> {
                normalLabelLayout?.gone()
                highlightLabelLayout?.showView()
                // applyLabelGradient can hide the highlight layout again, which happens when the
                // item fails checkLabelNameAndColor.
                applyLabelGradient(info, highlightLabelLayout)
                bindLabelIcon(info.labelIconPath, highlightLabelIcon)
                bindLabelText(info.labelName, info.categoryName, anchorMarkView)
            }

            2, 3 -> {
                normalLabelLayout?.showView()
                highlightLabelLayout?.gone()
                bindLabelIcon(info.labelIconPath, normalLabelIcon)
                bindLabelText(info.labelName, info.categoryName, normalLabelText)
            }

            else -> {
                normalLabelLayout?.gone()
                highlightLabelLayout?.gone()
            }
        }
    }
    @SuppressLint("SetTextI18n")
    private fun bindLabelText(label: String?, categoryName: String?, tv: TextView?) {
        if (tv == null) {
            return
        }
        if (!TextUtils.isEmpty(label)) {
            tv.text = label
        } else if (!TextUtils.isEmpty(categoryName)) {
            tv.text = categoryName
        } else {
            tv.text = ""
        }
        if(SchemeConfig.debugMode && DebugManager.isConfigChecked(DebugFlag.LIVE_DEBUG_HOME_SHOW_ROOM_TYPE)) {
            tv.text = "${tv.text} (biz : ${cacheData?.bizType})"
        }
    }

    /**
     * Without a hot icon path, the play count is shown; with a path, the hot score is shown. This
     * matches the icon that bindData picks for status 9.
     */
    private fun bindHotScoreText(tv: TextView?, info: LiveRecordItemInfo) {
        val hotSocreNum = info.playCount
        val hotScoreNum2 = info.hotScore
        if (TextUtils.isEmpty(info.hotScoreIconPath)) {
            if (tv != null) {
                tv.text = formatCount(hotSocreNum)
            }
            return
        }
        tv?.run { text = formatCount(hotScoreNum2) }
    }

    /**
     * Applies a left-to-right gradient only when checkLabelNameAndColor passes; otherwise the
     * background is removed and the layout is hidden.
     */
    private fun applyLabelGradient(info: LiveRecordItemInfo, labelLayout: ViewGroup?) {
        if (labelLayout == null) return
        if (info.checkLabelNameAndColor()) {
            val gradientDrawable = GradientDrawable()
            gradientDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            gradientDrawable.colors = intArrayOf(LiveRecordItemInfo.parseColorFromString(info.labelColorLeft), LiveRecordItemInfo.parseColorFromString(info.labelColorRight))
            val leftTopRadii = DensityUtils.dpToPxFloat(BaseApplication.mAppInstance, 8)
            val rightBottomRadii = DensityUtils.dpToPxFloat(BaseApplication.mAppInstance, 12)
            // The radii pairs run top-left, top-right, bottom-right, bottom-left, which gives an 8
            // dp top-left corner, a 12 dp bottom-right corner and square corners elsewhere.
            gradientDrawable.cornerRadii = floatArrayOf(leftTopRadii, leftTopRadii,
                0f, 0f,
                rightBottomRadii, rightBottomRadii,
                0f, 0f
            )
            labelLayout.background = gradientDrawable
            labelLayout.showView()
        } else {
            labelLayout.background = null
            labelLayout.gone()
        }
    }

    /**
     * Worked examples: 9999 gives "9999", 10000 gives "1万", 123456 becomes 12.3456 and gives
     * "12.3万", and -5 gives "0".
     */
    private fun formatCount(count: Long): String {
        return if (count >= 10000) {
            numberFormat.format(count * 1.0 / 10000) + "万"
        } else if (count < 0) {
            "0"
        } else {
            count.toString()
        }
    }

    /**
     * A null view is skipped, and an empty path hides the icon; otherwise the icon is loaded with
     * no placeholder (-1) and shown.
     */
    private fun bindLabelIcon(imgPath: String?, img: ImageView?) {
        if (img == null) {
            return
        }
        if (TextUtils.isEmpty(imgPath)) {
            img.gone()
            return
        }

        ImageManager.getInstance(context).displayImageDefault(img, imgPath, -1)
        img.showView()
    }

    /**
     * Keeps one animator per direction: a second request in the same direction while one is
     * running is dropped, and the opposite direction is not cancelled. On end or cancel, the
     * listener sets the final visibility, resets alpha to 1 for the next run, calls endCallback,
     * and clears its field.
     */
    private fun animateAlpha(view: View?, show: Boolean, endCallback: (() -> Unit)? = null){
        if(view == null) {
            return
        }

        if(show) {
            if(showAnimator != null && showAnimator?.isRunning == true) {
                log("alphaAnimate show(${getRecordNameContent()})，展示动画正在执行，直接 return")
                return
            }
        } else {
            if(hideAnimator != null && hideAnimator?.isRunning == true) {
                log("alphaAnimate gone(${getRecordNameContent()})，隐藏动画正在执行，直接 return")
                return
            }
        }
        ObjectAnimator.ofFloat(view, "alpha", if(show) 0f else 1f, if(show) 1f else 0f).apply {
            setDuration(600)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    if(show) {
                        view.showView()
                    }
                }
                override fun onAnimationEnd(animation: Animator) {
                    view.showOrGone(show)
                    view.alpha = 1f
                    endCallback?.invoke()
                    if(show) {
                        log("展示成功(${getRecordNameContent()}): [${recordCover?.width}, ${recordCover?.height}]")
                        showAnimator = null
                    } else {
                        hideAnimator = null
                    }
                }
                override fun onAnimationCancel(animation: Animator) {
                    view.showOrGone(show)
                    view.alpha = 1f
                    endCallback?.invoke()
                    if(show) {
                        showAnimator = null
                    } else {
                        hideAnimator = null
                    }
                }
                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            // The field is set before start() so that a call arriving during the animation sees it
            // running.
            if(show) {
                showAnimator = this
            } else {
                hideAnimator = this
            }
            start()
        }
    }

    companion object {
        private const val CORNORE_RADIUS = 4f
        
        @JvmStatic
        fun log(msg: String) {
            if(ListScrollState.isScrolling()) {
                LamiaLogger.logWithModule(msg, "CalraVioRoom")
            } else {
                Logger.d("DynamicCover", msg)
            }
        }
    }

    /**
     * Animates a 0-to-1 fraction over 150 ms and sets each view's alpha to one minus that
     * fraction; at a fraction of 0.4, for example, alpha is 0.6. When the fade ends, complete runs
     * first, and refresh is posted 500 ms later to restore full opacity.
     */
    fun fadeOut(complete: Runnable) {
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        val notifyAllPropertyChanged = fadeOutViews
        valueAnimator.setDuration(150)
        valueAnimator.addUpdateListener { animation: ValueAnimator ->
            notifyAllPropertyChanged.forEach {
                it.alpha = 1f - animation.animatedFraction
            }
        }
        valueAnimator.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                complete.run()
                TaskScheduler.postMainDelayed({ refresh() }, 500L)
            }
        })
        valueAnimator.start()
    }
}
