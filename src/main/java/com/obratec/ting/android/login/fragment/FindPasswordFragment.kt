/*
 * Lets the user enter a phone number and request a verification code for resetting a password,
 * then opens FindPasswordCommitFragment with the country code, the number and the settings-page
 * flag once the request succeeds. newInstance stores the flag in the arguments, loadData reads it
 * back, and initUi binds the views and listeners. All later callbacks rely on those views already
 * being bound. Picking a country opens ChooseCountryFragment, which reports back through
 * onInternationalCodeSelected and updates defaultCountryCode; the Next click uses that value when
 * it validates the number and sends the code.
 */
package com.obratec.ting.android.login.fragment

import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import app.account.callback.InternationalCodeListener
import app.login3.LoginCallback
import app.stats2.TextFormatter
import app.support2.WeChatCustomerService
import app.toast.ToastManager2
import app.ui.util.TitleBar

import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.model.account.InternationalCodeModel
import com.obratec.ting.android.login.R
import com.obratec.ting.android.loginservice.BaseResponse
import com.obratec.ting.android.xmutil.Logger
import com.obratec.ting.android.xmutil.SystemServiceManager

import host.resources.HostColorIds
import host.resources.ViewIds

import login3.LoginHelper

import text.StringUtils

/**
 * 找回密码界面：输入手机号并发送验证码
 */
class FindPasswordFragment : BaseLoginFragment(), View.OnClickListener, InternationalCodeListener {
    /**
     * These views are assigned only in initViews; reading any of them before initUi runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var descriptionTv: TextView
    private lateinit var inputPasswordLayout: ConstraintLayout
    private lateinit var login86Tv: TextView
    private lateinit var loginPasswordEt: EditText
    private lateinit var loginPasswordClearIv: ImageView
    private lateinit var loginNextBtn: Button
    private lateinit var loginConnectServiceTv: TextView
    /**
     * Read from the arguments in loadData and forwarded unchanged to the commit fragment.
     */
    private var isFromSettingPage: Boolean = false

