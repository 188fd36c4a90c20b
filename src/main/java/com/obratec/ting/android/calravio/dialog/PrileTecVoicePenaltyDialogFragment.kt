/*
 * Shows a dialog with a voice-penalty gift for a PK and lets a viewer who is not the anchor send
 * it. newInstance stores anchorId and isAnchor in the arguments. init binds the views, wires the
 * close and send buttons, hides send for anchors and starts loading the penalty info. load
 * observes that info, fills the views and stores giftId for the send click. Sending registers the
 * dialog with ActivityTracker, and onDestroy unregisters it. GiftCallback dismisses the dialog on
 * acknowledgment or shows a toast on failure.
 */
package com.obratec.ting.android.calravio.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.priletec.PkVoicePenaltyViewModel
import app.router.BundleRouter
import app.resources4.LiveViewIds
import app.live.aiprop.LiveRoomDialogTracker
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter
import com.obratec.ting.android.live.R
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader
import com.obratec.ting.android.live.common.dialog.web.WebGiftSender
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.calravio.data.model.pk.LiveVoicePenaltyInfo
import live.gift2.ActivityTracker

class PrileTecVoicePenaltyDialogFragment : LiveBaseDialogFragment(), ActivityTracker.SendListener,
    ActivityTracker.CloseListener {
    private var closeView: ImageView? = null
    private var titleView: TextView? = null
    private var giftIconView: ImageView? = null
    private var giftNameView: TextView? = null
    private var giftValueView: TextView? = null
    private var sendButton: Button? = null
    private var viewModel: PkVoicePenaltyViewModel? = null
    /**
     * Filled in by the penaltyInfo observer in load; it stays 0 until that data arrives.
     */
    private var giftId: Long = 0
    /**
     * Read from the arguments in init; a missing value gives 0, which also skips the load request.
     */
    private var anchorId: Long = 0

    /**
     * Consumes the back press only while the dialog is showing; otherwise it returns false so
     * default handling continues.
     */
    override fun onBackPressed(): Boolean {
        if (isShowing) {
            dismiss()
            return true
        }
        return false
    }

    fun onOutsideTouch() {
        if (isShowing) {
            dismiss()
        }
    }

    /**
     * Invoked through ActivityTracker once the send click has registered this dialog as a close
     * listener; it dismisses only if the dialog is still showing.
     */
    override fun onCloseRequested() {
        if (isShowing) {
            dismiss()
        }
    }

    /**
     * Removes the dialog from both ActivityTracker listener sets that the send click adds it to,
     * before the base teardown runs.
     */
    override fun onDestroy() {
        ActivityTracker.getInstance().unregisterListener(this)
        ActivityTracker.getInstance().removeListener(this)
        super.onDestroy()
    }

    /**
     * Starts from the base default params and changes only the height, 315 dp converted with the
     * top activity's density.
     */
    override fun getCustomLayoutParams(): LiveBaseDialogFragment.DialogParams {
        val params = buildDefaultParams()
        params.height = DensityUtils.dp2px(BaseApplication.getTopActivity(), 315f)
        return params
    }

    override fun getLayoutId(): Int {
        return R.layout.live_layout_pk_voice_penalty
    }

    override fun init() {
        closeView = findViewById(LiveViewIds.iv_close) as ImageView?
        titleView = findViewById(LiveViewIds.tv_title) as TextView?
        giftIconView = findViewById(LiveViewIds.iv_gift_icon) as ImageView?
        giftNameView = findViewById(LiveViewIds.tv_gift_name) as TextView?
        giftValueView = findViewById(LiveViewIds.tv_gift_value) as TextView?
        sendButton = findViewById(LiveViewIds.btn_send) as Button?
        closeView?.setOnClickListener { dismiss() }
        // The loader is resolved once, for the current room's live type; only its class is passed
        // to the gift sender.
        val liveActionRouter = BundleRouter.getActionRouter("live") as LiveActionRouter?
        val giftLoader =
            liveActionRouter?.functionAction?.getGiftLoaderByRoomType(
                LiveRoomInfoManager.getInstance().liveType, false
            ) as GiftPanelLoader<*>
        // Each click registers the dialog as both send and close listener, then sends one unit of
        // the current giftId to anchorId. The callback dismisses the dialog on acknowledgment.
        sendButton?.setOnClickListener { view: View? ->
            ActivityTracker.getInstance().registerListener(this)
            ActivityTracker.getInstance().addListener(this)
            WebGiftSender
                .sendGift(giftId, 1, anchorId, giftLoader.javaClass, 0, GiftCallback(this))
            LiveRoomDialogTracker.traceDialogClick()
        }
        // The view model is scoped to this fragment; its result arrives through penaltyInfo, which
        // load observes.
        viewModel = ViewModelProvider(this).get(PkVoicePenaltyViewModel::class.java)
        anchorId = arguments?.getLong("anchorId", 0) ?: 0L
        val isAnchor = arguments?.getBoolean("isAnchor", false) ?: false
        // Send is shown only to viewers, so an anchor sees the penalty but gets no send button.
        ViewUtils.setViewsVisibleOrGone(!isAnchor, sendButton)
        // Loading is requested only for a positive anchor id.
        if (anchorId > 0) {
            viewModel?.loadPkVoicePenalty(anchorId)
        }
        LiveRoomDialogTracker.traceDialogView()
    }

    @SuppressLint("SetTextI18n")
    override fun load() {
        // Observed with the fragment as owner, so updates stop with its lifecycle; null info
        // leaves the views unchanged.
        viewModel?.penaltyInfo?.observe(
            this
        ) { info: LiveVoicePenaltyInfo? ->
            if (info == null) {
                return@observe
            }
            titleView?.text = info.title
            ImageManager.getInstance(context)
                .displayImageDefault(giftIconView, info.giftIcon, -1)
            giftNameView?.text = info.giftName
            // The value gets a fixed diamond suffix; for example, 520 is shown as 520钻石.
            giftValueView?.text = "${info.giftValue}钻石"
            sendButton?.text = info.buttonTxt
            // Storing giftId here ties the send click to the most recently observed info.
            giftId = info.giftId
        }
        // findViewById returns a plain view here, so the type check guards the cast; the image
        // load is posted to run after the view's pending work.
        val iconView = findViewById(LiveViewIds.liveaudie_icon_shinning_iv)
        if (iconView is ImageView) {
            iconView.post {
                ImageManager.getInstance(iconView.context)
                    .displayImageDefault(iconView, SHINNING_ICON_URL, 0)
            }
        }
    }

    /**
     * Holds a strong reference to the dialog while the send is in flight; success closes it, and
     * failure shows the code and message as a toast.
     */
    internal class GiftCallback(fragment: PrileTecVoicePenaltyDialogFragment) :
        GiftPanelLoader.SendGiftCallback {
        private val fragment: PrileTecVoicePenaltyDialogFragment

        init {
            this.fragment = fragment
        }

        override fun onAck(rank: Int, score: Double) {
            fragment.dismiss()
        }

        override fun onFail2(code: Int, msg: String?) {
            ToastUtil.showToast("code: $code, message: $msg")
        }
    }

    companion object {
        /**
         * 闪光图标
         */
        private const val SHINNING_ICON_URL = "https://imagev2.cdn.example/storages/f301-livehwstorageprod/F0/82/IArY95cOfYFTAABMuwQoSi9M.png"

        /**
         * 语音惩罚弹窗
         *
         * @param anchorId  主播 id
         * @param isAnchor  是否为主播
         */
        @JvmStatic
        fun newInstance(anchorId: Long, isAnchor: Boolean): PrileTecVoicePenaltyDialogFragment {
            // The values go into the fragment arguments, so init can read them again after the
            // fragment is recreated.
            val fragment = PrileTecVoicePenaltyDialogFragment()
            val bundle = Bundle()
            bundle.putLong("anchorId", anchorId)
            bundle.putBoolean("isAnchor", isAnchor)
            fragment.arguments = bundle
            return fragment
        }
    }
}
