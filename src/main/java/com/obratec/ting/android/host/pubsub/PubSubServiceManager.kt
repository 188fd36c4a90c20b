/*
 * Keeps one process-wide pubsub client logged in as the current user and passes subscribe,
 * listener and send calls through to it. initSdk guards setupSdk with lock and the sdkInitialized
 * and loginPending flags, so only one login runs at a time. loginCallback then settles those flags
 * and initState; on failure it posts a delayed retry that re-enters initSdk. Login-info changes
 * and user-info broadcasts go through logoutAndReinit, and a return to the foreground while
 * disconnected calls initSdk directly. connStatus mirrors the status that connStatusListener
 * reports.
 */
package com.obratec.ting.android.host.pubsub

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.async.TaskScheduler
import pubsub.callback.ChannelMessageListener
import pubsub.callback.ConnStatusListener
import pubsub.callback.ErrorSuccessCallback
import pubsub.callback.OperationCallback2
import pubsub.callback.SignalListener
import pubsub.callback.SubscribeCallback
import app.codec.PubSubLogger
import com.obratec.pubsubsdk.constants.BizType
import com.obratec.pubsubsdk.constants.PubSubConnStatus
import com.obratec.pubsubsdk.model.ChannelMessage
import com.obratec.pubsubsdk.model.RtcLoginInfo
import com.obratec.pubsubsdk.model.SubModel
import com.obratec.ting.android.encryptservice.DeviceTokenUtil
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.host.util.common.DeviceUtil
import com.obratec.ting.android.xmutil.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import login.UserInfoManager
import app.chat.message.LoginCallback
import pubsub.PubSubClient
import appstate.ActivityManagerDetacher
import kotlin.random.Random

/**
 * 管理 pubsub 的登录、失败重试与订阅
 */
class PubSubServiceManager private constructor() : LoginCallback, ActivityManagerDetacher.AppStatusListener {
    /**
     * Volatile because initSdk reads it without the lock as a fast path; every write is under lock
     * except the one in onAppGoToForeground.
     */
    @Volatile
    private var sdkInitialized = false
    /**
     * Only touched in setupSdk, which runs under lock from initSdk, so the listener and receiver
     * registrations happen at most once per instance.
     */
    private var listenersRegistered = false
    /**
     * True while retryRunnable is posted and has not yet run, so onError posts at most one retry
     * at a time.
     */
    @Volatile
    private var retryScheduled = false
    /**
     * Set under lock while a login started by setupSdk awaits its callback, so initSdk does not
     * start a second one.
     */
    @Volatile
    private var loginPending = false
    /**
     * Resolved from PubSubClient.getInstance on first use rather than at construction.
     */
    private val clientLazy: PubSubClient by lazy {
        PubSubClient.getInstance
    }
    private val lock = Any()
    /**
     * Retries are posted here, and onSuccess removes any retry still waiting.
     */
    private val handler: Handler = TaskScheduler.backgroundHandler()
    private val retryRunnable = Runnable { retryLogin() }

    /**
     * Clears retryScheduled before initSdk, so if this login also fails, onError can post another
     * retry; retries therefore continue after each failure while the client is not connected.
     */
    private fun retryLogin() {
        retryScheduled = false
        logMessage("pubsub login retry after failure")
        initSdk()
    }

    /**
     * Set to INITIALIZED only in loginCallback.onSuccess and reset by a login error or
     * logoutAndReinit; initState is its read-only view.
     */
    private val initStateFlow = MutableStateFlow(InitState.NOT_INITIALIZED)
    val initState: StateFlow<InitState> = initStateFlow.asStateFlow()

    private val connStatusFlow = MutableStateFlow(PubSubConnStatus.IM_IDLE)
    val connStatus: StateFlow<PubSubConnStatus> = connStatusFlow.asStateFlow()

    enum class InitState {
        NOT_INITIALIZED,  // 未初始化
        INITIALIZED,      // 已初始化
    }

