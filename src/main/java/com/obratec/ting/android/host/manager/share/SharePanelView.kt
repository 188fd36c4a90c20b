/*
 * Hosts a share panel built from a ShareInfo. show() stores the activity, the ShareInfo and an
 * optional callback. initViews() then builds the top, bottom and "more" rows from the panel picked
 * by lockPanelIndex, and removes entries based on the scene type and flags. bindAdapterClick()
 * then sends every adapter's clicks to onItemSelected and trackShare. A pick writes the entry's
 * enName into channelKey, may record it under key_last_share, broadcasts it locally and hands it
 * to the registered callbacks. Adapters exist only after show(), so setItemColor, release and
 * click handling depend on show() having run first.
 */
package com.obratec.ting.android.host.manager.share

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.stats2.DensityUtils
import app.stats2.ScreenUtil
import app.stats2.ToastUtil
import app.util.ListUtils
import app.core.EventBridge
import app.storage2.MmkvUtil
import app.ui.util.ViewUtils
import share2.SharePanel
import broadcast.LocalBroadcastHelper

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.DrawableIds
import com.obratec.ting.android.host.HostColorIds
import com.obratec.ting.android.host.HostResourceIds
import com.obratec.ting.android.host.R
import com.obratec.ting.android.host.util.XmRequestPage
import com.obratec.ting.android.host.util.common.ConfigChangeListener
import com.obratec.ting.android.host.util.common.DeviceUtil
import com.obratec.ting.android.host.util.common.HomeScreenWidthManager
import com.obratec.ting.android.shareservice.AbstractShareType
import com.obratec.ting.android.shareservice.base.IShareDstType
import com.obratec.ting.android.xmutil.Logger

/**
 * Every constructor inflates host_layout_share_panel into this view, so initViews() can find the
 * child rows by id.
 */
