/*
 * Manages one pub/sub client connection: it builds an RpcConnection from the stored login info,
 * connects it to a list of server addresses, sends subscribe, unsubscribe and request messages,
 * and routes incoming messages to callbacks keyed by topic and channel or to signal handling.
 * Public entry points launch their work on an IO coroutine scope and report results to callers on
 * the main dispatcher through runInScope. They all share the connection, connStatus, the
 * subscribers map and the listener collections. initClient must have created the connection first,
 * since every request is refused while needsConnect is true. State events from the connection
 * update connStatus and resubscribe every known model after a reconnect, network changes trigger a
 * new login, and logout tears all of it down.
 */
package pubsub

import XMC.PubSub.Interface.BatchSubscribeReq
import XMC.PubSub.Interface.BatchSubscribeRsp
import XMC.PubSub.Interface.SignalMessage
import XMC.PubSub.Interface.StartSubscribeReq
import XMC.PubSub.Interface.StartSubscribeRsp
import XMC.PubSub.Interface.StopSubscribeReq
import XMC.PubSub.Interface.StopSubscribeRsp
import XMC.PubSub.Model.StartSubscribeModel
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import com.obratec.pubsubsdk.constants.BizType
import com.obratec.pubsubsdk.constants.PubSubConnStatus
import com.obratec.pubsubsdk.http.AddressInfo
import com.obratec.pubsubsdk.http.RequestResult
import com.obratec.pubsubsdk.model.ChannelMessage
import com.obratec.pubsubsdk.model.PubSubApmInfo
import com.obratec.pubsubsdk.model.RtcLoginInfo
import com.obratec.pubsubsdk.model.SubModel
import com.obratec.pubsubsdk.util.NetWorkChangeReceiver
import com.obratec.ting.android.im.core.model.errinfo.IMErrUploadInfo
import com.obratec.ting.android.xmutil.Logger
import com.obratec.ting.android.xmutil.NetworkType
import com.obratec.ting.android.xmutil.NetworkType.NetWorkType
import com.obratec.ting.android.xmutil.app.XmAppHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import pubsub.callback.ApmInfoListener
import pubsub.callback.ChannelMessageListener
import pubsub.callback.ConnStatusListener
import pubsub.callback.ErrorSuccessCallback
import pubsub.callback.OperationCallback2
import pubsub.callback.SignalListener
import pubsub.callback.SubscribeCallback
import app.net.endpoints.ServerUrls
import pubsub.rpc.MessageAdapterRegistry
import pubsub.rpc.MessageEncoder
import pubsub.rpc.RpcClient
import streaming.TopicSubscriber
import streaming.TopicSubscriberFactory
import app.codec.PubSubLogger
import app.codec.RequestBuilder
import connection.RpcConnectionBuilder
import connection.RpcConnection
import status.ConnStatus
import message.ByteMessage
import com.squareup.wire.Message
import app.renvera.ConnectListener
import app.renvera.JoinCallback
import app.renvera.LoginCallback
import app.renvera.ImErrorSubscriber
import app.renvera.ImStateListener
import logging.LogListener
import com.obratec.ting.android.im.base.model.HostAddress
import model.SpanList
import valtalio.ValtaLio

class PubSubService {

    /**
     * Null until initClient builds it with loginInfo present; logout closes it and sets it back to
     * null.
     */
    internal var connection: RpcConnection? = null
    var connStatus: PubSubConnStatus = PubSubConnStatus.IM_IDLE
        private set
    /**
     * Set true on a CONNECTED event and false on any event with a negative status code;
     * needsReconnectResubscribe reads it to spot a connection that comes back after a drop.
     */
    private var hasConnected = false
    internal val tag = "XmPubSubService"
    @Volatile
    private var networkType: NetWorkType? = null
    private var networkReceiver: NetWorkChangeReceiver? = null
    internal var loginInfo: RtcLoginInfo? = null
    /**
     * Maps each subscribed model to its callbacks; its keys are the set that gets resubscribed
     * after a reconnect, and incoming messages are dispatched through it.
     */
    private var subscribers = ConcurrentHashMap<SubModel, MutableList<SubscribeCallback>>()
    internal var connStatusListeners = mutableListOf<ConnStatusListener>()
    /**
     * Signal listeners grouped by business type; a set per type, so registering the same listener
     * twice has no effect.
     */
    internal var signalListeners = hashMapOf<BizType, MutableSet<SignalListener>>()
    private var subscriptionStore: TopicSubscriber? = null
    private var clientFactory: TopicSubscriberFactory = TopicSubscriberFactory.DEFAULT
    private var apmListener: ApmInfoListener? = null

