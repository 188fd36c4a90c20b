/*
 * Singleton front for the live IM SDK: it lazily builds one chat client, and from it the chat
 * message service, the chat room connection and the mic service. Three anonymous SDK listeners fan
 * events out to three copy-on-write listener lists. Mix-layout queries go to mixLayoutProvider and
 * the auto-play query goes to autoPlayPolicy. Setting pkStatus or anchorMic rebuilds a JSON string
 * that userDataProvider encodes for the SDK on demand. Creating the mic service registers the
 * single-room listener, the multi-room listener and the user-data callback, but general mic events
 * are forwarded only after attachMicService installs liveEventListener.
 */
package app.livestream

import android.util.Log
import app.core2.LogHelper2
import app.livecall.ResultCallback
import app.liveurl.LiveUrls
import app.log2.LogSink
import app.support2.JsonUtils
import av.FrameSource
import chatroom.ChatRoomConnectionManager
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.lib.stream.medainfo.data.AnchorMic
import com.obratec.ting.android.live.lib.stream.medainfo.data.Content
import com.obratec.ting.android.live.lib.stream.medainfo.data.PkAndMicInfo
import com.obratec.ting.android.live.lib.stream.medainfo.data.PkStatus
import com.obratec.ting.android.cylenia.lib.data.MixStreamLayoutInfo
import com.obratec.ting.android.cylenia.lib.data.StreamInfo
import com.obratec.ting.android.liveim.chatroom.IChatMessageService
import com.obratec.ting.android.liveim.client.XmLiveChatClient
import com.obratec.ting.android.liveim.mic.api.IXmMicService
import com.obratec.ting.android.liveim.mic.api.IXmMultiRoomMicService
import com.obratec.ting.android.liveim.mic.api.IXmSingleRoomMicService
import com.obratec.ting.android.liveim.mic.listener.IXmMicEventListener
import com.obratec.ting.android.liveim.micmessage.constants.UserMicType
import com.obratec.ting.android.liveim.micmessage.entity.GroupInviteInfo
import com.obratec.ting.android.liveim.micmessage.entity.GroupInviteResult
import com.obratec.ting.android.liveim.micmessage.entity.GroupOnlineUserListSyncResult
import com.obratec.ting.android.liveim.micmessage.entity.InviteMicNotify
import com.obratec.ting.android.liveim.micmessage.entity.InviteResultNotify
import com.obratec.ting.android.liveim.micmessage.entity.MicStatus
import com.obratec.ting.android.liveim.micmessage.entity.OnlineUserListSyncResult
import com.obratec.ting.android.liveim.micmessage.entity.UserStatusSyncResult
import com.obratec.ting.android.liveim.micmessage.entity.WaitUser
import com.obratec.ting.android.liveim.micmessage.entity.WaitUserList
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 直播 IM 与连麦服务的封装入口：
 * - [getChatRoomConnection]：聊天室连接管理
 * - [attachMicService]：注册 [IXmMicEventListener] 并取得 [IXmMicService]
 */
class LiveClientManager {
    /**
     * Size string placed in the pushed PK/mic content when anchorMic lists at most one anchor.
     */
    private val defaultSize = "720x480"

    /**
     * Evaluates to 720 / 1080, about 0.667.
     */
    val smallRatio = 720f/ 1080f

    /**
     * Size string used instead of defaultSize when anchorMic lists more than one anchor.
     */
    private val largeSize = "750x532"

    /**
     * Equals parseRatio(largeSize): "750x532" gives 532 / 750, about 0.709.
     */
    val largeRatio = 532f / 750f

    companion object {
        /**
         * Taken from the holder object; the constructor is still public, so calling
         * LiveClientManager() directly yields a separate instance with its own services and
         * listener lists.
         */
        private val sharedInstance: LiveClientManager = SingletonHolder.instance

        @JvmStatic
        fun getInstance():LiveClientManager{
            return sharedInstance
        }
    }

    private object SingletonHolder{
        val instance = LiveClientManager()
    }


    private val logTag = "LiveClientManager"

    /**
     * Every service below is obtained from this client, so the first touch of any of them
     * constructs it with the application context; lazy's default mode synchronizes that first
     * construction.
     */
    private val chatClient by lazy { createLiveChatClient() }

    /**
     * First access registers the room listeners and the user-data callback; setting
     * mixLayoutProvider or calling attachMicService triggers it.
     */
    private val micService by lazy { createMicService() }

