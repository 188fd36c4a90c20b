package live.usercard;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUser;

/**
 * Told when the viewer picks the user a user card shows (the card's @ action): the room then
 * acts on that chat user (ranking: the user's place in the list it was picked from, 0 if none).
 */
public interface UserActionListener {

    void onUserAction(CommonChatUser user, int ranking);
}
