/*
 * Chat-room response with a room id, start and end times, and a match timeout in milliseconds.
 */
package live.pk.entity;

import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;

public class CommonPkTimeRsp extends BaseCommonChatRsp {
    /** The start-match answer (PkProtoMapper). */
    public long roomId;
    public long matchTimeoutMs;

    public long endTime;
    public long startTime;
}
