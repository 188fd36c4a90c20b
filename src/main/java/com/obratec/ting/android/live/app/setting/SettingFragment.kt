/*
 * Drives the main settings page: one onClick dispatches on view id to open sub-pages, system
 * notification settings, web policy pages, login, account switching or logout. initUi sets the
 * debug entry, which is shown only when SchemeConfig.debugMode is on, and binds click listeners.
 * Each resume then restyles the login button and shows or hides the account rows by login state.
 * Account switching and logout first load the "login" bundle through
 * BundleRouter.getActionByCallback and continue in its callback. Both are refused with a toast
 * while child protection is bound and open.
 */
package com.obratec.ting.android.live.app.setting

import android.content.Intent
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView

import app.core.CacheStore
import app.router.BundleRouter
import app.child.ChildProtectManager
import app.config3.SchemeConfig
import app.live.res3.LiveViewIds
import app.stats2.ToastUtil
import login.UserInfoManager

import com.obratec.live.xmchildprotection.ChildProtectionSettingFragment
import com.obratec.ting.android.host.DrawableIds
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment
import com.obratec.ting.android.host.manager.bundleframework.Configure
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel
import com.obratec.ting.android.host.manager.bundleframework.route.router.LoginActionRouter
import com.obratec.ting.android.host.util.common.DeviceUtil
import com.obratec.ting.android.host.util.constant.ServerUrlConfig
import com.obratec.ting.android.test.TestActivity
import com.obratec.ting.android.xmliveappmyspace.R

/**
 * Implementing View.OnClickListener lets every row share the single onClick below.
 */
class SettingFragment : com.obratec.ting.android.host.fragment.BaseFragment2(true, null), View.OnClickListener {

