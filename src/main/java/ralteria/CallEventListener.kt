package ralteria

import com.obratec.ting.android.host.pubsub.velralix.model.CallInviteMsg
import com.obratec.ting.android.host.pubsub.velralix.model.ConnectedSingalMsg
import com.obratec.ting.android.host.pubsub.velralix.model.DisconnectedSingalMsg
import com.obratec.ting.android.host.pubsub.velralix.model.WaitingSignalMsg

/**
 * Receives call signals forwarded by RalteRiaCallService; callbacks arrive only while a listener
 * is set on that service.
 */
interface CallEventListener {
    fun onCallInvite(msg: CallInviteMsg)

    fun onCallCancelled()

    fun onWaiting(msg: WaitingSignalMsg)

    fun onDisconnected(msg: DisconnectedSingalMsg)

    fun onConnected(msg: ConnectedSingalMsg)
}
