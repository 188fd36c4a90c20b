/*
 * Runs the client side of a one-to-one voice call over a pub/sub connection and an audio room
 * engine, through one shared instance. Signals for the 1v1 biz type and invites on the
 * "rm_in_room" channel are parsed and passed to registered listeners. A CONNECTED signal names a
 * per-call channel from roomId and recordId, subscribes to it, asks the live module to open the
 * room page and starts a ten-second heartbeat. Mute, chat, hangup and heartbeat requests go out on
 * that channel, and each reply is mapped to success or a numeric error. DISCONNECTED, or an
 * ended-room reply after reconnecting, clears that state, and startObserving feeds pub/sub init
 * and connection state in.
 */
package live.signal

import login.UserInfoManager
import app.async.TaskScheduler
import com.obratec.pubsubsdk.constants.BizType
import com.obratec.pubsubsdk.constants.PubSubConnStatus
import com.obratec.pubsubsdk.model.ChannelMessage
import com.obratec.pubsubsdk.model.SignalMsg
import com.obratec.ting.android.framework.manager.XDCSCollectUtil
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveAppFragmentAction
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter
import com.obratec.ting.android.host.pubsub.PubSubServiceManager
import com.obratec.ting.android.host.pubsub.velralix.model.AcceptImInviteReq
import com.obratec.ting.android.host.pubsub.velralix.model.AcceptImInviteRsp
import com.obratec.ting.android.host.pubsub.velralix.model.AcceptInviteReq
import com.obratec.ting.android.host.pubsub.velralix.model.AcceptInviteRsp
import com.obratec.ting.android.host.pubsub.velralix.model.CallEndType
import com.obratec.ting.android.host.pubsub.velralix.model.CallHeartbeatReq
import com.obratec.ting.android.host.pubsub.velralix.model.CallHeartbeatRsp
import com.obratec.ting.android.host.pubsub.velralix.model.CallInviteMsg
import com.obratec.ting.android.host.pubsub.velralix.model.CancelImInviteReq
import com.obratec.ting.android.host.pubsub.velralix.model.CancelImInviteRsp
import com.obratec.ting.android.host.pubsub.velralix.model.ChatMsg
import com.obratec.ting.android.host.pubsub.velralix.model.ChatMsgReq
import com.obratec.ting.android.host.pubsub.velralix.model.ChatMsgRsp
import com.obratec.ting.android.host.pubsub.velralix.model.ConnectedSingalMsg
import com.obratec.ting.android.host.pubsub.velralix.model.CustomMsg
import com.obratec.ting.android.host.pubsub.velralix.model.DisconnectedSingalMsg
import com.obratec.ting.android.host.pubsub.velralix.model.HangupReq
import com.obratec.ting.android.host.pubsub.velralix.model.HangupRsp
import com.obratec.ting.android.host.pubsub.velralix.model.HeartCallReq
import com.obratec.ting.android.host.pubsub.velralix.model.HeartCallRsp
import com.obratec.ting.android.host.pubsub.velralix.model.MicOnlineMsg
import com.obratec.ting.android.host.pubsub.velralix.model.MuteReq
import com.obratec.ting.android.host.pubsub.velralix.model.MuteRsp
import com.obratec.ting.android.host.pubsub.velralix.model.RalteRiaCallSignalType
import com.obratec.ting.android.host.pubsub.velralix.model.RefuseSingalMsg
import com.obratec.ting.android.host.pubsub.velralix.model.RejectInviteReq
import com.obratec.ting.android.host.pubsub.velralix.model.RejectInviteRsp
import com.obratec.ting.android.host.pubsub.velralix.model.RoomStatusReq
import com.obratec.ting.android.host.pubsub.velralix.model.RoomStatusRsp
import com.obratec.ting.android.host.pubsub.velralix.model.RoomStatusType
import com.obratec.ting.android.host.pubsub.velralix.model.WaitingSignalMsg
import com.obratec.ting.android.host.pubsub.velralix.request.ImInviteEntryResult
import com.obratec.ting.android.host.pubsub.velralix.request.ImInviteResult
import com.obratec.ting.android.host.pubsub.velralix.request.Live1v1BusinessRequest
import com.obratec.ting.android.cylenia.lib.constant.Role
import com.obratec.ting.android.cylenia.lib.impl.zego.data.ZegoJoinRoomConfig
import com.obratec.ting.android.xmutil.Logger
import av.AvSdk
import app.stats2.ToastUtil
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.net.endpoints.NotifyCodes
import pubsub.callback.ChannelMessageListener
import pubsub.callback.OperationCallback2
import pubsub.callback.SignalListener as SignalMessageListener
import pubsub.callback.SubscribeCallback
import callback.ResultCallback as DataCallback
import app.router.BundleRouter
import app.codec.PubSubLogger
import app.support2.JsonUtils
import cylenia.LiveRoomEngine
import cylenia.LiveRoomManager
import cylenia.VolumeMonitor

/**
 * Implements CallController as a process-wide singleton. All mutable state below describes at most
 * one call at a time, because channelName, roomId and recordId are single fields that each
 * CONNECTED signal overwrites.
 */
class RalteRiaCallManager : CallController {

    /**
     * Records whether the invite channel "rm_in_room" should be subscribed. onPubSubInitialized
     * reads it to subscribe again on each INITIALIZED state, and unsubscribeInviteTopic clears it.
     */
    private var subscribed = false

    companion object {
        private val TAG = RalteRiaCallManager::class.simpleName
        private val BIZ_TYPE = BizType.BIZ_ID_1V1
        /**
         * Created eagerly when the companion is loaded, so getInstance and get return this same
         * object; the constructor itself stays public.
         */
        private val INSTANCE = RalteRiaCallManager()

        @JvmStatic
        fun getInstance(): RalteRiaCallManager = INSTANCE

        @JvmStatic
        fun get() = getInstance()
    }

    /**
     * Resolved on first use, so the shared pub/sub manager is fetched only when the first
     * subscription, message or observation needs it.
     */
    private val pubSubManager by lazy {
        createPubSubManager()
    }

