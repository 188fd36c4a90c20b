/*
 * Implemented by components that take a ChatListInteract to query the list's position and whether
 * items can move.
 */
package app.chatlist;

public interface ChatListInteractHost {

    void setChatListInteract(ChatListInteract chatListTouch);
}
