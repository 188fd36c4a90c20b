/*
 * Shows a bottom sheet that asks the viewer to follow the anchors who are linked on mic with the
 * host. The viewer can tick or untick each anchor, and the ticked ones are followed when confirm
 * is pressed. newInstance copies the anchor list in, init builds a grid over it and preselects
 * every anchor, and avatar taps keep selectedUids and the confirm label in step. On confirm,
 * followSelected sends one single-follow request when exactly one uid is chosen and one batch
 * request otherwise, and the dialog then dismisses itself. onShow and followSelected each post a
 * trace event that carries anchor uids.
 */
package com.obratec.ting.android.live.host.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.listener.ItemClickListener
import app.live.res.ViewIds
import app.resource.StyleIds as LiveStyleIds
import micanchor.MicAnchorAdapter
import callback.ResultCallback
import app.ui.util.ViewUtils
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.StyleIds
import com.obratec.ting.android.host.adapter.base.BaseRecyclerAdapter
import com.obratec.ting.android.host.manager.account.AnchorFollowManage
import com.obratec.ting.android.host.model.account.MultiFollowModel
import com.obratec.ting.android.live.common.dialog.base.LiveBaseDialogFragment
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2.LiveLog
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.live.host.data.QuataTixAnchor
import com.obratec.ting.android.zalvidor.ZalviDorManager
import kotlin.jvm.JvmStatic

/**
 * 提示用户关注连麦主播的弹窗
 */
class LiveFollowMicAnchorDialog : LiveBaseDialogFragment(), View.OnClickListener {
    /**
     * Created in init over the anchors list; the click listener and rebuildSelection both use it,
     * so neither may run before init.
     */
    private lateinit var adapter: MicAnchorAdapter
    private var hostUid: Long = -1L
    private var traceTag = ""
    private var pendingId = -1L
    /**
     * Backs both the adapter and the selection logic; positions reported by the adapter index
     * straight into this list.
     */
    private val anchors: MutableList<QuataTixAnchor> = ArrayList()
    /**
     * Uids the user has ticked, kept free of duplicates; its size drives the confirm label and
     * whether the button is enabled.
     */
    private val selectedUids: MutableList<Long> = ArrayList()
    private val confirmButton: TextView by lazy { findViewById(ViewIds.drabevan_tv_confirm) as TextView }
    private val recyclerView: RecyclerView by lazy { findViewById(ViewIds.drabevan_rv) as RecyclerView }
    private var confirmClickListener: View.OnClickListener? = null
    /**
     * Invoked after a follow request reports success; it does nothing unless replaced.
     */
    private var followCallback: () -> Unit = {}

