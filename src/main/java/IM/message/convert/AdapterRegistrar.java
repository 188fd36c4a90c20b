/*
 * Registers wire adapters for the join request and response classes, each with an id extractor
 * that ignores its message and token and returns a fixed value near Long.MIN_VALUE, and merges
 * caller-supplied adapters into the inherited adapters map.
 */
package im.message.convert;

import IMC.Base.JoinReq;
import IMC.Base.JoinRsp;

import im.setting.ImConfig;

import com.squareup.wire.Message;

import java.util.Map;
import java.util.Set;

public class AdapterRegistrar extends ImConfig {

    @Override
    public void registerAdapters() {
        registerAdapter(JoinReq.class, JoinReq.ADAPTER, new AdapterIdExtractor() {
            @Override
            public long extractId(Message message, String token) {
                return Long.MIN_VALUE + 1;
            }
        });

        registerAdapter(JoinRsp.class, JoinRsp.ADAPTER, new AdapterIdExtractor() {
            @Override
            public long extractId(Message message, String token) {
                return Long.MIN_VALUE + 2;
            }
        });
    }

    /**
     * Copies every entry into adapters, so a key already present is overwritten; a null or empty
     * map changes nothing.
     */
    public void addAdapters(Map<String, MessageAdapter> stringMessageAdapterMap) {
        if (stringMessageAdapterMap != null && !stringMessageAdapterMap.isEmpty()) {
            Set<String> strings = stringMessageAdapterMap.keySet();
            for (String key : strings) {
                adapters.put(key, stringMessageAdapterMap.get(key));
            }
        }
    }

}
