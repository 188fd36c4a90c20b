/*
 * Turns protobuf push messages whose name starts with "LOVE" into converted objects and passes
 * each one to every registered MessageCallback. onStart builds a LoveMessageListener and registers
 * it with the ChatRoomConnectionManager, and onStop unregisters that same instance, so onStart has
 * to run first. The listener filters each push by name, logs the raw message, picks a converter by
 * the message's runtime type and, if the result is not null, hands it to dispatch. Callbacks can
 * be added or removed at any time, because dispatch walks the same copy-on-write list that
 * addListener and removeListener change.
 */
package app.dramero.pk;

import LOVE.DrameRo.CalibrationPkTime;
import LOVE.DrameRo.CleanLoveValueRsp;
import LOVE.DrameRo.ConnectRsp;
import LOVE.DrameRo.ExtendPkTimeRsp;
import LOVE.DrameRo.GiftComboOver;
import LOVE.DrameRo.GiftMsg;
import LOVE.DrameRo.HangUpRsp;
import LOVE.DrameRo.JoinRsp;
import LOVE.DrameRo.LeaveRsp;
import LOVE.DrameRo.LockPositionRsp;
import LOVE.DrameRo.LoveTimeResult;
import LOVE.DrameRo.LoveTimeStatusRsp;
import LOVE.DrameRo.MuteSelfRsp;
import LOVE.DrameRo.OnlineUserRsp;
import LOVE.DrameRo.PiaStatusNotify;
import LOVE.DrameRo.PkPanel;
import LOVE.DrameRo.PkResultPanel;
import LOVE.DrameRo.SelectLoverRsp;
import LOVE.DrameRo.StartLoveTime;
import LOVE.DrameRo.StartLoveTimeRsp;
import LOVE.DrameRo.StartMarryRsp;
import LOVE.DrameRo.StartPkRsp;
import LOVE.DrameRo.StartRsp;
import LOVE.DrameRo.StopLoveTimeRsp;
import LOVE.DrameRo.StopMarryRsp;
import LOVE.DrameRo.StopPkRsp;
import LOVE.DrameRo.StopRsp;
import LOVE.DrameRo.UserStatusSyncRsp;
import LOVE.DrameRo.Voice;
import LOVE.DrameRo.WaitUserRsp;
import LOVE.DrameRo.WaitUserUpdate;

import android.text.TextUtils;

import app.log2.Log2;
import app.elretra.convert.ElreTraConverter;
import app.pia.share.PiaStatusConverter;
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

public class LoveMessageDispatcher implements EntMessageListenerRegistry {

    /**
     * Source of push messages; used only in onStart and onStop to register and unregister the
     * adapter.
     */
    private final ChatRoomConnectionManager registry;
    /**
     * Copy-on-write, so dispatch iterates a snapshot: a callback that adds or removes callbacks
     * while dispatch is running causes no ConcurrentModificationException, and the change applies
     * from the next message.
     */
    private final List<MessageCallback> listeners = new CopyOnWriteArrayList<>();
    /**
     * Adapter created by onStart; null until then, and onStop unregisters whichever instance the
     * latest onStart stored here.
     */
    private LoveMessageListener listener;

    public LoveMessageDispatcher(ChatRoomConnectionManager registry) {
        this.registry = registry;
    }

    @Override
    public void onStart() {
        // The new adapter is stored before it is registered so that onStop can pass this exact
        // instance back to the manager.
        listener = new LoveMessageListener();
        registry.registerChatMessageListener(listener);
    }

    @Override
    public void onStop() {
        registry.unregisterChatMessageListener(listener);
    }

    @Override
    public void addListener(MessageCallback listener) {
        // contains compares with equals, so the same callback added twice is kept once; null is
        // ignored.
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
        // Removing a callback that is not in the list changes nothing; because addListener blocks
        // duplicates, one call removes it fully.
        listeners.remove(listener);
    }

    /**
     * Non-static inner class, so its handler can reach the outer dispatcher's callback list
     * through dispatch.
     */
    private class LoveMessageListener implements ChatMessageListener {

        /**
         * Plain chat messages are ignored; only protobuf pushes handled in onGetPushChatMsg ever
         * reach callbacks.
         */
        @Override
        public void onChatMessage(ChatMessage message) {

        }

