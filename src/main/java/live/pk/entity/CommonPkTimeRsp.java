package live.pk.entity;

import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;

/**
 * Start and end times of a PK.
 */
public class CommonPkTimeRsp extends BaseCommonChatRsp {
    public long endTime;
    public long startTime;
}