    /**
     * Creating it also sets the live and test login URLs on the service.
     */
    private val chatMessageService by lazy { createChatMessageService() }

    /**
     * First access pulls in chatMessageService and, through it, chatClient.
     */
    private val chatRoomConnectionManager by lazy { createChatRoomConnection() }

    /**
     * Returns the same lazily built manager on every call.
     */
    fun getChatRoomConnection(): ChatRoomConnectionManager {
       return chatRoomConnectionManager
    }

    /**
     * Iteration works on a snapshot, so a listener may add or remove listeners while an event is
     * being dispatched without a ConcurrentModificationException; each add or remove copies the
     * array.
     */
    private val liveListeners= CopyOnWriteArrayList<LiveStreamListener>()
    private val micListeners= CopyOnWriteArrayList<MicEventListener>()
    private val groupMicListeners= CopyOnWriteArrayList<GroupInviteListener>()


    /** 日志输出；未设置时使用 [LogSink.DefaultLogSink]。 */
    var logger: LogSink? = null
        get() = field ?: LogSink.DefaultLogSink

    /** 可选；返回 true 时禁止自动拉流。 */
    var autoPlayPolicy: AutoPlayPolicy? = null

    /** SDK 需要初始化时的回调，由调用方设置。 */
    var initCallback: InitNeededListener? = null


    /** 单房间连麦事件，转发给已注册的 [MicEventListener]。 */
    private val singleRoomEventListener: IXmSingleRoomMicService.IXmSingleRoomMicEventListener =
        object : IXmSingleRoomMicService.IXmSingleRoomMicEventListener {
            // Returns null when no provider is set, leaving the layout choice to the SDK's
            // handling of null.
            override fun getSingleRoomMicMixStreamInfo(
                anchorStreamInfo: StreamInfo?,
                userStreamList: List<StreamInfo>?,
            ): Array<MixStreamLayoutInfo>? {
                return mixLayoutProvider?.getSingleRoomMicMixStreamInfo(
                    anchorStreamInfo,
                    userStreamList
                )
            }

            // Each room event is forwarded to every registered MicEventListener in registration
            // order, on whatever thread the SDK calls from.
            override fun onExitMic(userMicType: UserMicType?) {
                micListeners.forEach {
                    it.onExitMic(userMicType)
                }
            }

            override fun onJoinRoom(connectState: Int) {
                micListeners.forEach {
                    it.onJoinRoom(connectState)
                }
            }

            override fun onLeaveRoom(leaveRoomReason: Int) {
                micListeners.forEach {
                    it.onLeaveRoom(leaveRoomReason)
                }
            }

            override fun onOnlineUsersInfo(result: OnlineUserListSyncResult?) {
                micListeners.forEach {
                    it.onOnlineUsersInfo(result)
                }
            }

            override fun onReceiveInviteMsg(inviteMicNotify: InviteMicNotify?) {
                micListeners.forEach {
                    it.onReceiveInviteMsg(inviteMicNotify)
                }
            }

            override fun onReceiveInviteResultMsg(inviteResultNotify: InviteResultNotify?) {
                micListeners.forEach {
                    it.onReceiveInviteResultMsg(inviteResultNotify)
                }
            }

            override fun onRequestJoinAnchor(waitUser: WaitUser?) {
                micListeners.forEach {
                    it.onRequestJoinAnchor(waitUser)
                }
            }

            override fun onRequestJoinAnchorAccept(userMicType: UserMicType?) {
                micListeners.forEach {
                    it.onRequestJoinAnchorAccept(userMicType)
                }
            }

            override fun onRequestJoinAnchorCancel(waitUser: WaitUser?) {
                micListeners.forEach {
                    it.onRequestJoinAnchorCancel(waitUser)
                }
            }

            override fun onUserJoinMic(uid: String?, streamId: String?, extra: String?) {
                micListeners.forEach {
                    it.onUserJoinMic(uid,streamId,extra)
                }
            }

            override fun onUserLeaveMic(uid: String?, streamId: String?, extra: String?) {
                micListeners.forEach {
                    it.onUserLeaveMic(uid,streamId,extra)
                }
            }

            override fun onUserStatusChanged(result: UserStatusSyncResult?) {
                micListeners.forEach {
                    it.onUserStatusChanged(result)
                }
            }

            override fun onWaitUsersInfo(waitUserList: WaitUserList?) {
                micListeners.forEach {
                    it.onWaitUsersInfo(waitUserList)
                }
            }
        }

