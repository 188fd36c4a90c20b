/*
 * Chat user extended with a result type, a message, and a title's level and name.
 */
package live.pk.entity;

import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatUser;

public class CommonPkRewardTitle extends BaseCommonChatUser {
    /** The inviter's invite result (PkProtoMapper). */
    public int resultType;
    public String msg;

    public int level;
    public String name;
}
