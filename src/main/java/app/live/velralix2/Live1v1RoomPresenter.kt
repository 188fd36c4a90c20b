/*
 * Bridges a one-to-one voice call room between the view, a shared call manager and an API client.
 * setRole must run first, because it attaches the signal listener and routes volume events into
 * uploads. joinRoom then fetches RTC parameters and joins the room. loadRoomDetail stores the
 * roomId and recordId that loadRematchPopup later needs. Incoming signal events pass through
 * eventListener into view callbacks, while outgoing chat is shown at once as sending and updated
 * when the manager reports back. destroy clears the ids, detaches the listener and leaves the
 * room.
 */
package app.live.velralix2

import RM.Base.ClientType
import RM.Base.NameColor
import android.text.TextUtils
import android.util.Pair
import com.obratec.live.velralix.model.Live1v1RematchPopup
import com.obratec.live.velralix.model.Live1v1RoomDetail
import com.obratec.live.velralix.model.Live1v1RtcInfo
import com.obratec.ting.android.framework.manager.XDCSCollectUtil
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew
import com.obratec.ting.android.host.pubsub.velralix.model.CallInviteMsg
import com.obratec.ting.android.host.pubsub.velralix.model.ChatMsg
import com.obratec.ting.android.host.pubsub.velralix.model.ChatMsgType
import com.obratec.ting.android.host.pubsub.velralix.model.ConnectedSingalMsg
import com.obratec.ting.android.host.pubsub.velralix.model.CustomMsg
import com.obratec.ting.android.host.pubsub.velralix.model.CustomMsgType
import com.obratec.ting.android.host.pubsub.velralix.model.DisconnectedSingalMsg
import com.obratec.ting.android.host.pubsub.velralix.model.MicOnlineMsg
import com.obratec.ting.android.host.pubsub.velralix.model.RefuseSingalMsg
import com.obratec.ting.android.host.pubsub.velralix.model.WaitingSignalMsg
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo
import com.obratec.ting.android.live.common.lib.utils.GiftRedPointHelper
import com.obratec.ting.android.live.host.data.stream.ZegoRoomInfo
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUser
import com.obratec.ting.android.xmutil.Logger
import live.signal.RalteRiaCallManager
import live.signal.SignalListener
import live.signal.ResultCallback as SimpleCallback
import velralix.api.Live1v1Api
import login.UserInfoManager
import app.chatlist.model.MessageType2
import app.id.UuidGenerator
import app.stats2.ToastUtil
import callback.ResultCallback
import org.json.JSONException
import org.json.JSONObject

class Live1v1RoomPresenter(val presenterUi: Live1v1RoomView) : Live1v1RoomController {