    private val businessRequest by lazy {
        createBusinessRequest()
    }

    /**
     * Set true by CONNECTED signals and by join1v1Room. Cleared by handleDisconnectedSignal, and
     * by leave1v1Room when an engine exists. heartbeatTask stops itself once this is false.
     */
    private var isIn1v1Room: Boolean = false
    /**
     * Passed to the volume monitor when the audio room is joined; only setAnchor changes it.
     */
    private var isAnchor: Boolean = false
    /**
     * Assigned inside join1v1Room's coroutine and never reset to null, so leave1v1Room keeps
     * acting on the last engine.
     */
    private var streamManager: LiveRoomEngine? = null
    /**
     * Non-null only between a CONNECTED signal and the teardown with a positive roomId. Every
     * channel request fails with -1 while it is null or empty.
     */
    private var channelName: String? = null  // 1v1 connected 后的订阅channel（in_room_{roomId}_{recordId}）
    /**
     * Both ids stay 0 outside a call; afterReconnected and the heartbeat treat values of 0 or
     * below as absent.
     */
    private var roomId: Long = 0
    private var recordId: Long = 0
    /**
     * Receives own capture sound levels from the engine, and starts and stops monitoring on room
     * join and leave. registerEventCallback wires its report callback.
     */
    private val eventDispatcher = VolumeMonitor()

    override fun setAnchor(isAnchor: Boolean) {
        this.isAnchor = isAnchor
    }

    /**
     * Replaces the monitor's report callback, which receives anchor uid, roomId, average volume
     * and a message as the monitor computes them.
     */
    fun registerEventCallback(callback: (anchoruid: Long, roomId: Long, avgVolume: Int, message: String) -> Unit) {
        eventDispatcher.setOnReportVolume(callback)
    }

    private fun createBusinessRequest(): Live1v1BusinessRequest {
        return Live1v1BusinessRequest()
    }

    private fun createPubSubManager(): PubSubServiceManager {
        return PubSubServiceManager.getSharedInstance()
    }

    /**
     * Last status seen from the pub/sub connection flow. It starts at IM_IDLE, so the first
     * CONNECTED counts as a transition.
     */
    private var connStatus = PubSubConnStatus.IM_IDLE
    /**
     * Only CONNECTED sets it, and only DISCONNECTED, KICK_OUT, NO_NETWORK or TOKEN_INCORRECT clear
     * it; any other status keeps the previous value.
     */
    private var connected = false

    override fun isConnected(): Boolean {
        return connected
    }

    override fun isIn1v1RoomFlag(): Boolean {
        return isIn1v1Room
    }

    /**
     * 1v1房间是否打开以 LiveActionRouter 的 ILiveFunctionAction.isIn1v1Room() 为准，
     * 取不到时回退到 RalteRiaCallManager 自身的状态。
     */
    fun isIn1v1RoomPage(): Boolean {
        // The router's answer wins whenever both the router and its function action are present. A
        // missing router or action, or any exception while casting or querying, falls back to this
        // manager's own flag.
        return try {
            val router = BundleRouter.getActionRouter("live") as LiveActionRouter?
            router?.getLiveFunctionAction()?.isIn1v1Room ?: isIn1v1RoomFlag()
        } catch (e: Exception) {
            Logger.d(TAG, "isIn1v1RoomPage error: ${e.message}")
            isIn1v1RoomFlag()
        }
    }

    /**
     * Bridges audio engine callbacks into the volume monitor and the listeners. join1v1Room
     * installs it before calling joinRoom, so the join callback already starts monitoring.
     */
    private val zegoListener = object : LiveRoomEngine.LiveRoomListener {


        override fun onCaptureSoundLevel(soundLevel: Int) {
            // Own microphone levels reach the monitor before the listeners, so volume reporting
            // sees every sample.
            eventDispatcher.recordVolumeLevel(soundLevel)
            listeners.forEach {
                it.onCaptureSoundLevel(soundLevel)
            }
        }

        // Remote levels go only to listeners, keyed by the id value the engine passes; the monitor
        // never sees them.
        override fun onOtherSoundLevel(streamIdList: Long, soundLevel: Int) {
            listeners.forEach {
                it.onVolumeLevel(streamIdList, soundLevel)
            }
        }


        override fun onMediaSideInfo(data: String) {
            listeners.forEach {
                it.onRawData(data)
            }
        }

        override fun onMixConfigUpdated() {

        }

        override fun onJoinRoom() {
            log("onJoinRoom")
            // Monitoring starts with the ids stored at join time. If the join callback arrives
            // before any CONNECTED signal, both ids are still 0.
            eventDispatcher.startMonitoring(roomId, recordId, isAnchor)
        }

        override fun onLeaveRoom() {
            log("onLeaveRoom")
            eventDispatcher.stopMonitoring()
        }

        override fun onKickOut() {
        }

        override fun onReconnect() {
        }

        override fun onDisconnect() {
            log("onDisconnect")
        }

        override fun onError(errorCode: Int, message: String) {
            log("Zego onError:$errorCode $message")
        }
    }

    /**
     * Runs on every INITIALIZED emission. The biz listener is registered again here, as in
     * startObserving, and the invite channel is resubscribed only while subscribed is true.
     */
    private fun onPubSubInitialized() {
        log("PubSubServiceManager initialized successfully")
        pubSubManager.registerBizListener(BIZ_TYPE, signalListener)
        if (subscribed) {
            subscribeInviteTopic()
        }
    }

    private fun onPubSubNotInitialized() {
        log("PubSubServiceManager not initialized")
    }

    private fun onInitStatusChanged(status: PubSubServiceManager.InitState) {
        Logger.d(TAG, "PubSubServiceManager init status changed: $status")
        when (status) {
            PubSubServiceManager.InitState.NOT_INITIALIZED -> onPubSubNotInitialized()
            PubSubServiceManager.InitState.INITIALIZED -> onPubSubInitialized()
        }
    }

