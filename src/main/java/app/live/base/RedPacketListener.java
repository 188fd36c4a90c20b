/*
 * Declares four red packet callbacks, each taking its own message type and returning void, so an
 * implementer must define all four even if it reacts to only one.
 */
package app.live.base;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGetRedPacketMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatRedPacketMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatTimedRedPacketMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomRedPacketOverMessage;

/**
 * Room message callbacks of one kind, as RedPacketAdapter handles them.
 */
public interface RedPacketListener {

    void handleRedPacketOver(CommonChatRoomRedPacketOverMessage msg);

    void handleTimedRedPacket(CommonChatTimedRedPacketMessage msg);

    void handleRedPacket(CommonChatRedPacketMessage msg);

    void handleGetRedPacket(CommonChatGetRedPacketMessage msg);
}
