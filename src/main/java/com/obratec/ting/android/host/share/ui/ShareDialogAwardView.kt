/*
 * Shows one of two panels inside a share dialog: a sales-commission promotion panel or a VIP
 * reward panel. bind picks one panel, and each panel sits in a ViewStub that is inflated on first
 * use. On the VIP path, bindVip looks up the views and wires one debounced click listener, then
 * loadTaskInfo fetches a ShareTaskModel through ShareManager and fills in the views. The receive
 * button calls ShareManager.receiveVip and, on success, fetches the task again. bind must run
 * first, because shareDialog is lateinit and every handler uses it.
 */
package com.obratec.ting.android.host.share.ui

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.obratec.live.R
import com.obratec.ting.android.framework.manager.ImageManager
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils as DensityUtil
import app.stats2.ToastUtil
import com.obratec.ting.android.host.manager.account.AccountManager
import com.obratec.ting.android.host.manager.share.ShareContentData
import com.obratec.ting.android.host.share.manager.ShareManager
import com.obratec.ting.android.host.share.span.ClickableLinkSpan
import com.obratec.ting.android.host.share.dialog.ShareVipRuleDialogFragment
import com.obratec.ting.android.host.share.model.ReceiveVipModel
import com.obratec.ting.android.host.share.model.ShareTaskModel
import com.obratec.ting.android.host.share.model.ShareVipTask
import com.obratec.ting.android.host.share.model.TaskTrigger
import com.obratec.ting.android.host.util.common.PriceFormatter
import com.obratec.ting.android.host.util.view.TextViewUtil
import com.obratec.ting.android.opensdk.datatrasfer.DataCallback
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger

/**
 * 分享弹框领vip模块
 */
class ShareDialogAwardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set only by bind. The click handlers, canUpdateUi and the rule dialog all read it, so they
     * fail if bind has not run.
     */
    private lateinit var shareDialog: ShareDialogNew

    private var shareData: ShareContentData? = null

    /**
     * Holds the last model from a successful fetch and stays null until then. While it is null,
     * receiveAward and showRuleDialog do nothing.
     */
    private var taskModel: ShareTaskModel? = null

    /**
     * Assigned from vipStub.inflate(). The isInitialized check stops a second bindVip from
     * inflating the stub again, since a ViewStub can be inflated only once.
     */
    private lateinit var vipContainer: View

    private var titleView: TextView? = null

    private var subtitleView: TextView? = null

    private var normalContentView: TextView? = null

    private lateinit var vipStub: ViewStub

    /**
     * Holds the icon, the award text and both buttons. loadTaskInfo hides it on the final step and
     * shows normalContentView instead.
     */
    private var vipLayout: View? = null

    private var vipIcon: ImageView? = null

    private var vipContentView: TextView? = null

    private var receiveButton: TextView? = null

    private var shareRuleButton: TextView? = null

    //CPS销售推广
    private lateinit var saleTrackContainer: View
    private lateinit var saleTrackStub: ViewStub

    //小内边距
    private val smallPadding: Int
    //中内边距
    private val mediumPadding: Int
    //大内边距
    private val largePadding: Int

    //防止并发
    private var fetchingTask = false
    /**
     * Set just before receiveVip and cleared only in its callbacks. Together with fetchingTask, it
     * lets at most one request of each kind be in flight.
     */
    private var receiving = false

    /**
     * Converts the paddings from dp to pixels once. The receive button gets 25dp of horizontal
     * padding when the award can be claimed and 8dp otherwise; its vertical padding is always 4dp.
     */
    init {
        smallPadding = DensityUtil.dp2px(context, 4f)
        mediumPadding = DensityUtil.dp2px(context, 8f)
        largePadding = DensityUtil.dp2px(context, 25f)
    }

    /**
     * Inflates the award layout with attachToRoot true, so the returned root is this view. Both
     * stubs are then found inside it.
     */
    fun bind(shareDialog: ShareDialogNew, shareData: ShareContentData?) {
        this.shareDialog = shareDialog
        this.shareData = shareData
        val root = LayoutInflater.from(context)
                .inflate(R.layout.host_layout_share_dialog_award, this, true)
        vipStub = root.findViewById(R.id.host_vs_share_vip)
        saleTrackStub = root.findViewById(R.id.host_vs_share_sale_track)
        // Only one branch runs, so the other stub is never inflated.
        if (shouldShowSaleTrack()) {
            bindSaleTrack()
        } else {
            bindVip()
        }
    }

    /**
     * 是否显示CPS销售推广
     */
    private fun shouldShowSaleTrack(): Boolean {
        // Returns false when shareData or track is null, because the safe calls give null and null
        // is not equal to 58 or true.
        return shareData?.shareType == 58 && shareData?.track?.isCpsProductExist() == true
    }


    /**
     * 绑定CPS销售推广
     */
    private fun bindSaleTrack() {
        if (shareData?.track == null) return
        // Keeps a repeated call from inflating the same stub a second time.
        if (!::saleTrackContainer.isInitialized) {
            saleTrackContainer = saleTrackStub.inflate()
        }

        val shareTitle: TextView = saleTrackContainer.findViewById(
                R.id.host_tv_sale_track_share_title)
        val shareContent: TextView = saleTrackContainer.findViewById(
                R.id.host_tv_sale_track_share_content)
        val recordView: TextView = saleTrackContainer.findViewById(
                R.id.host_tv_sale_track_record)
        val loginView: TextView = saleTrackContainer.findViewById(
                R.id.host_tv_sale_track_login)

        shareTitle.text = String.format(
                context.resources.getString(R.string.host_share_dialog_sale_track_title),
                PriceFormatter.formatPrice(shareData!!.track.cpsProductCommission))


        // The rate is multiplied by 100 and truncated, so 0.157 becomes 15.7 and then 15.
        val shareContentText = String.format(
                context.resources.getString(R.string.host_share_dialog_sale_track_content),
                (shareData!!.track.cpsPromotionRate * 100).toInt(),
                PriceFormatter.formatPrice(shareData!!.track.cpsProductCommission))
        val span = SpannableString(shareContentText)
        // Colours characters 12 to 17 of the formatted text. setSpan throws if the text is shorter
        // than 17 characters.
        span.setSpan(
                ForegroundColorSpan(-0x79bbe), 12, 17,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        shareContent.text = span

        // A logged-in user gets a record link that opens the VIP page. Otherwise a login link is
        // shown, and exactly one of the two views is visible.
        if (AccountManager.isLoggedIn()) {
            //已登录，点击查看分享记录
            val recordStr = context.resources
                    .getString(R.string.host_share_sale_track_record)
            val recordSpan = SpannableString(recordStr)
            // Only characters 24 to 26 are clickable.
            recordSpan.setSpan(ClickableLinkSpan(-0xb66f1e, View.OnClickListener {
                shareDialog.openVipPage()
            }), 24, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            recordView.text = recordSpan
            // A ClickableSpan fires only with LinkMovementMethod set. The transparent highlight
            // removes the pressed-text background.
            recordView.movementMethod = LinkMovementMethod.getInstance()
            recordView.highlightColor =  Color.TRANSPARENT
            recordView.visibility = View.VISIBLE
            loginView.visibility = View.GONE
        } else {
            //未登录，点击登录
            val loginStr = context.resources
                    .getString(R.string.host_share_sale_track_login)
            val loginSpan = SpannableString(loginStr)
            // The link covers characters 16 to 19. Its end is inclusive, so text typed at the end
            // joins the span.
            loginSpan.setSpan(ClickableLinkSpan(-0xb66f1e, View.OnClickListener {
                shareDialog.goLogin()
            }), 16, 19, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            loginView.text = loginSpan
            loginView.movementMethod = LinkMovementMethod.getInstance()
            loginView.highlightColor = Color.TRANSPARENT
            loginView.visibility = View.VISIBLE
            recordView.visibility = View.GONE
        }
    }

    /**
     * 绑定VIP领取
     */
    private fun bindVip() {
        if (!::vipContainer.isInitialized) {
            vipContainer = vipStub.inflate()
        }
        // The views are looked up again on each call, and any of them may be null if the inflated
        // layout lacks that id.
        titleView = vipContainer.findViewById(R.id.host_tv_award_title)
        subtitleView = vipContainer.findViewById(R.id.host_tv_award_subtitle)
        normalContentView = vipContainer.findViewById(R.id.host_tv_award_normal_content)
        vipLayout = vipContainer.findViewById(R.id.host_layout_vip)
        vipIcon = vipContainer.findViewById(R.id.host_iv_vip)
        vipContentView = vipContainer.findViewById(R.id.host_tv_vip_content)
        receiveButton = vipContainer.findViewById(R.id.host_tv_receive)
        shareRuleButton = vipContainer.findViewById(R.id.host_tv_share_rule)

        // Both buttons share clickListener, which dispatches on the view id.
        bindClick(receiveButton, "领取")
        bindClick(shareRuleButton, "规则")
        loadTaskInfo()
    }

    /**
     * A null view is skipped, so a missing button gets no listener.
     */
    private fun bindClick(view: View?, title: Any?) {
        view ?: return
        view.setOnClickListener(clickListener)

    }

    /**
     * ClickDebouncer filters repeated taps before any action runs, so a rejected tap does nothing.
     */
    private val clickListener = View.OnClickListener { view ->
        if (!ClickDebouncer.getInstance().onClick(view)) {
            return@OnClickListener
        }
        // Ids other than these two are ignored.
        when (view.id) {
            R.id.host_tv_receive -> {
                receiveAward()
            }
            R.id.host_tv_share_rule -> {
                showRuleDialog()
            }
        }
    }

    //显示活动规则弹框
    private fun showRuleDialog() {
        // The rule dialog opens only when actRule is non-empty. It is shown through the host
        // dialog's child fragment manager, which ties it to that dialog's lifetime.
        if (!taskModel?.actRule.isNullOrEmpty()) {
            val shareVipRuleDialogFragment: ShareVipRuleDialogFragment = ShareVipRuleDialogFragment.newInstance(taskModel!!.actRule)
            val fragmentManager = shareDialog.childFragmentManager
            shareVipRuleDialogFragment.show(fragmentManager, "ShareVipRuleDialogFragment")
        }
    }

    /**
     * 领取奖励
     */
    private fun receiveAward() {
        // The checks run in order: a request already in flight, no current task, the task not yet
        // claimable (taskStatus other than 1), and the user not logged in. Only a request that
        // passes all of them is sent.
        if (receiving) return
        if (taskModel?.currentAct == null) return
        if (taskModel?.currentAct?.taskStatus != 1L) {
            Logger.d("ShareDialogAwardView", "任务还未完成，不能领取")
            ToastUtil.showToast("分享后领取")
            return
        }
        if (!AccountManager.isLoggedIn()) {
            AccountManager.goToLogin(context)
            return
        }
        // Set before the call so that a second tap during the request returns at the first guard.
        receiving = true
        ShareManager.receiveVip( taskModel?.currentAct?.itemId, object : DataCallback<ReceiveVipModel?>{
            override fun onSuccess(model: ReceiveVipModel?) {
                receiving = false
                if (model == null) return
                val content: String? =
                        if (model.activityErrorCode == 0) {
                            loadTaskInfo()
                            model.backContent
                        } else {
                            model.activityErrorMsg
                        }
                ToastUtil.showToast(content)
            }

            override fun onError(code: Int, message: String?) {
                receiving = false
                ToastUtil.showToast(message)
            }

        })
        // Sent right after the request goes out, without waiting for its result.
        reportClick(taskModel?.currentAct?.taskName)
    }

    private fun loadTaskInfo() {
        // A call made while a fetch is running is dropped, not queued.
        if (fetchingTask) return
        fetchingTask = true
        ShareManager.requestShareTask(object : DataCallback<ShareTaskModel?>{
            override fun onSuccess(model: ShareTaskModel?) {
                // Cleared before the UI check, so a later fetch is not blocked even when the
                // dialog can no longer be updated.
                fetchingTask = false
                if (!canUpdateUi()) return
                if (model == null) return
                taskModel = model
                titleView?.let { TextViewUtil.setText(it, model.title) }
                subtitleView?.let { TextViewUtil.setText(it, model.subTitle) }
                val currentTask: ShareVipTask? = model.currentAct
                // On the final step the panel shows only subTitle2 and hides the reward row.
                if (isFinalStep(currentTask)) {
                    normalContentView?.let { TextViewUtil.setText(it, model.subTitle2) }
                    normalContentView?.visibility = View.VISIBLE
                    vipLayout?.visibility = View.GONE
                } else {
                    // With no current task or no trigger, the method returns without changing
                    // visibility, so the previous state stays on screen.
                    currentTask ?: return
                    val taskTrigger: TaskTrigger = currentTask.taskTrigger ?: return
                    ImageManager.from(context).displayImage(vipIcon, taskTrigger.awardPicUrl, -1, 70, 28)
                    vipContentView?.let { TextViewUtil.setText(it, taskTrigger.awardTitle) }
                    receiveButton?.apply {
                        // taskStatus 1 marks the button selected and gives it the wider padding.
                        // Any other status gets the narrower padding and an unselected state.
                        val canReceive: Boolean = currentTask.taskStatus == 1L
                        val padding: Int = if (canReceive) largePadding else mediumPadding
                        TextViewUtil.setText(this, taskTrigger.btnTitle)
                        this.isSelected = canReceive
                        setPadding(padding, smallPadding, padding, smallPadding)
                    }
                    shareRuleButton?.let { TextViewUtil.setText(it, taskTrigger.awardSubTitle) }
                    normalContentView?.visibility = View.GONE
                    vipLayout?.visibility = View.VISIBLE
                    // Exposure is tracked only when the reward row is shown.
                    trackPageView(currentTask.taskName)
                }
            }

            override fun onError(code: Int, message: String?) {
                fetchingTask = false
                ToastUtil.showFailToast(message)
            }

        })
    }

    /**
     * Returns true for a null task, or for firstShare with taskStatus 2 and no next task. For
     * example, streamShare with status 2 returns false and keeps the reward row visible.
     */
    private fun isFinalStep(task: ShareVipTask?): Boolean {
        if (task == null
            || task.taskName == "firstShare" && task.taskStatus == 2L && !task.hasNext
        ) {
            return true
        }
        return false
    }

    /**
     * Delegates to the host dialog, which the fetch callback checks before touching views.
     */
    private fun canUpdateUi(): Boolean {
        return shareDialog.canUpdateUi()
    }

    /**
     * 上报领vip模块曝光
     */
    private fun trackPageView(taskName: String?) {
        val activityName: String = getActivityName(taskName)
        // Task names without a mapping produce no exposure event.
        if (activityName.length == 0) return
        ZalviDorManager.TraceBuilder().pageView(25401, "shareVip")
            .put("currPage", "shareVip")
            .put("activityName", activityName)
            .createTrace()
    }

    private fun reportClick(taskName: String?) {
        val activityName: String = getActivityName(taskName)
        // The same empty-name rule applies to the click event, which uses id 25403 instead of
        // 25401.
        if (activityName.length == 0) return

        ZalviDorManager.TraceBuilder().click(25403).put("currPage",
            "shareVip")
            .put("activityName", activityName).createTrace()
    }

    /**
     * Only firstShare and streamShare map to activity names. Every other value, null included,
     * returns the empty string.
     */
    private fun getActivityName(taskName: String?): String {
        if (taskName == "firstShare") {
            return "领一天vip活动"
        } else if (taskName == "streamShare") {
            return "领7天vip活动"
        }
        return ""
    }
}
