/*
 * Builds the VIP-purchase variant of the multi-account dialog, which adds ZalviDorManager traces
 * around the shared base flow. A view trace is recorded when the content is set up, and each
 * button records a click trace. The first button also sets result 200 and dismisses, while the
 * second runs the base switch-account action before tracing. Its adapter gives every row a label,
 * styled differently for the logged-in account and for the others, with a taller row and the same
 * spacing as the recharge dialog.
 */
package com.obratec.ting.android.login.fragment.multiAccount

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.login.R
import com.obratec.ting.android.login.model.MultiAccountInfoForDialog
import com.obratec.ting.android.zalvidor.ZalviDorManager
import host.resources.DrawableRes2
import host.resources.HostColorIds
import app.ui.util.ViewUtils
import app.stats2.DensityUtils

class MultiAccountWarningDialogForVipPurchase private constructor(data: MultiAccountInfoForDialog) :
    BaseMultiAccountWarningDialog(data) {

    override fun initContentView(contentView: View?, savedInstanceState: Bundle?) {
        super.initContentView(contentView, savedInstanceState)
        // Runs after the base setup, so the trace is recorded only once the list and buttons are
        // wired.
        ZalviDorManager.TraceBuilder().setMetaId(44841).setServiceId("dialogView")
            .put("currPage", "").createTrace()
    }

    override fun getContainerLayoutId(): Int {
        return R.layout.login_fra_multi_account_warning_vip_purcharse
    }

    override fun onFirstButtonClick(button: View?, arg1: Any?, extra: Any?): Boolean {
        // The click is traced before setResultCode and dismiss, so it is recorded before the
        // callback hears result 200.
        ZalviDorManager.TraceBuilder()
            .setMetaId(44842)
            .setServiceId("dialogClick")
            .put("currPage", "")
            .put("Item", "取消")
            .createTrace()
        setResultCode(200)
        dismiss()
        return true
    }

    override fun onSecondButtonClick(button: View?, arg1: Any?, extra: Any?): Boolean {
        // The base action runs first, so the switch-account screen is started and the dialog
        // dismissed, with its callback fired, before this click trace is created; the base result,
        // which is always true, is returned.
        val result = super.onSecondButtonClick(button, arg1, extra)
        ZalviDorManager.TraceBuilder()
            .setMetaId(44842)
            .setServiceId("dialogClick")
            .put("currPage", "")
            .put("Item", "切换账号")
            .createTrace()
        return result
    }

    override fun createAdapter(): AccountListAdapter {
        return adapter
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return SpacingItemDecoration()
    }

    /**
     * Same spacing as the recharge dialog: 8dp below each row and 8dp above all but the first,
     * giving 16dp between rows.
     */
    private class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.bottom = DensityUtils.dpToPx(view.context, 8.0f)
            outRect.top = if (parent.getChildAdapterPosition(view) == 0) {
                0
            } else {
                DensityUtils.dpToPx(view.context, 8.0f)
            }
        }
    }

    /**
     * Built lazily from the constructor data on first use, then reused by every createAdapter
     * call.
     */
    private val adapter: VipPurchaseAccountAdapter by lazy {
        VipPurchaseAccountAdapter(data)
    }

    class VipPurchaseAccountAdapter(data: MultiAccountInfoForDialog) : AccountListAdapter(data) {

        override fun bindAccountInfo(
            info: MultiAccountInfoForDialog.AccountInfo,
            holder: MultiAccountWarningViewHolder,
            position: Int,
        ) {
            // Unlike the recharge adapter, the label shows in both branches; each branch sets the
            // text, text color, label background and divider color, so a recycled holder never
            // keeps the other branch's styling. Only the current account shows the mask.
            if (info.localIsCurrentAccount) {
                ViewUtils.setVisibilityAll(View.VISIBLE, holder.labelView, holder.maskView)
                ViewUtils.setText(holder.labelView, "当前登录")
                ViewUtils.setTextColorValue(holder.labelView, Color.parseColor("#FFFFFF"))
                ViewUtils.setBackgroundDrawableRes(
                    DrawableRes2.login_bg_rect_ff3e4e_fe9449_radius_0_12_0_10,
                    holder.labelView
                )
                ViewUtils.setBackgroundColorRes(
                    HostColorIds.login_color_40f6aa7b,
                    holder.dividerView
                )
            } else {
                ViewUtils.setVisibilityAll(View.GONE, holder.maskView)
                ViewUtils.setVisibilityAll(View.VISIBLE, holder.labelView)
                ViewUtils.setText(holder.labelView, "常用账号")
                ViewUtils.setTextColorValue(holder.labelView, Color.parseColor("#FA2800"))
                ViewUtils.setBackgroundDrawableRes(
                    DrawableRes2.login_bg_rect_ffeee9_radius_0_12_0_10,
                    holder.labelView
                )
                ViewUtils.setBackgroundColorRes(
                    HostColorIds.host_color_f6f7f8,
                    holder.dividerView
                )
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiAccountWarningViewHolder {
            val view =
                LayoutInflater.from(BaseApplication.getMyApplicationContext()).inflate(
                    R.layout.login_item_multi_account_warning_vip_purchase,
                    null
                )
            view.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            view.layoutParams?.height = DensityUtils.dpToPx(
                BaseApplication.getMyApplicationContext(), 108.0f
            )
            val viewHolderVipPurchase = MultiAccountWarningViewHolder(view)
            return viewHolderVipPurchase
        }
    }

    companion object {
        /**
         * The private constructor makes this the only entry point; the base createDialog uses it
         * for accountFromCode 2.
         */
        fun create(data: MultiAccountInfoForDialog): MultiAccountWarningDialogForVipPurchase {
            return MultiAccountWarningDialogForVipPurchase(data)
        }
    }
}
