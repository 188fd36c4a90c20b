/*
 * Registers an inner receiver with the chat-room connection while started and fans out whatever it
 * receives to the registered MessageCallbacks. Pushed RM protobufs go through a type-by-type
 * converter, and types without a match are dropped. Parsed ChatMessages are rebuilt as RM ChatMsg
 * and sent down the same path, so callbacks get one converted form for chat. Custom messages are
 * passed on unconverted, and cached messages are handled only on the protobuf path.
 */
package app.gamemsg;

import RM.DrameRo.AnchorMsg;
import RM.DrameRo.AudienceMsg;
import RM.DrameRo.CacheMsg;
import RM.DrameRo.CdnStatusMsg;
import RM.DrameRo.ChatMsg;
import RM.DrameRo.DoubleClickMsg;
import RM.DrameRo.FloatScreen;
import RM.DrameRo.FollowerRedPacket;
import RM.DrameRo.GeneralRedPacket;
import RM.DrameRo.GetRedPacket;
import RM.DrameRo.GiftBoxListMsg;
import RM.DrameRo.GiftComboOver;
import RM.DrameRo.GiftMsg;
import RM.DrameRo.QueryRoomModeRsp;
import RM.DrameRo.RedPacket;
import RM.DrameRo.ShareLiveRoom;
import RM.DrameRo.SystemMsg;
import RM.DrameRo.TimedRedPacket;
import RM.DrameRo.UserInfoUpdate;
import RM.DrameRo.UserJoin;
import RM.DrameRo.VersionUpdataForPattern;
import RM.DrameRo.VersionUpdataTips;
import RM.DrameRo.WelcomeMsg;
import RM.DrameRo.WithdrawChatMsg;

import com.squareup.wire.Message;
import com.obratec.ting.android.liveim.chatroom.entity.base.CacheMessage;
import com.obratec.ting.android.liveim.chatroom.entity.base.ChatMessage;
import com.obratec.ting.android.liveim.chatroom.entity.chat.CustomMessage;
import com.obratec.ting.android.xmutil.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.chat.convert.ChatMessageConverter;
import chatroom.ChatRoomConnectionManager;
import live.chat.callback.ChatMessageListener;
import live.message.EntMessageListenerRegistry;

/**
 * The chat-room message channel of a live room: between onStart and onStop it receives the room's
 * RM pushes from the connection, converts each known protobuf through ChatMessageConverter into
 * the Common* entity the dispatcher routes, and hands it to every registered callback. Custom
 * messages are passed on as they come.
 */
public class ChatMessageTransport implements EntMessageListenerRegistry {

    /**
     * Tag for the Logger line written after each converted message is dispatched.
     */
    private static final String TAG = "ChatMessageTransport";

    private final ChatRoomConnectionManager connection;
    /**
     * Copy-on-write, so notifyListeners iterates a snapshot, and a callback may add or remove
     * callbacks during dispatch without disturbing it.
     */
    private final List<MessageCallback> listeners = new CopyOnWriteArrayList<>();
    private PushReceiver receiver;

    public ChatMessageTransport(ChatRoomConnectionManager connection) {
        this.connection = connection;
    }

    @Override
    public void onStart() {
        // A new receiver on each start; onStop unregisters the receiver created by the latest
        // onStart.
        receiver = new PushReceiver();
        connection.registerChatMessageListener(receiver);
    }

    @Override
    public void onStop() {
        connection.unregisterChatMessageListener(receiver);
    }

    @Override
    public void addListener(MessageCallback callback) {
        // Null callbacks and callbacks already present are ignored, so each callback receives a
        // message once.
        if (callback != null && !listeners.contains(callback)) {
            listeners.add(callback);
        }
    }

    @Override
    public void removeListener(MessageCallback callback) {
        if (callback != null) {
            listeners.remove(callback);
        }
    }

    /** Registers the callback; the same as addListener. */
    public void register(MessageCallback callback) {
        addListener(callback);
    }

    /** Unregisters the callback; the same as removeListener. */
    public void unregister(MessageCallback callback) {
        removeListener(callback);
    }

    private void notifyListeners(Object message) {
        // Callbacks run synchronously on the thread that delivered the push, in the order they
        // were added.
        for (MessageCallback listener : listeners) {
            listener.onMessage(message);
        }
    }