    /**
     * Only afterTextChanged does work: after each edit it re-derives the Next button state and the
     * clear icon's visibility from the current text.
     */
    private val passwordWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            refreshNextButton(s?.toString() ?: "")
            refreshClearIcon()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(isFromSettingPage: Boolean): BaseFragment2 {
            val fragment = FindPasswordFragment()
            val args = Bundle()
            args.putBoolean("isFromSettingPage", isFromSettingPage)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onClick(view: View?) {
        val clickId = view?.id
        when (clickId) {
            ViewIds.login_86_tv -> {
                // Registering this fragment as the listener is what routes the chosen country back
                // into onInternationalCodeSelected.
                val chooseCountryFragment = ChooseCountryFragment()
                // 设置选择国家回调
                chooseCountryFragment.setCountrySelectListener(this)
                startFragment(chooseCountryFragment)
            }
            ViewIds.login_connect_service_tv -> {
                // Returns early when there is no activity or it is closing, so the
                // customer-service screen is never opened on a dead activity.
                val loginActivity = getLoginActivity() ?: return
                if (loginActivity.isDestroyed || loginActivity.isFinishing) {
                    return
                }
                val customerService = WeChatCustomerService(loginActivity)
                customerService.openCustomerService()
            }
            ViewIds.login_next_btn -> {
                // The number is trimmed before validation, so surrounding spaces don't make a
                // valid number fail; the trimmed value is also what gets sent and passed on.
                val numberStr = StringUtils.trim(loginPasswordEt.text.toString()).toString()
                // Validation depends on the currently selected country code, so changing the
                // country changes which numbers pass.
                if (TextFormatter.isValidPhone(defaultCountryCode, numberStr)) {
                    // 发送验证码
                    LoginHelper.sendVoiceSms(getLoginActivity(), 1,
                        numberStr, defaultCountryCode,
                        object : app.login3.LoginCallback<BaseResponse?> {
                            // numberStr and the flag were captured when Next was clicked, so later
                            // edits to the field don't change what the commit page receives.
                            override fun onSuccess(response: BaseResponse?) {
                                Logger.d("FindPasswordFragment", "发送验证码成功$response")

                                // 跳转到找回密码提交页面
                                startFragment(
                                    FindPasswordCommitFragment.newInstance(
                                        defaultCountryCode, numberStr,
                                        isFromSettingPage
                                    )
                                )
                            }

                            override fun onError(code: Int, message: String?) {
                                // 弹出错误提示
                                ToastManager2.showSuccess(message.toString())
                            }
                        })
                } else {
                    ToastManager2.showBasic("请输入正确的手机号码")
                }
            }
            else -> return
        }
    }

    override fun onInternationalCodeSelected(model: InternationalCodeModel?) {
        Logger.d("FindPasswordFragment", "选择国家: ${model?.countryName}, ${model?.countryCode}")
        // A null model or a null country code falls back to "86".
        defaultCountryCode = model?.countryCode ?: "86"
        login86Tv.text = "+" + model?.countryCode
    }

    override fun setTitleBar(titleBar: TitleBar) {
        super.setTitleBar(titleBar)
        // The title bar background is set after super.setTitleBar, so the base class setup runs
        // first.
        titleBar.getTitleBarRoot()?.setBackgroundColor(
            ContextCompat.getColor(requireContext(), HostColorIds.login_color_f0f1f6)
        )
        // 点击标题栏返回键时收起键盘并结束页面
        titleBar.getBackButton()?.setOnClickListener { hideKeyboard(); finishFragment() }
    }

    override fun getPageLogicName(): String {
        return "FindPasswordFragment"
    }

    override fun getTitleBarResourceId(): Int {
        return ViewIds.login_title_bar
    }

    override fun getContainerLayoutId(): Int {
        return R.layout.login_find_password
    }

    override fun initUi(savedInstanceState: Bundle?) {
        setTitle("找回密码")
        initViews()
    }

    override fun loadData() {
        // If the arguments or the key are missing, the flag defaults to false.
        isFromSettingPage = arguments?.getBoolean("isFromSettingPage") ?: false
    }

    /**
     * Views are looked up before any listener is attached, because the listeners and refresh
     * helpers read the other lateinit views.
     */
    private fun initViews() {
        descriptionTv = findViewById(ViewIds.login_find_password_desc)
        inputPasswordLayout = findViewById(ViewIds.login_input_password_cl)
        login86Tv = findViewById(ViewIds.login_86_tv)
        loginPasswordEt = findViewById(ViewIds.login_password_et)
        loginPasswordClearIv = findViewById(ViewIds.login_password_clear_iv)
        loginNextBtn = findViewById(ViewIds.login_next_btn)
        loginConnectServiceTv = findViewById(ViewIds.login_connect_service_tv)
        // 高亮显示客服文案
        highlightServiceText()
        login86Tv.setOnClickListener(this)
        loginNextBtn.setOnClickListener(this)
        loginConnectServiceTv.setOnClickListener(this)
        loginPasswordEt.addTextChangedListener(passwordWatcher)
        // 刷新按钮状态
        refreshNextButton(loginPasswordEt.text?.toString() ?: "")
        // Both parameters are ignored because refreshClearIcon reads the focus state directly.
        loginPasswordEt.onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
            // 更新清空图标显示
            refreshClearIcon()
        }
        loginPasswordClearIv.setOnClickListener {
            // 清空输入框内容
            loginPasswordEt.text?.clear()
        }

        // 自动聚焦并展示键盘
        loginPasswordEt.post {
            // This runs in a posted block, so it executes after the current layout pass.
            // refreshClearIcon is called again because gaining focus can make the icon visible.
            loginPasswordEt.requestFocus()
            val imm = SystemServiceManager.getInputMethodManager(mActivity)
            imm?.showSoftInput(loginPasswordEt, InputMethodManager.SHOW_IMPLICIT)
            refreshClearIcon()
        }
    }

    // 将客服文案的最后四个字符标为高亮色
    private fun highlightServiceText() {
        // Colors only the last four characters. For example, a 10-character text gets the span
        // from index 6 to 10. Texts shorter than 4 characters are left plain, which avoids a
        // negative start index.
        val text = loginConnectServiceTv.text.toString()
        if (text.length < 4) {
            return
        }
        val highlightColor = ContextCompat.getColor(requireContext(), HostColorIds.login_color_ff4477)
        val spannable = SpannableStringBuilder(text)
        spannable.setSpan(
            ForegroundColorSpan(highlightColor),
            text.length - 4,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        loginConnectServiceTv.text = spannable
    }

    /**
     * 根据输入更新下一步按钮状态
     */
    private fun refreshNextButton(phone: String) {
        // Whitespace-only input such as "   " trims to empty, which disables the button and dims
        // it to alpha 0.5. The number format itself is checked only on click.
        val enabled = StringUtils.trim(phone).toString().isNotEmpty()
        loginNextBtn.isEnabled = enabled
        loginNextBtn.alpha = if (enabled) 1.0f else 0.5f
    }

    /**
     * 更新清空按钮显示状态
     */
    private fun refreshClearIcon() {
        // The icon shows only when the field is both focused and non-empty. INVISIBLE keeps the
        // icon's layout space, so the field does not shift.
        val isVisible = loginPasswordEt.hasFocus() && !loginPasswordEt.text.isNullOrEmpty()
        // 有焦点且有输入时显示清空图标
        loginPasswordClearIv.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * 收起键盘
     */
    private fun hideKeyboard() {
        // Clearing focus first fires the focus listener, which hides the clear icon before the
        // keyboard is dismissed.
        loginPasswordEt.clearFocus()
        val imm = SystemServiceManager.getInputMethodManager(mActivity)
        imm?.hideSoftInputFromWindow(loginPasswordEt.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}
