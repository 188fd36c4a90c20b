/*
 * Sends chat traffic over an ImConnection and registers the protobuf adapters that decode the
 * server's replies. A static initializer fills one shared map from message class name to a
 * MessageAdapter, pairing each decoder with a function that reads a long id out of the decoded
 * message, and each constructor hands that map to an AdapterRegistrar. Outgoing single and group
 * messages are built from an IMMessage, sent under the message's own unique id, and the reply is
 * turned into onSendSuccess or onError on a SendAckListener. Fetch, history and delete requests
 * take a fresh id from IdGenerator and pass the typed reply straight to the caller's
 * ResponseCallback, while read acks go out through sendMessageAck and their outcome is not
 * reported back.
 */
package app.message;

import IMC.Base.JoinRsp;
import IMC.Base.Model.ClientType;
import IMC.Base.Notification;
import IMC.Base.SystemMessage;
import IMC.Chat.Model.MessageType;
import IMC.Chat.NewSingleMessageBatchRsp;
import IMC.Chat.NewSingleMessageReq;
import IMC.Chat.NewSingleMessageRsp;
import IMC.Chat.SendError;
import IMC.Chat.SingleMessage;
import IMC.Chat.SingleMessageDeleteReq;
import IMC.Chat.SingleMessageDeleteRsp;
import IMC.Chat.SingleMessageHistoryReq;
import IMC.Chat.SingleMessageHistoryRsp;
import IMC.Chat.SingleMessageReadAck;
import IMC.Chat.SingleMessageSyncRsp;
import IMC.Group.GroupMessage;
import IMC.Group.GroupMessageReadAck;
import IMC.Group.GroupSendError;
import IMC.Group.GroupSyncRsp;
import IMC.Group.HistoryGroupMessageRsp;
import IMC.Group.Model.GroupMessageData;
import IMC.Group.Model.GroupMessageType;
import IMC.Group.NewDiscussionMessageReq;
import IMC.Group.NewDiscussionMessageRsp;
import IMC.Group.NewGroupMessageReq;
import IMC.Group.NewGroupMessageRsp;
import IMC.Group.RecallGroupMessageRsp;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.obratec.ting.android.im.dramero.model.IMMessage;

import im.setting.ImConfig.AdapterIdExtractor;
import im.setting.ImConfig.MessageAdapter;

import app.callback6.ResponseCallback;

import api.MessageApi;

import im.message.convert.AdapterRegistrar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import executor.IdGenerator;
import parser.IntParser;

import group.GroupType;

import app.im.config.ImConnection;

public class MessageServiceImpl implements MessageApi {

    /**
     * Static, so it is filled once when the class loads and every instance shares the same map.
     * Keys are fully qualified class names from Class.getName(), not simple names.
     */
    private static HashMap<String, MessageAdapter> adapterRegistry = new HashMap<>();