    companion object {
        /**
         * 连麦信息
         * @param list 连麦主播列表
         */
        @JvmStatic
        fun newInstance(hostUid: Long, traceTag: String, list: List<QuataTixAnchor>) =
            LiveFollowMicAnchorDialog().also {
                // Clearing first means the dialog holds exactly the given anchors; the elements
                // are copied into the dialog's own list, so later adds or removes on the caller's
                // list do not reach the adapter.
                it.anchors.clear()
                it.hostUid =hostUid
                it.anchors.addAll(list)
                it.arguments = Bundle()
                it.traceTag = traceTag
            }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    fun getFollowCallback(): () -> Unit {
        return followCallback
    }


    /**
     * Returns the dialog's own list, not a copy, so changes made through it reach the adapter.
     */
    fun getAnchors(): MutableList<QuataTixAnchor> {
        return anchors
    }

    override fun getCustomLayoutParams(): DialogParams {
        val params = DialogParams()
        //设置默认的样式（无背景）
        params.style = LiveStyleIds.LiveHalfTransparentDialog
        //设置进场动画
        params.animations = StyleIds.host_popup_window_from_bottom_animation
        //设置popupWindow显示位置
        params.gravity = Gravity.BOTTOM
        // In landscape the sheet takes 37% of the screen width, otherwise the full width; for
        // example, a 2000px-wide landscape screen gives (2000 * 0.37).toInt() = 740px.
        params.width =
            if (ViewUtils.isLandscape(mActivity)) (DensityUtils.getScreenWidth(context) * 0.37f).toInt() else (DensityUtils.getScreenWidth(context) * 1.0f).toInt()
        //当点击外部的时候，dialog自动消失
        params.cancelOnTouchOutside = true
        //设置dialog是否可以被取消（按返回键可以dismiss）
        isCancelable = true
        return params
    }

    override fun getLayoutId(): Int {
        return R.layout.drabevan_follow_mic_anchor
    }

    /**
     * 设置列表的正常显示状态
     */
    private class SingleSpanLookup : GridLayoutManager.SpanSizeLookup() {
        /**
         * Every item takes one span, so with four spans exactly four avatars share a row.
         */
        override fun getSpanSize(position: Int): Int {
            return 1
        }
    }

    /**
     * With three uids selected the label reads 关注3个主播 and the button is enabled; with none it
     * shows the default prompt and is disabled, so confirm cannot be pressed with an empty
     * selection.
     */
    private fun updateConfirmText() {
        if (selectedUids.size > 0) {
            confirmButton.text = "关注" + selectedUids.size + "个主播"
            confirmButton.isEnabled = true
        } else {
            confirmButton.text = "关注主播，收听精彩内容"
            confirmButton.isEnabled = false
        }
    }

    override fun init() {
        // With no item animator, notifyItemChanged on a toggled avatar redraws its cell without a
        // change animation.
        recyclerView.itemAnimator = null
        adapter = MicAnchorAdapter(anchors)
        confirmButton.setOnClickListener(this)
        val size = anchors.size
        // With four or more anchors there are four columns and the list fills the width. With
        // fewer, each anchor gets its own column, so they sit in one row. An empty list still
        // gets one column, because GridLayoutManager does not accept a span count of 0.
        if (size >= 4) {
            //利用网格布局，一行显示4个
            val gridLayoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
            // Four columns need the full width, so the RecyclerView's width is forced to
            // MATCH_PARENT; the cast assumes its parent is a ConstraintLayout.
            val layout = recyclerView.layoutParams
            val cLayout = layout as ConstraintLayout.LayoutParams
            cLayout.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            recyclerView.layoutParams = cLayout
            //设置list列表正常显示
            gridLayoutManager.spanSizeLookup = SingleSpanLookup()
            recyclerView.layoutManager = gridLayoutManager
        } else {
            // With fewer anchors the column count equals the anchor count; for example, 2 anchors
            // give 2 columns in one row.
            recyclerView.layoutManager = GridLayoutManager(context, size.coerceAtLeast(1))
        }
        recyclerView.adapter = adapter
        // Only taps on the avatar view reach the listener below, and it checks the id again before
        // acting.
        adapter.addChildClickViewId(ViewIds.drabevan_iv_avatar)
        adapter.setOnItemChildClickListener(object : ItemClickListener {
            override fun onItemClick(
                adapter: BaseRecyclerAdapter<*, *>,
                view: View,
                position: Int
            ) {
                if (view.id == ViewIds.drabevan_iv_avatar) {
                    val anchor = anchors[position]
                    // Flips the item's own check flag and redraws only that cell, then mirrors the
                    // new state into selectedUids.
                    anchor.isCheck = !anchor.isCheck
                    this@LiveFollowMicAnchorDialog.adapter.notifyItemChanged(position)
                    if (anchor.isCheck) {
                        // rebuildSelection has already put every uid in the list, so this check
                        // stops a second copy from being added when an anchor's flag turns on.
                        if (!selectedUids.contains(anchor.uid)) {
                            selectedUids.add(anchor.uid)
                        }
                    } else {
                        selectedUids.remove(anchor.uid)
                    }
                    updateConfirmText()
                    LiveLog.logInfoWithTag("选中：", selectedUids.toString())
                }
            }
        })
        // Runs after the adapter is attached, so every anchor starts selected and the confirm
        // button starts enabled whenever the list is non-empty.
        rebuildSelection()
    }

    override fun onBackPressed(): Boolean {
        return super.onBackPressed()
    }

    /**
     * Replaces any earlier selection with all anchor uids in list order, then refreshes the grid
     * and the confirm label.
     */
    private fun rebuildSelection() {
        selectedUids.clear()
        for (anchor in anchors) {
            selectedUids.add(anchor.uid)
        }
        adapter.notifyDataSetChanged()
        updateConfirmText()
    }

    /**
     * Does nothing when no uid is selected. Both branches post the same click trace, with the
     * current confirm label and the chosen uids, before sending their request.
     */
    private fun followSelected() {
        if (selectedUids.isEmpty()) {
            return
        }
        val selectedUidsText = StringBuilder()
        val traceUidsText = StringBuilder()
        // A single selection uses the single-anchor follow call and returns early, so the joining
        // loop below only runs for two or more uids.
        if (selectedUids.size == 1) {
            ZalviDorManager.TraceBuilder()
                .setMetaId(33424)
                .setServiceId("dialogClick")
                .put("Item", confirmButton.text.toString())
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .put("anchorId", selectedUids[0].toString())
                .createTrace()
            AnchorFollowManage.followAnchorWithFlag(
                BaseApplication.getTopActivity(),
                selectedUids[0],
                false,
                21,
                14,
                object : ResultCallback<Boolean> {
                    override fun onError(code: Int, message: String?) {
                        ToastUtil.showLong("关注失败")
                    }

                    // Only an explicit true counts as success; false or null shows the failure
                    // toast and skips followCallback.
                    override fun onSuccess(result: Boolean?) {
                        if (result == true) {
                            ToastUtil.showLong("关注成功")
                            getFollowCallback().invoke()
                        } else {
                            ToastUtil.showLong("关注失败")
                        }
                    }
                },
                false,
                false
            )
            return
        } else {
            // Joins the uids two ways; for example, [101, 202, 303] becomes 101,202,303 for the
            // request and 101-202-303 for the trace.
            for (uid in selectedUids) {
                if (selectedUidsText.isNotEmpty()) {
                    selectedUidsText.append(",")
                    traceUidsText.append("-")
                }
                selectedUidsText.append(uid)
                traceUidsText.append(uid)
            }
        }
        if (selectedUidsText.isEmpty()) {
            return
        }
        ZalviDorManager.TraceBuilder()
            .setMetaId(33424)
            .setServiceId("dialogClick")
            .put("Item", confirmButton.text.toString())
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .put("anchorId", traceUidsText.toString())
            .createTrace()
        // Sends every selected uid in one request; the reply is a list of per-anchor results.
        AnchorFollowManage.requestMultiFollow(
            BaseApplication.getTopActivity(),
            selectedUidsText.toString(),
            21,
            14,
            object : ResultCallback<List<MultiFollowModel>> {
                // Shows the server's message when one is given, otherwise a generic failure toast.
                override fun onError(code: Int, message: String?) {
                    if (message != null && message.isNotEmpty()) {
                        ToastUtil.showLong(message)
                    } else {
                        ToastUtil.showShort("关注失败")
                    }
                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(data: List<MultiFollowModel>?) {
                    // Counts results with followCode 0 whose uid is in selectedUids; selectedUids
                    // is read when the reply arrives, not when the request was sent.
                    var followSuccess = 0
                    data?.apply {
                        for (model in this) {
                            if (model.followCode == 0 && selectedUids.contains(model.followingUid)) {
                                followSuccess++
                            }
                        }
                    }
                    // One successful follow is enough for the success toast and followCallback,
                    // even if other anchors failed.
                    if (followSuccess > 0) {
                        ToastUtil.showLong("关注成功")
                        getFollowCallback().invoke()
                    } else {
                        ToastUtil.showShort("关注失败")
                    }
                }
            })
    }

    override fun load() {
    }


    override fun onClick(v: View?) {
        // Starts the follow request before dismissing; the request callbacks only show toasts and
        // call followCallback, so they do not touch the dialog's views.
        if (v?.id == ViewIds.drabevan_tv_confirm) {
            followSelected()
            dismissAllowingStateLoss()
            // The external listener, if set, runs after the dismiss has been requested.
            confirmClickListener?.onClick(v)
        }
    }

    override fun onShow(dialog: DialogInterface?) {
        super.onShow(dialog)
        // Joins every anchor uid with hyphens, not just the selected ones (for example, 101-202);
        // the label read here is the one init set after preselecting all anchors.
        val traceUidsText = StringBuilder()
        for (anchor in anchors) {
            if (traceUidsText.isNotEmpty()) {
                traceUidsText.append("-")
            }
            traceUidsText.append(anchor.uid)
        }
        ZalviDorManager.TraceBuilder()
            .setMetaId(33423)
            .setServiceId("dialogView")
            .put(LiveRoomInfoManager.getInstance().buildLiveParams())
            .put(
                "Item",
                confirmButton.text.toString()
            )
            .put("anchorId", traceUidsText.toString())
            .createTrace()
    }


}
