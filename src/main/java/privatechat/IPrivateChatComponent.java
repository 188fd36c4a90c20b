package privatechat;

/**
 * The room's private chat ("PrivateChatComponent"): inviting a friend to the room.
 */
public interface IPrivateChatComponent {
    void inviteFriendToRoom(long uid, String nickname, boolean canShare, String shareJson);

    /**
     * The invite without a chosen friend when toUid is null: the component lets the user pick one.
     */
    void inviteToRoom(Long toUid, boolean canShare, String shareJson);
}