    private val exceptionHandler: CoroutineExceptionHandler = CoroutineErrorHandler(CoroutineExceptionHandler, this)
    /**
     * SupervisorJob keeps one failed launch from cancelling the other coroutines in this scope,
     * and failures go to exceptionHandler instead.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob() + exceptionHandler)

    init {
        MessageAdapterRegistry.registerAll()
        XmAppHelper.getApplication()
    }

    /**
     * Turns the given addresses into HostAddress entries and starts the connection, passing
     * tokenProvider so the connection can ask for authentication. Each LoginCallback outcome is
     * handed to its own task on scope, with a null errMsg replaced by an empty string. If
     * connection is null the call does nothing and callback is never invoked.
     */
    internal fun connectToAddresses(
        addressList: List<AddressInfo>?,
        userId: Long?,
        callback: ErrorSuccessCallback,
    ) {
        val clientRequestParams = SpanList()
        clientRequestParams.addresses = ArrayList()
        // The userId is written into loginInfo only when both are non-null.
        if (userId != null) {
            loginInfo?.userId = userId
        }
        addressList?.forEach {
            // A missing port becomes 0.
            val realPort = it.port?.toInt() ?: 0
            clientRequestParams.addresses?.add(HostAddress(it.host, realPort, ""))
        }
        connection?.connect(clientRequestParams, tokenProvider, object : LoginCallback {
            override fun onSuccess(address: HostAddress?) {
                scope.launch { closeTask(callback) }
            }

            override fun onTimeout(errMsg: String?) {
                scope.launch { TimeoutRetryTask(this@PubSubService, callback).run() }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                scope.launch { ErrorRetryTask(this@PubSubService, callback, errCode, errMsg ?: "").run() }
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                scope.launch { CodedErrorRetryTask(this@PubSubService, callback, errCode, errMsg ?: "").run() }
            }
        })
    }

    /**
     * Builds the connection once; if one already exists the call returns without touching it.
     * Heartbeat and timeout are set to the same interval, in milliseconds.
     */
    internal fun initClient() {
        if (connection != null) return
        val rtcLoginInfo = loginInfo
        // Without login info no connection can be built, so only the subscription store is
        // prepared, unbound; a later call with loginInfo set will bind it.
        if (rtcLoginInfo == null) {
            initSubscriptionStore()
            return
        }
        val builder = RpcConnectionBuilder(rtcLoginInfo.context, ServerUrls.PUB_SUB_NAME, rtcLoginInfo.appId.toString())
        if (rtcLoginInfo.hbInterval > 0) {
            // Intervals below HEARTBEAT_INTERVAL are raised to it and the raised value is stored
            // back into loginInfo. Otherwise the given value is used as is, for example 45 seconds
            // becomes 45000 ms for both heartbeat and timeout.
            if (rtcLoginInfo.hbInterval < ServerUrls.HEARTBEAT_INTERVAL) {
                builder.setHeartbeat(ServerUrls.HEARTBEAT_INTERVAL * 1000)
                builder.setTimeout(ServerUrls.HEARTBEAT_INTERVAL * 1000)
                loginInfo?.hbInterval = ServerUrls.HEARTBEAT_INTERVAL
            } else {
                builder.setHeartbeat(rtcLoginInfo.hbInterval * 1000)
                builder.setTimeout(rtcLoginInfo.hbInterval * 1000)
            }
        } else {
            // With no positive heartbeat in loginInfo, ServerUrls.CLIENT_VERSION is used as the
            // interval in seconds and written back to loginInfo.
            builder.setHeartbeat(ServerUrls.CLIENT_VERSION * 1000)
            builder.setTimeout(ServerUrls.CLIENT_VERSION * 1000)
            loginInfo?.hbInterval = ServerUrls.CLIENT_VERSION
        }
        // With auto reconnect off, reconnection here comes from onNetworkChange calling login when
        // the network returns.
        builder.setAutoReconnect(false)
        if (rtcLoginInfo.sendFailWhenDisconnect) {
            builder.setSendFailWhenDisconnect(true)
        }
        // These three listeners are attached here, and logout detaches them before closing the
        // connection.
        connection = builder.build().apply {
            setStateListener(connListener)
            setLogListener(messageListener)
            setErrorSubscriber(uploadListener)
        }
        initSubscriptionStore()
    }

