/*
 * Handles the reply to a server-side login status check. checkLoginAndRedirect records the time
 * and calls LoginRequest.checkHasLogin, and LoginStatusCallback acts on the answer. When the user
 * is logged out, a non-empty logoutMsg brings up a single logout dialog at a time. Otherwise the
 * local account is logged out on the UI thread, and the login page opens only if the reply arrived
 * within 3 seconds of the check.
 */
package login3

import android.app.Activity
import android.content.DialogInterface

import app.login3.LoginCallback

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.view.dialog.LogoutConfirmDialog
import com.obratec.ting.android.loginservice.LoginManager
import com.obratec.ting.android.loginservice.LoginRequest
import com.obratec.ting.android.loginservice.PassportUrls
import com.obratec.ting.android.loginservice.model.HasLogin
import com.obratec.ting.android.zalvidor.ZalviDorManager

import login.UserInfoManager

import util.MsgUtils

/**
 * 登出处理：登出原因弹窗 + 登录状态检查 + 跳转登录
 */
object LogoutHandler {

    /**
     * Recorded when a check is sent, and checkRedirect compares against it. A reply 2.5 s later
     * opens login; a reply 3.2 s later only logs out.
     */
    private var lastLoginCheckTime = 0L
    /**
     * Set when the dialog opens and cleared only by its dismiss listener, so later logout replies
     * are dropped while one dialog is showing.
     */
    private var dialogShowing = false

    /**
     * 展示退出登录原因弹窗
     */
    private fun showLogoutDialog(activity: Activity, logoutMsg: String, logoutCode: Int) {
        if (dialogShowing) return
        dialogShowing = true

        // The local session is cleared before the dialog appears, so the user is already logged
        // out while reading the reason.
        if (UserInfoManager.isLoggedIn()) {
            UserInfoManager.logout(activity)
        }

        val dialog = LogoutConfirmDialog(activity).apply {
            setLogoutInfo(logoutMsg, logoutCode)
            // The dismiss listener is the only place that resets dialogShowing; if it never runs,
            // no later logout dialog is shown.
            setOnDismissListener { dialogInterface -> onDialogDismissed(logoutCode, dialogInterface) }
        }
        dialog.show()

        ZalviDorManager.TraceBuilder()
            .setMetaId(44979)
            .setServiceId("dialogView")
            .put("logoutCode", logoutCode.toString())
            .createTrace()
    }

    /**
     * 弹窗被关闭回调
     */
    private fun onDialogDismissed(logoutCode: Int, dialogInterface: DialogInterface) {
        dialogShowing = false
        ZalviDorManager.TraceBuilder()
            .setMetaId(44981)
            .setServiceId("dialogClick")
            .put("logoutCode", logoutCode.toString())
            .createTrace()
    }

    /**
     * 登出本地账号；距上次登录状态检查不足 3 秒时跳转登录
     */
    private fun checkRedirect(activity: Activity) {
        if (UserInfoManager.isLoggedIn()) {
            UserInfoManager.logout(activity)
        }

        if (System.currentTimeMillis() - lastLoginCheckTime < 3000L) {
            UserInfoManager.loginWithType(activity, 2)
        }
    }

    /**
     * 检查登录状态，url 为登录检查地址本身时跳过
     */
    fun checkLoginAndRedirect(url: String) {
        val checkIsLoginUrl = PassportUrls.getInstance().mobileCheckUrl
        // A URL containing the check address is ignored outright, and lastLoginCheckTime then
        // keeps its previous value.
        if (url.contains(checkIsLoginUrl)) return

        lastLoginCheckTime = System.currentTimeMillis()

        val params = mapOf("url" to url)

        LoginRequest.checkHasLogin(LoginManager.getInstance().config, params, LoginStatusCallback())
    }

    /**
     * checkHasLogin 接口回调
     */
    class LoginStatusCallback : LoginCallback<HasLogin> {

        override fun onSuccess(hasLogin: HasLogin?) {
            hasLogin?.let {
                // A null body, or isLogin true, ends handling without any action.
                if (it.isLogin) return

                if (MsgUtils.isNotEmpty(it.logoutMsg)) {
                    // This branch calls showLogoutDialog straight from the callback, unlike the
                    // branch below, which posts to the UI thread. With no main activity, nothing
                    // is shown.
                    val activity = BaseApplication.getMainActivity()
                    if (activity != null) {
                        val logoutMsg = it.logoutMsg
                        showLogoutDialog(activity, logoutMsg, it.logoutCode)
                    }
                } else {
                    val activity = BaseApplication.getMainActivity()
                    activity?.runOnUiThread {
                        checkRelogin(activity)
                    }
                }
            }
        }

        override fun onError(code: Int, message: String) {
            // 请求失败不做处理
        }

        private fun checkRelogin(activity: Activity) {
            // While UserInfoManager reports a login activity or half-screen login as started,
            // nothing happens, not even the local logout.
            if (!UserInfoManager.loginActivityStarted && !UserInfoManager.halfScreenStarted) {
                checkRedirect(activity)
            }
        }
    }
}
