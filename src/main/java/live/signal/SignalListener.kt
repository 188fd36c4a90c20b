/*
 * Observer of call signalling events, attached and detached through CallController's addListener
 * and removeListener. Five methods have empty default bodies, so implementers may ignore them: raw
 * data, both sound levels, connection changes and session events. The eight message callbacks are
 * abstract and must be implemented: waiting, invite, refusal, connect, disconnect, chat, custom
 * and mic-online.
 */
package live.signal

import com.obratec.ting.android.host.pubsub.velralix.model.CallInviteMsg
import com.obratec.ting.android.host.pubsub.velralix.model.ChatMsg
import com.obratec.ting.android.host.pubsub.velralix.model.ConnectedSingalMsg
import com.obratec.ting.android.host.pubsub.velralix.model.CustomMsg
import com.obratec.ting.android.host.pubsub.velralix.model.DisconnectedSingalMsg
import com.obratec.ting.android.host.pubsub.velralix.model.MicOnlineMsg
import com.obratec.ting.android.host.pubsub.velralix.model.RefuseSingalMsg
import com.obratec.ting.android.host.pubsub.velralix.model.WaitingSignalMsg

// some listener for signal event
interface SignalListener {
    fun onWaiting(msg: WaitingSignalMsg)
    fun onRawData(data: String) {}
    fun onVolumeLevel(uid: Long, level: Int) {}
    fun onCaptureSoundLevel(level: Int) {}
    fun onConnectionChanged(isConnected: Boolean) {}
    fun onCallInvite(msg: CallInviteMsg)
    fun onCallRefused(msg: RefuseSingalMsg)
    fun onConnected(msg: ConnectedSingalMsg)
    fun onDisconnected(msg: DisconnectedSingalMsg)
    fun onChatMessage(msg: ChatMsg)
    fun onCustomMessage(msg: CustomMsg)
    fun onMicOnline(msg: MicOnlineMsg)
    fun onSessionEvent() {}
}
