/*
 * Plain user profile: uid, room, nickname, avatar, badge and cover URLs, fans and online counts,
 * identity, app id and fmNo.
 */
package live.pk.entity;

public class CommonPkUserInfo {
    /** Filled from the manual-PK user info (PkProtoMapper.toManualUserInfo). */
    public String fmNo;
    public long onlineCount;
    public int appId;
    public String coverUrl;

    public String avatarUrl;
    public String badgeUrl;
    public long fansCount;
    public int identity;
    public String nickname;
    public long roomId;
    public long uid;
}