    /**
     * The store is created at most once through the factory, but it is bound to the connection on
     * every call where a connection exists.
     */
    private fun initSubscriptionStore() {
        if (subscriptionStore == null) subscriptionStore = clientFactory.create()
        connection?.let { subscriptionStore?.bind(it) }
    }

    /**
     * Handed to connection.connect; when the connection asks for authentication, the JoinCallback
     * is passed to authRequestTask on scope.
     */
    private val tokenProvider = object : ConnectListener {
        override fun connect(callBack: JoinCallback) {
            scope.launch { authRequestTask(callBack) }
        }
    }

    private val connListener = object : ImStateListener {
        override fun onConnectState(errCode: Int, isNeedRelogin: Boolean, errMsg: String?) {}

        // Every status is forwarded to notifyStatusTask. The resubscribe check runs before
        // connStatus and hasConnected are updated, so it compares the new status against the
        // previous state. If it ran after the update, connStatus would already be CONNECTED and no
        // resubscription would happen.
        override fun onResult(statusCode: ConnStatus?, frame: ByteMessage?, msg: String?) {
            statusCode?.let { status ->
                scope.launch { notifyStatusTask(status, msg ?: "") }
                if (needsReconnectResubscribe(status)) {
                    // A snapshot of the keys is taken. Because the callback is null,
                    // batchSubscribe sends the request without touching the subscribers map or
                    // reporting a result.
                    val subs = subscribers.keys.toList()
                    if (subs.isNotEmpty()) {
                        Logger.d(tag, "断网重连需要重新订阅所有消息")
                        batchSubscribe(subs, null)
                    }
                }
                connStatus = PubSubConnStatus.fromRelatedStatus(status)
                if (status == ConnStatus.CONNECTED) {
                    hasConnected = true
                } else if (status.code < 0) {
                    hasConnected = false
                }
            }
        }

        // Despite its name, this receives incoming messages. The subscription store gets the first
        // chance to consume a message, then signal messages go to handleSignalMessage, and
        // everything else is dispatched by the topic and channel read from externInfo as UTF-8.
        override fun onFailure(contentMsg: ByteMessage?) {
            contentMsg?.let { msg ->
                // 订阅存储已处理的消息不再分发
                val handler = subscriptionStore
                if (handler != null && handler.intercept(msg)) return
                if (msg.messageName == SignalMessage::class.java.name) {
                    handleSignalMessage(msg)
                } else {
                    val topic = msg.externInfo?.get("topic")
                        ?.let { String(it, Charset.forName("UTF-8")) }
                    val channel = msg.externInfo?.get("channel")
                        ?.let { String(it, Charset.forName("UTF-8")) }

                    // Messages with no topic are dropped without a log.
                    if (!TextUtils.isEmpty(topic)) {
                        logDebug("收到订阅消息：$topic, $channel")
                        if (TextUtils.isEmpty(channel)) {
                            // With no channel, every callback whose model has this topic is
                            // called, whatever the model's channel, with channel passed as "". For
                            // example, with keys (a,x), (a,y) and (b,x), a message for topic a
                            // reaches the callbacks of (a,x) and (a,y).
                            val targetSubscribers = subscribers.filterKeys { it.topic == topic }
                            targetSubscribers.values.flatten().forEach { callback ->
                                callback.onMessage(topic!!, channel ?: "", msg.messageName, msg.content)
                            }
                        } else {
                            // With a channel, the lookup uses a SubModel built from topic and
                            // channel, so delivery depends on how SubModel compares as a map key.
                            // A miss is logged and the message is dropped.
                            val targetSubscribers = subscribers[SubModel(topic!!, channel!!)] ?: run {
                                Logger.v("PubSub", "收到未知的消息，可能由于订阅成功的rsp比msg还慢导致:topic=$topic, channel=$channel")
                                return
                            }
                            for (it in targetSubscribers) {
                                it.onMessage(topic, channel, msg.messageName, msg.content)
                            }
                        }
                    }
                }
            }
        }
    }