    /**
     * When null, buildSelfUser takes the nickname, verification flag and uid from the login info
     * instead.
     */
    private var liveUserInfo: LiveUserInfo? = null
    /**
     * wealthLevel, hangerType and bubbleType are copied into every self user built for outgoing
     * messages, and wealthLevel is applied after any grade taken from liveUserInfo.
     */
    private var wealthLevel = 0
    private var hangerType = 0
    private var bubbleType = 0
    private var channel = 0
    private val liveRoomApi = Live1v1Api()
    /**
     * roomId and recordId are set by loadRoomDetail and reset to 0 by destroy, so loadRematchPopup
     * only passes its check between those two calls.
     */
    private var roomId: Long = 0
    private var recordId: Long = 0
    /**
     * Cached from the last non-null loadRoomDetail result and returned by getRoomDetail; it is
     * null until then, and destroy does not clear it.
     */
    private var roomDetail: Live1v1RoomDetail? = null
    /**
     * Resolved on first use; createRoomManager returns the getInstance singleton, so listeners and
     * room state live on that shared manager.
     */
    private val roomManager by lazy {   createRoomManager() }
    /**
     * Added to the manager in setRole and removed in destroy, so events reach presenterUi only
     * between those calls.
     */
    private val eventListener = object : SignalListener {
        override fun onSessionEvent() {
            super.onSessionEvent()
        }

        override fun onCallInvite(msg: CallInviteMsg) {
        }

        override fun onCustomMessage(msg: CustomMsg) {
            // The tip text inside content is handled for every custom type, including the two
            // handled above; a non-null content that is not valid JSON is ignored
            // here.
            if (msg.type == CustomMsgType.HEART_EXTENDED.type) {
                // HEART_EXTENDED ends the call on the view and HEART_GUIDE only dismisses dialogs;
                // neither returns, so the content check below still runs.
                presenterUi.onCallEnded()
            } else if (msg.type == CustomMsgType.HEART_GUIDE.type) {
                presenterUi.dismissDialogs()
            }
            val jsonStr = msg.content
            jsonStr?.let {
                val jsonObject = try { JSONObject(jsonStr) } catch (e: JSONException) { return }
                // optString with an empty default means a missing msg key adds no line; for
                // example, content {"msg":"hi"} adds a system hint reading hi.
                val str = jsonObject.optString("msg", "")
                if (!str.isNullOrEmpty()) {
                    val message = CommonChatMessage()
                    message.mMsgContent = str
                    message.mMsgType = 0
                    message.itemViewType = MessageType2.TYPE_COMMON_SYSTEM_HINT
                    presenterUi.showJoinMessage(message)
                }
            }
        }

        override fun onChatMessage(msg: ChatMsg) {
            val message = CommonChatMessage()
            val commonChatUser = CommonChatUser()
            commonChatUser.mNickname = msg.userInfo.nickName
            commonChatUser.mUid = msg.userInfo.userId
            message.mSender = commonChatUser
            // mUniqueId mirrors the boxed msgId here but is replaced further down by msg.uniqueId.
            message.mMsgId = CommonChatMessage.unBoxValueSafely(msg.msgId)
            message.mUniqueId =  message.mMsgId
            message.mMsgContent = msg.content
            // timeStamp is multiplied by 1000, so it is treated as seconds; a value of 1700
            // becomes 1700000 ms.
            message.mTimeMillisecond = CommonChatMessage.unBoxValueSafely(msg.timeStamp) * 1000
            // A missing client type is recorded as Android.
            message.mClientType = msg.clientType ?: ClientType.CLIENT_TYPE_ANDROID.value
            // The mapping is TEXT 0, PICTURE 1, AUDIO 2 and EMOJI 4, and any other type falls back
            // to 0 like text.
            message.mMsgType = when (msg.type) {
                ChatMsgType.TEXT.type -> {
                    //文本消息
                    0
                }

                ChatMsgType.PICTURE.type -> {
                    //图片消息
                    1
                }

                ChatMsgType.EMOJI.type -> {
                    //表情
                    4
                }

                ChatMsgType.AUDIO.type -> {
                    //语音消息
                    2
                }

                else -> {
                    //文本消息
                    0
                }
            }

            // Audio has no separate view type here and uses the plain text layout, as do unknown
            // types.
            message.itemViewType = when (msg.type) {
                ChatMsgType.TEXT.type -> {
                    //文本消息
                    MessageType2.TYPE_COMMON_DEFAULT_PLAINTEXT
                }

                ChatMsgType.PICTURE.type -> {
                    //图片消息
                    MessageType2.TYPE_COMMON_IMG
                }

                ChatMsgType.EMOJI.type -> {
                    //表情
                    MessageType2.TYPE_COMMON_EMOJI_DYNAMIC
                }

                ChatMsgType.AUDIO.type -> {
                    //语音消息
                    MessageType2.TYPE_COMMON_DEFAULT_PLAINTEXT
                }

                else -> {
                    //文本消息
                    MessageType2.TYPE_COMMON_DEFAULT_PLAINTEXT
                }
            }
            message.extendInfo = msg.extend
            // This overrides the id-based value set above, so the final unique id is the message's
            // own uniqueId.
            message.mUniqueId=msg.uniqueId
            // Incoming chat goes to the same view entry point as local echoes and custom hints.
            presenterUi.showJoinMessage(message)
        }

        override fun onCallRefused(msg: RefuseSingalMsg) {
            presenterUi.onCallRefused(msg)
        }

        override fun onDisconnected(msg: DisconnectedSingalMsg) {
            presenterUi.onCallDisconnected(msg)
        }

        override fun onCaptureSoundLevel(level: Int) {
            super.onCaptureSoundLevel(level)
            // The default interface behaviour runs first, then the level goes to the view.
            presenterUi.onCaptureSoundLevel(level)
        }

        override fun onConnected(msg: ConnectedSingalMsg) {
            presenterUi.onCallConnected(msg)
        }

        override fun onWaiting(msg: WaitingSignalMsg) {
        }

        override fun onMicOnline(msg: MicOnlineMsg) {
            presenterUi.onMicOnline(msg)
        }

        override fun onVolumeLevel(uid: Long, level: Int) {
            super.onVolumeLevel(uid, level)
            presenterUi.onUserSoundLevel(uid, level)
        }

        override fun onRawData(rawText: String) {
            super.onRawData(rawText)
        }
    }

