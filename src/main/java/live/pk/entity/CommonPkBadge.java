/*
 * Chat user extended with a result type, a message, a badge image URL and a badge type, all
 * public.
 */
package live.pk.entity;

import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatUser;

public class CommonPkBadge extends BaseCommonChatUser {
    /** The invitee's invite result (PkProtoMapper). */
    public int resultType;
    public String msg;

    public String badgeUrl;
    public int badgeType;
}
