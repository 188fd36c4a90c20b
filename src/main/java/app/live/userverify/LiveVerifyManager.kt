/*
 * Tracks the signed-in user's real-name verification state and answers per-operation checks by
 * turning cached scene data from SceneVerifyManager into pass or limit callbacks. checkVerify and
 * checkVerifyWithOptions call checkVerifyStatus. That method does one of three things: it resolves
 * the result from cached data, it refreshes the user's passed-verification info through
 * checkPassedVerify, or it runs a full init through lockAndInit and fetchVerifyInit. verifyState
 * is the shared state behind these choices, and the login callbacks reset it. When the user
 * accepts the confirm dialog, a hybrid verification page opens. When that page is destroyed, a
 * lifecycle listener refreshes the state and reports the final result through soft-referenced
 * callback and fragment fields. verifyLock is taken before each network fetch and released at the
 * start of that fetch's callback.
 */
package app.live.userverify

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.config3.SchemeConfig
import app.live.verify.SceneVerifyManager
import app.live.verify2.VerifyInfoFetcher
import app.chat.message.LoginCallback
import app.live.verify.callback.ResultCallback
import app.live.userverify.UserVerifyCallback
import auth.AuthResult
import auth.VerifyStatus
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.fragment.ManageFragment
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew
import com.obratec.ting.android.live.biz.userverify.dialog.LiveVerifyOperaDialog
import com.obratec.ting.android.live.biz.userverify.model.RequestResult
import com.obratec.ting.android.live.biz.userverify.model.UserCurrentVerifyInfo
import com.obratec.ting.android.live.biz.userverify.model.VerifyInitData
import com.obratec.ting.android.live.biz.userverify.model.XmLiveVerifyConfig
import com.obratec.ting.android.live.common.lib.utils.Validatable
import java.lang.ref.SoftReference
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import login.UserInfoManager
import live.verify.VerifyUiHelper
import result.ResultCode2
import result.ResultState

/**
 * 直播用户实名认证管理：监听登录状态，初始化/刷新认证信息，并按操作场景弹出认证提示
 */
object LiveVerifyManager : LoginCallback {

    /**
     * The manager itself, as callers reach it (LiveVerifyManager.instance).
     */
    @JvmField
    val instance: LiveVerifyManager = this

    /**
     * Callback saved when the verification page is opened. The destroy listener reads it to
     * deliver the final pass or limit. If the soft reference is empty by then, no result is
     * delivered.
     */
    private var callbackRef: SoftReference<UserVerifyCallback> = SoftReference<UserVerifyCallback>(null)
    /**
     * Verification page opened by showPassedPage. The destroy listener matches destroyed fragments
     * against it. While it holds a page, onCancelClicked does not report a limit itself.
     */
    private var fragmentRef: SoftReference<Fragment> = SoftReference<Fragment>(null)
    /**
     * Read only in debug mode, where a valid room lets every check pass at once.
     */
    private var liveRoom : Validatable? = null
    private val TAG = LiveVerifyManager::class.java.simpleName
    /**
     * Locked before each fetch in lockAndInit, checkVerifyStatus and the destroy listener.
     * Unlocked as the first step of that fetch's callback.
     */
    val verifyLock = ReentrantLock()
    private var confirmDialog: LiveVerifyOperaDialog? = null
    private var noticeDialog: LiveVerifyOperaDialog? = null
    /**
     * Holds -1 whenever no login info has been loaded since the last reset.
     */
    private var loginUid: Long = -1L
    /**
     * Lifecycle of this state: GuestNoAuth or Uninitialized, then Initializing, then Available.
     * From Available it can go to NeedRefresh, then Refreshing, then back to Available. Every
     * branch in this object reads it to decide between cached, refresh and init paths.
     */
    private val verifyState: AtomicReference<VerifyStatus>

