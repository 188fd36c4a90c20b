/*
 * Shows live-room posters as swipeable, padded pages under a tab strip and shares the visible
 * poster to WeChat moments, WeChat friends or the phone album. setShareContent stores the content,
 * computes topOffset and builds the pager from whatever fragmentHolders holds at that moment. A
 * share click first stores a channel key in shareHelper. prepareShareData then fetches share
 * content for that channel and the current page's poster id and type, and ShareResultCallback
 * copies the result into posterShareModel and shareHelper and takes the bitmap from the current
 * page before running the channel action. A local broadcast receiver is registered in initUi and
 * removed in onDestroy, and page view, click and exit traces carry the live id and anchor uid.
 */
package com.obratec.ting.android.live.share

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager

import com.astuetz.PagerSlidingTabStrip
import com.obratec.ting.android.framework.adapter.TabCommonAdapter.FragmentHolder
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.manager.share.PosterType
import com.obratec.ting.android.host.manager.share.ShareInfo
import com.obratec.ting.android.host.manager.share.model.SharePosterData
import com.obratec.ting.android.host.model.share.ShareContentModel
import com.obratec.ting.android.host.view.other.MyViewPager
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.zalvidor.ZalviDorManager
import callback.ResultCallback
import app.ui.util.ImageHelper
import live.share.FragmentTabAdapter
import live.share.PosterBitmapProvider
import live.share.SharePosterUtil
import app.resources2.ViewIds
import app.permissions.PermissionRequestHelper
import app.support2.ShareUtil
import app.share3.ShareHelper
import app.stats2.DebounceClickListener
import app.stats2.DensityUtils
import app.stats2.ToastUtil

open class BaseShareLiveRoomPosterFragment : BaseFragment2(true, null) {

    /**
     * Used as the key names for the live id and anchor uid in all three traces.
     */
    private var liveIdKey = "roomId"

    private var anchorIdKey = "anchorId"

    /**
     * Read from the "id" argument, and 0 when the fragment has no arguments.
     */
    protected val liveId: Long by lazy(LazyThreadSafetyMode.NONE) { arguments?.getLong("id") ?: 0L }

    protected val anchorUid: Long by lazy(LazyThreadSafetyMode.NONE) { arguments?.getLong("anchor_uid") ?: 0L }

    /**
     * Page index that setupPager opens first; getPosterInfo also uses it to pick the poster entity
     * for traces, whatever page is showing now.
     */
    private val shareIndex: Int by lazy { arguments?.getInt("share_index") ?: 0 }

    private val sharePosterData: SharePosterData? by lazy {
        arguments?.getSerializable("share_activity_poster") as? SharePosterData
    }

    /**
     * Each successful fetch overwrites its url, and each share click sets its shareFrom to 45.
     */
    @JvmField var shareContent: ShareContentModel? = null
    /**
     * Holds the last fetched share content; if still null when a share action runs, it falls back
     * to shareContent, and it is what reportShare and the share dialog send.
     */
    private var posterShareModel: ShareContentModel? = null
    private var pagerAdapter: FragmentTabAdapter? = null
    /**
     * Pixels from the top of the pager container to 20dp above the bottom share bar, e.g. bar y
     * 1500, container y 200, 20dp = 60px gives 1240.
     */
    @JvmField protected var topOffset = 0
    @JvmField protected val fragmentHolders = mutableListOf<FragmentHolder>()
    /**
     * Carries the channel key, the poster bitmap and the values the fetch callback copies in; 45
     * matches the shareFrom set on each click.
     */
    val shareHelper: ShareInfo by lazy(LazyThreadSafetyMode.NONE) { ShareInfo(45) }
    private val shareSuccessReceiver: ShareSuccessBroadcastReceiver by lazy {
        ShareSuccessBroadcastReceiver()
    }
    private val titleBar: RelativeLayout by lazy { findViewById(ViewIds.live_title_bar) }
    private val backButton: ImageView by lazy { findViewById(ViewIds.live_iv_back) }
    private val viewPagerContainer: FrameLayout by lazy { findViewById(ViewIds.live_fl_vp) }
    private val viewPager: MyViewPager by lazy {
        findViewById(ViewIds.live_share_poster_view_pager)
    }
    private val tabStrip: PagerSlidingTabStrip by lazy { findViewById(ViewIds.live_indicator_tab_strip) }
    private val bottomShareLayout: ConstraintLayout by lazy { findViewById(ViewIds.live_bottom_share) }