    private val messageListener: LogListener = LogBridge()

    private val uploadListener = object : ImErrorSubscriber {
        override fun onErrorUpload(errUploadInfo: IMErrUploadInfo) {}

        // runCatching swallows any exception from building PubSubApmInfo or from the APM listener,
        // so a failing report never reaches the connection's thread.
        override fun onReport(report: ValtaLio?) {
            report?.let {
                runCatching {
                    val apmInfo = PubSubApmInfo(it)
                    Logger.d(tag, "onUploadIMNetApmInfo:$apmInfo")
                    apmListener?.onApmInfo(apmInfo)
                }
            }
        }
    }

    /**
     * True when there is no connection or the status is neither CONNECTED nor CONNECTING, so
     * requests are still sent while a connection is being set up.
     */
    private fun needsConnect(): Boolean {
        return (connection == null
                || (connStatus != PubSubConnStatus.CONNECTED
                        && connStatus != PubSubConnStatus.CONNECTING))
    }

    internal fun logDebug(content: String) {
        Logger.d(tag, content)
        PubSubLogger.log(tag, tag, "INFO", "", content)
    }

    /**
     * Only a regained network with a non-CONNECTED status and stored login info triggers a new
     * login. Losing the network does nothing here, and isWifi is used only in the log text.
     */
    private fun onNetworkChange(hasNet: Boolean, isWifi: Boolean) {
        // 判断当前网络状态，如果不是 CONNECTED，则进行连接
        if (hasNet && connStatus != PubSubConnStatus.CONNECTED) {
            loginInfo?.let { loginData ->
                login(
                    loginData,
                    object : ErrorSuccessCallback {
                        override fun onError(errorCode: Int, errorMsg: String?) {
                            logDebug("onNetWorkChange:hasNet=$hasNet" +
                                    "  isWifi=$isWifi" +
                                    "  ,reconnect failed!")
                        }

                        override fun onSuccess() {
                            logDebug("onNetWorkChange:hasNet=$hasNet" +
                                    "  isWifi=$isWifi" +
                                    "  ,reconnect succeed!")
                        }
                    },
                )
            }
        }
    }

    private fun handleSignalMessage(contentMsg: ByteMessage) {
        // Signal handling runs on scope, off the thread that delivered the message.
        scope.launch { contentMsg.signalReceiveTask(this@PubSubService) }
    }

    /**
     * True only for the first CONNECTED event after a drop or a fresh start, while the service
     * does not yet record itself as CONNECTED.
     */
    private fun needsReconnectResubscribe(connectStatus: ConnStatus): Boolean {
        return (connStatus != PubSubConnStatus.CONNECTED
                && connectStatus == ConnStatus.CONNECTED
                && !hasConnected)
    }

    /**
     * Without a context from loginInfo nothing is registered. The receiver is registered once, and
     * the current type is recorded so that a first broadcast reporting the same type is ignored.
     */
    internal fun startNetworkListening() {
        // 1. 确保 context 存在。
        val context = loginInfo?.context ?: return
        // 2. 注册广播
        if (networkReceiver == null) {
            networkReceiver = NetWorkChangeReceiver()
            val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
            context.registerReceiver(networkReceiver, filter)
        }

        NetWorkChangeReceiver.addListener(networkChangeListener)
        networkType = NetworkType.getNetWorkType(context)
    }

    /**
     * Every type except NETWORKTYPE_INVALID counts as having a network, and only NETWORKTYPE_WIFI
     * is flagged as wifi. The mobile branch and the else branch behave the same.
     */
    private val networkChangeListener = object : NetWorkChangeReceiver.OnNetworkChangeListener {
        override fun onNetworkChanged(context: Context?, intent: Intent?) {
            val netWorkType: NetWorkType = NetworkType.getNetWorkType(context)
            if (networkType == netWorkType) return
            networkType = netWorkType
            Logger.d(tag, "NetWorkType=${netWorkType.name}")
            when (netWorkType) {
                NetWorkType.NETWORKTYPE_INVALID -> {
                    onNetworkChange(false, false)
                }

                NetWorkType.NETWORKTYPE_WIFI -> {
                    onNetworkChange(true, true)
                }

                NetWorkType.NETWORKTYPE_WAP,
                NetWorkType.NETWORKTYPE_2G,
                NetWorkType.NETWORKTYPE_3G,
                NetWorkType.NETWORKTYPE_4G,
                NetWorkType.NETWORKTYPE_5G -> {
                    onNetworkChange(true, false)
                }

                else -> {
                    onNetworkChange(true, false)
                }
            }
        }
    }