    /**
     * Calls afterReconnected only on a transition into CONNECTED while connected is still false.
     * Example: DISCONNECTED then CONNECTED runs it once, but a repeated CONNECTED does not,
     * because connStatus already equals CONNECTED. The first CONNECTED after start also runs it,
     * and it then returns early when no call channel exists.
     */
    private fun onConnStatusChanged(connectStatus: PubSubConnStatus) {
        if (connStatus != PubSubConnStatus.CONNECTED &&
            connectStatus == PubSubConnStatus.CONNECTED &&
            !connected
        ) {
            afterReconnected()
        }
        // The previous status is replaced only after the transition check above; swapping the
        // order would make that check always see CONNECTED.
        connStatus = connectStatus
        if (connectStatus === PubSubConnStatus.CONNECTED) {
            connected = true
        } else if (connectStatus === PubSubConnStatus.DISCONNECTED ||
            connectStatus === PubSubConnStatus.KICK_OUT ||
            connectStatus === PubSubConnStatus.NO_NETWORK ||
            connectStatus === PubSubConnStatus.TOKEN_INCORRECT
        ) {
            connected = false
        }
        // Listeners get the boolean on every status change, including statuses that leave it
        // unchanged.
        listeners.forEach {
            it.onConnectionChanged(connected)
        }
        log("pubsub connStatus=$connectStatus, isIn1v1Room=$isIn1v1Room")
    }

    /**
     * Queries the room status on the call channel after the connection comes back. If the server
     * replies with ret 0 and the ended status, it builds a DisconnectedSingalMsg with
     * SYSTEM_HANGUP and runs the same teardown and listener notification as a received
     * DISCONNECTED signal.
     */
    private fun afterReconnected() {
        log("afterConnectionReconnected: channel=$channelName roomId=$roomId recordId=$recordId")
        val currentChannel = channelName
        // A request needs a channel and both ids above 0, so outside a call nothing is sent.
        if (currentChannel.isNullOrEmpty() || roomId <= 0 || recordId <= 0) return
        log("PubSubServiceManager afterConnectionReconnected sendRequestMessage RoomStatusReq")
        pubSubManager.sendMessage(
            "one_voice_call_topic",
            currentChannel, RoomStatusReq::class.simpleName,
            JsonUtils.toJson(RoomStatusReq(roomId, recordId)).toByteArray(),
            object : ChannelMessageListener {
                override fun onFail(errCode: Int, errMsg: String?) {
                    log("RoomStatusReq onFail $errCode $errMsg")
                }

                override fun onChannelMessage(message: ChannelMessage) {
                    if (message.messageName == RoomStatusRsp::class.simpleName) {
                        JsonUtils.fromJson(
                            message.content.toString(Charsets.UTF_8),
                            RoomStatusRsp::class.java
                        )?.let {
                            log("onReceive RoomStatusRsp:$it")
                            // Any other status, or a non-zero ret, leaves the call state
                            // untouched.
                            if (it.ret == 0 && it.status == RoomStatusType.LIVE_STATUS_END.type) {
                                // The message carries the ids from the response, not the stored
                                // ones. handleDisconnectedSignal tears down only when this roomId
                                // is above 0.
                                val disconnectMsg = DisconnectedSingalMsg(
                                    it.roomId,
                                    it.recordId,
                                    "",
                                    CallEndType.SYSTEM_HANGUP.type
                                )
                                handleDisconnectedSignal(disconnectMsg)
                                listeners.forEach {
                                    it.onDisconnected(disconnectMsg)
                                }
                            }

                        }
                    }
                }
            })
    }

    /**
     * Allows the invite by default when the live router or its function action is missing, or when
     * the query throws.
     */
    private fun canSendInvite(): Boolean {
        return try {
            val router = BundleRouter.getActionRouter("live") as LiveActionRouter?
            router?.getLiveFunctionAction()?.canSend1v1Invitation() ?: true
        } catch (e: Exception) {
            Logger.d(TAG, "canSendImInvite error: ${e.message}")
            true
        }
    }

    /**
     * Iterated on every callback. addListener skips a listener that is already present, so each
     * listener is notified once per event.
     */
    private val listeners = mutableListOf<SignalListener>()

