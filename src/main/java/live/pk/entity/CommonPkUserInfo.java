package live.pk.entity;

/**
 * Plain profile fields for a PK participant.
 */
public class CommonPkUserInfo {
    public String avatarUrl;
    public String badgeUrl;
    public long fansCount;
    public int identity;
    public String nickname;
    public long roomId;
    public long uid;
}
