/*
 * Manages one chat-room IM connection. init builds an ImChatRoomApi client and registers this
 * object as its listener. joinChatRoom checks the join data, then joins and logs in, and the send
 * calls forward to the same client. Callbacks from the client come back through the
 * ChatRoomListener methods and fan out to the registered push-message, status and APM listener
 * lists. init must run before join, leave, exit and send, because those use the client without a
 * null check.
 */
package com.obratec.ting.android.liveim.lib.connmanager;

import android.content.Context;
import android.text.TextUtils;

import im.callback.ApmInfoListener;
import im.callback.GenericCallback;
import im.callback.IMessageMarker;
import im.callback.MessageFilterProvider;
import im.callback.PushMessageListener;
import im.callback.SimpleCallback;
import im.callback.ChatRoomStatusListener;
import logging.ConnLogger;
import im.roomconnection.ChatRoomClient;
import app.im4.ImStatus;

import app.chatroom.ImChatRoomApi;
import app.chatroom.ImChatRoomClient;
import app.chatroom.ImConnectionManager;
import app.chatroom.ValtaLio;

import com.squareup.wire.Message;
import com.obratec.ting.android.liveim.lib.model.ImJoinChatRoomData;
import com.obratec.ting.android.xmutil.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConnManager implements IConnManager, ImConnectionManager.ChatRoomListener {

    /**
     * 消息监听器
     */
    protected List<PushMessageListener> mGetNewProtoMsgListeners = new CopyOnWriteArrayList<>();
    /**
     * Copy-on-write lists let the callback loops below iterate while other threads register or
     * unregister listeners, without a ConcurrentModificationException.
     */
    protected List<ChatRoomStatusListener> mChatRoomStatusListeners = new CopyOnWriteArrayList<>();
    /**
     * APM信息上报监听器
     */
    protected List<ApmInfoListener> mGetApmInfoUploadListeners = new CopyOnWriteArrayList<>();
    protected ConnLogger mConnectLogger;
    private ChatRoomClient mChatConnectConfig;
    private ImChatRoomApi mLiveConnection;
    private SimpleCallback mEnterChatRoomResultCallback;
    private Context mAppContext;

    /**
     * Starts as IM_IDLE and is replaced only when onLoginStatusChanged sees a different status
     * code, so it filters out repeated status reports.
     */
    private ImStatus mCurrentIMStatus = ImStatus.IM_IDLE;
    /**
     * Set by a successful joinChatRoom and cleared by exitChatRoom.
     */
    private ImJoinChatRoomData mJoinData;

    /**
     * A userId of 0 passes; a negative userId or null data fails.
     */
    private boolean isUserDataNormal(ImJoinChatRoomData mJoinData) {
        return mJoinData != null && mJoinData.userId >= 0;
    }

    private <T extends Message, K extends Message> void sendIMRequest(long seq, T req, GenericCallback<K> callback) {
        mLiveConnection.sendIMRequest(seq, req, callback);
    }

    /**
     * The connection is closed before the join data is dropped; a call before init throws a
     * NullPointerException on mLiveConnection.
     */
    public void exitChatRoom(long roomId) {
        mLiveConnection.closeConnection();
        mJoinData = null;
    }

    @Override
    public ImJoinChatRoomData getIMJoinDataInUse() {
        // Returns null before init; afterwards the client decides what to return.
        if (mLiveConnection != null) {
            return mLiveConnection.getIMJoinDataInUse();
        }

        return null;
    }

    @Override
    public void handleGetNewChatRoomMsg(Message msg, String msgName) {
        if (mGetNewProtoMsgListeners == null || mGetNewProtoMsgListeners.isEmpty()) {
            return;
        }

        for (PushMessageListener mListener : mGetNewProtoMsgListeners) {
            // A listener gets filtered only when it provides a non-empty name filter and the
            // message has a non-empty name. Otherwise it receives every message.
            if (mListener instanceof MessageFilterProvider && !TextUtils.isEmpty(msgName)
                    && !TextUtils.isEmpty(((MessageFilterProvider) mListener).getMessageNameFilter())) {
                String filterStrs = ((MessageFilterProvider) mListener).getMessageNameFilter();

                // Prefix match: with filter "Chat", "ChatText" is delivered and "GiftText" is
                // skipped for that listener only.
                if (!msgName.startsWith(filterStrs)) {
                    Logger.i("ChatService", "ignore message " + msg + " for " + mListener);
                    continue;

                }
            }
            mListener.onGetPushChatMsg(msg, msgName);
        }
    }

    @Override
    public void init(Context context, ChatRoomClient chatConnectConfig) {
        mAppContext = context;
        mChatConnectConfig = chatConnectConfig;
        // Replaces any earlier client without releasing it; the listener registration on the next
        // line routes status, push and APM callbacks back here.
        mLiveConnection = ImChatRoomClient.create(mAppContext, chatConnectConfig);
        mLiveConnection.setChatRoomListener(this);
    }

    /**
     * 判断当前连接是否已连接正常
     */
    @Override
    public boolean isConnected() {
        return mLiveConnection != null && mLiveConnection.isConnected();
    }

    @Override
    public boolean isJoinProcessing() {
        return mLiveConnection != null && mLiveConnection.isJoinProcessing();
    }

    /**
     * 进入房间连接IM
     */
    @Override
    public void joinChatRoom(ImJoinChatRoomData joinData, SimpleCallback callback) {
        if (!isUserDataNormal(joinData)) {
            if (callback != null) {
                // The caller learns about bad data only through code 1002. Nothing is sent and the
                // stored join data stays as it was.
                callback.onFail(1002, "登录聊天室参数错误");
            }

            return;
        }
        // A second join while one is in progress returns silently, and its callback is never
        // invoked.
        if (mLiveConnection.isJoinProcessing()) {
            return;
        }
        // The callback and data are stored before the join starts. joinChatRoom hands the data to
        // the client, then login runs with the same callback, so success or failure of the login
        // reaches the caller.
        this.mEnterChatRoomResultCallback = callback;
        this.mJoinData = joinData;
        mLiveConnection.joinChatRoom(joinData);
        mLiveConnection.login(callback);
    }

    @Override
    public void leaveChatRoom(IMessageMarker marker) {
        mLiveConnection.leaveChatRoom(marker);
    }

    @Override
    public void onLoginFail() {

    }

    @Override
    public void onLoginStatusChanged(long roomId, long uid, ImStatus imStatus, String reason) {
        // Only a change of status code notifies listeners; a second report of the same code is
        // dropped, even when its reason differs.
        if (mCurrentIMStatus.getCode() == imStatus.getCode()) {
            return;
        }

        mCurrentIMStatus = imStatus;

        if (mChatRoomStatusListeners != null && !mChatRoomStatusListeners.isEmpty()) {
            for (ChatRoomStatusListener listener : mChatRoomStatusListeners) {
                // An empty reason falls back to the status description. Writing errorMsg back into
                // reason gives every listener the same text.
                String errorMsg = TextUtils.isEmpty(reason) ? imStatus.getDescription() : reason;
                listener.onGetChatRoomStatus(roomId, uid, imStatus.getCode(), errorMsg);
                reason = errorMsg;

            }
        }
    }

    @Override
    public void onUploadIMNetApmInfo(ValtaLio info) {
        // A null info object or an empty list ends the call before any listener runs.
        if (mGetApmInfoUploadListeners == null || mGetApmInfoUploadListeners.isEmpty() || info == null) {
            return;
        }
        for (ApmInfoListener listener : mGetApmInfoUploadListeners) {
            listener.onGetIMApmInfo(info);
        }
    }

    @Override
    public void registerChatRoomStatusListener(ChatRoomStatusListener listener) {
        // contains() keeps each listener at most once, so a double registration does not cause
        // double delivery.
        if (mChatRoomStatusListeners != null && !mChatRoomStatusListeners.contains(listener)) {
            mChatRoomStatusListeners.add(listener);
        }
    }

    @Override
    public void registerGetApmInfoListener(ApmInfoListener listener) {
        if (mGetApmInfoUploadListeners != null && !mGetApmInfoUploadListeners.contains(listener)) {
            mGetApmInfoUploadListeners.add(listener);
        }
    }

    /**
     * 注册IM消息接收器
     */
    @Override
    public void registerGetNewProtoMsgListener(PushMessageListener listener) {
        if (mGetNewProtoMsgListeners != null && !mGetNewProtoMsgListeners.contains(listener)) {
            mGetNewProtoMsgListeners.add(listener);
        }
    }

    /**
     * 释放资源
     */
    @Override
    public void release() {
        if (mLiveConnection != null) {
            // Frees the client but keeps the reference and all registered listeners; nothing here
            // lets the same object be reused without a new init.
            mLiveConnection.release();
        }
        mEnterChatRoomResultCallback = null;
    }

    @Override
    public <T extends Message> void sendIMMessage(long seq, Message request, GenericCallback<T> callback) {
        sendIMRequest(seq, request, callback);
    }

    @Override
    public void sendIMNotify(long seq, Message request, GenericCallback<Boolean> callback) {
        // Same forwarding as sendIMMessage, but the callback only receives a Boolean result.
        mLiveConnection.sendIMNotify(seq, request, callback);
    }

    @Override
    public void setConnConfig(ChatRoomClient connConfigProvider) {
        // Does nothing before init, and it does not update mChatConnectConfig, which keeps the
        // value passed to init.
        if (mLiveConnection != null) {
            mLiveConnection.setConnConfig(connConfigProvider);
        }
    }

    /**
     * 设置日志
     */
    @Override
    public void setLogger(ConnLogger log) {

    }

    public void unregisterChatRoomStatusListener(ChatRoomStatusListener listener) {
        // Removing a listener that was never registered changes nothing.
        if (mChatRoomStatusListeners != null) {
            mChatRoomStatusListeners.remove(listener);
        }
    }

    public void unregisterGetApmInfoListener(ApmInfoListener listener) {
        if (mGetApmInfoUploadListeners != null) {
            mGetApmInfoUploadListeners.remove(listener);
        }
    }

    /**
     * 反注册IM消息接收器
     */
    public void unregisterGetNewProtoMsgListener(PushMessageListener listener) {
        if (mGetNewProtoMsgListeners != null) {
            mGetNewProtoMsgListeners.remove(listener);
        }
    }

}
