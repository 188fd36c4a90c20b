/*
 * Shows a dialog that guides the user through combining several accounts bound to one mobile
 * number, in three steps kept in step: an account list (0), SMS code entry (1) and a success
 * notice (2). Clicks go from onClick to onOkClicked, which advances step either directly or from a
 * network callback, and refreshView then redraws the shared title, subtitle and button for the new
 * step. Step 1 chains requests in order: verify the SMS code, fetch a nonce, sign the parameters,
 * then combine, with each stage started only from the previous one's success. A 60 s countdown and
 * a delayed retry runnable run alongside step 1, and dismiss stops both.
 */
package com.obratec.ting.android.login.view

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import app.account.request.AccountRequest
import app.async.TaskScheduler
import app.login3.LoginCallback
import app.progress.DelayedProgressDialog
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import app.stats2.ToastUtil

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment
import com.obratec.ting.android.host.util.common.CommonUtils
import com.obratec.ting.android.login.R
import com.obratec.ting.android.login.model.MultiAldaTroResult
import com.obratec.ting.android.login.model.MultiAccountInfo
import com.obratec.ting.android.login.view.gridedittext.GridPasswordView
import com.obratec.ting.android.loginservice.AuthConfig
import com.obratec.ting.android.loginservice.BaseResponse
import com.obratec.ting.android.loginservice.LoginEncryptUtil
import com.obratec.ting.android.loginservice.LoginManager
import com.obratec.ting.android.loginservice.LoginRequest
import com.obratec.ting.android.loginservice.model.VerifySmsResponse
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.SystemServiceManager

import host.resources.DrawableRes2
import host.resources.HostColorIds
import host.resources.ViewIds

import login.UserInfoManager

import callback.ResultCallback

/**
 * The init block stores the constructor argument in accountInfo, which every step reads for the
 * mobile number, cipher mobile, combine key and account list.
 */
class MultiAldaTroInfoDialog(mulitAccountInfo: MultiAccountInfo) : BaseDialogFragment<MultiAldaTroInfoDialog?>(), View.OnClickListener {
    /**
     * 页面共用的view
     */
    private lateinit var closeButton: ImageView
    private lateinit var titleView: TextView
    private lateinit var userListLayout: MaxHeightScrollView
    private lateinit var userListContainer: LinearLayout
    private lateinit var okButton: TextView
    val accountInfo: MultiAccountInfo
    /**
     * refreshView and trackDialogView switch on this value, and onOkClicked uses it to pick what
     * the OK button does.
     */
    private var step = 0 //0待确定阶段 1下一步之后的text 2弹窗返回

    /**
     * 验证码阶段
     */
    private lateinit var subTitleView: TextView
    private lateinit var passwordView: GridPasswordView
    private lateinit var timingView: TextView
    /**
     * lateinit and replaced by each showLoading call, so dismissLoadingDialog may only run after
     * showLoading has run once.
     */
    private lateinit var loadDialog: DelayedProgressDialog

    /**
     * 合并成功弹窗提示
     */
    private var combineResult: MultiAldaTroResult? = null
    /**
     * Ticks counted since startCountDown, which resets it to 0; the resend label is enabled when
     * it reaches 60.
     */
    private var elapsedSeconds = 0
    private var countDownTimer: CountDownTimer? = null
    /**
     * Posted from step 0 when a code was sent recently, so a new code is requested once the
     * cooldown has passed.
     */
    private val retryRunnable = Runnable { requestSmsCode() }

