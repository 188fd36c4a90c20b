package app.live.base;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserJoinMessage;

/**
 * Room message callbacks of one kind, as UserJoinAdapter handles them.
 */
public interface UserJoinListener {

    void handleUserJoin(CommonChatUserJoinMessage msg);
}
