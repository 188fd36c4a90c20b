/*
 * Adapts the AvSdk singleton to LiveRoomEngine. initService and joinRoom drive the SDK, and this
 * object registers itself as the SDK's event listener. Room events are forwarded to the one
 * LiveRoomEngine listener, and stream events go to a ViewerStreamListener built on each join. A
 * local copy of the room's streams lets remote sound levels, keyed by stream ID, be mapped to user
 * IDs. Leaving tears down both the SDK and the singleton, so the working order is getInstance,
 * setListener, initService, joinRoom, leaveRoom.
 */
package cylenia

import android.content.Context
import android.view.View
import app.livecall.LiveRoomListener
import app.livecall.ResultCallback
import app.livecall.StreamPlayListener
import app.stream.BaseStreamListener
import app.stream.BaseStreamManager
import app.stream.ViewerStreamListener
import av.AvSdk
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.MainApplication
import com.obratec.ting.android.cylenia.lib.constant.Role
import com.obratec.ting.android.cylenia.lib.constant.XmBusinessMode
import com.obratec.ting.android.cylenia.lib.data.InitConfig
import com.obratec.ting.android.cylenia.lib.data.JoinRoomConfig
import com.obratec.ting.android.cylenia.lib.data.SoundLevelInfo
import com.obratec.ting.android.cylenia.lib.data.StreamInfo
import com.obratec.ting.android.xmutil.Logger
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import beltaria.ZegoBundleLoader

/**
 * 直播房间管理器 - 单例模式
 */
class LiveRoomManager : LiveRoomEngine, LiveRoomListener {

    private var streamListener: BaseStreamListener? = null
    /**
     * Null until onLoginRoomCompletion fills it. Stream adds and deletes only change it after
     * that.
     */
    private var streams: CopyOnWriteArrayList<StreamInfo>? = null
    private var userIds: List<Long>? = null
    private var listener: LiveRoomEngine.LiveRoomListener? = null
    private var context: Context? = null

    companion object {
        private val TAG = LiveRoomManager::class.simpleName

        /**
         * Volatile so the unlocked first read in getInstance sees a fully built instance.
         */
        @Volatile
        private var instance: LiveRoomManager? = null

        /**
         * Takes the same lock as getInstance, shuts the SDK down through the current instance and
         * drops it. The next getInstance then builds a fresh manager with no listener.
         */
        @JvmStatic
        fun release() {
            synchronized(LiveRoomManager::class.java) {
                instance?.let { it.releaseResources() }
                instance = null
            }
        }

        /**
         * Double-checked locking. The context only matters when the instance is created, and later
         * calls ignore it.
         */
        @JvmStatic
        fun getInstance(context: Context? = null): LiveRoomManager {
            return instance ?: run {
                synchronized(LiveRoomManager::class.java) {
                    instance ?: LiveRoomManager(context).also { instance = it }
                }
            }
        }
    }

    private constructor(context: Context?) {
        this.context = context?.applicationContext ?: BaseApplication.getMyApplicationContext()
    }

    private fun releaseResources() {
        userIds = null
        streams = null
        AvSdk.getInstance().removeAvEventListener(this)
        AvSdk.getInstance().leaveRoom(false)
        AvSdk.getInstance().unInit()
    }

    /**
     * Leaving also releases the singleton: the SDK is uninitialized and the listener set here is
     * lost. A new session must call getInstance, setListener and initService again.
     */
    override fun leaveRoom() {
        leaveRoomAndClear(true)
    }

    /**
     * Never throws on failure. Both outcomes return as a pair whose first value is 0 only on
     * success.
     */
    override suspend fun initService(appId: String, appKey: String, bizId: Int, userId: Long): Pair<Int, String> {
        val config = InitConfig().apply {
            this.sdkAppId = appId
            this.sdkAppKey = appKey
            this.userId = userId.toString()
            this.appId = 1
        }
        // Bridges the SDK callback into this coroutine and passes the shared bundle loader as the
        // library loader.
        return suspendCoroutine { continuation ->
            AvSdk.getInstance().initAvService(0, MainApplication.getInstance().realApplication, config, ZegoBundleLoader.getDefault(), InitCallback(continuation))
        }
    }

    /**
     * Maps success to (0, "") and an error to (code, msg). For example, code 1001 with "timeout"
     * resumes as (1001, "timeout").
     */
    private class InitCallback(
        private val continuation: Continuation<Pair<Int, String>>
    ) : ResultCallback<Int> {
        override fun onSuccess(result: Int?) {
            continuation.resume(Pair(0, ""))
        }

        override fun onError(code: Int, msg: String) {
            continuation.resume(Pair(code, msg))
        }
    }

    override fun setListener(listener: LiveRoomEngine.LiveRoomListener?) {
        this.listener = listener
    }

    override fun enableMic(enable: Boolean) {
        AvSdk.getInstance().enableMic(enable)
    }

    /**
     * Clears the local lists and leaves with the given flag. release() then leaves again with
     * false, removes this listener and uninitializes the SDK.
     */
    fun leaveRoomAndClear(clearMixConfig: Boolean) {
        userIds = null
        streams = null
        AvSdk.getInstance().leaveRoom(clearMixConfig)
        release()
    }

