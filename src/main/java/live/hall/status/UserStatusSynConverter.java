package live.hall.status;

import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntUserStatusSynRsp;

/**
 * Turns a user status sync response into the copy the hall's seat logic reads, so that what the
 * seat logic keeps never changes the response other listeners got. The status and the mute type
 * keep the chat room's codes (status 0 off, 1 waiting, 2 on mic; mute type 0 open, 1 muted by the
 * anchor, 2 muted by the user); a code outside them reads as 0, as ChatMessageConverter maps an
 * unknown value.
 */
public final class UserStatusSynConverter {

    private UserStatusSynConverter() {
    }

    public static CommonEntUserStatusSynRsp convert(CommonEntUserStatusSynRsp rsp) {
        if (rsp == null) {
            return null;
        }
        CommonEntUserStatusSynRsp copy = new CommonEntUserStatusSynRsp();
        copy.mResultCode = rsp.mResultCode;
        copy.mReason = rsp.mReason;
        copy.mUniqueId = rsp.mUniqueId;
        copy.mTimeStamp = rsp.mTimeStamp;
        copy.mTips = rsp.mTips;
        copy.mUserStatus = rsp.mUserStatus >= 0 && rsp.mUserStatus <= 2 ? rsp.mUserStatus : 0;
        copy.mMuteType = rsp.mMuteType >= 0 && rsp.mMuteType <= 2 ? rsp.mMuteType : 0;
        copy.mUserType = rsp.mUserType;
        copy.mMicNo = rsp.mMicNo;
        copy.mTimestamp = rsp.mTimestamp;
        return copy;
    }
}
