/*
 * Drives one room card in a paged live-room feed: it fills the card from a RecommendLiveRecord and
 * then reacts to selection, fragment visibility, room-status and player callbacks. bindData fills
 * labels, text, the welfare icon, the backgrounds and the AutoRoomView. onSelectChanged and
 * onFragmentVisibleChanged decide auto-join, playback and enter/exit tracking; playback goes
 * through onViewHolderVisibleChange, which hands a LiveRoomInfoBuilder result to
 * PreloadPlayerManager. The paths share data, viewHolder, adapter, currentRequestRoomStatus and
 * two sets that remember which views were hidden, so that the matching show call restores exactly
 * those views. Child views are only looked up in onFinishInflate, and viewHolder and adapter must
 * be set before position, pager and fragment queries return real values.
 */
package com.obratec.ting.android.live.home.page.feed.adapter.room

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.adapter.base.viewholder.BaseViewHolder
import com.obratec.ting.android.live.common.lib.utils.isVisible
import com.obratec.ting.android.live.home.page.feed.LiveHomeRecommendRoomListFragmentImpl
import com.obratec.ting.android.live.home.view.AutoRoomView
import com.obratec.ting.android.live.host.scrollroom.model.FeedRoomDetail
import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord
import com.obratec.ting.android.live.host.scrollroom.model.feed.RoomStatus
import com.obratec.ting.android.live.host.view.RoomBackgroundView
import com.obratec.ting.android.live.host.view.mainarea.theme.SyreDorCardView
import com.obratec.ting.android.live.lib.stream.medainfo.data.PkAndMicInfo
import com.obratec.ting.android.opensdk.model.PlayableModel
import com.obratec.ting.android.xmutil.Logger

import app.config3.SchemeConfig
import app.util3.AppForegroundUtil
import com.obratec.ting.android.live.common.R as CommonR
import app.live.debug.DebugManager
import app.live.feed.FeedRoomAdapter
import app.live.feed.RoomFeedItem
import app.mediapath.ManageFragmentHelper
import com.obratec.ting.android.live.home.R
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import app.live.callback.LiveVideoCallback
import app.room.trace.LiveRoomTrace
import live.homemedia.HomeMediaSideInfo
import live.preload.LiveRoomInfoBuilder
import live.preload.PreloadPlayerManager
import app.live.room.RoomCoreJumpHelper
import app.live.room.RoomCoreManager
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import kotlin.system.measureTimeMillis

/**
 * Feed列表每个item的交互层
 * 控制自动加入房间等提示
 */
