/*
 * Registers Wire adapters with the IM config for three types: non-login request, non-login
 * response and system message. Each class is paired with its generated ADAPTER for encoding and
 * decoding, plus an id extractor.
 */
package app.message4;

import IMC.Base.NonLoginReq;
import IMC.Base.NonLoginRsp;
import IMC.Base.SystemMessage;

import com.squareup.wire.Message;

import im.setting.ImConfig;

public class MessageTypeRegistry extends ImConfig {
    @Override
    public void registerAdapters() {
        registerAdapter(NonLoginReq.class, NonLoginReq.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public long extractId(Message msg, String action) {
                // Each extractor ignores the message and returns a fixed id. The three types get
                // Long.MIN_VALUE plus 1, plus 2 and plus 3, in that order.
                return -9223372036854775807L;
            }
        });
        registerAdapter(NonLoginRsp.class, NonLoginRsp.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public long extractId(Message msg, String action) {
                return -9223372036854775806L;
            }
        });
        registerAdapter(SystemMessage.class, SystemMessage.ADAPTER, new ImConfig.AdapterIdExtractor() {
            @Override
            public long extractId(Message msg, String action) {
                return -9223372036854775805L;
            }
        });
    }
}
