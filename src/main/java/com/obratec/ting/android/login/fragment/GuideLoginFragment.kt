/*
 * Runs a guide login screen that first tries carrier one-key login and falls back to entering a
 * phone number for an SMS code. loadData looks for a pre-verify result in a fixed order: the
 * static PrivacyHintActivity field, then the fragment arguments, then LoginUtil. If none is found,
 * it registers this fragment as PrivacyHintActivity.pageCallback and arms a 3-second timer that
 * switches to phone mode. A pre-verify result is passed to QuickLoginManager.verify, and the
 * VerifyResult it returns puts the layout into one-key mode; the login button later hands that
 * VerifyResult to QuickLoginManager.login. preVerifyCancelled is the shared switch: once
 * showPhoneLoginMode sets it, late verify callbacks are ignored and the button follows the SMS
 * path. A guest switch fetched from AccountRequest decides the close button's visibility and how
 * back presses are handled.
 */
package com.obratec.ting.android.login.fragment

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import app.callback7.ReadyListener
import app.account.callback.InternationalCodeListener
import app.login2.RuleDialog
import app.config3.SchemeConfig
import callback.ResultCallback
import app.dialog.LoadingDialog
import app.login3.LoginCallback
import login.LoginUtil
import login.UserInfoManager
import app.login.LoginFragmentFactory
import app.network.AppConfig2
import app.account.request.AccountRequest
import host.resources.HostColorIds
import host.resources.ViewIds
import app.stats2.DensityUtils
import app.stats2.TextFormatter
import app.stats2.ToastUtil
import app.support2.LoginTracker
import com.obratec.ting.android.basequicklogin.VerifyCallback
import com.obratec.ting.android.basequicklogin.PreVerifyResult
import com.obratec.ting.android.basequicklogin.QuickLoginManager
import com.obratec.ting.android.basequicklogin.VerifyResult
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.activity.PrivacyHintActivity
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew
import com.obratec.ting.android.host.model.account.InternationalCodeModel
import com.obratec.ting.android.host.util.common.CommonUtils
import com.obratec.ting.android.host.view.other.KeyboardHelper
import com.obratec.ting.android.login.R
import com.obratec.ting.android.login.view.ImageFlowBackgroundView
import com.obratec.ting.android.test.TestActivity
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger
import com.obratec.ting.android.xmutil.SystemServiceManager

import java.lang.ref.WeakReference

/**
 *  引导登录模式 - 一键验证登录页面 Fragment
 * 包含引导登录背景，一键登录，手机号登录/注册按钮，微信登录按钮
 * layout：login_guide_lay，包括passwordlogin、oneKeyLogin、phoneLogin
 */
class GuideLoginFragment : BaseLoginFragment(false, null), View.OnClickListener, InternationalCodeListener, LoginUtil.LoginCallback, GuideLoginMethodDialogFragment.OnLoginMethodClickListener {
    /**
     * Views are bound in initUi; being lateinit, any use before initUi has run throws.
     */
    private lateinit var mLoginPhoneNum: EditText
    private lateinit var mLoginPhoneNumClear: View
    private lateinit var mLoginBtn: Button
    private lateinit var mOtherLoginBtn: TextView
    private lateinit var mHintState: ImageView
    private lateinit var mRegisetHint: TextView
    private lateinit var mLoginWx: ImageView
    private lateinit var mLoginQQ: ImageView
    private lateinit var mLoginOther: TextView
    private lateinit var mLoginCenterContent: LinearLayout
    private lateinit var imageFlowBackground: ImageFlowBackgroundView
    private lateinit var mPasswordLoginLl: LinearLayout

