/*
 * Turns protobuf push messages whose name starts with "PK" into mapped objects and passes each one
 * to every registered MessageCallback. onStart creates a PkMessageListener and registers it with
 * the ChatRoomConnectionManager, and onStop unregisters that same instance, so the two calls must
 * come in that order. For each push the listener filters by name, logs the raw message, chooses a
 * PkProtoMapper method by runtime type and dispatches a non-null result. The callback list is
 * copy-on-write and is shared by addListener, removeListener and dispatch.
 */
package app.dramero.pk;

import PK.DrameRo.CancelMatchRsp;
import PK.DrameRo.InviteeResultMsg;
import PK.DrameRo.InviteeSyncMsg;
import PK.DrameRo.InviterResultMsg;
import PK.DrameRo.MicPkInviteeSyncMsg;
import PK.DrameRo.MicPkInviterResultMsg;
import PK.DrameRo.MicPkPanelScore;
import PK.DrameRo.MicPkPanelSyncRsp;
import PK.DrameRo.MicPkResult;
import PK.DrameRo.MicStatusSyncRsp;
import PK.DrameRo.MuteRsp;
import PK.DrameRo.OverPkRsp;
import PK.DrameRo.PanelAnimate;
import PK.DrameRo.PanelScore;
import PK.DrameRo.PanelSyncRsp;
import PK.DrameRo.PanelSyncRspV2;
import PK.DrameRo.PkRankChange;
import PK.DrameRo.PkResult;
import PK.DrameRo.PropPanel;
import PK.DrameRo.QuitPkRsp;
import PK.DrameRo.StartMatchRsp;

import android.text.TextUtils;

