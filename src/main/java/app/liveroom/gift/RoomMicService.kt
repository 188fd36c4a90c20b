/*
 * Runs an audience member's side of joining the mic in a live room. It wires room lifecycle
 * callbacks to a shared live client and its mic service, and caches the latest mic, user and
 * online-list states so a listener attached later can be brought up to date. The join flow goes
 * from verification and runtime permissions, through SDK init and loading the stream info, to
 * joinAnchor. Server-pushed user status then decides whether to publish, mute, or go back to plain
 * playback. onEnterRoom must run before the listeners fire, and onExitRoom undoes its
 * registrations.
 */
package app.liveroom.gift

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat

import login.UserInfoManager

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.R
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import com.obratec.ting.android.live.common.lib.entity.ILiveRoomDetail
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.obratec.ting.android.live.host.data.LiveMediaSideInfo
import com.obratec.ting.android.live.host.data.MicStreamInfo
import com.obratec.ting.android.live.host.data.stream.StreamExtraInfo
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive
import com.obratec.ting.android.cylenia.lib.constant.Role
import com.obratec.ting.android.cylenia.lib.data.StreamInfo
import com.obratec.ting.android.cylenia.lib.data.VideoAvConfig
import com.obratec.ting.android.liveim.base.callback.ISendCallback
import com.obratec.ting.android.liveimbase.micmessage.constants.MuteType
import com.obratec.ting.android.liveim.micmessage.constants.UserMicType
import com.obratec.ting.android.liveim.micmessage.constants.UserStatus
import com.obratec.ting.android.liveim.micmessage.entity.GroupOnlineUserListSyncResult
import com.obratec.ting.android.liveim.micmessage.entity.InviteMicNotify
import com.obratec.ting.android.liveim.micmessage.entity.MicStatus
import com.obratec.ting.android.liveim.micmessage.entity.OnlineUserListSyncResult
import com.obratec.ting.android.liveim.micmessage.entity.UserStatusSyncResult
import com.obratec.ting.android.xmutil.Logger

import java.util.HashMap

import callback.ResultCallback

import app.live.userverify.UserVerifyCallback

import auth.AuthResult

import app.live.room.RoomCore

import app.support2.JsonUtils

import app.livecall.ResultCallback as LiveResultCallback

import app.live.mic2.MicTypeConstants

import app.live.mode.RoomModeManager

import live.pk.PrileTecHelper

import app.livestream.LiveClientManager
import app.livestream.LiveStreamListener
import app.livestream.GroupInviteListener
import app.livestream.InitNeededListener
import app.livestream.AutoPlayPolicy
import app.livestream.MicEventListener

import app.live.player2.LiveVideoPlayerManager

import app.live.userverify.LiveVerifyManager

import app.router.BundleRouter

import app.stats2.ToastUtil

import app.listview.CountDownHelper

import app.async.TaskScheduler

import app.media.VideoEncodeProfile

import sdk.SDKUtils

import live.stream.LiveStreamController

import live.service.LiveServiceUtil

import live.roomcore.RoomCoreService

import live.mic.control.QuataTixController
import live.mic.control.MicStateListener

import app.live.callback.LiveVideoCallback

import display.orientation.ResolutionRatio

import events.GuideEvents
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements QuataTixController for UI callers and LiveVideoCallback for player size changes;
 * streamManager may be null, and every use of it is a safe call.
 */
