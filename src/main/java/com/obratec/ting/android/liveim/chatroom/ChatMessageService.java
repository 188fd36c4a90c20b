/*
 * Sends chat-room messages and turns server replies into ResultCallback results. Text, emoji and
 * image sends share one flow: pick a nonzero uniqueId from Clock if none was given, build a
 * ChatMsgReq, report the uniqueId through onElapsed, send it with the inherited sendIMMessage, and
 * route the reply to handleSendResponse. A successful send updates the inherited send-cooldown
 * fields mSendMessageCd and mLastSendWordMessageTimeInMillis. Incoming pushes are converted by
 * ImMessageConverter and passed to every registered ChatMessageListener according to their runtime
 * type.
 */
package com.obratec.ting.android.liveim.chatroom;

import RM.Base.MsgType;
import RM.Base.ResultCode;
import RM.DrameRo.ChatMsgReq;
import RM.DrameRo.ChatMsgRsp;
import RM.DrameRo.HistoryMsgReq;
import RM.DrameRo.HistoryMsgRsp;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import clock.Clock;
import app.quatalor.ChatMessageMapper;
import app.quatalor.ImMessageConverter;
import app.toast2.ToastDuration;

import com.squareup.wire.Message;
import com.obratec.ting.android.liveim.base.BaseChatService;
import com.obratec.ting.android.liveim.base.IUploadService;
import com.obratec.ting.android.liveim.base.callback.IJoinChatRoomCallback;
import com.obratec.ting.android.liveim.base.model.JoinChatRoomConfig;
import com.obratec.ting.android.liveim.base.uploader.IMediaUploader;
import com.obratec.ting.android.liveim.chatroom.entity.base.CacheMessage;
import com.obratec.ting.android.liveim.chatroom.entity.base.ChatMessage;
import com.obratec.ting.android.liveim.chatroom.entity.chat.CustomMessage;
import com.obratec.ting.android.liveim.chatroom.entity.chat.HistoryMsg;
import com.obratec.ting.android.liveim.chatroom.entity.chat.HistoryMsgQueryParams;
import com.obratec.ting.android.liveim.chatroom.message.SendMessageResult;
import com.obratec.ting.android.liveim.entity.ImMessage;
import com.obratec.ting.android.xmutil.Logger;

import org.json.JSONObject;

import im.callback.GenericCallback;
import live.chat.callback.ChatMessageListener;
import live.chat.callback.ResultCallback;
import live.chat.callback.TimedCallback;