    /**
     * This must run before joining, since it registers eventListener and the volume callback on
     * the shared manager.
     */
    override fun setRole(isAnchor: Boolean, channel: Int) {
        this.channel = channel
        roomManager.addListener(eventListener)
        roomManager.setAnchor(isAnchor)
        roomManager.registerEventCallback { duration, dmaxValue, uid, volumes ->
            // 处理音量变化事件
            liveRoomApi.uploadVolumes(duration, dmaxValue, uid, volumes, object : ResultCallback<Pair<Boolean, String>> {
                override fun onSuccess(pair: Pair<Boolean, String>?) {
                    val result = pair?.first
                    val msg = pair?.second
                    Logger.d("Live1v1RoomPresenter", "reportVolume success: $result, msg=$msg")
                }

                override fun onError(errCode: Int, errorMsg: String?) {
                    Logger.d("Live1v1RoomPresenter", "reportVolume error: errCode=$errCode, errorMsg=$errorMsg")
                }
            })
        }
    }

    override fun setMicMute(mute: Boolean, callback: SimpleCallback) {
        roomManager.muteSelf(mute, callback)
    }

    /**
     * The roomId parameter shadows the field, so joining does not change the roomId used by
     * loadRematchPopup.
     */
    override fun joinRoom(roomId: Long) {
        //获取房间信息
        liveRoomApi.getRtcInfo(roomId, object : ResultCallback<Live1v1RtcInfo> {
            override fun onSuccess(data: Live1v1RtcInfo?) {
                // When the view reports it can no longer update, the join is skipped and only
                // logged.
                if (!presenterUi.canUpdateUi()) {
                    roomManager.log("loadRtcInfoAndPublish skip join, canUpdateUi=false: roomId=$roomId")
                    return
                }
                if (data != null) {
                    // Permission is requested without waiting: the join below goes ahead whether
                    // or not it is granted, and a denial only shows a toast.
                    GiftRedPointHelper.requestPermission(object :
                        IMainFunctionAction.PermissionCallback {
                        override fun onGranted() {
                        }

                        override fun onDenied(noRejectPermiss: Map<String?, Int?>?) {
                            ToastUtil.showToast("未获取到录音权限，无法进行心动交友连线")
                        }
                    })
                    val appId = data.sdkAppId
                    val appKey = data.sdkAppKey
                    val appKeyStr = ZegoRoomInfo.decryptSignKey(appKey)
                    //转为String字符串
                    val key = String(appKeyStr, charset("ISO-8859-1"))
                    val streamId = data.streamId
                    val channelName = data.channelName
                    //加入rtc房间
                    roomManager.join1v1Room(appId, key, streamId, channelName)
                }
            }

            // Errors are logged and sent to XDCS stats only; the view is not told, and no join
            // happens.
            override fun onError(code: Int, message: String?) {
                roomManager.log("loadRtcInfoAndPublish getRtcInfo onError: code=$code message=$message roomId=$roomId")
                XDCSCollectUtil.statErrorToXDCS("1v1", "getRtcInfo error $code $message")
            }
        })
    }

    /**
     * Success is reported as soon as leave1v1Room returns, without waiting on any result from the
     * manager.
     */
    override fun leaveRoom(callback: SimpleCallback) {
        roomManager.leave1v1Room()
        callback.onSuccess()
    }