    // regist the pro_api
    static {
        // Most extractors below cast the message to the class they were registered under and turn
        // its uniqueId into a long with IntParser, so each cast is only correct when the extractor
        // is called for messages of that one class.
        registerAdapter(JoinRsp.class, JoinRsp.ADAPTER, new AdapterIdExtractor() {

            @Override
            public long extractId(Message pro_api, String className) {
                return IntParser.parseLong(((JoinRsp) pro_api).uniqueId);
            }
        });
        registerAdapter(Notification.class, Notification.ADAPTER, new AdapterIdExtractor() {
            @Override
            public long extractId(Message pro_api, String className) {
                return IntParser.parseLong(((Notification) pro_api).uniqueId);
            }
        });
        registerAdapter(SendError.class, SendError.ADAPTER, new AdapterIdExtractor() {
            @Override
            public long extractId(Message pro_api, String className) {
                return IntParser.parseLong(((SendError) pro_api).uniqueId);
            }
        });
        registerAdapter(NewSingleMessageRsp.class, NewSingleMessageRsp.ADAPTER, new AdapterIdExtractor() {
            @Override
            public long extractId(Message pro_api, String className) {
                return IntParser.parseLong(((NewSingleMessageRsp) pro_api).uniqueId);
            }
        });
        registerAdapter(SingleMessageHistoryRsp.class, SingleMessageHistoryRsp.ADAPTER, new AdapterIdExtractor() {
            @Override
            public long extractId(Message pro_api, String className) {
                return IntParser.parseLong(((SingleMessageHistoryRsp) pro_api).uniqueId);
            }
        });
        // SystemMessage is the only class registered without an extractor, so its MessageAdapter
        // holds a null extractor and no id can be read from it through this map.
        registerAdapter(SystemMessage.class, SystemMessage.ADAPTER, null);
        registerAdapter(SingleMessageDeleteRsp.class, SingleMessageDeleteRsp.ADAPTER, new AdapterIdExtractor() {
            @Override
            public long extractId(Message pro_api, String className) {
                return IntParser.parseLong(((SingleMessageDeleteRsp) pro_api).uniqueId);
            }
        });
        registerAdapter(GroupMessage.class, GroupMessage.ADAPTER, new AdapterIdExtractor() {
            @Override
            public long extractId(Message pro_api, String className) {
                // For GroupMessage the id comes from token rather than uniqueId; sendGroupMessage
                // puts the outgoing message's unique id into token and sends under that same id,
                // so the extracted value equals the id given to sendRequest.
                return IntParser.parseLong(((GroupMessage) pro_api).token);//群消息使用Token
            }
        });
        registerAdapter(GroupSendError.class, GroupSendError.ADAPTER, new AdapterIdExtractor() {
            @Override
            public long extractId(Message pro_api, String className) {
                return IntParser.parseLong(((GroupSendError) pro_api).uniqueId);
            }
        });
        registerAdapter(GroupSyncRsp.class, GroupSyncRsp.ADAPTER, new AdapterIdExtractor() {
            @Override
            public long extractId(Message pro_api, String className) {
                return IntParser.parseLong(((GroupSyncRsp) pro_api).uniqueId);
            }
        });
        registerAdapter(NewGroupMessageRsp.class, NewGroupMessageRsp.ADAPTER, new AdapterIdExtractor() {
            @Override
            public long extractId(Message pro_api, String className) {
                return IntParser.parseLong(((NewGroupMessageRsp) pro_api).uniqueId);
            }
        });
        registerAdapter(GroupMessageReadAck.class, GroupMessageReadAck.ADAPTER, new AdapterIdExtractor() {
            @Override
            public long extractId(Message pro_api, String className) {
                return IntParser.parseLong(((GroupMessageReadAck) pro_api).uniqueId);
            }
        });
        registerAdapter(HistoryGroupMessageRsp.class, HistoryGroupMessageRsp.ADAPTER, new AdapterIdExtractor() {
            @Override
            public long extractId(Message pro_api, String className) {
                return IntParser.parseLong(((HistoryGroupMessageRsp) pro_api).uniqueId);
            }
        });
        registerAdapter(NewDiscussionMessageRsp.class, NewDiscussionMessageRsp.ADAPTER, new AdapterIdExtractor() {
            @Override
            public long extractId(Message pro_api, String className) {
                return IntParser.parseLong(((NewDiscussionMessageRsp) pro_api).uniqueId);
            }
        });
        registerAdapter(SingleMessageSyncRsp.class, SingleMessageSyncRsp.ADAPTER, new AdapterIdExtractor() {
            @Override
            public long extractId(Message pro_api, String className) {
                return IntParser.parseLong(((SingleMessageSyncRsp) pro_api).uniqueId);
            }
        });
        registerAdapter(NewSingleMessageBatchRsp.class, NewSingleMessageBatchRsp.ADAPTER, new AdapterIdExtractor() {
            @Override
            public long extractId(Message pro_api, String className) {
                return IntParser.parseLong(((NewSingleMessageBatchRsp) pro_api).uniqueId);
            }
        });
        registerAdapter(RecallGroupMessageRsp.class, RecallGroupMessageRsp.ADAPTER, new AdapterIdExtractor() {
            @Override
            public long extractId(Message pro_api, String className) {
                return IntParser.parseLong(((RecallGroupMessageRsp) pro_api).uniqueId);
            }
        });
    }

    /**
     * Wraps the adapter and extractor in a MessageAdapter under the class name; registering the
     * same class twice keeps only the later pair, since HashMap.put replaces the value.
     */
    private static void registerAdapter(Class<? extends Message> clazz, ProtoAdapter adapter, AdapterIdExtractor extractor) {
        adapterRegistry.put(clazz.getName(), new MessageAdapter(adapter, extractor));
    }

    // 消息通道
    private ImConnection connection;

    /**
     * Each new instance passes the whole static map to the registrar, so building several
     * instances offers the same entries to it again.
     */
    public MessageServiceImpl(ImConnection connect, AdapterRegistrar registrar) {
        this.connection = connect;
        registrar.addAdapters(adapterRegistry);
    }

