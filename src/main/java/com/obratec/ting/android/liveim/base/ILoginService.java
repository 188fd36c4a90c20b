package com.obratec.ting.android.liveim.base;

import im.callback.IMessageMarker;

import com.obratec.ting.android.liveim.base.callback.IJoinChatRoomCallback;
import com.obratec.ting.android.liveim.base.model.JoinChatRoomConfig;

/**
 * 聊天登录
 */
public interface ILoginService {

    /**
     * 区分测试环境 或者可使用 urlForLogin
     */
    void isTestEnvironment(boolean istest);

    /**
     * 加入聊天室
     *
     * @param joinChatRoomConfig   加入配置
     * @param joinChatRoomCallback 加入回调
     */
    void joinChatRoom(JoinChatRoomConfig joinChatRoomConfig, IJoinChatRoomCallback joinChatRoomCallback);

    /**
     * 离开聊天室
     *
     * @param messageMarker 发送消息
     */
    void leaveChatRoom(IMessageMarker messageMarker);

    /**
     * 资源释放
     */
    void release();

    /**
     * 设置登录地址及备用地址
     */
    public void urlForLogin(String url, String backUrl);
}