    /**
     * Removes every callback for the model at once, not just one caller's.
     */
    private fun removeSubscriber(model: SubModel) {
        subscribers.remove(model)
    }

    /**
     * Needs loginInfo's context to unregister, so it must run before loginInfo is cleared.
     */
    private fun stopNetworkListening() {
        loginInfo?.context?.let { context ->
            val receiver = networkReceiver
            if (receiver != null) {
                context.unregisterReceiver(receiver)
                networkReceiver = null
            }
        }
    }

    /**
     * Suspends the caller until block has finished on the main dispatcher, so every result
     * callback below runs on the main thread.
     */
    internal suspend fun <T> runInScope(block: suspend CoroutineScope.() -> T): T {
        return withContext(Dispatchers.Main) {
            block()
        }
    }

    /**
     * The lock makes the check-then-insert atomic against other addSubscriber calls. A callback
     * already present for the model is not added again. The CopyOnWriteArrayList lets dispatch
     * iterate over a snapshot while callbacks are being added.
     */
    private fun addSubscriber(model: SubModel, callback: SubscribeCallback) {
        synchronized(subscribers) {
            subscribers[model].apply {
                if (this == null) {
                    subscribers[model] = CopyOnWriteArrayList(listOf(callback))
                } else if (!this.contains(callback)) {
                    add(callback)
                }
            }
        }
    }

    /**
     * Checks the connection, then validates every model. The first model with an empty topic or
     * channel, or a missing loginInfo, aborts the whole batch before anything is sent. With an
     * empty list, the loop never runs and an empty request is sent even without loginInfo.
     */
    fun batchSubscribe(models: List<SubModel>, callback: SubscribeCallback?) {
        scope.launch {
            logDebug("batchSubscribe:models=${models.toString()}")
            if (needsConnect()) {
                callback?.let {
                    runInScope { NotConnectedNotifier(it).run() }
                }
                return@launch
            }

            val subscribeList = mutableListOf<StartSubscribeModel>()
            // All entries in the batch share this one timestamp, which is also the request's ts.
            val ts = System.currentTimeMillis()
            for (model in models) {
                if (model.topic.isNullOrEmpty()) {
                    callback?.let {
                        runInScope { EmptyTopicNotifier(it).run() }
                    }
                    return@launch
                }
                if (model.channel.isNullOrEmpty()) {
                    callback?.let {
                        runInScope { EmptyChannelNotifier(it).run() }
                    }
                    return@launch
                }

                val rtcLoginInfo = loginInfo
                if (rtcLoginInfo == null) {
                    callback?.let {
                        runInScope { EmptyLoginNotifier(it).run() }
                    }
                    return@launch
                }
                val subscribe: StartSubscribeModel = RequestBuilder.buildStartSubscribe(model, rtcLoginInfo, ts)
                subscribeList.add(subscribe)
            }
            val batchSubscribeReq: BatchSubscribeReq = BatchSubscribeReq.Builder()
                .subscribes(subscribeList)
                .ts(ts)
                .build()
            val message = MessageEncoder.encodeMessage(batchSubscribeReq)
            val requestResult: RequestResult<Message<*, *>> = RpcClient.sendMessage(connection!!, message)
            // 无回调时（如断网重连重新订阅）不处理结果
            callback?.let {
                // A Success holding a BatchSubscribeRsp with code 0 registers the callback for
                // every model in the batch. A null or non-zero code reports SubscribeFailNotifier,
                // and any other result, such as a failure or a response of another type, reports
                // RequestErrorNotifier.
                if (requestResult is RequestResult.Success && requestResult.value is BatchSubscribeRsp) {
                    val rsp = requestResult.value as BatchSubscribeRsp
                    val code = rsp.code
                    if (code == null || code.toInt() != 0) {
                        runInScope { SubscribeFailNotifier(it, rsp).run() }
                    } else {
                        for (model1 in models) {
                            addSubscriber(model1, it)
                        }
                        runInScope { SuccessNotifier(it).run() }
                    }
                    return@launch
                }
                runInScope { RequestErrorNotifier(it, requestResult).run() }
            }
        }
    }

