package com.obratec.ting.android.liveim.base;

import im.callback.GenericCallback;

import com.squareup.wire.Message;

/**
 * Sends pre-built protobuf packets to a given room.
 */
public interface ISendMessageService {
    /**
     * 發送im消息
     *
     * @param roomId     房间id
     * @param imSendPack 消息内容
     * @param callback   消息发送回调
     */
    <T extends Message> void sendIMMessage(long roomId, Message imSendPack, GenericCallback<T> callback);

    /**
     * 发送IMNotify消息
     *
     * @param roomId     房间Id
     * @param imSendPack 发送的消息
     * @param callback 消息发送回调
     */
    void sendIMNotify(long roomId, Message imSendPack, GenericCallback<Boolean> callback);
}