final public class ChatMessageService extends BaseChatService<ChatMessageListener>
        implements IUploadService, IChatMessageService {

    /**
     * Private, so instances can only be created from inside this class.
     */
    private ChatMessageService(Context context) {
        super(context);
    }

    /**
     * Set by joinChatRoom after the base class has handled the join; it refers to the caller's
     * config object.
     */
    private JoinChatRoomConfig joinConfig;

    /**
     * Static bridge that lets the anonymous GenericCallback instances below hand a reply to the
     * private handleSendResponse of a given service.
     */
    static void sendResponseTo(ChatMessageService service, ChatMsgRsp rsp, ResultCallback<SendMessageResult> callback) {
        service.handleSendResponse(rsp, callback);
    }

    /**
     * Turns a send reply into a callback result. A null reply gives error 100 "invalid response".
     * A result code equal to RESULT_CODE_OK gives a SendMessageResult carrying the server msgId.
     * Any other code is passed on unchanged, with the server's reason. Only the OK branch touches
     * the cooldown fields.
     */
    private void handleSendResponse(ChatMsgRsp rsp, ResultCallback<SendMessageResult> callback) {
        if (rsp == null) {
            if (callback != null) {
                callback.onError(100, "invalid response");
            }
            return;
        }
        int resultCode = ChatMessage.unBoxValueSafely(rsp.resultCode);
        if (resultCode == ResultCode.RESULT_CODE_OK.getValue()) {
            if (callback != null) {
                SendMessageResult result = new SendMessageResult();
                result.messageId = ChatMessage.unBoxValueSafely(rsp.msgId);
                callback.onSuccess(result);
            }
            // Cooldown comes from the reply; -1 records that the server sent none, e.g. rsp.cd ==
            // null leaves mSendMessageCd at -1.
            if (rsp.cd != null) {
                mSendMessageCd = rsp.cd;
            } else {
                mSendMessageCd = -1;
            }
            // Set after callback.onSuccess has run, so code inside onSuccess still sees the
            // previous send time and cooldown.
            mLastSendWordMessageTimeInMillis = System.currentTimeMillis();
        } else {
            if (callback != null) {
                callback.onError(resultCode, rsp.reason);
            }
        }
    }

    /**
     * A null message returns at once and the callback is never invoked. A uniqueId of 0 is
     * replaced by a Clock value and written back into chatMessage, so the caller's object keeps
     * the id that was sent.
     */
    private void sendChatMessage(ChatMessage chatMessage, TimedCallback<SendMessageResult> callback) {
        if (chatMessage == null) {
            return;
        }
        if (chatMessage.mUniqueId == 0) {
            chatMessage.mUniqueId = Clock.getSyncUniqueIdLeastEqualThanTimeInMills();
        }
        ChatMsgReq req = new ChatMsgReq.Builder()
                .type(chatMessage.mMsgType)
                .content(chatMessage.mMsgContent)
                .extend(chatMessage.mExtend)
                .uniqueId(chatMessage.mUniqueId)
                .groupType(chatMessage.mGroupType)
                .build();

        // onElapsed gets the final uniqueId before the request is handed to sendIMMessage, so the
        // caller can match the later result to the message it sent.
        if (callback != null) {
            callback.onElapsed(chatMessage.mUniqueId);
        }
        sendIMMessage(chatMessage.mUniqueId, req, new GenericCallback<ChatMsgRsp>() {
            @Override
            public void onSuccess(@Nullable ChatMsgRsp chatMsgRsp) {
                sendResponseTo(ChatMessageService.this, chatMsgRsp, callback);
            }

            @Override
            public void onFail(int code, String reason) {
                // Transport failures pass the lower layer's code and reason through unchanged,
                // without going through handleSendResponse.
                if (callback != null) {
                    callback.onError(code, reason);
                }
            }
        });
    }

    /**
     * Same flow as sendChatMessage, but built from loose parameters; a generated uniqueId stays in
     * this local variable and is reported only through onElapsed.
     */
    private void sendMessageWithParams(String content, String extend, int groupType, int type, long uniqueId,
                                        TimedCallback<SendMessageResult> callback) {
        if (uniqueId == 0) {
            uniqueId = Clock.getSyncUniqueIdLeastEqualThanTimeInMills();
        }

        ChatMsgReq req = new ChatMsgReq.Builder()
                .type(type)
                .content(content)
                .extend(extend)
                .uniqueId(uniqueId)
                .groupType(groupType)
                .build();

        if (callback != null) {
            callback.onElapsed(uniqueId);
        }

        sendIMMessage(uniqueId, req, new GenericCallback<ChatMsgRsp>() {
            @Override
            public void onSuccess(@Nullable ChatMsgRsp chatMsgRsp) {
                sendResponseTo(ChatMessageService.this, chatMsgRsp, callback);
            }

            @Override
            public void onFail(int code, String reason) {
                if (callback != null) {
                    callback.onError(code, reason);
                }
            }
        });
    }
    /**
     * Forces the text type whatever mMsgType the caller set.
     */
    private void sendTxtChatMessage(ChatMessage chatMessage, TimedCallback<SendMessageResult> callback) {
        chatMessage.mMsgType = MsgType.Message_TYPE_TXT.getValue();
        sendChatMessage(chatMessage, callback);
    }

    private void sendPicMessage(String content, String extend, int groupType, long uniqueId,
                                TimedCallback<SendMessageResult> callback) {
        sendMessageWithParams(content, extend, groupType, MsgType.Message_TYPE_PIC.getValue(), uniqueId, callback);
    }

    /**
     * Collects every validation problem before sending, e.g. an empty URL and width 0 give "
     * exception url null exception width = 0" with code -1. Valid input is sent as JSON content
     * {"url","width","height"}. Duration LONG maps to group type 1 and anything else to 0. A JSON
     * failure is also reported as -1 with the exception message.
     */
    @Override
    public void sendImage(String imageUrl, int width, int height, String extend, ToastDuration duration, long uniqueId,
                   TimedCallback<SendMessageResult> callback) {
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(imageUrl)) {
            sb.append(" exception url null");
        }
        if (width <= 0) {
            sb.append(" exception width = ").append(width);
        }

        if (height <= 0) {
            sb.append(" exception height = ").append(height);
        }
        // An empty builder means all three checks passed; TextUtils.isEmpty accepts any
        // CharSequence.
        if (TextUtils.isEmpty(sb)) {
            try {
                JSONObject picJsonObj = new JSONObject();
                picJsonObj.put("url", imageUrl);
                picJsonObj.put("width", width);
                picJsonObj.put("height", height);
                sendPicMessage(picJsonObj.toString(), extend,
                        ToastDuration.LONG == duration ? 1 : 0,
                        uniqueId, callback);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(e);
                if (callback != null) {
                    callback.onError(-1, e.getMessage());
                }
            }
        } else {
            if (callback != null) {
                callback.onError(-1, sb.toString());
            }
        }
    }

    /**
     * Overwrites mMsgType with the emoji type before the shared send path.
     */
    public void sendEmojiMessage(ChatMessage chatMessage, TimedCallback<SendMessageResult> callback) {
        chatMessage.mMsgType = MsgType.Message_TYPE_EMOJI.getValue();
        sendChatMessage(chatMessage, callback);
    }

    /**
     * A null message returns without invoking the callback. The uniqueId is always freshly
     * generated here, and a null Boolean from the lower layer is reported as false.
     */
    @Override
    public void sendNotifyMessage(Message message, ResultCallback<Boolean> callback) {
        if (message == null) {
            return;
        }
        long uniqueId = Clock.getSyncUniqueIdLeastEqualThanTimeInMills();
        sendIMNotify(uniqueId, message, new GenericCallback<Boolean>() {
            @Override
            public void onSuccess(@Nullable Boolean value) {
                if (callback != null) {
                    callback.onSuccess(value == null ? false : value);
                }
            }

            @Override
            public void onFail(int code, String reason) {
                if (callback != null) {
                    callback.onError(code, reason);
                }
            }
        });
    }
    /**
     * Each listener gets exactly one call, picked by the message's runtime type, checked in the
     * order ChatMessage, CustomMessage, CacheMessage. A message of any other ImMessage type
     * reaches no listener.
     */
    @Override
    protected void dispatchMessage(ImMessage imMessage) {
        for (ChatMessageListener l : mCommonMessageListeners) {
            if (imMessage instanceof ChatMessage) {
                l.onChatMessage((ChatMessage) imMessage);
            } else if (imMessage instanceof CustomMessage) {
                l.onCustomMessage((CustomMessage) imMessage);
            } else if (imMessage instanceof CacheMessage) {
                l.onCacheMessage((CacheMessage) imMessage);
            }
        }
    }

    /**
     * Hands the raw Wire message and its packageName to every listener, without conversion.
     */
    @Override
    protected void dispatchOriginalMessage(Message message, String packageName) {
        for (ChatMessageListener l : mCommonMessageListeners) {
            l.onGetPushChatMsg(message, packageName);
        }
    }

    /**
     * Registers the adapters of ImMessageConverter, the same converter that parsePbMessage calls.
     */
    @Override
    public void initPbMsgParseAdapter() {
        ImMessageConverter.registerAdapters();
    }

    /**
     * A uniqueId of 0 is left for sendChatMessage to replace. Duration LONG gives group type 1 and
     * anything else 0, the same mapping sendImage uses.
     */
    @Override
    public void sendText(String content, String extend, ToastDuration duration, long uniqueId, TimedCallback<SendMessageResult> callback) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.mMsgType = MsgType.Message_TYPE_TXT.getValue();
        chatMessage.mMsgContent = content;
        chatMessage.mExtend = extend;
        chatMessage.mUniqueId = uniqueId;
        chatMessage.mGroupType = ToastDuration.LONG == duration ? 1 : 0;
        sendTxtChatMessage(chatMessage, callback);
    }

    @Override
    public void setUploader(IMediaUploader uploader) {

    }

    /**
     * The base class handles the join first; the config is stored only if that call returns
     * normally.
     */
    @Override
    public void joinChatRoom(JoinChatRoomConfig config, IJoinChatRoomCallback callback) {
        super.joinChatRoom(config, callback);
        joinConfig = config;
    }

    /**
     * Unlike the chat sends, the given uniqueId is used as-is, with no replacement for 0. A null
     * message returns without a callback, and the reply is passed to the callback as type T
     * without any result-code check.
     */
    @Override
    public <T extends Message> void sendProtoMessage(long uniqueId, @Nullable Message message, ResultCallback<T> callback) {
        if (message == null) {
            return;
        }
        sendIMMessage(uniqueId, message, new GenericCallback<T>() {
            @Override
            public void onSuccess(@Nullable T msg) {
                if (callback != null) {
                    callback.onSuccess(msg);
                }
            }

            @Override
            public void onFail(int code, String reason) {
                if (callback != null) {
                    callback.onError(code, reason);
                }
            }
        });
    }

    @Override
    protected ImMessage parsePbMessage(Message message) {
        return ImMessageConverter.convert(message);
    }

    /**
     * A null params returns without a callback. A uniqueId of 0 or less is replaced here, which is
     * broader than the == 0 check in the send paths.
     */
    @Override
    public void queryHistoryMsg(HistoryMsgQueryParams params, ResultCallback<HistoryMsg> callback) {
        if (params == null) {
            return;
        }
        long uniqueId = params.uniqueId;
        if (uniqueId <= 0) {
            uniqueId = Clock.getSyncUniqueIdLeastEqualThanTimeInMills();
        }
        HistoryMsgReq req = new HistoryMsgReq.Builder()
                .startTime(params.startTime)
                .endTime(params.endTime)
                .count(params.count)
                .groupType(params.groupType)
                .msgId(params.msgId)
                .uniqueId(uniqueId)
                .isAll(params.isAll)
                .build();

        sendIMMessage(uniqueId, req, new GenericCallback<HistoryMsgRsp>() {
            @Override
            public void onSuccess(@Nullable HistoryMsgRsp rsp) {
                // A null reply or a null resultCode becomes error -1 with a fixed message.
                // resultCode is checked for null before it is unboxed in the comparison below.
                if (rsp != null && rsp.resultCode != null) {
                    if (rsp.resultCode == ResultCode.RESULT_CODE_OK.getValue()) {
                        if (callback != null) {
                            callback.onSuccess(ChatMessageMapper.toHistoryMsg(rsp));
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(rsp.resultCode, rsp.reason);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onError(-1, "返回数据异常");
                    }
                }
            }

            @Override
            public void onFail(int code, String reason) {
                if (callback != null) {
                    callback.onError(code, reason);
                }
            }
        });
    }

    /**
     * Group type and extend are not set, so they keep ChatMessage's defaults. sendEmojiMessage
     * sets the emoji type again.
     */
    @Override
    public void sendEmoji(String emojiContent, long uniqueId, TimedCallback<SendMessageResult> callback) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.mMsgType = MsgType.Message_TYPE_EMOJI.getValue();
        chatMessage.mMsgContent = emojiContent;
        chatMessage.mUniqueId = uniqueId;
        sendEmojiMessage(chatMessage, callback);
    }

    /**
     * Either this method or addCommonMessageListener ends in the superclass's listener
     * registration.
     */
    @Override
    public void registerChatMessageListener(ChatMessageListener l) {
        super.addCommonMessageListener(l);
    }

    @Override
    public void unregisterChatMessageListener(ChatMessageListener l) {
        super.removeCommonMessageListener(l);
    }

}