    fun login(loginInfo: RtcLoginInfo, callback: ErrorSuccessCallback) {
        scope.launch {
            loginTask(loginInfo, callback)
        }
    }

    /**
     * The order matters. Listeners are detached before the connection is closed, so its close
     * events are not dispatched through them. Status listeners hear IM_IDLE before they are
     * cleared, and network listening is stopped while loginInfo still holds the context.
     */
    fun logout() {
        logDebug("logout")
        stopNetworkListening()
        connection?.run {
            removeStateListener(connListener)
            removeLogListener(messageListener)
            removeErrorSubscriber(uploadListener)
            closeConnection()
            release()
        }
        connStatus = PubSubConnStatus.IM_IDLE
        hasConnected = false
        connStatusListeners.forEach {
            it.onStatusChanged(connStatus, "退出登录")
        }
        subscribers.clear()
        connStatusListeners.clear()
        signalListeners.clear()
        connection = null
        loginInfo = null
        subscriptionStore?.release()
        subscriptionStore = null
        NetWorkChangeReceiver.removeListener(networkChangeListener)
    }

    /**
     * Ignores a listener that is already registered; the list itself has no locking.
     */
    fun addConnStatusListener(listener: ConnStatusListener) {
        if (!connStatusListeners.contains(listener)) {
            connStatusListeners.add(listener)
        }
    }

    fun registerSignalMsgListener(bizType: BizType, listener: SignalListener) {
        logDebug("registerSignalMsgListener:$bizType")
        signalListeners[bizType].apply {
            if (this == null) {
                signalListeners[bizType] = mutableSetOf(listener)
            } else {
                add(listener)
            }
        }
    }

    /**
     * Topic and channel travel as UTF-8 headers and are read back from the response headers, with
     * missing headers becoming empty strings. A Success with a null value reports
     * RequestFailCoroutine, and a non-Success result reports RequestFailCoroutineAlt.
     */
    fun sendRequestMessage(message: ChannelMessage, callback: ChannelMessageListener, sendType: Int) {
        scope.launch {
            logDebug("sendRequestMessage:message=${message.toString()}")
            if (needsConnect()) {
                runInScope { callback.notifyConnectFailTask() }
                return@launch
            }
            if (TextUtils.isEmpty(message.topic)) {
                runInScope { TopicEmptyCoroutine(callback).run() }
                return@launch
            }
            if (TextUtils.isEmpty(message.channel)) {
                runInScope { ChannelEmptyCoroutine(callback).run() }
                return@launch
            }
            val iMmessage = ByteMessage().apply {
                messageName = message.messageName ?: ""
                content = message.content
                headers = mutableMapOf<String, ByteArray>().apply {
                    put("topic", (message.topic?:"").toByteArray(Charset.forName("UTF-8")))
                    put("channel", (message.channel ?: "").toByteArray(Charset.forName("UTF-8")))
                }
            }
            val requestResult = RpcClient.request(connection!!, iMmessage, sendType)
            if (requestResult is RequestResult.Success) {
                val rsp = requestResult.value as ByteMessage?
                if (rsp == null) {
                    runInScope { RequestFailCoroutine(callback, requestResult).run() }
                    return@launch
                }
                val originTopic =
                    rsp.headers?.get("topic") ?: ByteArray(0)
                val originChannel =
                    rsp.headers?.get("channel") ?: ByteArray(0)
                val topic =
                    String(originTopic, Charset.forName("UTF-8"))
                val channel =
                    String(originChannel, Charset.forName("UTF-8"))
                val model = ChannelMessage(topic, channel, rsp.messageName, rsp.content)
                runInScope { DeliverMessageCoroutine(callback, model).run() }
            } else {
                runInScope { RequestFailCoroutineAlt(callback, requestResult).run() }
            }
        }
    }

    fun setApmListener(listener: ApmInfoListener?) {
        apmListener = listener
    }

