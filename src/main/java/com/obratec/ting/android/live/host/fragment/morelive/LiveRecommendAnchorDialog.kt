/*
 * A bottom dialog lists recommended anchors in a three-column grid, starts with every anchor
 * selected, lets the user toggle each one by tapping its avatar, and follows the selected anchors
 * on confirm. create fills anchors and traceTag before the dialog is shown. init then builds the
 * adapter and calls syncSelectedUids, which copies every uid into selectedUids. selectedUids is
 * shared by the avatar click handler, updateConfirmButton and followSelectedAnchors. Both skip and
 * confirm close the dialog and set the store's anchorsLiveData to null.
 */
package com.obratec.ting.android.live.host.fragment.morelive

import app.adapter.listener.ItemClickListener
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.ResultCallback
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.StyleIds
import com.obratec.ting.android.host.adapter.base.BaseRecyclerAdapter
import com.obratec.ting.android.host.manager.account.AnchorFollowManage
import com.obratec.ting.android.host.model.account.MultiFollowModel
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2.LiveLog
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.live.host.data.LiveRecommendAnchor
import com.obratec.ting.android.zalvidor.ZalviDorManager
import app.ui.util.ViewUtils
import app.live.res.ViewIds
import app.resource.StyleIds as LiveStyleIds
import app.stats2.DensityUtils
import app.stats2.ToastUtil

/**
 * 关注推荐面板
 */
class LiveRecommendAnchorDialog : LiveBaseDialogFragment(), View.OnClickListener {
    /**
     * Assigned in init; syncSelectedUids notifies it, so that call must come after the assignment.
     */
    private lateinit var mAdapter: RecommendAnchorAdapter
    private var confirmListener: View.OnClickListener? = null
    /**
     * Filled by create; init hands it to the adapter, and the avatar handler reads
     * anchors[position], so its order must match the grid.
     */
    val anchors = mutableListOf<LiveRecommendAnchor>()
    /**
     * The avatar handler checks contains before adding, but syncSelectedUids adds every anchor's
     * uid without that check.
     */
    private val selectedUids = mutableListOf<Long>()
    /**
     * Sent as currPage in both the multi-follow trace and the skip trace.
     */
    private var traceTag: String = ""

    /**
     * Each lazy view is looked up on first access, so it must only be touched once the dialog's
     * view exists, from init onward.
     */
    private val confirmButton by lazy {
        findViewById(ViewIds.drabevan_tv_confirm) as TextView
    }

    private val rootView by lazy {
        findViewById(ViewIds.live_root) as View
    }

    private val skipButton by lazy {
        findViewById(ViewIds.drabevan_tv_skip) as TextView
    }

    private val recyclerView by lazy {
        findViewById(ViewIds.drabevan_rv) as RecyclerView
    }

    /**
     * Rebuilds the selection from all anchors rather than from their isCheck flags, then redraws
     * the grid and the confirm button.
     */
    private fun syncSelectedUids() {
        selectedUids.clear()
        for (anchor in anchors) {
            selectedUids.add(anchor.uid)
        }
        mAdapter.notifyDataSetChanged()
        updateConfirmButton()
    }

    /**
     * Does nothing when the selection is empty. One uid goes through followAnchorWithFlag; two or
     * more are joined into one request, e.g. 11, 22, 33 becomes "11,22,33" for the request and
     * "11-22-33" for the trace.
     */
    private fun followSelectedAnchors() {
        if (selectedUids.isNotEmpty()) {
            val uids = StringBuilder()
            if (selectedUids.size == 1) {
                AnchorFollowManage.followAnchorWithFlag(
                        BaseApplication.getTopActivity(), selectedUids[0], false, 21, 14,
                        object : ResultCallback<Boolean> {
                            override fun onSuccess(aBoolean: Boolean?) {
                                // followCallback runs only for a true result; a null or false
                                // result shows the failure toast.
                                if (aBoolean != null && aBoolean) {
                                    ToastUtil.showToast("关注成功");
                                    followCallback()
                                } else
                                    ToastUtil.showToast("关注失败");
                            }

                            override fun onError(code: Int, message: String?) {
                                ToastUtil.showToast("关注失败");
                            }

                        }, false, false
                )
            } else {
                val traceUids = StringBuilder()
                for (id in selectedUids) {
                    // uids is empty only before the first id, so a separator goes before every id
                    // except the first.
                    if (uids.isNotEmpty()) {
                        uids.append(",")
                        traceUids.append("-")
                    }
                    uids.append(id)
                    traceUids.append(id)
                }

                if (uids.isNotEmpty()) {
                    // This trace is sent only for the multi-follow path and before the request is
                    // made.
                    ZalviDorManager.TraceBuilder().setMetaId(53394).setServiceId("dialogClick")
                            .put("currPage", traceTag).put("anchorId", "${traceUids}")
                            .createTrace()
                    AnchorFollowManage.requestMultiFollow(
                            BaseApplication.getTopActivity(), uids.toString(), 21, 14,
                            object : ResultCallback<List<MultiFollowModel>?> {
                                @SuppressLint("NotifyDataSetChanged")
                                override fun onSuccess(list: List<MultiFollowModel>?) {
                                    // Counts results with followCode 0 whose followingUid is still
                                    // selected. One success is enough, e.g. codes 0, 1, 0 give 2,
                                    // which shows the success toast and calls followCallback once.
                                    var successNum = 0;
                                    list?.forEach {
                                        if (it.followCode == 0) {
                                            if (selectedUids.contains(it.followingUid)) {
                                                successNum++
                                            }
                                        }
                                    }
                                    if (successNum > 0) {
                                        ToastUtil.showToast("关注成功");
                                        followCallback()
                                    } else ToastUtil.showFailToast("关注失败");
                                }

                                override fun onError(code: Int, message: String?) {
                                    // Shows the returned message when there is one, otherwise the
                                    // generic failure toast.
                                    if (message.isNullOrEmpty()) {
                                        ToastUtil.showFailToast("关注失败")
                                    } else ToastUtil.showToast(message)
                                }

                            }
                    )
                }
            }
        }
    }

