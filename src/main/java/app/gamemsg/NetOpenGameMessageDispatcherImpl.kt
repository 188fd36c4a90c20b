/*
 * Receives pushed protobuf messages from the chat-room connection and forwards three game
 * notification types to registered callbacks after converting them with NotifyMapper. The
 * companion's init block registers the adapters for those three types with ProtoRegistry once,
 * when this class is first initialized, before any instance exists. onStart attaches the push
 * listener to the connection manager and onStop detaches it, so callbacks hear messages only
 * between those two calls. Callbacks are added and removed independently of start and stop.
 */
package app.gamemsg

import android.text.TextUtils
import app.chat.convert.NotifyMapper
import app.chat.proto.ProtoRegistry
import chatroom.ChatRoomConnectionManager
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.obratec.ting.android.liveim.chatroom.entity.base.CacheMessage
import com.obratec.ting.android.liveim.chatroom.entity.base.ChatMessage
import com.obratec.ting.android.liveim.chatroom.entity.chat.CustomMessage
import com.obratec.ting.android.xmutil.Logger
import live.message.EntMessageListenerRegistry
import java.util.concurrent.CopyOnWriteArrayList
import live.chat.callback.ChatMessageListener
import protocol.game.GameStart2
import protocol.game.GameStop2
import protocol.game.UserStatusNotify2

class NetOpenGameMessageDispatcherImpl(
    private val messageDispatcher: ChatRoomConnectionManager
) : EntMessageListenerRegistry {
    /**
     * Copy-on-write list, so a callback that adds or removes listeners during dispatch does not
     * disturb the loop, which walks a snapshot. addListener keeps the list free of duplicates.
     */
    private val listeners =
        CopyOnWriteArrayList<EntMessageListenerRegistry.MessageCallback>()

    companion object AdapterRegistrar {
        // Restricts registration to Message subclasses and otherwise forwards to ProtoRegistry
        // unchanged.
        private fun registerAdapter(
            clazz: Class<out Message<*, *>>,
            adapter: ProtoAdapter<*>
        ) {
            ProtoRegistry.registerAdapter(clazz, adapter)
        }


        init {
            registerAdapter(
                GameStart2::class.java,
                GameStart2.ADAPTER
            )
            registerAdapter(
                GameStop2::class.java,
                GameStop2.ADAPTER
            )
            registerAdapter(
                UserStatusNotify2::class.java,
                UserStatusNotify2.ADAPTER
            )
        }
    }


    /**
     * Calls every callback in registration order on the thread that delivered the push.
     */
    private fun dispatchToListeners(message: Any?) {
        for (callback in listeners) {
            callback.onMessage(message)
        }
    }

    private val pushListener: ChatMessageListener = object : ChatMessageListener {
        override fun onCacheMessage(cacheMessage: CacheMessage?) {}
        override fun onChatMessage(chatMessage: ChatMessage?) {}
        override fun onCustomMessage(customMessage: CustomMessage?) {}
        override fun onGetPushChatMsg(message: Message<*, *>?, name: String?) {
            // A null message or an empty name is dropped. A name that does not start with "Open"
            // is also dropped.
            if (message == null || TextUtils.isEmpty(name)) {
                return
            }
            // TextUtils.isEmpty is true for null, so name is already non-null here; this check
            // only gives Kotlin a smart cast.
            if (name != null) {
                if (!name.startsWith("Open")) {
                    return
                }
            }
            Logger.i(
                "NetOpenGameMessageDispatcherImpl",
                "RmMessageReceiveListener onGetPushChatMsg $message"
            )
            // Any other message type leaves result null and is not dispatched, even when its name
            // starts with "Open".
            var result: Any? = null
            if (message is GameStart2) {
                result = NotifyMapper.toGameStart(message)
            } else if (message is GameStop2) {
                result = NotifyMapper.toGameStop(message)
            } else if (message is UserStatusNotify2) {
                result = NotifyMapper.toUserStatusNotify(message)
            }
            if (result != null) {
                dispatchToListeners(result)
            }
        }
    }


    override fun onStart() {
        messageDispatcher.registerChatMessageListener(pushListener)
    }

    override fun onStop() {
        messageDispatcher.unregisterChatMessageListener(pushListener)
    }

    /**
     * A null callback, or one already present, is ignored, so each callback receives a given
     * message once.
     */
    override fun addListener(l: EntMessageListenerRegistry.MessageCallback?) {
        if (l != null && !listeners.contains(l)) {
            listeners.add(l)
        }
    }

    /**
     * Removing a callback that was never added leaves the list unchanged.
     */
    override fun removeListener(l: EntMessageListenerRegistry.MessageCallback?) {
        if (l == null) {
            return
        }
        listeners.remove(l)
    }
}
