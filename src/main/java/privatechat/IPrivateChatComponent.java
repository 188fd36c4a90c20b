package privatechat;

/**
 * The room's private chat ("PrivateChatComponent"): inviting a friend to the room.
 */
public interface IPrivateChatComponent {
    void inviteFriendToRoom(long uid, String nickname, boolean canShare, String shareJson);
}
