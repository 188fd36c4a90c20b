/*
 * Defines the chat-room IM connection contract. init supplies a context and config, after which
 * callers join, send requests or notifications, leave, and register listeners for status, push
 * messages and APM data. release frees the connection. ConnManager implements it.
 */
package com.obratec.ting.android.liveim.lib.connmanager;

import android.content.Context;

import im.callback.ApmInfoListener;
import im.callback.ChatRoomStatusListener;
import im.callback.GenericCallback;
import im.callback.IMessageMarker;
import im.callback.PushMessageListener;
import im.callback.SimpleCallback;
import logging.ConnLogger;
import im.roomconnection.ChatRoomClient;

import com.squareup.wire.Message;
import com.obratec.ting.android.liveim.lib.model.ImJoinChatRoomData;

public interface IConnManager {

    /**
     * Must come before the other calls; ConnManager creates its client here.
     */
    void init(Context context, ChatRoomClient chatConnectConfig);

    /**
     * 判断当前连接是否已连接正常
     */
    boolean isConnected();

    /**
     * True while a join is still running; ConnManager ignores new join requests during that time.
     */
    boolean isJoinProcessing();

    /**
     * 进入房间连接IM
     */
    void joinChatRoom(ImJoinChatRoomData joinData, SimpleCallback callback);

    /**
     * 获取当前房间关联的socket连接的个性化数据，比如登录数据等
     */
    ImJoinChatRoomData getIMJoinDataInUse();

    /**
     * 发送数据包
     */
    <T extends Message> void sendIMMessage(long seq, Message request, GenericCallback<T> callback);

    /**
     * Sends a one-way notify; the callback reports only a Boolean result.
     */
    void sendIMNotify(long seq, Message request, GenericCallback<Boolean> callback);

    /**
     * The marker is passed through to the underlying client unchanged.
     */
    void leaveChatRoom(IMessageMarker marker);

    void setConnConfig(ChatRoomClient connConfigProvider);

    void registerChatRoomStatusListener(ChatRoomStatusListener listener);

    /**
     * 注册新的IM协议消息接收器
     */
    void registerGetNewProtoMsgListener(PushMessageListener listener);

    /**
     * 设置日志
     */
    void setLogger(ConnLogger log);

    void registerGetApmInfoListener(ApmInfoListener listener);

    /**
     * 释放资源
     */
    void release();

}
