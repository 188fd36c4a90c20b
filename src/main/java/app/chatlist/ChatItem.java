/*
 * A chat list entry that exposes the MessageType2 selecting its view type.
 */
package app.chatlist;

import app.chatlist.model.MessageType2;

public interface ChatItem {

    MessageType2 getItemViewType();
}