    init {
        // The starting state depends on the login status at the moment this object is first
        // touched.
        verifyState = if (UserInfoManager.isLoggedIn()) {
            AtomicReference<VerifyStatus>(VerifyStatus.Uninitialized)
        } else {
            AtomicReference<VerifyStatus>(VerifyStatus.GuestNoAuth)
        }

        // 监听登陆状态
        UserInfoManager.getCurrentInstance().addListener(this)
    }

    /**
     * Compares status codes, so Available and every status whose code is not below Available's
     * count as verified.
     */
    fun isUserVerified(): Boolean = verifyState.get().statusCode >= VerifyStatus.Available.statusCode
    fun isVerifyPending(): Boolean = verifyState.get() == VerifyStatus.NeedRefresh
    /**
     * Marks NeedRefresh only from a verified state and returns whether it did so. Any other state
     * is left unchanged.
     */
    fun markVerifyPending(): Boolean {
        if (isUserVerified()) {
            verifyState.set(VerifyStatus.NeedRefresh)
            return true
        }
        return false
    }

    /**
     * Runs fetchVerifyInit under verifyLock and maps its outcome. Success resolves the scene for
     * operCode, Error becomes ErrorWithTip, and Cancelled (logged out) becomes NeedLogin.
     */
    private fun lockAndInit(operCode: Int, callback: ResultCallback<AuthResult>) {
        verifyLock.lock()
        fetchVerifyInit(object : ResultCallback<ResultCode2> {
            override fun onResult(initRes: ResultCode2) {
                // The lock is released before mapping, so the caller's callback runs without
                // holding it.
                verifyLock.unlock()
                val tVerifyRes = when (initRes) {
                    is ResultCode2.Success -> SceneVerifyManager.resolveVerifyResult(operCode)
                    is ResultCode2.Error   -> AuthResult.ErrorWithTip(initRes.errCode, initRes.logMsg, initRes.tipMsg)
                    is ResultCode2.Cancelled -> AuthResult.NeedLogin
                }
                callback.onResult(tVerifyRes)
            }
        })
    }

