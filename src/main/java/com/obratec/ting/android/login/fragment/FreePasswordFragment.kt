/*
 * Shows a passwordless login page for an account the server already knows. Loading calls
 * FreePasswordManager.loadAuthCode to fetch a payload with a nickname, avatar and auth code, shows
 * it, and enables the login button. Tapping login first requires the agreement checkbox, then
 * sends the auth code through LoginRequest.loginWithAuthCode. A failed fetch or login falls back
 * to tryOneKeyLogin, which pre-verifies with QuickLoginManager and swaps this fragment for another
 * login page. The payload, the single loading dialog and lastLoadTime are shared by these
 * callbacks, and back and close both route through exitToMain.
 */
package com.obratec.ting.android.login.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.dialog.LoadingDialog
import app.login.LoginFragmentFactory
import app.login2.ComplaintPopup
import app.login2.RuleDialog
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import app.ui.util.TitleBar
import com.obratec.ting.android.basequicklogin.PreVerifyCallback
import com.obratec.ting.android.basequicklogin.PreVerifyResult
import com.obratec.ting.android.basequicklogin.QuickLoginManager
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.activity.login.LoginActivity
import com.obratec.ting.android.host.constants.LoginByConstants
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew
import com.obratec.ting.android.host.util.common.CommonUtils
import com.obratec.ting.android.login.R
import com.obratec.ting.android.loginservice.LoginManager
import com.obratec.ting.android.loginservice.LoginRequest
import com.obratec.ting.android.loginservice.model.LogoutModel
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger
import host.resources.DrawableRes2
import host.resources.HostColorIds
import host.resources.ViewIds
import login.FreePasswordManager
import login.LoginUtil
import callback.ResultCallback
import app.login3.LoginCallback
import login3.LoginHelper

/**
 * 一键登录免密fragment
 */
class FreePasswordFragment() : BaseLoginFragment(true, null), View.OnClickListener {
    /**
     * These lateinit views are assigned in initViews, which runs from initUi, so touching them
     * before that throws.
     */
    private lateinit var mLoginAuthCover: RoundImageView
    private lateinit var mLoginTitle: TextView
    private lateinit var mLoginNickName: TextView

    //进入登录页面的手段
    private var quickLoginStrategy = 0
    /**
     * Set in readArguments, defaulting to 1; it picks the title hint and decides whether one-click
     * login is offered.
     */
    private var loginBy = 0

    //是否是用OAuth SDK登录
    private var quickLoginFromOauth2 = false

    /**
     * Starts disabled and is enabled only when fetchLogoutInfo succeeds, so login cannot be tapped
     * before the first fetch returns.
     */
    private lateinit var mLoginBtn: TextView
    private lateinit var mRegisterHint: TextView
    /**
     * Its selected state is the agreement flag that performLogin checks before any request.
     */
    private lateinit var mRegisterHintState: ImageView
    private lateinit var loginHintLayout: ViewGroup
    private lateinit var mGotoOtherLoginBtn: Button

    /**
     * Result of the last successful loadAuthCode, and null until then; when it is non-null,
     * performLogin skips the fetch and logs in directly.
     */
    private var payload : LogoutModel? = null
    /**
     * At most one dialog is kept; dismissLoadingDialog nulls it, so the next show builds a fresh
     * one.
     */
    private var mLoadingDialog2: LoadingDialog? = null
    private var title: String? = null
    /**
     * Zero means no fetch has started yet; onMyResume compares against it to refetch stale data.
     */
    private var lastLoadTime: Long = 0

    private fun initViews() {
        mLoginTitle = findViewById(ViewIds.login_title)
        mLoginAuthCover = findViewById(ViewIds.login_av_icon)
        mLoginNickName = findViewById(ViewIds.login_av_title)
        mLoginBtn = findViewById(ViewIds.login_login)
        mLoginBtn.isEnabled = false
        mLoginBtn.setOnClickListener(this)
        mRegisterHintState = findViewById(ViewIds.login_login_hint_state)
        mRegisterHintState.setOnClickListener(this)
        mRegisterHint = findViewById(ViewIds.login_regiset_hint)
        mGotoOtherLoginBtn = findViewById(ViewIds.login_goto_other_login_btn)
        mGotoOtherLoginBtn.setOnClickListener(this)
        loginHintLayout = findViewById(ViewIds.login_login_hint_layout)

        // The title comes from readArguments, so readArguments must run before initViews, as it
        // does in initUi.
        mLoginTitle.text = title
        //设置快速登录的协议文本
        val spannableText: SpannableStringBuilder = LoginUtil.getAgreementText(mContext, false, 0)
        mRegisterHint.text = spannableText
        mRegisterHint.movementMethod = LinkMovementMethod.getInstance()
        // A zero highlight color stops the agreement links from flashing a colored background when
        // tapped.
        mRegisterHint.highlightColor = 0
        //绑定用户数据
        bindUserInfo()
    }