    /**
     * Multi-room events go only to groupMicListeners; the mic listeners above never see them.
     */
    private val multiRoomEventListener: IXmMultiRoomMicService.IXmMultiRoomMicEventListener =
        object : IXmMultiRoomMicService.IXmMultiRoomMicEventListener {
            override fun getMultiRoomMicMixStreamInfo(
                anchorStreamInfo: StreamInfo?,
                userStreamList: List<StreamInfo>?,
            ): Array<MixStreamLayoutInfo>? {
                return mixLayoutProvider?.getMultiRoomMicMixStreamInfo(
                    anchorStreamInfo, userStreamList
                )
            }

            override fun onCancelInviteGroupRoomMic(info: GroupInviteInfo?) {

                groupMicListeners.forEach {

                    it.onCancelInviteGroupRoomMic(info)
                }
            }

            override fun onGroupOnlineUsersChanged(result: GroupOnlineUserListSyncResult?) {
                groupMicListeners.forEach {
                    it.onGroupOnlineUsersChanged(result)
                }

            }

            override fun onInviteGroupRoomMic(info: GroupInviteInfo?) {
                groupMicListeners.forEach {
                    it.onInviteGroupRoomMic(info)
                }
            }

            override fun onInviteGroupRoomMicResult(groupInviteResult: GroupInviteResult?) {
                groupMicListeners.forEach {
                    it.onInviteGroupRoomMicResult(groupInviteResult)
                }

            }

            // The same mutable list instance is passed to every listener, so a change made by one
            // listener is visible to the listeners after it.
            override fun onStreamsAdd(streams: MutableList<StreamInfo>?) {
                groupMicListeners.forEach {
                    it.onStreamsAdd(streams)
                }

            }

            override fun onStreamsDelete(streams: MutableList<StreamInfo>?) {
                groupMicListeners.forEach {
                    it.onStreamsDelete(streams)
                }

            }


        }

    /**
     * Installed on the mic service only by attachMicService; until then none of these events reach
     * liveListeners.
     */
    private val liveEventListener: IXmMicEventListener = object : IXmMicEventListener {
        override fun onCaptureSoundLevel(soundLevel: Int) {
            liveListeners.forEach {
                it.onCaptureSoundLevel(soundLevel)
            }

        }

        override fun onDisconnect() {
            liveListeners.forEach {
                it.onDisconnect()
            }
        }

        override fun onError(code: Int, stateCode: Int, msg: String?) {
            liveListeners.forEach {
                // stateCode is dropped; listeners receive only code and msg.
                it.onError(code, msg)
            }
        }

        override fun onInitNeeded(callBack: ResultCallback<Boolean>?) {
            // If initCallback is unset, the SDK's callback is neither invoked nor stored here.
            initCallback?.onInitNeeded(callBack)
        }

        override fun onKickOut() {
            liveListeners.forEach {
                it.onKickOut()
            }
        }

        override fun onMicStatusChanged(micStatus: MicStatus?, isQueryMicStatus: Boolean) {
            liveListeners.forEach {
                it.onMicStatusChanged(micStatus, isQueryMicStatus)
            }
        }

        override fun onMixStreamFailed(errorCode: Int) {
            liveListeners.forEach {
                it.onMixStreamFailed(errorCode)
            }
        }


        override fun onNetworkQuality(rtt: Int, akbps: Float, quality: Int) {

            liveListeners.forEach {
                it.onNetworkQuality(rtt, akbps, quality)
            }
        }

        override fun onReconnect() {
            liveListeners.forEach {
                it.onReconnect()
            }
        }

        override fun onRecvMediaSideInfo(info: String?) {
            liveListeners.forEach {
                it.onRecvMediaSideInfo(info)
            }
        }

        override fun onStreamExtraInfoUpdate(streamInfo: StreamInfo) {
            liveListeners.forEach {
                it.onStreamExtraInfoUpdate(streamInfo)
            }
        }

        override fun onStreamPlaySuccess(streamId: String?) {
            liveListeners.forEach {
                it.onStreamPlaySuccess(streamId)
            }
        }

        override fun getMicMixStreamInfo(
            anchorInfo: StreamInfo?,
            otherStreamInfos: List<StreamInfo?>?,
        ): Array<MixStreamLayoutInfo>? {

            // Null when no provider is set, as in the room listeners above.
            return mixLayoutProvider?.getMicMixStreamInfo(anchorInfo, otherStreamInfos)
        }

        override fun isForbidAutoStreamPlay(): Boolean {
            // Comparing with true maps a missing policy to false, so auto play stays allowed by
            // default.
            return autoPlayPolicy?.isForbidAutoStreamPlay() == true
        }


    }
    /**
     * Supplies pkInfoJson to the SDK as raw user data through the callback registered in
     * createMicService.
     */
    private val userDataProvider: FrameSource = object : FrameSource {

        private var userDataBuffer: ByteBuffer? = null
        private var userDataLength = 0
        override fun getBuffer(): ByteBuffer? {
            // Re-encodes on every call, so the bytes reflect the latest pkStatus and anchorMic
            // assignment; for example, a 30-byte JSON string yields a new 30-byte direct buffer
            // with length 30.
            val info = pkInfoJson?.toByteArray(Charset.forName("UTF-8"))
            info?.let {
                userDataBuffer = ByteBuffer.allocateDirect(it.size)
                userDataLength = it.size
                userDataBuffer!!.put(it)
            }

            // When pkInfoJson is null, the buffer from the previous call is returned unchanged, or
            // null if no JSON has been built yet.
            return userDataBuffer
        }

        override fun getLength(): Int {
            // Reports the size recorded by the most recent getBuffer that had JSON, or 0 before
            // any.
            return userDataLength
        }
    }

