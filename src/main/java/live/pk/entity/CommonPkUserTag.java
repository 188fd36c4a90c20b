package live.pk.entity;

import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatUser;

/**
 * Chat user extended with a tag name and a numeric tag type.
 */
public class CommonPkUserTag extends BaseCommonChatUser {
    public String tagName;
    public int tagType;
}
