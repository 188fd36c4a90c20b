/*
 * Lets a user who was sent an SMS code enter that code and a new password, then resets the
 * password in two server calls. bindViews wires the input listeners and starts a 60-second resend
 * countdown; loadData then fills the phone description from the arguments. Text changes in either
 * field recompute the commit button, the clear icons and the password-rule indicators. On commit,
 * verifySmsCode exchanges the code for a bizKey, and only then does resetPassword run with that
 * key. Success logs the user out and navigates back by a route that depends on the entry point and
 * the hosting activity.
 */
package com.obratec.ting.android.login.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import app.login3.LoginCallback
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.login.R
import com.obratec.ting.android.loginservice.BaseResponse
import com.obratec.ting.android.loginservice.LoginManager
import com.obratec.ting.android.loginservice.LoginRequest
import com.obratec.ting.android.loginservice.QrCodeParser
import com.obratec.ting.android.loginservice.model.VerifySmsResponse
import com.obratec.ting.android.xmutil.Logger
import com.obratec.ting.android.xmutil.SystemServiceManager
import app.ui.util.TitleBar
import login3.LoginHelper
import host.resources.DrawableRes2
import host.resources.HostColorIds
import host.resources.ViewIds
import app.toast.ToastManager2
import login.UserInfoManager

import kotlin.jvm.JvmStatic

class FindPasswordCommitFragment : BaseLoginFragment() {

    companion object {
        private const val TAG = "FindPasswordCommitFragment"

        /**
         * Builds the fragment with its three arguments; the keys written here must match the ones
         * loadData reads back.
         */
        @JvmStatic
        fun newInstance(
            countryCode: String,
            phoneNum: String,
            isFromSettingPage: Boolean
        ): BaseFragment2 = FindPasswordCommitFragment().apply {
            arguments = Bundle().apply {
                putString("countryCode", countryCode)
                putString("phoneNum", phoneNum)
                putBoolean("isFromSettingPage", isFromSettingPage)
            }
        }
    }

    private lateinit var findPasswordDesc: TextView
    private lateinit var captchaEt: EditText
    private lateinit var returnSendTv: TextView
    private lateinit var newPasswordEt: EditText
    private lateinit var captchaClearIv: ImageView
    private lateinit var newPasswordClearIv: ImageView
    private lateinit var passwordRule1: ImageView
    private lateinit var passwordRule2: ImageView
    private lateinit var passwordRule1Desc: TextView
    private lateinit var passwordRule2Desc: TextView
    private lateinit var commitBtn: Button
    /**
     * Holds the running resend timer, or null when none runs; startCountdown replaces it and
     * cancelCountdown clears it.
     */
    private var countDownTimer: CountDownTimer? = null
    private var phoneNum = ""
    private var fromSettingPage = false

    override fun getPageLogicName(): String = TAG

    override fun getContainerLayoutId(): Int = R.layout.login_find_password_commit

    override fun getTitleBarResourceId(): Int = ViewIds.login_title_bar

    override fun initUi(savedInstanceState: Bundle?) {
        setTitle("找回密码")
        bindViews()
    }

    override fun loadData() {
        // Falls back to "86" and an empty number when the arguments or keys are missing, so the
        // description line always gets filled.
        defaultCountryCode = arguments?.getString("countryCode", "86") ?: "86"
        phoneNum = arguments?.getString("phoneNum", "") ?: ""
        fromSettingPage = arguments?.getBoolean("isFromSettingPage") ?: false
        findPasswordDesc.text = "已向 +$defaultCountryCode $phoneNum 发送短信验证码"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the timer so onTick or onFinish cannot touch returnSendTv or call requireContext
        // after the view is gone.
        cancelCountdown()
    }