    override fun requestMicList(callback: SimpleCallback) {
        // This hangs up through the manager and passes the caller's callback straight through.
        roomManager.hangup(callback = callback)
    }

    override fun cancelMatch(matchId: String, cancelType: Int, callback: ResultCallback<Pair<Boolean, String>>?) {
        liveRoomApi.cancelMatch(matchId, cancelType, callback)
    }

    override fun loadRoomDetail(
        targetRoomId: Long,
        targetRecordId: Long,
        callback: ResultCallback<Live1v1RoomDetail?>?
    ) {
        // The ids are stored before the request, so loadRematchPopup can use them even if this
        // request fails.
        roomId = targetRoomId
        recordId = targetRecordId

        val params = linkedMapOf<String, String?>(
            "roomId" to targetRoomId.toString(),
            "recordId" to targetRecordId.toString()
        )
        liveRoomApi.getRoomDetail(params, object : ResultCallback<Live1v1RoomDetail?> {
            override fun onSuccess(data: Live1v1RoomDetail?) {
                // A null detail on success is dropped: no callback, no cache update and no view
                // call.
                data?.let {
                    roomManager.log(
                        "Live1v1RoomPresenter loadRoomDetail onSuccess: roomId=$targetRoomId hostUid=${it.hostUid} uid=" + UserInfoManager.getUid2()
                    )
                    // The caller's callback fires before roomDetail is cached, so calling
                    // getRoomDetail inside it still returns the previous value.
                    callback?.onSuccess(it)
                    roomDetail = it
                    showTipMessage(it)
                    presenterUi.onRoomDetailLoaded(it)
                }
            }

            override fun onError(code: Int, message: String?) {
                roomManager.log(
                    "Live1v1RoomPresenter loadRoomDetail onError: code=$code message=$message roomId=$targetRoomId recordId=$targetRecordId"
                )
                XDCSCollectUtil.statErrorToXDCS("1v1", "loadRoomDetail error $code $message")
            }
        })
    }

    override fun loadRematchPopup(callback: ResultCallback<Live1v1RematchPopup>?) {
        // For example, after destroy both ids are 0, so the popup fails at once with code -1 and
        // makes no request.
        if (roomId <= 0L || recordId <= 0L) {
            Logger.d("Live1v1RoomPresenter", "requestRematchPopupQualification invalid roomId=$roomId recordId=$recordId")
            callback?.onError(-1, "房间信息缺失")
            return
        }
        liveRoomApi.getRematchPopup(roomId, recordId, callback)
    }

