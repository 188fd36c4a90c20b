/*
 * Reports how a message send ended: success, or an error code with a reason.
 */
package com.obratec.ting.android.liveim.base.callback;

public interface ISendCallback {

    /**
     * 消息发送成功
     */
    void onSendSuccess();

    /**
        消息发送失败
     */
    void onSendError(int code, String reason);
}