    // 实名认证：初始化+更新认证状态
    private fun fetchVerifyInit(callback: ResultCallback<ResultCode2>) {
        // Logged-out users are reset to GuestNoAuth and get Cancelled, with no network call.
        if (!UserInfoManager.isLoggedIn()) {
            verifyState.set(VerifyStatus.GuestNoAuth)
            callback.onResult(ResultCode2.Cancelled())
            return
        }
        // 已经通过认证检查
        if (isUserVerified()) {
            // Already verified: the cached data is reused and nothing is fetched.
            callback.onResult(ResultCode2.Success())
            return
        }

        // Marked Initializing before the asynchronous fetch.
        verifyState.set(VerifyStatus.Initializing)
        VerifyInfoFetcher.fetchVerifyInitData(object : ResultCallback<VerifyInitData> {
            override fun onResult(result: VerifyInitData) {
                val buzConfig: RequestResult<XmLiveVerifyConfig> = result.buzConfig
                val userPassInfo: RequestResult<UserCurrentVerifyInfo> = result.userPassInfo
                val tInitRes: ResultCode2

                // Sums a failure flag per request: 0 means both succeeded, 1 means only the scene
                // config failed, 10 means only the user info failed, and 11 means both failed. For
                // example, a failed config with good user info gives 1+0=1, which maps to
                // Error(-2, ...).
                val code = (if (buzConfig is RequestResult.Success<XmLiveVerifyConfig>) 0 else 1) +
                        (if (userPassInfo is RequestResult.Success<UserCurrentVerifyInfo>) 0 else 10)
                if (code == 0) {
                    // 场景配置列表 + 用户通过的认证信息
                    val config: XmLiveVerifyConfig? = (buzConfig as? RequestResult.Success<XmLiveVerifyConfig>)?.value
                    val info: UserCurrentVerifyInfo? = (userPassInfo as? RequestResult.Success<UserCurrentVerifyInfo>)?.value
                    SceneVerifyManager.updateVerifyConfig(config, info)
                    tInitRes = ResultCode2.Success()
                } else {
                    // 获取失败
                    val buzConfigFail: RequestResult.Failure? = buzConfig as? RequestResult.Failure
                    // When this part actually succeeded, the cast gives null, so the log shows
                    // errCode=0 and an empty errMsg.
                    val bizCfgLog = "LiveVerify Init SceneConfig Get Fail, errCode=${buzConfigFail?.errCode ?: 0}, errMsg=${buzConfigFail?.errMsg ?: ""}"
                    val bizCfgTip = buzConfigFail?.errMsg ?: ""

                    val userPassInfoFail: RequestResult.Failure? = userPassInfo as? RequestResult.Failure
                    val userPassLog = "LiveVerify Init UserPass Get Fail, errCode=${userPassInfoFail?.errCode ?: 0}, errMsg=${userPassInfoFail?.errMsg ?: ""}"
                    val userPassTip = userPassInfoFail?.errMsg ?: ""

                    tInitRes = when (code) {
                        1 -> ResultCode2.Error(-2, bizCfgLog, bizCfgTip)
                        10 -> ResultCode2.Error(-3, userPassLog, userPassTip)
                        // When both requests fail, the user-facing tip uses only the scene-config
                        // message.
                        11 -> ResultCode2.Error(-4, "LiveVerify Init Both Fail! SceneConfig Get Fail, errCode=${buzConfigFail?.errCode ?: 0}, errMsg=${buzConfigFail?.errMsg ?: ""}, UserPass Get Fail, errCode=${userPassInfoFail?.errCode ?: 0}, errMsg=${userPassInfoFail?.errMsg ?: ""}", bizCfgTip)
                        else -> ResultCode2.Error(-100, "", "")
                    }
                }
                // Success makes the state Available. Error falls back to Uninitialized, so the
                // next check runs init again.
                verifyState.set(
                    when (tInitRes) {
                        is ResultCode2.Success -> VerifyStatus.Available
                        is ResultCode2.Cancelled -> VerifyStatus.GuestNoAuth
                        is ResultCode2.Error -> VerifyStatus.Uninitialized
                    }
                )
                tInitRes.let { callback.onResult(tInitRes) }
            }
        })
    }

    /**
     * Reports Cancelled when logged out and Timeout when the state is not verified; callers treat
     * Timeout as a signal to reinitialize. It reports Success when no refresh is pending.
     * Otherwise it refetches only the user's passed-verification info.
     */
    private fun checkPassedVerify(callback: ResultCallback<ResultState>) {
        if (!UserInfoManager.isLoggedIn()) {
            callback.onResult(ResultState.Cancelled())
            return
        }
        // 未初始化
        if (!isUserVerified()) {
            callback.onResult(ResultState.Timeout())
            return
        }
        // 无需刷新
        if (!isVerifyPending()) {
            callback.onResult(ResultState.Success())
            return
        }

        verifyState.set(VerifyStatus.Refreshing)
        VerifyInfoFetcher.fetchCurrentVerifyInfo(object : ResultCallback<RequestResult<UserCurrentVerifyInfo>> {
            override fun onResult(result: RequestResult<UserCurrentVerifyInfo>) {
                val tRefreshRes : ResultState

                if (result is RequestResult.Success) {
                    val info: UserCurrentVerifyInfo? = (result as? RequestResult.Success<UserCurrentVerifyInfo>)?.value
                    // Only the user's info is refreshed here; the config argument is passed as
                    // null.
                    SceneVerifyManager.updateVerifyConfig(null, info)
                    verifyState.set(VerifyStatus.Available)
                    tRefreshRes = ResultState.Success()

                } else {
                    // A failed refresh still returns the state to Available, so it does not stay
                    // Refreshing and later checks use the cached data. The error is still
                    // reported.
                    verifyState.set(VerifyStatus.Available)

                    val infoFail: RequestResult.Failure? = result as? RequestResult.Failure
                    tRefreshRes = ResultState.Error(infoFail?.errCode ?: 0,
                        "Refresh UserPassedVerifyInfo Fail! errCode=${infoFail?.errCode ?: 0}, errMsg=${infoFail?.errMsg ?: ""}",
                        infoFail?.errMsg ?: "")
                }

                callback.onResult(tRefreshRes)
            }
        })

    }

