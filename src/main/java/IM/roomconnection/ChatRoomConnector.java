/*
 * Sends chat room join and leave requests over an RpcConnection and reports the outcome through
 * callbacks. A join goes reloginAndJoin, then joinChatRoom, then sendRequest. sendRequest encodes
 * the message, issues a request and passes the reply to decodeAndDeliver, which gunzips it if
 * needed and decodes it with the protobuf adapter registered for its message name, on an
 * AsyncTask2. A leave goes through sendRequestAck, which counts any reply as success without
 * decoding it. The connector keeps no state between calls.
 */
package im.roomconnection;

import RM.DrameRo.RoomJoinRsp;
import RM.DrameRo.RoomLeaveReq;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.chat.proto.MessageEncoder;
import app.chat.proto.ProtoRegistry;
import app.chatroom.ChatRoomUtils;
import app.thread.AsyncTask2;
import app.codec.CompressionUtils;

import im.callback.GenericCallback;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.obratec.ting.android.liveim.lib.model.ImJoinChatRoomData;
import com.obratec.ting.android.xmutil.Logger;

import im.connection2.ConnectionCallback;

import java.io.IOException;

import message.ByteMessage;
import connection.RpcConnection;
import app.renvera.JoinCallback;
import clock.Clock2;

/**
 * Sends chat room requests over an RPC connection and decodes the replies.
 */
public class ChatRoomConnector implements ChatRoomClient {

    /**
     * Tag used by every Logger call in this class.
     */
    public static final String logTag = "a";

    /**
     * Rejects a null message, null content or an empty message name at once with -1 "Params
     * Wrong", before any background work starts.
     */
    private void decodeAndDeliver(ByteMessage byteMessage, @NonNull final GenericCallback<Message> callback) {
        if (byteMessage == null || byteMessage.content == null || TextUtils.isEmpty(byteMessage.messageName)) {
            callback.onFail(-1, "Params Wrong");
            return;
        }
        final byte[] byteData = byteMessage.content;
        final String type = byteMessage.messageName;
        // The content, name and compression flag are read here, so the background task only uses
        // these captured values.
        final boolean isCompressed = CompressionUtils.isCompressed(byteMessage);
        new AsyncTask2<Message>() {

            @Override
            protected Message doInBackground() throws IOException {
                // Holds the gunzipped bytes when the message is flagged as compressed, and the raw
                // content otherwise.
                byte[] gzipCompressedBytes = isCompressed ? CompressionUtils.gunzip(byteData) : byteData;
                // The adapter is looked up by message name. An unknown name gives null, which
                // onResult reports as "No Related Adapter!" rather than as an error.
                ProtoAdapter protoAdapter = ProtoRegistry.getAdapter(type);
                if (protoAdapter != null) {
                    return ProtoRegistry.decodeMessage(protoAdapter, gzipCompressedBytes);
                } else {
                    return null;
                }
            }

            @Override
            protected void onError(Exception e) {
                // A failure in the background step becomes code -1, and no result is delivered.
                callback.onFail(-1, "DecodeByteData Fail!");
            }

            @Override
            protected void onResult(Message object) {
                if (object != null) {
                    callback.onSuccess(object);
                } else {
                    callback.onFail(-1, "No Related Adapter!");
                }
            }
        }.execute();
        return;
    }


    private void joinChatRoom(@NonNull RpcConnection rpcConnection, @NonNull ImJoinChatRoomData joinChatRoomData,
                              @NonNull final GenericCallback<RoomJoinRsp> callback) {
        // The join request is built from the join data. The decoded reply is handed on as a
        // RoomJoinRsp.
        sendRequest(rpcConnection, ChatRoomUtils.buildJoinRequest(joinChatRoomData).build(), new GenericCallback<RoomJoinRsp>() {
            @Override
            public void onSuccess(@Nullable RoomJoinRsp retObject) {
                // A reply that decodes to null counts as a failed join with code -1.
                if (retObject != null) {
                    callback.onSuccess(retObject);
                } else {
                    callback.onFail(-1, "Join Fail！");
                }
            }

            @Override
            public void onFail(int retCode, String retMessage) {
                callback.onFail(retCode, retMessage);
            }
        });
    }

