/*
 * Shows a share sheet as a dialog fragment over the main activity. It appears as a bottom sheet in
 * portrait and as a 300dp panel on the right in landscape. onCreateView inflates the layout and
 * onViewCreated adjusts the passed ShareInfo. initViews then binds views into fields,
 * updateWindowLayout sizes the window and setupListeners wires the cancel paths. A series of
 * loaders then fills optional sections (reward entry, resource niche, custom header, poster
 * carousel, VIP gift) from config-center values and asynchronous requests whose callbacks write
 * back into those fields. The ShareInfo instance is shared and, in certain cases, mutated here
 * (scene type, source type, lock index, poster data, titles), and the panel, adapters and
 * callbacks read it.
 */
package com.obratec.ting.android.host.manager.share

import wellevex.stream.WelleVexService
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import background.ResultCallbackConfig
import broadcast.LocalBroadcastHelper
import callback.ResultCallback
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.activity.BaseFragmentActivity
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.manager.XDCSCollectUtil
import com.obratec.ting.android.host.DrawableIds
import com.obratec.ting.android.host.HostColorIds
import com.obratec.ting.android.host.HostResourceIds
import com.obratec.ting.android.host.R
import com.obratec.ting.android.host.StyleIds
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.activity.web.WebActivity
import com.obratec.ting.android.host.data.model.BaseResponseData
import com.obratec.ting.android.host.data.model.share.ShareResourceData
import com.obratec.ting.android.host.data.model.share.ShareResourceNicheInfo
import com.obratec.ting.android.host.data.model.share.ShareRewardData
import com.obratec.ting.android.host.data.model.share.ShareRightMobileInfo
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.host.manager.share.model.SharePosterActivityData
import com.obratec.ting.android.host.manager.share.model.SharePosterData
import com.obratec.ting.android.host.manager.share.model.SharePosterEntity
import com.obratec.ting.android.host.model.share.ShareContentModel
import com.obratec.ting.android.host.model.share.ShareUnlockTrackInfo
import com.obratec.ting.android.host.util.common.CommonUtils
import com.obratec.ting.android.host.util.common.ConfigChangeListener
import com.obratec.ting.android.host.util.common.HomeScreenWidthManager
import com.obratec.ting.android.host.util.common.SpanUtils
import com.obratec.ting.android.host.view.XmLottieAnimationView
import com.obratec.ting.android.opensdk.model.track.Track
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger
import app.abtest.ConfigCenterImpl
import app.config3.SchemeConfig
import app.core.EventBridge
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import app.ui.util.ViewUtils
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.LinkedHashMap
import java.util.Locale
import app.share2.SharePosterAdapter
import app.router.BundleRouter
import app.storage2.MmkvUtil
import app.async.TaskScheduler
import login.UserInfoManager
import app.support2.ColorUtil
import app.support2.JsonUtils
import util.SharePanelHelper
import app.support2.UrlCodec
import app.support2.UrlUtil

/**
 * 分享面板弹窗
 */
