/*
 * Shows the account and security page, whose password row depends on a status string fetched with
 * LoginRequest.queryStatus. initUi wires the click handlers and hides the bind-account row.
 * loadData prepares the login bundle and then fetches the status, and the callback stores it in
 * currentStatus through applyPasswordStatus. A tap on the password row reads currentStatus to open
 * either the set-password or the modify-password page from the login bundle, and account deletion
 * goes the same way. runWithLogin runs each action only after the login bundle reports a
 * successful install.
 */
package com.obratec.ting.android.live.app.setting

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.login3.LoginCallback
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.manager.bundleframework.Configure
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel
import com.obratec.ting.android.host.manager.bundleframework.route.router.LoginActionRouter
import com.obratec.ting.android.loginservice.LoginManager
import com.obratec.ting.android.loginservice.LoginRequest
import com.obratec.ting.android.xmliveappmyspace.R
import app.live.res3.LiveViewIds
import app.router.BundleRouter

/**
 * 账号安全
 */
class AccountSafeFragment : BaseFragment2(true, null) {
	private var modifyPasswordView: TextView? = null
	private var passwordSection: View? = null
	/**
	 * Last status received from queryStatus. It is null until the callback arrives and after an
	 * error, and then a tap on the password row does nothing.
	 */
	private var currentStatus: String? = null

	override fun getContainerLayoutId(): Int = R.layout.live_fra_account_safe

	override fun initUi(savedInstanceState: Bundle?) {
		setTitle("账号与安全")

		passwordSection = findViewById(LiveViewIds.live_group_password_section)
		modifyPasswordView = findViewById(LiveViewIds.live_tv_modify_password)
		findViewById<View>(LiveViewIds.live_tv_bind_account)?.run {
			visibility = View.GONE
			setOnClickListener { openBindAccount(this@AccountSafeFragment, it) }
		}
		findViewById<View>(LiveViewIds.live_tv_cancel_account).run {
			setOnClickListener { onCancelAccountClick(this@AccountSafeFragment, it) }
		}
		modifyPasswordView?.run {
			setOnClickListener { onModifyPasswordClick(this@AccountSafeFragment, it) }
		}
	}

	override fun loadData() {
		// Passing null only starts the login bundle install, with no follow-up action.
		runWithLogin(null)
		fetchPasswordStatus()
	}

	private fun fetchPasswordStatus() {
		LoginRequest.queryStatus(LoginManager.getInstance().config, null, object : LoginCallback<String?> {

			override fun onSuccess(result: String?) {
				// The reply can arrive after the fragment is detached, and touching its views then
				// is skipped.
				if (!isAdded()) {
					return
				}
				updatePasswordStatus(this@AccountSafeFragment, result)
			}

			override fun onError(code: Int, message: String?) {
				if (!isAdded()) {
					return
				}
				// An error is treated as an unknown status, which hides the password section and
				// leaves the row with no action.
				updatePasswordStatus(this@AccountSafeFragment, null)
			}
		})
	}

	private fun applyPasswordStatus(status: String?) {
		currentStatus = status
		// For example, "HAD_SET" shows the section with 修改密码, while "CAN_NOT_SET", null or any
		// other value hides it.
		when (status) {
			PASSWORD_NOT_SET -> {
				passwordSection?.visibility = View.VISIBLE
				modifyPasswordView?.text = "设置密码"
			}
			PASSWORD_HAD_SET -> {
				passwordSection?.visibility = View.VISIBLE
				modifyPasswordView?.text = "修改密码"
			}
			PASSWORD_CANNOT_SET -> {
				passwordSection?.visibility = View.GONE
			}
			else -> {
				passwordSection?.visibility = View.GONE
			}
		}

	}

	private fun handlePasswordAction() {
		when (currentStatus) {
			// Both branches wait for the login bundle, so its fragment router is ready before it
			// is used.
			PASSWORD_NOT_SET -> runWithLogin { openRegisterStepThree(this) }
			PASSWORD_HAD_SET -> runWithLogin { openModifyPassword(this) }
			else -> {
			}
		}
	}

	/**
	 * Makes sure the login bundle is installed, then runs [action].
	 */
	private fun runWithLogin(action: (() -> Unit)?) {
		try {
			// Exceptions from the router are caught and printed, and the action is then never run.
			BundleRouter.getActionByCallback("login", LoginInstallCallback(action))
		} catch (e: Throwable) {
			e.printStackTrace()
		}
	}

	private class LoginInstallCallback(private val action: (() -> Unit)?) : BundleRouter.InstallCallback {
		override fun onInstallSuccess(bundleModel: BundleModel) {
			// The action runs only when the installed bundle is the login bundle. Installs of
			// other bundles are ignored.
			if (Configure.loginBundleModel.bundleName == bundleModel.bundleName) {
				action?.invoke()
			}
		}

		/**
		 * Install errors are ignored, so the pending action is dropped without notice.
		 */
		override fun onLocalInstallError(throwable: Throwable?, bundleModel: BundleModel?) {
		}
	}


	override fun getTitleBarResourceId(): Int = LiveViewIds.live_title_bar

	override fun getPageLogicName(): String? = AccountSafeFragment::class.java.simpleName

	companion object {
		/**
		 * These values are compared with the queryStatus result by exact, case-sensitive string
		 * equality.
		 */
		private const val PASSWORD_NOT_SET = "NOT_SET"
		private const val PASSWORD_HAD_SET = "HAD_SET"
		private const val PASSWORD_CANNOT_SET = "CAN_NOT_SET"

		private fun onModifyPasswordClick(fragment: AccountSafeFragment, view: View) {
			fragment.handlePasswordAction()
		}

		private fun openBindAccount(fragment: AccountSafeFragment, v: View) {
			fragment.startFragment(AccountBindFragment())
		}

		private fun onCancelAccountClick(fragment: AccountSafeFragment, view: View) {
			fragment.runWithLogin { openDeleteAccount(fragment) }
		}

		private fun openDeleteAccount(fragment: AccountSafeFragment) {
			// If the router, its fragmentAction or the returned fragment is null, nothing opens.
			val actionRouter = BundleRouter.getActionRouter("login") as LoginActionRouter?
			val fragmentAction = actionRouter?.fragmentAction
			val fragment1 = fragmentAction?.deleteAccountFragment
			if (fragment1 != null) {
				fragment.startFragment(fragment1)
			}
		}

		private fun openRegisterStepThree(fragment: AccountSafeFragment) {
			val bundle = Bundle()
			bundle.putBoolean("flag", true)
			val actionRouter = BundleRouter.getActionRouter("login") as LoginActionRouter?
			val fragmentAction = actionRouter?.fragmentAction
			val targetFragment = fragmentAction?.newRegisterStepThreeFragment(bundle)
			if (targetFragment != null) {
				fragment.startFragment(targetFragment)
			}
		}

		private fun openModifyPassword(fragment: AccountSafeFragment) {
			val actionRouter = BundleRouter.getActionRouter("login") as LoginActionRouter?
			val fragmentAction = actionRouter?.fragmentAction
			val targetFragment = fragmentAction?.newModifyPwdFragment()
			if (targetFragment != null) {
				fragment.startFragment(targetFragment)
			}
		}

		/**
		 * Forwards the callback's result to applyPasswordStatus on the given fragment.
		 */
		private fun updatePasswordStatus(fragment: AccountSafeFragment, status: String?) {
			fragment.applyPasswordStatus(status)
		}
	}
}