    /**
     * Registered through LocalBroadcastManager in setupSdk; a successful user-info update triggers
     * a relogin only when getUid2 is positive, so uid 0 leaves the session untouched.
     */
    private val mUserInfoUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action != "action_update_userinfo_data_success") return
            if (UserInfoManager.getUid2() > 0) {
                logMessage("onReceive ACTION_UPDATE_USERINFO_DATA_SUCCESS, relogin with nickname")
                logoutAndReinit()
            }
        }
    }

    private val loginCallback = object : ErrorSuccessCallback {
        override fun onError(errorCode: Int, errorMsg: String?) {
            synchronized(lock) {
                loginPending = false
                sdkInitialized = false
                initStateFlow.value = InitState.NOT_INITIALIZED
            }
            logMessage("pubsub login fail errorCode=$errorCode, errorMsg=$errorMsg")
            // Example: a failure while disconnected, with no retry waiting, draws a delay such as
            // 3400 ms from 2000 up to but not including 5000, and retryLogin runs after it.
            if (!retryScheduled && clientLazy.getConnectionStatus() != PubSubConnStatus.CONNECTED) {
                retryScheduled = true
                val delayMs = Random.nextLong(2000L, 5000L)
                logMessage("pubsub login will retry once after ${delayMs}ms")
                handler.postDelayed(retryRunnable, delayMs)
            }
        }

        override fun onSuccess() {
            logMessage("pubsub login success")
            // Removes a retry left from an earlier failure so it does not run after this success.
            handler.removeCallbacks(retryRunnable)
            retryScheduled = false
            synchronized(lock) {
                loginPending = false
                sdkInitialized = true
                initStateFlow.value = InitState.INITIALIZED
            }
        }
    }

    /**
     * Registered by setupSdk after each login call; each report replaces the connStatus value,
     * which starts at IM_IDLE.
     */
    private val connStatusListener = object : ConnStatusListener {
        override fun onStatusChanged(status: PubSubConnStatus, msg: String?) {
            logMessage("onConnStatusChanged status=$status,msg=$msg")
            connStatusFlow.value = status
        }
    }

    private val apmListener = NoOpApmInfoListener()

    /**
     * Both UserInfoManager callbacks drop the current session and log in again with whatever uid
     * and token UserInfoManager now holds.
     */
    override fun onLoginInfoLoaded(model: LoginInfoModelNew?) {
        logMessage("onLogin")
        logoutAndReinit()
    }

    override fun onLoginInfoUpdated(olderUser: LoginInfoModelNew?) {
        logMessage("onLogout")
        logoutAndReinit()
    }

    override fun onAppGoToBackground(stoppedActivity: Activity?) {
        // 不主动断开连接
    }

    /**
     * Clears the flag without taking lock so that initSdk does not return early and a new login is
     * attempted unless one is still pending.
     */
    override fun onAppGoToForeground(startedActivity: Activity?) {
        // 回到前台时，若未连接则重新初始化
        if (clientLazy.getConnectionStatus() != PubSubConnStatus.CONNECTED) {
            sdkInitialized = false
            initSdk()
        }
    }

    /**
     * The locked recheck also refuses while a login is pending. An exception from setupSdk is
     * logged and both flags are cleared so a later call can try again; a login that fails
     * asynchronously is handled by loginCallback instead.
     */
    fun initSdk() {
        if (sdkInitialized) return
        synchronized(lock) {
            if (sdkInitialized || loginPending) return
            runCatching { setupSdk() }.onFailure { throwable ->
                logMessage("initSdk failed: $throwable")
                loginPending = false
                sdkInitialized = false
            }
        }
    }

    fun subscribe(topic: String, channel: String, callback: SubscribeCallback) {
        clientLazy.subscribe(SubModel(topic, channel), callback)
    }

    fun subscribeWithFeedback(topic: String, channel: String, callback: OperationCallback2) {
        clientLazy.unsubscribe(SubModel(topic, channel), callback)
    }

    fun registerBizListener(bizType: BizType, listener: SignalListener) {
        clientLazy.registerBizListener(bizType, listener)
    }

    fun sendMessage(
        topic: String,
        channel: String,
        messageName: String?,
        content: ByteArray,
        callback: ChannelMessageListener
    ) {
        clientLazy.sendMessage(
            ChannelMessage(topic, channel, messageName, content),
            callback,
            10000
        )
    }

    /**
     * Must run under lock, as initSdk calls it. The first call also registers this object for
     * user-info, app-state and broadcast events and sets the APM listener.
     */
    private fun setupSdk() {
        if (!listenersRegistered) {
            listenersRegistered = true
            UserInfoManager.getCurrentInstance().addListener(this)
            clientLazy.setChannelListener(apmListener)
            // 注册前后台状态监听
            BaseApplication.sInstance.addAppStatusListener(this)
            LocalBroadcastManager
                .getInstance(BaseApplication.getMyApplicationContext()).
                registerReceiver(mUserInfoUpdateReceiver, IntentFilter("action_update_userinfo_data_success"))
        }
        val context = BaseApplication.getMyApplicationContext()
        val uid = UserInfoManager.getUid2()
        val token: String = UserInfoManager.getToken2()
        // Falls back to an empty nickname when awaitLoginInfo yields null or has no nickname.
        val nickname =
            UserInfoManager.getCurrentInstance().awaitLoginInfo()?.nickname ?: ""
        val commonCookie =
            CommonRequestM.getInstanse().getCommonCookie(-1)
        val deviceToken: String = DeviceTokenUtil.getDeviceToken(BaseApplication.getMyApplicationContext())
        val version: String = DeviceUtil.getVersion(context)
        // The arguments are positional, so their order must match the RtcLoginInfo constructor;
        // the literal values are the same on every login.
        val rtcLoginInfo = RtcLoginInfo(
            context,
            1,
            version,
            1,
            deviceToken,
            uid,
            nickname,
            token,
            null,
            commonCookie,
            60
        )
        logMessage("pubsub login $rtcLoginInfo")
        // sdkInitialized stays false until loginCallback.onSuccess sets it; loginPending stops
        // initSdk from starting another login while this one is still pending.
        loginPending = true
        clientLazy.login(rtcLoginInfo, loginCallback)
        // Registered again on each setupSdk call, after the login request has been issued.
        clientLazy.registerStatusListener(connStatusListener)
    }

    /**
     * Each message goes both to the debug Logger and to PubSubLogger at INFO level under the same
     * tag.
     */
    private fun logMessage(content: String) {
        Logger.d(TAG, content)
        PubSubLogger.log(TAG, TAG, "INFO", "", content)
    }

    /**
     * Logout and the flag reset happen together under lock, so initSdk never sees the old
     * sdkInitialized or loginPending. initSdk then runs outside this block and takes the lock
     * itself. An IllegalArgumentException from logout is logged and ignored so that the relogin
     * still happens.
     */
    private fun logoutAndReinit() {
        synchronized(lock) {
            try {
                clientLazy.logout()
            } catch (e: IllegalArgumentException) {
                logMessage("pubsub logout ignored (receiver state): ${e.message}")
            }
            loginPending = false
            sdkInitialized = false
            initStateFlow.value = InitState.NOT_INITIALIZED
        }
        runCatching { initSdk() }.onFailure { throwable ->
            logMessage("relogin init failed: $throwable")
        }
    }

    companion object {
        private const val TAG = "PubSubServiceManager"

        /**
         * Created eagerly with the companion object; since the constructor is private,
         * getSharedInstance is the only way to reach it from outside.
         */
        private val instance: PubSubServiceManager = PubSubServiceManager()

        @JvmStatic
        fun getSharedInstance(): PubSubServiceManager = instance
    }
}
