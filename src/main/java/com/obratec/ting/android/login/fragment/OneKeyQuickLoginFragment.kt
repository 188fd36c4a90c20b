/*
 * Runs a screen that logs in, or binds an account, with the device's own phone number in one tap.
 * It reads its mode and pre-verify data from the arguments, then builds views that read that
 * state. QuickLoginManager.verify caches a VerifyResult and enables the login button. The login
 * button then takes one of two paths: login mode calls QuickLoginManager.login, and bind mode gets
 * a key through requestLoginKey and passes it to LoginRequest.loginWithNonce. Failures replace
 * this fragment with an SMS bind screen or another login fragment. The fromBind flag, the cached
 * verifyResult and the single loadingDialog are shared across all these callbacks.
 */
package com.obratec.ting.android.login.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.dialog.LoadingDialog
import app.login.LoginFragmentFactory
import app.login2.ComplaintPopup
import app.login2.RuleDialog
import app.login3.LoginCallback
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import app.support2.FeatureFlags
import app.support2.LoginTracker
import app.ui.util.TitleBar
import com.obratec.ting.android.basequicklogin.PreVerifyResult
import com.obratec.ting.android.basequicklogin.QuickLoginManager
import com.obratec.ting.android.basequicklogin.VerifyCallback
import com.obratec.ting.android.basequicklogin.VerifyResult
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.activity.login.LoginActivity
import com.obratec.ting.android.host.constants.LoginByConstants
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew
import com.obratec.ting.android.host.util.common.CommonUtils
import com.obratec.ting.android.host.view.image.TouchableImageView
import com.obratec.ting.android.login.R
import com.obratec.ting.android.login.manager.BindPhoneHelper
import com.obratec.ting.android.loginservice.LoginManager
import com.obratec.ting.android.loginservice.LoginRequest
import com.obratec.ting.android.loginservice.model.OneKeyLoginModel
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger
import com.obratec.ting.android.xmutil.SystemServiceManager
import host.resources.HostColorIds
import host.resources.ViewIds
import login.LoginUtil

class OneKeyQuickLoginFragment : BaseLoginFragment(true, null), View.OnClickListener {
    /**
     * Supplies the phone number and protocol name and link shown by initViews; when it is null
     * those views keep their layout defaults.
     */
    private var preVerifyResult: PreVerifyResult? = null
    /**
     * Switches the whole screen to bind mode, which changes texts, skips the agreement check,
     * picks the bind request path and routes failures to the SMS bind screen.
     */
    private var fromBind = false
    /**
     * Account data needed only in bind mode, for its bizKey and uid; bind requests and the SMS
     * bind fallback do nothing while it is null.
     */
    private var loginInfo: LoginInfoModelNew? = null
    private var loginStrategy = 0
    /**
     * Cached result of the last verify callback; its presence decides whether a login click sends
     * the login request or first runs another verify.
     */
    private var verifyResult: VerifyResult? = null
    /**
     * At most one dialog is kept; dismissLoadingDialog clears this field, so the next
     * showLoadingDialog builds a fresh one.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Epoch millis of the last verify request; 0 means no verify has run, which stops onMyResume
     * from refreshing.
     */
    private var lastVerifyTime: Long = 0

    private var title: String? = null

    private lateinit var loginTitle: TextView
    private lateinit var loginHint: TextView
    private lateinit var loginButton: TextView
    private lateinit var registerHintState: ImageView
    private lateinit var registerHint: TextView
    private lateinit var weiboButton: TouchableImageView
    private lateinit var qqButton: TouchableImageView
    private lateinit var weixinButton: TouchableImageView
    private lateinit var xiaomiButton: TouchableImageView
    private lateinit var meizuButton: TouchableImageView
    private lateinit var otherLoginButton: TextView
    private lateinit var hintLayout: ViewGroup

    override fun getContainerLayoutId(): Int {
        return R.layout.login_fra_quick_login
    }

    override fun getPageLogicName(): String {
        return "login_quick"
    }

    override fun getTitleBarResourceId(): Int {
        return ViewIds.login_head_layout
    }