    /**
     * 消息发送失败通知
     *
     * @param sendError   发送失败消息
     * @param ackListener 监听器
     */
    private void notifySendError(SendError sendError, SendAckListener ackListener) {
        // A null error or a null listener is dropped silently, so callers may pass a null listener
        // when they do not need the result.
        if (sendError != null && ackListener != null) {
            ackListener.onError(sendError.resultCode, sendError.reason);
        }
    }

    /**
     * 通知
     *
     * @param notification 通知
     * @param ackListener  监听器
     */
    private void notifyNotification(Notification notification, SendAckListener ackListener) {
        // Success is signalled by a Notification reply, and the listener receives that
        // notification object itself.
        if (notification != null && ackListener != null) {
            ackListener.onSendSuccess(notification);
        }
    }

    /**
     * 发送群消息
     *
     * @param imMessage   消息
     * @param ackListener 回调
     */
    private void sendGroupMessage(IMMessage imMessage, final SendAckListener ackListener) {
        // Maps the numeric message type to the group enum: 1 text, 2 picture, 3 audio, 4 video, 5
        // link, 6 retreat, 7 DIY. Any other value, such as 0 or 9, falls to the final branch and
        // is sent as text.
        GroupMessageType type;
        if (imMessage.getMessageType() == 1) {
            type = GroupMessageType.MESSAGE_TYPE_TXT;
        } else if (imMessage.getMessageType() == 2) {
            type = GroupMessageType.MESSAGE_TYPE_PIC;
        } else if (imMessage.getMessageType() == 3) {
            type = GroupMessageType.MESSAGE_TYPE_AUDIO;
        } else if (imMessage.getMessageType() == 4) {
            type = GroupMessageType.MESSAGE_TYPE_VIDEO;
        } else if (imMessage.getMessageType() == 5) {
            type = GroupMessageType.MESSAGE_TYPE_LINK;
        } else if (imMessage.getMessageType() == 6) {
            type = GroupMessageType.MESSAGE_TYPE_RETREAT;
        } else if (imMessage.getMessageType() == 7) {
            type = GroupMessageType.MESSAGE_TYPE_DIY;
        } else {
            type = GroupMessageType.MESSAGE_TYPE_TXT;
        }

        // senderId, receiverId as groupId, subtype and content are copied as they are; clientType
        // always marks the sender as Android.
        GroupMessage.Builder messageBuilder = new GroupMessage.Builder()
                .senderId(imMessage.getSenderId())
                .groupId(imMessage.getReceiverId())
                .msgType(type.getValue())
                .msgSubType(imMessage.getMsgSubType())
                .content(imMessage.getContent())
                .token(imMessage.getUniqueId())//直接使用message的id
                .clientType(ClientType.CLIENT_TYPE_ANDROID.getValue());
        String extension = imMessage.getMsgExtensions();
        // The extension field is set only when the string is non-null and non-empty, so an empty
        // extension is left unset instead of being sent as "".
        if (!TextUtils.isEmpty(extension)) {
            messageBuilder.extension(extension);
        }
        final GroupMessage groupMessage = messageBuilder.build();
        // The message's own unique id is the request id here, not one from IdGenerator, so the
        // caller controls the id the reply will carry.
        connection.sendRequest(imMessage.getUniqueId(), groupMessage, new ResponseCallback<Message>() {
            @Override
            public void onSuccess(@Nullable Message response) {
                // Only Notification and GroupSendError are acted on; a null reply or any other
                // type fails both instanceof tests and the listener hears nothing.
                if (response instanceof Notification) {
                    notifyNotification((Notification) response, ackListener);
                } else if (response instanceof GroupSendError) {
                    GroupSendError sendError = (GroupSendError) response;
                    if (ackListener != null) {
                        ackListener.onError(sendError.resultCode, sendError.reason);
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errMsg) {
                if (ackListener != null) {
                    ackListener.onError(errorCode, errMsg);
                }
            }
        });
    }

    /**
     * 发送单聊消息
     *
     * @param imMessage   消息
     * @param ackListener 回调
     */
    private void sendSingleMessage(IMMessage imMessage, final SendAckListener ackListener) {
        // Same numeric mapping as the group path but onto the single-chat MessageType enum; types
        // outside 1 to 7 are again sent as text.
        MessageType type;
        if (imMessage.getMessageType() == 1) {
            type = MessageType.MESSAGE_TYPE_TXT;
        } else if (imMessage.getMessageType() == 2) {
            type = MessageType.MESSAGE_TYPE_PIC;
        } else if (imMessage.getMessageType() == 3) {
            type = MessageType.MESSAGE_TYPE_AUDIO;
        } else if (imMessage.getMessageType() == 4) {
            type = MessageType.MESSAGE_TYPE_VIDEO;
        } else if (imMessage.getMessageType() == 5) {
            type = MessageType.MESSAGE_TYPE_LINK;
        } else if (imMessage.getMessageType() == 6) {
            type = MessageType.MESSAGE_TYPE_RETREAT;
        } else if (imMessage.getMessageType() == 7) {
            type = MessageType.MESSAGE_TYPE_DIY;
        } else {
            type = MessageType.MESSAGE_TYPE_TXT;
        }
        // Unlike the group builder, this one sets no extension, so getMsgExtensions is not read
        // for single chats.
        SingleMessage sendSingleMessage = new SingleMessage.Builder()
                .senderId(imMessage.getSenderId())
                .receiverId(imMessage.getReceiverId())
                .msgType(type.getValue())
                .msgSubType(imMessage.getMsgSubType())
                .content(imMessage.getContent())
                .token(imMessage.getUniqueId())//直接使用message的id
                .clientType(ClientType.CLIENT_TYPE_ANDROID.getValue())
                .build();

        connection.sendRequest(imMessage.getUniqueId(), sendSingleMessage, new ResponseCallback<Message>() {
            @Override
            public void onSuccess(@Nullable Message response) {
                // Replies are split into Notification for success and SendError for failure,
                // mirroring the group path but with the single-chat error type handled by
                // notifySendError.
                if (response instanceof Notification) {
                    notifyNotification((Notification) response, ackListener);
                } else if (response instanceof SendError) {
                    notifySendError((SendError) response, ackListener);
                }
            }

            @Override
            public void onFail(int errorCode, String errMsg) {
                if (ackListener != null) {
                    ackListener.onError(errorCode, errMsg);
                }
            }
        });
    }

    @Override
    public void fetchDiscussionMessages(long maxMsgId, final ResponseCallback<NewDiscussionMessageRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        NewDiscussionMessageReq req = new NewDiscussionMessageReq.Builder()
                .localMaxMsgId(maxMsgId)
                .uniqueId(uniqueId)
                .build();
        connection.sendRequest(uniqueId, req, new ResponseCallback<NewDiscussionMessageRsp>() {
            @Override
            public void onSuccess(@Nullable NewDiscussionMessageRsp response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFail(int errorCode, String errMsg) {
                if (callback != null) {
                    callback.onFail(errorCode, errMsg);
                }
            }
        });
    }


    @Override
    public void markSingleMessagesRead(long peerId, long userId, long quitMsgId, boolean isReadFirst) {
        // The acknowledged range ends at quitMsgId and starts at 0 when isReadFirst is true,
        // otherwise at quitMsgId itself. For example, quitMsgId 120 gives 0..120 when reading
        // first and 120..120 otherwise.
        final SingleMessageReadAck singleMessageReadAck = new SingleMessageReadAck.Builder()
                .userId(userId)
                .peerId(peerId)
                .startId(isReadFirst ? 0L : quitMsgId)
                .endId(quitMsgId)
                .build();
        // Sent with id 0 rather than a generated id, and both callback bodies are empty, so the
        // caller learns nothing about whether the ack went through.
        connection.sendMessageAck(0L, singleMessageReadAck, new ResponseCallback<Boolean>() {
            @Override
            public void onSuccess(@Nullable Boolean response) {

            }

            @Override
            public void onFail(int errorCode, String errMsg) {

            }
        });
    }

    @Override
    public void markGroupMessagesRead(long targetId, GroupType groupType, final long maxQuitMsgId) {
        // A fresh id is generated for the group ack, unlike the single-chat ack above, though the
        // outcome is ignored the same way.
        long uniqueId = IdGenerator.nextId();
        GroupMessageReadAck groupMessageReadAck = new GroupMessageReadAck.Builder()
                .groupId(targetId)
                .groupType(groupType.getValue())
                .readMsgId(maxQuitMsgId)
                .uniqueId(uniqueId)
                .build();
        connection.sendMessageAck(uniqueId, groupMessageReadAck, new ResponseCallback<Boolean>() {
            @Override
            public void onSuccess(@Nullable Boolean response) {

            }

            @Override
            public void onFail(int errorCode, String errMsg) {

            }
        });
    }

    @Override
    public void deleteSingleMessages(long userId, long peerId, final ResponseCallback<SingleMessageDeleteRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        // The range 1 to Long.MAX_VALUE covers every positive message id, so this asks for the
        // whole conversation between the two users to be deleted.
        SingleMessageDeleteReq req = new SingleMessageDeleteReq.Builder()
                .userId(userId)
                .peerId(peerId)
                .startMsgId(1L)
                .endMsgId(Long.MAX_VALUE)
                .uniqueId(uniqueId)
                .build();
        connection.sendRequest(uniqueId, req, new ResponseCallback<SingleMessageDeleteRsp>() {
            @Override
            public void onSuccess(@Nullable SingleMessageDeleteRsp response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFail(int errorCode, String errMsg) {
                if (callback != null) {
                    callback.onFail(errorCode, errMsg);
                }
            }
        });
    }

    @Override
    public void fetchNewSingleMessages(long userId, long maxMsgId, boolean firstReq, final ResponseCallback<NewSingleMessageRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        NewSingleMessageReq req = new NewSingleMessageReq.Builder()
                .userId(userId)
                .maxId(maxMsgId)
                .firstReq(firstReq)
                .uniqueId(uniqueId)
                .build();
        connection.sendRequest(uniqueId, req, new ResponseCallback<NewSingleMessageRsp>() {
            @Override
            public void onSuccess(@Nullable NewSingleMessageRsp response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFail(int errorCode, String errMsg) {
                if (callback != null) {
                    callback.onFail(errorCode, errMsg);
                }
            }
        });
    }

    @Override
    public void fetchNewGroupMessages(long maxMsgId, long targetId, GroupType groupType, final ResponseCallback<NewGroupMessageRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        // The request holds a list, but only one group is ever added, so each call asks about a
        // single group.
        List<GroupMessageData> dataList = new ArrayList<>(1);
        dataList.add(new GroupMessageData.Builder()
                .groupId(targetId)
                .groupType(groupType != null ? groupType.getValue() : 0)
                .maxMsgId(maxMsgId)
                .build());
        NewGroupMessageReq req = new NewGroupMessageReq.Builder()
                .localDataList(dataList)
                .msgCnt(500L)
                .uniqueId(uniqueId)
                .build();
        connection.sendRequest(uniqueId, req, new ResponseCallback<NewGroupMessageRsp>() {
            @Override
            public void onSuccess(@Nullable NewGroupMessageRsp response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFail(int errorCode, String errMsg) {
                if (callback != null) {
                    callback.onFail(errorCode, errMsg);
                }
            }
        });
    }

    @Override
    public void fetchSingleMessageHistory(long userId, long peerId, long curMsgId, long requestCnt, final ResponseCallback<SingleMessageHistoryRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        // curMsgId is sent as the start id and requestCnt as the count, so paging is done by
        // passing the id reached on the previous page.
        SingleMessageHistoryReq req = new SingleMessageHistoryReq.Builder()
                .userId(userId)
                .peerId(peerId)
                .startId(curMsgId)
                .msgCnt(requestCnt)
                .uniqueId(uniqueId)
                .build();
        connection.sendRequest(uniqueId, req, new ResponseCallback<SingleMessageHistoryRsp>() {
            @Override
            public void onSuccess(@Nullable SingleMessageHistoryRsp response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFail(int errorCode, String errMsg) {
                if (callback != null) {
                    callback.onFail(errorCode, errMsg);
                }
            }
        });
    }

    @Override
    public void sendMessage(IMMessage imMessage, SendAckListener ackListener) {
        // session type 1 is a single chat, 2 is a group chat
        if (imMessage.getSessionType() == 1) {
            sendSingleMessage(imMessage, ackListener);
        } else if (imMessage.getSessionType() == 2) {
            sendGroupMessage(imMessage, ackListener);
        } else if (ackListener != null) {
            // Any session type other than 1 or 2 sends nothing and reports code 11008 to the
            // listener; with a null listener the call does nothing at all.
            ackListener.onError(11008, "No Such SessionType!");
        }
    }

    @Override
    public void deleteSingleMessagesByIds(long userId, long peerId, List<Long> ids, final ResponseCallback<SingleMessageDeleteRsp> callback) {
        long uniqueId = IdGenerator.nextId();
        // Deletes only the listed ids; no start or end range is set, unlike deleteSingleMessages,
        // which clears everything from 1 to Long.MAX_VALUE.
        SingleMessageDeleteReq req = new SingleMessageDeleteReq.Builder()
                .userId(userId)
                .peerId(peerId)
                .msgIds(ids)
                .uniqueId(uniqueId)
                .build();
        connection.sendRequest(uniqueId, req, new ResponseCallback<SingleMessageDeleteRsp>() {
            @Override
            public void onSuccess(@Nullable SingleMessageDeleteRsp response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFail(int errorCode, String errMsg) {
                if (callback != null) {
                    callback.onFail(errorCode, errMsg);
                }
            }
        });
    }
}