    /**
     * Resets all verification data and sets the state to Uninitialized or GuestNoAuth according to
     * current login.
     */
    fun refreshLoginState() = resetVerifyState(UserInfoManager.isLoggedIn())

    fun dismissDialogs() {
        confirmDialog?.dismiss()
        noticeDialog?.dismiss()
    }

    /**
     * Returns without invoking the callback when there is no main activity or manage fragment, or
     * when a confirm dialog is already visible. Adult-only scenes get a fixed message; other
     * scenes get the helper's tip text.
     */
    fun showVerifyDialog(operCode: Int, result: AuthResult.NeedVerify, callback: UserVerifyCallback) {
        val activity = BaseApplication.getMainActivity() as MainActivity?
        val fragment: Fragment = activity?.manageFragment ?: return
        if (confirmDialog?.isVisible == true) {
            return
        }
        // Dismisses a previous dialog that is not visible before replacing the reference.
        confirmDialog?.dismiss()
        val message: String = if (SceneVerifyManager.isOnlyAdultScene(operCode)) {
            "为了营造绿色健康的直播环境，使用此操作需是成年人，请补充认证信息"
        } else {
            VerifyUiHelper.getVerifyTipText(operCode)
        }
        val builder = LiveVerifyOperaDialog.Builder(message, false)
            .setAcceptText(VerifyUiHelper.getVerifyActionText(operCode))
            .setCancelText("取消")
            .setOnCancel { onCancelClicked(callback, result) }
            .setOnAccept { onMoreVerifyClicked(callback, result, operCode) }
        confirmDialog = builder.build()
        // Not cancelable, so the user must press accept or cancel and one of the handlers below
        // always runs.
        confirmDialog?.isCancelable = false
        confirmDialog?.show(fragment.childFragmentManager, "Confirm_Verify")
    }

    /**
     * Reports the limit itself only when fragmentRef holds no page. If a page is open, its destroy
     * listener delivers the result.
     */
    private fun onCancelClicked(callback: UserVerifyCallback, result: AuthResult.NeedVerify): Boolean {
        callback.onClickMoreVerify(false)
        confirmDialog = null
        if (fragmentRef.get() == null) {
            callback.onUserVerifyLimit(result)
        }
        return true
    }

    /**
     * Registers the destroy listener and marks a refresh only when the page actually opened. The
     * refresh then reloads passed info once the user returns.
     */
    private fun onMoreVerifyClicked(callback: UserVerifyCallback, result: AuthResult.NeedVerify, operCode: Int): Boolean {
        callback.onClickMoreVerify(true)
        if (showPassedPage(result, callback)) {
            registerDestroyListener(operCode)
            markVerifyPending()
        }
        return true
    }