        @Override
        public void onGetPushChatMsg(Message message, String name) {
            // A push with no message or no name is dropped before any logging.
            if (message == null || TextUtils.isEmpty(name)) {
                return;
            }
            // The prefix test is case-sensitive: a name "LOVE_x" passes, while "love_x" or "PK_x"
            // returns here and the message is left to other listeners.
            if (!name.startsWith("LOVE")) {
                return;
            }
            // Logged before conversion, so every push that passes the name filter is logged,
            // including those that then match no branch.
            Log2.warn("INetLoveMessageDispatcher",
                    "LoveMessageReceiveListener receive message, name = " + name
                            + ", origin proto message = " + message);

            // Stays null unless a branch below matches; the first matching type wins. The name
            // filter and the type test are separate, so a message named "LOVE..." whose type is
            // not listed is logged above but never dispatched.
            Object msg = null;
            if (message instanceof StartRsp) {
                // Response types with no converter of their own go through convertBaseRsp, which
                // takes the uncast Message.
                msg = ElreTraConverter.convertBaseRsp(message);
            } else if (message instanceof StopRsp) {
                msg = ElreTraConverter.convertBaseRsp(message);
            } else if (message instanceof JoinRsp) {
                msg = ElreTraConverter.convertJoinRsp((JoinRsp) message);
            } else if (message instanceof LeaveRsp) {
                msg = ElreTraConverter.convertBaseRsp(message);
            } else if (message instanceof ConnectRsp) {
                msg = ElreTraConverter.convertBaseRsp(message);
            } else if (message instanceof HangUpRsp) {
                msg = ElreTraConverter.convertBaseRsp(message);
            } else if (message instanceof MuteSelfRsp) {
                msg = ElreTraConverter.convertBaseRsp(message);
            } else if (message instanceof Voice) {
                msg = ElreTraConverter.convertVoiceRsp((Voice) message);
            } else if (message instanceof GiftMsg) {
                msg = ElreTraConverter.convertGiftMsg((GiftMsg) message);
            } else if (message instanceof GiftComboOver) {
                msg = ElreTraConverter.convertGiftComboOver((GiftComboOver) message);
            } else if (message instanceof UserStatusSyncRsp) {
                msg = ElreTraConverter.convertUserStatusSyncRsp((UserStatusSyncRsp) message);
            } else if (message instanceof OnlineUserRsp) {
                msg = ElreTraConverter.convertOnlineUserRsp((OnlineUserRsp) message);
            } else if (message instanceof WaitUserRsp) {
                msg = ElreTraConverter.convertWaitUserRsp((WaitUserRsp) message);
            } else if (message instanceof WaitUserUpdate) {
                msg = ElreTraConverter.convertWaitUserUpdate((WaitUserUpdate) message);
            } else if (message instanceof LockPositionRsp) {
                msg = ElreTraConverter.convertBaseRsp(message);
            } else if (message instanceof StartLoveTimeRsp) {
                msg = ElreTraConverter.convertBaseRsp(message);
            } else if (message instanceof StartLoveTime) {
                msg = ElreTraConverter.convertStartLoveTime((StartLoveTime) message);
            } else if (message instanceof SelectLoverRsp) {
                msg = ElreTraConverter.convertBaseRsp(message);
            } else if (message instanceof LoveTimeStatusRsp) {
                msg = ElreTraConverter.convertLoveTimeStatusRsp((LoveTimeStatusRsp) message);
            } else if (message instanceof StopLoveTimeRsp) {
                msg = ElreTraConverter.convertBaseRsp(message);
            } else if (message instanceof LoveTimeResult) {
                msg = ElreTraConverter.convertLoveTimeResult((LoveTimeResult) message);
            } else if (message instanceof CleanLoveValueRsp) {
                msg = ElreTraConverter.convertBaseRsp(message);
            } else if (message instanceof StartPkRsp) {
                msg = ElreTraConverter.convertBaseRsp(message);
            } else if (message instanceof StopPkRsp) {
                msg = ElreTraConverter.convertBaseRsp(message);
            } else if (message instanceof ExtendPkTimeRsp) {
                msg = ElreTraConverter.convertBaseRsp(message);
            } else if (message instanceof PkPanel) {
                msg = ElreTraConverter.convertPkPanel((PkPanel) message);
            } else if (message instanceof CalibrationPkTime) {
                msg = ElreTraConverter.convertCalibrationPkTime((CalibrationPkTime) message);
            } else if (message instanceof PkResultPanel) {
                msg = ElreTraConverter.convertPkResultPanel((PkResultPanel) message);
            } else if (message instanceof StartMarryRsp) {
                msg = ElreTraConverter.convertBaseRsp(message);
            } else if (message instanceof StopMarryRsp) {
                msg = ElreTraConverter.convertBaseRsp(message);
            } else if (message instanceof PiaStatusNotify) {
                // PiaStatusNotify is the only type mapped by PiaStatusConverter instead of
                // ElreTraConverter.
                msg = PiaStatusConverter.toCommonPiaStatusNotify((PiaStatusNotify) message);
            }

            // Unmatched types and converters that return null both end here: nothing is dispatched
            // and the info line is skipped.
            if (msg != null) {
                // Callbacks run before the info log; if one throws, later callbacks and the log
                // line are skipped.
                dispatch(msg);
                Logger.i("INetLoveMessageDispatcher",
                        "receive message, name = " + name + ", message = " + msg);
            }
        }

        /**
         * Cached messages are ignored by this dispatcher.
         */
        @Override
        public void onCacheMessage(CacheMessage cacheMessage) {

        }

        @Override
        public void onCustomMessage(CustomMessage customMessage) {}
    }

    /**
     * Calls each callback in the order it was added, on the thread that delivered the push,
     * passing the converted object as Object so each callback has to check its type itself.
     */
    private void dispatch(Object message) {
        for (MessageCallback listener : listeners) {
            listener.onMessage(message);
        }
    }
}
