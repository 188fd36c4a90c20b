package piamode;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserJoinMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomWarningMessage;

/**
 * The pia (drama) mode of the audience room ("PiaModeComponent"): its own chat panel, which
 * takes the room's chat, system and join messages while it is shown.
 */
public interface IPiaModeComponent {
    boolean isChatVisible();

    boolean isChatMuted();

    void onChatClose();

    void onChatMessage(CommonChatMessage message);

    void onSystemChatMessage(CommonChatMessage message);

    void onUserJoin(CommonChatUserJoinMessage message);

    void onRoomWarning(CommonChatRoomWarningMessage message);

    void onPiaStart();
}