    /**
     * Hides the title text and adds two text actions: one closes the screen and the other shows a
     * help popup under itself. The back button leaves through returnToMainActivity instead of
     * popping a fragment.
     */
    override fun setTitleBar(titleBar: TitleBar?) {
        super.setTitleBar(titleBar)
        val txtTitle = titleBar?.titleTextView
        if (txtTitle != null) {
            txtTitle.visibility = View.GONE
        }
        val titleAction = TitleBar.TitleAction(
            "tagCancel",
            -1,
            0,
            0,
            HostColorIds.host_orange,
            TextView::class.java
        )
        titleAction.setTextSize(14)
        // Only a LoginActivity host is sent to the main screen; with any other host the tap does
        // nothing.
        titleBar?.addAction(titleAction) { view ->      //取消按钮
            if (activity != null && activity is LoginActivity) {
                (activity as LoginActivity).openMainActivity()
            }
        }
        val helperAction = TitleBar.TitleAction(
            "tagHelper",
            1,
            R.string.host_helper,
            0,
            HostColorIds.host_color_8d8d91,
            TextView::class.java
        )
        helperAction.setTextSize(14)
        helperAction.marginDp = 20
        titleBar?.addAction(helperAction) { view ->      //帮助按钮
            val activity = getActivity()
            if (getActivity() == null) {
                return@addAction
            }
            val currentTitleBar = getTitleBar()
            // The popup is anchored to the helper item view, so it is skipped if the title bar or
            // the item cannot be found at tap time.
            if (currentTitleBar == null || currentTitleBar.findItemView("tagHelper") == null) {
                return@addAction
            }
            try {
                val view = currentTitleBar.findItemView("tagHelper")
                val tmp = IntArray(2)
                view.getLocationOnScreen(tmp)
                // y is the screen bottom edge of the helper item, so the popup opens just below
                // it; for example, an item at top 100px with height 48px gives y = 148.
                val y = tmp[1] + view.height
                val mHelperPopupWindow = ComplaintPopup(activity)
                // Right|Top gravity with a 22dp x offset measures the position from the screen's
                // top-right corner.
                mHelperPopupWindow.showAtLocation(
                    view, Gravity.RIGHT or Gravity.TOP, DensityUtils.dpToPx(
                        CommonUtils.getAppContext(), 22f
                    ), y
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        titleBar?.relayout()
        titleBar?.backButton?.contentDescription = "返回"
        titleBar?.backButton?.setOnClickListener { v: View? ->
            returnToMainActivity()
        }
    }

    override fun initUi(savedInstanceState: Bundle?) {
        // readArguments must run before initViews, because initViews reads fromBind, title and
        // preVerifyResult.
        super.initUi(savedInstanceState)
        readArguments()
        initViews()
        traceBindPageView()
    }

    private fun readArguments() {
        val args = arguments
        var loginBy: Int
        if (args != null) {
            // Without arguments, or without the key, loginBy falls back to 1; that value only
            // selects the hint text used as the title.
            loginBy = args.getInt("login_by", 1)
            preVerifyResult = args.getParcelable("key_one_key_quick_pre_verify")
            fromBind = args.getBoolean("key_one_key_quick_from_bind")
            loginInfo = args.getParcelable("key_one_key_quick_login_info")
            loginStrategy = args.getInt("key_one_key_quick_login_strategy")
        } else {
            loginBy = 1
        }
        title =
            if (fromBind) "绑定手机，账号更安全" else LoginByConstants.getHint(loginBy)
    }

    private fun initViews() {
        loginTitle = findViewById(ViewIds.login_title)
        loginHint = findViewById(ViewIds.login_phone_hint)
        loginButton = findViewById(ViewIds.login_login)
        // Stays disabled until a verify callback from requestVerify runs, because every login path
        // needs that attempt first.
        loginButton.isEnabled = false
        loginButton.setText(
            if (fromBind) "一键绑定本机号码" else if (FeatureFlags.getFlag()) "一键登录" else "本机号码一键登录"
        )
        loginButton.setOnClickListener(this)
        registerHintState = findViewById(ViewIds.login_login_hint_state)
        registerHintState.setOnClickListener(this)
        registerHint = findViewById(ViewIds.login_regiset_hint)

        otherLoginButton =
            findViewById(ViewIds.login_goto_other_login_btn)
        otherLoginButton.setText(
            if (FeatureFlags.getFlag()) "其他手机号登录" else "验证码登录"
        )
        otherLoginButton.setOnClickListener(this)
        hintLayout =
            findViewById(ViewIds.login_login_hint_layout)
        // Bind mode hides the agreement row; onLoginButtonClicked also treats bind mode as already
        // agreed.
        if (fromBind) {
            hintLayout.setVisibility(View.GONE)
        }
        loginTitle.text = title
        if (preVerifyResult != null) {
            loginHint.text = preVerifyResult!!.number
            registerHint.text = preVerifyResult!!.protocolName
            val protocolDesp = preVerifyResult!!.protocolName
            val protocolUrl = preVerifyResult!!.protocolUrl
            // The plain protocol name set just above is replaced with this spannable agreement
            // text, which carries the protocol link.
            val spannableString = LoginUtil.getPhoneAgreementText(
                mContext, false,
                protocolDesp, protocolUrl, 0
            )
            registerHint.text = spannableString
            // LinkMovementMethod makes the link spans respond to taps, and the transparent
            // highlight stops a colored box from showing on the tapped link.
            registerHint.movementMethod = LinkMovementMethod.getInstance()
            registerHint.highlightColor = Color.TRANSPARENT
        }
        weiboButton = findViewById(ViewIds.login_login_weibo)
        qqButton = findViewById(ViewIds.login_login_qq)
        weixinButton = findViewById(ViewIds.login_login_weixin)
        xiaomiButton = findViewById(ViewIds.login_login_xiaomi)
        meizuButton = findViewById(ViewIds.login_login_meizu)
        weiboButton.setOnClickListener(this)
        qqButton.setOnClickListener(this)
        weixinButton.setOnClickListener(this)
        xiaomiButton.setOnClickListener(this)
        meizuButton.setOnClickListener(this)
        BindPhoneHelper.initThirdPartyLoginViews(findViewById(ViewIds.login_third_login))
    }

    override fun onClick(v: View?) {
        // Third-party buttons go ahead only while loginHint is selected. Otherwise a RuleDialog
        // asks for consent, and its listener selects loginHint and calls onClick again with the
        // same view, so the second pass takes the first branch.
        if (v == weiboButton || v == qqButton || v == weixinButton || v == xiaomiButton || v == meizuButton) {
            if (loginHint.isSelected) {
                onThirdPartyLoginClick(v)
            } else {
                hideKeyboard(this)
                if (CommonUtils.isActivityAlive(getActivity())) {
                    val dialog = RuleDialog(getActivity() ?: mActivity)
                    dialog.setListener {
                        loginHint.isSelected = true
                        onClick(v)
                    }
                    dialog.show()
                }
            }
        } else if (v == registerHintState) {
            // Acts as the agreement checkbox; its selected state is the gate read by
            // onLoginButtonClicked.
            registerHintState.isSelected = !registerHintState.isSelected
        } else if (v == otherLoginButton) {
            goToFallbackLogin()
        } else if (v == loginButton) {
            onLoginButtonClicked()
        }
    }

    /**
     * Needs agreement, or bind mode. With a cached verifyResult it shows the loading dialog and
     * sends the bind or login request. Without one it runs requestVerify(true), which only stores
     * the result, so a later click sends the request. Without agreement a RuleDialog with the
     * protocol link is shown, and on confirm it selects the checkbox and calls this method again.
     */
    private fun onLoginButtonClicked() {
        if (registerHintState.isSelected || fromBind) { // 点击了同意协议
            if (verifyResult != null) {
                showLoadingDialog(mActivity)
                if (fromBind) {
                    requestOneKeyLogin()
                } else {
                    requestOneKeyLoginInfo()
                }
            } else {
                showLoadingDialog(mActivity)
                requestVerify(true)
            }
        } else { // 弹窗让用户同意协议
            if (CommonUtils.isActivityAlive(getActivity())) {
                val activity = getActivity()
                if (activity != null) {
                    val dialog = RuleDialog(activity)
                    dialog.setLinks(
                        preVerifyResult?.protocolName,
                        preVerifyResult?.protocolUrl
                    )
                    dialog.setListener {
                        registerHintState.isSelected = true
                        onLoginButtonClicked()
                    }
                    dialog.show()
                }
            }
        }
    }

    private fun getPageTitle(): String {
        // Returns the title view text for click tracking, or the default string when the text is
        // null.
        return if (loginTitle.text != null) {
            loginTitle.text.toString()
        } else "登录"
    }

    /**
     * isInterface is true for a user click and false for a refresh from loadData. Both paths store
     * the result and enable the button, but only a click sends a null result or a failure on to
     * handleLoginFailure and records it as a failed login.
     */
    private fun requestVerify(isInterface: Boolean) {
        lastVerifyTime = System.currentTimeMillis()
        QuickLoginManager.getInstance()
            .verify(CommonUtils.getAppContext(), object : VerifyCallback {
                override fun onResult(result: VerifyResult?) {
                    // A null result also overwrites the cached value, so the next click verifies
                    // again instead of reusing an old result.
                    verifyResult = result
                    dismissLoadingDialog()
                    loginButton.isEnabled = true
                    if (result != null) {
                        LoginTracker.traceOneKeyLogin()
                        traceQuickLoginClick()
                    } else {
                        if (isInterface) {
                            handleLoginFailure(true)
                            LoginTracker.traceLoginResult(
                                "failed",
                                errorCode = LoginTracker.LoginErrorType.VERIFY_ERROR.getErrorCode(),
                                errorMessages = LoginTracker.LoginErrorType.VERIFY_ERROR.getErrorMessage()
                            )
                        }
                    }
                }

                override fun onFailure(errNo: Int, errMsg: String?) {
                    dismissLoadingDialog()
                    loginButton.isEnabled = true
                    Logger.log("QuickLoginFragment : onFailure code=$errNo  message=$errMsg")
                    traceLoginClick()
                    if (isInterface) {
                        LoginTracker.traceLoginResult(
                            "failed",
                            errorCode = errNo,
                            errorMessages = errMsg
                        )
                        handleLoginFailure(true)
                    }
                }
            })
    }

    private fun traceLoginClick() {
        if (fromBind) {
            ZalviDorManager.TraceBuilder().click(32364)
                .put("currPage", "bindingPhoneNumPage").createTrace()
        } else {
            ZalviDorManager.TraceBuilder().click(23815)
                .put("currPage", "quickLogin").createTrace()
        }
    }

    private fun traceQuickLoginClick() {
        if (fromBind) {
            ZalviDorManager.TraceBuilder().click(32364)
                .put("currPage", "bindingPhoneNumPage").createTrace()
        } else {
            ZalviDorManager.TraceBuilder().click(23815)
                .put("currPage", "quickLogin").createTrace()
        }
    }

    private fun traceBindPageView() {
        if (fromBind) {
            ZalviDorManager.TraceBuilder().pageView(32362, "bindingPhoneNumPage")
                .put("currPage", "bindingPhoneNumPage").createTrace()
        }
    }

    /**
     * Login-mode request: success needs both non-null data and ret == 0 before processLoginInfo
     * runs. Any other answer is recorded as a network error and sent to the other-login screen
     * with a toast.
     */
    private fun requestOneKeyLoginInfo() {
        LoginTracker.traceQuickLoginShow()
        QuickLoginManager.getInstance()
            .login(verifyResult, object : app.login3.LoginCallback<LoginInfoModelNew> {
                override fun onSuccess(data: LoginInfoModelNew?) {
                    if (canUpdateUi()) {
                        dismissLoadingDialog()
                        if (data != null && data.ret == 0) {
                            LoginTracker.traceLoginResult("succeed")
                            processLoginInfo(data, false)
                        } else {
                            LoginTracker.traceLoginResult(
                                "failed",
                                errorCode = LoginTracker.LoginErrorType.NET_ERROR.getErrorCode(),
                                errorMessages = LoginTracker.LoginErrorType.NET_ERROR.getErrorMessage()
                            )
                            handleLoginFailure(true)
                        }
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    // Records the failure before the canUpdateUi check, so it is counted even if
                    // the fragment can no longer change its views.
                    LoginTracker.traceLoginResult(
                        "failed",
                        errorCode = code,
                        errorMessages = msg
                    )
                    if (canUpdateUi()) {
                        dismissLoadingDialog()
                        handleLoginFailure(true)
                    }
                }
            })
    }

    /**
     * Bind mode in two steps. requestLoginKey turns the verify result into a key, then
     * loginWithNonce sends that key as smsKey with the account's bizKey. Success passes the host
     * intent extras to handleLoginSuccess and leaves the screen. An error at either step falls
     * back to SMS binding with the server message. If either verifyResult or loginInfo is null,
     * nothing is requested.
     */
    private fun requestOneKeyLogin() {
        if (verifyResult != null && loginInfo != null) {
            QuickLoginManager.getInstance()
                .requestLoginKey(verifyResult, object : app.login3.LoginCallback<OneKeyLoginModel> {
                    override fun onSuccess(data: OneKeyLoginModel?) {
                        // A null key ends the flow here with no fallback and no dialog dismissal.
                        if (data == null) {
                            return
                        }
                        val params = HashMap<String, String>()
                        params["bizKey"] = loginInfo!!.bizKey
                        params["smsKey"] = data.key
                        LoginRequest.loginWithNonce(
                            LoginManager.getInstance().getConfig(),
                            params,
                            object : app.login3.LoginCallback<LoginInfoModelNew> {
                                override fun onSuccess(data: LoginInfoModelNew?) {
                                    if (canUpdateUi()) {
                                        dismissLoadingDialog()
                                        // The !! needs the fragment to still have a host; the
                                        // canUpdateUi check above is what this step relies on for
                                        // that.
                                        val intent = getActivity()!!.intent
                                        val extra = intent?.extras
                                        LoginUtil.handleLoginSuccess(
                                            getActivity(),
                                            data,
                                            0,
                                            "一键登录页",
                                            extra
                                        )
                                        returnToMainActivity()
                                    }
                                }

                                override fun onError(code: Int, message: String) {
                                    if (canUpdateUi()) {
                                        dismissLoadingDialog()
                                        BindPhoneHelper.fallbackToSmsBind(
                                            loginInfo,
                                            getActivity(),
                                            loginStrategy,
                                            message
                                        )
                                    }
                                }
                            })
                    }

                    override fun onError(code: Int, message: String) {
                        if (canUpdateUi()) {
                            dismissLoadingDialog()
                            BindPhoneHelper.fallbackToSmsBind(
                                loginInfo,
                                getActivity(),
                                loginStrategy,
                                message
                            )
                        }
                    }
                })
        }
    }

    /**
     * Matches the view id against the five provider buttons, records a click for the matching item
     * with the page title, clears thirdLoginBack when it is set, and calls that button's start
     * method. An unmatched id does nothing.
     */
    private fun onThirdPartyLoginClick(v: View?) {
        val id = v?.id
        if (id == ViewIds.login_login_weibo) {
            ZalviDorManager.TraceBuilder().click(32423)
                .put("pageTitle", getPageTitle())
                .put("Item", "weibo")
                .put("currPage", "login")
                .createTrace()
            if (thirdLoginBack != null) {
                thirdLoginBack = false
            }
            loginWithWeibo(mActivity, arguments)
        } else if (id == ViewIds.login_login_qq) {
            ZalviDorManager.TraceBuilder().click(32423)
                .put("pageTitle", getPageTitle())
                .put("Item", "QQ")
                .put("currPage", "login")
                .createTrace()
            if (thirdLoginBack != null) {
                thirdLoginBack = false
            }
            startQuickLogin()
        } else if (id == ViewIds.login_login_weixin) {
            ZalviDorManager.TraceBuilder().click(32423)
                .put("pageTitle", getPageTitle())
                .put("Item", "weixin")
                .put("currPage", "login")
                .createTrace()
            if (thirdLoginBack != null) {
                thirdLoginBack = false
            }
            loginWithWeChat()
        } else if (id == ViewIds.login_login_xiaomi) {
            ZalviDorManager.TraceBuilder().click(32423)
                .put("pageTitle", getPageTitle())
                .put("Item", "xiaomi")
                .put("currPage", "login")
                .createTrace()
            if (thirdLoginBack != null) {
                thirdLoginBack = false
            }
            loginWithThirdParty()
        } else if (id == ViewIds.login_login_meizu) {
            ZalviDorManager.TraceBuilder().click(32423)
                .put("pageTitle", getPageTitle())
                .put("Item", "meizu")
                .put("currPage", "login")
                .createTrace()
            if (thirdLoginBack != null) {
                thirdLoginBack = false
            }
            startOneKeyLogin()
        }
    }

    /**
     * Failure routing with an optional toast: bind mode opens the SMS bind screen and login mode
     * opens the factory's login fragment.
     */
    private fun handleLoginFailure(showToast: Boolean) {
        if (fromBind) {
            goToBindPhone(showToast)
        } else {
            goToOtherLogin(showToast)
        }
    }

    /**
     * Same routing as handleLoginFailure but never shows a toast, because the user chose the
     * fallback.
     */
    private fun goToFallbackLogin() {
        if (fromBind) {
            goToBindPhone(false)
        } else {
            goToOtherLogin(false)
        }
    }

    private fun goToOtherLogin(showToast: Boolean) {
        if (showToast) {
            ToastUtil.showToast(R.string.login_one_key_login_fail)
        }
        // The replacement is built from this fragment's own arguments, so the next login screen
        // gets the same launch extras.
        replaceFragment(
            getLoginActivity(),
            this,
            LoginFragmentFactory.createLoginFragment(arguments)
        )
    }

    /**
     * Needs loginInfo. Without it nothing is replaced, so the user stays here after the toast.
     */
    private fun goToBindPhone(showToast: Boolean) {
        if (showToast) {
            ToastUtil.showToast(R.string.login_one_key_bind_fail)
        }
        if (loginInfo != null) {
            replaceFragment(
                getLoginActivity(),
                this,
                GetAndVerifySmsCodeFragment.newBindInstance(
                    loginInfo!!.uid,
                    loginInfo!!.bizKey,
                    true,
                    loginStrategy == 0
                )
            )
        }
    }

    /**
     * Shows nothing when the activity is missing or finishing. An existing dialog is cancelled and
     * shown again with the text for the current mode, so repeated calls never stack two dialogs.
     */
    private fun showLoadingDialog(activity: Activity?) {
        if (activity != null && !activity.isFinishing) {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(activity)
            } else {
                loadingDialog?.cancel()
            }
            loadingDialog?.setMessage(if (fromBind) "正在绑定..." else "正在登录...")
            loadingDialog?.setShowProgress(true)
            loadingDialog?.setCancelable(true)
            loadingDialog?.show()
        }
    }

    override fun onMyResume() {
        super.onMyResume()
        // 距上次预取号超过三分钟则重新获取
        if (lastVerifyTime != 0L && System.currentTimeMillis() - lastVerifyTime > 180000) {
            // Refreshes the verify only if one has already run and it is older than 180000 ms. For
            // example, a verify 200000 ms ago passes, and loadData then runs requestVerify(false).
            loadData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed(): Boolean {
        // Returning true consumes the back press, so back always leaves through
        // returnToMainActivity.
        returnToMainActivity()
        return true
    }

    override fun loadData() {
        super.loadData()
        // Background verify: a failure only enables the button, with no toast and no fragment
        // switch.
        requestVerify(false)
    }
    override fun finish() {
        // Also finishes the host activity, and the zero animation arguments turn off its exit
        // transition.
        super.finish()
        mActivity?.finish()
        mActivity?.overridePendingTransition(0, 0)
    }
    private fun returnToMainActivity() {
        // Starts MainActivity only when BaseApplication reports no live main activity, so a second
        // copy is not opened. A launch error is logged and the screen still finishes.
        if (BaseApplication.getMainActivity() == null) {
            try {
                val intent = Intent(mActivity, MainActivity::class.java)
                CommonUtils.startActivitySafely(mActivity, intent)
            } catch (e: Exception) {
                Logger.e(e)
            }
        }
        finish()
    }

    private fun dismissLoadingDialog() {
        // Clearing the field after dismissing means a later showLoadingDialog never reuses a
        // dismissed instance.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    private fun hideKeyboard(fragment: Fragment) {
        val activity = fragment.activity
        // Without a focused view there is no window token to hide the keyboard from, so the call
        // is skipped.
        if (activity != null && activity.currentFocus != null) {
            val currentFocus = activity.currentFocus!!
            SystemServiceManager.hideSoftInputFromWindow(
                activity,
                currentFocus.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    companion object {
        /**
         * The bundle is read later by readArguments. It may hold login_by, the pre-verify result,
         * the bind flag, the login info and the strategy, and any missing key falls back to its
         * default.
         */
        fun newInstance(bundle: Bundle): OneKeyQuickLoginFragment {
            val fragment = OneKeyQuickLoginFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
