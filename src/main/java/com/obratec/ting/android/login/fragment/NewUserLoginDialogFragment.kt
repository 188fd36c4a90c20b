/*
 * Shows a bottom-anchored one-tap phone login dialog built from a PreVerifyResult passed through
 * arguments. newInstance packs the arguments, onCreateView styles the window and inflates the
 * layout, onStart sets the width, and onActivityCreated runs init, which reads the arguments,
 * starts a silent verify and binds the views. A login tap goes through performLogin: the protocol
 * checkbox must be selected, then the VerifyResult stored by the verify callback is passed to
 * QuickLoginManager.login. If no VerifyResult is stored yet, a second verify runs, and its
 * callback either calls performLogin again or closes this dialog and opens the half-screen login.
 */
package com.obratec.ting.android.login.fragment

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.login2.RuleDialog
import app.login3.LoginCallback
import app.progress.DelayedProgressDialog
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import com.obratec.ting.android.basequicklogin.PreVerifyResult
import com.obratec.ting.android.basequicklogin.QuickLoginManager
import com.obratec.ting.android.basequicklogin.VerifyCallback
import com.obratec.ting.android.basequicklogin.VerifyResult
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.AppFlags
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew
import com.obratec.ting.android.host.util.common.CommonUtils
import com.obratec.ting.android.login.R
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger
import host.resources.HostColorIds
import host.resources.Style
import host.resources.ViewIds
import login.LoginConfig
import login.LoginUtil
import login.UserInfoManager

class NewUserLoginDialogFragment : BaseDialogFragment<NewUserLoginDialogFragment>() {

    companion object {
        private val TAG = NewUserLoginDialogFragment::class.simpleName

        /**
         * Packs the pre-verify result, login source, channel and an optional background bitmap
         * under the keys that readArguments reads back, so renaming a key on only one side drops
         * that value.
         */
        fun newInstance(
            result: PreVerifyResult,
            loginBy: Int,
            openChannel: String?,
            activityBitmap: Bitmap?
        ): NewUserLoginDialogFragment {
            val args = Bundle().apply {
                putParcelable("key_one_key_quick_pre_verify", result)
                putInt("login_by", loginBy)
                putString("openChannel", openChannel)
                putParcelable("activity_info", activityBitmap)
            }

            return NewUserLoginDialogFragment().apply {
                arguments = args
            }
        }
    }

    private var preVerifyResult: PreVerifyResult? = null
    private var verifyResult: VerifyResult? = null
    private var loginBy: Int = 0
    private var openChannel: String? = null
    private var activityBitmap: Bitmap? = null
    private var loadingDialog: DelayedProgressDialog? = null