    override fun addListener(listener: SignalListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    override fun removeListener(listener: SignalListener) {
        listeners.remove(listener)
    }

    /**
     * Handles pub/sub signals for this biz type only. Signals for other biz ids, unknown types or
     * a null type are ignored. A body that fails to parse is dropped, and only CONNECTED logs that
     * failure.
     */
    private val signalListener = object : SignalMessageListener {
        override fun onSignal(msg: SignalMsg) {
            log("onReceiveSignalMsg:${msg.type}  ${msg.msg}")
            if (msg.bizId == BIZ_TYPE.value) {
                when (msg.type?.let { RalteRiaCallSignalType.fromType(it) }) {
                    RalteRiaCallSignalType.CONNECTED -> {
                        JsonUtils.fromJson(msg.msg, ConnectedSingalMsg::class.java)?.let {
                            if (listeners.isEmpty()) {
                                // 没有监听者时 CONNECTED 信号会被丢弃
                                log("WARN CONNECTED signal has no listener, dropped. roomId=${it.roomId} recordId=${it.recordId}")
                            }
                            // Call state is set and the heartbeat started before listeners run, so
                            // a listener may already send requests on the new channel.
                            handleConnectedSignal(it)
                            listeners.forEach { listener ->
                                listener.onConnected(it)
                            }
                        } ?: run {
                            log("CONNECTED msg parse failed: ${msg.msg}")
                        }
                    }

                    // Teardown runs before listeners hear of the disconnect, so they already see
                    // isIn1v1Room as false.
                    RalteRiaCallSignalType.DISCONNECTED -> {
                        JsonUtils.fromJson(msg.msg, DisconnectedSingalMsg::class.java)?.let {
                            handleDisconnectedSignal(it)
                            listeners.forEach { listener ->
                                listener.onDisconnected(it)
                            }
                        }
                    }

                    // Refusal and waiting signals change no state here; they only reach listeners.
                    RalteRiaCallSignalType.REFUSE -> {
                        JsonUtils.fromJson(msg.msg, RefuseSingalMsg::class.java)?.let {
                            listeners.forEach { listener ->
                                listener.onCallRefused(it)
                            }
                        }
                    }

                    RalteRiaCallSignalType.WAITING -> {
                        JsonUtils.fromJson(msg.msg, WaitingSignalMsg::class.java)?.let {
                            listeners.forEach { listener ->
                                listener.onWaiting(it)
                            }
                        }
                    }

                    null -> {}
                }
            }
        }
    }

    /**
     * Derives the call channel from the signal: roomId 12 and recordId 34 give "in_room_12_34".
     * channelName must be set before startCallHeartbeat, whose first heartbeat is sent at once and
     * needs the channel. Then the channel is subscribed and the room page is requested.
     */
    private fun handleConnectedSignal(connectedSingalMsg: ConnectedSingalMsg) {
        channelName = "in_room_" + connectedSingalMsg.roomId + "_" + connectedSingalMsg.recordId
        roomId = connectedSingalMsg.roomId
        recordId = connectedSingalMsg.recordId
        isIn1v1Room = true
        startCallHeartbeat()
        pubSubManager.subscribe(
            "one_voice_call_topic",
            channelName!!,
            object : SubscribeCallback {
                override fun onSubscribed() {
                    log("订阅" + channelName + "成功")
                }

                override fun onMessage(
                    topic: String,
                    channel: String,
                    messageName: String,
                    content: ByteArray
                ) {
                    val jsonStr = content.toString(Charsets.UTF_8)
                    log("onReceiveChannelMessage:channel=$channel messageName=$messageName content=$jsonStr")
                    // Channel messages are routed by comparing the message name with the model
                    // class's simple name. Names other than the three handled here are only
                    // logged.
                    if (messageName == MicOnlineMsg::class.simpleName) {
                        JsonUtils.fromJson(jsonStr, MicOnlineMsg::class.java)?.let {
                            listeners.forEach { listener ->
                                listener.onMicOnline(it)
                            }
                        }
                    } else if (messageName == CustomMsg::class.simpleName) {
                        JsonUtils.fromJson(jsonStr, CustomMsg::class.java)?.let {
                            listeners.forEach { listener ->
                                listener.onCustomMessage(it)
                            }
                        }
                    } else if (messageName == ChatMsg::class.simpleName) {
                        JsonUtils.fromJson(jsonStr, ChatMsg::class.java)?.let {
                            listeners.forEach { listener ->
                                listener.onChatMessage(it)
                            }
                        }
                    }
                }

                override fun onSubscribeError(errCode: Int, errMsg: String?) {
                    log("订阅" + channelName + "失败:" + errMsg)
                }
            })
        // For IM-sourced calls the first argument is true only when the current user is the
        // signal's anchor; for any other source it is false.
        if ("im" == connectedSingalMsg.source) {  // channel来自IM消息
            ((BundleRouter.getActionRouter<LiveActionRouter>("live")!!).getFragmentAction() as ILiveAppFragmentAction?)
                ?.start1v1RoomFragmentIfNotInRoom(
                    UserInfoManager.getUid2() == connectedSingalMsg.anchorId,
                    false,
                    connectedSingalMsg.roomId,
                    connectedSingalMsg.recordId,
                    connectedSingalMsg.source,
                    null
                )
        } else {
            ((BundleRouter.getActionRouter<LiveActionRouter>("live")!!).getFragmentAction() as ILiveAppFragmentAction?)
                ?.start1v1RoomFragmentIfNotInRoom(
                    false,
                    false,
                    connectedSingalMsg.roomId,
                    connectedSingalMsg.recordId,
                    connectedSingalMsg.source,
                    null
                )
        }
    }

    /**
     * Prevents a second heartbeat loop: startCallHeartbeat returns while this is true, and
     * stopCallHeartbeat removes the task only while it is true.
     */
    @Volatile
    private var heartbeatRunning = false

    /**
     * Shared by every periodic heartbeat. Success is ignored and failures are only logged, so a
     * failed heartbeat does not stop the loop.
     */
    private val heartbeatErrorCallback: ResultCallback = object : ResultCallback {
        override fun onSuccess() {}
        override fun onError(code: Int, message: String?) {
            log("callHeartbeat onError $code $message")
        }
    }

    /**
     * Re-posts itself every 10000 ms on the main thread. Checking isIn1v1Room first ends the loop
     * even if stopCallHeartbeat was never called.
     */
    private val heartbeatTask = object : Runnable {
        override fun run() {
            if (!isIn1v1Room) {
                stopCallHeartbeat()
                return
            }
            sendCallHeartbeat(heartbeatErrorCallback)
            TaskScheduler.postMainDelayed(this, 10000)
        }
    }

    /**
     * Sends one heartbeat immediately and schedules heartbeatTask 10 s later. Heartbeats then go
     * out at 0 s, 10 s, 20 s and so on until the call ends.
     */
    private fun startCallHeartbeat() {
        if (heartbeatRunning) {
            log("startCallHeartbeat already running, skip")
            return
        }
        heartbeatRunning = true
        log("startCallHeartbeat interval=10000")
        sendCallHeartbeat(heartbeatErrorCallback)
        TaskScheduler.postMainDelayed(heartbeatTask, 10_000)
    }

    private fun stopCallHeartbeat() {
        if (!heartbeatRunning) return
        heartbeatRunning = false
        // Removing the posted task is what ends the loop. Clearing the flag alone would not,
        // because heartbeatTask checks isIn1v1Room, not heartbeatRunning.
        TaskScheduler.removeMain(heartbeatTask)
        log("stopCallHeartbeat")
    }

    /**
     * Stops the heartbeat and clears the room flag for every message. The channel call, leaving
     * the audio room and resetting channelName, roomId and recordId run only when the message's
     * roomId is above 0; with roomId 0 the old channel and ids are kept.
     */
    private fun handleDisconnectedSignal(disconnectedSingalMsg: DisconnectedSingalMsg) {
        stopCallHeartbeat()
        isIn1v1Room = false
        if (disconnectedSingalMsg.roomId > 0) {
            val unsubscribeChannel = "in_room_" + disconnectedSingalMsg.roomId + "_" + disconnectedSingalMsg.recordId
            // channelName is pointed at the channel named by the message, which may differ from
            // the stored one. It is set to null below, after leave1v1Room has run.
            channelName = unsubscribeChannel
            pubSubManager.subscribeWithFeedback("one_voice_call_topic",
                channelName!!,
                object : OperationCallback2 {
                    override fun onSuccess() {
                        log("取消订阅 " + unsubscribeChannel + " 成功")
                    }

                    override fun onFail(errCode: Int, errMsg: String?) {
                        log("取消订阅 " + unsubscribeChannel + " 失败:" + errCode + ", " + errMsg)
                        if (errMsg != null) {
                            // A non-null error text is shown to the user as a toast; a null one is
                            // only logged.
                            ToastUtil.showFailToast(errMsg)
                        }
                    }

                })
            leave1v1Room()
            channelName = null
            roomId = 0
            recordId = 0
        }
    }

    /**
     * An id of 0 or below is rejected locally with -1 before sending. A CancelImInviteRsp with ret
     * 0 succeeds and a non-zero ret is passed through. A body that fails to parse gives -1, and
     * any other message name gives -2.
     */
    override fun cancelImInvite(inviteId: Long, callback: ResultCallback) {
        if (inviteId <= 0L) {
            log("cancelImInvite invalid inviteId $inviteId")
            callback.onError(-1, "邀请不存在")
            return
        }
        pubSubManager.sendMessage("one_voice_call_topic", "rm_in_room",
            CancelImInviteReq::class.simpleName,
            JsonUtils.toJson(CancelImInviteReq(inviteId = inviteId)).toByteArray(), object : ChannelMessageListener {
                override fun onChannelMessage(message: ChannelMessage) {
                    if (message.messageName == CancelImInviteRsp::class.simpleName) {
                        JsonUtils.fromJson(
                            message.content.toString(Charsets.UTF_8),
                            CancelImInviteRsp::class.java
                        )?.let {
                            log("cancelImInvite result ret=${it.ret} msg=${it.msg}")
                            if (it.ret == 0) {
                                callback.onSuccess()
                            } else {
                                callback.onError(it.ret, it.msg)
                            }
                        } ?: run {
                            log("cancelImInvite onFail -1 解析失败")
                            callback.onError(-1, "解析失败")
                        }
                    } else {
                        log("cancelImInvite onError -2 异常错误 messageName=${message.messageName}")
                        callback.onError(-2, "异常错误")
                    }
                }

                override fun onFail(errCode: Int, errMsg: String?) {
                    log("cancelImInvite onFail $errCode $errMsg")
                    // A transport failure with NotifyCodes.closeCode keeps its code but gets a
                    // fixed network-error text; other codes pass through unchanged.
                    if (errCode == NotifyCodes.closeCode) {
                        callback.onError(errCode, "网络异常")
                    } else {
                        callback.onError(errCode, errMsg)
                    }
                }
            })
    }

    /**
     * Checks run in order: a userId of 0 or below gives -1, and a refusal from canSendInvite gives
     * -2. Only after both pass is the business request made.
     */
    override fun createImInvite(userId: Long, source: String?, callback: InviteResultCallback) {
        if (userId <= 0L) {
            log("createImInvite invalid userId $userId")
            callback.onError(-1, "邀请对象不存在")
            return
        }
        if (!canSendInvite()) {
            log("createImInvite blocked by canSend1v1Invitation")
            callback.onError(-2, "当前无法发起邀请")
            return
        }
        // A null or empty source is sent as "button".
        val sourceValue = if (source.isNullOrEmpty()) "button" else source
        businessRequest.createInvite(userId, sourceValue, object : DataCallback<ImInviteResult> {
            override fun onSuccess(data: ImInviteResult?) {
                val inviteId = data?.inviteId
                val expireAt = data?.expireAt
                log("createImInvite onSuccess inviteId=$inviteId expireAt=$expireAt")
                // The result is forwarded even when it is null.
                callback.onInviteResult(data)
            }

            override fun onError(code: Int, message: String?) {
                log("createImInvite onError code=$code message=$message")
                callback.onError(code, message)
            }
        })
    }

    override fun queryImInviteEntry(callback: ShowStateCallback) {
        val req: Live1v1BusinessRequest = businessRequest
        req.getInviteEntry(object : DataCallback<ImInviteEntryResult> {
            override fun onSuccess(data: ImInviteEntryResult?) {
                log("queryImInviteEntry onSuccess show=${data?.show}")
                // A null result and a null show both map to false.
                callback.onShowChanged(data?.show == true)
            }

            override fun onError(code: Int, message: String?) {
                log("queryImInviteEntry onError code=$code message=$message")
                callback.onError(code, message)
            }
        })
    }

    /**
     * Sets subscribed before subscribing, so that each later INITIALIZED state subscribes again.
     * Only CallInviteMsg messages on "rm_in_room" reach listeners; other names are only logged.
     */
    fun subscribeInviteTopic() {
        subscribed = true
        pubSubManager.subscribe(
            "one_voice_call_topic",
            "rm_in_room",
            object : SubscribeCallback {
                override fun onSubscribed() {
                    log("订阅rm_in_room成功")
                }

                override fun onMessage(
                    topic: String,
                    channel: String,
                    messageName: String,
                    content: ByteArray
                ) {
                    log("onReceiveChannelMessage:channel=$channel messageName=$messageName")
                    if (messageName == CallInviteMsg::class.simpleName) {
                        JsonUtils.fromJson(
                            content.toString(Charsets.UTF_8),
                            CallInviteMsg::class.java
                        )?.let {
                            listeners.forEach { listener ->
                                listener.onCallInvite(it)
                            }
                        }
                    }
                }

                override fun onSubscribeError(errCode: Int, errMsg: String?) {
                    log("订阅rm_in_room失败:$errMsg")
                }
            })
    }

    /**
     * Clearing subscribed stops onPubSubInitialized from subscribing the invite channel again.
     */
    fun unsubscribeInviteTopic() {
        subscribed = false
        pubSubManager.subscribeWithFeedback("one_voice_call_topic", "rm_in_room", object : OperationCallback2 {
            override fun onSuccess() {
                log("取消订阅rm_in_room成功")
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                log("取消订阅rm_in_room失败:$errCode $errMsg")
            }

        })
    }

    /**
     * Guards run in order: an id of 0 or below gives -1, an active publish in the AV SDK gives -2,
     * and being in the 1v1 room page gives -3. A successful reply also needs roomId and recordId
     * above 0 before onRoomReady; otherwise it fails with -3, the same code as the room-page
     * guard.
     */
    override fun acceptImInvite(inviteId: Long, callback: RoomReadyCallback) {
        if (inviteId <= 0L) {
            log("acceptImInvite invalid inviteId $inviteId")
            callback.onError(-1, "邀请不存在")
            return
        }
        if (AvSdk.getInstance().isPublish) {
            log("acceptImInvite 推流中无法接听")
            callback.onError(-2, "当前无法接听")
            return
        }
        if (isIn1v1RoomPage()) {
            log("acceptImInvite 在1v1房间无法接听")
            callback.onError(-3, "当前无法接听")
            return
        }
        pubSubManager.sendMessage("one_voice_call_topic", "rm_in_room",
            AcceptImInviteReq::class.simpleName,
            JsonUtils.toJson(AcceptImInviteReq(inviteId)).toByteArray(), object : ChannelMessageListener {
                override fun onChannelMessage(message: ChannelMessage) {
                    if (message.messageName == AcceptImInviteRsp::class.simpleName) {
                        JsonUtils.fromJson(
                            message.content.toString(Charsets.UTF_8),
                            AcceptImInviteRsp::class.java
                        )?.let {
                            log("acceptImInvite result ret=${it.ret} msg=${it.msg} roomId=${it.roomId} recordId=${it.recordId}")
                            if (it.ret != 0) {
                                callback.onError(it.ret, it.msg)
                            } else if (it.roomId > 0 && it.recordId > 0) {
                                callback.onRoomReady(it.roomId, it.recordId)
                            } else {
                                log("acceptImInvite onError -3 房间信息缺失")
                                callback.onError(-3, "房间信息缺失")
                            }
                        } ?: run {
                            log("acceptImInvite onFail -1 解析失败")
                            callback.onError(-1, "解析失败")
                        }
                    } else {
                        log("acceptImInvite onError -2 异常错误 messageName=${message.messageName}")
                        callback.onError(-2, "异常错误")
                    }
                }

                override fun onFail(errCode: Int, errMsg: String?) {
                    log("acceptImInvite onFail $errCode $errMsg")
                    if (errCode == NotifyCodes.closeCode) {
                        callback.onError(errCode, "网络异常")
                    } else {
                        callback.onError(errCode, errMsg)
                    }
                }
            })
    }


    /**
     * Replies map as elsewhere: ret 0 succeeds, a parse failure gives -1 and an unexpected name
     * gives -2. Transport failures pass through without mapping closeCode to the network-error
     * text.
     */
    override fun rejectInvite(reason: String?, callback: ResultCallback) {
        pubSubManager.sendMessage("one_voice_call_topic", "rm_in_room",
            RejectInviteReq::class.simpleName,
            JsonUtils.toJson(RejectInviteReq(reason)).toByteArray(), object : ChannelMessageListener {
                override fun onChannelMessage(message: ChannelMessage) {
                    if (message.messageName == RejectInviteRsp::class.simpleName) {
                        JsonUtils.fromJson(
                                message.content.toString(Charsets.UTF_8),
                                RejectInviteRsp::class.java
                        )?.let {
                            if (it.ret == 0) {
                                callback.onSuccess()
                            } else {
                                callback.onError(it.ret, it.msg)
                            }
                        } ?: run {
                            callback.onError(-1, "解析失败")
                            log("rejectInvite onFail errCode -1 errMsg  解析失败")
                        }
                    } else {
                        callback.onError(-2, "异常错误")
                        log("rejectInvite onFail errCode -2 errMsg 异常错误 ")
                    }
                }

                override fun onFail(errCode: Int, errMsg: String?) {
                    callback.onError(errCode, errMsg)
                    log("rejectInvite onFail errCode $errCode errMsg $errMsg ")
                }
            })
    }

    /**
     * Sends the source app and room to accept. On ret 0 the server's msg is shown as a success
     * toast before the callback runs.
     */
    override fun acceptInvite(sourceAppId: Int, sourceRoomId: Long, callback: ResultCallback) {
        pubSubManager.sendMessage("one_voice_call_topic", "rm_in_room",
            AcceptInviteReq::class.simpleName,
            JsonUtils.toJson(AcceptInviteReq(sourceAppId = sourceAppId, sourceRoomId = sourceRoomId)).toByteArray(), object : ChannelMessageListener {

                override fun onChannelMessage(message: ChannelMessage) {
                    if (message.messageName == AcceptInviteRsp::class.simpleName) {
                        JsonUtils.fromJson(
                                message.content.toString(Charsets.UTF_8),
                                AcceptInviteRsp::class.java
                        )?.let {
                            if (it.ret == 0) {
                                ToastUtil.showSuccessToast(it.msg)
                                callback.onSuccess()
                            } else {
                                callback.onError(it.ret, it.msg)
                            }
                        } ?: run {
                            log("acceptInvite onFail -1 解析失败 ")
                            callback.onError(-1, "解析失败")
                        }
                    } else {
                        log("acceptInvite onError -2 异常错误")
                        callback.onError(-2, "异常错误")
                    }
                }

                override fun onFail(errCode: Int, errMsg: String?) {
                    log("acceptInvite onFail $errCode $errMsg")
                    if (errCode == NotifyCodes.closeCode) {
                        callback.onError(errCode, "网络异常")
                    } else {
                        callback.onError(errCode, errMsg)
                    }
                }

            })
    }

    /**
     * Sends one heartbeat on the call channel, with ids of 0 or below put into the request as
     * null. Without a channel it fails at once with -1, which the periodic task only logs.
     */
    override fun sendCallHeartbeat(callback: ResultCallback) {
        val currentChannel = channelName
        if (!currentChannel.isNullOrEmpty()) {
            val req = CallHeartbeatReq(
                roomId = if (roomId <= 0) null else roomId,
                recordId = if (recordId <= 0) null else recordId
            )
            pubSubManager.sendMessage("one_voice_call_topic", currentChannel,
                CallHeartbeatReq::class.simpleName,
                JsonUtils.toJson(req).toByteArray(), object : ChannelMessageListener {
                    override fun onChannelMessage(message: ChannelMessage) {
                        if (message.messageName == CallHeartbeatRsp::class.simpleName) {
                            JsonUtils.fromJson(
                                message.content.toString(Charsets.UTF_8),
                                CallHeartbeatRsp::class.java
                            )?.let {
                                log("sendCallHeartbeat onSuccess ret=${it.ret} msg=${it.msg} serverTime=${it.serverTime}")
                                if (it.ret == 0) {
                                    callback.onSuccess()
                                } else {
                                    callback.onError(it.ret, it.msg)
                                }
                            } ?: run {
                                log("sendCallHeartbeat onFail -1 解析失败 $message")
                                callback.onError(-1, "解析失败")
                            }
                        } else {
                            log("sendCallHeartbeat onFail -2 异常错误 $message")
                            callback.onError(-2, "异常错误")
                        }
                    }

                    override fun onFail(errCode: Int, errMsg: String?) {
                        callback.onError(errCode, errMsg)
                        log("sendCallHeartbeat onFail $errCode $errMsg")
                    }

                })
        } else {
            callback.onError(-1, "渠道为空")
            log("sendCallHeartbeat channel isNullOrEmpty")
        }
    }

    /**
     * Succeeds only when ret is 0 and the reply marks the duration as unlimited. A ret of 0 with a
     * limited duration is reported through onError with code 0.
     */
    override fun extendHeartDuration(callback: ResultCallback) {
        val currentChannel = channelName
        if (!currentChannel.isNullOrEmpty()) {
            pubSubManager.sendMessage("one_voice_call_topic", currentChannel,
                HeartCallReq::class.simpleName,
                JsonUtils.toJson(HeartCallReq()).toByteArray(), object : ChannelMessageListener {
                    override fun onFail(errCode: Int, errMsg: String?) {
                        callback.onError(errCode, errMsg)
                        log("extendHeartDuration onFail $errCode $errMsg")
                    }

                    override fun onChannelMessage(message: ChannelMessage) {
                        if (message.messageName == HeartCallRsp::class.simpleName) {
                            JsonUtils.fromJson(
                                message.content.toString(Charsets.UTF_8),
                                HeartCallRsp::class.java
                            )?.let {
                                log("extendHeartDuration onSuccess ret=${it.ret} durationUnlimited=${it.durationUnlimited} remainingCallDuration=${it.remainingCallDuration}")
                                if (it.ret == 0 && it.durationUnlimited) {
                                    callback.onSuccess()
                                } else {
                                    callback.onError(it.ret, it.msg)
                                }
                            } ?: run {
                                log("extendHeartDuration onFail -1 解析失败 $message")
                                callback.onError(-1, "解析失败")
                            }
                        } else {
                            log("extendHeartDuration onFail -2 异常错误 $message")
                            callback.onError(-2, "异常错误")
                        }
                    }
                })
        } else {

            callback.onError(-1, "渠道为空")
            log("extendHeartDuration channel isNullOrEmpty")
        }
    }

    /**
     * Logs uncaught exceptions from coroutines launched in scope instead of passing them on.
     */
    private val exceptionHandler = CoroutineErrorHandler()

    private inner class CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            log("CoroutineExceptionHandler:$exception")
        }
    }

    /**
     * Set before the collectors start, so a second startObserving call is skipped. It is reset
     * only when collecting init states throws.
     */
    @Volatile
    private var observing = false

    /**
     * SupervisorJob keeps one failed child from cancelling the other collector. Dispatchers.Main
     * runs all state callbacks and join1v1Room's engine setup on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main + exceptionHandler)
    /**
     * Must run before signals and connection changes can arrive. Two coroutines collect the
     * init-state and connection-status flows, and the biz listener is also registered at once,
     * without waiting for INITIALIZED.
     */
    override fun startObserving() {
        if (observing) {
            log("already observing, skip init")
            return
        }
        observing = true
        scope.launch {
            try {
                pubSubManager.initState.collect {
                    onInitStatusChanged(it)
                }
            } catch (e: Exception) {
                log("error collecting init status:$e")
                // Clearing the flag lets a later startObserving call launch collection again. The
                // connection collector has no such catch, so its failures reach exceptionHandler.
                observing = false
            }
        }
        scope.launch {
            pubSubManager.connStatus.collect {
                onConnStatusChanged(it)
            }
        }
        pubSubManager.registerBizListener(BIZ_TYPE, signalListener)
    }

    /**
     * The channelName parameter shadows the field, so inside this method it is the engine room id
     * the caller gives, not the pub/sub call channel.
     */
    override fun join1v1Room(
        appId: String,
        appKey: String,
        streamId: String,
        channelName: String
    ) {
        log("join1v1Room: channel=$channelName streamId=$streamId uid=${UserInfoManager.getUid2()} oldIsIn1v1Room=$isIn1v1Room")
        // The flag is set before the asynchronous setup, so it stays true even if engine
        // initialization fails below.
        isIn1v1Room = true
        scope.launch {
            try {
                streamManager = LiveRoomManager.getInstance()
                val initResult = streamManager?.initService(appId, appKey, 1, UserInfoManager.getUid2())
                // A null result also fails this check, because null is not equal to 0, so joinRoom
                // is skipped unless init returned code 0.
                if (initResult?.first != 0) {
                    log("join1v1Room init failed, skip joinRoom. code=${initResult?.first} msg=${initResult?.second} channelName=$channelName")
                    return@launch
                }
                // The listener is installed before joinRoom so the join callback reaches the
                // volume monitor.
                streamManager?.setListener(zegoListener)
                streamManager?.apply {
                    val context = ZegoJoinRoomConfig()
                    context.roomId = channelName
                    // Joins as audience, using the current uid as user id and the caller's stream
                    // id.
                    context.role = Role.AUDIENCE
                    context.userId = UserInfoManager.getUid2().toString()
                    context.streamId = streamId
                    joinRoom(context, true)
                }
                log("join1v1Room joinRoom invoked, channelName=$channelName streamId=$streamId")
            } catch (e: Exception) {
                log("join1v1Room exception: $e, channelName=$channelName")
            }
        }
    }

    /**
     * Always stops the heartbeat. Leaving the engine room, clearing the flag and notifying
     * onSessionEvent happen only if join1v1Room has assigned an engine, and the engine reference
     * is kept afterwards.
     */
    override fun leave1v1Room() {
        log("leave1v1Room: hasStreamManager=${streamManager != null} isIn1v1Room=$isIn1v1Room uid=${UserInfoManager.getUid2()}")
        stopCallHeartbeat()
        streamManager?.apply {
            leaveRoom()
            isIn1v1Room = false
            listeners.forEach {
                it.onSessionEvent()
            }
        }
    }

    /**
     * The microphone is switched only after the server accepts with ret 0, so mute true calls
     * enableMic(false). A failed or unparsable reply leaves the local mic unchanged.
     */
    override fun muteSelf(mute: Boolean, callback: ResultCallback) {
        val currentChannel = channelName
        if (!currentChannel.isNullOrEmpty()) {
            pubSubManager.sendMessage("one_voice_call_topic", currentChannel,
                MuteReq::class.simpleName, JsonUtils.toJson(MuteReq(mute = mute)).toByteArray(), object : ChannelMessageListener {

                    override fun onFail(errCode: Int, errMsg: String?) {
                        callback.onError(errCode, errMsg)
                        log("muteSelf onFail $errCode  $errMsg")
                    }

                    override fun onChannelMessage(message: ChannelMessage) {
                        if (message.messageName == MuteRsp::class.simpleName) {
                            JsonUtils.fromJson(
                                message.content.toString(Charsets.UTF_8),
                                MuteRsp::class.java
                            )?.let {
                                if (it.ret == 0) {
                                    streamManager?.enableMic(!mute)
                                    callback.onSuccess()
                                } else {
                                    callback.onError(it.ret, it.msg)
                                }
                            } ?: run {
                                callback.onError(-1, "解析失败")
                                log("muteSelf onFail -1  解析失败")
                            }
                        } else {
                            callback.onError(-2, "异常错误")
                            log("muteSelf onFail -2  异常错误")
                        }
                    }
                }
            )
        } else {
            callback.onError(-1, "渠道为空")
        }
    }

    /**
     * Sends the text with the caller's uniqueId and the fixed first argument 1. A parse failure
     * gives -1 and an unexpected reply name -2, neither of them logged.
     */
    override fun sendChatMessage(content: String, uniqueId: Long, callback: ResultCallback) {
        val currentChannel = channelName
        if (!currentChannel.isNullOrEmpty()) {
            pubSubManager.sendMessage("one_voice_call_topic", currentChannel,
                ChatMsgReq::class.simpleName,
                JsonUtils.toJson(ChatMsgReq(1, content, uniqueId = uniqueId)).toByteArray(), object : ChannelMessageListener {

                    override fun onChannelMessage(message: ChannelMessage) {
                        if (message.messageName == ChatMsgRsp::class.simpleName) {
                            JsonUtils.fromJson(
                                message.content.toString(Charsets.UTF_8),
                                ChatMsgRsp::class.java
                            )?.let {
                                if (it.ret == 0) {
                                    callback.onSuccess()
                                } else {
                                    callback.onError(it.ret, it.msg)
                                }
                            } ?: run {
                                callback.onError(-1, "解析失败")
                            }
                        } else {
                            callback.onError(-2, "异常错误")
                        }
                    }

                    override fun onFail(errCode: Int, errMsg: String?) {
                        callback.onError(errCode, errMsg)
                        log("sendRequestMessage $errCode $errMsg")
                    }
                })
        } else {
            callback.onError(-1, "渠道为空")
        }
    }

    /**
     * No call state changes here on success; teardown runs in handleDisconnectedSignal when a
     * DISCONNECTED signal arrives.
     */
    override fun hangup(reason: String?, callback: ResultCallback) {
        val currentChannel = channelName
        if (!currentChannel.isNullOrEmpty()) {
            pubSubManager.sendMessage("one_voice_call_topic", currentChannel,
                HangupReq::class.simpleName,
                JsonUtils.toJson(HangupReq(reason)).toByteArray(), object : ChannelMessageListener {
                    override fun onFail(errCode: Int, errMsg: String?) {
                        callback.onError(errCode, errMsg)
                        log("hangup  onFail $errCode $errMsg")
                    }

                    override fun onChannelMessage(message: ChannelMessage) {
                        if (message.messageName == HangupRsp::class.simpleName) {
                            JsonUtils.fromJson(
                                message.content.toString(Charsets.UTF_8),
                                HangupRsp::class.java
                            )?.let {
                                if (it.ret == 0) {
                                    callback.onSuccess()
                                } else {
                                    callback.onError(it.ret, it.msg)
                                }
                            } ?: run {
                                log("hangup  onSuccess parse error $message")
                                callback.onError(-1, "解析失败")
                            }
                        } else {
                            log("hangup  onSuccess parse error $message")
                            callback.onError(-2, "异常错误")
                        }
                    }

                })
        } else {
            callback.onError(-1, "渠道为空")
            log("hangup  channel isNullOrEmpty")
        }
    }

    /**
     * Writes each message to three sinks: the debug logger, the pub/sub logger (with a fixed tag
     * if the class name is null) and the XDCS error statistics under "1v1".
     */
    fun log(content: String) {
        Logger.d(TAG, content)
        PubSubLogger.log(TAG ?: "PubSub1v1Manager", TAG, "INFO", "", content)
        XDCSCollectUtil.statErrorToXDCS("1v1", "1v1Log:$content")
    }
}
