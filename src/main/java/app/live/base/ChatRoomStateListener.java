/*
 * Declares callbacks for room state changes: love value, skin, fans club, user info and version
 * messages, plus two refresh calls that take no argument and a string update. Every method returns
 * void, so an implementer acts only by side effect.
 */
package app.live.base;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserInfoUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatVersionUpdateForPatternMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatVersionUpdateTipsMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomFansClubUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomLoveValueChangeMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomSkinUpdateMessage;

/**
 * Room message callbacks of one kind, as ChatRoomStateForwarder handles them.
 */
public interface ChatRoomStateListener {

    /**
     * Takes no argument, like onRefresh; the two differ only in which one is called, so neither
     * can say what changed.
     */
    void onChatRoomRefresh();

    void onLoveValueChange(CommonChatRoomLoveValueChangeMessage message);

    void onPatternVersionUpdate(CommonChatVersionUpdateForPatternMessage message);

    void onSkinUpdate(CommonChatRoomSkinUpdateMessage message);

    void onRefresh();

    void onUserInfoChanged(CommonChatUserInfoUpdateMessage message);

    void onVersionTips(CommonChatVersionUpdateTipsMessage message);

    void onFansClubUpdate(CommonChatRoomFansClubUpdateMessage message);

    /**
     * Receives a bare string; nothing in the signature rules out null or empty text.
     */
    void onStringUpdate(String message);
}
