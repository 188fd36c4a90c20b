package com.obratec.ting.android.liveim.base;

import logging.ConnLogger;

import im.callback.IMessageMarker;
import im.roomconnection.ChatRoomClient;

import com.obratec.ting.android.liveim.base.callback.IJoinChatRoomCallback;
import com.obratec.ting.android.liveim.base.model.JoinChatRoomConfig;
import com.obratec.ting.android.liveim.lib.connmanager.IConnManager;

/**
 * Owns the IConnManager; the chat services delegate joins and sends to it.
 */
public interface IConnectManagerService extends ISendMessageService, IClientService {
    /**
     * 添加Chat连接创建监听器
     *
     * @param callback the callback
     */
    void addConnectionCreateCallback(IConnectionCreateCallback callback);

    /**
     * 返回Chat连接管理器
     *
     * @return {@link IConnManager}
     */
    IConnManager getConnectManager();

    /**
     * 加入聊天室
     *
     * @param joinConfig         加入配置
     * @param joinChatRoomCallback 加入回调
     */
    void joinChatRoom(JoinChatRoomConfig joinConfig, IJoinChatRoomCallback joinChatRoomCallback);

    /**
     * 离开聊天室
     *
     * @param marker 发送消息
     */
    void leaveChatRoom(IMessageMarker marker);

    /**
     * 注销IM
     */
    void release();

    /**
     * 【可选】修改连接参数配置
     *
     * @param clientConfig 连接参数
     */
    void setConnConfig(ChatRoomClient clientConfig);

    /**
     * 【可选】设置日志
     *
     * @param logger 日志
     */
    void setLogger(ConnLogger logger);
}
