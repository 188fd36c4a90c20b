/*
 * Fans out game push messages from a chat-room connection to registered status listeners. The push
 * channel is built around the connection manager when the hub is constructed. onStart attaches the
 * internal callback and starts the channel; onStop stops it and detaches the callback. Each
 * incoming message is logged, then routed by its runtime type to onGameStart, onGameStop or
 * onUserStatus on every listener. Listeners are kept in a copy-on-write list.
 */
package app.chat.message2

import app.gamemsg.NetOpenGameMessageDispatcherImpl
import app.live.base.StatusListener
import app.live.base.StatusListenerRegistry
import app.log2.Log2
import chatroom.ChatRoomConnectionManager
import com.obratec.ting.android.live.lib.chatroom.entity.GameStart
import com.obratec.ting.android.live.lib.chatroom.entity.GameStop
import com.obratec.ting.android.live.lib.chatroom.entity.UserStatusNotify
import java.util.concurrent.CopyOnWriteArrayList
import live.message.EntMessageListenerRegistry

class GameMessageHub(private val messageDispatcher: ChatRoomConnectionManager) : StatusListenerRegistry {
    private var pushChannel: EntMessageListenerRegistry? = NetOpenGameMessageDispatcherImpl(messageDispatcher)
    /**
     * forEach walks a snapshot of this list, so a listener added or removed during a notify pass
     * is not seen by that pass.
     */
    private val listeners = CopyOnWriteArrayList<StatusListener>()
    private val pushListener = object : EntMessageListenerRegistry.MessageCallback {
        override fun onMessage(message: Any?) {
            Log2.info(TAG, "onGetPushChatMsg1: $message")
            // The checks run in order and each match returns, so a message triggers at most one
            // kind of notification. Any other type is only logged.
            if (message is GameStart) {
                notifyGameStart(message)
                return
            }
            if (message is GameStop) {
                notifyGameStop(message)
                return
            }
            if (message is UserStatusNotify) {
                notifyUserStatus(message)
            }
        }
    }

    private fun notifyGameStart(message: GameStart) {
        listeners.forEach {
            it.onGameStart(message)
        }
    }

    private fun notifyGameStop(message: GameStop) {
        listeners.forEach {
            it.onGameStop(message)
        }
    }

    private fun notifyUserStatus(message: UserStatusNotify) {
        listeners.forEach {
            it.onUserStatus(message)
        }
    }

    companion object {
        private val TAG = GameMessageHub::class.java.simpleName
    }

    override fun removeStatusListener(listener: StatusListener?) {
        if (listener == null) {
            return
        }

        listeners.remove(listener)
    }

    /**
     * The callback is attached before the channel starts, so it is in place for the first message.
     */
    override fun onStart() {
        pushChannel?.addListener(pushListener)
        pushChannel?.onStart()
    }

    /**
     * This reverses onStart: the channel is stopped first, then the callback is detached.
     */
    override fun onStop() {
        pushChannel?.onStop()
        pushChannel?.removeListener(pushListener)
    }

    override fun addStatusListener(listener: StatusListener?) {
        if (listener == null) {
            return
        }

        // Duplicates are ignored, so a listener registered twice is still notified once per
        // message.
        if (listeners.contains(listener).not())
            listeners.add(listener)
    }
}