import app.log2.Log2;
import app.elretra.convert.PkProtoMapper;
import chatroom.ChatRoomConnectionManager;
import com.squareup.wire.Message;
import com.obratec.ting.android.liveim.chatroom.entity.base.CacheMessage;
import com.obratec.ting.android.liveim.chatroom.entity.base.ChatMessage;
import com.obratec.ting.android.liveim.chatroom.entity.chat.CustomMessage;
import com.obratec.ting.android.xmutil.Logger;
import live.chat.callback.ChatMessageListener;
import live.message.EntMessageListenerRegistry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PkMessageDispatcher implements EntMessageListenerRegistry {

    /**
     * Used only to register and unregister the adapter in onStart and onStop.
     */
    private final ChatRoomConnectionManager registry;
    /**
     * dispatch iterates a snapshot of this list, so callbacks added or removed during a dispatch
     * take effect from the next message without a ConcurrentModificationException.
     */
    private final List<MessageCallback> listeners = new CopyOnWriteArrayList<>();
    /**
     * Null until onStart; onStop unregisters the instance the latest onStart stored.
     */
    private PkMessageListener listener;

    public PkMessageDispatcher(ChatRoomConnectionManager registry) {
        this.registry = registry;
    }

    @Override
    public void onStart() {
        // Stored before registration so onStop can pass back the same object.
        listener = new PkMessageListener();
        registry.registerChatMessageListener(listener);
    }

    @Override
    public void onStop() {
        registry.unregisterChatMessageListener(listener);
    }

    @Override
    public void addListener(MessageCallback listener) {
        // Null is ignored, and an equal callback already in the list is not added again.
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    @Override
    public void removeListener(MessageCallback listener) {
        if (listener == null) {
            return;
        }
        // A no-op when the callback is absent; since duplicates are never added, one call removes
        // it completely.
        listeners.remove(listener);
    }

    private class PkMessageListener implements ChatMessageListener {

        /**
         * Plain chat messages, cached messages and custom messages are all ignored; only named
         * protobuf pushes are handled.
         */
        @Override
        public void onChatMessage(ChatMessage message) {

        }

        @Override
        public void onGetPushChatMsg(Message message, String name) {
            // Drops pushes with no message or an empty name before anything is logged.
            if (message == null || TextUtils.isEmpty(name)) {
                return;
            }
            // Case-sensitive prefix check: "PK_x" passes, "pk_x" and "LOVE_x" return here.
            if (!name.startsWith("PK")) {
                return;
            }
            // Every push that passes the name filter is logged, whether or not a branch below
            // matches it.
            Log2.warn("INetPkMessageDispatcher",
                    "PkMessageReceiveListener receive message, name = " + name
                            + ", origin proto message = " + message);

            // Left null when no branch matches, for example a push named "PK..." whose type is not
            // listed; such a message is logged above but never dispatched.
            Object msg = null;
            // Plain result types go through toBaseCommonChatRsp with the raw Message; the rest are cast for
            // their own mapper. PanelSyncRsp and PanelSyncRspV2 are separate types with separate
            // mappers, so both versions reach callbacks as different objects.
            if (message instanceof StartMatchRsp) {
                // StartMatchRsp has its own mapper, unlike the other match and quit responses.
                msg = PkProtoMapper.toStartMatchRsp((StartMatchRsp) message);
            } else if (message instanceof CancelMatchRsp) {
                msg = PkProtoMapper.toBaseCommonChatRsp(message);
            } else if (message instanceof OverPkRsp) {
                msg = PkProtoMapper.toBaseCommonChatRsp(message);
            } else if (message instanceof QuitPkRsp) {
                msg = PkProtoMapper.toBaseCommonChatRsp(message);
            } else if (message instanceof PanelSyncRsp) {
                msg = PkProtoMapper.toPanelSync((PanelSyncRsp) message);
            } else if (message instanceof PanelSyncRspV2) {
                msg = PkProtoMapper.toPanelSyncV2((PanelSyncRspV2) message);
            } else if (message instanceof PanelScore) {
                msg = PkProtoMapper.toPanelScore((PanelScore) message);
            } else if (message instanceof PkResult) {
                msg = PkProtoMapper.toPkResult((PkResult) message);
            } else if (message instanceof MicStatusSyncRsp) {
                msg = PkProtoMapper.toMicStatusSync((MicStatusSyncRsp) message);
            } else if (message instanceof PkRankChange) {
                msg = PkProtoMapper.toPkRankChange((PkRankChange) message);
            } else if (message instanceof PropPanel) {
                msg = PkProtoMapper.toPropPanel((PropPanel) message);
            } else if (message instanceof InviteeSyncMsg) {
                msg = PkProtoMapper.toInviteeSync((InviteeSyncMsg) message);
            } else if (message instanceof InviterResultMsg) {
                msg = PkProtoMapper.toInviterResult((InviterResultMsg) message);
            } else if (message instanceof InviteeResultMsg) {
                msg = PkProtoMapper.toInviteeResult((InviteeResultMsg) message);
            } else if (message instanceof MuteRsp) {
                msg = PkProtoMapper.toBaseCommonChatRsp(message);
            } else if (message instanceof PanelAnimate) {
                msg = PkProtoMapper.toPanelAnimate((PanelAnimate) message);
            } else if (message instanceof MicPkInviteeSyncMsg) {
                msg = PkProtoMapper.toMicPkInviteeSync((MicPkInviteeSyncMsg) message);
            } else if (message instanceof MicPkInviterResultMsg) {
                msg = PkProtoMapper.toMicPkInviterResult((MicPkInviterResultMsg) message);
            } else if (message instanceof MicPkPanelSyncRsp) {
                msg = PkProtoMapper.toMicPkPanelSync((MicPkPanelSyncRsp) message);
            } else if (message instanceof MicPkPanelScore) {
            msg = PkProtoMapper.toMicPkPanelScore((MicPkPanelScore) message);
            } else if (message instanceof MicPkResult) {
                msg = PkProtoMapper.toMicPkResult((MicPkResult) message);
            }

            // A mapper that returns null is treated like an unknown type: no dispatch and no info
            // log.
            if (msg != null) {
                // Callbacks run before the info log, so an exception thrown by a callback stops
                // the remaining callbacks and skips the log.
                dispatch(msg);
                Logger.i("INetPkMessageDispatcher",
                        "receive message, name = " + name + ", parsed message = " + msg);
            }
        }

        @Override
        public void onCacheMessage(CacheMessage cacheMessage) {

        }

        @Override
        public void onCustomMessage(CustomMessage customMessage) {}
    }

    /**
     * Delivers on the thread that called onGetPushChatMsg, in the order callbacks were added;
     * receivers get a plain Object and must check its type.
     */
    private void dispatch(Object message) {
        for (MessageCallback listener : listeners) {
            listener.onMessage(message);
        }
    }
}