    /**
     * Tests each RM type in turn and uses the first match's converter. It returns null for any
     * other type, and the caller then drops the message.
     */
    private static Object convert(Message message) {
        if (message instanceof ChatMsg) {
            return ChatMessageConverter.convertChat((ChatMsg) message);
        } else if (message instanceof CacheMsg) {
            return ChatMessageConverter.convertCache((CacheMsg) message);
        } else if (message instanceof SystemMsg) {
            return ChatMessageConverter.convertSystem((SystemMsg) message);
        } else if (message instanceof AudienceMsg) {
            return ChatMessageConverter.convertAudience((AudienceMsg) message);
        } else if (message instanceof AnchorMsg) {
            return ChatMessageConverter.convertAnchor((AnchorMsg) message);
        } else if (message instanceof UserJoin) {
            return ChatMessageConverter.convertUserJoin((UserJoin) message);
        } else if (message instanceof UserInfoUpdate) {
            return ChatMessageConverter.convertUserInfoUpdate((UserInfoUpdate) message);
        } else if (message instanceof GiftComboOver) {
            return ChatMessageConverter.convertGiftComboOver((GiftComboOver) message);
        } else if (message instanceof GiftMsg) {
            return ChatMessageConverter.convertGift((GiftMsg) message);
        } else if (message instanceof GiftBoxListMsg) {
            return ChatMessageConverter.convertGiftBoxList((GiftBoxListMsg) message);
        } else if (message instanceof GetRedPacket) {
            return ChatMessageConverter.convertGetRedPacket((GetRedPacket) message);
        } else if (message instanceof RedPacket) {
            return ChatMessageConverter.convertRedPacket((RedPacket) message);
        } else if (message instanceof FollowerRedPacket) {
            return ChatMessageConverter.convertFollowerRedPacket((FollowerRedPacket) message);
        } else if (message instanceof TimedRedPacket) {
            return ChatMessageConverter.convertTimedRedPacket((TimedRedPacket) message);
        } else if (message instanceof GeneralRedPacket) {
            return ChatMessageConverter.convertGeneralRedPacket((GeneralRedPacket) message);
        } else if (message instanceof ShareLiveRoom) {
            return ChatMessageConverter.convertShareLiveRoom((ShareLiveRoom) message);
        } else if (message instanceof QueryRoomModeRsp) {
            return ChatMessageConverter.convertQueryRoomMode((QueryRoomModeRsp) message);
        } else if (message instanceof FloatScreen) {
            return ChatMessageConverter.convertFloatScreen((FloatScreen) message);
        } else if (message instanceof VersionUpdataForPattern) {
            return ChatMessageConverter.convertVersionUpdateForPattern((VersionUpdataForPattern) message);
        } else if (message instanceof VersionUpdataTips) {
            return ChatMessageConverter.convertVersionUpdateTips((VersionUpdataTips) message);
        } else if (message instanceof WelcomeMsg) {
            return ChatMessageConverter.convertWelcome((WelcomeMsg) message);
        } else if (message instanceof WithdrawChatMsg) {
            return ChatMessageConverter.convertWithdraw((WithdrawChatMsg) message);
        } else if (message instanceof CdnStatusMsg) {
            return ChatMessageConverter.convertCdnStatus((CdnStatusMsg) message);
        } else if (message instanceof DoubleClickMsg) {
            return ChatMessageConverter.convertDoubleClick((DoubleClickMsg) message);
        }
        return null;
    }

    /**
     * An inner class, so it reaches the transport's callback list.
     */
    private class PushReceiver implements ChatMessageListener {

        @Override
        public void onGetPushChatMsg(Message message, String name) {
            // A null push is ignored and nothing is logged.
            if (message == null) {
                return;
            }
            // Types without a converter, and messages a converter rejects, are dropped.
            Object converted = convert(message);
            if (converted != null) {
                // Callbacks receive the converted entity, never the raw protobuf.
                notifyListeners(converted);
                // Logged only after a successful conversion and dispatch.
                Logger.i(TAG, "receive message, name = " + name + ", message = " + converted);
            }
        }

        @Override
        public void onCustomMessage(CustomMessage message) {
            // Custom messages skip conversion and reach callbacks as they came.
            if (message != null) {
                notifyListeners(message);
            }
        }

        /**
         * A pushed ChatMsg arrives here, already parsed by the chat service (ChatMessageService's
         * parsePbMessage), not in onGetPushChatMsg; it goes on as the ChatMsg it was (the sender's
         * fans and guard cards are not kept by the parsed form).
         */
        @Override
        public void onChatMessage(ChatMessage message) {
            // A message without a sender is dropped, since the rebuilt ChatMsg needs its user
            // info.
            if (message == null || message.mSender == null) {
                return;
            }
            // Copies each sender field the parsed message keeps into an RM UserInfo; missing tags
            // become an empty list.
            RM.Base.UserInfo sender = new RM.Base.UserInfo.Builder()
                    .userId(message.mSender.uid).nickName(message.mSender.nickName).level(message.mSender.level)
                    .tags(message.mSender.tags != null ? message.mSender.tags : new java.util.ArrayList<>())
                    .showType(message.mSender.showType).bubbleType(message.mSender.bubbleType)
                    .hangerType(message.mSender.hangerType).nameColor(message.mSender.nameColor).build();
            // Re-enters onGetPushChatMsg so that chat from both routes is converted by
            // ChatMessageConverter.convertChat. The class name passed as name only appears in the
            // log line.
            onGetPushChatMsg(new ChatMsg.Builder().userInfo(sender).msgId(message.mMsgId)
                    .timeStamp(message.mTimeMillisecond).clientType(message.mClientType).extend(message.mExtend)
                    .content(message.mMsgContent).type(message.mMsgType).groupType(message.mGroupType)
                    .uniqueId(message.mUniqueId).build(), ChatMsg.class.getName());
        }

        /** Cached messages arrive converted from their RM protobuf in onGetPushChatMsg. */
        @Override
        public void onCacheMessage(CacheMessage message) {
        }
    }
}
