/*
 * Holds one batch of room users with a paging cursor, a count and a timestamp.
 */
package app.chatroom3;

import java.util.List;

public class RoomUsersData {


    public List<ChatUserInfo> users;
    public String cursor;
    public int count;
    public long timestamp;
}