class RoomMicService(roomCore: RoomCore, private var streamManager: LiveStreamController?) :
    RoomCoreService(roomCore), QuataTixController, LiveVideoCallback {
    /**
     * Loaded once per room by prepareMicStreamInfo and reused until a reset; when it is null, a
     * join first has to fetch it.
     */
    private var micStreamInfo: MicStreamInfo? = null
    /**
     * Last mute state applied to the published stream; updateMuteState compares against it so each
     * change sends only one mute call.
     */
    private var currentMuteType: MuteType? = null
    /**
     * Nullable so setWaiting can store a null status; readers treat null as false.
     */
    private var isWaiting: Boolean? = false
    /**
     * These four fields cache the newest pushed state so setMicStateListener can replay it to a
     * listener that arrives late; onEnterRoom, onExitRoom and resetMicState clear them.
     */
    private var micStatus: MicStatus? = null
    private var userStatusResult: UserStatusSyncResult? = null
    private var onlineUsers: OnlineUserListSyncResult? = null
    private var groupOnlineUsers: GroupOnlineUserListSyncResult? = null
    private var roomListener: MicStateListener? = null
    /**
     * The mic service is attached on first use and the same instance is reused afterwards, so
     * nothing touches the live client until a mic action or callback needs it.
     */
    private val micService = lazy { LiveClientManager.getInstance().attachMicService() }
    private val tag = "RoomMicService"
    private var roomDetail: ILiveRoomDetail? = null

    /**
     * Mic type from the last accepted join; setMicStateListener uses it to decide whether to
     * restart the local camera preview.
     */
    private var userMicType: UserMicType? = null
    /**
     * streamId, uid and extraInfo hold the last onUserJoinMic event so resumeMicStreams can replay
     * it; none of the reset methods clear them.
     */
    private var streamId: String? = null
    private var uid: String? = null
    /**
     * Starts true and is set from each joined stream's extra info; onReenterRoom and
     * resumeMicStreams act only when it is false.
     */
    private var isAudioOnly = true
    /**
     * Last positive video size reported by the player, restored as the preferred size when
     * re-entering a room while on a video mic.
     */
    private var captureWidth: Int? = 0
    private var captureHeight: Int? = 0
    private var extraInfo: String? = null
    /**
     * Receives audio and video engine events and relays them to roomListener, keeping micStatus
     * current.
     */
    private val avListener = object : LiveStreamListener {

        // Wraps the local capture volume, the user's uid and the room id into a side-info message
        // for both remote peers and the local listener.
        override fun onCaptureSoundLevel(volume: Int) {
            val content = LiveMediaSideInfo.MediaSideInfoContent(
                volume.toDouble(),
                UserInfoManager.getUid2(),
                roomCore.getRoomId()
            )
            val info = LiveMediaSideInfo()
            info.type = 1
            info.content = content
            // The message goes to peers only while the mic is enabled, but roomListener is told
            // every time so the local level display keeps updating.
            if (micService.value.micEnabled) {
                micService.value.sendMediaSideInfo(JsonUtils.toJson(info))
            }
            roomListener?.onMediaSideInfoChanged(info)
        }


        override fun onError(errorCode: Int, errorMsg: String?) {
            LiveXdcsReporter.postXdcsLog(
                "AudienceMicComponent",
                "onError, errorCode=$errorCode, errorMsg = $errorMsg"
            )
        }

        override fun onKickOut() {
            GuideEvents.getInstance().onMicDisconnected()
        }

        // The status is cached before it is forwarded so a listener set later still receives it.
        override fun onMicStatusChanged(micStatus: MicStatus?, isAlterToast: Boolean) {
            this@RoomMicService.micStatus = micStatus
            roomListener?.onMicStatusChanged(micStatus)
        }

        override fun onRecvMediaSideInfo(msg: String?) {
            val info = JsonUtils.fromJson(msg, LiveMediaSideInfo::class.java)
            roomListener?.onMediaSideInfoChanged(info)
        }

        override fun onStreamExtraInfoUpdate(streamInfo: StreamInfo) {
            roomListener?.onStreamExtraInfoUpdate(streamInfo)
        }
    }
    /**
     * Handles mic signalling events: join and leave results, invites, accepted requests and peer
     * or self status updates.
     */
    private val micEventListener = object : MicEventListener {
        override fun onJoinRoom(errorCode: Int) {
            // Only positive codes count as failures; zero and negative codes take the success
            // path.
            if (errorCode > 0) {
                ToastUtil.showToast("加入连麦失败")
                LiveXdcsReporter.postXdcsLog(
                    "AudienceMicComponent",
                    "onJoinRoom, errorCode=$errorCode"
                )
            } else {
                // Mic status is synced only in the room modes this check selects; the
                // mic-connected event fires in every mode.
                if (RoomModeManager.isModeFourOrEleven()) {
                    PrileTecHelper.getInstance().syncMicStatus()
                }
                GuideEvents.getInstance().onMicConnected()
            }
        }

        override fun onLeaveRoom(p0: Int) {
            Logger.i(tag, "IXmSingleRoomMicEventListener.onLeaveRoom, code = $p0")
            GuideEvents.getInstance().onMicDisconnected()
            LiveServiceUtil.endLiveNotification()
        }

        override fun onOnlineUsersInfo(onlineUserListSyncResult: OnlineUserListSyncResult?) {
            onlineUsers = onlineUserListSyncResult
            roomListener?.onOnlineUsersInfo(onlineUserListSyncResult)
        }

        override fun onReceiveInviteMsg(inviteMicNotify: InviteMicNotify?) {
            roomListener?.onReceiveInviteMsg(inviteMicNotify)
        }

        // Runs when the host accepts a join request. It may run up to three times: once to fetch
        // missing stream info, once after permission is granted, and a final pass that actually
        // joins.
        override fun onRequestJoinAnchorAccept(p0: UserMicType?) {
            userMicType = p0
            if (micStreamInfo != null) {
                // A null mic type falls back to audio, so only an explicit video type leads to a
                // camera permission check.
                val audioMicType: Int =
                    if (p0 != null) p0.getValue() else MicTypeConstants.audioMicType
                // checkMicPermissions returns true when it had to request permission; the join
                // then waits for onGranted to call this method again. A false result, including
                // when there is no main activity, joins straight away.
                if (!checkMicPermissions(audioMicType, object : IMainFunctionAction.PermissionCallback {
                        override fun onGranted() {
                            onRequestJoinAnchorAccept(p0)
                        }

                        override fun onDenied(noRejectPermiss: Map<String, Int>) {
                            micService.value.quitJoinAnchor(null)
                            showNoRejectPermissions(noRejectPermiss)
                            CountDownHelper.TraceLogger.log(
                                tag,
                                "邀请连麦--mic权限-userReject"
                            )
                        }
                    })
                ) {
                    // The extra info tells peers whether the stream is audio-only and whether the
                    // joining user is the room host; a JSON failure only skips it, and the join
                    // still proceeds.
                    val json = JSONObject()
                    try {
                        json.put("isOnlyAudio", p0 == UserMicType.USER_MIC_TYPE_AUDIO)
                        json.put("uid", UserInfoManager.getUid2())
                        json.put("isAnchor", roomCore.hostUid == UserInfoManager.getUid2())
                        micStreamInfo?.setExtraInfo(json.toString())
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    micService.value.enableAGC(true)
                    micService.value.joinAnchor(micStreamInfo, p0)
                    // The camera preview starts only for video mics and renders into whatever view
                    // the listener supplies, possibly null.
                    if (p0 == UserMicType.USER_MIC_TYPE_VIDEO) {
                        micService.value.startLocalPreview(roomListener?.getMicView())
                    }
                    roomListener?.onUserMicTypeChanged(p0)
                }
            } else {
                // After the stream info loads and is cached, the retry takes the branch above; a
                // load failure only shows the error text.
                this@RoomMicService.prepareMicStreamInfo(object : ResultCallback<Int> {
                    override fun onSuccess(result: Int?) {
                        onRequestJoinAnchorAccept(p0)
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        ToastUtil.showToast(errorMsg)
                    }
                })
            }
        }

        // Stores the joined stream so resumeMicStreams can replay it, then either plays audio
        // directly or leaves playback to the listener.
        override fun onUserJoinMic(uid: String?, streamId: String?, extraInfo: String?) {
            this@RoomMicService.setUid(uid)
            this@RoomMicService.setStreamId(streamId)
            this@RoomMicService.setExtraInfo(extraInfo)
            val streamExtraInfo = StreamExtraInfo.parse(extraInfo)
            // Parsed as null-or-(not screen and audio-only). For example, null extra info gives
            // true, a screen share gives false, and a non-screen stream with isOnlyAudio set gives
            // true.
            setAudioOnly(
                streamExtraInfo == null || !streamExtraInfo.isScreen && streamExtraInfo.isOnlyAudio
            )
            // With no listener attached there is no view for video, so only the audio is played.
            if (roomListener == null) {
                this@RoomMicService.startPlayAudioStream(streamId ?: "")
            } else {
                roomListener?.onUserJoinMic(uid, streamId, extraInfo)
            }
        }

        override fun onUserLeaveMic(uid: String?, streamId: String?, extraInfo: String?) {
            roomListener?.onUserLeaveMic(uid, streamId, extraInfo)
        }

        // The order matters: state is cached and applied to publishing and muting before the
        // listener is notified, and the system notification is updated last.
        override fun onUserStatusChanged(p0: UserStatusSyncResult?) {
            userStatusResult = p0
            // The waiting flag is true only for the waiting status, so any other status, including
            // a null result, clears it.
            this@RoomMicService.setWaiting(p0?.userStatus === UserStatus.USER_STATUS_WAITING)
            // updateMuteState runs after this and skips its work unless the service already
            // reports that it is publishing.
            updatePublishState(p0?.userStatus)
            updateMuteState(p0?.muteType)
            roomListener?.onUserStatusChanged(p0)
            // Only audio mics drive the connecting notification. The !! below cannot fail, because
            // this comparison is true only when p0 is non-null.
            if (p0?.userMicType == UserMicType.USER_MIC_TYPE_AUDIO) {
                if (p0!!.userStatus == UserStatus.USER_STATUS_MICING) {
                    LiveServiceUtil.showConnectingNotification()
                } else if (p0.userStatus == UserStatus.USER_STATUS_OFFLINE) {
                    LiveServiceUtil.endLiveNotification()
                }
            }
        }
    }
    /**
     * Caches the group online list and forwards it so a late listener can receive it too.
     */
    private val groupUsersListener = object : GroupInviteListener {
        override fun onGroupOnlineUsersChanged(groupOnlineUserListSyncResult: GroupOnlineUserListSyncResult?) {
            groupOnlineUsers = groupOnlineUserListSyncResult
            roomListener?.onGroupOnlineUsersChanged(groupOnlineUserListSyncResult)
        }
    }

    /**
     * Clears every cached mic state from any earlier room, then registers this instance's
     * listeners and policies on the shared client and the player. onExitRoom removes each of them.
     */
    override fun onEnterRoom(bizType: Int, roomId: Long, liveId: Long, enterType: Int) {
        super.onEnterRoom(bizType, roomId, liveId, enterType)
        CountDownHelper.TraceLogger.log(
            tag,
            "enterRoom: bizType=$bizType roomId=$roomId liveId, )$liveId enterType=$enterType"
        )
        micStreamInfo = null
        currentMuteType = null
        isWaiting = false
        micStatus = null
        userStatusResult = null
        onlineUsers = null
        groupOnlineUsers = null
        // The listener objects are fields, so the same instances can be passed to the matching
        // remove calls in onExitRoom.
        LiveClientManager.getInstance().addLiveListener(avListener)
        LiveClientManager.getInstance().addMicListener(micEventListener)
        LiveClientManager.getInstance().addGroupMicListener(groupUsersListener)
        LiveClientManager.getInstance().initCallback = initListener
        LiveClientManager.getInstance().autoPlayPolicy = autoPlayPolicy
        LiveVideoPlayerManager.getInstance().addCallback(this)
    }

    /**
     * Lets the live client trigger SDK initialisation through queryMicPermission whenever it finds
     * it needs it.
     */
    private val initListener = object : InitNeededListener {
        override fun onInitNeeded(resultCallback: LiveResultCallback<Boolean>?) {
            queryMicPermission(resultCallback)
        }
    }
    /**
     * Auto-play is forbidden unless one of the two room-mode checks is active.
     */
    private val autoPlayPolicy = object : AutoPlayPolicy {
        override fun isForbidAutoStreamPlay(): Boolean {
            return !RoomModeManager.isModeFourOrEleven() && !RoomModeManager.isMode2Active()
        }
    }

    /**
     * No permission is checked here: it makes sure the SDK is initialised for this room's biz
     * type, reports true, and then turns on preview mirroring.
     */
    override fun queryMicPermission(callBack: LiveResultCallback<Boolean>?) {
        ensureSdkInitialized(object : ResultCallback<Int> {
            override fun onSuccess(result: Int?) {
                callBack?.onSuccess(true)
                micService.value.enablePreviewMirror(true)
                micService.value.setVideoMirrorMode(1)
            }

            override fun onError(code: Int, message: String?) {
                callBack?.onError(code, message)
            }
        })
    }

    /**
     * Calls back with 0 on success whether initialisation was needed or not. On failure it
     * forwards the SDK code and message, reports a log, and shows a toast.
     */
    protected fun ensureSdkInitialized(callBack: ResultCallback<Int>?) {
        // Biz types 4 and 10000 map to SDK type 2 and every other biz type to 1. For example, biz
        // type 4 gives 2.
        val busType = if (roomCore.getBizType() == 4 || roomCore.getBizType() == 10000) 2 else 1
        // Skips re-initialisation only when the SDK is already up for the same type. Switching
        // from a type-1 room to a type-2 room initialises again.
        if (SDKUtils.initedBizType == busType && SDKUtils.isInited()) {
            callBack?.onSuccess(0)
        } else {
            SDKUtils.initXmAVSDK(busType, object : ResultCallback<Int> {
                override fun onSuccess(integer: Int?) {
                    callBack?.onSuccess(0)
                    Logger.i(tag, "initXmAVSDK, onSuccess")
                }

                override fun onError(
                    i: Int,
                    s: String?
                ) {
                    callBack?.onError(i, s)
                    LiveXdcsReporter.postXdcsLog(
                        tag,
                        "SDKUtils.initXmAVSDK failed: code = $i, message = $s"
                    )
                    ToastUtil.showToast("连麦SDK初始化失败！")
                    Logger.i(tag, "initXmAVSDK, onError, code = $i, message = $s")
                }
            })
        }
    }

    /**
     * Returns true when at least one needed permission is missing and a request or denial has been
     * started, so the caller must wait for the listener. It returns false when nothing is missing,
     * for an unrecognised mic type, or when there is no main activity.
     */
    protected fun checkMicPermissions(
        micType: Int,
        listener: IMainFunctionAction.PermissionCallback
    ): Boolean {
        val hasRecordPermission: Boolean
        var hasCameraPermission = false
        // Without a main activity it returns false at once, so callers carry on as if permission
        // were granted.
        val activity: Activity = BaseApplication.getMainActivity() ?: return false
        // Despite its name, hasRecordPermission is true when RECORD_AUDIO is NOT granted, and
        // hasCameraPermission works the same way for CAMERA.
        if (micType == MicTypeConstants.audioMicType) {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.RECORD_AUDIO
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                hasRecordPermission = true
            } else {
                hasRecordPermission = false
            }
        } else if (micType == MicTypeConstants.videoMicType) {
            if (ContextCompat.checkSelfPermission(
                    activity, Manifest.permission.RECORD_AUDIO
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                hasRecordPermission = true
            } else {
                hasRecordPermission = false
            }
            if (ContextCompat.checkSelfPermission(
                    activity, Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                hasCameraPermission = true
            }
        } else {
            hasCameraPermission = false
            hasRecordPermission = false
        }
        // The map pairs each missing permission with a string resource explaining it. For example,
        // a video mic with audio granted but the camera denied builds a map with CAMERA only.
        if (hasRecordPermission || hasCameraPermission) {
            val permission: MutableMap<String, Int> = HashMap(2)
            if (hasRecordPermission) {
                permission[Manifest.permission.RECORD_AUDIO] = R.string.host_deny_perm_record
            }
            if (hasCameraPermission) {
                permission[Manifest.permission.CAMERA] = R.string.host_permission_exception_capture
            }
            // The request needs an activity implementing PermissionRequest2. Otherwise, or if
            // routing throws, the listener is denied at once with the full map.
            if (activity is IMainFunctionAction.PermissionRequest2) {
                try {
                    BundleRouter.getActionRouter<MainActionRouter>("main")!!.getFunctionAction().checkPermission(
                        activity, activity, permission, listener
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    listener.onDenied(permission)
                }
            } else {
                listener.onDenied(permission)
                Logger.e(
                    "BaseFragment2",
                    "activity没有实现ISetRequestPermissionCallBack 不能检查权限"
                )
            }
        }
        // This is the same condition that triggered the request, so true always means the listener
        // will be called.
        return hasRecordPermission || hasCameraPermission
    }

    override fun getLogTag(): String {
        return "RoomMicService"
    }

    /**
     * Makes sure a stream info with the audience role and the current video config exists, then
     * reports 0; the cached copy is reused when present.
     */
    protected fun prepareMicStreamInfo(callBack: ResultCallback<Int>) {
        if (micStreamInfo != null) {
            // The role is set again on reuse, so the cached info always joins as audience.
            micStreamInfo!!.role = Role.AUDIENCE
            applyVideoConfig()
            callBack.onSuccess(0)
        } else {
            CommonRequestForLive.loadMicStreamInfo(
                roomCore.getLiveId(),
                object : ResultCallback<MicStreamInfo> {
                    override fun onSuccess(micStreamInfo: MicStreamInfo?) {
                        if (micStreamInfo != null) {
                            micStreamInfo.role = Role.AUDIENCE
                            this@RoomMicService.micStreamInfo = micStreamInfo
                            applyVideoConfig()
                            callBack.onSuccess(0)
                        } else {
                            // A successful response without a body is reported as error -1 with an
                            // empty message, and nothing is cached.
                            callBack.onError(-1, "")
                        }
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        callBack.onError(errorCode, errorMsg)
                        ToastUtil.showFailToast("连麦流信息获取失败！")
                    }
                })
        }

    }

    /**
     * When re-entering while on a video mic, the last recorded size is restored as the player's
     * preferred size. The !! calls hold because this class only ever assigns non-null sizes.
     */
    override fun onReenterRoom(bizType: Int, roomId: Long, liveId: Long, enterType: Int) {
        super.onReenterRoom(bizType, roomId, liveId, enterType)
        if (userStatusResult?.userStatus === UserStatus.USER_STATUS_MICING && !isAudioOnly) {
            LiveVideoPlayerManager.getInstance().setPreferredWidth(captureWidth!!)
            LiveVideoPlayerManager.getInstance().setPreferredHeight(captureHeight!!)
        }
    }

    /**
     * Reads the size from the player manager rather than from the parameters, and keeps the old
     * values when either dimension is not positive.
     */
    override fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int) {
        super<LiveVideoCallback>.onVideoSizeChanged(videoWidth, videoHeight)
        if (LiveVideoPlayerManager.getInstance().getVideoWidth() > 0 && LiveVideoPlayerManager.getInstance()
                .getVideoHeight() > 0
        ) {
            captureWidth = LiveVideoPlayerManager.getInstance().getVideoWidth()
            captureHeight = LiveVideoPlayerManager.getInstance().getVideoHeight()
        }
    }

    /**
     * Fixed values: 20 fps and a 1,500,000 bitrate, with encode and capture sizes taken from
     * VideoEncodeProfile(3).
     */
    protected fun applyVideoConfig() {
        val videoEncodeProfile = VideoEncodeProfile(3)
        val configData = VideoAvConfig()
        configData.mVideoFPS = 20
        configData.mVideoBitrate = 1500000
        configData.mVideoEncodeResolutionWidth = videoEncodeProfile.width
        configData.mVideoEncodeResolutionHeight = videoEncodeProfile.height
        configData.mVideoCaptureResolutionWidth = videoEncodeProfile.encodeWidth
        configData.mVideoCaptureResolutionHeight = videoEncodeProfile.encodeHeight
        micService.value.setVideoAvConfig(configData)
    }

    /**
     * Kept so that, in biz type 4, updatePublishState can compare the room's play URL against the
     * player's current one.
     */
    override fun updateRoomInfo(baseRoomDetail: BaseRoomDetail) {
        super.updateRoomInfo(baseRoomDetail)
        roomDetail = baseRoomDetail
    }

    /**
     * The stream audio is muted only after the signalling message succeeds, so a failed send
     * leaves the published audio unchanged.
     */
    override fun muteSelf(isMute: Boolean, sendCallback: ISendCallback?) {
        CountDownHelper.TraceLogger.log(tag, "muteSelf:$isMute")
        micService.value.muteSelf(isMute, object : ISendCallback {
            override fun onSendError(p0: Int, p1: String?) {
                sendCallback?.onSendError(p0, p1)
            }

            override fun onSendSuccess() {
                micService.value.mutePublishStreamAudio(isMute)
                sendCallback?.onSendSuccess()
            }
        })
    }

    override fun quitJoinAnchor(callback: ISendCallback?) {
        CountDownHelper.TraceLogger.log(tag, "quitJoinAnchor")
        micService.value.quitJoinAnchor(callback)
    }

    /**
     * Reverses onEnterRoom: it clears the cached state, unregisters every listener and policy,
     * then leaves the mic room and uninitialises the service. Reading micService here attaches it
     * if it was never used.
     */
    override fun onExitRoom() {
        super.onExitRoom()
        CountDownHelper.TraceLogger.log(tag, "exitRoom")
        // userMicType, the joined stream fields, isAudioOnly, the capture size and roomDetail are
        // not cleared here.
        micStreamInfo = null
        currentMuteType = null
        isWaiting = false
        micStatus = null
        userStatusResult = null
        onlineUsers = null
        groupOnlineUsers = null
        LiveClientManager.getInstance().removeLiveListener(avListener)
        LiveClientManager.getInstance().removeMicListener(micEventListener)
        LiveClientManager.getInstance().removeGroupMicListener(groupUsersListener)
        LiveClientManager.getInstance().initCallback = null
        LiveClientManager.getInstance().autoPlayPolicy = null
        // The service is left and uninitialised after the listeners are removed, so no callbacks
        // from the teardown reach this instance.
        micService.value.leaveRoom(false)
        micService.value.unInit()
        LiveVideoPlayerManager.getInstance().removeCallback(this)
    }

    /**
     * The request is sent only after the verification check passes and the permissions for the
     * chosen mic type are present or granted. A verification limit shows its message instead.
     */
    override fun requestJoinAnchor(requestType: Int, userMicType: UserMicType, callback: ISendCallback?) {
        CountDownHelper.TraceLogger.log(tag, "requestJoinAnchor")
        LiveVerifyManager.instance.checkVerify(
            11,
            true,
            object : UserVerifyCallback {
                override fun onUserVerifyPass() {
                    // The request is sent either directly or from onGranted; a denial only shows
                    // the permission toasts.
                    if (!checkMicPermissions(userMicType.getValue(),
                            object : IMainFunctionAction.PermissionCallback {
                                override fun onGranted() {
                                    micService.value.requestJoinAnchor(requestType, userMicType, callback)
                                }

                                override fun onDenied(noRejectPermiss: Map<String, Int>) {
                                    showNoRejectPermissions(noRejectPermiss)
                                }
                            })
                    ) {
                        micService.value.requestJoinAnchor(requestType, userMicType, callback)
                    }
                }

                override fun onUserVerifyLimit(verifyRes: AuthResult) {
                    ToastUtil.showToast(verifyRes.getMessage())
                }

                override fun onClickMoreVerify(verify: Boolean) {

                }
            })
    }

    /**
     * Accepting goes through verification and an audio-only permission check before the response
     * is sent.
     */
    override fun respondToInvite(accept: Boolean) {
        CountDownHelper.TraceLogger.log(tag, "sendResponseInviteMessage:$accept")
        if (accept) {
            LiveVerifyManager.instance.checkVerify(
                11,
                true,
                object : UserVerifyCallback {
                    override fun onUserVerifyPass() {
                        if (!checkMicPermissions(MicTypeConstants.audioMicType,
                                object : IMainFunctionAction.PermissionCallback {
                                    override fun onGranted() {
                                        sendInviteResponse(accept)
                                    }

                                    override fun onDenied(noRejectPermiss: Map<String, Int>) {
                                        CountDownHelper.TraceLogger.log(
                                            tag,
                                            "邀请连麦-mic权限-userReject"
                                        )
                                        showNoRejectPermissions(noRejectPermiss)
                                    }
                                })
                        ) {
                            sendInviteResponse(accept)
                        }
                    }

                    override fun onUserVerifyLimit(verifyRes: AuthResult) {
                        ToastUtil.showToast(verifyRes.getMessage())
                    }

                    override fun onClickMoreVerify(verify: Boolean) {

                    }
                })
        } else {
            // A refusal is sent at once, with no verification or permission step.
            sendInviteResponse(accept)
        }
    }

    override fun setRejectInviteMicLimit(isLimit: Boolean, callback: ISendCallback?) {
        CountDownHelper.TraceLogger.log(tag, "setRejectInviteMicLimit:$isLimit")
        micService.value.setRejectInviteMicLimit(isLimit, callback)
    }

    override fun startPlayAudioStream(streamId: String) {
        CountDownHelper.TraceLogger.log(tag, "startPlayAudioStream:$streamId")

        micService.value.startPlayAudioStream(streamId)

    }

    override fun startPlayVideoStream(streamId: String, view: View) {
        CountDownHelper.TraceLogger.log(tag, "startPlayVideoStream:$streamId")
        micService.value.startPlayVideoStream(streamId, view)
    }

    override fun updatePlayView(streamId: String, view: View) {
        micService.value.updatePlayView(streamId, view)
    }

    /**
     * Values are string resource ids, as built by checkMicPermissions. A null or empty map shows
     * one generic toast; otherwise each positive id shows its own toast.
     */
    private fun showNoRejectPermissions(noRejectPermiss: Map<String, Int>?) {
        if (noRejectPermiss == null || noRejectPermiss.isEmpty()) {
            ToastUtil.showToast("权限获取失败")
        } else {
            for (key in noRejectPermiss.keys) {
                if (noRejectPermiss.getValue(key) > 0) {
                    ToastUtil.showToast(
                        noRejectPermiss.getValue(key)
                    )
                }
            }
        }
    }

    /**
     * True while the user is on the mic or the service is publishing. It calls attachMicService
     * directly instead of using the lazy micService.
     */
    override fun isRejectInviteLimited(): Boolean {
        return LiveClientManager.getInstance().attachMicService()
            .getUserStatus() === UserStatus.USER_STATUS_MICING ||
                LiveClientManager.getInstance().attachMicService().isPublish()
    }

    /**
     * Returns the waiting flag, with null read as false.
     */
    override fun isJoinedAsAnchor(): Boolean {
        return isWaiting ?: false
    }

    /**
     * Clears the same seven cached fields as onEnterRoom and onExitRoom, without touching any
     * listener registration.
     */
    override fun resetMicState() {
        micStreamInfo = null
        currentMuteType = null
        isWaiting = false
        micStatus = null
        userStatusResult = null
        onlineUsers = null
        groupOnlineUsers = null
    }

    /**
     * Passing null detaches the listener. A non-null one gets every cached state replayed in a
     * fixed order before the streams are resumed.
     */
    override fun setMicStateListener(micStateListener: MicStateListener?) {
        roomListener = micStateListener
        if (roomListener != null) {
            if (micStatus != null) {
                CountDownHelper.TraceLogger.log(tag, "set mic status")
                roomListener!!.onMicStatusChanged(micStatus)
            }
            if (userStatusResult != null) {
                CountDownHelper.TraceLogger.log(tag, "set user status")
                roomListener!!.onUserStatusChanged(userStatusResult)
            }
            if (onlineUsers != null) {
                CountDownHelper.TraceLogger.log(tag, "set online user list")
                roomListener!!.onOnlineUsersInfo(onlineUsers)
            }
            if (groupOnlineUsers != null) {
                CountDownHelper.TraceLogger.log(tag, "set group online user list")
                roomListener!!.onGroupOnlineUsersChanged(groupOnlineUsers)
            }
            // Resuming is delayed by 500 ms, and resumeMicStreams reads roomListener again when it
            // runs.
            TaskScheduler.postMainDelayed(Runnable { resumeMicStreams() }, 500L)
            // The camera preview restarts only when the user is on the mic and the last accepted
            // join used the video type.
            if (userStatusResult?.userStatus === UserStatus.USER_STATUS_MICING && userMicType === UserMicType.USER_MIC_TYPE_VIDEO) {
                micService.value.startLocalPreview(roomListener?.getMicView())
            }
        }

    }

    override fun setWaitingForMic(waiting: Boolean) {
        this.isWaiting = waiting;
    }

    /**
     * The outcome is only logged and, on error, shown as a toast; callers get no callback.
     */
    private fun sendInviteResponse(accept: Boolean) {
        micService.value.responseInviteJoinAnchor(accept, object : ISendCallback {
            override fun onSendError(p0: Int, p1: String?) {
                ToastUtil.showToast(p1)
                CountDownHelper.TraceLogger.log(
                    tag,
                    "邀请连麦-sendResponseInviteMessage-onSendError $accept  $p1  $p0"
                )

            }

            override fun onSendSuccess() {
                CountDownHelper.TraceLogger.log(
                    tag,
                    "邀请连麦-sendResponseInviteMessage-onSendSuccess $accept"
                )

            }

        })

    }

    fun setStreamId(id: String?){
        streamId = id;
    }

    fun setUid(uid: String?){
        this.uid = uid
    }

    fun setExtraInfo(extraInfo: String?) {
        this.extraInfo = extraInfo
    }

    /**
     * Set from each onUserJoinMic; true means the joined stream carries no video.
     */
    fun setAudioOnly(audioOnly: Boolean){
        this.isAudioOnly = audioOnly
    }

    /**
     * Unlike setWaitingForMic, this accepts null, which isJoinedAsAnchor reads as false.
     */
    fun setWaiting(waiting: Boolean?) {
        this.isWaiting = waiting
    }

    // While on a video mic, replays the joined stream through the current listener
    private fun resumeMicStreams() {
        // Nothing happens unless the user is on the mic and the last joined stream has video.
        if (userStatusResult?.userStatus == UserStatus.USER_STATUS_MICING) {
            if (!isAudioOnly) {
                // Called after a delay, so it does nothing if the listener has been cleared in the
                // meantime.
                val listener = roomListener ?: return
                // Both the video and the audio playback are stopped before the join event is
                // replayed, so the listener starts from scratch.
                micService.value.stopPlayVideoStream(streamId)
                micService.value.stopPlayAudioStream(streamId)
                listener.onUserJoinMic(uid, streamId, extraInfo)
            }
        }
    }

    /**
     * Does nothing until publishing. After that, any mute type other than unmute, including null,
     * mutes the stream, and a call is made only when the type changes. For example, going from
     * null to UNMUTE unmutes once, and a repeated UNMUTE does nothing.
     */
    private fun updateMuteState(muteType: MuteType?) {
        if (!micService.value.isPublish) {
            return
        }
        if (MuteType.MUTE_TYPE_UNMUTE === muteType) {
            if (currentMuteType !== muteType) {
                micService.value.mutePublishStreamAudio(false)
            }
        } else {
            if (currentMuteType !== muteType) {
                micService.value.mutePublishStreamAudio(true)
            }
        }
        // The type is recorded only on the publishing path, so states that arrive before
        // publishing are not remembered.
        currentMuteType = muteType

    }

    /**
     * Being on the mic means publishing as audio; any other status returns to viewing, in a way
     * that depends on the biz type.
     */
    private fun updatePublishState(status: UserStatus?) {
        Logger.i(tag, "updatePublishState: $status")
        if (UserStatus.USER_STATUS_MICING == status) {
            // The player is refreshed on every on-mic status, even when already publishing.
            streamManager?.refreshPlayer()
            // Joins only when not already publishing and the stream info has been loaded;
            // otherwise the status is ignored here.
            if (!micService.value.isPublish) {
                if (micStreamInfo != null) {
                    micService.value.enableAGC(true)
                    micService.value.joinAnchor(micStreamInfo, UserMicType.USER_MIC_TYPE_AUDIO)
                }
            }
        } else {
            // In biz type 4, playback of the room URL is restarted instead of stopping the stream
            // manager.
            if (roomCore.getBizType() == 4) {
                // True only when the room detail has a non-null play URL equal to the one the
                // player is currently using.
                val b =
                    roomDetail != null && roomDetail!!.getPlayUrl()!= null && roomDetail!!.getPlayUrl() == LiveVideoPlayerManager.getInstance()
                        .getCurrentPlayUrl()
                // Playback restarts when the player is on the room URL or has no URL at all. For
                // example, an empty current URL leads to a restart even when roomDetail is null.
                if (b || TextUtils.isEmpty(
                        LiveVideoPlayerManager.getInstance().getCurrentPlayUrl()
                    )
                ) {
                    LiveVideoPlayerManager.getInstance().startPlayback(
                        roomDetail?.getPlayUrl(),
                        2,
                        ResolutionRatio.LANDSCAPE_16_9
                    )
                }
            } else {
                // For every biz type except 4, both publishing and playback are stopped through
                // the stream manager, if there is one.
                streamManager?.stopPublishAndPlay()
            }
        }
    }
}
