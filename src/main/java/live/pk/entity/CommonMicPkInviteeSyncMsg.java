/*
 * Chat-room response for a mic PK invitee sync: the inviting user, the listed users, timing values
 * and a media type, all as public fields. toString labels startTime, totalTime and timestamp with
 * m-prefixed names.
 */
package live.pk.entity;

import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatUser;

import java.util.List;

public class CommonMicPkInviteeSyncMsg extends BaseCommonChatRsp {
    public BaseCommonChatUser inviter;
    public int mediaType;
    public long pkTime;
    public long startTime;
    public long timestamp;
    public long totalTime;
    public List<BaseCommonChatUser> userInfos;

    @Override
    public String toString() {
        return "CommonMicPkInviteeSyncMsg{inviter=" + this.inviter + ", userInfos=" + this.userInfos + ", mStartTime=" + this.startTime + ", mTotalTime=" + this.totalTime + ", mTimestamp=" + this.timestamp + ", pkTime=" + this.pkTime + ", mediaType=" + this.mediaType + '}';
    }
}
