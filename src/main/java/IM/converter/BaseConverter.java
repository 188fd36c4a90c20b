/*
 * Base for a join protocol: a subclass fills in the join response's class name and adapter and the
 * heartbeat builder, and the join request builder is set from outside. parseJoinResult checks a
 * response name, decodes the bytes and hands the message to the subclass's toResultInfo.
 */
package im.converter;

import com.obratec.ting.android.im.base.model.JoinResultInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.io.IOException;

/**
 * 登录 (join) 协议: join 请求的 builder, join 响应的类名与 adapter, 心跳 builder。
 * 子类在 registerAdapters 中设置, 创建时调用一次。
 */
public abstract class BaseConverter {
    protected String className;
    protected ProtoAdapter adapter;
    protected Message.Builder heartbeatBuilder;
    protected Message.Builder messageBuilder;

    /**
     * registerAdapters runs here, before any subclass constructor body or field initializer, so it
     * can rely on no subclass state.
     */
    public BaseConverter() {
        registerAdapters();
    }

    public abstract void registerAdapters();

    /**
     * join 响应转换成结果
     */
    public abstract JoinResultInfo toResultInfo(Message message);

    public abstract void setToken(String token);

    public void setJoinRequestBuilder(Message.Builder builder) {
        messageBuilder = builder;
    }

    public Message.Builder getJoinRequestBuilder() {
        return messageBuilder;
    }

    public String getJoinResponseName() {
        return className;
    }

    /**
     * 按登记的 adapter 解码 join 响应; 名字不符或解码失败时结果码为 -1
     */
    public JoinResultInfo parseJoinResult(String name, byte[] content) {
        // A null adapter or name counts as a mismatch, so a subclass that never set them rejects
        // every response.
        if (null == adapter || null == name || !name.equals(className)) {
            return new JoinResultInfo(-1, "Unknown Join Response " + name, null);
        }
        try {
            return toResultInfo((Message) adapter.decode(content));
        } catch (IOException e) {
            return new JoinResultInfo(-1, "Decode Join Response Fail! " + e.getMessage(), null);
        }
    }
}