    @Override
    public void reloginAndJoin(RpcConnection connector, boolean z,
                               ImJoinChatRoomData imJoinChatRoomData, final JoinCallback joinCallback) {
        joinChatRoom(connector, imJoinChatRoomData, new GenericCallback<RoomJoinRsp>() {
            @Override
            public void onSuccess(@Nullable RoomJoinRsp retObject) {
                // Only resultCode 0 counts as a successful join. Other codes are mapped to app
                // codes: 1 gives 10018, 8 gives 10019, and any other gives 10005. The server's
                // reason is passed along, so resultCode 8 ends as onFail(10019, reason).
                if (retObject != null && retObject.resultCode.intValue() == 0) {
                    joinCallback.onSuccess();
                    Logger.d(logTag, "mPushConnection Relogin And Join Done!");
                } else {
                    int code = 10005;
                    if (retObject.resultCode.intValue() == 1) {
                        code = 10018;
                    } else if (retObject.resultCode.intValue() == 8) {
                        code = 10019;
                    }

                    joinCallback.onFail(code, retObject.reason);
                    Logger.d(logTag, "mPushConnection Relogin And Join Fail");
                }
            }

            @Override
            public void onFail(int retCode, String retMsg) {
                // Transport and decode failures drop the original code and message and always
                // report 10005 "App Join Fail!".
                joinCallback.onFail(10005, "App Join Fail!");
                Logger.d(logTag, "mPushConnection Relogin And Join Fail");
            }
        });
    }

    @Override
    public int getConnectTimeout() {
        return 60000;
    }

    @Override
    public void leaveRoom(RpcConnection connection, final GenericCallback callback) {
        // Each leave request carries the current Clock2.now() value as its uniqueId.
        sendRequestAck(connection, new RoomLeaveReq.Builder()
                        .uniqueId(Clock2.now())
                        .build(),
                new GenericCallback<Boolean>() {

                    @Override
                    public void onSuccess(Boolean result) {
                        Logger.d(logTag, "mControlConnection RoomLeaveReq Send Done!");
                        // The caller's callback may be null. The leave is still sent and only
                        // logged.
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFail(int i, String str) {
                        Logger.d(logTag, "mControlConnection RoomLeaveReq Send Fail!");
                        if (callback != null) {
                            callback.onFail(i, str);
                        }
                    }
                });
    }

    @Override
    public boolean isRetryEnabled() {
        return true;
    }

    @Override
    public int getRequestTimeout() {
        return 60000;
    }

    /**
     * T is the request and K is the expected reply type. K is never checked: the decoded message
     * is cast to K, so callers must name the type the server answers T with.
     */
    protected <T extends com.squareup.wire.Message, K extends com.squareup.wire.Message> void sendRequest(@NonNull RpcConnection rpcConnection, @NonNull T t, @NonNull final GenericCallback<K> callback) {
        ByteMessage encode = MessageEncoder.encode(t);
        // If encoding fails, the caller gets -1 and the connection is never touched.
        if (encode == null) {
            callback.onFail(-1, "Unknow Reason Req Is NULL!");
            return;
        }
        rpcConnection.request(encode, new ConnectionCallback() {
            @Override
            public void onMessage(ByteMessage byteMessage) {
                if (byteMessage == null) {
                    // A null reply fails with code -1 and an empty message.
                    callback.onFail(-1, "");
                } else {
                    // Decoding is routed through forwardDecode, which runs decodeAndDeliver on
                    // this connector. Its result or failure is passed straight on.
                    forwardDecode(ChatRoomConnector.this, byteMessage, new GenericCallback<Message>() {

                        @Override
                        @SuppressWarnings("unchecked")
                        public void onSuccess(@Nullable com.squareup.wire.Message ret) {
                            callback.onSuccess((K) ret);
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            callback.onFail(code, msg);
                        }
                    });

                }
            }

            @Override
            public void onStatus(int i, String str) {
                // Status and failure notices both end the request as a failure, with the
                // connection's code and text unchanged.
                callback.onFail(i, str);
            }

            @Override
            public void onFailure(int i, String str) {
                callback.onFail(i, str);
            }
        });
    }

    protected <T extends com.squareup.wire.Message> void sendRequestAck(@NonNull RpcConnection rpcConnection, @NonNull T t, @NonNull final GenericCallback<Boolean> callback) {
        ByteMessage encode = MessageEncoder.encode(t);
        if (encode == null) {
            callback.onFail(-1, "Unknow Reason Req Is NULL!");
        } else {
            rpcConnection.send(encode, new ConnectionCallback() {
                @Override
                public void onMessage(ByteMessage byteMessage) {
                    // Any reply, even null, confirms the send. Its content is not decoded.
                    callback.onSuccess(Boolean.valueOf(true));
                }

                @Override
                public void onStatus(int i, String str) {
                    callback.onFail(i, str);
                }

                @Override
                public void onFailure(int i, String str) {
                    callback.onFail(i, str);
                }
            });
        }
    }

    static void forwardDecode(ChatRoomConnector connector, ByteMessage byteMessage, GenericCallback callback) {
        connector.decodeAndDeliver(byteMessage, callback);
    }
}