    public override fun getContainerLayoutId(): Int {
        return R.layout.login_fra_free_password_page
    }

    protected override fun getPageLogicName(): String {
        return "login_quick"
    }

    public override fun getTitleBarResourceId(): Int {
        return ViewIds.login_head_layout
    }

    /**
     * Hides the title text and adds a cancel action and a helper action that opens a complaint
     * popup. The back button is routed to exitToMain instead of the default handling.
     */
    override fun setTitleBar(titleBar: TitleBar?) {
        super.setTitleBar(titleBar)
        titleBar?.getTitleTextView()?.visibility = View.GONE

        val titleAction: TitleBar.TitleAction = TitleBar.TitleAction(
            "tagCancel", -1,
            0, 0, HostColorIds.host_orange, TextView::class.java
        )
        titleAction.setTextSize(14)
        // The cancel action does something only when the host is a LoginActivity; otherwise the
        // tap is ignored.
        titleBar?.addAction(titleAction) {
            if (activity != null) {
                if (activity is LoginActivity) {
                    (activity as LoginActivity).openMainActivity()
                }
            }
        }

        val titleAction2: TitleBar.TitleAction = TitleBar.TitleAction(
            "tagHelper", 1, R.string.host_helper, 0,
            HostColorIds.host_color_111111_cfcfcf, TextView::class.java
        )
        titleAction2.setTextSize(14)
        titleAction2.marginDp = 20
        titleBar?.addAction(titleAction2) {
            val currentActivity = activity
            if (activity != null) {
                val currentTitleBar = getTitleBar()
                if (currentTitleBar != null && currentTitleBar.findItemView("tagHelper") != null) {
                    try {
                        val itemView = currentTitleBar.findItemView("tagHelper")
                        val locations = IntArray(2)
                        itemView.getLocationOnScreen(locations)
                        // y is the helper view's bottom edge on screen. For example, a top of 100
                        // px and a height of 48 px give 148, so the popup opens just below it,
                        // inset 22dp from the right.
                        val y = locations[1] + itemView.height
                        val complaintPopupWindowNew: ComplaintPopup =
                            ComplaintPopup(currentActivity)
                        complaintPopupWindowNew.showAtLocation(
                            itemView, Gravity.TOP or Gravity.RIGHT,
                            DensityUtils.dp2px(CommonUtils.getAppContext(), 22f), y
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        // Relayout is needed so the two newly added actions get measured and placed.
        titleBar?.relayout()

        if (titleBar?.getBackButton() != null) {
            titleBar.getBackButton()?.contentDescription = "返回"
        }
        if (titleBar?.getBackButton() != null) {
            titleBar.getBackButton()?.setOnClickListener(View.OnClickListener { v: View? ->
                exitToMain()
            })
        }
    }

    override fun initUi(savedInstanceState: Bundle?) {
        super.initUi(savedInstanceState)
        // readArguments must come first, because initViews reads title and the button logic reads
        // loginBy.
        readArguments()
        initViews()

    }

    override fun loadData() {
        super.loadData()
        // Fetches the payload; onMyResume calls this again once the data is stale.
        fetchLogoutInfo()
    }

    public override fun onBackPressed(): Boolean {
        exitToMain()
        // Returning true consumes back, so leaving always goes through exitToMain.
        return true
    }

    private fun exitToMain() {
        // If no MainActivity exists yet, one is started so the user is not left without a screen
        // once this activity finishes.
        if (BaseApplication.getMainActivity() == null) {
            //如果应用本身连MainActivity都还没有启动起来, 显式启动MainActivity去处理后面的事情
            try {
                val intent: Intent = Intent(mActivity, MainActivity::class.java)
                CommonUtils.startActivitySafely(mActivity, intent)
            } catch (e: Exception) {
                Logger.e(e)
            }
        }
        // Runs even when starting MainActivity fails, so the page always closes.
        finish()
    }

    public override fun finish() {
        super.finish()
        if (mActivity != null) {
            mActivity!!.finish()
        }
        if (mActivity != null) {
            // Zero animations make the login activity close without a transition.
            mActivity!!.overridePendingTransition(0, 0)
        }
    }

    public override fun onClick(v: View?) {
        if (v == mRegisterHintState) {
            // Toggles the agreement flag; performLogin reads this state.
            mRegisterHintState.isSelected = !mRegisterHintState.isSelected
            ZalviDorManager.TraceBuilder().click(62866)
                .put("currPage", "withoutCodeLoginPage").createTrace()
        } else if (v === mGotoOtherLoginBtn) {
            traceItemClick(mGotoOtherLoginBtn.text.toString())
            // The other-login button skips the auth-code login and goes straight to one-key
            // pre-verification, without a failure toast.
            tryOneKeyLoginSilently()
        } else if (v === mLoginBtn) {
            traceItemClick(mLoginBtn.text.toString())
            performLogin()
        }
    }

    /**
     * Runs three states in order: the agreement check, a direct login when a payload exists, and
     * otherwise a refetch. After a refetch succeeds it only enables the button and binds the user,
     * so the user must tap login again.
     */
    private fun performLogin() {
        //1.判断协议勾选 2.已有logoutModel时直接登录 3.获取logoutModel

        //状态1
        if (!mRegisterHintState.isSelected) {
            // When the activity is gone no dialog is shown, and the method still returns without
            // logging in.
            if (CommonUtils.isActivityAlive(activity)) {
                val ruleDialog: RuleDialog? = activity?.let { RuleDialog(it) }
                ruleDialog?.setListener {
                    mRegisterHintState.isSelected = true
                    // Re-entering with the checkbox now selected passes state 1 and continues into
                    // state 2 or 3.
                    performLogin()
                }
                ruleDialog?.show()
            }
            return
        }

        //状态2
        if (payload != null) {
            // The dialog is dismissed by authorizeLogin's callbacks.
            showLoadingDialog(mActivity)
            authorizeLogin()
            return
        }

        // The dialog is dismissed by fetchLogoutInfo's callbacks, on both success and error.
        showLoadingDialog(mActivity)

        //状态3
        fetchLogoutInfo()
    }

    private fun readArguments() {
        loginBy = 1
        val bundle: Bundle? = arguments
        if (bundle != null) {
            // A missing key keeps 1; the other two values default to 0 and false.
            loginBy = bundle.getInt("login_by", 1)
            quickLoginStrategy = bundle.getInt("key_one_key_quick_login_strategy")
            quickLoginFromOauth2 =
                bundle.getBoolean("key_one_key_quick_login_form_oauth2sdk")
        }

        title = LoginByConstants.getHint(loginBy)
    }

    public override fun onMyResume() {
        super.onMyResume()

        // 距上次拉取超过3分钟时重新加载
        if (lastLoadTime != 0L && ((System.currentTimeMillis() - lastLoadTime) > 180000)) {
            loadData()
        }
        ZalviDorManager.TraceBuilder().pageView(62806, "withoutCodeLoginPage")
            .put("currPage", "withoutCodeLoginPage").createTrace()
    }

    override fun onPause() {
        super.onPause()
        ZalviDorManager.TraceBuilder().pageExit2(62807).put("currPage", "withoutCodeLoginPage")
            .createTrace()
    }

    private fun traceItemClick(buttonName: String) {
        ZalviDorManager.TraceBuilder().click(62865).put("currPage", "withoutCodeLoginPage")
            .put("Item", buttonName).createTrace()
    }

    private fun fetchLogoutInfo() {
        // The time is recorded when the request starts, not when it returns.
        lastLoadTime = System.currentTimeMillis()
        FreePasswordManager.loadAuthCode(object : ResultCallback<LogoutModel> {
            public override fun onSuccess(result: LogoutModel?) {
                // If canUpdateUi() is false the result is dropped, so payload and the dialog stay
                // as they were.
                if (!canUpdateUi()) {
                    return
                }
                // A null result still enables the button, but bindUserInfo does nothing and the
                // next tap refetches.
                payload = result
                dismissLoadingDialog()
                mLoginBtn.isEnabled = true
                bindUserInfo()
            }

            public override fun onError(code: Int, message: String?) {
                if (!canUpdateUi()) {
                    return
                }
                dismissLoadingDialog()
                // A failed fetch falls back to one-key login without a toast.
                retryOneKeyLogin(false)
            }
        })
    }

    /**
     * By default a failure toast is shown; it is used after a failed auth-code login.
     */
    private fun retryOneKeyLogin(showToast: Boolean = true) {
        tryOneKeyLogin(showToast)
    }

    private fun showLoadingDialog(context: Activity?) {
        // No dialog is shown for a null or finishing activity, so a later dismiss finds nothing
        // and does nothing.
        if (context == null || context.isFinishing()) {
            return
        }

        if (null == mLoadingDialog2) {
            mLoadingDialog2 = LoadingDialog(context)
        } else {
            // A reused dialog is cancelled before it is shown again.
            mLoadingDialog2!!.cancel()
        }
        mLoadingDialog2!!.setShowProgress(true)
        mLoadingDialog2!!.setCancelable(true)
        mLoadingDialog2!!.show()
    }

    private fun bindUserInfo() {
        if (payload != null) {
            // The avatar falls back to a gray default drawable while loading or when the avatar is
            // missing.
            mLoginNickName.text = payload!!.nickname
            val imageManager: ImageManager = ImageManager.getInstance(CommonUtils.getAppContext())
            imageManager.displayImageDefault(
                mLoginAuthCover, payload!!.avatar,
                DrawableRes2.host_common_default_avatar_gray
            )
        }
    }

    private fun authorizeLogin() {
        if (payload != null) {
            // Only the authCode is sent. A response with ret 0 counts as success; a null model or
            // any other ret goes to the toasted fallback.
            val builder = mapOf("authCode" to payload!!.authCode)
            LoginRequest.loginWithAuthCode(
                LoginManager.getInstance().getConfig(),
                builder,
                object : app.login3.LoginCallback<LoginInfoModelNew?> {
                    public override fun onSuccess(model: LoginInfoModelNew?) {
                        if (!canUpdateUi()) {
                            return
                        }
                        dismissLoadingDialog()
                        if (null != model && model.ret == 0) {
                            processLoginInfo(model, false)
                        } else {
                            retryOneKeyLogin()
                        }
                    }

                    public override fun onError(code: Int, message: String?) {
                        if (!canUpdateUi()) {
                            return
                        }
                        dismissLoadingDialog()
                        retryOneKeyLogin()
                    }
                })
        }
    }

    /**
     * When one-click login is off for loginBy, this fragment is replaced at once by the factory's
     * login fragment, with no pre-verify.
     */
    private fun tryOneKeyLogin(showToast: Boolean) {
        if (showToast) {
            ToastUtil.showToast(R.string.login_free_password_login_fail)
        }
        //以一键登录方式登录
        if (LoginHelper.isOneClickLoginEnabled(loginBy)) {
            showLoadingDialog(activity)
            QuickLoginManager.getInstance().preVerify(
                CommonUtils.getAppContext(),
                object : PreVerifyCallback {
                    public override fun onSuccess(result: PreVerifyResult?) {
                        dismissLoadingDialog()
                        if (null != result) {
                            //预拉取成功
                            var arguments: Bundle? = getArguments()
                            if (arguments == null) {
                                arguments = Bundle()
                            }
                            arguments.putParcelable("key_one_key_quick_pre_verify", result)
                            replaceFragment(
                                loginActivity, this@FreePasswordFragment,
                                OneKeyQuickLoginFragment.Companion.newInstance(arguments)
                            )
                        } else {
                            //预拉取告一段落，但是取的数据有误
                            replaceFragment(
                                loginActivity, this@FreePasswordFragment,
                                LoginFragmentFactory.createLoginFragment(this@FreePasswordFragment.getArguments())
                            )
                        }

                    }

                    public override fun onFailure(code: Int, message: String) {
                        dismissLoadingDialog()
                        //预拉取失败
                        replaceFragment(
                            loginActivity, this@FreePasswordFragment,
                            LoginFragmentFactory.createLoginFragment(this@FreePasswordFragment.getArguments())
                        )
                    }
                })
        } else {
            replaceFragment(
                loginActivity, this,
                LoginFragmentFactory.createLoginFragment(arguments)
            )
        }
    }


    private fun tryOneKeyLoginSilently() {
        // The silent variant shows no failure toast, because the user asked for another login
        // method.
        tryOneKeyLogin(false)
    }


    private fun dismissLoadingDialog() {
        if (null != mLoadingDialog2) {
            mLoadingDialog2!!.dismiss()
        }
        // The field is cleared even when nothing was showing, so a dismissed dialog is never
        // reused.
        mLoadingDialog2 = null
    }

    companion object {
        /**
         * The bundle supplies login_by, the quick-login strategy and the OAuth flag that
         * readArguments reads.
         */
        fun newInstance(bundle: Bundle): FreePasswordFragment {
            val f: FreePasswordFragment = FreePasswordFragment()
            f.setArguments(bundle)
            return f
        }
    }
}
