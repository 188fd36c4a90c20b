/*
 * Relays red packet events to the room message view. Every handler checks only that the view is
 * non-null and that canUpdateUi returns true. Timed, sent and grabbed packets each trigger two
 * view calls with the same message, while the packet-over event triggers one.
 */
package app.live.roommsg;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGetRedPacketMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatRedPacketMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatTimedRedPacketMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomRedPacketOverMessage;

import app.live.base.RedPacketListener;
import live.room.ui.LiveRoomMessageListener;

public class RedPacketAdapter implements RedPacketListener {
    private final LiveRoomMessageListener chatView;

    public RedPacketAdapter(LiveRoomMessageListener chatView) {
        this.chatView = chatView;
    }

    @Override
    public void handleRedPacketOver(CommonChatRoomRedPacketOverMessage msg) {
        if (chatView != null && chatView.canUpdateUi()) {
            chatView.onRedPacketOver(msg);
        }
    }

    @Override
    public void handleTimedRedPacket(CommonChatTimedRedPacketMessage msg) {
        if (chatView != null && chatView.canUpdateUi()) {
            // onTimedRedPacketReceived runs before onTimedRedPacket, and both get the same
            // message.
            chatView.onTimedRedPacketReceived(msg);
            chatView.onTimedRedPacket(msg);
        }
    }

    @Override
    public void handleRedPacket(CommonChatRedPacketMessage msg) {
        if (chatView != null && chatView.canUpdateUi()) {
            // onRedPacketSent is called before onRedPacket.
            chatView.onRedPacketSent(msg);
            chatView.onRedPacket(msg);
        }
    }

    @Override
    public void handleGetRedPacket(CommonChatGetRedPacketMessage msg) {
        if (chatView != null && chatView.canUpdateUi()) {
            // onRedPacketReceived runs ahead of onRedPacketGot.
            chatView.onRedPacketReceived(msg);
            chatView.onRedPacketGot(msg);
        }
    }
}