    /**
     * A no-op by default; the caller sets it, and it runs after a follow response counts as a
     * success.
     */
    var followCallback: () -> Unit = {}

    /**
     * With 3 selected the label is "关注3个主播" and the button is enabled; with none it is disabled,
     * so confirm cannot fire on an empty selection.
     */
    private fun updateConfirmButton() {
        if (selectedUids.size > 0) {
            confirmButton.text = "关注${selectedUids.size}个主播"
            confirmButton.isEnabled = true
        } else {
            confirmButton.text = "关注主播，收听精彩内容"
            confirmButton.isEnabled = false
        }

    }

    override fun getCustomLayoutParams(): LiveBaseDialogFragment.DialogParams {
        val params = LiveBaseDialogFragment.DialogParams()
        params.style = LiveStyleIds.LiveHalfTransparentDialog
        params.animations = StyleIds.host_popup_window_from_bottom_animation
        params.gravity = Gravity.BOTTOM
        // Landscape uses 37% of the screen width, e.g. 2400 px gives 888 px; portrait fills the
        // width.
        if (ViewUtils.isLandscape(mActivity)) {
            params.width = (0.37f * DensityUtils.getScreenWidth(context)).toInt()
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        params?.cancelOnTouchOutside = false
        // Together with cancelOnTouchOutside false, neither a touch outside nor back cancels the
        // dialog, which leaves skip and confirm as the ways to close it.
        isCancelable = false
        return params
    }

    override fun getLayoutId(): Int {
        return R.layout.drabevan_recomment_anchor
    }

    override fun init() {
        // The adapter must exist before syncSelectedUids, which notifies it.
        recyclerView.itemAnimator = null
        mAdapter = RecommendAnchorAdapter(anchors)
        skipButton.setOnClickListener(this)
        confirmButton.setOnClickListener(this)
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        recyclerView.adapter = mAdapter
        mAdapter.addChildClickViewIds(ViewIds.drabevan_iv_avatar)
        mAdapter.setOnItemChildClickListener(object : ItemClickListener {
            override fun onItemClick(adapter: BaseRecyclerAdapter<*, *>, view: View, position: Int) {
                if (view.id == ViewIds.drabevan_iv_avatar) {
                    val item: LiveRecommendAnchor = anchors[position]
                    // Flips the item's flag and keeps selectedUids in step, adding the uid only if
                    // it is absent so that the count on the button stays right.
                    item.isCheck = !item.isCheck
                    mAdapter.notifyItemChanged(position)
                    if (item.isCheck){
                        if (!selectedUids.contains(item.uid)) {
                            selectedUids.add(item.uid)
                        }
                    } else {
                        selectedUids.remove(item.uid)
                    }
                    updateConfirmButton()
                    LiveLog.logInfoWithTag("选中：", selectedUids.toString())
                }
            }
        })

        syncSelectedUids()
    }

    override fun load() {

    }


    override fun onBackPressed(): Boolean {
        return super.onBackPressed()
    }

    /**
     * Confirm starts the follow and dismisses at once; the follow result arrives later through the
     * callbacks above, after the dialog is gone.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            ViewIds.drabevan_tv_skip -> {
                dismissAllowingStateLoss()
                Log.i("推荐弹窗", "dialog-skip-清数据")
                // Clearing the store's data keeps the same list from being offered again through
                // anchorsLiveData.
                RecommendAnchorStore.getInstance().anchorsLiveData.setValue(null)
                ZalviDorManager
                    .TraceBuilder()
                    .setMetaId(53395).setServiceId("dialogClick")
                    .put("currPage", traceTag)
                    .createTrace()

            }
            ViewIds.drabevan_tv_confirm -> {
                followSelectedAnchors()
                dismissAllowingStateLoss()
                confirmListener?.onClick(view)
                Log.i("推荐弹窗", "dialog-confirm-清数据")
                RecommendAnchorStore.getInstance().anchorsLiveData.setValue(null)
            }
        }

    }

    /**
     * After rotating to portrait, forces the window and the root view to full width; in landscape
     * the width from getCustomLayoutParams is left as it is.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (DensityUtils.isPortrait(context)) {
            val dialogWindow: Window? = getWindow()
            val lp: WindowManager.LayoutParams? = dialogWindow?.attributes
            if (lp != null) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            }

            // The attributes are set back so that the window applies the changed width.
            getWindow()?.attributes = lp
            val layoutParams = rootView.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            rootView.layoutParams = layoutParams
        }
    }

    /**
     * Applies the same portrait full-width rule when the dialog first becomes visible.
     */
    override fun onStart() {
        super.onStart()
        if (DensityUtils.isPortrait(context)) {
            val dialogWindow: Window? = getWindow()
            val lp: WindowManager.LayoutParams? = dialogWindow?.attributes
            if (lp != null) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            }

            getWindow()?.attributes = lp
            val layoutParams = rootView.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            rootView.layoutParams = layoutParams
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    companion object {
        @JvmStatic
        fun create(
            traceTag: String,
            list: List<LiveRecommendAnchor>
        ): LiveRecommendAnchorDialog {
            // The Bundle stays empty; anchors and traceTag are set as plain fields, not stored in
            // the arguments.
            val args = Bundle()
            val fragment = LiveRecommendAnchorDialog()
            fragment.anchors.clear()
            fragment.anchors.addAll(list)
            fragment.arguments = args
            fragment.traceTag = traceTag
            return fragment
        }
    }

}