    /**
     * These are set in initViews. refreshLoginState reads them, so calling it before initViews
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mAccountSafetyView: TextView
    private lateinit var mChangeAccount: TextView
    private lateinit var mLoginButton: TextView

    private fun initViews() {
        mAccountSafetyView = findViewById(LiveViewIds.live_tv_account_safety)
        mAccountSafetyView.setOnClickListener(this)
        mChangeAccount = findViewById(LiveViewIds.live_tv_change_account)
        mChangeAccount.setOnClickListener(this)
        mLoginButton = findViewById(LiveViewIds.live_tv_login)
        mLoginButton.setOnClickListener(this)
        // Optional rows use ?. so a layout without them just skips the listener.
        findViewById<View>(LiveViewIds.live_tv_debug_name)?.setOnClickListener(this)
        findViewById<View>(LiveViewIds.live_tv_push_set)?.setOnClickListener(this)
        findViewById<View>(LiveViewIds.live_tv_teen_mode)?.setOnClickListener(this)
        findViewById<View>(LiveViewIds.live_tv_background_play_optimize)?.setOnClickListener(this)
        //协议与政策
        findViewById<View>(LiveViewIds.live_user_rule)?.setOnClickListener(this)
        findViewById<View>(LiveViewIds.live_privacy_rule_content)?.setOnClickListener(this)
        findViewById<View>(LiveViewIds.live_personal_info_collect_list)?.setOnClickListener(this)
        findViewById<View>(LiveViewIds.live_tv_third_party_title)?.setOnClickListener(this)
        findViewById<View>(LiveViewIds.live_tv_about)?.setOnClickListener(this)
    }

    override fun getContainerLayoutId(): Int {
        return R.layout.live_mine_fra_setting
    }

    override fun initUi(savedInstanceState: Bundle?) {
        setTitle("设置")
        updateDebugInfo()
        initViews()
    }

    override fun onMyResume() {
        super.onMyResume()
        refreshLoginState()
    }

    @SuppressLint("SetTextI18n")
    private fun updateDebugInfo() {
        val debugName = findViewById<TextView>(LiveViewIds.live_tv_debug_title)
        val tail = findViewById<TextView>(LiveViewIds.live_tv_debug_name)
        // Nothing changes when the debug-name view is missing. In debug mode its text becomes two
        // device version values and the bundle base version joined by "_", plus " 测试入口". Otherwise
        // both debug views are hidden.
        if (tail != null) {
            if (SchemeConfig.debugMode) tail.text =
                DeviceUtil.getVersionFour(mContext) + "_"
                    .toString() + DeviceUtil.getVersionCode2(
                    mContext
                ) + "_" + Configure.BUNDLE_BASE_VERSION + " 测试入口"
            else {
                debugName.visibility = View.GONE
                tail.visibility = View.GONE
            }
        }
    }

    private fun refreshLoginState() {
        val isLogin = UserInfoManager.isLoggedIn()
        // Logged out gives "登录" with an all-corner background. Logged in gives "退出登录" with a
        // bottom-corner background, and the account-safety and change-account rows become visible.
        if (!isLogin) {
            mLoginButton.text = "登录"
            mLoginButton.setBackgroundResource(DrawableIds.host_bg_list_selector_white_corner_12)
        } else {
            mLoginButton.text = "退出登录"
            mLoginButton.setBackgroundResource(DrawableIds.host_bg_list_selector_white_bottom_corner_12)
        }
        // Login state is read again here rather than reusing isLogin.
        mAccountSafetyView.visibility = if (UserInfoManager.isLoggedIn()) View.VISIBLE else View.GONE
        mChangeAccount.visibility = if (UserInfoManager.isLoggedIn()) View.VISIBLE else View.GONE
    }

    override fun getTitleBarResourceId(): Int {
        return LiveViewIds.live_setting_title_bar
    }

    override fun loadData() {}

    private fun logout() {
        // Stores the logout time in milliseconds before the logout call starts.
        CacheStore.getInstance().putLong("key_last_logout_time", System.currentTimeMillis())
        UserInfoManager.logoutWithCallback(mContext) {
            // The page closes only when the logout callback runs.
            finish()
        }
    }

    private fun openChangeAccount() {
        routerFragment("login", object :  BundleRouter.InstallCallback {

            // Once the login bundle is ready, the change-account fragment is fetched through its
            // action router.
            override fun onInstallSuccess(model: BundleModel?) {
                var fragment: BaseFragment2? = null
                try {
                    val action = BundleRouter.getActionRouter("login") as LoginActionRouter?
                    val frgAction = action?.fragmentAction
                    fragment = frgAction?.changeAccountFragment
                } catch (e : Exception){
                    e.printStackTrace()
                }
                startFragment(fragment)
            }

            // When the bundle fails to install, switching account does nothing.
            override fun onLocalInstallError(throwable: Throwable, model: BundleModel?) {}
        }
        )
    }

    override fun onClick(view: View?) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        val viewId = view?.id
        if (viewId == LiveViewIds.live_tv_debug_name) {
            try {
                startActivity(Intent(mContext, TestActivity::class.java))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (viewId == LiveViewIds.live_tv_background_play_optimize) {
            // Uses the no-argument constructor, so fromAlarm is false and no extra rows appear.
            startFragment(ListenPermissionFragment())
        } else if (viewId == LiveViewIds.live_tv_account_safety) {
            startFragment(AccountSafeFragment())
        } else if (viewId == LiveViewIds.live_tv_push_set) {
            DeviceUtil.openNotificationSettings(context)
        } else if (viewId == LiveViewIds.live_tv_teen_mode) {
            startFragment(ChildProtectionSettingFragment.newInstance())
        } else if (viewId == LiveViewIds.live_user_rule) {
            //用户协议
            val url = ServerUrlConfig.getInstanse().getUserAgreement()
            openWebPage(url)
        } else if (viewId == LiveViewIds.live_privacy_rule_content) {
            //隐私政策
            val url = ServerUrlConfig.getInstanse().getPrivacyRule()
            openWebPage(url)
        } else if (viewId == LiveViewIds.live_personal_info_collect_list) {
            //个人信息收集清单
            val url = ServerUrlConfig.getInstanse().getPersonalInfoCollectRule()
            openWebPage(url)
        } else if (viewId == LiveViewIds.live_tv_third_party_title) {
            //第三方数据共享列表
            val url = ServerUrlConfig.getInstanse().getThirdPartyDataUrl()
            openWebPage(url)
        } else if (viewId == LiveViewIds.live_tv_about) {
            startFragment(AboutFragment())
        } else if (viewId == LiveViewIds.live_tv_change_account) {
            // When logged out, tapping change account does nothing.
            if (UserInfoManager.isLoggedIn()) {
                //有登录操作，则判断是否进入青少年模式
                if(ChildProtectManager.isChildBound(mContext) && ChildProtectManager.isOpen(mContext))  {
                    ToastUtil.showToast("此设备已开启青少年模式，无法切换账号")
                    return
                }
                openChangeAccount()
            }
        } else if (viewId == LiveViewIds.live_tv_login) {
            if (UserInfoManager.isLoggedIn()) {
                //有登录操作，则判断是否进入青少年模式
                if(ChildProtectManager.isChildBound(mContext) && ChildProtectManager.isOpen(mContext))  {
                    ToastUtil.showToast("此设备已开启青少年模式，无法退出登录")
                    return
                }
                handleLoginClick()
            } else {
                // Logged-out taps on the login button start the default login flow instead.
                UserInfoManager.loginWithDefault(activity)
            }
        }
    }

    /**
     * logout runs on both install success and install error, so the bundle result only affects
     * when logout starts, not whether it does.
     */
    private fun handleLoginClick() {
        routerFragment(
            "login",
            object : BundleRouter.InstallCallback {
                override fun onInstallSuccess(model: BundleModel?) {
                    logout()
                }

                override fun onLocalInstallError(throwable: Throwable, model: BundleModel?) {
                    logout()
                }
            })
    }

    private fun routerFragment(name: String, callback: BundleRouter.InstallCallback) {
        // The callback decides what happens once the named bundle is available.
        BundleRouter.getActionByCallback(name, callback)
    }

    private fun openWebPage(url: String) {
        val webFragment = NativeHybridFragment.newInstance(url, true)
        startFragment(webFragment)
    }

    /**
     * Hides the floating play button on this page.
     */
    override fun isShowPlayButton(): Boolean {
        return false
    }

    override fun getPageLogicName(): String? {
        // Returns "SettingFragment".
        return SettingFragment::class.java.simpleName
    }

}
