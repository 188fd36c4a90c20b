/*
 * Record of one outgoing ByteMessage with its identifiers, timing fields, retry state and a
 * connection callback.
 */
package net.torbeto;

import message.ByteMessage;
import im.connection2.ConnectionCallback;

/**
 * 发送数据 信息
 */
public class SendTaskInfo {
    public String token;          // ByteMessage 的唯一标识

    public int type;           // ByteMessage 的业务类型

    public int sendType;       // ByteMessage 的发送类型

    public long msgId;         // ByteMessage 的唯一ID

    public ByteMessage payload;// ByteMessage 负载的数据

    public long sentAt;        // ByteMessage 发送时间

    public long ackAt;         // ACK 确认时间

    public long timeoutMs;     // 超时时间

    public int retryCount;     // 当前重试次数

    public boolean retryable; // 当前是否可以重试

    public long createdAt;     // 创建时间
    public ConnectionCallback extra;

    /**
     * now becomes createdAt, and retryCount, sentAt and ackAt start at 0. retryable is not set
     * here, so it stays false, and the callback is stored in extra.
     */
    public SendTaskInfo(long id, String tk, int type, int sendType, long now, long timeoutMs, ByteMessage p, ConnectionCallback cb) {
        this.type = type;
        this.payload = p;
        this.token = tk;
        this.sendType = sendType;
        this.retryCount = 0;
        this.msgId = id;
        this.createdAt = now;
        this.timeoutMs = timeoutMs;
        this.sentAt = 0;
        this.ackAt = 0;
        this.extra = cb;
    }
}
