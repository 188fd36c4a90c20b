/*
 * Dispatches a decoded Wire message to the matching ChatMessageMapper conversion by its runtime
 * class, and registers the generated Wire adapters for five proto types with ProtoRegistry. Only
 * chat, custom and cache messages are converted, so any other type, including the registered
 * response types, gives null.
 */
package app.quatalor;

import RM.DrameRo.CacheMsg;
import RM.DrameRo.ChatMsg;
import RM.DrameRo.ChatMsgRsp;
import RM.DrameRo.CustomMsg;
import RM.DrameRo.HistoryMsgRsp;

import app.chat.proto.ProtoRegistry;

import com.squareup.wire.Message;
import com.obratec.ting.android.liveim.entity.ImMessage;

@SuppressWarnings("rawtypes")
public class ImMessageConverter {
    /**
     * A null message fails every instanceof test and returns null.
     */
    public static ImMessage convert(Message msg) {
        if (msg instanceof ChatMsg) {
            return ChatMessageMapper.toChatMessage((ChatMsg) msg);
        } else if (msg instanceof CustomMsg) {
            return ChatMessageMapper.toCustomMessage((CustomMsg) msg);
        } else if (msg instanceof CacheMsg) {
            return ChatMessageMapper.toCacheMessage((CacheMsg) msg);
        }
        return null;
    }

    /**
     * Maps each proto class to its generated ADAPTER in ProtoRegistry.
     */
    public static void registerAdapters() {
        ProtoRegistry.registerAdapter(ChatMsgRsp.class, ChatMsgRsp.ADAPTER);
        ProtoRegistry.registerAdapter(ChatMsg.class, ChatMsg.ADAPTER);
        ProtoRegistry.registerAdapter(CustomMsg.class, CustomMsg.ADAPTER);
        ProtoRegistry.registerAdapter(CacheMsg.class, CacheMsg.ADAPTER);
        ProtoRegistry.registerAdapter(HistoryMsgRsp.class, HistoryMsgRsp.ADAPTER);
    }
}