    // 预取号相关
    private var preVerifyCancelled = false
    /**
     * Last result given to handlePreVerifyResult; its protocol name and URL also feed the
     * RuleDialog on the phone path, which then shows no extra link when this is null.
     */
    private var preVerifyResult: PreVerifyResult? = null
    /**
     * Created lazily by showLoadingDialog and set back to null by dismissLoadingDialog, so a later
     * login attempt builds a fresh dialog.
     */
    private var loadingDialog4: LoadingDialog? = null
    /**
     * One-key login counts as ready only when this is non-null and preVerifyCancelled is false;
     * onLoginButtonClick and showLoginMethodDialog both test that pair.
     */
    private var verifyResult: VerifyResult? = null
    private var loadingAnimator: ObjectAnimator? = null
    private var phoneTextWatcher: PhoneNumberFormatTextWatcher? = null
    /**
     * Stays false until the guest-switch request succeeds, so until then onBackPressed swallows
     * back presses unless loginBy is 1000.
     */
    private var oneKeyEnabled = false
    private var closeView: View? = null
    private var showClose = false
    /**
     * Read from arguments with default 1; the value 1000 skips one-key detection in loadData and
     * is forwarded unchanged to the login page.
     */
    private var loginBy = 1
    private lateinit var mPhoneLoginLay: LinearLayout // 已有手机号登录区域布局
    private lateinit var mOneKeyLoadingLay: LinearLayout // 一键登录中加载区域布局
    private lateinit var mOneKeyLoadingIv: ImageView // 一键登录中加载图标
    private lateinit var mOneKeyPhoneNum: TextView // 一键登录预取脱敏手机号
    private lateinit var mDebugTv: TextView // debug
    private lateinit var mRegionNumber: TextView
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * One shared Runnable instance, so removeCallbacks in scheduleSwitchToPhoneLogin and
     * cancelHideCallback can cancel the pending timeout.
     */
    private val switchPhoneRunnable = Runnable { showPhoneLoginMode() }
    companion object

