/*
 * Receives protobuf push messages from the chat room connection, keeps only those whose name
 * starts with "ENT", turns each known message type into an app-level object and hands that object
 * to every registered callback. onStart builds a PushReceiver and registers it with the connection
 * manager, and onStop unregisters that same receiver, so onStart has to run first. Callbacks sit
 * in a copy-on-write list, so one can be added or removed while a dispatch is iterating without
 * disturbing the delivery in progress. Push messages of any other type, and every custom, chat or
 * cache message, are dropped without notice.
 */
package ent.dispatch;

import ENT.DrameRo.Animate;
import ENT.DrameRo.BattleInfo;
import ENT.DrameRo.BattleResult;
import ENT.DrameRo.BattleTime;
import ENT.DrameRo.DirectGiftComboOver;
import ENT.DrameRo.DirectGiftMsg;
import ENT.DrameRo.EntAnimate;
import ENT.DrameRo.HatUserMsg;
import ENT.DrameRo.InviteMsg;
import ENT.DrameRo.InviteResultMsg;
import ENT.DrameRo.LoveInfo;
import ENT.DrameRo.LovePairRsp;
import ENT.DrameRo.NamingUserMsg;
import ENT.DrameRo.OnlineUserRsp;
import ENT.DrameRo.PkInviteResultMsg;
import ENT.DrameRo.PkInviteSyncMsg;
import ENT.DrameRo.PkPanelNotify;
import ENT.DrameRo.UserStatusSynRsp;
import ENT.DrameRo.WaitUserRsp;
import ENT.DrameRo.WaitUserUpdate;

import android.text.TextUtils;

import com.squareup.wire.Message;
import com.obratec.ting.android.liveim.chatroom.entity.base.CacheMessage;
import com.obratec.ting.android.liveim.chatroom.entity.base.ChatMessage;
import com.obratec.ting.android.liveim.chatroom.entity.chat.CustomMessage;
import com.obratec.ting.android.xmutil.Logger;

