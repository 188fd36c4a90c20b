/*
 * Generic over the message-listener type T, it declares the queries and listener registration a
 * chat service exposes. BaseChatService implements it with copy-on-write lists that ignore null
 * and duplicate registrations.
 */
package com.obratec.ting.android.liveim.base;

import im.callback.ApmInfoListener;
import im.callback.ChatRoomStatusChangeListener;

import com.obratec.ting.android.liveim.lib.model.ImJoinChatRoomData;

public interface IBaseChatService<T> {

    /**
     * 增加通用的消息监听器
     */
    void addCommonMessageListener(T listener);

    /**
     * BaseChatService returns null here while it has no connection manager.
     */
    ImJoinChatRoomData getIMJoinDataInUse();

    /**
     * 获取上次公屏发送的时间
     */
    long getLastSendWordMessageTimeInMillis();

    /**
     * 获取CD时间
     *
     * @return CD时间
     */
    int getSendMessageCdInSecond();

    /**
     * BaseChatService reports false while it has no connection manager.
     */
    boolean isConnected();

    /**
     * 判断是否正在进行加入房间过程
     */
    boolean isInJoinProcess();

    /**
     * Listeners registered here receive status codes such as those in IXmLiveRoomConnectState.
     */
    void registerJoinStatusListener(ChatRoomStatusChangeListener l);

    void registerUploadApmInfoListener(ApmInfoListener l);

    /**
     * 移除通用的消息监听器
     */
    void removeCommonMessageListener(T listener);

    void unregisterJoinChatStatusListener(ChatRoomStatusChangeListener l);

    void unregisterUploadApmInfoListener(ApmInfoListener l);
}