    /** 混流布局提供者；设置后切换为当前混流布局模式。 */
    var mixLayoutProvider: MixStreamLayoutProvider? = null
        set(value) {
            field = value
            // Runs on every assignment, including null, and forces creation of the chat client and
            // mic service if they do not exist yet.
            applyMixLayoutMode()
        }

    private fun applyMixLayoutMode() {
        micService.useCurrentMixLayoutMode()
    }

    /** PK/连麦信息的 JSON，作为推流附加数据提供给 SDK。 */
    private var pkInfoJson: String? = null


    /**
     * Setting this alone does not notify the SDK; the rebuilt JSON is picked up on the next
     * getBuffer call.
     */
    var pkStatus: PkStatus?= null
        set(value) {
            field = value
            // With both pkStatus and anchorMic null, the JSON holds only type 4 and no content.
            if (value == null && anchorMic == null) {
                pkInfoJson = JsonUtils.toJson(PkAndMicInfo(type = 4))
            } else {
                // Example: an anchorMic with two anchors selects "750x532"; one anchor, an empty
                // list or a null anchorMic selects "720x480".
                val isDueLarge = (anchorMic?.anchors?.size ?: 0) > 1
                if (isDueLarge) {
                    //这是PK+连麦  要把视频变大一点
                    pkInfoJson =
                        JsonUtils.toJson(PkAndMicInfo(type = 4, content = Content(value, anchorMic, largeSize)))
                } else {
                    //其实是没有连麦的情况
                    pkInfoJson =
                        JsonUtils.toJson(PkAndMicInfo(type = 4, content = Content(value, anchorMic, defaultSize)))
                }
            }
        }
    /**
     * Mirrors the pkStatus setter; each setter reads the other field's current value, so after
     * both are assigned the JSON reflects both values whatever the order.
     */
    var anchorMic : AnchorMic? = null
        set(value) {
            field = value
            // Both null again yields the content-free type 4 JSON.
            if (pkStatus == null && value == null) {
                pkInfoJson = JsonUtils.toJson(PkAndMicInfo(type = 4))
            } else {
                // The size switch depends only on the anchor count in the new value, as in the
                // pkStatus setter.
                val isDueLarge = (value?.anchors?.size ?: 0) > 1
                if (isDueLarge) {
                    //这是PK+连麦  要把视频变大一点
                    pkInfoJson =
                        JsonUtils.toJson(PkAndMicInfo(type = 4, content = Content(pkStatus, value, largeSize)))
                } else {
                    //其实是没有连麦的情况
                    pkInfoJson =
                        JsonUtils.toJson(PkAndMicInfo(type = 4, content = Content(pkStatus, value, defaultSize)))
                }
            }
        }

    private fun createChatMessageService(): IChatMessageService {
        // Logged once, on the lazy delegate's first access.
        LogHelper2.logTagged(logTag, "mChatMessageService")
        return chatClient.getService(IChatMessageService::class.java).apply {
            // Both login URLs are handed over at creation; the service receives them once for the
            // lifetime of this instance.
            urlForLogin(LiveUrls.liveLoginUrl(), LiveUrls.liveTestLoginUrl())
        }
    }

