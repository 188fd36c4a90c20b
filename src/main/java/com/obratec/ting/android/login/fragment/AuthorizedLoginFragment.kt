/*
 * Shows a page with one login button that sends an authorization token, taken from the fragment's
 * arguments, to the recharge-auth request and reports the result in a toast. newInstance stores
 * the token under "key_auth_token". loadData wires the button, and a click reads the token back
 * and calls requestAuthorization. While the request runs, the button is disabled and a loading
 * dialog is shown. Both callbacks re-enable the button and dismiss the dialog before choosing a
 * message, and onDestroyView also dismisses any open dialog.
 */
package com.obratec.ting.android.login.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import callback.ResultCallback
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.login.R
import com.obratec.ting.android.login.model.RechargeAuthCallbackResponse
import com.obratec.ting.android.xmutil.Logger
import app.dialog.LoadingDialog
import app.account.request.AccountRequest
import host.resources.ViewIds
import app.stats2.ToastUtil

class AuthorizedLoginFragment : BaseFragment2(true, null) {
    /**
     * Created lazily in showProgressDialog and set back to null on every dismiss, so each request
     * normally builds a fresh dialog.
     */
    private var progressDialog: LoadingDialog? = null
    /**
     * Stays null until loadData binds it, which is why every use goes through safe calls.
     */
    private var loginButton: Button? = null

    companion object {

        @JvmStatic
        fun newInstance(authToken: String): AuthorizedLoginFragment {
            val bundle = Bundle().apply {
                putString("key_auth_token", authToken)
            }
            return AuthorizedLoginFragment().apply {
                arguments = bundle
            }
        }

        /**
         * A missing or empty token shows a toast and stops. requestAuthorization is therefore
         * reached only with non-empty text, which the !! below relies on.
         */
        private fun onLoginClicked(fragment: AuthorizedLoginFragment, view: View) {
            val authToken = fragment.arguments?.getString("key_auth_token")
            if (TextUtils.isEmpty(authToken)) {
                ToastUtil.showFailToast("授权信息缺失，请从活动页重新进入")
                return
            }
            fragment.requestAuthorization(authToken!!)
        }
    }

    override fun getPageLogicName(): String? {
        return AuthorizedLoginFragment::class.java.simpleName
    }

    override fun getContainerLayoutId(): Int {
        return R.layout.login_fra_authorized
    }

    override fun getTitleBarResourceId(): Int {
        return ViewIds.live_title_bar
    }

    override fun initUi(savedInstanceState: Bundle?) {
        setTitle("授权登录")
    }

    override fun loadData() {
        loginButton = findViewById(ViewIds.login_login)
        loginButton?.setOnClickListener(View.OnClickListener { view: View ->
            onLoginClicked(
                this,
                view
            )
        })
    }

    /**
     * Dismisses a loading dialog that may still be showing, so it does not stay up after the view
     * is gone.
     */
    override fun onDestroyView() {
        dismissProgressDialog()
        super.onDestroyView()
    }

    private fun requestAuthorization(authToken: String) {
        // Keeps repeated taps from sending another request until a callback re-enables the button.
        loginButton?.setEnabled(false)
        this.showProgressDialog()
        AccountRequest.requestRechargeAuth(
            authToken,
            object : ResultCallback<RechargeAuthCallbackResponse> {
                override fun onSuccess(response: RechargeAuthCallbackResponse?) {
                    // When the UI can no longer be updated, the dialog and button are still reset,
                    // but no toast is shown.
                    if (!this@AuthorizedLoginFragment.canUpdateUi()) {
                        this@AuthorizedLoginFragment.dismissProgressDialog()
                        this@AuthorizedLoginFragment.loginButton?.setEnabled(true)
                        return
                    }
                    this@AuthorizedLoginFragment.loginButton?.setEnabled(true)
                    this@AuthorizedLoginFragment.dismissProgressDialog()
                    if (response == null) {
                        ToastUtil.showFailToast("授权失败，请重试")
                        return
                    }
                    //授权成功标识
                    val success =
                        response.code == 200 && response.data?.success == true
                    //授权情况文本提示
                    val message = if (!TextUtils.isEmpty(response.data?.message)) {
                        response.data!!.message
                    } else if (!TextUtils.isEmpty(response.message)) {
                        response.message
                    } else if (success) {
                        "授权成功"
                    } else {
                        "授权失败"
                    }

                    if (success) {
                        ToastUtil.showSuccessToast(message)
                    } else {
                        ToastUtil.showFailToast(message)
                    }
                }

                override fun onError(code: Int, message: String?) {
                    // This local copy shadows the parameter, so an empty message can be replaced
                    // by the network-error default before it is toasted and logged.
                    var message = message
                    if (!this@AuthorizedLoginFragment.canUpdateUi()) {
                        this@AuthorizedLoginFragment.dismissProgressDialog()
                        this@AuthorizedLoginFragment.loginButton?.setEnabled(true)
                        return
                    }
                    this@AuthorizedLoginFragment.loginButton?.setEnabled(true)
                    this@AuthorizedLoginFragment.dismissProgressDialog()
                    message = if (TextUtils.isEmpty(message)) {
                        "网络异常，请稍后再试"
                    } else {
                        message!!
                    }
                    ToastUtil.showFailToast(message)
                    Logger.e(
                        "AuthorizedLoginFragment",
                        "auth callback error code=" + code + " msg=" + message
                    )
                }
            })
    }

    private fun showProgressDialog() {
        // The dialog is shown only while the host activity exists and is not finishing. Otherwise
        // only the button is disabled.
        val activity = this.mActivity
        if (activity != null && !activity.isFinishing()) {
            if (progressDialog == null) {
                progressDialog = LoadingDialog(activity)
            } else {
                // Reached only when showProgressDialog runs again before a dismiss. The existing
                // dialog is cancelled, then set up and shown again.
                progressDialog?.cancel()
            }
            progressDialog?.setMessage("正在授权...")
            progressDialog?.setShowProgress(true)
            // The user may cancel the dialog, but the button stays disabled until a callback
            // arrives.
            progressDialog?.setCancelable(true)
            progressDialog?.show()
        }
    }

    private fun dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
        // Clearing the field lets the next showProgressDialog create a new dialog.
        progressDialog = null
    }
}
