/*
 * Shows a bottom-anchored dialog that lists several accounts with two buttons, and reports how it
 * closed through a ReflectiveDispatcher. createDialog parses the JSON, picks a subclass by
 * accountFromCode, dismisses the previously tracked dialog and attaches the callback, and only the
 * newest dialog is remembered. initContentView fills the RecyclerView with the subclass's adapter
 * and decoration, and sends both buttons through onClick to onFirstButtonClick or
 * onSecondButtonClick. Subclasses call setResultCode before dismiss, and both dismiss and onCancel
 * send the current resultCode as JSON to the callback.
 */
package com.obratec.ting.android.login.fragment.multiAccount

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.ReflectiveDispatcher
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.fragment.other.BaseLoadDialogFragment
import com.obratec.ting.android.host.util.common.TextFormatUtil
import com.obratec.ting.android.login.fragment.ChangeAccountFragment
import com.obratec.ting.android.login.model.MultiAccountInfoForDialog
import java.lang.ref.WeakReference
import host.resources.Style
import host.resources.ViewIds
import app.ui.util.ViewUtils
import app.stats2.ClickDebouncer

abstract class BaseMultiAccountWarningDialog(private val data: MultiAccountInfoForDialog) :
    BaseLoadDialogFragment(), View.OnClickListener {

    /**
     * Set only through setCallBack, which createDialog calls; while it is null, closing the dialog
     * notifies nobody.
     */
    private var callBack: ReflectiveDispatcher? = null
    /**
     * Stays 0 unless a subclass sets it before closing, so a cancel or the default second-button
     * path reports 0; after setResultCode(200) the payload is {"resultCode":200}.
     */
    private var resultCode = 0

    private var titleView: TextView? = null
    private var contentView: RecyclerView? = null
    private var firstButton: TextView? = null
    private var secondButton: TextView? = null

    init {
        showCommonBackground = false
    }

    /**
     * Starts ChangeAccountFragment only when the application's main activity exists and is a
     * MainActivity; otherwise the call does nothing.
     */
    private fun startChangeAccountFragment() {
        val mainActivity = BaseApplication.getMainActivity()
        if (mainActivity != null) {
            val mainActivity1: MainActivity? =
                if (mainActivity is MainActivity) mainActivity else null
            mainActivity1?.startFragment(ChangeAccountFragment())
        }
    }

    /**
     * Called from onStart, once the dialog window exists: removes decor padding, pins the window
     * to the bottom at full width with a slide-from-bottom animation, and writes the attributes
     * back so the window applies them.
     */
    private fun applyBottomWindowStyle(dialogFragment: BaseLoadDialogFragment?) {
        dialogFragment?.setStyle(STYLE_NO_TITLE, Style.host_share_dialog)

        dialogFragment?.dialog?.window?.let { window ->
            window.decorView?.setPadding(0, 0, 0, 0)
            val attributes = window.attributes
            attributes?.gravity = Gravity.BOTTOM
            attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
            window.setWindowAnimations(Style.host_popup_window_from_bottom_animation)
            window.attributes = attributes
        }
    }

    /**
     * Called once per initContentView; both subclasses return a lazily created adapter, so a
     * recreated view gets the same adapter instance.
     */
    abstract fun createAdapter(): AccountListAdapter

    abstract fun createItemDecoration(): RecyclerView.ItemDecoration?

    abstract fun onFirstButtonClick(button: View?, arg1: Any?, extra: Any?): Boolean

    /**
     * Default second-button action: opens the account switch screen, then dismisses without
     * changing resultCode, so the callback receives whatever code was set before (0 by default).
     */
    protected open fun onSecondButtonClick(button: View?, arg1: Any?, extra: Any?): Boolean {
        startChangeAccountFragment()
        dismiss()
        return true
    }

    protected fun setCallBack(dispatcher: ReflectiveDispatcher?) {
        callBack = dispatcher
    }

    protected fun setResultCode(code: Int) {
        resultCode = code
    }

    /**
     * Every dismiss call goes through here, including the one createDialog triggers on an older
     * dialog, so callBack hears the result once per dismiss call.
     */
    override fun dismiss() {
        super.dismiss()
        callBack?.dispatch(javaClass, 0, "{\"resultCode\":$resultCode}")
    }

    /**
     * Cancelling the dialog reports here with the same payload as dismiss, so the callback also
     * hears cancels, carrying the resultCode set so far.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        callBack?.dispatch(javaClass, 0, "{\"resultCode\":$resultCode}")
    }

    override fun loadData() {
    }

    override fun onClick(view: View?) {
        // Returns early when ClickDebouncer rejects this click, so neither button handler runs for
        // it.
        if (!ClickDebouncer.getInstance().onClick(view)) return
        val id = view?.id ?: 0
        if (id == ViewIds.login_multi_account_btn_1) {
            onFirstButtonClick(view, null, null)
        } else if (id == ViewIds.login_multi_account_btn_2) {
            onSecondButtonClick(view, null, null)
        }
    }

    override fun onStart() {
        super.onStart()
        applyBottomWindowStyle(this)
    }

    /**
     * The parameter contentView is the inflated root, while this.contentView is the RecyclerView
     * field; keep the two apart when editing this method.
     */
    override fun initContentView(contentView: View?, savedInstanceState: Bundle?) {
        titleView = contentView?.findViewById(ViewIds.login_multi_account_title)
        this.contentView =
            contentView?.findViewById<RecyclerView>(ViewIds.login_multi_account_content)?.apply {
                layoutManager = LinearLayoutManager(this@BaseMultiAccountWarningDialog.context, RecyclerView.VERTICAL, false)
            }
        this.contentView?.adapter = createAdapter()
        createItemDecoration()?.let { this.contentView?.addItemDecoration(it) }

        firstButton = contentView?.findViewById(ViewIds.login_multi_account_btn_1)
        secondButton = contentView?.findViewById(ViewIds.login_multi_account_btn_2)

        ViewUtils.setOnClick(firstButton, this)
        ViewUtils.setOnClick(secondButton, this)
    }

    /**
     * Binds one row per entry in accountInfos: shared fields first, then the subclass's
     * bindAccountInfo for labels and highlighting.
     */
    abstract class AccountListAdapter(private val data: MultiAccountInfoForDialog) :
        RecyclerView.Adapter<MultiAccountWarningViewHolder>() {

        private var currentPosition = 0

        override fun getItemCount(): Int {
            return data.accountInfos.size
        }

        override fun onBindViewHolder(holder: MultiAccountWarningViewHolder, position: Int) {
            ViewUtils.setVisibilityAll(if (position == currentPosition) View.VISIBLE else View.GONE, holder.maskView)
            val info = if (data.accountInfos.size > position) data.accountInfos[position] else null
            info ?: return

            ImageManager.getInstance(BaseApplication.getMyApplicationContext())
                .displayImageDefault(holder.coverView, info.avatar, -1)

            // Each optional field follows the same rule: null or empty hides its view, otherwise
            // the view is shown and filled; setting visibility in both branches keeps a recycled
            // holder from showing a previous account's values.
            if (TextFormatUtil.isEmptyOrNull(info.nickname)) {
                ViewUtils.setVisibilityAll(View.GONE, holder.nameView)
            } else {
                ViewUtils.setVisibilityAll(View.VISIBLE, holder.nameView)
                ViewUtils.setText(holder.nameView, info.nickname)
            }

            if (TextFormatUtil.isEmptyOrNull(info.icon)) {
                ViewUtils.setVisibilityAll(View.GONE, holder.iconView)
            } else {
                ViewUtils.setVisibilityAll(View.VISIBLE, holder.iconView)
                ImageManager.getInstance(BaseApplication.getMyApplicationContext())
                    .displayImageDefault(holder.iconView, info.icon, -1)
            }

            if (TextFormatUtil.isEmptyOrNull(info.access)) {
                ViewUtils.setVisibilityAll(View.GONE, holder.accessView)
            } else {
                ViewUtils.setVisibilityAll(View.VISIBLE, holder.accessView)
                ViewUtils.setText(holder.accessView, "登录方式：${info.access}登录")
            }

            if (TextFormatUtil.isEmptyOrNull(info.registerAt)) {
                ViewUtils.setVisibilityAll(View.GONE, holder.timeView)
            } else {
                ViewUtils.setVisibilityAll(View.VISIBLE, holder.timeView)
                ViewUtils.setText(holder.timeView, "注册时间：${info.registerAt}")
            }

            // Label and mask are reset to GONE before the subclass hook, so a recycled holder
            // starts clean and bindAccountInfo alone decides whether they show.
            ViewUtils.setVisibilityAll(View.GONE, holder.labelView, holder.maskView)
            bindAccountInfo(info, holder, position)
        }

        protected abstract fun bindAccountInfo(
            info: MultiAccountInfoForDialog.AccountInfo,
            holder: MultiAccountWarningViewHolder,
            position: Int,
        )
    }

    /**
     * Looks up each child view once per holder; any of these fields is null when the inflated row
     * layout has no view with that id.
     */
    open class MultiAccountWarningViewHolder(wholeView: View) : RecyclerView.ViewHolder(wholeView) {
        val maskView: View? = itemView.findViewById(ViewIds.login_item_multi_account_mask)
        val coverView: ImageView? = itemView.findViewById(ViewIds.login_item_multi_account_cover)
        val labelView: TextView? = itemView.findViewById(ViewIds.login_item_multi_account_label)
        val nameView: TextView? = itemView.findViewById(ViewIds.login_item_multi_account_name)
        val iconView: ImageView? = itemView.findViewById(ViewIds.login_item_multi_account_icon)
        val dividerView: View? = itemView.findViewById(ViewIds.login_item_multi_account_divider)
        val accessView: TextView? = itemView.findViewById(ViewIds.login_item_multi_account_access)
        val timeView: TextView? = itemView.findViewById(ViewIds.login_item_multi_account_time)
    }

    companion object {
        // Only the latest dialog is tracked; creating a new one dismisses the previous one.
        private var currentDialogRef: WeakReference<BaseMultiAccountWarningDialog>? = null

        /**
         * Returns null when dataJsonString is null, parsing fails, or accountFromCode has no
         * matching subclass. The tracked dialog is dismissed after the new one is built, even if
         * none was built: code 3 closes the old dialog, returns null, and currentDialogRef still
         * points at it.
         */
        fun createDialog(
            dataJsonString: String?,
            accountFromCode: Int,
            callBack: ReflectiveDispatcher?,
        ): BaseMultiAccountWarningDialog? {
            dataJsonString ?: return null
            val dialogData = MultiAccountInfoForDialog.parse(dataJsonString, accountFromCode)
                ?: return null
            val dialog = createDialogByType(dataJsonString, dialogData, accountFromCode)
            currentDialogRef?.get()?.dismiss()
            dialog?.let {
                it.setCallBack(callBack)
                // A weak reference lets a finished dialog be collected; get() then returns null
                // and there is nothing to dismiss.
                currentDialogRef = WeakReference(it)
            }
            return dialog
        }

        private fun createDialogByType(
            dataJsonString: String,
            dialogData: MultiAccountInfoForDialog,
            accountFromCode: Int,
        ): BaseMultiAccountWarningDialog? {
            // Code 1 maps to the recharge dialog, code 2 to the VIP purchase dialog, and any other
            // code to null.
            return when (accountFromCode) {
                1 -> MultiAccountWarningDialogForRecharge.create(
                    dialogData
                )

                2 -> MultiAccountWarningDialogForVipPurchase.create(
                    dialogData
                )

                else -> null
            }
        }
    }
}