    private fun createChatRoomConnection(): ChatRoomConnectionManager {
        LogHelper2.logTagged(logTag, "mChatRoomConnectionManager")
       // Reading chatMessageService here creates it, and the chat client, if not yet built.
       return ChatRoomConnectionManager(chatMessageService)
    }

    private fun createLiveChatClient(): XmLiveChatClient {
        LogHelper2.logTagged(logTag, "mLiveChatClient")
       // Needs BaseApplication's context to be available when the first service is touched.
       return XmLiveChatClient(BaseApplication.getMyApplicationContext())
    }

    private fun createMicService(): IXmMicService {
        // Registration happens once, on creation; later changes to the room listener lists need no
        // re-registration because these objects read the lists at dispatch time.
        return chatClient.getService(IXmMicService::class.java).apply {
            registerSingleRoomMicEventListener(singleRoomEventListener)
            registerMultiRoomMicEventListener(multiRoomEventListener)
            // From here the SDK can pull pkInfoJson bytes through userDataProvider at any time.
            this.setUserDataCallback(userDataProvider)

        }
    }

    /** 退出聊天室，并把调用栈写入日志。 */
    fun leaveChatRoom2() {
        LogHelper2.logTagged(logTag, "退出聊天室")
        // The Throwable is created only to capture the current call stack; the logger getter
        // substitutes the default sink, so the message is always written.
        logger?.writeMessage("LiveClientManager 退出聊天室:" + Log.getStackTraceString(Throwable()) + "  ", true)
        // No completion callback is passed, so the result of leaving is not reported back here.
        chatMessageService.leaveChatRoom(null)
    }

    /**
     * Splits a "WxH" string on "x" and returns H divided by W, logging input, parts and result.
     */
    fun parseRatio(ratioSize: String): Float {
        LiveCommonUtils2.LiveLog.logInfoWithTag("ymc", "parseRatio split: $ratioSize")

        // dropLastWhile removes trailing empty parts, so "720x" becomes one part and yields 0.
        val split =  ratioSize.split("x".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        LiveCommonUtils2.LiveLog.logInfoWithTag("ymc", "parseRatio split: " + split.contentToString())
        val i = split.size
        // Fewer than two parts, such as "720", yields 0; parts after the second are ignored, so
        // "1x2x3" gives 2.
        val ratio = if (i < 2) {
            0f
        } else {
            // A non-numeric part makes toFloat throw NumberFormatException, and "x480" fails on
            // its empty first part.
            val i1 = split[1].toFloat()
            val i2 = split[0].toFloat()
            // Float division: "720x480" gives 480 / 720, about 0.667, and a width of 0 gives
            // Infinity rather than throwing.
            i1 / i2
        }
        LiveCommonUtils2.LiveLog.logInfoWithTag("ymc", "parseRatio ratio: $ratio")
        return ratio
    }

    fun removeLiveListener(listenerLive: LiveStreamListener) {
        // Removing a listener that was never added is a no-op.
        if (liveListeners.contains(listenerLive)){
            liveListeners.remove(listenerLive)
        }
    }

    fun removeGroupMicListener(listenerLive: GroupInviteListener) {
        if (groupMicListeners.contains(listenerLive)){
            groupMicListeners.remove(listenerLive)
        }
    }

    fun removeMicListener(listenerLive: MicEventListener) {
        if (micListeners.contains(listenerLive)){
            micListeners.remove(listenerLive)
        }
    }

    fun addLiveListener(listenerLive: LiveStreamListener) {
        // Duplicates are detected with equals, so a listener added twice still receives each event
        // once.
        if (liveListeners.contains(listenerLive)) {
            return
        }
        liveListeners.add(listenerLive)
    }

    fun addGroupMicListener(listenerLive: GroupInviteListener) {
        // Same duplicate rule for group listeners.
        if (groupMicListeners.contains(listenerLive)) {
            return
        }
        groupMicListeners.add(listenerLive)
    }

    fun addMicListener(listenerLive: MicEventListener) {
        // Same duplicate rule for mic listeners.
        if (micListeners.contains(listenerLive)){
            return
        }
        micListeners.add(listenerLive)
    }

    /** 设置连麦事件监听并返回 [IXmMicService]。 */
    fun attachMicService(): IXmMicService {
        // The first call also creates the mic service; each call reinstalls the same listener and
        // returns the same service instance.
        micService.setXmMicEventListener(liveEventListener)
        return micService
    }


}
