/*
 * Owns one connection manager, an XmLiveConnectManager that is created and initialized with the
 * context and client config as soon as the service is constructed. Join, leave, send, config and
 * logger calls are forwarded to that manager. Callbacks queued through addConnectionCreateCallback
 * are notified when realInstanceConnectManager creates the manager, and the queue is then cleared.
 * joinChatRoom turns a JoinChatRoomConfig into ImJoinChatRoomData and adapts the manager's
 * SimpleCallback to the caller's IJoinChatRoomCallback.
 */
package com.obratec.ting.android.liveim.base;

import android.content.Context;

import im.callback.GenericCallback;
import im.callback.IMessageMarker;
import im.callback.SimpleCallback;

import com.squareup.wire.Message;
import com.obratec.ting.android.liveim.base.callback.IJoinChatRoomCallback;
import com.obratec.ting.android.liveim.base.model.AppType;
import com.obratec.ting.android.liveim.base.model.JoinChatRoomConfig;
import com.obratec.ting.android.liveim.lib.connmanager.IConnManager;
import com.obratec.ting.android.liveim.lib.model.ImJoinChatRoomData;

import logging.ConnLogger;
import im.roomconnection.ChatRoomClient;
import im.roomconnection.ChatRoomConnector;

import java.util.HashSet;

public class ConnectManagerService implements IClientService, IConnectManagerService {
    public static final boolean DEBUG = true;
    /**
     * A HashSet drops repeat registrations of the same callback, and its notification order is not
     * defined.
     */
    private HashSet<IConnectionCreateCallback> mConnectionCreateCallbacks;
    private IConnManager mChatConnectManager;
    private Context mAppContext;

    public ConnectManagerService(Context context) {
        mAppContext = context;
        // Without an explicit config, a new ChatRoomConnector is used as the client config.
        this.realInstanceConnectManager(new ChatRoomConnector());
    }

    public ConnectManagerService(Context context, ChatRoomClient clientConfig) {
        mAppContext = context;
        realInstanceConnectManager(clientConfig);
    }

    /**
     * Every call builds a new instance; the instance shared by the service is the one kept in
     * mChatConnectManager.
     */
    public static IConnManager newConnectManager() {
        return new XmLiveConnectManager();
    }

    private void realInstanceConnectManager(ChatRoomClient clientConfig) {
        // Creates the manager only once; later calls do nothing.
        if (null == mChatConnectManager) {
            mChatConnectManager = newConnectManager();
            mChatConnectManager.init(mAppContext, clientConfig);

            // The callback set is created lazily, so it may still be null here.
            if (null != mConnectionCreateCallbacks && mConnectionCreateCallbacks.size() > 0) {
                for (IConnectionCreateCallback callback : mConnectionCreateCallbacks) {
                    callback.onConnectionCreate(mChatConnectManager);
                }
                // Clearing means each queued callback is notified at most once.
                mConnectionCreateCallbacks.clear();
            }
        }
    }

    @Override
    public void addConnectionCreateCallback(IConnectionCreateCallback callback) {
        if (null == mConnectionCreateCallbacks)
            mConnectionCreateCallbacks = new HashSet<>();
        mConnectionCreateCallbacks.add(callback);
    }

    @Override
    public IConnManager getConnectManager() {
        return mChatConnectManager;
    }

    @Override
    public void joinChatRoom(JoinChatRoomConfig joinChatRoomConfig, final IJoinChatRoomCallback callback) {
        // Copies the config field by field. The timestamp is the time of this call, not a value
        // from the config. appType is copied only when it is non-null; otherwise the data keeps
        // its default.
        ImJoinChatRoomData imJoinChatRoomData = new ImJoinChatRoomData();
        imJoinChatRoomData.appId = joinChatRoomConfig.appId;
        imJoinChatRoomData.roomId = joinChatRoomConfig.roomId;
        imJoinChatRoomData.token = joinChatRoomConfig.token;
        imJoinChatRoomData.nickname = joinChatRoomConfig.nickname;
        imJoinChatRoomData.userId = joinChatRoomConfig.userId;
        imJoinChatRoomData.version = joinChatRoomConfig.version;
        imJoinChatRoomData.timestamp = System.currentTimeMillis();
        imJoinChatRoomData.isAnchorVisitor = joinChatRoomConfig.isAnchorVisitor;
        imJoinChatRoomData.playSource = joinChatRoomConfig.playSource;
        imJoinChatRoomData.deviceId = joinChatRoomConfig.deviceId;
        imJoinChatRoomData.extend = joinChatRoomConfig.extend;
        imJoinChatRoomData.cookie = joinChatRoomConfig.cookie;
        imJoinChatRoomData.xuid = joinChatRoomConfig.xuid;
        imJoinChatRoomData.joinType = joinChatRoomConfig.joinType;
        AppType appType = joinChatRoomConfig.appType;
        if (appType != null) {
            imJoinChatRoomData.appType = appType.getType();
        }

        // callback must be non-null, because both branches call it directly; the failure code and
        // description are passed through unchanged.
        mChatConnectManager.joinChatRoom(imJoinChatRoomData, new SimpleCallback() {
            @Override
            public void onFail(int i, String desc) {
                callback.onJoinError(i, desc);
            }

            @Override
            public void onSuccess() {
                callback.onJoinSuccess();
            }
        });
    }

    @Override
    public void leaveChatRoom(IMessageMarker messageMarker) {
        if (mChatConnectManager != null) {
            mChatConnectManager.leaveChatRoom(messageMarker);
        }
    }

    @Override
    public void release() {
        if (mChatConnectManager != null) {
            mChatConnectManager.release();
        }
    }

    @Override
    public <T extends Message> void sendIMMessage(long roomId, Message imSendPack, GenericCallback<T> callback) {
        // There is no null check; this depends on the constructor having created the manager.
        mChatConnectManager.sendIMMessage(roomId, imSendPack, callback);
    }

    @Override
    public void sendIMNotify(long roomId, Message imSendPack, GenericCallback<Boolean> callback) {
        mChatConnectManager.sendIMNotify(roomId, imSendPack, callback);
    }

    @Override
    public void setConnConfig(ChatRoomClient clientConfig) {
        // Before the manager exists, the new config is ignored rather than stored.
        if (null != mChatConnectManager) {
            mChatConnectManager.setConnConfig(clientConfig);
        }
    }

    @Override
    public void setLogger(ConnLogger logger) {
        if (mChatConnectManager != null) {
            mChatConnectManager.setLogger(logger);
        }
    }
}
