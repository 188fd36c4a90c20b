/*
 * Pairs a Wire message to be written to a socket with a callback that reports whether that write
 * succeeded or failed.
 */
package com.obratec.ting.android.im.base.model;

import com.squareup.wire.Message;

/**
 * 用于封装需要发送的扩展数据信息
 */
public class SendDataMsgWrapper {
    public Message byteMsg; // 需要发送具体的消息内容
    public IWriteByteMsgCallback callback; // 该数据消息写向 socket 的回调

    public SendDataMsgWrapper(Message msg, IWriteByteMsgCallback callback) {
        this.byteMsg = msg;
        this.callback = callback;
    }

    /**
     * 数据消息写向 socket 的回调
     *
     */
    public interface IWriteByteMsgCallback {
        /**
         * Both methods belong to the caller; onFail carries a numeric code and a reason text.
         */
        void onSuccess();
        void onFail(int retCode, String reason);
    }
}
