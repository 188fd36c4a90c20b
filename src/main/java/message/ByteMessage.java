package message;

import java.util.Map;

/**
 * 一条按名字寻址的字节消息: messageName 是 pb 消息的类名, content 是编码后的 pb 数据。
 */
public class ByteMessage {
    public String messageName;
    public byte[] content;
    /** 发送时附带的属性 */
    public Map<String, byte[]> headers;
    /** 收到的消息附带的属性 */
    public Map<String, byte[]> externInfo;
    public long requestId;
    /** Set by RpcClient.login on the login request, which sendLogin sends once, ahead of the queue. */
    public boolean requiresAck;
    public int priority;

    public ByteMessage() {
    }

    public ByteMessage(String messageName, byte[] content) {
        this.messageName = messageName;
        this.content = content;
    }
}