open class HomeFeedRoomItemLayout : ConstraintLayout, Animator.AnimatorListener,
    LiveVideoCallback {


    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {

    }

    /**
     * Set in bindData; dataPosition and visibleView read through it, so before the first bind they
     * give 0 and null.
     */
    var viewHolder: BaseViewHolder? = null

    /**
     * Supplies the fragment (bar heights, page mode, the feed-play switch, auto-room hiding) and
     * the pager; while it is null, isFeedPlayEnabled is false and the bar heights fall back to dp
     * defaults.
     */
    var adapter: FeedRoomAdapter? = null
    var provider: RoomFeedItem? = null
    var bottomLayout: View? = null
    /**
     * Tri-state: true after playVideoItem, false after playAudio, and null again after deselection
     * or detach.
     */
    var playVideo: Boolean? = null
    var commonLayout: HomeFeedRoomItemCommonLayout? = null

    var bottomViewInCommonLayout: View? = null
    var autoRoomView: AutoRoomView? = null

    var scrollTipView: TextView? = null
    /**
     * Last RoomStatus accepted by onRoomStatusChanged, meaning its roomId and bizType matched
     * data; the theme card and the exit tracking read it.
     */
    var currentRequestRoomStatus: RoomStatus? = null

    var syreDorCardView: SyreDorCardView? = null
    /**
     * Written in bindData; in this class it is read only by log lines.
     */
    var setDataPosition = 0               //记录绑定数据时的数据位置
    /**
     * Forwarding to commonLayout keeps both layouts on the same record; if commonLayout is not
     * found yet, onFinishInflate copies the value over later.
     */
    var data: RecommendLiveRecord? = null
        set(value) {
            field = value
            commonLayout?.data = value
        }
    var debug: TextView? = null
    /**
     * Filled by collectJumpViews and emptied by showJumpViews; a view that was not visible is
     * stored as null, and the set keeps a single null, so restoring never reveals a view that was
     * already hidden.
     */
    var hidenViewAfterJumpToRoom = mutableSetOf<View?>()
    /**
     * Same scheme for the auto-join animation path, filled by hideAutoJumpViews and emptied by
     * showAutoJumpViews.
     */
    var hidenViewAfterAutoJumpToRoom = mutableSetOf<View?>()
    /**
     * Setting true restores views hidden by both jump paths; setting false hides nothing and is
     * only forwarded.
     */
    var fragmentVisible = true
        set(value) {
            field = value
            Logger.d(
                "qmc_test18",
                "HomeFeedRoomItemLayout fragmentVisible change ${value}  position ${this.dataPosition}"
            )
            commonLayout?.fragmentVisible = value

            if (value) {
                showAutoJumpViews()
                showJumpViews()
            }
        }

    /**
     * Debug overlay lines keyed by message type, so a new message of the same type replaces the
     * older one.
     */
    val map = mutableMapOf<String, String>()

    /**
     * Falls back to 0 only when viewHolder is null; a holder that has lost its binding reports
     * RecyclerView.NO_POSITION (-1) instead.
     */
    val dataPosition: Int
        get() = viewHolder?.bindingAdapterPosition ?: 0

    /**
     * 0 when no record is bound; updateAutoRoomVisibility compares it with the current room core's
     * roomId.
     */
    val dataRoomId: Long
        get() = data?.roomId ?: 0L

    val itemDebugInfo: String
        get() = " position $dataPosition title ${data?.title}"

    /**
     * Looks the background view up by roomId inside the full layout, so it is null when no record
     * is bound or no view matches.
     */
    val roomBackgroundView: RoomBackgroundView?
        get() = commonLayout?.fullLayout?.findRoomBackgroundView(data?.roomId)

    /**
     * Fragment-provided height, else 110dp (330px at density 3); updateFullLayoutMargin uses it
     * negated so the full layout reaches under the top bar.
     */
    private val topBarHeight: Int
        get() = adapter?.fragment?.getTopBarHeight() ?: DensityUtils.dp2px(
            BaseApplication.mAppInstance, 110F
        )

    /**
     * Same pattern with a 60dp fallback, for example 120px at density 2, applied as a negative
     * bottom margin.
     */
    private val bottomBarHeight: Int
        get() = adapter?.fragment?.getBottomBarHeight() ?: DensityUtils.dp2px(
            BaseApplication.mAppInstance, 60F
        )

    /**
     * Reads data, which bindData has just set to item, for the static background; when the record
     * has no dynamic background it calls stopMp4Background, and scheduleDynamicBackground handles
     * the non-empty case.
     */
    private fun bindRoomBackground(helper: BaseViewHolder, item: RecommendLiveRecord) {
        Logger.d(
            "qmc_test23",
            "displayBackground name ${item.anchorName} url ${item.bgImage}, dynamicBgImage ${item.dynamicBgImage} , item.hashCode() ${item.hashCode()}"
        )
        val backgroundView =
            helper.getView<RoomBackgroundView>(R.id.livehome_iv_room_dy_background)
        data?.run {
            backgroundView.showNormalBackground(bgImage, roomId, bizType)
        }
        if (data?.dynamicBgImage.isNullOrEmpty()) {
            backgroundView.stopMp4Background()
        }
    }

    /**
     * 有动态背景时展示 mp4 背景,首次进入时延迟 600ms 展示
     */
    private fun scheduleDynamicBackground(
        item: FeedRoomDetail?
    ) {
        // Does nothing for a null item or an empty dynamicBgImage; the first selection waits 600ms
        // and other cases post for the next message-loop turn.
        item?.run {
            dynamicBgImage?.takeIf { it.isNotEmpty() }?.let { mp4Path ->

                val firstJoin =
                    LiveHomeRecommendRoomListFragmentImpl.isInitialSelection()
                if (firstJoin) {
                    Logger.d(
                        "liveHomePage",
                        "showMp4Background joinFirstTime $firstJoin"
                    )
                    // Both runnables check item against data again when they run, because the card
                    // can be rebound to another room during the delay.
                    commonLayout?.fullLayout?.roomBackgroundView?.postDelayed(
                        { applyMp4Background(item, path = mp4Path) },
                        600
                    )
                } else {
                    commonLayout?.fullLayout?.roomBackgroundView?.post(
                        { applyMp4BackgroundPosted(item, path = mp4Path) }
                    )
                }
            }
        }
    }

    /**
     * The item == data guard drops the request if the layout now shows another record; the time
     * spent in showMp4Background is only logged.
     */
    private fun applyMp4Background(
        item: FeedRoomDetail?,
        path: String
    ) {
        if (item == data) {
            val track = measureTimeMillis {
                commonLayout?.fullLayout?.roomBackgroundView?.showMp4Background(path)
            }
            Logger.d(
                "liveHomePage",
                "showMp4Background cost $track"
            )
        }
    }

    /**
     * Same guard and timing as applyMp4Background, reached from the immediate post path.
     */
    private fun applyMp4BackgroundPosted(
        item: FeedRoomDetail?,
        path: String
    ) {
        if (item == data) {
            val track = measureTimeMillis {
                commonLayout?.fullLayout?.roomBackgroundView?.showMp4Background(path)
            }
            Logger.d(
                "liveHomePage",
                "showMp4Background cost $track"
            )
        }
    }

    /**
     * A null or empty URL hides the icon; otherwise the image is loaded through ImageManager and
     * the view is shown.
     */
    private fun loadLabelIcon(imageUrl: String?, iv: ImageView?) {
        if (iv == null) return

        if (TextUtils.isEmpty(imageUrl)) {
            iv.visibility = View.GONE
            return
        }

        ImageManager.getInstance(context).displayImageDefault(iv, imageUrl, -1)
        iv.visibility = View.VISIBLE
    }

    /**
     * Text priority is labelText, then categoryName, then a fallback. The fallback is "语音房" only
     * for type 3 and "Live" for every other type, including null: for example type 3 with a null
     * labelText and an empty categoryName shows "语音房". A null TextView returns at once.
     */
    private fun setLabelText(
        type: Int?,
        labelText: String?,
        categoryName: String?,
        tv: TextView?
    ) {
        tv ?: return

        when (type) {
            0 -> {
                tv.text = when {
                    !labelText.isNullOrEmpty() -> labelText
                    !categoryName.isNullOrEmpty() -> categoryName
                    else -> "Live"
                }
            }

            3 -> { // 语音房
                tv.text = when {
                    !labelText.isNullOrEmpty() -> labelText
                    !categoryName.isNullOrEmpty() -> categoryName
                    else -> "语音房"
                }
            }

            else -> {
                tv.text = when {
                    !labelText.isNullOrEmpty() -> labelText
                    !categoryName.isNullOrEmpty() -> categoryName
                    else -> "Live"
                }
            }
        }
    }

    /**
     * labelType 1 shows the highlight layout with its gradient, icon and text; 2 or 3 shows the
     * normal label. Any other value, null included, returns without touching either layout, so
     * both keep the visibility of the previous binding.
     */
    private fun bindLabel(holder: BaseViewHolder, item: FeedRoomDetail) {
        val normalLabel = holder.getView<ViewGroup>(R.id.live_item_layout_normal_label)
        val highlightLabel = holder.getView<ViewGroup>(R.id.live_item_layout_highlight_label)
        if (item.labelType == 1) {
            normalLabel.visibility = View.GONE
            highlightLabel.visibility = View.VISIBLE
            setLabelBackground(item, highlightLabel)
            loadLabelIcon(item.labelIcon, holder.getView<ImageView>(R.id.live_item_iv_highlight_label))
            setLabelText(
                item.bizType, item.labelName, item.categoryName,
                holder.getView<TextView>(R.id.live_item_record_anchor_mark)
            )
            return
        }
        if (item.labelType != 2 && item.labelType != 3) {
            return
        }
        normalLabel.visibility = View.VISIBLE
        highlightLabel.visibility = View.GONE
        loadLabelIcon(item.labelIcon, holder.getView<ImageView>(CommonR.id.live_item_iv_normal_label))
        setLabelText(
            item.bizType, item.labelName, item.categoryName,
            holder.getView<TextView>(CommonR.id.live_item_tv_normal_label)
        )
    }

    /**
     * When checkLabelNameAndColor passes, builds a left-to-right gradient between the two parsed
     * colours, each with alpha 120 of 255 (about 47% opaque), and 4dp corners; otherwise it
     * removes the background and hides the layout.
     */
    private fun setLabelBackground(item: FeedRoomDetail, labelLayout: ViewGroup) {
        if (item.checkLabelNameAndColor()) {
            val drawable = GradientDrawable()
            drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT)
            drawable.setColors(
                intArrayOf(
                    ColorUtils.setAlphaComponent(item.parseColorFromString(item.labelColorLeft), 120),
                    ColorUtils.setAlphaComponent(item.parseColorFromString(item.labelColorRight), 120)
                )
            )
            val topLeftRadius = DensityUtils.dp2px(context, 4.0F).toFloat()
            val topRightRadius = DensityUtils.dp2px(context, 4.0F).toFloat()
            val bottomLeftRadius = DensityUtils.dp2px(context, 4.0F).toFloat()
            val bottomRightRadius = DensityUtils.dp2px(context, 4.0F).toFloat()
            // GradientDrawable expects eight values as x/y radius pairs in the order top-left,
            // top-right, bottom-right, bottom-left.
            drawable.cornerRadii = floatArrayOf(
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius
            )
            labelLayout.background = drawable
            labelLayout.visibility = View.VISIBLE
            return
        }
        labelLayout.background = null
        labelLayout.visibility = View.GONE
    }


    /**
     * With visible true, if the current room core already holds this room it marks the record
     * clicked, shows the view and cancels the delayed task, so no join animation is queued;
     * otherwise postDelayedAnim schedules it. With false the view stays VISIBLE but its task is
     * cancelled and its state reset.
     */
    private fun updateAutoRoomVisibility(visible: Boolean) {
        if (visible) {
            val coreManager = RoomCoreManager.instance
            if (coreManager.currentCore != null) {
                val core = coreManager.currentCore
                if (core != null && core.roomId == dataRoomId) {
                    data?.isClickRoomInRvItem = true
                    autoRoomView?.visibility = View.VISIBLE
                    autoRoomView?.removeDelayedTask()
                    return
                }
            }
            autoRoomView?.postDelayedAnim()
        } else {
            autoRoomView?.visibility = View.VISIBLE
            autoRoomView?.removeDelayedTask()
            autoRoomView?.reset()
        }
    }


    /**
     * Resolves child views once inflation ends and pushes data and fragmentVisible, which may have
     * been set earlier; scrollTipView starts INVISIBLE and only the animation callbacks toggle it.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        commonLayout = findViewById(R.id.livehome_home_room_item_common_layout)
        commonLayout?.data = data
        commonLayout?.fragmentVisible = fragmentVisible
        bottomViewInCommonLayout = commonLayout?.findViewById(R.id.live_home_bottom)
        autoRoomView = findViewById(R.id.livehome_auto_room_view)
        scrollTipView = findViewById(R.id.livehome_home_feed_item_scroll_tip)
        scrollTipView?.visibility = View.INVISIBLE
        bottomLayout = findViewById(R.id.live_home_bottom)
    }

    /**
     * Negative margins let the full layout extend by the top and bottom bar heights; open so
     * subclasses can change the offsets.
     */
    protected open fun updateFullLayoutMargin(helper: BaseViewHolder?) {
        commonLayout?.fullLayout?.setTopMargin(-topBarHeight)
        commonLayout?.fullLayout?.setBottomMargin(-bottomBarHeight)
    }


    /**
     * The theme card only gets volumes while it is visible and the speaker's uid equals the
     * anchor's; commonLayout gets every non-null content whatever the uid.
     */
    open fun updateVolume(str: HomeMediaSideInfo?) {
        if (syreDorCardView.isVisible()) {
            val content = str?.content
            if (content != null && content.uid == data?.uid) {
                syreDorCardView?.onVolumeChanged(content.volume)
            }
        }
        str?.content?.let {
            commonLayout?.setUserVolume(it.uid, it.volume)
        }
    }


    /**
     * True only when syreDorResp exists, switchOn is true and either content or mediaInfos is
     * non-empty; orEmpty makes a null list count as empty.
     */
    fun hasInteractiveTheme(): Boolean {
        if (currentRequestRoomStatus?.interactiveAreaInfo?.syreDorResp != null
            && currentRequestRoomStatus?.interactiveAreaInfo?.syreDorResp?.switchOn == true
        ) {
            if (currentRequestRoomStatus?.interactiveAreaInfo?.syreDorResp?.content.orEmpty().isNotEmpty()) {
                return true
            }
            if (currentRequestRoomStatus?.interactiveAreaInfo?.syreDorResp?.mediaInfos.orEmpty()
                    .isNotEmpty()
            ) {
                return true
            }
        }
        return false
    }

    fun visibleOrNull(view: View?): View? {
        return if (view?.visibility == View.VISIBLE) view else null
    }

    /**
     * Records only views that are visible now; hidden ones add null, so showJumpViews leaves them
     * hidden. Open so subclasses can add their own views.
     */
    open fun collectJumpViews() {
        hidenViewAfterJumpToRoom.add(visibleOrNull(autoRoomView))
        hidenViewAfterJumpToRoom.add(visibleView(R.id.livehome_tv_title))   //标题
        hidenViewAfterJumpToRoom.add(visibleView(R.id.livehome_tv_name))    //主播名字
        hidenViewAfterJumpToRoom.add(visibleView(R.id.livehome_iv_welfare)) // 福利图标
        hidenViewAfterJumpToRoom.add(
            visibleView(R.id.live_home_layout_label)
        ) // 标签区
    }

    /**
     * Resolves through viewHolder, so it returns null before the first bind or when the view is
     * not VISIBLE.
     */
    fun visibleView(id: Int): View? {
        val view = viewHolder?.getView<View>(id)
        return if (view != null && view.visibility == View.VISIBLE) view else null
    }

    /**
     * Collecting has to happen before hiding because it filters on current visibility; hiding
     * first would leave nothing to restore.
     */
    fun hideJumpViews() {
        collectJumpViews()
        hidenViewAfterJumpToRoom.forEach {
            ViewUtils.setViewsVisibilityAll(View.INVISIBLE, it)
        }
    }

    /**
     * Clearing after the restore makes a repeated call a no-op, and the next hide collects afresh.
     */
    open fun showJumpViews() {
        if (hidenViewAfterJumpToRoom.isNotEmpty()) {
            hidenViewAfterJumpToRoom.forEach {
                ViewUtils.setViewsVisibilityAll(View.VISIBLE, it)
            }
            hidenViewAfterJumpToRoom.clear()
        }
    }

    /**
     * Unlike the jump set, this one includes the relation text but not autoRoomView; entries
     * accumulate until showAutoJumpViews clears them.
     */
    open fun hideAutoJumpViews() {
        hidenViewAfterAutoJumpToRoom.add(visibleView(R.id.livehome_tv_title))   //标题
        hidenViewAfterAutoJumpToRoom.add(visibleView(R.id.livehome_tv_name))    //主播名字
        hidenViewAfterAutoJumpToRoom.add(visibleView(R.id.livehome_iv_welfare)) // 福利图标
        hidenViewAfterAutoJumpToRoom.add(visibleView(R.id.livehome_tv_relation)) // 与主播关系
        hidenViewAfterAutoJumpToRoom.add(visibleView(R.id.live_home_layout_label)) // 标签区
        hidenViewAfterAutoJumpToRoom.forEach {
            ViewUtils.setViewsVisibilityAll(View.INVISIBLE, it)
        }
    }

    open fun showAutoJumpViews() {
        if (hidenViewAfterAutoJumpToRoom.isNotEmpty()) {
            hidenViewAfterAutoJumpToRoom.forEach {
                ViewUtils.setViewsVisibilityAll(View.VISIBLE, it)
            }
            hidenViewAfterAutoJumpToRoom.clear()
        }
    }

    /**
     * Reports an exposure only while the card is absent or not visible, so repeated shows while it
     * is on screen are not counted again. On first use it creates a HomeSyreDorCardView at full
     * width and wrap height, 75dp below the top of userPlayModeContainer; if commonLayout or that
     * container is null, the card is created but has no parent. It then sets the avatar (empty
     * string if none) and the content.
     */
    open fun showThemeCardView() {
        val themeInfo = currentRequestRoomStatus?.interactiveAreaInfo?.syreDorResp
        Logger.d("主题卡", "showThemeCardView themeInfo $themeInfo")
        Logger.d("主题卡", "showThemeCardView roomInfo ${data?.title}")
        if (syreDorCardView == null || !syreDorCardView.isVisible()) {
            LiveRoomTrace.trackHomeMainAreaCardExplore(
                adapter?.fragment?.isInChannelPage() == false,
                data,
                "主题-信息卡"
            )
        }
        if (syreDorCardView == null) {
            val context = this.context
            syreDorCardView = HomeSyreDorCardView(context)
            (syreDorCardView as HomeSyreDorCardView).interceptEvent = true
            var layoutParams: ConstraintLayout.LayoutParams? = null
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
            layoutParams = ConstraintLayout.LayoutParams(-1, -2)
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams!!.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams!!.topMargin =
                DensityUtils.dp2px(BaseApplication.mAppInstance, 75.0F)
            val userPlayModeContainer = commonLayout?.userPlayModeContainer
            userPlayModeContainer?.addView(syreDorCardView, layoutParams)
        }
        if (syreDorCardView != null) {
            this.syreDorCardView!!.setHostInfo(data?.anchorAvatar ?: "")
        }
        ViewUtils.setViewsVisibilityAll(View.VISIBLE, this.syreDorCardView)
        if (this.syreDorCardView != null) {
            this.syreDorCardView!!.setContent(currentRequestRoomStatus?.interactiveAreaInfo?.syreDorResp)
        }
    }

    /**
     * Clears the content and makes the card INVISIBLE while keeping the view, so the next
     * showThemeCardView reuses it.
     */
    open fun hideThemeCardView() {
        val themeInfo = currentRequestRoomStatus?.interactiveAreaInfo?.syreDorResp
        Logger.d("主题卡", "hideThemeCardView themeInfo $themeInfo")
        Logger.d("主题卡", "hideThemeCardView roomInfo ${data?.title}")
        this.syreDorCardView?.clearContent()
        ViewUtils.setViewsVisibilityAll(View.INVISIBLE, this.syreDorCardView)
    }


    /**
     * False whenever adapter or its fragment is null.
     */
    fun isFeedPlayEnabled(): Boolean {
        return adapter?.fragment?.isFeedPlayEnabled() ?: false
    }


    /**
     * Compares two nullable Ints, so with both viewHolder and adapter unset the result is null ==
     * null, which is true.
     */
    fun isCurrentPagerPosition(): Boolean {
        val dataPosition = viewHolder?.bindingAdapterPosition
        val selectedPosition = adapter?.pager?.currentItem
        return dataPosition == selectedPosition
    }


    /**
     * Only starts playback: visible false, or feed play off, does nothing here. bizType 4 or 10000
     * goes to playVideoItem and any other value, for example 3, goes to playAudio.
     */
    open fun onViewHolderVisibleChange(visible: Boolean, item: FeedRoomDetail) {
        Logger.i("qmc_test20", "onViewHolderVisibleChange visible $visible")
        Logger.i(
            "qmc_test18",
            "ViewHolder:${item.title} - ${item.isThisViewHolderVisible}- ${isFeedPlayEnabled()}"
        )
        if (visible && isFeedPlayEnabled()) {
            when (item.bizType) {

                4, 10000 -> {
                    playVideoItem(item)
                }

                else -> playAudio(item)
            }
        }
    }



    /**
     * Called from outside when the holder is recycled; it only logs the position recorded at bind
     * time.
     */
    fun logViewRecycled() {
        Logger.d(
            "HomeFeedRoomItemLayout_recycler",
            "onViewRecycled dataPosition $setDataPosition ${data?.title}"
        )
    }


    /**
     * Returns with a toast while a mic connection is active, and again if feed play is off. The
     * video player is released before the audio preload so the card does not keep a video player,
     * and playVideo becomes false; the block's duration is logged.
     */
    open fun playAudio(item: FeedRoomDetail?) {
        item ?: return
        Logger.d("qmc_test22", "playAudio anchorName ${item.anchorName} url ${item.playUrl}")
        if (SchemeConfig.defaultEnabled) {
            Logger.d(
                "qmc_test_playAudio",
                "playAudio ${AppForegroundUtil.getForegroundState()}"
            )
        }
        if (RoomCoreJumpHelper.isMicConnecting()) {
            ToastUtil.showToast("当前正在房间连线中，不播放feed流")
            return
        }

        if (!isFeedPlayEnabled()) {
            return
        }
        val t = measureTimeMillis {

            val info =
                LiveRoomInfoBuilder()
                    .setRoomId(item.roomId)
                    .setLiveId(item.liveId)
                    .setType(item.bizType)
                    .setPlayUrl(item.playUrl)
                    .setHorizontal(item.horizontalFlag)
                    .setCoverUrl(item.cover)
                    .setTitle(item.title)
                    .setAnchorName(item.anchorName)
                    .build()

            commonLayout?.fullLayout?.releaseVideoPlayer()
            PreloadPlayerManager.instance.preloadAudioResource(info)
            playVideo = false
        }
        Logger.d("liveHomePage", "playAudio coast $t")

    }


    /**
     * Also requires data.isThisViewHolderVisible, with a null data counting as visible. It makes
     * sure the player view exists and is shown before preloading into it; if videoPlayer is still
     * null, no preload happens but playVideo is still set true.
     */
    open fun playVideoItem(item: FeedRoomDetail?) {
        item ?: return
        if (RoomCoreJumpHelper.isMicConnecting()) {
            ToastUtil.showToast("当前正在房间连线中，不播放feed流")
            return
        }

        if (!(data?.isThisViewHolderVisible ?: true) || !isFeedPlayEnabled()) {
            Logger.e("FS_HomeFeed", "playVideo 不可见，不播放")
            return
        }
        Logger.d("qmc_test22", "playVideo anchorName ${item.anchorName} url ${item.playUrl}")
        Logger.d(
            "qmc_test24",
            "playVideo LiveFragmentUtil.hasLiveRoomFragmentInStack() ${RoomCoreJumpHelper.hasLiveRoomFragment()}"
        )
        var track = measureTimeMillis {

            val info =
                LiveRoomInfoBuilder()
                    .setRoomId(item.roomId)
                    .setLiveId(item.liveId)
                    .setType(item.bizType)
                    .setPlayUrl(item.playUrl)
                    .setHorizontal(item.horizontalFlag)
                    .setCoverUrl(item.cover)
                    .setTitle(item.title)
                    .setAnchorName(item.anchorName)
                    .build()

            commonLayout?.fullLayout?.ensureVideoPlayer()
            commonLayout?.fullLayout?.showVideoPlayer()
            val playerView = commonLayout?.fullLayout?.videoPlayer
            if (playerView != null) {
                PreloadPlayerManager.instance.preloadVideoResource(info, playerView)
            }
            playVideo = true
        }
        Logger.d("liveHomePage", "playVideo coast $track")
    }

    /**
     * Requires adapter to be set: casting a null adapter to the non-null FeedRoomAdapter type
     * throws.
     */
    protected fun notifyRoomListHost() {
        val feedAdapter = adapter as FeedRoomAdapter
        feedAdapter.fragment.handleItemLayout(dataPosition, this)
    }


    /**
     * AutoRoomView's join animation reports here (bindData sets this layout as its listener):
     * start hides the title and other texts and shows the scroll tip.
     */
    override fun onAnimationStart(animation: Animator) {
        hideAutoJumpViews()
        scrollTipView?.visibility = View.VISIBLE
    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    /**
     * Ending only hides the tip; the hidden texts return through showAutoJumpViews from
     * fragmentVisible, onFragmentVisibleChanged or bindData.
     */
    override fun onAnimationEnd(animation: Animator) {
        scrollTipView?.visibility = View.INVISIBLE
    }


    /**
     * Cancel undoes both effects of onAnimationStart.
     */
    override fun onAnimationCancel(animation: Animator) {
        showAutoJumpViews()
        ViewUtils.setViewsVisibilityAll(View.INVISIBLE, scrollTipView)
    }

    /**
     * No-op here; open so subclasses can react to PK and mic info.
     */
    open fun handlePkAndMicSei(sei: PkAndMicInfo?) {
    }

    override fun onPkAndMicInfoChanged(info: PkAndMicInfo?) {

    }


    open fun onPkMicInfoChanged(sei: PkAndMicInfo?) {

    }

    override fun onPkLayoutChanged(usePkLayout: Boolean, useMicPkLayout: Boolean, ratioSize: String?) {

    }


    /**
     * Shows the mic placeholder only when this record has bizType 4, feed play is on, and the
     * current core is mic-connected with the same roomId and bizType. For example, core room 5
     * with bizType 4 against a record for room 5 with bizType 4 shows it; a differing bizType
     * hides it.
     */
    fun updatePlayState() {
        val coreManager = RoomCoreManager.instance
        val core = coreManager.currentCore
        val asBroadcasting = core?.isMicConnected()
        val sameCore = (core?.roomId == data?.roomId) && (core?.bizType == data?.bizType)
        if (data?.bizType == 4 && isFeedPlayEnabled() && core != null && asBroadcasting == true && sameCore) {
            this@HomeFeedRoomItemLayout.commonLayout?.showMicPlaceholder()
        } else {
            this@HomeFeedRoomItemLayout.commonLayout?.hideMicPlaceholder()
        }

    }

    companion object {}

    /**
     * This and the other player callbacks below forward to the base implementation and log the
     * event to the debug overlay.
     */
    override fun onPrepared() {
        super.onPrepared()
        logPlayerEvent("onPrepared")

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Logger.d(
            "HomeFeedRoomItemLayout_recycler",
            "onAttachedToWindow " + data?.title + " setDataPosition = " + setDataPosition
        )
    }

    /**
     * A match between this card's position and the selected pager page starts enter tracking and
     * schedules auto-join. Any other position ends tracking with the current status, clears the
     * play state and debug log, restores views hidden for a jump and resets the AutoRoomView
     * flags.
     */
    open fun onSelectChanged(selectPosition: Int) {
        val dataPosition = this.dataPosition
        Logger.d(
            "HomeFeedRoomItemLayout_recycler",
            "RoomItemLayoutSelectChange " + " selectPosition " + selectPosition + " " + " thisPosition " + dataPosition + "   " + data?.title
        )

        Logger.d(
            "LiveHomeFeedRoomItemLayout",
            "RoomItemLayoutSelectChange " + " bindingAdapterPosition " + viewHolder?.bindingAdapterPosition
        )

        val dataPosition2 = this.dataPosition
        if (dataPosition2 == selectPosition) {
            logDebug("selectChange", "dataPosition $dataPosition2 selectPosition $selectPosition")
            data?.enterThisItem("位置选中")
            autoRoomView?.setCategoryNotExpend(true)
            updateAutoRoomVisibility(true)
        } else {
            exitRoomItem(dataPosition2, "位置不选中", currentRequestRoomStatus)
            playVideo = null
            clearDebugLog()
            showJumpViews()
            Logger.d("LiveHomeFeedRoomItemLayout", "selectChange 被选中 $itemDebugInfo")
            updateAutoRoomVisibility(false)
            autoRoomView?.setClickRoomInRvItem(false)
            autoRoomView?.setAnimVisibleOnce(false)
        }


    }

    /**
     * Leaving the window counts as leaving the item: tracking is closed, the tip is hidden and the
     * play state is cleared.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger.d(
            "HomeFeedRoomItemLayout_recycler",
            "onDetachedFromWindow " + data?.title + " setDataPosition = " + setDataPosition
        )
        exitRoomItem(
            position = dataPosition,
            from = "onDetachedFromWindow",
            roomStatus = currentRequestRoomStatus
        )
        scrollTipView?.visibility = View.INVISIBLE
        autoRoomView?.setCategoryNotExpend(true)
        clearDebugLog()
        playVideo = null
    }


    override fun onRelease(url: String?) {
        super.onRelease(url)
        logPlayerEvent("onRelease")
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
        super.onVideoSizeChanged(width, height)
        logPlayerEvent("onRotationChanged")
    }


    override fun onTrackChanged(lastModel: PlayableModel?, curModel: PlayableModel?) {
        super.onTrackChanged(lastModel, curModel)

        logPlayerEvent("onMediaSwitch")

    }

    fun onPlayError(url: String?, playedTime: Long) {
        logPlayerEvent("onError")
    }

    /**
     * Once playback starts, any placeholder shown by updatePlayState is removed.
     */
    override fun onPlayStart(url: String?) {
        super.onPlayStart(url)
        commonLayout?.hideMicPlaceholder()
        logPlayerEvent("onStart")
    }

    override fun onSpeedChanged(speed: Float) {
        super.onSpeedChanged(speed)
        logPlayerEvent("onMeonSpeedChangeddiaSwitch")
    }


    override fun onPlayStop(url: String?) {
        super.onPlayStop(url)
        logPlayerEvent("onStop")
    }


    override fun onPlayPause(url: String?) {
        super.onPlayPause(url)
        logPlayerEvent("onPause")
    }

    override fun onBufferingStop(url: String?) {
        super.onBufferingStop(url)

        logPlayerEvent("onBlockingEnd")
    }

    override fun onPlayComplete(url: String?) {
        super.onPlayComplete(url)
        logPlayerEvent("onComplete")
    }

    override fun onRenderingStart(url: String?) {
        super.onRenderingStart(url)
        logPlayerEvent("onRenderingStart")
    }

    override fun onBufferingStart(url: String?) {
        super.onBufferingStart(url)
        logPlayerEvent("onBlockingStart")
    }

    /**
     * Every event uses the key "player", so the overlay only shows the latest one.
     */
    fun logPlayerEvent(info: String) {
        logDebug("player", "play:$info")
    }

    /**
     * Re-runs the playback decision with the record's current isThisViewHolderVisible.
     */
    open fun refreshVisibility() {
        val data = data
        data?.run {
            onViewHolderVisibleChange(isThisViewHolderVisible, this)
        }
    }

    /**
     * Does nothing unless SchemeConfig.defaultEnabled is set, and draws only when the debug key is
     * checked. On first use it adds a ScrollView holding a TextView and brings it to the front on
     * each call. The text is rebuilt from map as "type:msg" lines, so after "player" and then
     * "convert" there are two lines, and a later "player" message replaces the first.
     */
    open fun logDebug(type: String, msg: String) {

        if (SchemeConfig.defaultEnabled) {
            Logger.d("qmc_test_debug", "type $type msg $msg")
            if (DebugManager.isKeyChecked("打开首页单列信息流日志显示", "home")) {
                if (debug == null) {
                    val scrollView = ScrollView(context)
                    scrollView.setBackgroundColor(Color.parseColor("#cc223344"))
                    val tv = TextView(context);
                    tv.setTextColor(Color.parseColor("#ffffff"));
                    debug = tv;

                    var layoutParams: ConstraintLayout.LayoutParams? = null
                    layoutParams = ConstraintLayout.LayoutParams(-1, -2)

                    layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    layoutParams!!.rightToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    layoutParams!!.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    layoutParams!!.topMargin =
                        DensityUtils.dp2px(BaseApplication.mAppInstance, 50F)
                    scrollView.addView(debug)
                    addView(scrollView, layoutParams);
                }
                (debug?.parent as? View)?.bringToFront()
                map[type] = msg
                val builder = StringBuilder()
                map.entries.forEach {
                    builder.append(it.key)
                    builder.append(":")
                    builder.append(it.value + "\n")
                }

                debug?.text = builder.toString()
            }


        }
    }

    /**
     * Empties map and replaces the overlay text.
     */
    fun clearDebugLog() {
        map.clear()
        debug?.text = map.toString()
    }


    /**
     * Storing the flag on data lets bindData restore it after recycling. When contract is true,
     * the auto view is shown and join is only scheduled when this card is the pager's current page
     * and visible; when false, it is hidden and its task cancelled. The !! calls require the auto
     * room view to exist in this layout.
     */
    fun onCategoryContract(contract: Boolean) {
        Logger.d("qmc_test21", "categoryContract contract $contract")
        data?.isCategoryNotExpend = contract
        var autoRoomView = findViewById<AutoRoomView>(R.id.livehome_auto_room_view)
        autoRoomView?.setCategoryNotExpend(contract)
        if (contract) {
            autoRoomView!!.visibility = View.VISIBLE
            val isRightViewHolder = isCurrentPagerPosition()
            updateAutoRoomVisibility(isRightViewHolder && (data?.isThisViewHolderVisible ?: false))
        } else {
            autoRoomView!!.visibility = View.INVISIBLE
            autoRoomView!!.removeDelayedTask()
        }

    }


    /**
     * Order matters: the AutoRoomView flag and the hidden views are updated first, then auto-join
     * and playback are re-evaluated, then the placeholder. Tracking runs last. If the minimized
     * core is this room, becoming visible exits the item and becoming hidden only resets the enter
     * time; otherwise hidden exits and visible enters.
     */
    open fun onFragmentVisibleChanged(isFragVisible: Boolean) {
        Logger.d("qmc_test21", "fragVisibleChange isFragVisible $isFragVisible")
        val autoRoomView = findViewById<AutoRoomView>(R.id.livehome_auto_room_view)
        autoRoomView?.setFragVisible(isFragVisible)
        if (isFragVisible) {
            showAutoJumpViews()
            showJumpViews()
        }
        data?.run {
            updateAutoRoomVisibility(isFragVisible && this.isThisViewHolderVisible)
            onViewHolderVisibleChange(isFragVisible && this.isThisViewHolderVisible, this)
        }
        updatePlayState()
        val currentCore = RoomCoreManager.instance.currentCore
        if (currentCore?.isMinimized == true && currentCore?.roomId == data?.roomId) {
            if (isFragVisible) {
                exitRoomItem(
                    position = dataPosition,
                    from = "页面可见,且有最小化",
                    roomStatus = currentRequestRoomStatus
                )
            } else {
                data?.resetEnterTime("当前是最小化房间，不上包，充值卡时间")
            }
        } else {
            if (!isFragVisible) {
                exitRoomItem(
                    position = dataPosition,
                    from = "页面不可见",
                    roomStatus = currentRequestRoomStatus
                )
            } else {
                data?.enterThisItem("页面可见")
            }
        }
    }

    /**
     * Marks the click on both the record and the AutoRoomView; bindData copies the record's flag
     * back to the view when the card is rebound.
     */
    fun clickThisRoom() {
        Logger.d("qmc_test21", "clickThisRoom")
        this.data?.isClickRoomInRvItem = true
        var autoRoomView = findViewById<AutoRoomView>(R.id.livehome_auto_room_view)
        autoRoomView?.setClickRoomInRvItem(true)
    }

    /**
     * 房间状态（PK，连麦等）的改变
     */
    public open fun onRoomStatusChanged(
        roomStatus: RoomStatus?,
        fromSwitch: Boolean,
        downScroll: Boolean
    ) {
        // Statuses for another roomId or bizType are ignored; tracking runs with the new status
        // before it is stored in currentRequestRoomStatus.
        val record = data
        if (record != null && roomStatus != null
            && record.roomId == roomStatus.roomId && record.bizType == roomStatus.bizType
        ) {
            enterRoomBySwitch(dataPosition, roomStatus, fromSwitch, downScroll)
            if (SchemeConfig.defaultEnabled) {
                if (roomStatus.pkInfo != null) {

                    logDebug(
                        "roomStatus2",
                        "roomStatus from fragment 有pk mode ${roomStatus.pkInfo?.pkMode} "
                    )
                } else {
                    logDebug("roomStatus2", "roomStatus from fragment 无pk")
                }
            }
            currentRequestRoomStatus = roomStatus
        }

    }

    /**
     * Positions are reported 1-based, so position 0 is tracked as 1. fromSwitch adds a switch
     * event before the exposure event, and the channel page and the full page use separate trace
     * calls.
     */
    fun enterRoomBySwitch(
        position: Int,
        roomStatus: RoomStatus?,
        fromSwitch: Boolean,
        downScroll: Boolean
    ) {
        if (fromSwitch) {
            if (adapter?.fragment?.isInChannelPage() == true) {
                LiveRoomTrace.trackHomePageRoomSwitch(
                    position + 1,
                    data,
                    roomStatus,
                    downScroll
                )
            } else {
                LiveRoomTrace.trackFullPageRoomSwitch(
                    position + 1,
                    data,
                    roomStatus,
                    downScroll
                )
            }
        }
        if (adapter?.fragment?.isInChannelPage() == true) {
            LiveRoomTrace.trackHomeTabRoomExplore(
                position + 1,
                data,
                roomStatus
            )
        } else {
            LiveRoomTrace.trackFullPageRoomExplore(
                position + 1,
                data,
                roomStatus
            )
        }
    }


    /**
     * The last argument to exitThisItem is true only when the fragment reports it is on the
     * channel page.
     */
    fun exitRoomItem(position: Int, from: String, roomStatus: RoomStatus?) {
        if (adapter?.fragment?.isInChannelPage() == true) {
            data?.exitThisItem(position, from, roomStatus, true)
        } else {
            data?.exitThisItem(position, from, roomStatus, false)
        }
    }

    /**
     * viewHolder must be set first because dataPosition and visibleView read it, and data is set
     * next so commonLayout gets the same record. Empty title, anchor name or play URL each raise a
     * toast and log the record.
     */
    open fun bindData(helper: BaseViewHolder, item: RecommendLiveRecord) {
        viewHolder = helper
        data = item
        val currentItem = adapter?.pager?.currentItem
        Logger.d(
            "HomeFeedRoomItemLayout_recycler",
            "AvConvert currentItem $currentItem old dataPosition $setDataPosition new dataPosition $dataPosition ${item.title}"
        )
        setDataPosition = dataPosition
        bindLabel(helper, item)
        helper.setText(R.id.livehome_tv_title, "")
        helper.setText(R.id.livehome_tv_title, item.title)
        if (TextUtils.isEmpty(item.title)) {
            ToastUtil.showToast("item.title为null")
            Log.i("房间数据", item.toString())
        }
        logDebug(
            "convert",
            "bizType ${item.bizType} title ${item.title} roomId ${item.roomId} nick ${item.anchorName}  dataPositon $dataPosition"
        )
        Logger.d("qmc_test15", "provider item height ${helper.itemView.measuredHeight}")
        updateFullLayoutMargin(helper)
        // A null anchor name still shows "@".
        helper.setText(R.id.livehome_tv_name, "@" + (item.anchorName ?: ""))
        if (TextUtils.isEmpty(item.anchorName)) {
            ToastUtil.showToast("item.anchorName为null")
            Logger.i("房间数据", item.toString())
        }
        if (TextUtils.isEmpty(item.playUrl)) {
            ToastUtil.showToast("item.playUrl为null")
            Logger.i("房间数据", item.toString())
        }
        helper.setText(R.id.livehome_tv_relation, item.relationDesc)
        val autoRoom = helper.getView<AutoRoomView>(R.id.livehome_auto_room_view)
        autoRoom.data = item
        autoRoom.joinAnimationListener = this
        // 调试开关打开且无福利图标时展示模拟红包
        if (SchemeConfig.defaultEnabled && item.welfareIcon.isEmpty()
            && DebugManager.isKeyChecked("mockFeed流红包显示", "home")
        ) {
            helper.getView<ImageView>(R.id.livehome_iv_welfare)
                .setImageResource(R.drawable.livecomm_ic_big_red_packet_super_anim)
        } else {
            ImageManager.getInstance(context)
                .displayImageDefault(helper.getView<ImageView>(R.id.livehome_iv_welfare), item.welfareIcon, -1)
            // The icon is hidden when welfareIcon is empty.
            helper.setVisible(R.id.livehome_iv_welfare, !TextUtils.isEmpty(item.welfareIcon))
        }
        helper.setVisible(R.id.livehome_tv_relation, !TextUtils.isEmpty(item.relationDesc))
        // Runs after bindLabel and overrides the label area's visibility based on labelName alone.
        helper.setVisible(R.id.live_home_layout_label, !TextUtils.isEmpty(item.labelName))
        autoRoom.setCategoryNotExpend(item.isCategoryNotExpend)
        autoRoom.setFragVisible(isFeedPlayEnabled())
        autoRoom.setAnimVisibleOnce(item.isAnimVisibleOnce)
        autoRoom.setClickRoomInRvItem(item.isClickRoomInRvItem)
        autoRoom.setRefreshing(item.isRefreshing)
        autoRoom.mIting = item.iting
        autoRoom.liveId = item.liveId
        autoRoom.roomId = item.roomId
        autoRoom.anchorId = item.uid
        autoRoom.liveRoomType = item.bizType
        // 1-based position for tracking; null tracking strings below become empty strings.
        autoRoom.positionNew = helper.bindingAdapterPosition + 1
        autoRoom.strategy_track = item.strategyTrack ?: ""
        autoRoom.rec_track = item.recTrack ?: ""
        autoRoom.rec_src = item.recSrc ?: ""
        autoRoom.ubtTraceId = item.ubtTraceId
        bindRoomBackground(helper, item)
        scheduleDynamicBackground(item)
        // If the fragment hides auto rooms, the view is made invisible and stopped. With feed play
        // on and the card visible, it is reset and join is scheduled; otherwise it stays visible
        // with no pending task.
        if (adapter?.fragment?.isAutoRoomHidden() == true) {
            autoRoom.visibility = View.INVISIBLE
            autoRoom.removeDelayedTask()
            autoRoom.setCategoryNotExpend(false)
        } else if (isFeedPlayEnabled()) {
            if (data?.isThisViewHolderVisible == true) {
                autoRoom.reset()
                autoRoom.visibility = View.VISIBLE
                autoRoom.setCategoryNotExpend(true)
                updateAutoRoomVisibility(true)
            } else {
                autoRoom.visibility = View.VISIBLE
                autoRoom.removeDelayedTask()
            }
        } else {
            autoRoom.visibility = View.VISIBLE
            autoRoom.removeDelayedTask()
        }
        // Restores any views left hidden from an earlier binding of this recycled layout.
        if (isFeedPlayEnabled() && data?.isThisViewHolderVisible == true) {
            showJumpViews()
            showAutoJumpViews()
        }
        updatePlayState()
        // Channel-page margins are 46dp for the bottom area, 48dp for the welfare icon and 46dp
        // for the tip; other pages never write these params, so they keep their current values.
        if (adapter?.fragment?.isInChannelPage() == true) {
            val bottomParams = bottomLayout?.layoutParams as? ConstraintLayout.LayoutParams
            if (bottomParams != null) {
                bottomParams.bottomMargin = DensityUtils.dp2px(BaseApplication.mAppInstance, 46F)
                bottomLayout?.layoutParams = bottomParams
            }
            val welfareParams =
                helper.getView<View>(R.id.livehome_iv_welfare).layoutParams as? ConstraintLayout.LayoutParams
            if (welfareParams != null) {
                welfareParams.bottomMargin = DensityUtils.dp2px(BaseApplication.mAppInstance, 48F)
                helper.getView<View>(R.id.livehome_iv_welfare).layoutParams = welfareParams
            }
            val tipParams = scrollTipView?.layoutParams as? ConstraintLayout.LayoutParams
            if (tipParams != null) {
                tipParams.bottomMargin = DensityUtils.dp2px(BaseApplication.mAppInstance, 46F)
                scrollTipView?.layoutParams = tipParams
            }
        }
    }
}
