package chatlist;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;

/**
 * The room's chat list component ("ChatListComponent"): the messages the room page adds, shows, updates and withdraws.
 */
public interface IChatListComponent {
    void addMessage(CommonChatMessage message);
    void showMessage(CommonChatMessage message);
    void updateMessage(CommonChatMessage message);
    void removeMessage(long msgId);
    void setTopMargin(int margin);
}