    private fun cancelCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun hideKeyboard() {
        captchaEt.clearFocus()
        newPasswordEt.clearFocus()
        loginActivity?.let { activity ->
            val imm = SystemServiceManager.getInputMethodManager(activity) ?: return@let
            // Uses the commit button's window token when the fragment's root view is already null.
            val token = view?.windowToken ?: commitBtn.windowToken
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    private fun bindViews() {
        findPasswordDesc = findViewById<TextView>(ViewIds.login_find_password_desc)
        captchaEt = findViewById<EditText>(ViewIds.login_captcha_et)
        returnSendTv = findViewById<TextView>(ViewIds.login_return_send_tv)
        newPasswordEt = findViewById<EditText>(ViewIds.login_new_password_et)
        captchaClearIv = findViewById<ImageView>(ViewIds.login_captcha_clear_iv)
        newPasswordClearIv = findViewById<ImageView>(ViewIds.login_new_password_clear_iv)
        passwordRule1 = findViewById<ImageView>(ViewIds.login_password_rule_1)
        passwordRule1Desc = findViewById<TextView>(ViewIds.login_password_rule_1_desc)
        passwordRule2 = findViewById<ImageView>(ViewIds.login_password_rule_2)
        passwordRule2Desc = findViewById<TextView>(ViewIds.login_password_rule_2_desc)
        commitBtn = findViewById<Button>(ViewIds.login_commit_btn)

        // Only resends while the countdown has ended; onTick keeps the view unclickable until
        // onFinish turns it back on.
        returnSendTv.setOnClickListener {
            if (returnSendTv.isClickable) {
                requestSmsCode()
            }
        }

        // Starts the countdown at once, since the description built in loadData says a code has
        // already been sent.
        startCountdown()

        captchaEt.onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
            updateCaptchaClearIcon()
        }
        newPasswordEt.onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
            updateNewPasswordClearIcon()
        }

        captchaClearIv.setOnClickListener {
            captchaEt.text?.clear()
        }
        newPasswordClearIv.setOnClickListener {
            newPasswordEt.text?.clear()
        }

        // Limit the new password to at most 20 characters
        newPasswordEt.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            val remain = 20 - (dest.length - (dend - dstart))
            // The filter works on the length the field would have after the edit. For example,
            // with 18 characters kept and "abcd" pasted, remain is 2, so "ab" is inserted with a
            // toast. With remain at 0 or less the edit is dropped, and the toast shows only when
            // characters were being added, since a deletion has end equal to start.
            if (remain <= 0) {
                if (end > start) ToastManager2.showBasic("密码最多20位")
                ""
            } else {
                if (remain >= end - start) {
                    // Returning null keeps the source text unchanged.
                    null
                } else {
                    ToastManager2.showBasic("密码最多20位")
                    source?.subSequence(start, start + remain)
                }
            }
        })

        // One watcher serves both fields, so any edit to either field refreshes the button and
        // both clear icons.
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateCommitButton()
                updateCaptchaClearIcon()
                updateNewPasswordClearIcon()
            }
        }
        captchaEt.addTextChangedListener(textWatcher)
        newPasswordEt.addTextChangedListener(textWatcher)

        updateCommitButton()
        updateCaptchaClearIcon()
        updateNewPasswordClearIcon()

        // Posted so that focus and the soft keyboard are requested after the view is attached to a
        // window.
        captchaEt.post {
            captchaEt.requestFocus()
            SystemServiceManager.getInputMethodManager(mActivity)?.showSoftInput(
                captchaEt,
                InputMethodManager.SHOW_IMPLICIT
            )
            updateCaptchaClearIcon()
        }

        commitBtn.setOnClickListener {
            // Checks the inputs again on click, so an invalid state never sends a request.
            if (!isInputValid()) return@setOnClickListener
            hideKeyboard()
            val newPassword = newPasswordEt.text?.toString() ?: ""
            val captcha = captchaEt.text?.toString()?.trim() ?: ""
            val params = HashMap<String, String>()
            params["mobile"] = formatPhoneNumber(defaultCountryCode, phoneNum)
            params["code"] = captcha
            // Step one: verify the SMS code. The new password is sent only after this call returns
            // a bizKey.
            LoginRequest.verifySmsCode(
                LoginManager.getInstance().config,
                params,
                object : app.login3.LoginCallback<VerifySmsResponse> {
                    override fun onSuccess(result: VerifySmsResponse?) {
                        // Drops the result when the fragment can no longer update its UI, so the
                        // second request is not sent either.
                        if (!canUpdateUi()) return
                        // Treats a null result, a non-zero ret or an empty bizKey as failure, and
                        // shows the server message or a generic fallback.
                        if (result == null || result.ret != 0 || TextUtils.isEmpty(result.bizKey)) {
                            ToastManager2.showSuccess(
                                if (TextUtils.isEmpty(result?.msg)) "请稍候再试" else result?.msg
                            )
                            return
                        }
                        val resetParams = HashMap<String, String>()
                        resetParams["newPwd"] = QrCodeParser.decryptQrParam(newPassword)
                        // The bizKey from verification becomes the smsKey that authorises the
                        // reset.
                        resetParams["smsKey"] = result.bizKey.orEmpty()
                        LoginRequest.resetPassword(
                            LoginManager.getInstance().config,
                            resetParams,
                            object : app.login3.LoginCallback<BaseResponse> {
                                override fun onSuccess(response: BaseResponse?) {
                                    Logger.d(TAG, "设置密码成功")
                                    if (!canUpdateUi()) return
                                    // Only ret 0 counts as success; the user is then logged out
                                    // before leaving the page.
                                    if (response != null && response.ret == 0) {
                                        ToastManager2.showBasic("重置密码成功")
                                        UserInfoManager.logout(mContext)
                                        navigateBack()
                                    } else {
                                        ToastManager2.showSuccess("重置密码失败，请重试")
                                    }
                                }

                                override fun onError(errorCode: Int, errorMsg: String?) {
                                    Logger.d(TAG, "设置密码失败: $errorCode, $errorMsg")
                                    ToastManager2.showSuccess(errorMsg.toString())
                                }
                            }
                        )
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        ToastManager2.showSuccess(if (TextUtils.isEmpty(errorMsg)) "请稍候再试" else errorMsg)
                    }
                }
            )
        }
    }

    private fun requestSmsCode() {
        // Asks LoginHelper to send the code again; on success the countdown restarts, provided the
        // UI can still be updated.
        LoginHelper.sendVoiceSms(
            loginActivity,
            1,
            phoneNum,
            defaultCountryCode,
            object : app.login3.LoginCallback<BaseResponse> {
                override fun onSuccess(response: BaseResponse?) {
                    if (canUpdateUi()) {
                        startCountdown()
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    ToastManager2.showSuccess(errorMsg.toString())
                }
            }
        )
    }

    /**
     * Returns silently when there is no login activity. From the settings page it goes to the main
     * activity's my-space page, or finishes the fragment when no main activity is available.
     * Otherwise it removes the login fragment from the main activity's stack, or pops this flow
     * off a login or other activity's back stack.
     */
    private fun navigateBack() {
        val currentActivity = loginActivity ?: return
        Logger.d(TAG, "isFromSettingPage: $fromSettingPage")
        if (fromSettingPage) {
            // Checks the fragment's own activity first, then falls back to the application's
            // global main activity.
            if (activity is com.obratec.ting.android.host.activity.MainActivity) {
                (activity as com.obratec.ting.android.host.activity.MainActivity).gotoMySpacePage(null)
            } else if (BaseApplication.getMainActivity() !is com.obratec.ting.android.host.activity.MainActivity) {
                finishFragment()
            } else {
                val mainActivity = BaseApplication.getMainActivity()
                if (mainActivity is com.obratec.ting.android.host.activity.MainActivity) {
                    mainActivity.gotoMySpacePage(null)
                }
            }
        } else if (currentActivity is com.obratec.ting.android.host.activity.MainActivity) {
            currentActivity.manageFragment?.removeClassTop(LoginFragment::class.java)
        } else if (currentActivity is com.obratec.ting.android.host.activity.login.LoginActivity) {
            popToLogin(currentActivity as FragmentActivity)
        } else {
            popToLogin(currentActivity)
        }
    }

    private fun popToLogin(activity: FragmentActivity) {
        val fragmentManager = activity.supportFragmentManager
        try {
            // Runs queued transactions first so that backStackEntryCount reflects every entry
            // added so far.
            fragmentManager.executePendingTransactions()
            // Pops at most two entries and never more than getBackStackEntryCount() reports, so a
            // shallow stack is not over-popped.
            val popCount = Math.min(2, fragmentManager.backStackEntryCount)
            for (i in 0 until popCount) {
                fragmentManager.popBackStack()
            }
        } catch (e: Exception) {
            // Any exception from the fragment manager is logged and swallowed, so navigation
            // failure never crashes the page.
            Logger.e(TAG, "popFindPasswordOverlayBackToLogin", e)
        }
    }

    private fun startCountdown() {
        // Cancels a previous timer so a resend never leaves two timers updating the same view.
        countDownTimer?.cancel()
        // Runs 60 seconds with a tick each second.
        countDownTimer = object : CountDownTimer(60000L, 1000L) {
            override fun onFinish() {
                // Clears the field so a later onDestroyView has nothing left to cancel.
                cancelCountdown()
                returnSendTv.apply {
                    text = "重新发送"
                    setTextColor(ContextCompat.getColor(requireContext(), HostColorIds.login_color_ff4477))
                    isClickable = true
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                // Truncates to whole seconds, so 59400 ms shows as 59.
                val second = (millisUntilFinished / 1000).toInt()
                returnSendTv.apply {
                    text = "重新发送($second)"
                    setTextColor(ContextCompat.getColor(requireContext(), HostColorIds.host_color_acacaf))
                    isClickable = false
                }
            }
        }
        countDownTimer?.start()
    }

    private fun updateCaptchaClearIcon() {
        // The clear icon shows only while the captcha field has focus and holds text; INVISIBLE
        // keeps its layout space.
        captchaClearIv.setVisibility(
            if (captchaEt.hasFocus() && captchaEt.text?.isNotEmpty() == true) View.VISIBLE else View.INVISIBLE
        )
    }

    private fun updateNewPasswordClearIcon() {
        val visible = newPasswordEt.hasFocus() && newPasswordEt.text?.isNotEmpty() == true
        newPasswordClearIv.setVisibility(if (visible) View.VISIBLE else View.INVISIBLE)
        // Rule indicators refresh only while the password field is focused and non-empty, so they
        // keep their last colours otherwise.
        if (visible) updatePasswordRules()
    }

    private fun updatePasswordRules() {
        val password = newPasswordEt.text?.toString() ?: ""
        val okColor = ContextCompat.getColor(requireContext(), HostColorIds.host_color_8d8d91)
        val errorColor = ContextCompat.getColor(requireContext(), HostColorIds.host_color_F54A45)
        val okIcon = DrawableRes2.login_stisfied
        val errorIcon = DrawableRes2.login_unstisfied

        // Rule one accepts 8 to 20 characters, the same upper bound the input filter enforces.
        val ruleOneValid = isLengthValid(password)
        passwordRule1Desc.setTextColor(if (ruleOneValid) okColor else errorColor)
        passwordRule1.setImageResource(if (ruleOneValid) okIcon else errorIcon)

        val ruleTwoValid = isCharTypeValid(password)
        passwordRule2Desc.setTextColor(if (ruleTwoValid) okColor else errorColor)
        passwordRule2.setImageResource(if (ruleTwoValid) okIcon else errorIcon)
    }

    private fun updateCommitButton() {
        val enabled = isInputValid()
        // Disabled looks half transparent, and the click handler still rechecks the inputs.
        commitBtn.setClickable(enabled)
        commitBtn.alpha = if (enabled) 1f else 0.5f
    }

    private fun isInputValid(): Boolean {
        val captcha = captchaEt.text?.toString()?.trim() ?: ""
        val password = newPasswordEt.text?.toString() ?: ""
        // The captcha is trimmed but the password is not, so spaces in the password count toward
        // its length and its character classes.
        return captcha.isNotEmpty() && isPasswordValid(password)
    }

    private fun isLengthValid(password: String): Boolean {
        // Accepts lengths 8 through 20; 21 or more fails.
        return password.length >= 8 && password.length < 21
    }

    // At least three of: upper case, lower case, digit, other character
    private fun isCharTypeValid(password: String): Boolean {
        // Each of the four loops adds at most one point and stops at its first match, so score
        // ends up between 0 and 4. For example, "abcdefg1" scores 2 (lower case and digit) and
        // fails, while "Abcdefg1" scores 3 and passes. A letter with no case, such as a CJK
        // character, counts as a letter, so it adds no point in any loop.
        var score = 0
        for (i in password.indices) {
            if (Character.isUpperCase(password[i])) {
                score++
                break
            }
        }
        for (i in password.indices) {
            if (Character.isLowerCase(password[i])) {
                score++
                break
            }
        }
        for (i in password.indices) {
            if (Character.isDigit(password[i])) {
                score++
                break
            }
        }
        for (i in password.indices) {
            // Any character that is neither a letter nor a digit, spaces included, counts as the
            // fourth class.
            if (!Character.isLetterOrDigit(password[i])) {
                score++
                break
            }
        }
        return score >= 3
    }

    private fun isPasswordValid(password: String): Boolean {
        // The commit button and the rule indicators share these two checks, so the button is
        // enabled only when both rules show as satisfied.
        return isLengthValid(password) && isCharTypeValid(password)
    }

    override fun setTitleBar(titleBar: TitleBar) {
        super.setTitleBar(titleBar)
        // The null-safe call leaves the title bar uncoloured when it has no root view.
        titleBar.titleBarRoot?.setBackgroundColor(
            ContextCompat.getColor(requireContext(), HostColorIds.login_color_f0f1f6)
        )
    }
}