    override fun sendChatText(content: String?) {
        // When logged out, this starts login and drops the text, so the user must send it again
        // after logging in.
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(presenterUi.getActivity())
            return
        }
        sendTextMessage(content)
    }

    override fun getRoomDetail(): Live1v1RoomDetail? {
        return roomDetail
    }

    override fun destroy() {
        // The log is written before the reset so it records the ids being torn down.
        roomManager.log("Live1v1RoomPresenter destroy: roomId=$roomId recordId=$recordId uid=" + UserInfoManager.getUid2())
        roomId = 0
        recordId = 0
        roomManager.removeListener(eventListener)
        // This leaves the room even if leaveRoom already ran, and the view is not notified.
        roomManager.leave1v1Room()
    }

    private fun createRoomManager(): RalteRiaCallManager {
        val manager= RalteRiaCallManager.getInstance()
        return manager
    }

    private fun showTipMessage(roomDetail: Live1v1RoomDetail) {
        val tipMessage = roomDetail.tipMessage
        if (tipMessage.length > 0) {
            val message = CommonChatMessage()
            message.itemViewType = MessageType2.TYPE_COMMON_SYSTEM_RULE_HINT
            message.mMsgContent = roomDetail.tipMessage.trim()
            message.mMsgType = 0
            // 1: sent
            message.mSendStatus = 1
            // Each call makes a new id, so each load of the detail yields a distinct tip message.
            message.mMsgId = UuidGenerator.newId()
            message.mUniqueId =  message.mMsgId
            presenterUi.showTipMessage(message)
        }
    }

    private fun sendTextMessage(message: String?) {
        // Null, empty or whitespace-only input shows a toast and sends nothing.
        if (message == null || message.isBlank()) {
            ToastUtil.showToast("发送内容为空")
            return
        }

        val sendMessage = CommonChatMessage()
        val msgId = UuidGenerator.newId()
        val selfUser = buildSelfUser()
        // The shown copy is trimmed, but the untrimmed text is what goes to sendChatMessage.
        sendMessage.mMsgContent = message.trim()
        sendMessage.mMsgType = 0
        // 0: sending
        sendMessage.mSendStatus = 0
        sendMessage.mSender = selfUser
        // The same id goes to the local line and to the manager, which ties the later status
        // change to the line already shown.
        sendMessage.mMsgId = msgId
        sendMessage.mUniqueId = msgId
        // Shown as a new line (showChatMessage marks a shown line sent).
        presenterUi.showJoinMessage(sendMessage)

        roomManager.sendChatMessage(message, msgId, object :
            SimpleCallback {
            override fun onSuccess() {
                // The same object shown as sending is changed to sent and passed to the view
                // again.
                sendMessage.mSendStatus = 1
                presenterUi.showChatMessage(sendMessage)
            }

            override fun onError(code: Int, message: String?) {
                handleSendResult(sendMessage, code, message ?: "")
            }
        })
    }

    private fun handleSendResult(
        sendMessage: CommonChatMessage,
        errorCode: Int,
        errorMessage: String
    ) {
        // Error codes 0 through 100 count as delivered; for example, code 50 marks the line sent
        // with no toast.
        if (errorCode >= 0 && errorCode <= 100) {
            sendMessage.mSendStatus = 1
            presenterUi.showChatMessage(sendMessage)
            return
        }

        // 2: send failed
        sendMessage.mSendStatus = 2
        presenterUi.showNoticeMessage(sendMessage)

        // A negative code marks the line failed with no toast, while a code above 100 also toasts
        // the server message or a generic retry text.
        if (errorCode <= 0) {
            return
        }

        if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtil.showToast(errorMessage)
        } else {
            ToastUtil.showToast("网络开小差了，发送失败，请重试")
        }
    }

    /**
     * liveUserInfo is used first, for the nickname, verification and admin or host flags; without
     * it, the login info is copied, and its uid replaces the one from getUid2.
     */
    fun buildSelfUser(): CommonChatUser {
        val selfUser = CommonChatUser()
        val uid = UserInfoManager.getUid2()
        selfUser.mUid = uid
        val loginInfo: LoginInfoModelNew? = UserInfoManager.getCurrentInstance().awaitLoginInfo()
        selfUser.mTags = ArrayList()
        // Host status compares the logged-in uid with the view's host uid, and the admin flag
        // takes priority, so an admin host gets mIsAdmin but not mIsHost.
        val isHost = UserInfoManager.getUid2() == presenterUi.getHostUid()
        liveUserInfo?.let {
            selfUser.mIsVerified = it.verifyType != 0
            selfUser.mNickname = it.nickname
            it.wealthGrade?.let { wg ->
                selfUser.mWealthLevel = wg.grade
                // The name colour follows the wealth grade only when its isNameColorChanged flag
                // is set; otherwise the default colour is used.
                selfUser.mNameColor =
                    if (it.wealthGrade.isNameColorChanged) NameColor.COLOR_WEALTH_LEVEL.value else NameColor.COLOR_DEFAULT.value
            } ?: run {
                selfUser.mWealthLevel = wealthLevel
            }
            if (it.isOperatorIsAdmin) {
                selfUser.mIsAdmin = true
            } else if (isHost) {
                selfUser.mIsHost = true
            }
        } ?: run {
            loginInfo?.let { info ->
                selfUser.mIsVerified = info.isVerified
                selfUser.mNickname = info.nickname
                selfUser.mTags = ArrayList()
                selfUser.mUid = info.uid
            }
        }
        selfUser.mHangerType = hangerType
        selfUser.mBubbleType = bubbleType
        selfUser.mWealthLevel = wealthLevel
        return selfUser
    }
}