import live.chat.callback.ChatMessageListener;
import chatroom.ChatRoomConnectionManager;
import app.chatroom.convert.EntMessageConverter;
import live.message.EntMessageListenerRegistry;
import app.pk.PkMessageConvertKtKt;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EntMessageDispatcher implements EntMessageListenerRegistry {

    private final ChatRoomConnectionManager bus;
    /**
     * Copy-on-write: each dispatch iterates a snapshot taken when the loop starts; addListener
     * keeps this free of nulls and duplicates.
     */
    private final List<EntMessageListenerRegistry.MessageCallback> listeners = new CopyOnWriteArrayList<>();
    /**
     * Holds the receiver from the latest onStart; onStop unregisters exactly this instance.
     */
    private PushReceiver receiver;

    public EntMessageDispatcher(ChatRoomConnectionManager bus) {
        this.bus = bus;
    }

    /**
     * Runs synchronously on whichever thread delivers the push, calling callbacks in the order
     * they were added.
     */
    private void notifyListeners(Object event) {
        for (EntMessageListenerRegistry.MessageCallback listener : listeners) {
            listener.onMessage(event);
        }
    }

    @Override
    public void onStart() {
        receiver = new PushReceiver();
        bus.registerChatMessageListener(receiver);
    }

    @Override
    public void onStop() {
        bus.unregisterChatMessageListener(receiver);
    }

    @Override
    public void addListener(EntMessageListenerRegistry.MessageCallback callback) {
        // Null callbacks and ones already present, compared with equals, are ignored, so
        // registering twice still yields one delivery per message.
        if (callback != null && !listeners.contains(callback)) {
            listeners.add(callback);
        }
    }

    @Override
    public void removeListener(EntMessageListenerRegistry.MessageCallback callback) {
        // A null callback is a no-op, and removing one that was never added just leaves the list
        // unchanged.
        if (callback == null) {
            return;
        }
        listeners.remove(callback);
    }

    /**
     * Only onGetPushChatMsg does any work; the other three listener methods are empty.
     */
    private class PushReceiver implements ChatMessageListener {
        @Override
        public void onGetPushChatMsg(Message message, String name) {
            // The name must be non-empty and begin with "ENT": a name such as "ENTFoo" passes,
            // while "Room" or an empty name ends handling here.
            if (message == null || TextUtils.isEmpty(name) || !name.startsWith("ENT")) {
                return;
            }

            // The instanceof chain is tested top to bottom and the first matching type decides
            // which converter supplies the result.
            Object convert = null;
            if (message instanceof WaitUserUpdate) {
                convert = EntMessageConverter.convertWaitUserUpdate((WaitUserUpdate) message);
            } else if (message instanceof WaitUserRsp) {
                convert = EntMessageConverter.convertWaitUserRsp((WaitUserRsp) message);
            } else if (message instanceof BattleTime) {
                convert = EntMessageConverter.convertBattleTime((BattleTime) message);
            } else if (message instanceof BattleInfo) {
                convert = EntMessageConverter.convertBattleInfo((BattleInfo) message);
            } else if (message instanceof BattleResult) {
                convert = EntMessageConverter.convertBattleResult((BattleResult) message);
            } else if (message instanceof DirectGiftMsg) {
                convert = EntMessageConverter.convertDirectGiftMsg((DirectGiftMsg) message);
            } else if (message instanceof DirectGiftComboOver) {
                convert = EntMessageConverter.convertDirectGiftComboOver((DirectGiftComboOver) message);
            } else if (message instanceof OnlineUserRsp) {
                convert = EntMessageConverter.convertOnlineUserRsp((OnlineUserRsp) message);
            } else if (message instanceof UserStatusSynRsp) {
                convert = EntMessageConverter.convertUserStatusSynRsp((UserStatusSynRsp) message);
            } else if (message instanceof HatUserMsg) {
                convert = EntMessageConverter.convertHatUserMsg((HatUserMsg) message);
            } else if (message instanceof InviteMsg) {
                convert = EntMessageConverter.convertInviteMsg((InviteMsg) message);
            } else if (message instanceof InviteResultMsg) {
                convert = EntMessageConverter.convertInviteResultMsg((InviteResultMsg) message);
            } else if (message instanceof LoveInfo) {
                convert = EntMessageConverter.convertLoveInfo((LoveInfo) message);
            } else if (message instanceof LovePairRsp) {
                convert = EntMessageConverter.convertLovePairRsp((LovePairRsp) message);
            } else if (message instanceof Animate) {
                convert = EntMessageConverter.convertAnimate((Animate) message);
            } else if (message instanceof EntAnimate) {
                convert = EntMessageConverter.convertEntAnimate((EntAnimate) message);
            } else if (message instanceof NamingUserMsg) {
                // NamingUserMsg has no converter here and is delivered as the raw wire message.
                convert = message;
            }

            // The Pk types are checked only when the first chain produced nothing, and they use
            // their own converter functions.
            if (convert == null) {
                if (message instanceof PkInviteResultMsg) {
                    convert = PkMessageConvertKtKt.toInviteResultMsg((PkInviteResultMsg) message);
                } else if (message instanceof PkPanelNotify) {
                    convert = PkMessageConvertKtKt.toPanelNotify((PkPanelNotify) message);
                } else if (message instanceof PkInviteSyncMsg) {
                    convert = PkMessageConvertKtKt.toInviteSyncMsg((PkInviteSyncMsg) message);
                }
            }
            // A null result, whether from an unknown type or a converter returning null, reaches
            // no listener and is not logged.
            if (convert != null) {
                notifyListeners(convert);
                // Logged after delivery, using the converted object's string form rather than the
                // raw message.
                Logger.i("INetEntMessageDispatcher", "receive message, name = " + name + ", message = " + convert);
            }
        }

        @Override
        public void onCustomMessage(CustomMessage message) {
        }

        @Override
        public void onChatMessage(ChatMessage message) {
        }

        @Override
        public void onCacheMessage(CacheMessage message) {
        }
    }
}