    /**
     * Each join builds a new audience-role stream listener whose manager is bound to the same SDK.
     * This manager is added as event listener before the join call, so join results arrive at
     * onJoinRoom and onLoginRoomCompletion.
     */
    override fun joinRoom(joinRoomConfig: JoinRoomConfig?, onlyAudioPublish: Boolean) {
        streamListener = ViewerStreamListener().apply {
            setRole(Role.AUDIENCE)
            val manager = BaseStreamManager()
            manager.bindAvService(AvSdk.getInstance())
            setStreamManager(manager)
            setRoomCallback(StreamPlayCallback())
        }
        AvSdk.getInstance().setBusinessMode(XmBusinessMode.PiaXi)
        AvSdk.getInstance().addAvEventListener(this)
        AvSdk.getInstance().joinRoom(joinRoomConfig, onlyAudioPublish)
    }

    /**
     * Supplies no render view for any stream, allows automatic playback and ignores every playback
     * notification.
     */
    class StreamPlayCallback : StreamPlayListener {
        override fun getRenderViewByStreamInfo(streamInfo: StreamInfo?): View? = null

        override fun isForbidAutoStreamPlay(): Boolean = false

        override fun onStreamExtraInfoUpdate(streamInfo: StreamInfo?) {}

        override fun onStreamPlayFailed(streamInfo: StreamInfo?) {}

        override fun onStreamStartPlay(streamInfo: StreamInfo?) {}

        override fun onStreamStopPlay(streamInfo: StreamInfo?) {}
    }

    // region AvEventListener 实现
    override fun onLeaveRoom() {
        listener?.onLeaveRoom()
    }

    override fun onJoinRoom() {
        listener?.onJoinRoom()
        streamListener?.updateMixStreamIfAnchor()
    }

    override fun onPushNetworkQuality(rtt: Int, akbps: Float, quality: Int) {}

    override fun onPlayNetworkQuality(rtt: Int, akbps: Float, quality: Int) {}

    /**
     * Drops stateCode and turns a null message into an empty string.
     */
    override fun onError(code: Int, stateCode: Int, msg: String?) {
        listener?.onError(code, msg ?: "")
    }

    /**
     * Code 0 means the mix config applied. Any other code is reported as an error with an empty
     * message.
     */
    override fun onMixStreamConfigUpdate(code: Int) {
        if (code == 0) listener?.onMixConfigUpdated()
        else listener?.onError(code, "")
    }

    override fun onDisconnect(errorCode: Int, roomId: String?) {
        listener?.onDisconnect()
    }

    override fun onReconnect() {
        listener?.onReconnect()
    }

    override fun onKickOut() {
        listener?.onKickOut()
    }

    override fun onRecvMediaSideInfo(info: String?) {
        listener?.onMediaSideInfo(info ?: "")
    }

    /**
     * Replaces the tracked streams with a copy of the login list. A null list keeps the previous
     * value but is still forwarded.
     */
    override fun onLoginRoomCompletion(streamInfos: List<StreamInfo>?) {
        streamInfos?.let {
            streams = CopyOnWriteArrayList(it)
        }
        streamListener?.onStreamAdd(streamInfos)
    }

    override fun onAudioRecordCallback(type: Int, bytes: ByteArray?, sampleRate: Int, channelCount: Int, bitDepth: Int) {}

    override fun onCaptureSoundLevel(level: Int) {
        listener?.onCaptureSoundLevel(level)
    }

    /**
     * Turns per-stream levels into per-user levels, and does nothing before login fills the stream
     * list. A level whose stream ID is not tracked is skipped. The stream's userId must parse as a
     * Long: "1001" reports user 1001, while "abc" is logged and skipped.
     */
    override fun onCaptureOtherSoundLevel(infos: List<SoundLevelInfo>?) {
        if (infos.isNullOrEmpty() || streams.isNullOrEmpty()) return

        val currentStreams = streams ?: return
        for (soundLevelInfo in infos) {
            val streamId = soundLevelInfo.streamID
            val soundLevel = soundLevelInfo.soundLevel
            val streamInfo = currentStreams.find { it.streamId == streamId } ?: continue
            streamInfo.userId?.let {
                try {
                    val userId = it.toLong()
                    listener?.onOtherSoundLevel(userId, soundLevel.toInt())
                } catch (e: NumberFormatException) {
                    Logger.e(TAG, "Failed to parse userId: $it", e)
                }
            }
        }
    }

    override fun onMixNotExitStreams(streams: List<String>?) {
        streamListener?.deleteBadStreams(streams)
    }

    override fun onStreamPlaySuccess(streamId: String?) {
        Logger.d(TAG, "onStreamPlaySuccess:$streamId")
    }

    override fun onStreamPlayFailed(streamId: String?) {
        streamListener?.retryStream(streamId)
    }

    /**
     * Streams added before login completion are not tracked because the list is still null, so
     * their levels are never reported.
     */
    override fun onStreamAdd(streamInfos: List<StreamInfo>?) {
        streamInfos?.let { streams?.addAll(it) }
        streamListener?.onStreamAdd(streamInfos)
    }

    override fun onStreamDelete(streamInfos: List<StreamInfo>?) {
        streamInfos?.let { streams?.removeAll(it) }
        streamListener?.onStreamDelete(streamInfos)
    }

    override fun onStreamExtraInfoUpdate(streamInfo: StreamInfo?) {
        streamListener?.notifyExtraInfo(streamInfo)
    }
}