    private val keyboardHelper = KeyboardHelper()
    /**
     * Shows the clear button only while the field has both text and focus; the focus listener in
     * initUi handles the same rule when focus changes without any text edit.
     */
    private val phoneInputWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            val hasText = s != null && !TextUtils.isEmpty(s.toString())
            mLoginPhoneNumClear.visibility = if (hasText && mLoginPhoneNum.hasFocus()) View.VISIBLE else View.GONE
        }
    }

    override fun getContainerLayoutId(): Int = R.layout.login_guide_lay
    override fun getPageLogicName(): String = "login_guide"

    /**
     * Binds views and listeners, then puts the page into the one-key loading state; loadData
     * decides later which mode actually remains.
     */
    override fun initUi(savedInstanceState: Bundle?) {
        super.initUi(savedInstanceState)
        UserInfoManager.loginPending = true
        showClose = arguments?.getBoolean("key_login_goto_guide_login_with_close", false) ?: false
        loginBy = arguments?.getInt("login_by", 1) ?: 1
        closeView = findViewById(ViewIds.login_guide_close)
        // The listener is attached only when showClose is set; the view's visibility is decided
        // afterwards by the guest-switch callback in loadData.
        if (showClose && closeView != null) {
            closeView?.setOnClickListener(this)
        }
        mDebugTv = findViewById(ViewIds.login_debug) // debug
        mPhoneLoginLay = findViewById(ViewIds.login_phone_lay)
        mOneKeyLoadingLay = findViewById(ViewIds.login_ll_loading)
        mOneKeyLoadingIv = findViewById(ViewIds.login_iv_loading)
        mOneKeyPhoneNum = findViewById(ViewIds.login_one_key_number)
        mRegionNumber = findViewById(ViewIds.login_region_number)

        mLoginPhoneNum = findViewById(ViewIds.login_username)
        mLoginPhoneNumClear = findViewById(ViewIds.login_phone_input_clear)
        mLoginBtn = findViewById(ViewIds.login_login)
        mOtherLoginBtn = findViewById(ViewIds.other_login_tv)
        mHintState = findViewById(ViewIds.login_login_hint_state)
        mRegisetHint = findViewById(ViewIds.login_regiset_hint)
        mLoginWx = findViewById(ViewIds.login_wechat)
        mLoginQQ = findViewById(ViewIds.login_qq)
        mLoginOther = findViewById(ViewIds.login_tv_other_method_login_btn)
        mLoginCenterContent = findViewById(ViewIds.login_center_content_lay)
        imageFlowBackground = findViewById(ViewIds.login_image_flow_background)
        mPasswordLoginLl = findViewById(ViewIds.password_login_ll)

        mRegionNumber.setOnClickListener(this)
        mLoginBtn.setOnClickListener(this)
        mOtherLoginBtn.setOnClickListener(this)
        mHintState.setOnClickListener(this)
        mLoginWx.setOnClickListener(this)
        mLoginQQ.setOnClickListener(this)
        mLoginOther.setOnClickListener(this)

        mLoginPhoneNum.addTextChangedListener(phoneInputWatcher)
        // 中国区号时添加手机号格式化 TextWatcher
        if (TextUtils.equals(defaultCountryCode, "86")) {
            phoneTextWatcher = PhoneNumberFormatTextWatcher(mLoginPhoneNum)
            mLoginPhoneNum.addTextChangedListener(phoneTextWatcher)
        }
        mLoginPhoneNum.setOnFocusChangeListener { v, hasFocus ->
            val hasText = !TextUtils.isEmpty(mLoginPhoneNum.text)
            mLoginPhoneNumClear.visibility = if (hasFocus && hasText) View.VISIBLE else View.GONE
        }
        // Starting without focus keeps the clear button hidden until the user taps the field.
        mLoginPhoneNum.clearFocus()
        mLoginPhoneNumClear.setOnClickListener(this)
        mPasswordLoginLl.setOnClickListener(this)
        // Debug
        mDebugTv.setOnClickListener(this)
        showOneKeyLoadingState()
        // Runs after the layout is built so the posted measurement sees final view bounds.
        adjustCenterContent()
        // Debug
        if (SchemeConfig.debugMode) {
            mDebugTv.visibility = View.VISIBLE
        }
    }

    override fun loadData() {
        super.loadData()
        // With loginBy 1000, one-key detection is skipped and the phone layout is shown at once,
        // which also sets preVerifyCancelled.
        if (loginBy == 1000) {
            showPhoneLoginMode()
        } else {
            // 普通流程：一键登录
            // 参数中传入的预取号结果
            val cachedResult = arguments?.getParcelable<PreVerifyResult>("key_one_key_quick_pre_verify")
            // 优先使用 PrivacyHintActivity 的静态预取号结果
            val activityReuseResult = PrivacyHintActivity.preVerifyResult
            // The static PrivacyHintActivity result takes precedence over the one passed in
            // arguments; only the first non-null source is used.
            if (activityReuseResult != null) {
                handlePreVerifyResult(activityReuseResult)
            } else if (cachedResult != null) {
                handlePreVerifyResult(cachedResult)
            } else if (LoginUtil.isCanInit() && !LoginUtil.isSdkReady()) {
                // When no login is in progress and a SIM is now present, SDK initialisation is
                // triggered again with this fragment as callback, with the 3-second fallback armed
                // first; otherwise phone mode is shown directly.
                if (!LoginUtil.isLoggingIn() && CommonUtils.hasSimCard(CommonUtils.getAppContext())) {
                    Logger.d("GuideLoginFragment", "SDK 之前无法初始化（无 SIM），当前有 SIM，重新触发一键登录初始化")
                    PrivacyHintActivity.pageCallback = this
                    scheduleSwitchToPhoneLogin() // 3s 一键登录超时->切换手机登录
                    LoginUtil.oneKeyLoginWithCallback(CommonUtils.getAppContext(),  true, false, this)
                } else {
                    showPhoneLoginMode()
                }
            } else if (LoginUtil.isSdkReady()) {
                // 尝试复用已有的预取号结果
                val existingResult = LoginUtil.getPreVerifyResult()
                if (existingResult != null) {
                    handlePreVerifyResult(existingResult)
                } else { // SDK 已初始化但暂无预取号结果，注册回调
                    PrivacyHintActivity.pageCallback = this
                    scheduleSwitchToPhoneLogin() // 3s 一键登录超时->切换手机登录
                }
            } else { // SDK 未初始化，注册回调并设置超时
                PrivacyHintActivity.pageCallback = this
                scheduleSwitchToPhoneLogin() // 3s 一键登录超时->切换手机登录
            }
        }
        // 获取开关，决定是否显示关闭按钮
        AccountRequest.getGuestSwitch(object : ResultCallback<Boolean?> {
            override fun onSuccess(aBoolean: Boolean?) {
                oneKeyEnabled = aBoolean == true
                val visible = showClose && (loginBy == 1000 || oneKeyEnabled)
                closeView?.visibility = if (visible) View.VISIBLE else View.GONE
            }
            override fun onError(code: Int, message: String?) {
                // On error oneKeyEnabled stays false, so back presses remain blocked unless
                // loginBy is 1000.
                closeView?.visibility = View.GONE
            }
        })
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        keyboardHelper.attach(getActivity())
        keyboardHelper.setListener(object : KeyboardHelper.KeyboardListener {
            // Showing the keyboard leaves focus where it is; only hiding it clears focus from the
            // phone field, which in turn hides the clear button through the focus listener.
            override fun onKeyboardShown(height: Int) {
                clearPhoneFocus(true)
            }
            override fun onKeyboardHidden(height: Int) {
                clearPhoneFocus(false)
            }
        })
    }

    /**
     * Returns true to consume the press. Switch off and loginBy not 1000 means the press is
     * ignored; otherwise showClose defers to the base class, and without it the app moves to
     * MainActivity.
     */
    override fun onBackPressed(): Boolean {
        // 开关未开启时禁止返回
        if (!oneKeyEnabled && loginBy != 1000) {
            return true
        }
        if (showClose) {
            return super.onBackPressed()
        } else {
            goToMainActivity()
            return true
        }
    }

    /**
     * Dispatches by view identity; a click from a view not listed here does nothing.
     */
    override fun onClick(v: View?) {
        if (v == closeView) {
            if (showClose) {
                finishFragment()
            } else {
                goToMainActivity()
            }
        } else if (v == mOtherLoginBtn) {
            showLoginMethodDialog()
        } else if (v == mRegionNumber) {
            openCountryPicker()
        } else if (v == mLoginPhoneNumClear) {
            mLoginPhoneNum.text.clear()
        } else if (v == mHintState) {
            toggleHintState()
        } else if (v == mLoginWx) {
            loginWithWeChat()
        } else if (v == mLoginQQ) {
            startQuickLogin()
        } else if (v == mPasswordLoginLl || v == mLoginOther) {
            openLoginPage()
        } else if (v == mLoginBtn) {
            onLoginButtonClick()
        } else if (v == mDebugTv) { // debug
            // Opening the debug screen is wrapped so a failed start only prints a stack trace
            // instead of crashing the page.
            try {
                startActivity(Intent(activity, TestActivity::class.java))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the pending timeout prevents switchPhoneRunnable from touching views after
        // destroy; clearing the static pageCallback stops PrivacyHintActivity from delivering
        // results to this dead fragment.
        cancelHideCallback()
        stopLoadingAnimation()
        UserInfoManager.loginActivityStarted = false
        PrivacyHintActivity.pageCallback = null
        keyboardHelper.release()
    }
    override fun onMyResume() {
        super.onMyResume()
        ZalviDorManager.TraceBuilder().setMetaId(100076).setServiceId("exposure").createTrace()
    }
    override fun onPause() {
        super.onPause()
    }

    override fun startQuickLogin() {
        super.startQuickLogin()
    }
    override fun loginWithWeChat() {
        super.loginWithWeChat()
    }
    private fun openLoginPage(useSmsCode: Boolean = false) {
        // Copies the incoming arguments, then overrides three keys; for example the SMS choice
        // (useSmsCode true) produces login_is_psw false.
        val bundle = if (arguments != null) Bundle(arguments) else Bundle()
        bundle.putBoolean("key_intercept_back", false)
        bundle.putBoolean("login_is_psw", !useSmsCode)
        bundle.putInt("login_by", loginBy)
        addFragment(loginActivity, LoginFragmentFactory.createLoginFragment(bundle))

    }

    private fun hideSoftKeyboard(fragment: Fragment) {
        val activity = fragment.activity ?: return
        if (activity.currentFocus != null) {
            val view = activity.currentFocus
            // Uses the activity's currently focused view for the window token; with nothing
            // focused, no hide request is made.
            SystemServiceManager.hideSoftInputFromWindow(activity, view!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    private fun toggleHintState() {
        // The selected state of this image is the agreement acceptance that both login paths check
        // before proceeding.
        mHintState.isSelected = !mHintState.isSelected
    }

    /**
     * Has three outcomes: a "please wait" toast while detection is still pending, one-key login
     * once a VerifyResult exists, or the SMS path after phone mode has been entered.
     */
    private fun onLoginButtonClick() {
        hideSoftKeyboard(this)
        if (!preVerifyCancelled && verifyResult == null) { // 预取号未完成，提示稍候
            showToast("正在识别手机号，请稍作等待")
            return
        }

        if (!preVerifyCancelled && verifyResult != null) { // 一键登录
            // Without acceptance a RuleDialog is shown; accepting it ticks the box and re-runs
            // this method, so the login continues without a second tap.
            if (!mHintState.isSelected) {
                if (CommonUtils.isActivityAlive(activity)) {
                    activity?.let {
                        val ruleDialog = RuleDialog(it)
                        preVerifyResult?.let { result ->
                            ruleDialog.setLinks(result.protocolName, result.protocolUrl)
                        }
                        ruleDialog.setListener(ReadyListener { onHintAccepted() })
                        ruleDialog.show()
                    }
                }
                return
            }
            startOneKeyLogin2()
            ZalviDorManager.TraceBuilder().click(100018).createTrace()
        } else { // 手机号登录
            // 检测输入
            if (TextUtils.isEmpty(mLoginPhoneNum.text)) {
                showToast("请先输入手机号")
                return
            }
            startPhoneLogin()
        }
    }
    private fun onHintAccepted() {
        mHintState.isSelected = true
        onLoginButtonClick()
    }

    private fun adjustCenterContent() {
        val offset = DensityUtils.dp2px(CommonUtils.getAppContext(), 182.0f)
        // Posting defers the check until mLoginCenterContent has been laid out, so its bottom
        // value is real rather than zero.
        mLoginCenterContent.post { adjustCenterContentPosition(offset) }
    }

    /**
     * Shrinks the top margin when content plus offset would pass the screen bottom. Example at
     * density 3: offset 546, bottom 1700, screen 2000 gives overflow 246 and margin 600-246=354;
     * an overflow of 400 would give 200, clamped to the 300 floor. Nothing changes when there is
     * no overflow.
     */
    private fun adjustCenterContentPosition(offset: Int) {
        if (mLoginCenterContent.bottom + offset > DensityUtils.getScreenHeight(CommonUtils.getAppContext())) {
            val overflow = mLoginCenterContent.bottom + offset - DensityUtils.getScreenHeight(CommonUtils.getAppContext())
            val params = mLoginCenterContent.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                var margin = DensityUtils.dp2px(CommonUtils.getAppContext(), 200.0f) - overflow
                if (margin < DensityUtils.dp2px(CommonUtils.getAppContext(), 100.0f)) {
                    margin = DensityUtils.dp2px(CommonUtils.getAppContext(), 100.0f)
                }
                params.topMargin = margin
                mLoginCenterContent.setLayoutParams(params)
            }
        }
    }

    private fun startOneKeyLogin2() {
        // Does nothing when verifyResult is null. Otherwise the button is disabled during the
        // request and re-enabled in both callbacks, which blocks a second login call from repeated
        // taps.
        verifyResult?.let { result ->
            showLoadingDialog(mActivity)
            LoginTracker.traceQuickLoginShow("new")
            mLoginBtn.isEnabled = false
            QuickLoginManager.getInstance().login(result, object : app.login3.LoginCallback<LoginInfoModelNew?> {
                override fun onSuccess(result: LoginInfoModelNew?) {
                    // 重新启用按钮（无论页面是否还能更新）
                    mLoginBtn.isEnabled = true
                    // If the page can no longer update its UI, the dialog and result are left
                    // unhandled; only the button has already been re-enabled.
                    if (!canUpdateUi()) return
                    dismissLoadingDialog()
                    // Only a non-null model with ret equal to 0 is handled as a login; a null
                    // model or any other ret is traced as a network error and shown a generic
                    // failure toast.
                    if (result != null && result.ret == 0) {
                        LoginTracker.traceLoginResult("succeed", "new")
                        processLoginInfo(result, false)
                    } else {
                        LoginTracker.traceLoginResult("failed", "new",
                            LoginTracker.LoginErrorType.NET_ERROR.getErrorCode(),
                            LoginTracker.LoginErrorType.NET_ERROR.getErrorMessage())
                        showToastMessage("一键登录失败，请使用其他方式进行登录")
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    mLoginBtn.isEnabled = true
                    LoginTracker.traceLoginResult("failed", "new", code, msg)
                    dismissLoadingDialog()
                    // A network error code gets its own message; any other error shows the
                    // server's message, or the generic failure text when that message is empty.
                    if (code == AppConfig2.ERROR_NETWORK) {
                        showToastMessage("网络异常，请稍后再试")
                    } else {
                        showToastMessage(if (TextUtils.isEmpty(msg)) "一键登录失败，请使用其他方式进行登录" else msg!!)
                    }
                }
            })
        }

    }

    private fun startPhoneLogin() {
        // Strips the spaces inserted by the formatter before validating, so "123 4567 8901" is
        // checked as "12345678901" against the current country code.
        val rawPhone = mLoginPhoneNum.text.toString().replace(" ", "")
        if (TextFormatter.isValidPhone(defaultCountryCode, rawPhone)) {
            if (!mHintState.isSelected) {
                if (CommonUtils.isActivityAlive(activity)) {
                    activity?.let {
                        val ruleDialog = RuleDialog(it)
                        preVerifyResult?.let { result ->
                            ruleDialog.setLinks(result.protocolName, result.protocolUrl)
                        }
                        ruleDialog.setListener(ReadyListener { startPhoneLoginAfterAgree() })
                        ruleDialog.show()
                    }
                }
                return
            }
            // Passing a WeakReference means the SMS request does not hold this fragment in memory.
            requestSmsCode(1, rawPhone, defaultCountryCode, WeakReference<BaseLoginFragment>(this))
        } else {
            ToastUtil.showFailToast("手机号格式错误")
        }
    }
    private fun startPhoneLoginAfterAgree() {
        mHintState.isSelected = true
        onLoginButtonClick()
    }
    /**
     * Every caller in this class uses the default, so showing phone mode always sets
     * preVerifyCancelled and blocks any later switch back to one-key mode.
     */
    private fun showPhoneLoginMode(setState: Boolean = true) {
        if (setState) {
            preVerifyCancelled = true
        }
        val agreementText = LoginUtil.getAgreementText(mContext, true, HostColorIds.host_color_white_90)
        mRegisetHint.text = agreementText
        mRegisetHint.movementMethod = LinkMovementMethod.getInstance()
        // A highlight colour of 0 (transparent) removes the tap highlight on the agreement links.
        mRegisetHint.highlightColor = 0
        mOneKeyLoadingLay.visibility = View.GONE
        stopLoadingAnimation()
        mPhoneLoginLay.visibility = View.VISIBLE
        mOneKeyPhoneNum.visibility = View.GONE
        mLoginBtn.text = "获取验证码"
    }
    /**
     * @param keyboardShowing 是否键盘打开
     */
    private fun clearPhoneFocus(keyboardShowing: Boolean) {
        // Only the keyboard-hidden case clears focus; with the keyboard shown the field keeps
        // focus.
        if (!keyboardShowing) {
            mLoginPhoneNum.clearFocus()
        }
    }
    private fun cancelHideCallback() {
        mainHandler.removeCallbacks(switchPhoneRunnable)
    }

    /**
     * 3s 内未拿到预取号结果则切换到手机号登录
     */
    private fun scheduleSwitchToPhoneLogin() {
        // Removing before posting keeps at most one pending timeout, so repeated scheduling
        // restarts the 3000 ms window instead of stacking runnables.
        mainHandler.removeCallbacks(switchPhoneRunnable)
        mainHandler.postDelayed(switchPhoneRunnable, 3000L)
    }

    /**
     * 处理预取号结果：获取 VerifyResult 并更新 UI
     */
    private fun handlePreVerifyResult(b: PreVerifyResult?) {
        // Once phone mode has been entered, later pre-verify results are dropped entirely and not
        // even stored.
        if (preVerifyCancelled) {
            return
        }
        // A null b is stored as-is and nothing else happens, leaving the current layout as it is.
        this.preVerifyResult = b
        if (b != null) { // 调用 verify 触发一键登录初始化，拿到 VerifyResult 才能调用 login
            QuickLoginManager.getInstance().verify(CommonUtils.getAppContext(), object : VerifyCallback {
                override fun onResult(result: VerifyResult?) { // **防御**：用户已切换到手机登录，不再更新UI
                    // verify answers asynchronously and may arrive after the 3 s timeout or a
                    // manual switch; checking the flag again here keeps the phone-login layout
                    // from being replaced by the one-key layout.
                    if (preVerifyCancelled) return
                    verifyResult = result
                    if (result != null) {
                        val agreementText = LoginUtil.getPhoneAgreementText(
                            mContext, true, b.protocolName, b.protocolUrl, HostColorIds.host_color_white_90
                        )
                        mRegisetHint.text = agreementText
                        mRegisetHint.movementMethod = LinkMovementMethod.getInstance()
                        mRegisetHint.highlightColor = 0
                        mOneKeyLoadingLay.visibility = View.GONE
                        stopLoadingAnimation()
                        mPhoneLoginLay.visibility = View.GONE // 取号成功，隐藏手机号登录区域
                        mOneKeyPhoneNum.visibility = View.VISIBLE
                        // Displays the number carried by the pre-verify result, while the
                        // VerifyResult is kept for the later login call.
                        mOneKeyPhoneNum.text = b.number
                        mLoginBtn.text = "一键登录"
                        hideSoftKeyboard(this@GuideLoginFragment)
                        LoginTracker.traceOneKeyLogin("new")
                        ZalviDorManager.TraceBuilder().setMetaId(100077).setServiceId("exposure").createTrace()
                    } else { // verify 未返回结果，切换到手机号登录
                        LoginTracker.traceLoginResult("failed", "new", LoginTracker.LoginErrorType.VERIFY_ERROR.getErrorCode(), LoginTracker.LoginErrorType.VERIFY_ERROR.getErrorMessage())
                        showPhoneLoginMode()
                    }
                }
                override fun onFailure(code: Int, message: String?) {
                    // Like a null VerifyResult, a verify failure ends in phone mode; if phone mode
                    // is already showing, this only re-applies the same layout.
                    Logger.log("QuickLoginFragment : onFailure code=$code  message=$message")
                    LoginTracker.traceLoginResult("failed", "new", code, message)
                    showPhoneLoginMode()
                }
            })
        }
    }
    override fun onVerified(result: PreVerifyResult?) {
        // Cancelling the timer first ensures the 3 s fallback cannot fire after a result has been
        // handled here.
        cancelHideCallback()
        // 结果有效且页面没有被用户操作，进入一键登录模式
        if (result != null && !preVerifyCancelled && canUpdateUi()) {
            handlePreVerifyResult(result)
        } else if (result == null && canUpdateUi()) {
            showPhoneLoginMode()
        }
    }
    override fun onVerifyFailed(code: Int, msg: String?) {
        // Same timer cancellation as onVerified, so the page switches to phone mode once rather
        // than twice.
        cancelHideCallback()
        // 预取号失败，切换到手机登录模式
        if (canUpdateUi()) {
            showPhoneLoginMode()
        }
    }
    override fun onVerifyStart() {
    }
    /**
     * 打开国家/地区选择列表
     */
    private fun openCountryPicker() {
        val chooseCountryFragment = ChooseCountryFragment()
        chooseCountryFragment.setCountrySelectListener(this)
        startFragment(chooseCountryFragment)
    }
    /**
     * 国家/地区选择回调 更新选择的国际区号
     */
    override fun onInternationalCodeSelected(result: InternationalCodeModel?) {
        // Example: picking 852 removes the formatter and turns "123 4567" into "1234567"; picking
        // 86 re-adds the formatter and resets the text so it is formatted immediately.
        if (result == null) return
        defaultCountryCode = result.countryCode
        mRegionNumber.text = "+${result.countryCode}"
        // 判断国家代码
        if (TextUtils.equals(defaultCountryCode, "86")) { // 选择的国家区号是中国
            if (phoneTextWatcher == null) {
                phoneTextWatcher = PhoneNumberFormatTextWatcher(mLoginPhoneNum)
                mLoginPhoneNum.addTextChangedListener(phoneTextWatcher)
            }
            // 重新设置已有内容以触发格式化
            val currentPhone = mLoginPhoneNum.text?.toString() ?: ""
            if (currentPhone.isNotEmpty()) {
                // setText runs the newly attached watcher over the existing digits, applying the
                // formatting at once.
                mLoginPhoneNum.setText(currentPhone)
            }
        } else { // 非中国：移除手机号格式化 TextWatcher，去除输入框中已有的空格
            if (phoneTextWatcher != null) {
                mLoginPhoneNum.removeTextChangedListener(phoneTextWatcher)
                phoneTextWatcher = null
            }
            val currentPhone = mLoginPhoneNum.text?.toString() ?: ""
            if (currentPhone.contains(" ")) {
                mLoginPhoneNum.setText(currentPhone.replace(" ", ""))
            }
        }
    }
    /**
     * 底部弹窗：登录方式列表
     */
    private fun showLoginMethodDialog() {
        // The tag lookup stops repeated taps from stacking a second dialog while one is still
        // attached.
        if (childFragmentManager.findFragmentByTag("GuideLoginMethodDialogFragment") != null) {
            return
        }
        // Passes whether one-key login is ready and whether the switch is on with loginBy other
        // than 1000; this fragment receives the user's choice through onLoginMethodSelected.
        GuideLoginMethodDialogFragment(!preVerifyCancelled && verifyResult != null, oneKeyEnabled  && loginBy != 1000, this).show(childFragmentManager, "GuideLoginMethodDialogFragment")
    }
    override fun onLoginMethodSelected(action: Int) {
        // Action 1 opens the login page in SMS mode and 2 in password mode; 3 leaves the page the
        // same way the close button does. Other values are ignored.
        when (action) {
            1 -> { // 短信验证码登录 -> 进入原登录框选页
                openLoginPage(useSmsCode = true)
            }
            2 -> { // 其他方式登录 -> 进入原登录框选页
                openLoginPage()
            }
            3 -> {
                if (showClose) {
                    finishFragment()
                } else {
                    goToMainActivity()
                }
            }
        }
    }

    /**
     * 显示一键登录初始状态（加载中）
     */
    private fun showOneKeyLoadingState() {
        // Initial state used by initUi: shows the spinner and hides both the masked number and the
        // phone input until loadData settles the mode.
        mOneKeyLoadingLay.visibility = View.VISIBLE
        mOneKeyPhoneNum.visibility = View.GONE
        mPhoneLoginLay.visibility = View.GONE
        mLoginBtn.text = "一键登录"
        startLoadingAnimation()
        // 默认协议文字
        val agreementText = LoginUtil.getAgreementText(mContext, true, HostColorIds.host_color_white_90)
        mRegisetHint.text = agreementText
        mRegisetHint.movementMethod = LinkMovementMethod.getInstance()
        mRegisetHint.highlightColor = 0
    }

    /**
     * 显示登录中加载弹窗
     */
    private fun showLoadingDialog(activity: Activity?) {
        // Skips showing when the activity is gone or finishing. An existing dialog is cancelled
        // and then shown again with the same settings instead of being replaced.
        if (activity == null || activity.isFinishing) {
            return
        }
        val loadingDialog = this.loadingDialog4
        if (loadingDialog == null) {
            this.loadingDialog4 = LoadingDialog(activity)
        } else {
            loadingDialog.cancel()
        }
        loadingDialog4?.setMessage("正在登录...")
        loadingDialog4?.setShowProgress(true)
        loadingDialog4?.setCancelable(true)
        loadingDialog4?.show()
    }
    /**
     * 关闭 Loading 加载中进度
     */
    private fun dismissLoadingDialog() {
        val dialog = this.loadingDialog4
        // Clearing the field after dismissing makes the next showLoadingDialog build a new dialog
        // rather than reuse this one.
        dialog?.dismiss()
        this.loadingDialog4 = null
    }
    /**
     * 一键登录加载图标旋转动画
     */
    private fun startLoadingAnimation() {
        // Stopping first keeps a single animator running. Starting from the current rotation
        // avoids a visible jump, and a repeatCount of -1 (infinite) spins it at one turn per 1200
        // ms until stopLoadingAnimation runs.
        stopLoadingAnimation()
        val animator = ObjectAnimator.ofFloat(mOneKeyLoadingIv, "rotation", mOneKeyLoadingIv.rotation, mOneKeyLoadingIv.rotation + 360f)
        animator.duration = 1200L
        animator.repeatCount = -1
        animator.interpolator = LinearInterpolator()
        loadingAnimator = animator
        animator.start()
    }

    /**
     * 关闭引导登录，进入 MainActivity
     */
    private fun goToMainActivity() {
        // A failure to start MainActivity is only logged; finish() still runs, so the guide page
        // closes either way.
        try {
            CommonUtils.startActivitySafely(mActivity, Intent(mActivity, MainActivity::class.java))
        } catch (e: Exception) {
            Logger.e(e)
        }
        finish()
    }

    private fun showToastMessage(message: String) {
        ToastUtil.showToast(message)
    }
    /**
     * 停止加载动画
     */
    private fun stopLoadingAnimation() {
        // Does nothing when no animation is running, which lets initUi, the mode switches and
        // onDestroy all call it freely.
        loadingAnimator?.cancel()
        loadingAnimator = null
    }


}
