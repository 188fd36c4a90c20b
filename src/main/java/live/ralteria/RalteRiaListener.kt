/*
 * Declares the callbacks a component implements to follow the 1v1 call's waiting, invite, connect
 * and disconnect signals, plus two queries on its waiting box.
 */
package live.ralteria

import com.obratec.ting.android.host.pubsub.velralix.model.CallInviteMsg
import com.obratec.ting.android.host.pubsub.velralix.model.ConnectedSingalMsg
import com.obratec.ting.android.host.pubsub.velralix.model.DisconnectedSingalMsg
import com.obratec.ting.android.host.pubsub.velralix.model.WaitingSignalMsg

interface RalteRiaListener {
    /**
     * 等待匹配
     */
    fun onWaitingSignal(waitMsg: WaitingSignalMsg?)

    /**
     * 取消匹配
     */
    fun onDisconnected(disconnectMsg: DisconnectedSingalMsg?)

    fun onConnected(connectedMsg: ConnectedSingalMsg?)

    /**
     * 发起通话
     */
    fun onCallInvite(inviteMsg: CallInviteMsg)

    /**
     * 是否展示底部的box
     */
    fun isBottomBoxShown(): Boolean

    /**
     * In RalteRiaCallComponent this does nothing unless a wait is active.
     */
    fun clearWaiting()
}
