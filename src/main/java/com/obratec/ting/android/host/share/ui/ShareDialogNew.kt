/*
 * Shows a full-screen share dialog with a horizontal row of share destinations, an optional area
 * of share cards, and a blurred cover image as the background. create() sets the activity, share
 * content and destination listener, and onViewCreated reads them. Cached cards are drawn once the
 * layout has run, and a fade-in is queued 500 ms later. Cards from the network replace them and
 * start the fade at once. The background colour taken from the cover is saved in ShareManager and
 * pushed to every card holder. Closing or picking a destination dismisses the dialog, and
 * onDismiss releases the adapter, drops any pending fade and clears ShareManager.
 */
package com.obratec.ting.android.host.share.ui

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obratec.live.R
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.manager.StatusBarManager
import com.obratec.ting.android.framework.util.BlurUtil
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils as DensityUtil
import com.obratec.ting.android.framework.util.ScreenUtil
import app.stats2.ToastUtil
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment
import com.obratec.ting.android.host.manager.HostManager
import com.obratec.ting.android.host.manager.account.AccountManager
import com.obratec.ting.android.host.manager.share.ShareCallbacks.ShareDstTypeListener
import com.obratec.ting.android.host.manager.share.ShareContentData
import com.obratec.ting.android.host.share.adapter.ShareDialogNewAdapter
import com.obratec.ting.android.host.share.listener.ShareItemClickListener
import com.obratec.ting.android.host.share.manager.ShareCardFactory
import com.obratec.ting.android.host.share.manager.ShareManager
import com.obratec.ting.android.host.share.util.ShareItemDecoration
import com.obratec.ting.android.host.share.util.ShareWindowHelper
import com.obratec.ting.android.host.share.model.ShareCardModel
import com.obratec.ting.android.host.util.common.DeviceUtil
import com.obratec.ting.android.host.util.ColorUtil
import com.obratec.ting.android.host.util.view.ViewBitmapUtil
import com.obratec.ting.android.opensdk.datatrasfer.DataCallback
import com.obratec.ting.android.opensdk.util.ThreadUtil
import com.obratec.ting.android.shareservice.AbstractShareType
import com.obratec.ting.android.zalvidor.ZalviDorManager.TraceBuilder
import com.obratec.ting.android.xmutil.Logger

/**
 * 分享弹窗UI
 */
class ShareDialogNew : BaseDialogFragment<ShareDialogNew>(), ShareDialogCallback {

    /**
     * create() must be used to build the dialog, because activity, shareInfo and dstTypeListener
     * are set only here and onCreateDialog, bindViews and the card request all read them.
     */
    companion object Factory {

        fun create(
            activity: Activity?,
            shareInfo: ShareContentData?,
            shareDstTypeSelectListener: ShareDstTypeListener
        ): ShareDialogNew {
            return ShareDialogNew().apply {
                this.activity = activity
                this.shareInfo = shareInfo
                this.dstTypeListener = shareDstTypeSelectListener
            }
        }
    }

    private var activity: Activity? = null
    private var shareInfo: ShareContentData? = null
    private var dstTypeListener: ShareDstTypeListener? = null
    private var dismissListener: DismissCallback? = null
    private lateinit var adapter: ShareDialogNewAdapter

    private lateinit var backgroundView: ShareDialogBackgroundView
    private lateinit var awardView: ShareDialogAwardView

    private lateinit var shareDstRecycler: RecyclerView
    private lateinit var shareOtherTitle: TextView
    private lateinit var shareCardContent: LinearLayout
    private lateinit var closeView: TextView

    /**
     * Becomes true only when the network returns a non-empty card list, and from then on
     * renderCards ignores cached cards so they cannot overwrite the fresh ones.
     */
    private var hasCards = false

    /** 是否已进入入场动画*/
    private var animationStarted = false

    /**是否已选择分享渠道*/
    private var shareSucceeded = false

    private val cardHolders: MutableList<ShareCardHolder> = ArrayList()

