/*
 * Holds, for each pb class name, the ProtoAdapter and id extractor used to decode received
 * messages. The base constructor calls the subclass's registerAdapters after adapters exists but
 * before any subclass field is initialized.
 */
package im.setting;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 收到消息的解码配置: 按 pb 类名登记 ProtoAdapter 和取消息唯一 id 的方法。
 * 子类在 registerAdapters 中登记, 创建时调用一次。
 */
public abstract class ImConfig {
    protected Map<String, MessageAdapter> adapters = new HashMap<>();

    public ImConfig() {
        registerAdapters();
    }

    public abstract void registerAdapters();

    protected void registerAdapter(Class<? extends Message> cls, ProtoAdapter adapter, AdapterIdExtractor extractor) {
        // Registering the same class again replaces its earlier adapter and extractor.
        adapters.put(cls.getName(), new MessageAdapter(adapter, extractor));
    }

    public MessageAdapter getAdapter(String name) {
        // A null name returns null without a map lookup.
        return null == name ? null : adapters.get(name);
    }

    public interface AdapterIdExtractor {
        long extractId(Message message, String token);
    }

    public static class MessageAdapter {
        public ProtoAdapter adapter;
        public AdapterIdExtractor idExtractor;

        public MessageAdapter(ProtoAdapter adapter, AdapterIdExtractor idExtractor) {
            this.adapter = adapter;
            this.idExtractor = idExtractor;
        }
    }
}