class SharePanelView : FrameLayout {
    /**
     * Set by show() and cleared by release(). onItemSelected checks it before changing orientation
     * or broadcasting, so a released panel skips both.
     */
    private var activity: Activity? = null
    /**
     * The ShareInfo from show(). onItemSelected overwrites its channelKey with the chosen entry's
     * enName, and trackShare reads that key afterwards.
     */
    private var contentModel: ShareInfo? = null
    /**
     * initViews() filters these lists in place before the adapters are built. Entries are matched
     * only by enName.
     */
    private var topItems: MutableList<AbstractShareType?>? = null
    private var bottomItems: MutableList<AbstractShareType?>? = null
    /**
     * Set true only for scene types 11, 37, 12 and 36. It is passed to every adapter through
     * setShowBoardImages.
     */
    private var isShowTitle = false
    private var hsv: IdleHorizontalScrollView? = null
    private var topGv: RecyclerView? = null
    private var bottomGv: RecyclerView? = null
    private var moreGv: RecyclerView? = null
    private var cancleTv: Button? = null
    private var topAdapter: SharePanelDialogAdapter? = null
    private var moreAdapter: SharePanelDialogAdapter? = null
    private var bottomAdapter: SharePanelDialogAdapter? = null
    /**
     * On a compact, non-tablet screen, a true value makes any pick other than the link type force
     * the activity to portrait.
     */
    private var videoHorizontal = false
    private var mOnItemClickListener: OnItemClickListener? = null
    private var mOnCancelListener: OnCancelListener? = null
    private var privateRv: RecyclerView? = null
    /**
     * Each show() call with a non-null callback adds one entry, and nothing in this class removes
     * entries. Showing the same view twice therefore notifies both callbacks on each pick.
     */
    private val shareTypeCallbacks: MutableList<ShareLauncher.ShareTypeCallback?> = ArrayList()
    /**
     * Read only in initViews(). If setTransparent() ran before show(), the rounded white
     * background is not applied.
     */
    private var isTransparent = false

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.host_layout_share_panel, this)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(
        context,
        attributeSet
    ) {
        LayoutInflater.from(context).inflate(R.layout.host_layout_share_panel, this)
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        def: Int
    ) : super(context, attributeSet, def) {
        LayoutInflater.from(context).inflate(R.layout.host_layout_share_panel, this)
    }

    var isSharing = false
        private set

    val cancelBtn: View?
        get() = cancleTv

    val shareTopGrid: RecyclerView?
        get() = topGv

    /** The row of private share targets (family members, host_rv_family_member); SharePanelHelper binds it. */
    fun getShareTargets(): RecyclerView? = privateRv

    fun show(
        activity: Activity,
        shareInfo: ShareInfo,
        shareTypeCallback: ShareLauncher.ShareTypeCallback?
    ): SharePanelView {
        this.activity = activity
        contentModel = shareInfo
        if (shareTypeCallback != null) {
            shareTypeCallbacks.add(shareTypeCallback)
        }
        XmRequestPage.resetRequestId(4000)
        // initViews() must run first because it creates the adapters that bindAdapterClick()
        // wires. The width listener is registered under id.toString(), the same key
        // onDetachedFromWindow() removes.
        initViews()
        bindAdapterClick()
        HomeScreenWidthManager.addListener(id.toString(), configListener)
        return this
    }

    /**
     * Clears the click listeners on whichever adapters exist and drops the activity. Callbacks and
     * listeners set through the setters stay in place.
     */
    fun release() {
        if (topAdapter != null) {
            topAdapter!!.clearItemClickListener()
        }
        if (moreAdapter != null) {
            moreAdapter!!.clearItemClickListener()
        }
        if (bottomAdapter != null) {
            bottomAdapter!!.clearItemClickListener()
        }
        this.activity = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        HomeScreenWidthManager.removeListener(id.toString())
    }

    fun setOnCancelListener(onCancelListener: OnCancelListener) {
        mOnCancelListener = onCancelListener
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    fun setVideoLandscape(videoLandscape: Boolean) {
        this.videoHorizontal = videoLandscape
    }

    /**
     * All three rows get the same handler. onItemSelected runs first and sets
     * contentModel.channelKey, which trackShare then reads to pick the trace call. The adapter
     * must pass a non-null view, and show() must have set contentModel.
     */
    private fun bindAdapterClick() {
        if (moreAdapter != null) {
            moreAdapter!!.setItemClickListener { view: View?, t: AbstractShareType, position: Int, mListData: List<AbstractShareType?>? ->
                onItemSelected(
                    view!!,
                    t,
                    position,
                    mListData
                )
                trackShare(contentModel!!, t.title)
            }
        }
        if (topAdapter != null) {
            topAdapter!!.setItemClickListener { view: View?, t: AbstractShareType, position: Int, mListData: List<AbstractShareType?>? ->
                onItemSelected(
                    view!!,
                    t,
                    position,
                    mListData
                )
                trackShare(contentModel!!, t.title)
            }
        }
        if (bottomAdapter != null) {
            bottomAdapter!!.setItemClickListener { view: View?, t: AbstractShareType, position: Int, mListData: List<AbstractShareType?>? ->
                onItemSelected(
                    view!!,
                    t,
                    position,
                    mListData
                )
                trackShare(contentModel!!, t.title)
            }
        }
    }

    /**
     * Works in stages: pick the panel, look up the rows, drop entries by flags and scene type,
     * then build an adapter only for each non-empty list.
     */
    private fun initViews() {
        if (!isTransparent) {
            setBackgroundResource(DrawableIds.host_rect_radius_10_color_ffffff)
        }
        // In portrait, isSupportSina is forced true below, and that removes every "more" entry
        // from both lists.
        var isPortraitPhone: Boolean
        if (DeviceUtil.isPortraitRotation(activity)) {
            isPortraitPhone = true
        } else {
            isPortraitPhone = false
        }
        val panel = SharePanel.panelFor(contentModel!!.lockPanelIndex)
        topItems = ListUtils.copyList(
            panel.getBottomShareTypes()
        )
        bottomItems = ListUtils.copyList(
            panel.getTopShareTypes()
        )
        privateRv = findViewById(HostResourceIds.host_rv_family_member)
        hsv = findViewById(HostResourceIds.host_share_hsv)
        hsv?.setHandler(Handler(Looper.getMainLooper()))
        topGv = findViewById(HostResourceIds.host_share_top_grid)
        moreGv = findViewById(HostResourceIds.host_share_rv_more)

        topGv?.setHasFixedSize(true)
        bottomGv?.setHasFixedSize(true)
        moreGv?.setHasFixedSize(true)
        topGv?.setLayoutManager(LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false))
        moreGv?.setLayoutManager(LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false))
        traceDialogView(contentModel!!)
        if (isPortraitPhone && contentModel != null) {
            contentModel!!.isSupportSina = true
        }
        if (contentModel != null && contentModel!!.isSupportSina) {
            // The loop walks backward so that removeAt(i) does not shift entries not yet checked.
            // For example, [a, more, more] loses index 2 and then index 1, leaving [a].
            var i = topItems!!.size - 1
            while (i >= 0) {
                if (topItems!![i]!!.enName == "more") {
                    topItems!!.removeAt(i)

                }
                i--
            }
            i = bottomItems!!.size - 1
            while (i >= 0) {
                if (bottomItems!![i]!!.enName == "more") {
                    bottomItems!!.removeAt(i)

                }
                i--
            }
        }
        // xmGroup survives only when contentModel is set, its scene type is 11, 58, 37, 12, 34 or
        // 36, and track is non-null. A null contentModel, any other scene type or a null track
        // removes it from both lists.
        if ((contentModel == null || contentModel!!.sceneType != 11 && contentModel!!.sceneType != 58 && contentModel!!.sceneType != 37 && contentModel!!.sceneType != 12 && contentModel!!.sceneType != 34 && contentModel!!.sceneType != 36) || contentModel!!.track == null) {
            var i = topItems!!.size - 1
            while (i >= 0) {
                if (topItems!![i]!!.enName == "xmGroup") {
                    topItems!!.removeAt(i)

                }
                i--
            }
            i = bottomItems!!.size - 1
            while (i >= 0) {
                if (bottomItems!![i]!!.enName == "xmGroup") {
                    bottomItems!!.removeAt(i)

                }
                i--
            }
        }
        // For these four scene types, the short-content entry stays in the bottom list only when
        // extraText equals "PlayFragment" exactly.
        if (contentModel?.sceneType == 11 || contentModel?.sceneType == 37 || contentModel?.sceneType == 12 || contentModel?.sceneType == 36) {
            isShowTitle = true
            if ("PlayFragment" != contentModel!!.extraText) {
                var i = bottomItems!!.size - 1
                while (i >= 0) {
                    if (bottomItems!![i]!!.enName == "share_short_content") {
                        bottomItems!!.removeAt(i)
                    }
                    i--
                }
            }
        }
        // Scene type 37 and anchor shares drop the douyin and xhs entries from the bottom list
        // only. The top list keeps them.
        if (contentModel?.sceneType == 37 || contentModel?.isAnchorShare == true) {
            var i = bottomItems!!.size - 1
            while (i >= 0) {
                if (bottomItems!![i]!!.enName == "douyin" || bottomItems!![i]!!.enName == "xhs") {
                    bottomItems!!.removeAt(i)
                }
                i--
            }
        }
        // An empty list leaves its adapter null. setItemColor, release and bindAdapterClick then
        // skip that row.
        if (topItems!!.size > 0) {
            topAdapter =
                SharePanelDialogAdapter(activity, topItems, contentModel!!.sceneType).apply {
                    setShowBoardImages(isShowTitle)
                }
            topGv?.setAdapter(topAdapter)
        }
        if (bottomItems!!.size > 0) {
            if (panel.isWideLayout()) {
                // The "more" entry is moved out of the bottom row into its own list
                val currentItems: MutableList<AbstractShareType?> = ArrayList()
                // The matching entries are collected in reverse order of their bottom-list
                // positions. moreGv is made visible only in this branch.
                var i = bottomItems!!.size - 1
                while (i >= 0) {
                    if (bottomItems!![i]!!.enName == "more") {
                        currentItems.add(bottomItems!!.removeAt(i))
                    }
                    i--
                }
                moreAdapter =
                    SharePanelDialogAdapter(activity, currentItems, contentModel!!.sceneType).apply {
                        setShowBoardImages(isShowTitle)
                    }
                moreGv?.setAdapter(moreAdapter)
                moreGv?.setVisibility(View.VISIBLE)
            }
            // bottomGv is looked up only here, so it stays null when the bottom list is empty.
            // reportVisibleItems and the config listener then treat that row as absent.
            bottomGv = findViewById(HostResourceIds.host_share_bottom_gv)
            bottomGv?.setVisibility(View.VISIBLE)
            bottomGv?.setLayoutManager(
                LinearLayoutManager(
                    activity,
                    RecyclerView.HORIZONTAL,
                    false
                )
            )
            bottomAdapter =
                SharePanelDialogAdapter(activity, bottomItems, contentModel!!.sceneType).apply {
                    setShowBoardImages(isShowTitle)
                }
            bottomGv?.setAdapter(bottomAdapter)

            // In portrait, the bottom row gets a 30dp top margin, but only when its layout params
            // are LinearLayout params.
            if (DeviceUtil.isPortraitRotation(activity)) {
                val layoutParams: ViewGroup.LayoutParams? = bottomGv?.getLayoutParams()
                if (layoutParams is LinearLayout.LayoutParams) {
                    layoutParams.topMargin = DensityUtils.dp2px(context, 30f)
                }
            }
        }
        cancleTv = findViewById(HostResourceIds.host_cancle_share_and_dismiss)
        // Cancel calls release() first, then the cancel listener. After that it reports a false
        // result with an empty string through EventBridge and traces the click.
        cancleTv?.setOnClickListener(OnClickListener { v: View? ->
            release()
            if (mOnCancelListener != null) {
                mOnCancelListener!!.onCancel()
            }
            EventBridge.getInstance().notifyResult("", false)
            traceCancelClick(contentModel!!)
            if (activity != null) {
                val intent = Intent("com.obratec.android.ting.ACTION_CANCEL_SHARE_DIALOG")
                LocalBroadcastHelper.getInstance(activity!!).send(intent)
            }
        })
        // Scene type 46 gets a dark cancel button with white text.
        if (contentModel?.sceneType == 46) {
            cancleTv?.setBackgroundColor(ContextCompat.getColor(context, HostColorIds.host_color_333333))
            cancleTv?.setTextColor(ContextCompat.getColor(context, HostColorIds.host_white))
        }
        hsv?.setHandler(Handler(Looper.getMainLooper()))
        // Both the outer scroll view and the top row call reportVisibleItems() only once scrolling
        // comes to rest.
        hsv?.setOnScrollStateChangedListener(object :
            IdleHorizontalScrollView.ScrollStateListener {
            override fun onScrollStateChanged(scrollType: IdleHorizontalScrollView.ScrollState?) {
                if (scrollType == IdleHorizontalScrollView.ScrollState.IDLE) {
                    reportVisibleItems()
                }
            }
        })
        topGv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) reportVisibleItems()
            }
        })
    }

    /**
     * Affects only adapters built by show(), so calling this earlier changes nothing. Returns this
     * for chaining.
     */
    fun setItemColor(color: Int): SharePanelView {
        if (topAdapter != null) {
            topAdapter!!.setBackgroundColor(color)
        }
        if (bottomAdapter != null) {
            bottomAdapter!!.setBackgroundColor(color)
        }
        if (moreAdapter != null) {
            moreAdapter!!.setBackgroundColor(color)
        }
        return this
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun onItemSelected(
        view: View,
        t: AbstractShareType,
        position: Int,
        mListData: List<AbstractShareType?>?
    ) {
        val platform = t.enName
        // Forces portrait only when all four hold: the activity is present, the screen is compact,
        // the device is not a tablet, and the video is landscape. Picking the link type keeps the
        // current orientation.
        if (activity != null && ShareConditions.isCompactScreen() && !ScreenUtil.isTablet(activity) && videoHorizontal) {
            if (platform != ShareIcons.ShareDstType.TYPE_LINK.enName) {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
        // The item listener fires before the bounds check, so it runs even when the position is
        // then rejected.
        if (mOnItemClickListener != null) {
            mOnItemClickListener!!.onItemClick()
        }
        // Rejects any position outside mListData, such as position 5 in a 5-entry list. It shows a
        // toast and stops before channelKey is set or any callback runs.
        if (position < 0 || mListData == null || position >= mListData.size) {
            ToastUtil.showToast("\u65e0\u6548\u7684\u9009\u62e9\uff0c\u8bf7\u91cd\u65b0\u5c1d\u8bd5\uff01")
            return
        }
        contentModel?.channelKey = (t.enName)
        // key_last_share is removed for the more and add_to_desktop entries. It is set to the
        // channel key for the short content, save local, save picture and group entries. Every
        // other entry leaves the stored value untouched.
        if (contentModel!!.channelKey == ShareIcons.ShareDstType.TYPE_MORE.enName || contentModel!!.channelKey == "add_to_desktop") {
            MmkvUtil.getDefaultStore().remove("key_last_share")
        }
        if (contentModel!!.channelKey == ShareIcons.ShareDstType.TYPE_SHARE_SHORT_CONTENT.enName || contentModel!!.channelKey == ShareIcons.ShareDstType.TYPE_SAVE_LOCAL.enName || contentModel!!.channelKey == ShareIcons.ShareDstType.TYPE_SAVE_PICTURE.enName) {
            MmkvUtil.getDefaultStore().putString("key_last_share", contentModel!!.channelKey)
        } else if (contentModel!!.channelKey == ShareIcons.ShareDstType.TYPE_XM_GROUP.enName) {
            MmkvUtil.getDefaultStore().putString("key_last_share", contentModel!!.channelKey)
        }
        // Broadcasts the chosen key under key_share_dest_type. Then it reports the entry's title
        // as progress and passes the entry to each non-null callback in the order they were added.
        if (activity != null) {
            val intent = Intent("com.obratec.android.ting.ACTION_SELECT_SHARE_DEST_TYPE")
            intent.putExtra("key_share_dest_type", contentModel?.channelKey)
            LocalBroadcastHelper.getInstance(activity!!).send(intent)
        }
        EventBridge.getInstance().notifyProgress(t.title)
        for (shareTypeCallback in shareTypeCallbacks) {
            if (shareTypeCallback != null) {
                shareTypeCallback.onShareTypeChosen(t)
            }
        }
    }

    /**
     * Keys for the TYPE_QQ, TYPE_WX, TYPE_SINA_WB and TYPE_WX_CIRCLE common types, plus
     * "tingZone", go to traceItemClick. Every other key goes to traceDialogItemClick. The decision
     * reads contentModel.channelKey, so onItemSelected must already have set it.
     */
    private fun trackShare(contentModel: ShareInfo, platform: String) {
        if (contentModel.channelKey == IShareDstType.CommonShareType.TYPE_QQ.enName || contentModel.channelKey == IShareDstType.CommonShareType.TYPE_WX.enName || contentModel.channelKey == IShareDstType.CommonShareType.TYPE_SINA_WB.enName || contentModel.channelKey == IShareDstType.CommonShareType.TYPE_WX_CIRCLE.enName || contentModel.channelKey == "tingZone") {
            traceItemClick(contentModel, platform)
        } else {
            traceDialogItemClick(contentModel, platform)
        }
    }

    fun setCancelVisible(visible: Boolean): SharePanelView {
        cancleTv?.setVisibility(if (visible) VISIBLE else GONE)
        return this
    }

    interface OnCancelListener {
        fun onCancel()
    }

    interface OnItemClickListener {
        fun onItemClick()
    }

    /**
     * Traces the title of each on-screen entry in the top row's visible range, then the "more"
     * title if moreGv is shown, then the bottom row. A missing layout manager or an empty row
     * gives -1 for both ends, so that row traces nothing. A range of 0..3 checks four positions.
     */
    fun reportVisibleItems() {
        var startIndex = -1
        var endIndex: Int
        try {
            startIndex = (topGv?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1
            endIndex = (topGv?.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: -1
        } catch (e: Exception) {
            endIndex = -1
        }
        // The equality check ends the loop at the last visible position instead of stepping past
        // endIndex.
        while (startIndex <= endIndex) {
            if (startIndex != -1) {
                if (ViewUtils.isViewShownOnScreen(topGv?.getChildAt(startIndex))) {
                    contentModel?.let { traceSlipItem(it, topAdapter?.listData?.get(startIndex)?.title ?: "") }
                }
            }
            if (startIndex == endIndex) {
                break
            } else {
                startIndex++
            }
        }
        if (ViewUtils.isViewShownOnScreen(moreGv)) {
            contentModel?.let { traceSlipItem(it, ShareLauncher.findShareType("more").title) }
        }
        // Safe-casts mean a null bottomGv gives -1 for both ends, so the row is skipped.
        var startIndex1 = (bottomGv?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1
        val endIndex1 = (bottomGv?.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: -1
        while (startIndex1 <= endIndex1) {
            if (startIndex1 != -1) {
                if (ViewUtils.isViewShownOnScreen(bottomGv?.getChildAt(startIndex1))) {
                    contentModel?.let { traceSlipItem(it, bottomAdapter?.listData?.get(startIndex1)?.title ?: "") }
                }
            }
            if (startIndex1 == endIndex1) {
                // Returning ends the whole method, which is fine because the bottom row is the
                // last one reported.
                return
            } else {
                startIndex1++
            }
        }
    }

    /**
     * Call before show() to keep initViews() from applying the white background. Returns this for
     * chaining.
     */
    fun setTransparent(): SharePanelView {
        isTransparent = true
        this.setBackgroundColor(Color.TRANSPARENT)
        return this
    }

    /**
     * Restores the rounded white background immediately and lets later initViews() runs apply it
     * again.
     */
    fun setOpaque(): SharePanelView {
        isTransparent = false
        this.setBackgroundResource(DrawableIds.host_rect_radius_10_color_ffffff)
        return this
    }

    /**
     * Registered in show() and removed when the view detaches. The work runs inside post(), so it
     * happens on this view's message queue after the change.
     */
    private val configListener: ConfigChangeListener = object : ConfigChangeListener {
        @SuppressLint("NotifyDataSetChanged")
        override fun onConfigurationChanged(configuration: Configuration) {
            post {
                // itemWidth and pxWidth are only logged here. They do not affect layout.
                val itemWidth = DensityUtils.getItemWidth(context)
                val dpWidth = configuration.screenWidthDp
                val pxWidth = DensityUtils.dp2px(BaseApplication.mAppInstance, dpWidth.toFloat())
                Logger.d(SharePanelView::class.java.simpleName,"itemWidth: $itemWidth $pxWidth")
                // Redraws all four rows, skipping any that is missing or has no adapter.
                privateRv?.adapter?.notifyDataSetChanged()
                topGv?.adapter?.notifyDataSetChanged()
                moreGv?.adapter?.notifyDataSetChanged()
                bottomGv?.adapter?.notifyDataSetChanged()
                // Stretches the cancel button to the new screen width, converted from dp to px.
                cancleTv?.let {
                    val layoutParam = it.layoutParams
                    layoutParam.width = DensityUtils.dp2px(BaseApplication.mAppInstance, configuration.screenWidthDp.toFloat())
                    it.layoutParams = layoutParam
                }
            }
        }
    }
}
