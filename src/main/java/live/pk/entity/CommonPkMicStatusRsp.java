/*
 * Chat-room response describing the connected-mic state of a PK: PK and room ids, mode, mic
 * status, and the visitor's user, stream, role, online, media and mute values.
 */
package live.pk.entity;

import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;

public class CommonPkMicStatusRsp extends BaseCommonChatRsp {
    /** The visitor's media type and mute state (PkProtoMapper). */
    public int visitorMediaType;
    public boolean mute;

    public int mMicStatus;
    public long mPkId;
    public long mRoomId;
    public String mVisitorStreamId;
    public long mVisitorUserId;
    public int mode;
    public boolean visitorOnline;
    public int visitorRole;

    @Override
    public String toString() {
        // Also prints the inherited result code, reason, unique id, timestamp and tips. The
        // visitor's media type, mute, online and role values are left out.
        return "CommonPkMicStatusRsp{mPkId=" + this.mPkId + ", mRoomId=" + this.mRoomId + ", mode=" + this.mode + ", mMicStatus=" + this.mMicStatus + ", mVisitorUserId=" + this.mVisitorUserId + ", mVisitorStreamId='" + this.mVisitorStreamId + '\'' + ", mResultCode=" + this.mResultCode + ", mReason='" + this.mReason + '\'' + ", mUniqueId=" + this.mUniqueId + ", mTimeStamp=" + this.mTimeStamp + ", mTips='" + this.mTips + '\'' + '}';
    }
}
