/*
 * Implements each LiveRoomListener callback with an empty body, so a subclass of this open class
 * overrides only the room, stream, sound-level, network-quality and error events it needs and
 * ignores the rest. The adapter keeps no state and forwards nothing, so an event has an effect
 * only through a subclass override. An override need not call super, since the base method does
 * nothing.
 */
package live.audio.callback

import app.livecall.LiveRoomListener
import com.obratec.ting.android.cylenia.lib.data.SoundLevelInfo
import com.obratec.ting.android.cylenia.lib.data.StreamInfo

open class LiveRoomCallbackAdapter : LiveRoomListener {
    override fun onAudioRecordCallback(
        type: Int,
        bytes: ByteArray?,
        sampleRate: Int,
        channelCount: Int,
        bitDepth: Int
    ) {
    }

    override fun onCaptureOtherSoundLevel(infos: MutableList<SoundLevelInfo>?) {
    }

    override fun onCaptureSoundLevel(level: Int) {
    }

    override fun onDisconnect(errorCode: Int, roomId: String?) {
    }

    override fun onError(code: Int, stateCode: Int, msg: String?) {
    }

    override fun onJoinRoom() {}

    override fun onKickOut() {}

    override fun onLeaveRoom() {
    }

    override fun onLoginRoomCompletion(streamInfos: MutableList<StreamInfo>?) {
    }

    override fun onMixNotExitStreams(streams: MutableList<String>?) {
    }

    override fun onMixStreamConfigUpdate(code: Int) {
    }

    override fun onPlayNetworkQuality(rtt: Int, akbps: Float, quality: Int) {
    }

    override fun onPushNetworkQuality(rtt: Int, akbps: Float, quality: Int) {
    }

    override fun onReconnect() {}

    override fun onRecvMediaSideInfo(info: String?) {
    }

    override fun onStreamAdd(streamInfos: MutableList<StreamInfo>?) {
    }

    override fun onStreamDelete(streamInfos: MutableList<StreamInfo>?) {
    }

    override fun onStreamExtraInfoUpdate(streamInfo: StreamInfo?) {
    }

    override fun onStreamPlayFailed(streamId: String?) {
    }

    override fun onStreamPlaySuccess(streamId: String?) {
    }
}
