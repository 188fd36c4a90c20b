/*
 * Builds the recharge variant of the multi-account dialog: it supplies its own container layout, a
 * row adapter that marks the currently logged-in account, and row spacing. Its first button
 * records result 200 and dismisses, which sends that code through the base callback; the second
 * button keeps the base switch-account behavior.
 */
package com.obratec.ting.android.login.fragment.multiAccount

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.login.R
import com.obratec.ting.android.login.model.MultiAccountInfoForDialog
import app.ui.util.ViewUtils
import app.stats2.DensityUtils

class MultiAccountWarningDialogForRecharge private constructor(data: MultiAccountInfoForDialog) :
    BaseMultiAccountWarningDialog(data) {

    override fun getContainerLayoutId(): Int {
        return R.layout.login_fra_multi_account_warning_recharge
    }

    /**
     * 200 is stored first because dismiss reads resultCode when it notifies the callback.
     */
    override fun onFirstButtonClick(button: View?, arg1: Any?, extra: Any?): Boolean {
        setResultCode(200)
        dismiss()
        return true
    }

    /**
     * Returns the lazy adapter, so repeated calls share one instance.
     */
    override fun createAdapter(): AccountListAdapter {
        return adapter
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return SpacingItemDecoration()
    }

    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Every row gets 8dp below, and every row but the first gets 8dp above, so adjacent
            // rows are 16dp apart while the first row sits flush at the top; a view with no
            // adapter position (-1) counts as not first.
            outRect.bottom = DensityUtils.dpToPx(view.context, 8.0f)
            outRect.top =
                if (parent.getChildAdapterPosition(view) == 0) 0 else DensityUtils.dpToPx(
                    view.context,
                    8.0f
                )
        }
    }

    /**
     * Created on first access from initContentView, using the data passed to the constructor.
     */
    private val adapter: RechargeAccountAdapter by lazy {
        RechargeAccountAdapter(data)
    }

    class RechargeAccountAdapter(data: MultiAccountInfoForDialog) : AccountListAdapter(data) {

        override fun bindAccountInfo(
            info: MultiAccountInfoForDialog.AccountInfo,
            holder: MultiAccountWarningViewHolder,
            position: Int,
        ) {
            // The current account shows its label and mask; other rows keep both hidden, as the
            // base already left them.
            if (info.localIsCurrentAccount) {
                ViewUtils.setVisibilityAll(View.VISIBLE, holder.labelView, holder.maskView)
                ViewUtils.setText(holder.labelView, "当前登录")
            } else {
                ViewUtils.setVisibilityAll(View.GONE, holder.labelView, holder.maskView)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiAccountWarningViewHolder {
            val view =
                LayoutInflater.from(BaseApplication.getMyApplicationContext()).inflate(
                    R.layout.login_item_multi_account_warning_recharge,
                    null
                )
            view.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            view.layoutParams?.height = DensityUtils.dpToPx(
                BaseApplication.getMyApplicationContext(), 98.0f
            )
            val viewHolder = MultiAccountWarningViewHolder(view)
            return viewHolder
        }
    }

    companion object {
        /**
         * The constructor is private, so this is the only way to create one; the base createDialog
         * calls it for accountFromCode 1.
         */
        fun create(data: MultiAccountInfoForDialog): MultiAccountWarningDialogForRecharge {
            return MultiAccountWarningDialogForRecharge(data)
        }
    }
}
