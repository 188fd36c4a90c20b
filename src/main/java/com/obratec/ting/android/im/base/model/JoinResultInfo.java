/*
 * Immutable-by-convention result of a join attempt: a result code, a reason text and the response
 * message that came with it.
 */
package com.obratec.ting.android.im.base.model;

import com.squareup.wire.Message;

public class JoinResultInfo {
    public int resultCode;
    public String reason;
    public Message resultRspMsg; // 包含过来的数据

    public JoinResultInfo(int resultCode, String reason, Message resultRspMsg) {
        this.resultCode = resultCode;
        this.reason = reason;
        this.resultRspMsg = resultRspMsg;
    }
}
