/*
 * Chat user extended with settlement data: PK and room ids, result type, score, bonus, anchor and
 * visitor user info, and invitee sync values such as inviter and invitee info, times and media
 * type.
 */
package live.pk.entity;

import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatUser;

public class CommonPkSettlement extends BaseCommonChatUser {
    /** The invitee sync message (PkProtoMapper.toInviteeSync). */
    public long startTime;
    public long totalTime;
    public long timestamp;
    public long pkTime;
    public CommonPkUserInfo inviteeUserInfo;
    public CommonPkUserInfo inviterUserInfo;
    public int mediaType;

    public CommonPkUserInfo anchorInfo;
    public long bonus;
    public long pkId;
    public int resultType;
    public long roomId;
    public long score;

    public CommonPkUserInfo visitorInfo;
}