    /**
     * 合并成功状态
     */
    private fun showCombineSuccess() {
        passwordView.setVisibility(View.GONE)
        timingView.setVisibility(View.GONE)
        titleView.setText("合并成功")
        // LinkedHashSet drops duplicate names but keeps first-seen order, and null names are
        // skipped.
        val loginTypeList: MutableSet<String> = LinkedHashSet()
        if (accountInfo.multiAldaTroAccountInfos != null) {
            for (combineAccountInfo in accountInfo.multiAldaTroAccountInfos) {
                if (combineAccountInfo.multiAccountLoginTypes != null) {
                    for (type in combineAccountInfo.multiAccountLoginTypes) {
                        if (type.cnName != null) loginTypeList.add(type.cnName)
                    }
                }
            }
        }
        // Builds the hint by appending each name plus a comma and then cutting the last comma. For
        // names A, B, A the result is "您可以使用A,B任一方式登录该账号"; with no names it is "您可以使用任一方式登录该账号".
        var loginTypeCnName = "您可以使用"
        for (name in loginTypeList) {
            loginTypeCnName = loginTypeCnName + name + ","
        }
        if (loginTypeCnName.endsWith(",")) {
            loginTypeCnName = loginTypeCnName.substring(0, loginTypeCnName.length - 1)
        }
        loginTypeCnName = loginTypeCnName + "任一方式登录该账号"
        subTitleView.setText(loginTypeCnName)
        // The label matches the step 2 OK action: relogin when needLogin is true, otherwise just
        // close.
        okButton.setText(if (combineResult?.needLogin == true) "去登录" else "我知道了")
        okButton.setAlpha(1f)
        okButton.setEnabled(true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Views must be bound before refreshView, because every state method writes to the
        // lateinit view fields.
        bindViews()
        step = 0
        refreshView()
    }

    override fun onClick(v: View?) {
        // A false result from ClickDebouncer drops the click, so rapid repeat taps do nothing.
        if (!ClickDebouncer.getInstance().onClick(v)) return
        if (v === closeButton) {
            // Step 0 and steps 1–2 log different close events; the later steps also log the
            // current title.
            if (step == 0) {
                //未分阶段，账号合并一级流程弹窗，点击x关闭的点击事件
                ZalviDorManager.TraceBuilder()
                    .setMetaId(43475)
                    .setServiceId("dialogClick")
                    .createTrace() // 功能点：关闭账号合并一级弹窗
            } else if (step == 1 || step == 2) {
                ZalviDorManager.TraceBuilder()
                    .setMetaId(43478)
                    .setServiceId("dialogClick")
                    .put("dialogTitle", titleView!!.getText().toString())
                    .createTrace() // 功能点：关闭账号合并二级弹窗
            }
            dismiss()
        } else if (v === okButton) {
            onOkClicked()
        } else if (v === timingView) {
            requestSmsCode()
        }
    }

    private fun onOkClicked() {
        when (step) {
            0 -> {
                ZalviDorManager.TraceBuilder()
                    .setMetaId(43476)
                    .setServiceId("dialogClick")
                    .createTrace()
                // Time since the last SMS send, read from a value LoginRequest holds. Over 60000
                // ms a new code is requested and step 1 is entered only on its success; otherwise
                // step 1 opens at once and reuses the earlier code.
                val duration = System.currentTimeMillis() - LoginRequest.lastSendTime
                if (duration > 60000) {
                    requestSmsCode()
                } else {
                    step = 1
                    refreshView()
                    // Removing any pending retry first keeps at most one retry queued.
                    TaskScheduler.removeMain(retryRunnable)
                    // The retry fires 2000 ms after the 60000 ms cooldown ends. For example, a send
                    // 20000 ms ago schedules the retry in 42000 ms.
                    TaskScheduler.postMainDelayed(retryRunnable, 60000 - duration + 2000)
                }
            }
            1 -> {
                ZalviDorManager.TraceBuilder()
                    .setMetaId(43479)
                    .setServiceId("dialogClick")
                    .put("item", okButton!!.getText().toString())
                    .put("dialogTitle", titleView!!.getText().toString())
                    .createTrace()
                // Hiding the keyboard is best effort; a failure is only printed and verification
                // still runs.
                try {
                    val inputMethodManager = SystemServiceManager.getSystemService(
                        context, Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(
                        passwordView.getWindowToken(),
                        0
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val checkKey = passwordView.getPassWord()
                verifySmsCode(checkKey)
            }
            2 -> {
                // needLogin makes OK log out and start login type 2 before closing; otherwise OK
                // only closes.
                if (combineResult?.needLogin == true) {
                    UserInfoManager.logout(CommonUtils.getAppContext())
                    UserInfoManager.loginWithType(CommonUtils.getAppContext(), 2)
                }
                dismiss()
            }
        }
    }

    /**
     * Guards against dismissing a progress dialog that is not showing.
     */
    private fun dismissLoadingDialog() {
        if (loadDialog.isShowing()) {
            loadDialog.dismissDialog()
        }
    }

    private fun bindViews() {
        closeButton = findViewById(ViewIds.login_close) as ImageView
        titleView = findViewById(ViewIds.login_title) as TextView
        userListLayout = findViewById(ViewIds.login_user_list_lay) as MaxHeightScrollView
        userListContainer = findViewById(ViewIds.login_user_list) as LinearLayout
        okButton = findViewById(ViewIds.login_ok_btn) as TextView
        subTitleView = findViewById(ViewIds.login_sub_title) as TextView
        passwordView = findViewById(ViewIds.login_verification_code1) as GridPasswordView
        timingView = findViewById(ViewIds.login_timing) as TextView
        // timingView gets its listener later, in showVerifyCodeStep, so it is clickable only once
        // step 1 is shown.
        closeButton.setOnClickListener(this)
        okButton.setOnClickListener(this)
    }

    /**
     * Runs each time step 1 is refreshed, including after a resend, so the countdown restarts and
     * OK is disabled until a full code is typed again.
     */
    private fun showVerifyCodeStep() {
        startCountDown()
        okButton.setAlpha(0.4f)
        okButton.setEnabled(false)
        okButton.setText("下一步")
        userListLayout.setVisibility(View.GONE)
        // The title is set before trackDialogView so the view event records the step 1 title.
        titleView.setText("输入验证码")
        subTitleView.setText(
            "您正在进行账号合并操作，为了您的账号安全，验证码已发送至 "
                    + accountInfo.mobile + "，请在下方输入验证码"
        )
        subTitleView.setVisibility(View.VISIBLE)
        passwordView.setVisibility(View.VISIBLE)
        timingView.setVisibility(View.VISIBLE)
        timingView.setOnClickListener(this)
        trackDialogView()
        passwordView.requestFocus()
        passwordView.requestFocusFromTouch()
        // onComplete enables OK and onChanged disables it below 6 characters, so OK stays enabled
        // only while the code is complete.
        passwordView.setOnPasswordChangedListener(object : GridPasswordView.OnPasswordChangedListener {
            override fun onComplete(psw: String) {
                if (TextUtils.isEmpty(psw)) {
                    return
                }
                okButton.setAlpha(1f)
                okButton.setEnabled(true)
            }

            override fun onChanged(psw: String) {
                // Any length below 6 disables the button again, because onComplete alone
                // would leave it enabled after a deletion.
                if (psw.length < 6) {
                    okButton.setAlpha(0.4f)
                    okButton.setEnabled(false)
                }
            }
        })
        passwordView.showKeyboard()
    }

    /**
     * 获取验证码的接口
     */
    private fun requestSmsCode() {
        // Clears any typed code so the old entry can't be sent with the new code.
        passwordView.clearPassword()
        val params: HashMap<String, String> = LinkedHashMap()
        params["encryptedMobile"] = accountInfo.cipherMobile
        params["sendType"] = "1"
        // The send call gets the top activity only when it is a FragmentActivity, and null
        // otherwise.
        val curActivity = BaseApplication.getTopActivity()
        LoginRequest.sendSmsCode(
            if (curActivity is FragmentActivity) curActivity else null,
            1, LoginManager.getInstance().config, params, object : LoginCallback<BaseResponse> {
                override fun onSuccess(baseResponse: BaseResponse?) {
                    // Only ret 0 moves to step 1. A response with another ret value shows no toast
                    // and leaves the dialog unchanged.
                    if (baseResponse != null && baseResponse.ret == 0) {
                        step = 1
                        refreshView()
                    }
                }

                override fun onError(code: Int, message: String?) {
                    showErrorToast(message)
                }
            })
    }

    private fun showErrorToast(message: String?) {
        // A null error message falls back to a generic retry hint.
        ToastUtil.showToast(message ?: "请稍后再试")
    }

    private fun showLoading(content: String) {
        loadDialog = DelayedProgressDialog(context)
        loadDialog.setMessage(content)
        loadDialog.show()
    }

    private fun startCountDown() {
        // Any earlier timer is cancelled and dropped, so only one countdown updates timingView.
        elapsedSeconds = 0
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
        // Ticks every 1000 ms over 70000 ms, a span longer than the 60 ticks the count needs.
        // onFinish does nothing, so the switch to resend happens inside onTick.
        countDownTimer = object : CountDownTimer(70000.toLong(), 1000.toLong()) {
            override fun onTick(millisUntilFinished: Long) {
                elapsedSeconds++
                if (elapsedSeconds >= 60) {
                    cancelCountDown()
                    timingView.text = "重新发送"
                    timingView.isEnabled = true
                    timingView.setTextColor(
                        ContextCompat.getColor(
                            CommonUtils.getAppContext(),
                            HostColorIds.host_color_f86442
                        )
                    )
                    return
                }
                // The remaining seconds shown, e.g. after 15 ticks it reads "45s后再次发送"; the label
                // stays disabled during the count.
                val surplusSeconds = 60 - elapsedSeconds
                timingView.isEnabled = false
                val timeMsg = surplusSeconds.toString() + "s后再次发送"
                timingView.text = timeMsg
                timingView.setTextColor(
                    ContextCompat.getColor(
                        CommonUtils.getAppContext(),
                        HostColorIds.host_color_999999_888888
                    )
                )
            }

            override fun onFinish() {}
        }
        if (countDownTimer != null) {
            countDownTimer!!.start()
        }
    }

    /**
     * Cancels without clearing the field; startCountDown clears it before making a new timer.
     */
    private fun cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
    }

    private fun trackDialogView() {
        // Step 0 logs a plain view event; steps 1 and 2 log another event that carries the current
        // title. It runs from onResume and from showVerifyCodeStep.
        when (step) {
            0 -> ZalviDorManager.TraceBuilder()
                .setMetaId(43474)
                .setServiceId("dialogView")
                .createTrace()
            1, 2 -> ZalviDorManager.TraceBuilder()
                .setMetaId(43477)
                .setServiceId("dialogView")
                .put("dialogTitle", titleView!!.getText().toString())
                .createTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        trackDialogView()
    }

    private fun refreshView() {
        // Step 0 always renders. Later steps render only while the fragment is visible, so a
        // callback that arrives after the dialog is hidden changes step but not the views.
        if (!isVisible && step != 0) {
            return
        }
        when (step) {
            0 -> {
                initState()
            }
            1 -> {
                showVerifyCodeStep()
            }
            2 -> {
                showCombineSuccess()
            }
        }
    }

    private fun verifySmsCode(checkKey: String) {
        // The loading dialog stays up through the verify and nonce requests and is closed when the
        // nonce request ends, before the combine call starts.
        showLoading("正在校验验证码")
        val params: HashMap<String, String?> = LinkedHashMap()
        params["mobile"] = accountInfo.cipherMobile
        params["code"] = checkKey
        LoginRequest.verifySmsCode(
            LoginManager.getInstance().config, params, object : LoginCallback<VerifySmsResponse?> {
                override fun onSuccess(result: VerifySmsResponse?) {
                    LoginRequest.requestNonceSecondary(
                        LoginManager.getInstance().config,
                        object :
                            LoginCallback<String?> {
                            override fun onSuccess(nonce: String?) {
                                dismissLoadingDialog()
                                // An empty or null nonce ends the flow with the generic error
                                // toast.
                                if (TextUtils.isEmpty(nonce)) {
                                    showErrorToast(null)
                                    return
                                }
                                // smsKey comes from the verify response, so a null response sends
                                // a null smsKey.
                                val parameter: HashMap<String, String?> = HashMap()
                                parameter["smsKey"] = result?.bizKey
                                parameter["combineKey"] = accountInfo.combineKey
                                parameter["nonce"] = nonce
                                // The signature is computed over the map while it holds only
                                // smsKey, combineKey and nonce, then added to it, so the signature
                                // is not part of its own input. The flag passed is true whenever
                                // AuthConfig.env is not 1.
                                parameter["signature"] = LoginEncryptUtil.getInstance()
                                    .buildEncryptedQuery(context, 1 != AuthConfig.env, parameter)
                                ToastUtil.showToast("正在合并请稍后")
                                AccountRequest.combineMultiAccounts(
                                    parameter,
                                    object :
                                        ResultCallback<MultiAldaTroResult?> {
                                        override fun onSuccess(data: MultiAldaTroResult?) {
                                            combineResult = data
                                            val result = combineResult
                                            // Only ret 0 leads to the success step; the result is
                                            // saved in combineResult even when it is not 0.
                                            if (result != null && result.ret == 0) {
                                                // 功能点：合并弹窗最后一步
                                                step = 2
                                                refreshView()
                                            }
                                        }

                                        override fun onError(code: Int, message: String?) {
                                            showErrorToast(message)
                                        }
                                    })
                            }

                            override fun onError(code: Int, message: String?) {
                                dismissLoadingDialog()
                                showErrorToast(message)
                            }
                        })
                }

                override fun onError(code: Int, message: String?) {
                    dismissLoadingDialog()
                    showErrorToast(message)
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dialog = dialog
        if (dialog != null) {
            // A window feature must be requested before content is added, which is why it is done
            // here before the layout is inflated.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val window = dialog.window
            if (window != null) {
                window.getDecorView()?.setPadding(0, 0, 0, 0)
                val attributeParams = window.attributes
                attributeParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                // Full width and content height, centered, on a transparent background with an 80%
                // dim.
                attributeParams.height = ViewGroup.LayoutParams.WRAP_CONTENT //屏幕高度自适应
                attributeParams.gravity = Gravity.CENTER
                window.attributes = attributeParams
                window.setGravity(Gravity.CENTER)
                window.setBackgroundDrawableResource(HostColorIds.host_transparent)
                window.setDimAmount(0.8f)
            }
            // Back presses and outside taps don't close the dialog; it closes only through
            // dismiss.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
        }
        val view = inflater.inflate(R.layout.login_mult_account_combine_info_dialog, container, false)
        return view
    }

    override fun dismiss() {
        // Stops the pending retry and the countdown before closing, so neither touches the views
        // after dismissal.
        TaskScheduler.removeMain(retryRunnable)
        cancelCountDown()
        super.dismiss()
    }

    /**
     * 唯一可用的构造函数
     *
     */
    init {
        accountInfo = mulitAccountInfo
    }

    /**
     * 初始状态：展示同一手机号绑定的多个账号
     */
    private fun initState() {
        // Fills the step 0 list with one inflated row per account, in list order.
        titleView.text = "检测到手机" + accountInfo.mobile + "绑定了多个账号，可进行合并"
        if (accountInfo.multiAldaTroAccountInfos != null) {
            accountInfo.multiAldaTroAccountInfos.forEachIndexed { i, multiAldaTroAccountInfo ->
                val maxViewLay = LayoutInflater.from(context)
                    .inflate(R.layout.login_mult_account_item_info, null, false)
                val userIcon = maxViewLay.findViewById<ImageView>(ViewIds.login_icon)
                val userName = maxViewLay.findViewById<TextView>(ViewIds.login_auth_title)
                val authSubTitle =
                    maxViewLay.findViewById<TextView>(ViewIds.login_autho_sub_title)
                val authCurrLogin =
                    maxViewLay.findViewById<TextView>(ViewIds.login_auth_curr_login)
                ImageManager.getInstance(context).displayImageDefault(
                    userIcon,
                    multiAldaTroAccountInfo.avatar,
                    DrawableRes2.host_common_default_avatar_gray
                )
                userName.setText(multiAldaTroAccountInfo.nickname)
                // Builds the row subtitle. For types A and B it becomes "有权益账号 | A;B;", the
                // substring drops the last ";", and "登录" is appended, giving "有权益账号 | A;B登录".
                var title =
                    if (multiAldaTroAccountInfo.haveAssets) "有权益账号" else "无权益账号"
                title = "$title | "
                if (multiAldaTroAccountInfo.multiAccountLoginTypes != null) {
                    for (type in multiAldaTroAccountInfo.multiAccountLoginTypes) {
                        title = title + type.cnName
                        title = "$title;"
                    }
                }
                // Always removes the last character. With no login types that is the trailing
                // space, giving "有权益账号 |登录".
                title = title.substring(0, title.length - 1)
                title = "${title}登录"
                authSubTitle.text = title
                // The badge depends on both flags: not the current login and combine set hides it.
                // Current login without combine shows "当前登录|合并至该账号", neither flag shows "合并至该账号",
                // and both flags show "当前登录".
                if (!multiAldaTroAccountInfo.loginUid && multiAldaTroAccountInfo.combine) {
                    authCurrLogin.visibility = View.GONE
                } else {
                    if (multiAldaTroAccountInfo.loginUid && !multiAldaTroAccountInfo.combine) {
                        authCurrLogin.text = "当前登录|合并至该账号"
                    } else if (!multiAldaTroAccountInfo.combine) {
                        authCurrLogin.text = "合并至该账号"
                    } else {
                        authCurrLogin.text = "当前登录"
                    }
                    authCurrLogin.visibility = View.VISIBLE
                }
                // Every row but the last gets a 10dp bottom margin, so there is no gap below the
                // final row.
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // 最后一项不留底部间距
                if (i == accountInfo.multiAldaTroAccountInfos.size - 1) {
                    params.bottomMargin = 0
                } else {
                    params.bottomMargin = DensityUtils.dpToPx(
                        CommonUtils.getAppContext(),
                        10f
                    )
                }
                userListContainer.addView(maxViewLay, params)
            }
        }
    }
}