class SharePanelDialog(
    private val hostActivity: Activity,
    contentModel: ShareInfo,
    private val listener: ShareLauncher.ShareTypeCallback
) : BaseDialogFragment<SharePanelDialog>(), ConfigChangeListener {
    /**
     * 分享面板
     */
    private lateinit var sharePanelView: SharePanelView

    /**
     * Set in initViews to the panel LinearLayout after the podcast or non-podcast child layout has
     * been inflated into it. Section views are looked up through it, and several methods
     * dereference it with !!, so they must run after initViews.
     */
    private var shareChildLayout: LinearLayout? = null        // 分享列表父类视图
    /**
     * Inflated by setupCpsSection and added into the earn container; showVipGift hides it again
     * when a VIP gift card is shown instead.
     */
    private var payAlbumShareView: View? = null               // 付费专辑分享视图

    /**
     * Assigned in onCreateView; every findViewById in the loaders goes through it, so no loader
     * may run before onCreateView has returned.
     */
    private lateinit var mRootView: View
    /**
     * Read only by setupCpsSection, where a non-empty value replaces the paid-album title for
     * scene type 31.
     */
    private var customTitle: String? = null                       // 自定义标题

    /** 分享列表父类标题 */
    private var shareTitleView: TextView? = null
    /**
     * Its selected state marks that the user has already entered a custom title;
     * onCustomTitleClick prefills the editor only in that case.
     */
    private var customTitleView: TextView? = null     // 自定义标题
    private var posterTitleView: View? = null         // 海报标题
    private var posterGroupView: View? = null         // 海报容器
    private var posterListView: RecyclerView? = null  // 海报列表
    /**
     * Zero means keep the layout's own color; setupCpsSection applies it only when non-zero.
     */
    private var titleTextColor: Int = 0                    // 标题文字颜色

    private var isReady = false


    /**
     * 视图区
     */
    private var customHeaderImage: ImageView? = null     // 自定义h5头
    /**
     * Its height is derived from the niche picture's aspect ratio in showNicheInfo.
     */
    private var fixResourceImage: ImageView? = null      //固定资源位
    private var adViewStub: ViewStub? = null             //广告位
    private var nicheInfoView: View? = null                  //资源位视图
    /**
     * Looked up in initViews; receiveReward updates the receive button inside it after a
     * successful claim.
     */
    private var shareRewardLayout: ConstraintLayout? = null  //分享奖励区域

    /**
     * Set to null in several branches (non-podcast portrait, special content, other content) so
     * that showVipGift's null-checked calls do nothing for those layouts.
     */
    private var vipGiftView: View? = null    //VIP 有礼

    /**
     * Parsed in onViewCreated from the config-center key share_pannel_bg and read by
     * applyCustomBackground, which ignores it when null or invalid.
     */
    private var customBgConfig: ResultCallbackConfig? = null // 分享面板背景图
    /**
     * Recreated by each setupPosterList call; onResume, onStop and onDestroy play, pause and
     * cancel its animations.
     */
    private var shareAdapter: SharePosterAdapter? = null
    /**
     * Must be set through setVideoLandscape before the view is created, because initViews copies
     * it into the share panel only once.
     */
    private var isVideoLandscape: Boolean = false     // 视频横屏
    /**
     * Outer frame of the panel; applyBlackStyle replaces its drawable and dark-mode theming tints
     * its background.
     */
    private var sharePanelFrame: View? = null

    /**
     * Runs before the contentModel property below is initialized, so it reads the constructor
     * parameter. In debug builds an empty pageKey only raises a debug toast, and construction
     * continues.
     */
    init {
        isReady = true
        if (SchemeConfig.debugMode && TextUtils.isEmpty(contentModel.pageKey)) {
            ToastUtil.showDebug("参数currPage不可为空")
        }
    }

    /**
     * Nullable view of the constructor argument; methods either use !! on it or return early, and
     * onViewCreated dismisses when it is null.
     */
    private val contentModel: ShareInfo? = contentModel

    /** 规则弹窗 */
    private fun openMainRule(view: View) {
        // Opens the VIP gift rule URL from the main activity and then closes the sheet; when no
        // MainActivity is current, nothing happens and the sheet stays open.
        val mainActivity = BaseApplication.getMainActivity() as? MainActivity
        if (mainActivity != null) {
            CommonUtils.openUrlFromMain(mainActivity, contentModel!!.vipGiftCardInfo.ruleUrl, vipGiftView)
            dismiss()
        }
    }

    private fun updateSharePanel() {
        // Called 200 ms after onStart so the panel reports the items that are actually on screen
        // once layout has settled.
        sharePanelView.reportVisibleItems()
    }

    /**
     * 获取分享奖励信息
     */
    private fun loadShareReward(model: ShareInfo?) {
        // Only a logged-in user sharing a track with VIP info asks for reward data. A successful
        // response goes to showShareReward, which applies its own filtering, and errors are only
        // reported to the stats collector.
        if (UserInfoManager.isLoggedIn() && model!!.track != null && model.needsVipInfo) {
            HashMap<String, String>().let {
                it["trackId"] = model.track.dataId.toString()
                CommonRequestM.getShareRewardInfo(it, object : ResultCallback<BaseResponseData<ShareRewardData>> {
                    override fun onSuccess(data: BaseResponseData<ShareRewardData>?) {
                        if (data != null && data.isSuccess() && data.data != null) {
                            showShareReward(data.data.shareRightMobileInfo)
                        }
                    }

                    override fun onError(code: Int, message: String) {
                        XDCSCollectUtil.statErrorToXDCS("SharePanel", code.toString() + message)
                    }
                })
            }
        }
    }

    /** 领取奖励 */
    private fun receiveReward(b: Long, c: Long) {
        // A zero track or activity id cannot identify a reward, so no request is sent.
        if (b == 0L || c == 0L) return

        val map = HashMap<String, String>().apply {
            put("trackId", b.toString() + "")
            put("selfshareActivityId", c.toString() + "")
        }

        CommonRequestM.receiveShareReward(map, object : ResultCallback<BaseResponseData<String>> {
            override fun onSuccess(data: BaseResponseData<String>?) {
                if (data?.isSuccess() == true) {
                    ToastUtil.showToast("成功领取奖励")
                    // Persisting this key makes showShareReward skip the reward section on every
                    // later opening for the same user, track and activity.
                    MmkvUtil.getDefaultStore().putBoolean(buildRewardKey(b, c), true)

                    // Relies on initViews having set shareRewardLayout; the button is disabled and
                    // relabelled so the claim cannot be sent twice from this sheet.
                    shareRewardLayout!!.findViewById<TextView>(HostResourceIds.host_tv_receive).apply {
                        isEnabled = false
                        text = "已领取"
                    }
                } else {
                    // Falls back to a generic failure text when the server response carries no
                    // message.
                    val msg = data?.msg ?: "领取失败"
                    ToastUtil.showToast(msg)
                }
            }

            override fun onError(code: Int, message: String) {
                ToastUtil.showToast("领取失败")
                XDCSCollectUtil.statErrorToXDCS("SharePanel", code.toString() + message)
            }
        })
    }

    /**
     * 更新窗口布局
     * 根据横竖屏调整弹窗的位置、大小和动画效果
     *
     * @param config 新的配置信息，包含屏幕尺寸等信息
     */
    private fun updateWindowLayout(config: Configuration? = null) {
        // Does nothing until the dialog has a window; it is called once after initViews and again
        // on each configuration change.
        val window = dialog?.window ?: return
        val lp = window.attributes

        if (isLandscape()) {
            // 横屏：弹窗靠右侧显示，带滑动动画
            val height = config?.run {
                DensityUtils.dp2px(BaseApplication.mAppInstance, screenHeightDp.toFloat())
            } ?: DensityUtils.getScreenHeight(context)
            lp.height = height
            // The landscape panel is a fixed 300dp column anchored to the end edge and slides in
            // from the right.
            val width = DensityUtils.dp2px(BaseApplication.mAppInstance, 300.0f)
            lp.width = width
            window.setGravity(Gravity.END)
            window.setWindowAnimations(StyleIds.host_popup_window_from_right_animation)

            // Landscape hides the built-in cancel button, so the user closes the panel by tapping
            // outside or pressing back.
            sharePanelView.setTransparent()
            sharePanelView.setCancelVisible(false)
        } else {
            // 竖屏：弹窗底部显示，带滑动动画
            sharePanelView.setOpaque()
            // Podcast layouts carry their own cancel button, wired in setupDialogButtons, so the
            // panel's built-in one is hidden there.
            sharePanelView.setCancelVisible(!ShareConditions.isPodcastReady(contentModel))
            if (!ShareConditions.isPodcastReady(contentModel)) {
                // Dropping the reference makes showVipGift skip the VIP gift section for
                // non-podcast portrait layouts.
                vipGiftView = null
            }
            // The width follows the configuration width, so after rotation or resizing the sheet
            // spans the full new width.
            val width = config?.run {
                DensityUtils.dp2px(BaseApplication.mAppInstance, screenWidthDp.toFloat())
            } ?: DensityUtils.getScreenWidth(context)

            lp.width = width
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(StyleIds.host_popup_window_from_bottom_animation)
        }
        // Writing the attributes back is what applies the new size and gravity to the window.
        window.attributes = lp
    }

    /**
     * Poster activity data is requested only for content that is not a special type.
     */
    private fun shouldLoadPosterActivity() = !ShareConditions.isSpecialContentType(contentModel)

    private fun refreshPosters() {
        // Rebuilds the carousel with only the built-in cards and no activity posters.
        setupPosterList(null)
    }

    /**
     * 显示资源位
     */
    private fun showNicheInfo(info: ShareResourceNicheInfo?) {
        // Returns when the niche is already visible, the image view is absent, or the server sent
        // no usable info, so a later response cannot bind it a second time.
        if (
            (nicheInfoView?.visibility == View.VISIBLE) ||
            fixResourceImage == null ||
            info == null ||
            !info.isInfoExist
        ) return

        // The picture's own height/width ratio is used only when both sides are positive and the
        // picture is not taller than wide; otherwise a default ratio applies. Example: 1000x250
        // gives 0.25, while 500x800 falls back to 0.26666668.
        val hRatio =
            if (info.picWidth > 0 && info.picHeight > 0 && info.picHeight <= info.picWidth) {
                info.picHeight * 1.0f / info.picWidth
            } else {
                0.26666668f
            }
        fixResourceImage?.apply {
            val layoutParams = layoutParams
            // Height is the screen width times the ratio; for example a 1080 px wide screen with
            // 0.26666668 gives 288 px.
            layoutParams.height = (DensityUtils.getScreenWidth(this@SharePanelDialog.context) * hRatio).toInt()
            this@apply.layoutParams = layoutParams
            ImageManager.getInstance(this@SharePanelDialog.context)
                .displayImageDefault(fixResourceImage, info.picUrl, 0)
            // The tap handler records the click and then routes the link.
            this.setOnClickListener { v ->
                traceDialogActivityClick(contentModel!!, info.activityName, info.jumpUrl)

                // The effective URL is resolved first. In-app scheme links go to the main bundle's
                // action router and then close the sheet; exceptions from the router are only
                // printed.
                val realUrl = UrlUtil.getRealUrl(info.jumpUrl)
                if (hostActivity != null) {
                    if (UrlUtil.isITingUrl(realUrl)) {
                        try {
                            (BundleRouter.getActionRouter("main") as MainActionRouter?)?.apply {
                                this.functionAction?.handleITing(
                                    hostActivity,
                                    Uri.parse(realUrl)
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        dismiss()
                        return@setOnClickListener
                    }

                    // If decoding fails, the raw jumpUrl is opened instead of the decoded URL.
                    var jumpUrl = info.jumpUrl
                    try {
                        jumpUrl = URLDecoder.decode(realUrl, "utf-8")
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                        XDCSCollectUtil.statErrorToXDCS("SharePanel", "jumpUrl decode error")
                    }
                    // Other links open in WebActivity under the extra_url key, and the sheet stays
                    // open.
                    Intent(hostActivity, WebActivity::class.java).run {
                        putExtra("extra_url", jumpUrl)
                        hostActivity.startActivity(this)
                    }
                }
            }
            visibility = View.VISIBLE
        }
        // Exposure is traced once the niche image has been set up and made visible.
        traceSlipActivity(contentModel!!, info.activityName, info.jumpUrl)
    }

    /**
     * 显示分享获取奖励入口
     */
    private fun showShareReward(info: ShareRightMobileInfo?) {
        // Bails out unless the info describes an existing reward right and both the track id and
        // the activity id are non-zero, since together they form the persisted key.
        if (
            info == null ||
            !info.isShareRightExist ||
            contentModel!!.track == null ||
            contentModel.track.dataId == 0L ||
            info.selfshareActivityId == 0L
        ) return

        // 已显示过的奖励不再显示
        if (MmkvUtil.getDefaultStore().getBoolean(buildRewardKey(contentModel.track.dataId, info.selfshareActivityId))) {
            Logger.d(
                "ShareDialogB",
                contentModel.track.dataId.toString() + "  " + info.selfshareActivityId + "  已显示，丢弃"
            )
            return
        }

        // The reward layout exists only in some child layouts. Without it, the model is not
        // changed either.
        val view = shareChildLayout!!.findViewById<ConstraintLayout>(HostResourceIds.host_csl_share_reward)
        if (view == null) return

        // The reward info and a type-specific source type are written onto the shared model, so
        // later share handling sees them. Types other than 1 and 2 keep the current source type.
        contentModel.rightMobileInfo = info
        if (info.shareRightType == 1) {
            contentModel.sourceType = 1121
        }
        if (info.shareRightType == 2) {
            contentModel.sourceType = 1122
        }
        view.setVisibility(View.VISIBLE)
        val titleTv = view.findViewById<TextView>(HostResourceIds.host_tv_share_reward_title)
        val statusTv = view.findViewById<TextView>(HostResourceIds.host_tv_receive_status)
        val receiveTv = view.findViewById<TextView>(HostResourceIds.host_tv_receive)
        // Type 1 is a claimable reward; a completed one is remembered, so from the next opening on
        // it is no longer shown.
        if (info.shareRightType == 1) {
            if (info.isShareRightCompleted) {
                MmkvUtil.getDefaultStore().putBoolean(buildRewardKey(contentModel.track.dataId, info.selfshareActivityId), true)
            }
            SpanUtils.with(titleTv).append(info.sharePanelCopy)
                .appendImage(DrawableIds.host_ic_share_pannel_tip, 2)
                .setClickSpan(
                    0,
                    false
                ) { v ->
                    openRewardRule(info.activityRuleCopy)
                }.create()
            // While fewer shares than the maximum have succeeded, only the progress is shown and
            // no claim button appears. Example: success 3, max 5 shows "3/5 位已领取" and returns.
            if (info.shareMaxCount > info.shareSuccessCount) {
                receiveTv.visibility = View.GONE
                statusTv.visibility = View.VISIBLE
                SpanUtils.with(statusTv).append(info.shareSuccessCount.toString() + "/" + info.shareMaxCount)
                    .setForegroundColor(ContextCompat.getColor(hostActivity, HostColorIds.host_color_333333_cfcfcf))
                    .setFontSize(13, true)
                    .append(" 位已领取").create()
                return
            }

            // Reached once the success count has reached the maximum; the button is enabled only
            // while the reward is not yet completed.
            receiveTv.visibility = View.VISIBLE
            receiveTv.isEnabled = !info.isShareRightCompleted
            receiveTv.setOnClickListener { v: View? ->
                receiveReward(contentModel.track.dataId, info.selfshareActivityId)
                traceActivityItemExposure(contentModel, receiveTv.text.toString())
            }
            receiveTv.text = if (info.isShareRightCompleted) "已领取" else "领取奖励"
            if (!info.isShareRightCompleted) {
                receiveTv.setTextColor(Color.WHITE)
            }
            // Traces the exposure with the final button label, so the trace tells a claimable
            // state from a claimed one.
            traceNewPlayDialog(receiveTv.text.toString(), info.sharePanelCopy, "" + contentModel.track.dataId, "")
        } else if (info.shareRightType == 2) {
            // Type 2 only shows progress. When the count reaches the maximum, the key is stored so
            // the section is hidden from the next opening on.
            if (info.shareSuccessCount >= info.shareMaxCount) {
                MmkvUtil.getDefaultStore().putBoolean(
                    buildRewardKey(
                        contentModel.track.dataId,
                        info.selfshareActivityId
                    ), true)
            }
            SpanUtils.with(titleTv).append(info.sharePanelCopy)
                .appendImage(DrawableIds.host_ic_share_pannel_tip, 2)
                .setClickSpan(
                    0,
                    false
                ) { v -> openRewardRule(info.activityRuleCopy) }.create()
            statusTv.visibility = View.VISIBLE
            SpanUtils.with(statusTv).append(info.shareSuccessCount.toString() + "/" + info.shareMaxCount)
                .setForegroundColor(ContextCompat.getColor(hostActivity, HostColorIds.host_color_333333_cfcfcf))
                .setFontSize(13, true)
                .append(" 位已领取").create()
        } else {
            // Unknown reward types keep the section hidden even though it was just made visible
            // above.
            view.setVisibility(View.GONE)
        }
    }

    /**
     * 显示主播Title
     */
    private fun showAnchorTitle() {
        // Applies only to scene type 13 with a home page attached.
        if (contentModel!!.sceneType != 13 || contentModel.homePage == null) return

        // The config object must hold both host and guest texts. The current user's uid, compared
        // with the home page owner, decides which text is shown, and the generic share title is
        // hidden in its favor.
        val anchorShareInfoObj = ConfigCenterImpl.getInstance().getJsonObject("toc", "shareHomePage")
        if (anchorShareInfoObj != null && anchorShareInfoObj.has("host") && anchorShareInfoObj.has("guest")) {
            val anchorTitleView = shareChildLayout!!.findViewById<TextView>(HostResourceIds.host_tv_share_anchor_title)
            if (anchorTitleView != null) {
                if (UserInfoManager.getUid2() == contentModel.homePage.uid) {
                    anchorTitleView.text = anchorShareInfoObj.optString("host")
                } else {
                    anchorTitleView.text = anchorShareInfoObj.optString("guest")
                }
                anchorTitleView.visibility = View.VISIBLE
                if (shareTitleView != null) {
                    shareTitleView!!.visibility = View.GONE
                }
            }
        }
    }

    private fun showUnlockInvitation(info: ShareUnlockTrackInfo.InvitationInfo?) {
        // Looked up from the root view, so it works whichever child layout was inflated. The share
        // title is also required, because the invitation title replaces its text.
        val unlockView = mRootView.findViewById<ConstraintLayout>(HostResourceIds.host_csl_share_unlock)
        if (unlockView == null || shareTitleView == null || info == null) return

        unlockView.setVisibility(View.VISIBLE)

        shareTitleView!!.text = info.title
        unlockView.findViewById<TextView>(HostResourceIds.host_tv_share_unlock_content).text = info.content
        unlockView.findViewById<TextView>(HostResourceIds.host_tv_share_unlock_hint).text = info.hint
    }

    private fun setupCpsSection() {
        contentModel ?: return

        // Podcast layouts show a divider above the earn section; other layouts hide the generic
        // share title instead.
        if (ShareConditions.isPodcastReady(contentModel)) {
            mRootView.findViewById<View>(HostResourceIds.host_divider_podcast)?.visibility = View.VISIBLE
        } else {
            shareTitleView?.visibility = View.GONE
        }
        // 这里需要分享付费专辑的分享视图
        payAlbumShareView = LayoutInflater.from(context)
            .inflate(R.layout.host_view_payalbum_share, null)
        // The paid-album view is inflated without a parent, so these are the layout params it
        // receives when it is added to the earn container at the end.
        val layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The casts assume the inflated layout contains these ids.
        val payAlbumShareTitle = payAlbumShareView?.findViewById<View>(HostResourceIds.host_share_title) as TextView
        val payAlbumShareContent = payAlbumShareView?.findViewById<View>(HostResourceIds.main_share_content) as TextView
        val payAlbumShareLogin = payAlbumShareView?.findViewById<View>(HostResourceIds.host_share_login)
        // For CPS products the title, content and rule texts all come from the track.
        if (hasCpsProduct()) {
            val title: String = contentModel.track.cpsTitle
            val content = contentModel.track.cpsContent
            val ruleDesc = contentModel.track.cpsRuleDesc
            val ruleLink = contentModel.track.cpsRuleLink
            payAlbumShareTitle.apply {
                visibility = View.VISIBLE
                text = title
            }
            payAlbumShareContent.apply {
                text = content
                visibility = View.VISIBLE
                // With a rule link, the content is rebuilt as the content text followed by a
                // clickable rule description; tapping it opens the link from the main activity and
                // closes the sheet.
                if (!TextUtils.isEmpty(ruleLink)) {
                    SpanUtils.with(this)
                        .append(content)
                        .append(ruleDesc)
                        .setClickSpan(
                            Color.parseColor("#4990E2"),
                            true
                        ) { v: View? ->
                            CommonUtils.openUrlFromMain(hostActivity as MainActivity, ruleLink, v)
                            dismiss()
                        }
                        .create()
                }
            }

            // The login entry is shown only to logged-out users; tapping it starts the default
            // login and closes the sheet.
            if (UserInfoManager.isLoggedIn()) {
                payAlbumShareLogin?.visibility = View.GONE
            } else {
                payAlbumShareLogin?.run {
                    visibility = View.VISIBLE
                    setOnClickListener { view: View? ->
                        UserInfoManager.loginWithDefault(hostActivity)
                        dismiss()
                    }
                }
            }
        } else {
            // Without a CPS product, a logged-out user's shared model is switched to scene type
            // 12, which later code reads.
            if (!UserInfoManager.isLoggedIn()) {
                contentModel.sceneType = 12
            }
        }
        // For scene type 31, a non-empty custom title replaces the CPS title, and the content and
        // login entry are hidden.
        if (!TextUtils.isEmpty(customTitle) && contentModel.sceneType == 31
        ) {
            payAlbumShareTitle.run {
                text = customTitle
                visibility = View.VISIBLE
                if (titleTextColor != 0) {
                    setTextColor(titleTextColor)
                }
            }

            payAlbumShareContent.visibility = View.GONE
            payAlbumShareLogin?.visibility = View.GONE
        }
        // The earn container is looked up in the child layout; if it is absent, the paid-album
        // view is never attached.
        shareChildLayout?.run {
            val earnView = findViewById<ViewGroup>(HostResourceIds.host_fl_earn)
            earnView?.addView(payAlbumShareView, layoutParams)
        }
    }

    private fun applyBlackStyle() {
        // Used for scene type 46 and depends on initViews having already set sharePanelFrame and
        // shareChildLayout.
        sharePanelFrame!!.setBackgroundResource(DrawableIds.host_bg_common_black_dialog)

        shareChildLayout!!.findViewById<TextView>(HostResourceIds.host_share_title_no_line)?.run {
            setPadding(0, DensityUtils.dp2px(hostActivity, 15.0f), 0, 0)
            visibility = View.VISIBLE
            setTextColor(ContextCompat.getColor(hostActivity, HostColorIds.host_white))
        }

        mRootView.findViewById<HorizontalScrollView>(HostResourceIds.host_share_hsv)?.run {
            this.layoutParams = (this.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = DensityUtils.dp2px(hostActivity, 20.0f)
                topMargin = DensityUtils.dp2px(hostActivity, 20.0f)
            }
        }

        // A zero dim amount removes the darkening behind the dialog.
        dialog?.window?.setDimAmount(0.0f)
    }

    /**
     * 加载海报数据
     */
    private fun loadPosterImage() {
        // The track id is sent as contentId together with contentType 2.
        val params = mapOf(
            "contentId" to contentModel?.track?.dataId.toString(),
            "contentType" to "2"
        )

        val view = mRootView.findViewById<View>(HostResourceIds.host_poster_loading) as XmLottieAnimationView?

        view?.run {
            this.visibility = View.VISIBLE
            // Starts the loading animation. Both callbacks stop it with cancelAnimation() and hide it, so the
            // spinner never outlives the request.
            playAnimation()
        }

        CommonRequestM.getShareActivityPosterData(params, object : ResultCallback<SharePosterActivityData> {
            override fun onSuccess(data: SharePosterActivityData?) {
                // Both callbacks build the list, so the built-in cards appear even when the poster
                // request fails.
                setupPosterList(data)

                view?.run {
                    cancelAnimation()
                    this.visibility = View.GONE
                }
            }

            override fun onError(code: Int, message: String?) {
                setupPosterList()

                view?.run {
                    cancelAnimation()
                    this.visibility = View.GONE
                }
            }
        })
    }

    /**
     * 应用自定义背景
     */
    private fun applyCustomBackground() {
        // Needs a valid config and a model that wants VIP or gift info. The panel is then made
        // transparent so the background image behind it shows through.
        if (customBgConfig == null || !customBgConfig!!.isValid()) return

        if (contentModel == null || (!contentModel.needsVipInfo && !contentModel.needsGiftInfo)) return

        sharePanelView.setTransparent()

        if (customBgConfig != null) {
            val bgImageView =
                mRootView.findViewById<ImageView>(HostResourceIds.host_iv_custom_bg)
            // Dark mode picks the dark image URL, and the image is requested at the width and
            // height given by the config.
            ImageManager.getInstance(context)
                .displayImageWithSize(
                    bgImageView,
                    if (BaseFragmentActivity.sIsDarkMode) customBgConfig!!.getDarkUrl() else customBgConfig!!.getLightUrl(),
                    0,
                    customBgConfig!!.width,
                    customBgConfig!!.height
                )
        }
    }

    /**
     * 加载定制抬头
     */
    private fun loadCustomHeader() {
        // shareLabel / shareHint: the H5 page's custom_panel_title / custom_header (base64 picture),
        // set by ShareDialogHelper.showSharePanelFull.
        if (!TextUtils.isEmpty(contentModel!!.shareLabel)) {
            shareTitleView?.text = contentModel.shareLabel
        }

        // Without a header picture, only the label (if any) is applied and the header image stays
        // hidden.
        if (TextUtils.isEmpty(contentModel.shareHint)) return

        var bitmap: Bitmap? = null
        try {
            val base64Full: String = contentModel.shareHint
            // 取逗号后的 base64 数据部分
            val base64Data = base64Full.split(",".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()[1]

            // The data is split on commas and index 1 is taken. A string without a comma throws
            // here, and the catch turns that into a null bitmap.
            val image = UrlCodec.decodeBase64(base64Data)
            val bo = BitmapFactory.Options()
            bitmap = BitmapFactory.decodeByteArray(image, 0, image.size, bo)
        } catch (e: Exception) {
            Logger.e(e)
        }

        // Data that cannot be decoded is reported, and the header stays hidden.
        if (bitmap == null) {
            XDCSCollectUtil.statErrorToXDCS("SharePanel", "base64 convert bitmap null")
            return
        }

        // Example: a 750x150 picture gives ratio 0.2. The resize is posted so the image view has
        // its measured width when the height is computed.
        val hRatio = bitmap.height * 1.0f / bitmap.width
        customHeaderImage!!.post { updateHeaderHeight(this, hRatio) }

        if (!TextUtils.isEmpty(contentModel.shareLabel)) {
            shareTitleView!!.text = contentModel.shareLabel
        }

        // FIT_XY stretches the bitmap into the height computed from its own ratio, so the picture
        // is not cropped.
        customHeaderImage!!.visibility = View.VISIBLE
        customHeaderImage!!.scaleType = ImageView.ScaleType.FIT_XY
        customHeaderImage!!.setImageBitmap(bitmap)
    }

    /**
     * 按图片比例更新自定义h5头高度
     */
    private fun updateHeaderHeight(dialog: SharePanelDialog, hRatio: Float) {
        // Height is the current width times the ratio; for example 1000 px wide with 0.2 gives 200
        // px.
        val layoutParams = dialog.customHeaderImage!!.layoutParams
        layoutParams.height = (dialog.customHeaderImage!!.width * hRatio).toInt()
        dialog.customHeaderImage!!.layoutParams = layoutParams
    }

    /**
     * 设置对话框按钮
     */
    private fun setupDialogButtons() {
        // Portrait only: landscape keeps the default buttons and never gets the poster carousel.
        if (contentModel == null || isLandscape()) return

        // 处理夜间模式
        if (BaseFragmentActivity.sIsDarkMode && contentModel.themeColor != 0) {
            // Dark mode with a theme color gives the items a faint white at alpha 0x0F and tints
            // the frame with a darker version of the theme color.
            sharePanelView.setTransparent()
            sharePanelView.setItemColor(Color.parseColor("#0fFFFFFF"))
            sharePanelFrame?.background?.setTint(ColorUtil.adjustHsv(contentModel.themeColor, 255, 0.28f, 0.22f))
        }

        // Special content gets no VIP gift and no poster title or group. The podcast cancel button
        // forwards to the panel's cancel button, so both share one dismiss path.
        if (ShareConditions.isSpecialContentType(contentModel)) {
            vipGiftView = null
            posterTitleView?.visibility = View.GONE
            posterGroupView?.visibility = View.GONE

            mRootView.findViewById<Button>(HostResourceIds.host_podcast_cancel)
                .setOnClickListener { sharePanelView.cancelBtn?.performClick() }
        } else if (ShareConditions.isPodcastReady(contentModel)) {
            // Podcast-ready content hides the built-in cancel in favor of the podcast button,
            // moves the grid to a 2dp top margin, and shows and fills the poster list.
            sharePanelView.setCancelVisible(false)

            mRootView.findViewById<Button>(HostResourceIds.host_podcast_cancel)
                .setOnClickListener { sharePanelView.cancelBtn?.performClick() }

            sharePanelView.shareTopGrid?.run {
                this.layoutParams = (this.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = DensityUtils.dp2px(BaseApplication.mAppInstance, 2.0f)
                }
            }

            posterListView?.visibility = View.VISIBLE
            if (shouldLoadPosterActivity()) {
                loadPosterImage()
            } else {
                requestShareContent { refreshPosters() }
            }
        } else {
            // Any other content gets neither a poster row nor a VIP gift section.
            vipGiftView = null
            return
        }
    }

    /**
     * 设置海报列表
     * 根据内容类型配置不同的海报显示内容
     */
    private fun setupPosterList(posterActivityData: SharePosterActivityData? = null) {
        contentModel ?: return

        // Landscape has no poster carousel.
        if (isLandscape()) return

        val posterEntityList = ArrayList<SharePosterEntity>()
        // Activity posters come first, with view type 1000 and their own ids.
        posterActivityData?.posterList?.forEach { posterActivity ->
            posterEntityList.add(
                SharePosterEntity(
                    1000,
                    posterActivity.id
                ).also {
                    it.posterData = posterActivity
                }
            )
        }

        // Special content gets two fixed cards. Other content gets an optional video card, an
        // optional AI podcast card and always the generic card. Example: two activity posters,
        // video allowed and no AI gives types 1000, 1000, 4000, 2001.
        if (ShareConditions.isSpecialContentType(contentModel)) {
            posterEntityList.apply {
                add(SharePosterEntity(5000, 2))
                add(SharePosterEntity(5001, 1))
            }
        } else {
            if (ShareConditions.canShareVideo(contentModel)) {
                posterEntityList.add(
                    SharePosterEntity(
                        4000,
                        0
                    ).also {
                        it.posterData = contentModel.track
                    }
                )
            }
            if (ShareConditions.canAiPodcast(contentModel)) {
                posterEntityList.add(
                    SharePosterEntity(
                        3000,
                        0
                    )
                )
            }

            // 添加通用分享卡片
            posterEntityList.add(SharePosterEntity(2001, 2))
        }

        // Stored on the shared model so other share code reads the same list; the adapter receives
        // its own copy of the entities.
        contentModel.posterData = SharePosterData(posterEntityList)

        shareAdapter = SharePosterAdapter(
            this, contentModel, ArrayList(
                contentModel.posterData.entities
            )
        )

        posterListView?.apply {
            layoutManager = LinearLayoutManager(this@SharePanelDialog.context, LinearLayoutManager.HORIZONTAL, false)
            // Every item gets 16dp on the left, and only the last item also gets 16dp on the
            // right, so the row has equal outer margins. Example with 3 items: positions 0 and 1
            // get left only, position 2 gets both.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.left = DensityUtils.dp2px(BaseApplication.mAppInstance, 16f)
                    if (parent.getChildAdapterPosition(view) == shareAdapter!!.itemCount - 1) {
                        outRect.right = DensityUtils.dp2px(BaseApplication.mAppInstance, 16f)
                    } else {
                        outRect.right = 0
                    }
                }
            })
            adapter = shareAdapter
            // Visible items are traced whenever scrolling stops, and once 50 ms after binding for
            // the initial view.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        shareAdapter?.traceVisibleItems()
                    }
                }
            })

            this.postDelayed({ shareAdapter?.traceVisibleItems() }, 50L)
        }
    }

    /**
     * The key is scoped per user, track and activity; for example uid 7, track 42 and activity 9
     * give HAS_GET_SHARE_REWARD_7_42_9.
     */
    private fun buildRewardKey(trackId: Long, activityId: Long) =
        "HAS_GET_SHARE_REWARD_" + UserInfoManager.getUid2() + "_" + trackId + "_" + activityId

    // =================================================================================
    // 系统回调区：Dialog 生命周期
    // =================================================================================
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        dialog?.run {
            // The window tweaks run only if a dialog exists, but the layout is inflated in any
            // case because let runs on the nullable result. The transparent background and zero
            // decor padding leave all margins to the layout.
            this.requestWindowFeature(1)
            this
        }?.window?.run {
            this.setBackgroundDrawable(ColorDrawable(0))
            decorView.setPadding(0, 0, 0, 0)
        }.let {
            // The layout is chosen by the orientation at creation time; later configuration
            // changes only resize the window and do not swap the layout.
            LayoutInflater.from(hostActivity)
                .inflate(
                    if (isLandscape()) R.layout.host_view_share_panel_land else R.layout.host_view_share_panel,
                    container,
                    false
                ).apply {
                    mRootView = this
                }
        }

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors the animation calls in onResume and onStop. The removal key equals the name
        // registered in setupListeners, so the config listener is unregistered.
        shareAdapter?.cancelAnimation()
        HomeScreenWidthManager.removeListener(SharePanelDialog::class.java.simpleName)
    }

    override fun onResume() {
        super.onResume()
        shareAdapter?.playAnimation()
    }

    override fun onStart() {
        super.onStart()
        // Posted on the main thread with a 200 ms delay so the report runs after the panel is laid
        // out.
        TaskScheduler.postMainDelayed({ updateSharePanel() }, 200L)
    }

    override fun onStop() {
        super.onStop()
        shareAdapter?.pauseAnimation()
    }

    override fun onConfigurationChanged(config: Configuration) {
        Logger.d(SharePanelDialog::class.simpleName, "width:" + config.screenWidthDp + " height:" + config.screenHeightDp)
        // Only the window size and panel style follow the new configuration.
        updateWindowLayout(config)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The background config is read again on every view creation, so config-center changes
        // apply the next time the sheet opens.
        customBgConfig = JsonUtils.fromJson(
            ConfigCenterImpl.getInstance().getStringOrDefault("toc", "share_pannel_bg", ""),
            ResultCallbackConfig::class.java
        )

        if (contentModel == null) {
            dismiss()
        }

        // For podcast-ready content, lock index 303 becomes 306 when VIP info and a track are
        // present, and 304 becomes 307 when gift info is present; other values stay unchanged.
        if (ShareConditions.isPodcastReady(contentModel!!)) {
            if (contentModel.needsVipInfo && contentModel.track != null && contentModel.lockPanelIndex == 303) {
                contentModel.lockPanelIndex = 306
            }
            if (contentModel.needsGiftInfo && contentModel.lockPanelIndex == 304) {
                contentModel.lockPanelIndex = 307
            }
        }

        // Order matters: initViews sets sharePanelView and the section fields that
        // updateWindowLayout, setupListeners and every loader dereference.
        initViews()
        updateWindowLayout()
        setupListeners()

        loadShareReward(contentModel)
        // The targets are bound after the adjustments above, so the binder sees the remapped lock
        // index and any scene type changed by initViews.
        SharePanelHelper.bind(sharePanelView.getShareTargets(), contentModel, hostActivity)

        // 初始化界面组件
        loadCustomHeader()
        // setupDialogButtons may null vipGiftView, so it must run before showVipGift.
        setupDialogButtons()
        applyCustomBackground()
        loadResourceNiche()
        showVipGift()
    }

    fun setDismissListener(listener: DialogInterface.OnDismissListener) {
        // Takes effect only once the dialog exists, which happens after the fragment has been
        // shown; earlier calls do nothing.
        dialog?.setOnDismissListener(listener)
    }

    fun setVideoLandscape(y: Boolean) {
        this.isVideoLandscape = y
    }

    fun showPanel() {
        // The sheet is shown only on the main activity's fragment manager; when no MainActivity is
        // current, nothing is shown.
        val mainActivity = BaseApplication.getMainActivity() as? MainActivity
        val fragmentManager = mainActivity?.supportFragmentManager
        if (fragmentManager != null) {
            super.show(fragmentManager, SharePanelDialog::class.java.simpleName)
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * 弹窗是否正在显示
     */
    fun isShowing(): Boolean = dialog?.isShowing == true

    /**
     * 视图初始化
     */
    private fun initViews() {
        // Tapping the area outside the panel closes the sheet.
        mRootView.findViewById<View?>(HostResourceIds.host_share_outside)?.setOnClickListener {
            dismiss()
        }

        val panelLayout = mRootView.findViewById<LinearLayout>(HostResourceIds.host_ll_share_panel)
        // The child layout choice (podcast or not) decides which section ids exist for all later
        // lookups.
        LayoutInflater.from(panelLayout.context).run {
            inflate(
                if (ShareConditions.isPodcastReady(contentModel))
                    R.layout.host_child_share_with_podcast else R.layout.host_child_share_no_podcast,
                panelLayout
            )
        }
        shareChildLayout = panelLayout

        sharePanelView = SharePanelView(hostActivity)
        sharePanelView = mRootView.findViewById<View>(HostResourceIds.sharePanelView) as SharePanelView

        /**
         * 分享区域
         */
        sharePanelView.apply {
            // The panel receives the model and share callback, and its own cancel closes the
            // dialog.
            show(hostActivity, contentModel!!, listener)
            setOnCancelListener(object : SharePanelView.OnCancelListener {
                override fun onCancel() {
                    dismiss()
                }
            })
            setVideoLandscape(isVideoLandscape)
        }

        /**
         * 海报区域
         */
        posterTitleView = mRootView.findViewById<View>(HostResourceIds.host_tv_poster_title)
        posterGroupView = mRootView.findViewById<View>(HostResourceIds.host_fl_poster_group)
        posterListView = mRootView.findViewById<View>(HostResourceIds.host_rv_poster) as RecyclerView?

        customTitleView = mRootView.findViewById(HostResourceIds.host_tv_custom_title)
        customTitleView?.run {
            TextViewCompat.setCompoundDrawableTintList(
                this, ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this.context, HostColorIds.host_color_8d8d91_4d8d8d91
                    )
                )
            )
            // INVISIBLE rather than GONE keeps the space the title takes in the layout.
            visibility = if (ShareConditions.canAiPodcast(contentModel)
                && !ShareConditions.isSpecialContentType(contentModel)) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            setOnClickListener { onCustomTitleClick(this@SharePanelDialog, this, it) }
        }
        sharePanelFrame = mRootView.findViewById(HostResourceIds.host_fl_share_panel)

        adViewStub = mRootView.findViewById(HostResourceIds.host_ad_layout_viewstub)

        shareRewardLayout = shareChildLayout?.findViewById(HostResourceIds.host_csl_share_reward)
        vipGiftView = shareChildLayout?.findViewById(HostResourceIds.host_share_vip_gift)
        fixResourceImage = mRootView.findViewById(HostResourceIds.host_fixResourceImg)
        customHeaderImage = mRootView.findViewById(HostResourceIds.host_h5_custom_header)

        // 设置 grid 和 more 的布局保持一致
        val shareGrid = shareChildLayout?.findViewById<RecyclerView>(HostResourceIds.host_share_grid)
        val shareMore = shareChildLayout?.findViewById<RecyclerView>(HostResourceIds.host_share_rv_more)

        // Both rows use horizontal linear layouts so the grid and the "more" row line up the same
        // way.
        shareGrid?.apply { layoutManager =
            LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false) }

        shareMore?.apply { layoutManager =
            LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false) }

        shareTitleView = shareChildLayout?.findViewById(HostResourceIds.host_share_title)

        // The black style is applied before the scene-specific title logic below.
        if (contentModel!!.sceneType == 46) {
            applyBlackStyle()
        }

        // Scene 11 either loads the unlock invitation asynchronously (source type 1132) or shows
        // the daily points title. Scenes 37, 12, 36 and 68 show only the points title. Any other
        // scene builds the CPS section or the anchor title.
        when (contentModel.sceneType) {
            11 ->
                if (contentModel.sourceType == 1132) {
                    loadUnlockTrackInfo()
                } else if (contentModel.sharePoints > 0) {
                    shareTitleView?.let {
                        // 设置每日首次分享节目得积分
                        ViewUtils.setText(
                            it,
                            String.format(
                                Locale.getDefault(),
                                "每日首次分享节目得%d积分",
                                contentModel.sharePoints
                            )
                        )
                    }
                }
            37, 12, 36, 68 ->
                shareTitleView?.let {
                    if (contentModel.sharePoints > 0) {
                        // 设置每日首次分享节目得积分
                        ViewUtils.setText(
                            it,
                            String.format(
                                Locale.getDefault(),
                                "每日首次分享节目得%d积分",
                                contentModel.sharePoints
                            )
                        )
                    }
                }
            else ->
                if (contentModel.sceneType == 31 || hasCpsProduct()) {
                    setupCpsSection()
                } else if (contentModel.sceneType == 13) {
                    // 主播主页分享的Title
                    showAnchorTitle()
                }
        }

        // Scenes 40 and 41 inflate a source card from a stub. An absent stub or track returns from
        // initViews, which is fine because this is its last step.
        if (contentModel.sceneType == 40 || contentModel.sceneType == 41) {
            val posterStub = shareChildLayout?.findViewById<ViewStub>(HostResourceIds.host_source_info_group)
            val track: Track? = contentModel.track
            if (posterStub == null || track == null) return
            val view: View = posterStub.inflate()
            val coverImage = view.findViewById<ImageView>(HostResourceIds.host_share_source_cover)
            val titleText = view.findViewById<TextView>(HostResourceIds.host_share_source_title)
            val introText = view.findViewById<TextView>(HostResourceIds.host_share_source_intro)
            ImageManager.getInstance(hostActivity)
                .displayImageDefault(coverImage, track.coverUrlMiddle, DrawableIds.host_default_album)
            titleText.text = track.trackTitle
            introText.text = track.trackIntro
        }
    }

    /**
     * A back press or outside cancel reports a failed result with an empty payload but sends no
     * broadcast.
     */
    private fun onDialogCancel(di: DialogInterface) {
        EventBridge.getInstance().notifyResult("", false)
    }

    /**
     * The explicit cancel button dismisses the sheet, reports a failed result, traces the click
     * and sends a local broadcast so other components can react.
     */
    private fun onCancelShare(dialog: SharePanelDialog, view: View) {
        dialog.dismiss()
        EventBridge.getInstance().notifyResult("", false)

        traceCancelClick(dialog.contentModel!!)
        val intent = Intent("com.obratec.android.ting.ACTION_CANCEL_SHARE_DIALOG")
        LocalBroadcastHelper.getInstance(dialog.requireActivity()).sendBroadcast(intent)
    }

    private fun onCustomTitleClick(dialog: SharePanelDialog, customTitleTv: TextView, view: View) {
        val model = dialog.contentModel!!
        // The click is traced before the editor opens.
        ZalviDorManager.TraceBuilder().setMetaId(64134).setServiceId("dialogClick")
            .put("currPage", model.pageKey).put("isDuplicateView", "2")
            .createTrace()

        val currPage: String = model.pageKey
        // The editor is prefilled with the current text only when a custom title was set before,
        // which CustomTitleCallback marks with isSelected.
        SharePanelCustomTitleDialog.newInstance(
            if (customTitleTv.isSelected) customTitleTv.text.toString() else "",
            currPage,
            model.track?.validCover ?: "",
            if (model.needsGiftInfo) {
                // Gift shares build an album request with id 0; others build a track request with
                // the track id, or 0 when there is no track.
                WelleVexService.albumRequest(0L)
            } else {
                WelleVexService.trackRequest(
                    model.track?.dataId ?: 0L
                )
            }
        ).run {
            // The callback writes the chosen title back into the text view and onto the model.
            setFinishCallback(CustomTitleCallback(customTitleTv, dialog))
            (BaseApplication.getMainActivity() as? MainActivity)?.supportFragmentManager?.let {
                show(
                    it,
                    SharePanelCustomTitleDialog::class.java.simpleName
                )
            }
        }
    }

    private fun hasCpsProduct(): Boolean {
        // True only with a track that flags a CPS product and has a non-empty CPS title.
        return contentModel != null &&
            contentModel.track != null && contentModel.track.isCpsProductExist &&
            contentModel.track.cpsTitle?.isNotEmpty() == true
    }

    private fun isLandscape(): Boolean = ShareConditions.isLandscape()

    /**
     * 设置面板监听
     */
    private fun setupListeners() {
        // Any share item tap closes the sheet.
        sharePanelView.setOnItemClickListener(object : SharePanelView.OnItemClickListener {
            override fun onItemClick() {
                dismiss()
            }
        })
        dialog?.setOnCancelListener { di -> onDialogCancel(di) }
        // The cancel button exists only in portrait, and scene 46 gives it dark colors to match
        // applyBlackStyle.
        if (!isLandscape()) {
            val cancelButton = shareChildLayout!!.findViewById<Button>(HostResourceIds.host_cancle_share_and_dismiss)
            cancelButton.setOnClickListener { view: View -> onCancelShare(this@SharePanelDialog, view) }
            if (contentModel != null && contentModel.sceneType == 46) {
                cancelButton.setBackgroundColor(
                    ContextCompat.getColor(
                        hostActivity,
                        HostColorIds.host_color_333333
                    )
                )
                cancelButton.setTextColor(ContextCompat.getColor(hostActivity, HostColorIds.host_white))
            }
        }

        /** 注册屏幕配置变化监听 */
        HomeScreenWidthManager.addListener("SharePanelDialog", this)
    }

    /**
     * 加载资源位数据
     */
    private fun loadResourceNiche() {
        // Only VIP-info track shares that are not CPS products request a resource niche.
        if (!contentModel!!.needsVipInfo ||
            contentModel.track == null ||
            contentModel.track.isCpsProductExist
        ) return

        HashMap<String, String>().apply {
            put("entranceType", "1")
        }.let { params ->
            CommonRequestM.getResourceNicheInfo(params, object : ResultCallback<BaseResponseData<ShareResourceData>> {
                override fun onSuccess(data: BaseResponseData<ShareResourceData>?) {
                    if (data == null || !data.isSuccess() || data.data == null) return

                    val info = data.data.resourceNicheInfo
                    showNicheInfo(info)
                }

                override fun onError(code: Int, message: String) {
                    XDCSCollectUtil.statErrorToXDCS(
                        "SharePanel",
                        code.toString() + message
                    )
                }
            })
        }
    }

    /**
     * 显示VIP礼物
     */
    private fun showVipGift() {
        // Needs VIP or gift info and a gift card. The paid-album view and the podcast divider are
        // hidden so the gift section takes their place.
        if (!contentModel!!.needsVipInfo && !contentModel.needsGiftInfo) return
        if (contentModel.vipGiftCardInfo == null) return

        payAlbumShareView?.visibility = View.GONE
        if (ShareConditions.isPodcastReady(contentModel)) {
            mRootView.findViewById<View>(HostResourceIds.host_divider_podcast)?.visibility = View.GONE
        }
        vipGiftView?.visibility = View.VISIBLE
        vipGiftView?.findViewById<TextView>(HostResourceIds.host_share_vip_title)
            ?.text = "你是V" + contentModel.vipGiftCardInfo.vipLevel + "会员"
        vipGiftView?.findViewById<TextView>(HostResourceIds.host_share_vip_content)
            ?.text = "分享至微信 赠好友7天免费听"
        vipGiftView?.findViewById<TextView>(HostResourceIds.host_share_vip_rule)?.run {
            val remainQuantity = contentModel.vipGiftCardInfo.remainQuantity
            val totalQuantity = contentModel.vipGiftCardInfo.totalQuantity
            // Example: remaining 2 and total 4 gives "本月还可享 2次 / 共4次".
            text = "本月还可享 " + remainQuantity + "次 / 共" + totalQuantity + "次"
        }
        vipGiftView?.setOnClickListener { view ->
            openMainRule(view)
        }
    }

    /**
     * 加载解锁限免数据
     */
    private fun loadUnlockTrackInfo() {
        // Used only for scene 11 with source type 1132. A response without invitation info leaves
        // the sheet unchanged.
        CommonRequestM.getShareUnlockTrackInfo(object : ResultCallback<ShareUnlockTrackInfo> {
            override fun onSuccess(data: ShareUnlockTrackInfo?) {
                if (data == null || data.invitationInfo == null) {
                    return
                }

                showUnlockInvitation(data.invitationInfo)
            }

            override fun onError(code: Int, message: String) {
                XDCSCollectUtil.statErrorToXDCS(
                    "share",
                    "获取分享解锁数据错误 $code $message"
                )
            }
        })
    }

    private fun openRewardRule(rule: String?) {
        // An empty rule is ignored, and the rule screen opens only when a MainActivity is current.
        if (!TextUtils.isEmpty(rule)) {
            val mainActivity = BaseApplication.getMainActivity() as MainActivity?
            if (mainActivity != null) {
                ShareRewardRuleActivity.start(mainActivity, rule!!)
            }
        }
    }

    /**
     * 自定义标题完成回调
     */
    class CustomTitleCallback(
        private val tv: TextView,
        private val dialog: SharePanelDialog
    ) : SharePanelCustomTitleDialog.FinishCallback {
        /**
         * Setting the selected flag is what lets onCustomTitleClick prefill the editor next time.
         * The model's customShareTitle carries the title into the share.
         */
        override fun onFinish(title: String) {
            tv.isSelected = true
            tv.text = title
            dialog.contentModel!!.customShareTitle = title
        }
    }

    class ShareContentCallback(
        private val view: XmLottieAnimationView?,
        private val complete: () -> Unit,
        private val dialog: SharePanelDialog
    ) : ResultCallback<ShareContentModel> {
        /**
         * Non-empty server values overwrite the model title, track title, announcer name and
         * avatar; empty values keep the existing ones.
         */
        override fun onSuccess(model: ShareContentModel?) {
            if (model != null) {
                if (!model.title.isNullOrEmpty()) {
                    dialog.contentModel?.title = model.title
                    dialog.contentModel?.track?.trackTitle = model.title
                }
                if (!model.anchorNickName.isNullOrEmpty()) {
                    dialog.contentModel?.track?.announcer?.nickname = model.anchorNickName
                }
                if (!model.anchorHead.isNullOrEmpty()) {
                    dialog.contentModel?.track?.announcer?.avatarUrl = model.anchorHead
                }
            }

            if (view != null) {
                view.cancelAnimation()
                view.visibility = View.GONE
            }

            // complete runs on both the success and the error path, so the poster list is always
            // built afterwards.
            complete.invoke()
        }

        override fun onError(code: Int, message: String?) {
            if (view != null) {
                view.cancelAnimation()
                view.visibility = View.GONE
            }
            complete.invoke()
        }
    }

    private fun requestShareContent(complete: () -> Unit) {
        // Content that is not a special type completes at once, without a request.
        if (!ShareConditions.isSpecialContentType(contentModel)) {
            complete.invoke()
            return
        }

        val params: MutableMap<String, String> = LinkedHashMap()
        // Scenes 27, 63 and 69 each send their own srcType and subType plus a liveId taken from
        // the model. Other special types send only tpName.
        when (contentModel?.sceneType) {
            27 -> {
                params["srcType"] = "59"
                params["subType"] = "1030"
                params["liveId"] = "" + contentModel.totalCount
            }

            63 -> {
                params["srcType"] = "64"
                params["subType"] = "1055"
                params["liveId"] = "" + contentModel.remainingTime
            }

            69 -> {
                params["srcType"] = "66"
                params["subType"] = "1064"
                params["liveId"] = "" + contentModel.totalCount
            }
        }
        params["tpName"] = "poster"
        // The loading view is shown here, and ShareContentCallback stops and hides it on either
        // outcome.
        val loadingView = mRootView.findViewById<XmLottieAnimationView>(HostResourceIds.host_poster_loading)
        if (loadingView != null) {
            loadingView.visibility = View.VISIBLE
            loadingView.playAnimation()
        }
        CommonRequestM.getShareContentNew(
            params,
            ShareContentCallback(loadingView, complete, this)
        )
    }
}