    /**
     * The connection check comes first. A model that already has callbacks only gains this one and
     * is reported at once with no server request, which also skips the topic and channel checks
     * for it. On a response with code 0 the callback is registered before ConnectedCoroutine
     * reports.
     */
    fun subscribe2(model: SubModel, callback: SubscribeCallback) {
        scope.launch {
            logDebug("subscribe:model=${model.toString()}")
            if (needsConnect()) {
                runInScope { ConnectFailCoroutine(callback).run() }
                return@launch
            }
            if ((subscribers[model]?.size ?: 0) > 0) {
                addSubscriber(model, callback)
                runInScope { DisconnectCoroutine(callback).run() }
                logDebug("重复订阅，直接回调成功:model=${model.toString()}")
                return@launch
            }
            if (TextUtils.isEmpty(model.topic)) {
                runInScope { TopicEmptyNotifyCoroutine(callback).run() }
                return@launch
            }
            if (TextUtils.isEmpty(model.channel)) {
                runInScope { ChannelEmptyNotifyCoroutine(callback).run() }
                return@launch
            }
            val rtcLoginInfo = loginInfo
            if (rtcLoginInfo == null) {
                runInScope { LoginInfoEmptyCoroutine(callback).run() }
                return@launch
            }
            val ts = System.currentTimeMillis()
            val subscribe = RequestBuilder.buildStartSubscribe(model, rtcLoginInfo, ts)
            val startSubscribeReq: StartSubscribeReq = StartSubscribeReq.Builder()
                .subscribe(subscribe)
                .ts(ts)
                .build()
            val message = MessageEncoder.encodeMessage(startSubscribeReq)
            val requestResult: RequestResult<Message<*, *>> = RpcClient.sendMessage(connection!!, message)
            if (requestResult is RequestResult.Success) {
                // A Success whose value is not a StartSubscribeRsp is reported the same way as a
                // failed request.
                val rsp = requestResult.value as? StartSubscribeRsp
                if (rsp == null) {
                    runInScope { RequestResultFailCoroutine(callback, requestResult).run() }
                    return@launch
                }
                if (rsp.code==null || rsp.code!!.toInt() != 0) {
                    runInScope { StartSubscribeCoroutine(callback, rsp).run() }
                    return@launch
                }
                addSubscriber(model, callback)
                runInScope { ConnectedCoroutine(callback).run() }
            } else {
                runInScope { RequestResultFailCoroutine(callback, requestResult).run() }
            }
        }
    }

    /**
     * Validates the connection, topic and channel, then sends a single stop request. Only a
     * StopSubscribeRsp with code 0 removes the model locally.
     */
    fun unsubscribe2(model: SubModel, callback: OperationCallback2) {
        scope.launch {
            logDebug("unsubscribe:model=${model.toString()}")
            if (needsConnect()) {
                runInScope { ConnectNotEstablishedCoroutine(callback).run() }
                return@launch
            }
            if (TextUtils.isEmpty(model.topic)) {
                runInScope { TopicEmptyFailure(callback)() }
                return@launch
            }
            if (TextUtils.isEmpty(model.channel)) {
                runInScope { ChannelEmptyFailure(callback)() }
                return@launch
            }
            val unsubscribe = RequestBuilder.buildStopSubscribe(model)
            val stopSubscribeReq: StopSubscribeReq = StopSubscribeReq.Builder()
                .unsubscribe(unsubscribe)
                .ts(System.currentTimeMillis())
                .build()
            val message = MessageEncoder.encodeMessage(stopSubscribeReq)
            val requestResult: RequestResult<Message<*, *>> = RpcClient.sendMessage(connection!!, message)
            if (requestResult is RequestResult.Success) {
                val rsp = requestResult.value as? StopSubscribeRsp
                if (rsp == null) {
                    runInScope { RequestResultFailure(callback, requestResult)() }
                    return@launch
                }
                val code = rsp.code
                if (code == null || code.toInt() != 0) {
                    runInScope { StopSubscribeFailure(callback, rsp)() }
                    return@launch
                }
                // The model's entry is removed with all of its callbacks, and only then is the
                // subscription store's subscribe called with the same topic and channel.
                removeSubscriber(model)
                subscriptionStore?.subscribe(model.topic, model.channel)
                runInScope { SubscribeSuccess(callback)() }
            } else {
                runInScope { RequestResultFailure(callback, requestResult)() }
            }
        }
    }
}