    @JvmField protected var bizType = 59
    @JvmField protected var pageType = 1030

    /**
     * slideView is set to slide only while position is 0; ViewPager reports a positionOffset of at
     * least 0, so the offset test always passes.
     */
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            if (slideView != null) {
                if (position == 0 && positionOffset >= 0.0f) {
                    slideView.setSlide(true)
                } else {
                    slideView.setSlide(false)
                }
            }
        }

        override fun onPageSelected(position: Int) {}
        override fun onPageScrollStateChanged(state: Int) {}
    }

    /**
     * Only fills topOffset while it is still 0, so a value already set by the post in initUi is
     * kept; before layout both y values read 0.
     */
    protected open fun adjustTopOffset() {
        if (topOffset == 0) {
            topOffset = (bottomShareLayout.y - viewPagerContainer.y -
                DensityUtils.dpToPx(mContext, 20f)).toInt()
        }
    }

    /**
     * topOffset is computed before setupPager builds the pages that may read it.
     */
    fun setShareContent(shareContent: ShareContentModel) {
        this.shareContent = shareContent
        adjustTopOffset()
        setupPager()
    }

    fun getShareContent(): ShareContentModel? = shareContent

    protected fun getTopOffset(): Int = topOffset

    protected fun setBizType(bizType: Int) {
        this.bizType = bizType
    }

    protected fun getBizType(): Int = bizType

    protected fun setPageType(pageType: Int) {
        this.pageType = pageType
    }

    protected fun getPageType(): Int = pageType

    /**
     * Each call creates a new adapter; setCurrentItem jumps to shareIndex without animation, and
     * ViewPager clamps an index past the last page.
     */
    protected fun setupPager() {
        pagerAdapter = FragmentTabAdapter(mContext, childFragmentManager, fragmentHolders)
        viewPager.adapter = pagerAdapter
        tabStrip.setViewPager(viewPager)
        viewPager.setCurrentItem(shareIndex, false)
    }

    protected fun getFragmentHolders(): MutableList<FragmentHolder> = fragmentHolders

    override fun getContainerLayoutId(): Int = R.layout.live_fra_share_poster

    override fun getPageLogicName(): String = "BaseShareLivePosterFragment"

    override fun initUi(savedInstanceState: Bundle?) {
        (titleBar.layoutParams as ConstraintLayout.LayoutParams?)?.topMargin =
            DensityUtils.getStatusBarHeight(mContext)

        backButton.setOnClickListener { finishFragment() }

        viewPager.addOnPageChangeListener(pageChangeListener)
        // Keeps up to four pages on each side of the current one attached instead of destroyed.
        viewPager.offscreenPageLimit = 4
        applyPagePadding()

        // Runs after layout so the y values are real, and overwrites any topOffset computed
        // earlier.
        bottomShareLayout.post {
            topOffset = (bottomShareLayout.y - viewPagerContainer.y -
                DensityUtils.dpToPx(mContext, 20f)).toInt()
        }

        // Channel codes are 2 for save, 1 for friend and 0 for moments; the trace records the page
        // showing at click time.
        findViewById<ImageView>(ViewIds.live_iv_save_to_local)
            .setOnClickListener(DebounceClickListener {
                shareToChannel(2)
                trackShareClick("存到手机", viewPager?.currentItem ?: 0)
            })

        findViewById<ImageView>(ViewIds.live_iv_wx_friend)
            .setOnClickListener(DebounceClickListener {
                shareToChannel(1)
                trackShareClick("微信好友", viewPager?.currentItem ?: 0)
            })

        findViewById<ImageView>(ViewIds.live_iv_wx_circle)
            .setOnClickListener(DebounceClickListener {
                shareToChannel(0)
                trackShareClick("微信朋友圈", viewPager?.currentItem ?: 0)
            })

        // The receiver is only registered when the fragment has a context.
        context?.let {
            LocalBroadcastManager.getInstance(it)
                .registerReceiver(shareSuccessReceiver, IntentFilter("share_live_success_action"))
        }
    }

    /**
     * Centres a 303dp poster: the leftover width is split between both sides, and a fifth of it
     * becomes the gap between pages. E.g. 1080px screen, 303dp = 909px at density 3: padding 171,
     * 85px each side, margin 34px. Nothing changes when the screen is narrower than the poster.
     */
    private fun applyPagePadding() {
        val screenWidth = DensityUtils.screenWidth(mContext)
        val posterWidth = DensityUtils.dpToPx(mContext, 303f)
        val padding = screenWidth - posterWidth
        if (padding > 0) {
            viewPager.setPadding(padding / 2, 0, padding / 2, 0)
            viewPager.pageMargin = padding / 5
        }
    }

    override fun loadData() {}

    override fun onMyResume() {
        super.onMyResume()
        // Poster type and id come from the shareIndex entity, not from the current page.
        ZalviDorManager.TraceBuilder()
            .pageView(55664, "postSharingPage")
            .put("currPage", "postSharingPage")
            .put(liveIdKey, "$liveId")
            .put(anchorIdKey, "$anchorUid")
            .put("posterType", getPosterInfo().second)
            .put("posterId", getPosterInfo().first)
            .createTrace()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // In landscape the pager jumps to page 0, then after the next layout pass reapplies
        // padding for the new width and returns to the page that was showing.
        if (DensityUtils.isLandscape(context)) {
            val currentItem = viewPager.currentItem
            viewPager.setCurrentItem(0, false)
            viewPager.post { restorePage(currentItem) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the base class already has the flag during creation.
        setCanSlided(false)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(shareSuccessReceiver)
        }
        ZalviDorManager.TraceBuilder()
            .pageExit2(55665)
            .put("currPage", "postSharingPage")
            .put(liveIdKey, "$liveId")
            .put(anchorIdKey, "$anchorUid")
            .createTrace()
    }

    override fun isShowPlayButton(): Boolean = false

    private fun restorePage(currentItem: Int) {
        applyPagePadding()
        viewPager.setCurrentItem(currentItem, false)
    }

    private fun prepareShareData(channel: String?, action: () -> Unit) {
        // A null channel skips the fetch and runs the action at once.
        channel ?: return action.invoke()
        // The poster id and type come from the current page's holder and are null when the index
        // has no holder; the result, success or error, goes through ShareResultCallback.
        ShareUtil.fetchShareContent(
            shareHelper.vipGiftCardInfo,
            channel,
            liveId.toString(),
            bizType.toString(),
            pageType.toString(),
            "",
            fragmentHolders.getOrNull(viewPager.currentItem)?.id?.toString(),
            fragmentHolders.getOrNull(viewPager.currentItem)?.type?.toString(),
            ShareResultCallback(channel, this, action)
        )
    }

    // 0: WeChat moments, 1: WeChat friend, anything else: save to the phone
    private fun shareToChannel(channelType: Int) {
        // Each branch gives a non-null key, so prepareShareData always fetches before the action.
        shareHelper.channelKey = when (channelType) {
            0 -> "weixinGroup"
            1 -> "weixin"
            else -> "saveImage"
        }
        shareContent?.shareFrom = 45
        prepareShareData(shareHelper.channelKey) {
            // After a failed fetch the bitmap is whatever an earlier share left, which may be
            // null.
            if (shareHelper.bitmap == null) {
                ToastUtil.showFailToast("生成海报失败!")
                return@prepareShareData
            }
            if (posterShareModel == null) {
                posterShareModel = shareContent
            }
            // Code 2 saves to the album; the other codes report the share and open the share
            // dialog.
            if (channelType == 2) {
                savePosterToAlbum()
            } else {
                reportShare()
                SharePosterUtil.shareWithDialog(mActivity, posterShareModel, shareHelper)
            }
        }
    }

    private fun savePosterToAlbum() {
        // Only checks the permission; without it the user gets a toast and nothing is saved or
        // reported.
        if (!PermissionRequestHelper.hasStoragePermission()) {
            ToastUtil.showFailToast("我们需要获取存储权限，来保存海报")
            return
        }
        reportShare()
        // The file name takes the current time in milliseconds, so repeated saves get distinct
        // names.
        ImageHelper.saveBitmap(
            shareHelper.bitmap,
            null,
            "listenapp_" + System.currentTimeMillis() + ".jpg",
            object : app.net.callback.ResultCallback<Boolean> {
                override fun onSuccess(result: Boolean?) {
                    if (result == true) ToastUtil.showSuccessToast("保存成功") else ToastUtil.showFailToast("保存失败，请重试")
                    reportShare(false)
                }

                override fun onError(error: Int, msg: String) {
                    reportShare(false)
                    ToastUtil.showFailToast("保存失败，请重试")
                }
            }
        )
    }

    /**
     * Called with true before a share or save, and with false once a save finishes, whatever its
     * result.
     */
    private fun reportShare(requestServer: Boolean = true) {
        ShareHelper.share(
            activity,
            bizType.toString(),
            pageType.toString(),
            liveId.toString(),
            fragmentHolders.getOrNull(viewPager.currentItem)?.type.toString(),
            fragmentHolders.getOrNull(viewPager.currentItem)?.id.toString(),
            posterShareModel,
            PosterType.SYS_POSTER,
            requestServer
        )
    }

    /**
     * Null when the adapter has no cached fragment at the current index or the fragment is not a
     * PosterBitmapProvider.
     */
    private fun getCurrentPosterPage(): PosterBitmapProvider? =
        pagerAdapter?.getCachedFragment(viewPager.currentItem) as? PosterBitmapProvider

    private fun trackShareClick(tab: String, oldPosition: Int) {
        ZalviDorManager.TraceBuilder()
            .click(55666)
            .put("currPage", "postSharingPage")
            .put("shareChannel", tab)
            .put("positionNew", "${oldPosition + 1}")
            .put(liveIdKey, "$liveId")
            .put(anchorIdKey, "$anchorUid")
            .put("posterType", getPosterInfo().second)
            .put("posterId", getPosterInfo().first)
            .createTrace()
    }

    /**
     * Returns the poster id and trace title of the shareIndex entity, both empty strings when
     * there is no data or the index is out of range.
     */
    private fun getPosterInfo(): Pair<String, String> {
        val data = sharePosterData?.entities?.getOrNull(shareIndex)
        val poster = data?.posterId?.toString() ?: ""
        val posterTitle = sharePosterData?.entities?.let {
            it.getOrNull(shareIndex)?.traceTitle
        } ?: ""
        return poster to posterTitle
    }

    private class ShareResultCallback(
        private val shareDstName: String,
        private val fragmentRef: BaseShareLiveRoomPosterFragment,
        private val action: () -> Unit
    ) : ResultCallback<ShareContentModel?> {
        /**
         * Copies bizType into viewType and pageType into widthPx; a null result leaves
         * posterShareModel null, so the action's fallback to shareContent applies.
         */
        override fun onSuccess(result: ShareContentModel?) {
            result?.thirdPartyName = shareDstName
            fragmentRef.posterShareModel = result
            fragmentRef.shareHelper.viewType = fragmentRef.bizType
            fragmentRef.shareHelper.widthPx = fragmentRef.pageType
            fragmentRef.posterShareModel?.shareFrom = fragmentRef.shareContent?.shareFrom ?: 0
            fragmentRef.shareContent?.url = result?.url
            fragmentRef.shareHelper.bitmap = fragmentRef.getPosterBitmap()
            // With no bitmap from the current page the user gets a failure toast and the channel
            // action never runs.
            if (fragmentRef.shareHelper.bitmap == null) {
                ToastUtil.showFailToast("生成海报失败!")
                return
            }
            action.invoke()
        }

        /**
         * A failed fetch still runs the action, which then uses the earlier bitmap and share
         * model.
         */
        override fun onError(error: Int, msg: String?) {
            action.invoke()
        }
    }

    private fun getPosterBitmap(): Bitmap? = getCurrentPosterPage()?.getPosterBitmap()

    class ShareSuccessBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Ignores any intent whose action is not the success action.
            if ("share_live_success_action" != intent.action) return
            ToastUtil.showSuccessToast("分享成功")
        }
    }

    companion object
}