    private var closeButton: ImageView? = null
    private var imageView: ImageView? = null
    private var phoneNumberView: TextView? = null
    private var changeButton: TextView? = null
    private var loginButton: TextView? = null
    private var protocolCheckbox: ImageView? = null
    private var protocolText: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.i(TAG, "onCreateView")
        // Runs before the layout is inflated, because requestWindowFeature inside configureWindow
        // must be called before the dialog receives its content.
        configureWindow()
        return inflater.inflate(R.layout.login_dialog_fra_new_user_login, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Sizes the window to the screen width minus 16dp on each side, and the height follows the
        // content; for example, a 1080px-wide screen at density 3 gives 1080 - 96 = 984px.
        dialog?.window?.let { window ->
            val screenWidth = DensityUtils.getScreenWidth(context)
            val margin = DensityUtils.dp2px(BaseApplication.mAppInstance, 16f) * 2
            window.setLayout(screenWidth - margin, WindowManager.LayoutParams.WRAP_CONTENT)
            window.attributes = window.attributes
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    private fun init() {
        // Arguments are read first because setBackgroundBitmap, bindPhoneInfo and getDialogType
        // all use the fields this call fills.
        readArguments()

        imageView = findViewById(ViewIds.login_iv_img) as? ImageView
        setBackgroundBitmap(activityBitmap)

        // Verifies without showing loading: the callback only stores verifyResult, so a later
        // login tap can use it at once, and a failure here changes nothing on screen.
        preVerify(showLoading = false)

        closeButton = findViewById(ViewIds.login_iv_close) as? ImageView
        phoneNumberView = findViewById(ViewIds.login_tv_phone_number) as? TextView
        changeButton = findViewById(ViewIds.login_tv_change) as? TextView
        loginButton = findViewById(ViewIds.login_tv_login_btn) as? TextView
        protocolCheckbox = findViewById(ViewIds.login_login_hint_state) as? ImageView
        protocolText = findViewById(ViewIds.login_regiset_hint) as? TextView

        bindClickListeners()
        bindPhoneInfo()
        traceShow()
    }

    private fun setBackgroundBitmap(bitmap: Bitmap?) {
        if (bitmap != null) {
            imageView?.setImageBitmap(bitmap)
        }
    }

    private fun bindPhoneInfo() {
        // Does nothing when no PreVerifyResult was passed, which leaves the phone number and
        // protocol text as the layout defines them.
        preVerifyResult?.let { result ->
            phoneNumberView?.text = result.number
            protocolText?.apply {
                text = result.protocolName
                text = LoginUtil.getPhoneAgreementText(
                    this@NewUserLoginDialogFragment.context,
                    false,
                    result.protocolName,
                    result.protocolUrl,
                    0
                )
                // LinkMovementMethod makes the links in the agreement text clickable, and a zero
                // highlightColor keeps a tapped link from being tinted.
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = 0
            }
        }
    }

    private fun configureWindow() {
        dialog?.apply {
            // Removes the title bar and keeps the dialog open on outside touches, so it closes
            // through its own buttons or a login outcome instead of a tap outside it.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(false)

            window?.apply {
                setWindowAnimations(Style.host_popup_window_animation_fade)
                setBackgroundDrawableResource(HostColorIds.host_transparent)

                // In immersive mode the window draws the status bar background itself in
                // transparent, instead of using the translucent-status flag, and the layout stays
                // stable behind it.
                if (AppFlags.immersiveMode) {
                    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    decorView.systemUiVisibility =
                        decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    statusBarColor = Color.TRANSPARENT
                }

                // Anchored to the bottom of the screen; onStart later narrows the width so the
                // card has side margins.
                setGravity(Gravity.BOTTOM)
            }
        }
    }

    private fun isAgreementRequired(): Boolean {
        return LoginConfig.isAgreementRequired()
    }

    private fun bindClickListeners() {
        val listener = View.OnClickListener { view ->
            if (!ClickDebouncer.getInstance().onClick(view)) {
                return@OnClickListener
            }

            // Compares the clicked view with the stored fields; each branch acts first and then
            // reports its own label to traceClick.
            when (view) {
                changeButton -> {
                    switchToOtherLogin(showToast = false)
                    traceClick("更换")
                }

                closeButton -> {
                    dismiss()
                    traceClick("关闭")
                }

                loginButton -> {
                    performLogin()
                    traceClick("立即登录")
                }

                protocolCheckbox -> {
                    // Flips the selection, so an unselected box becomes selected and a selected
                    // one is cleared; the tracked label reflects the new state.
                    val shouldSelect = protocolCheckbox?.isSelected == false
                    protocolCheckbox?.isSelected = shouldSelect
                    traceClick(if (shouldSelect) "勾选" else "取消勾选")
                }
            }
        }

        closeButton?.setOnClickListener(listener)
        loginButton?.setOnClickListener(listener)
        changeButton?.setOnClickListener(listener)
        protocolCheckbox?.setOnClickListener(listener)
    }

    private fun hideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    private fun getDialogType(): String {
        // Only loginBy 21 gives a non-empty dialogType label; every other value, including the
        // default 0, tracks an empty string.
        return if (loginBy == 21) "领音效权益" else ""
    }

    /**
     * Shared exit for the change tap and for verify failures. The toast appears only on the
     * failure path, and loginBy and openChannel are carried over to the half-screen login.
     */
    private fun switchToOtherLogin(showToast: Boolean) {
        if (showToast) {
            ToastUtil.showFailToast("登录失败，已切换其他登录方式")
        }
        hideLoading()
        dismiss()
        UserInfoManager.openHalfScreenLogin(context, loginBy, false, openChannel, null)
    }

    private fun performLogin() {
        // Agreement gate: an unselected checkbox opens RuleDialog and stops here. A missing
        // checkbox view makes this comparison false, so the gate is skipped in that case.
        if (protocolCheckbox?.isSelected == false) {
            val activity = activity
            if (CommonUtils.isActivityAlive(activity)) {
                activity?.let { currentActivity ->
                    val ruleDialog = RuleDialog(currentActivity).apply {
                        setLinks(
                            preVerifyResult?.protocolName,
                            preVerifyResult?.protocolUrl
                        )
                        // When LoginConfig requires agreement, agreeing both ticks the box and
                        // calls performLogin again, which now passes the gate; otherwise agreeing
                        // only ticks the box, and the user must tap login again.
                        val autoLoginAfterAgree = isAgreementRequired()
                        if (autoLoginAfterAgree) {
                            setButtonText("同意协议并登录")
                        }
                        setListener {
                            protocolCheckbox?.isSelected = true
                            if (autoLoginAfterAgree) {
                                performLogin()
                            }
                        }
                    }
                    ruleDialog.show()
                }
            }
            // Returns whether or not RuleDialog could be shown, so nothing below runs without
            // agreement.
            return
        }

        // Without a VerifyResult (the silent verify is still pending or has failed), a verify with
        // showLoading true starts; its callback resumes this method or falls back to another login
        // method.
        val currentVerifyResult = verifyResult
        showLoading(activity)

        if (currentVerifyResult == null) {
            preVerify(showLoading = true)
            return
        }

        // Both callbacks check canUpdateUi first. onSuccess hands the model and the original
        // arguments to LoginUtil and closes the dialog; onError keeps it open for a retry and
        // shows the returned message, or a default message when that is empty.
        verifyResult?.let { result ->
            QuickLoginManager.getInstance().login(result, object : LoginCallback<LoginInfoModelNew?> {
                override fun onSuccess(model: LoginInfoModelNew?) {
                    if (canUpdateUi()) {
                        hideLoading()
                        ToastUtil.showSuccessToast("登录成功")
                        LoginUtil.handleLoginSuccess(activity, model, 0, "新用户登录", arguments)
                        dismiss()
                    }
                }

                override fun onError(code: Int, message: String?) {
                    if (canUpdateUi()) {
                        hideLoading()
                        if (message.isNullOrEmpty()) {
                            ToastUtil.showFailToast("登录失败，请重试")
                        } else {
                            ToastUtil.showFailToast(message)
                        }
                    }
                }
            })
        }
    }

    private fun readArguments() {
        arguments?.let { args ->
            preVerifyResult = args.getParcelable("key_one_key_quick_pre_verify")
            // A missing login_by reads as 0, which getDialogType maps to an empty label.
            loginBy = args.getInt("login_by", 0)
            openChannel = args.getString("openChannel", null)
            activityBitmap = args.getParcelable("activity_info")
        }
    }

    private fun showLoading(activity: Activity?) {
        if (activity != null && !activity.isFinishing) {
            // The first call only creates the progress dialog; a later call while it is not
            // showing cancels it, sets its title and shows it. Nothing happens when the activity
            // is null or finishing.
            if (loadingDialog == null) {
                loadingDialog = DelayedProgressDialog(activity)
            } else if (!loadingDialog!!.isShowing) {
                loadingDialog?.cancel()
                loadingDialog?.setTitle("登录")
                loadingDialog?.setMessage("正在登录...")
                loadingDialog?.show()
            }
        }
    }

    private fun preVerify(showLoading: Boolean) {
        QuickLoginManager.getInstance().verify(CommonUtils.getAppContext(), object : VerifyCallback {
            override fun onResult(result: VerifyResult?) {
                // The result is stored even when null, so performLogin reads the latest outcome.
                // Only a verify started with showLoading acts on it: a result continues the login,
                // and null or failure switches to another login method.
                verifyResult = result
                if (showLoading && canUpdateUi()) {
                    if (result == null) {
                        switchToOtherLogin(showToast = true)
                    } else {
                        performLogin()
                    }
                }
            }

            // A failure leaves verifyResult untouched, so the next login tap starts another
            // verify.
            override fun onFailure(code: Int, message: String?) {
                if (showLoading && canUpdateUi()) {
                    switchToOtherLogin(showToast = true)
                }
            }
        })
    }

    private fun traceShow() {
        ZalviDorManager.TraceBuilder()
            .setMetaId(54052).setServiceId("slipPage")
            .put("currPage", "newHomePage")
            .put("dialogType", getDialogType())
            .createTrace()
    }

    private fun traceClick(item: String) {
        val traceBuilder = ZalviDorManager.TraceBuilder()
            .click(54051)
            .put("currPage", "newHomePage")
            .put("Item", item)
            .put("dialogType", getDialogType())

        // Only the login button's event carries status, which is the checkbox state after
        // performLogin returns; because RuleDialog waits for the user, a tap before agreeing
        // records false.
        if (item == "立即登录") {
            traceBuilder.put(
                "status",
                if (protocolCheckbox?.isSelected == true) "true" else "false"
            )
        }

        traceBuilder.createTrace()
    }
}