    /**
     * Watches only the direct children of the manage fragment, because recursive is false. On
     * destruction of the tracked page, it unregisters itself, clears the references and refreshes.
     * It then reports the final result to callbackRef. Here Timeout becomes ServiceError instead
     * of starting init.
     */
    private fun registerDestroyListener(operCode: Int) {
        val activity = BaseApplication.getMainActivity() as MainActivity?
        val manageFragment: ManageFragment = activity?.manageFragment ?: return
        manageFragment.childFragmentManager.registerFragmentLifecycleCallbacks(object: FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, fragment: Fragment) {
                super.onFragmentDestroyed(fm, fragment)
                if (fragment == fragmentRef.get()) {
                    manageFragment.childFragmentManager.unregisterFragmentLifecycleCallbacks(this)
                    confirmDialog = null
                    // Cleared before the refresh so that a later cancel on a new dialog reports
                    // its own limit.
                    fragmentRef = SoftReference(null)
                    verifyLock.lock()
                    checkPassedVerify(object : ResultCallback<ResultState> {
                        override fun onResult(result: ResultState) {
                            verifyLock.unlock()
                            val tLastVerifyRes: AuthResult = when (result) {
                                is ResultState.Success -> SceneVerifyManager.resolveVerifyResult(operCode)
                                is ResultState.Error -> AuthResult.ErrorWithTip(result.errCode, result.logMsg, result.tipMsg)
                                is ResultState.Timeout -> AuthResult.ServiceError
                                is ResultState.Cancelled -> AuthResult.NeedLogin
                            }
                            // Delivery goes through callbackRef, not the callback passed to
                            // showVerifyDialog, because only the soft reference survives until the
                            // page closes.
                            if (tLastVerifyRes.isSuccess()) {
                                callbackRef.get()?.onUserVerifyPass()
                            } else {
                                callbackRef.get()?.onUserVerifyLimit(tLastVerifyRes)
                            }
                        }
                    })
                }
            }
        }, false)
    }

    /**
     * A blank URL reports a limit and returns false. A thrown exception returns false without any
     * callback. The references are stored only after the page has been started.
     */
    private fun showPassedPage(result: AuthResult.NeedVerify, callback: UserVerifyCallback): Boolean {

        // 页面地址
        try {
            val url = result.needVerifyType.url
            if (url.isBlank()) {
                callback.onUserVerifyLimit(result)
                return false
            }
            // 跳转认证页面
            val toPass = Bundle().apply { putString("extra_url", url) }
            val fragment = NativeHybridFragment.newInstance(toPass)
            (BaseApplication.getMainActivity() as MainActivity?)?.startFragment(fragment)
            fragmentRef = SoftReference(fragment)
            callbackRef = SoftReference(callback)
            return true

        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Ignores the action's return value and always returns true; a null action is simply skipped.
     */
    private fun invokeAction(function0Obj: (() -> Boolean)?): Boolean {
        function0Obj?.invoke()
        return true
    }

    /**
     * Shows a cancelable notice with a fixed heading and the given title as its message. It uses
     * the same tag as the confirm dialog and is stored in noticeDialog so reset and dismissDialogs
     * can reach it.
     */
    fun showNoticeDialog(title: String, btnTxt: String, action: (() -> Boolean)?) {
        val activity = BaseApplication.getMainActivity() as MainActivity?
        val fragment: ManageFragment = activity?.manageFragment ?: return
        val builder = LiveVerifyOperaDialog.Builder("提示", true)
            .setMessage(title)
            .setAcceptText(btnTxt)
            .setOnAccept { invokeAction(action);}
        val dialog = builder.build()
        dialog?.isCancelable = true
        dialog?.show(fragment.childFragmentManager, "Confirm_Verify")
        noticeDialog = dialog
    }

    // LoginCallback
    override fun onLoginInfoLoaded(model: LoginInfoModelNew?) {
        resetVerifyState(false)
        model?.let {
            loginUid = it.uid
            verifyState.set(VerifyStatus.Uninitialized)
        }
    }

    /**
     * Any update to the login info clears everything back to the guest state.
     */
    override fun onLoginInfoUpdated(olderUser: LoginInfoModelNew?) {
        resetVerifyState(false)
    }

    /**
     * Same as checkVerifyWithOptions, with the minor-blocked notice enabled.
     */
    fun checkVerify(operCode: Int, isResumeAction: Boolean, callback: UserVerifyCallback) {
        checkVerifyWithOptions(operCode, isResumeAction, true, callback)
    }

    fun checkVerifyWithOptions(
        operCode: Int,
        isResumeAction: Boolean,
        isShowAdultForbid: Boolean,
        callback: UserVerifyCallback) {

        // Debug shortcut: any check passes while a valid live room is set.
        if (SchemeConfig.debugMode) {
            if (liveRoom != null && liveRoom?.isValid() == true) {
                callback.onUserVerifyPass()
                return
            }
        }

        checkVerifyStatus(operCode, object : ResultCallback<AuthResult> {
            override fun onResult(res: AuthResult) {
                if (res.isSuccess()) {
                    callback.onUserVerifyPass()
                } else {
                    // With isResumeAction, the result arrives later through the dialog handlers or
                    // the page's destroy listener. The return skips the generic limit call below.
                    if (res is AuthResult.NeedVerify) {// 需要认证
                        if (isResumeAction) { showVerifyDialog(operCode, res, callback) } else { callback.onUserVerifyLimit(res) }
                        return
                    } else if (res is AuthResult.MinorBlocked) {
                        if (isShowAdultForbid) {
                            showNoticeDialog("检测到您为未成年人不可使用此操作", "我知道了", null)
                        }
                    } else if (res is AuthResult.VerifyPending) {
                        showNoticeDialog("您提交的认证正在审核中，预计需要七个工作日", "我知道了", null)
                    }
                    callback.onUserVerifyLimit(res)
                }
            }
        })
    }

    /**
     * Logged out gives NeedLogin. An unverified state runs init. A verified state with no pending
     * refresh resolves from cache. For example, if the cached result is VerifyPending, the state
     * is marked for refresh, the passed info is refetched and the scene is resolved again. If the
     * refresh finds the state unverified, init runs from scratch.
     */
    fun checkVerifyStatus(operCode: Int, callback: ResultCallback<AuthResult>) {
        if (!UserInfoManager.isLoggedIn()) {
            callback.onResult(AuthResult.NeedLogin)
            return
        }

        // 已完成认证初始化
        if (isUserVerified()) {
            // 匹配场景，返回对应检查结果
            if (!isVerifyPending()) {
                val tVerifyRes = SceneVerifyManager.resolveVerifyResult(operCode)
                if (tVerifyRes !is AuthResult.VerifyPending) {
                    callback.onResult(tVerifyRes); return // 直接返回
                }
                // 审核中，标记需要刷新
                markVerifyPending()
            }

            // 刷新用户已通过的认证信息
            verifyLock.lock()
            checkPassedVerify(object : ResultCallback<ResultState> {
                override fun onResult(refreshRes: ResultState) {
                    verifyLock.unlock()
                    when (refreshRes) {
                        is ResultState.Success -> {
                            val tRefreshVerifyRes = SceneVerifyManager.resolveVerifyResult(operCode)
                            callback.onResult(tRefreshVerifyRes)
                        }
                        is ResultState.Timeout -> {
                            // Timeout here means the state dropped out of verified during the
                            // check, so a full init runs.
                            lockAndInit(operCode, callback) // 未初始化，重走初始化
                        }
                        is ResultState.Error -> {
                            callback.onResult(AuthResult.ErrorWithTip(refreshRes.errCode, refreshRes.logMsg, refreshRes.tipMsg))
                        }
                        is ResultState.Cancelled -> {
                            callback.onResult(AuthResult.NeedLogin)
                        }
                    }
                }
            })

        } else {
            // 未初始化
            lockAndInit(operCode, callback)
        }
    }

    /**
     * Only dialogs that are currently visible are dismissed and dropped; hidden ones keep their
     * references.
     */
    fun resetVerifyState(isLogin: Boolean) {
        loginUid = -1L
        SceneVerifyManager.reset()
        verifyState.set(if (isLogin) VerifyStatus.Uninitialized else VerifyStatus.GuestNoAuth)
        confirmDialog?.takeIf { it.isVisible }?.let { confirmDialog?.dismiss(); confirmDialog = null }
        noticeDialog?.takeIf { it.isVisible }?.let { noticeDialog?.dismiss(); noticeDialog = null }
        callbackRef = SoftReference(null)
        fragmentRef = SoftReference(null)
    }

    /**
     * Null turns off the debug shortcut in checkVerifyWithOptions.
     */
    fun updateLiveRoom(room: Validatable?) {
        liveRoom = room
    }
}