    /**
     * The flag is set before the animator starts, so any later scheduleRefresh call returns at
     * once and the fade runs no more than once per dialog. Each frame checks canUpdateUi because
     * the 1000 ms animation can outlive the dialog, and the title and card area alpha move
     * together from 0 to 1.
     */
    private val animationTask = Runnable {
        animationStarted = true
        val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000)
        animator.addUpdateListener {
            if (canUpdateUi()) {
                val floatValue = it.animatedValue as Float
                shareOtherTitle.alpha = floatValue
                shareCardContent.alpha = floatValue
            }
        }
        animator.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.host_dialog_share_new, container, false
        )
    }

    /**
     * bindViews must come first: requestCardData's callbacks touch backgroundView and
     * shareCardContent, which are lateinit and would throw if they were not yet assigned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        requestCardData()
    }

    private fun bindViews(root: View) {
        backgroundView = root.findViewById(R.id.host_share_background_view)
        backgroundView.setDefaultColor(Color.DKGRAY)

        //设置award卡片
        awardView = (root.findViewById(R.id.host_view_share_award) as ShareDialogAwardView)
            .apply {
                // bind is posted so that it runs after the award view is attached, and canUpdateUi
                // skips it if the dialog has closed in the meantime.
                post {
                    if (canUpdateUi()) {
                        bind(this@ShareDialogNew, shareInfo)
                    }
                }
                (layoutParams as ConstraintLayout.LayoutParams).let {
                    // With a translucent status bar the top margin grows by the status bar height,
                    // so a 16 px margin with a 60 px bar becomes 76 px. Assigning the params back
                    // makes the view lay out again.
                    if (StatusBarManager.isTranslucent) {
                        //增加状态栏高度做偏移
                        it.topMargin += DensityUtil.getStatusBarHeight(activity)
                    }
                    layoutParams = it
                }
            }
        //关闭，取消分享
        closeView = root.findViewById<TextView>(R.id.host_tv_close)
        // The mask and the close text share clickListener, so both end in cancelShare.
        root.findViewById<View>(R.id.host_v_mask).setOnClickListener(clickListener)
        closeView.setOnClickListener(clickListener)

        setupRecycler(root)
        setupCardContent(root)

    }

    /**
     * 初始化平台分享操作区域
     */
    private fun setupRecycler(root: View) {
        shareDstRecycler = root.findViewById(R.id.host_rv_share_dst)
        // Destinations scroll horizontally, and the decoration's two spacings are given in dp and
        // converted to pixels for the current density.
        shareDstRecycler.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        val itemDecoration = ShareItemDecoration(
            DensityUtil.dp2px(activity, 30f), DensityUtil.dp2px(activity, 20f)
        )
        shareDstRecycler.addItemDecoration(itemDecoration)
        // The destination list is built once from the activity and the share content, and the
        // adapter keeps it for the dialog's lifetime.
        val shareTypeItems = ShareManager.getShareTypes(activity, shareInfo)
        adapter = ShareDialogNewAdapter(shareTypeItems)
        adapter.setOnShareItemClickListener(shareListener)
        shareDstRecycler.setAdapter(adapter)
    }

    /**
     * 初始化其他分享标题和卡片区域
     */
    private fun setupCardContent(root: View) {
        shareOtherTitle = root.findViewById(R.id.host_tv_share_other_title)
        shareCardContent = root.findViewById(R.id.main_share_card_content)
        // Posting waits for layout before the cached cards are drawn. isOverRide is false, so
        // nothing is drawn if network cards already arrived, and the fade is queued 500 ms later
        // unless it has already started.
        shareCardContent.post {
            if (canUpdateUi()) {
                renderCards(ShareManager.getCachedCards(), false)
                scheduleRefresh(500L)
            }
        }
    }

    /**
     * 请求分享卡片内容
     */
    private fun requestCardData() {
        loadBackgroundCover()
        // Without a track no card request is made, so only cached cards can appear. The background
        // load above still starts either way.
        val track = shareInfo?.track ?: return
        ShareManager.requestShareCards(track.dataId, object : DataCallback<List<ShareCardModel?>?> {
            override fun onSuccess(`object`: List<ShareCardModel?>?) {
                // A null or empty result leaves hasCards false, so the cached cards, if any, stay
                // on screen.
                if (canUpdateUi() && `object` != null && `object`.isNotEmpty()) {
                    hasCards = true
                    showCardsIfAny(`object`)
                }
            }

            // A failure only shows the message as a toast, and whatever cards are already drawn
            // remain.
            override fun onError(code: Int, message: String) {
                ToastUtil.showToast(message)
            }
        })
    }

    /**
     * 请求分享背景图
     */
    private fun loadBackgroundCover() {
        // The cover is loaded from a worker thread, blurred with radius 10, and its colour is
        // extracted with DKGRAY as the fallback. The view updates are then posted through
        // HostManager.HandlerManager.
        ThreadUtil.execute {
            ImageManager.from(activity)
                .loadBitmap(shareInfo?.track?.validCover) { _, loadedBitmap ->
                    val bitmap = BlurUtil.blur(
                        activity, loadedBitmap, 10
                    )
                    ViewBitmapUtil.extractColor(loadedBitmap, Color.DKGRAY) { colorInt ->
                        if (canUpdateUi()) {
                            // One converted colour feeds three consumers: it is saved in
                            // ShareManager, pushed to the current card holders, and drawn behind
                            // the blurred bitmap.
                            val backGroundColor = ColorUtil.toBackgroundColor(colorInt)
                            HostManager.HandlerManager.post {
                                ShareManager.saveBackgroundColor(backGroundColor)
                                notifyCardsColor(backGroundColor)
                                backgroundView.setBackgroundImage(bitmap, backGroundColor)
                            }
                        }
                    }
                }
        }
    }

    /**
     * Only holders already in cardHolders are told of the change, and holders created later do not
     * get this call.
     */
    private fun notifyCardsColor(i: Int) {
        for (shareDialogCard in cardHolders) {
            shareDialogCard.onBackgroundColorChanged(i)
        }
    }

    /**
     * 渲染卡片
     */
    private fun showCardsIfAny(cards: List<ShareCardModel?>?) {
        // Repeats the empty check so the method is safe for any caller. A real list overrides the
        // cached cards and starts the fade immediately through the -1 delay.
        if (cards.isNullOrEmpty()) {
            return
        }
        renderCards(cards, true)
        scheduleRefresh(-1L)
    }

    /**取消分享
     * */
    private val clickListener = View.OnClickListener {
        // ClickDebouncer filters repeated taps, so a double tap cannot dismiss twice or send two
        // cancel broadcasts.
        if (!ClickDebouncer.getInstance().onClick(it)) return@OnClickListener
        when (it.id) {
            R.id.host_tv_close, R.id.host_v_mask -> cancelShare()
        }
    }

    /**
     * The content views and cardHolders are cleared together so that each drawn view has exactly
     * one holder. Null models, bizTypes the factory returns null for, and holders that produce no
     * view are skipped, so three models with one unsupported type give two views and two holders.
     * All views share one LayoutParams instance.
     */
    private fun renderCards(cards: List<ShareCardModel?>, isOverRide: Boolean) {
        if (cards.isEmpty()) return
        if (!isOverRide && hasCards) return
        shareCardContent.removeAllViews()
        cardHolders.clear()
        val layoutParams = ShareCardFactory.createLayoutParams()
        for (shareCardModel in cards) {
            if (shareCardModel == null) continue
            val shareDialogCard: ShareCardHolder =
                ShareCardFactory.create(shareCardModel.bizType) ?: continue
            val view = shareDialogCard.createView(
                activity, shareCardModel, shareInfo, shareCardContent, dstTypeListener
            )
            if (view != null) {
                shareCardContent.addView(view, layoutParams)
                cardHolders.add(shareDialogCard)
            }
        }
    }

    /**
     * Any queued fade is removed first so that only one is ever pending, and -1 means post now.
     * For example, if cached cards queued the fade for 500 ms and network cards arrive at 200 ms,
     * the delayed task is dropped and the fade runs at once.
     */
    private fun scheduleRefresh(delayMs: Long) {
        if (animationStarted) return
        HostManager.HandlerManager.removeCallbacks(animationTask)
        if (delayMs == -1L) {
            HostManager.HandlerManager.post(animationTask)
        } else {
            HostManager.HandlerManager.postDelayed(animationTask, delayMs)
        }
    }

    /**
     * The cancel broadcast is sent through LocalBroadcastManager only when an activity is present.
     * shareSucceeded stays false, so the dismiss callback reports no selection.
     */
    private fun cancelShare() {
        dismiss()
        activity?.run {
            val intent = Intent("com.obratec.android.ting.ACTION_CANCEL_SHARE_DIALOG")
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        }
    }

    /**
     * Without an activity the default dialog is used, otherwise the full-screen style.
     * FEATURE_NO_TITLE is requested here, before any content is set on the dialog, because Android
     * requires window features to be requested first.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = if (activity == null) {
            super.onCreateDialog(savedInstanceState)
        } else {
            Dialog(activity!!, R.style.full_screen_dialog)
        }
        //不显示顶部标题栏
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setOnShowListener(showListener)
        val window = dialog.window
        if (window != null) {
            window.decorView.setPadding(0, 0, 0, 0)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Together, the transparent background, zero decor padding and MATCH_PARENT size let
            // the layout fill the whole screen. ShareWindowHelper then applies further settings to
            // the same window.
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            window.setWindowAnimations(com.obratec.live.R.style.host_popup_window_animation_fade)
        }
        ShareWindowHelper.setupWindow(dialog.window)
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // Cards receive the same resume and pause calls as the dialog, in list order.
        for (shareDialogCard in cardHolders) {
            shareDialogCard.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        for (shareDialogCard in cardHolders) {
            shareDialogCard.onPause()
        }
    }

    /**
     * The callback learns whether a destination was picked, then the adapter is released. The fade
     * task is removed so it cannot run after the dialog is gone, and the shared ShareManager state
     * is cleared.
     */
    override fun onDismiss(dialog: DialogInterface) {
        Logger.d("NewShareDialog", "dialog dismiss")
        super.onDismiss(dialog)
        dismissListener?.onDialogDismiss(shareSucceeded)
        adapter.release()
        HostManager.HandlerManager.removeCallbacks(animationTask)
        ShareManager.clear()
    }

    /**跳转登录
     * */
    override fun goLogin() {
        // The login page opens with the fragment's context before the dialog closes.
        AccountManager.openLoginPage(context)
        dismiss()
    }

    /**跳转开通会员页
     * */
    override fun openVipPage() {
        // The hybrid VIP page opens only from MainActivity. In any other activity nothing happens
        // and the dialog stays open.
        if (activity !is MainActivity) {
            return
        }
        NativeHybridFragment.start(
            activity as MainActivity, ShareManager.getVipUrl(), true
        )
        dismiss()
    }

    /**分享列表 item 点击事件回调
     * */
    private val shareListener = object : ShareItemClickListener {
        override fun onItemClick(shareType: AbstractShareType?) {
            // On a pad that does not support landscape, the activity is forced into portrait
            // before the share continues.
            if (DeviceUtil.isPad(activity) && !ScreenUtil.isLandscapeSupported(activity)) {
                if (activity != null) {
                    activity!!.requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
            // The flag is set before dismiss() so that the value passed to the dismiss callback
            // reflects the tap. A null type then shows a fixed toast and stops.
            shareSucceeded = true
            dismiss()
            if (shareType == null) {
                ToastUtil.showToast("\u65e0\u6548\u7684\u9009\u62e9\uff0c\u8bf7\u91cd\u65b0\u5c1d\u8bd5\uff01")
                return
            }
            // The destination's enName is written into the share content and broadcast as
            // key_share_dest_type, and only then is the listener notified and the click traced
            // with the item's title.
            shareInfo?.shareDstType = shareType.enName
            if (activity != null) {
                val intent = Intent("com.obratec.android.ting.ACTION_SELECT_SHARE_DEST_TYPE")
                intent.putExtra("key_share_dest_type", shareType.enName)
                LocalBroadcastManager.getInstance(activity!!).sendBroadcast(intent)
            }
            dstTypeListener?.onShareDstType(shareType)
            //埋点
            traceDialogClick(shareType.title)
        }
    }

    /**
     * Logs and traces a view event each time the dialog is shown.
     */
    private val showListener = DialogInterface.OnShowListener {
        Logger.d("NewShareDialog", "dialog show")
        traceDialogView()
    }

    /**
     * Exposure event tagged with meta id 25404 and currPage shareVip.
     */
    private fun traceDialogView() {
        TraceBuilder()
            .setMetaId(25404)
            .setServiceId("dialogView")
            .put(
                "currPage", "shareVip"
            ).createTrace()
    }

    /**
     * Click event tagged with meta id 25405 and the same currPage, plus the tapped destination's
     * title under Item.
     */
    private fun traceDialogClick(title: String) {
        TraceBuilder()
            .setMetaId(25405)
            .setServiceId("dialogClick")
            .put(
                "currPage", "shareVip"
            ).put("Item", title).createTrace()
    }
}
