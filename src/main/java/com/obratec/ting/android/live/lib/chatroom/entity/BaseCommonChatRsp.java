/*
 * Carries a chat response's result code, reason, id, timestamp and tip text.
 */
package com.obratec.ting.android.live.lib.chatroom.entity;

import RM.Base.ResultCode;

public class BaseCommonChatRsp {

    public int mResultCode;
    public String mReason;
    public long mUniqueId;
    public long mTimeStamp;
    public String mTips;//飘屏提示

    /**
     * Success only when the code equals the value of ResultCode.RESULT_CODE_OK; any other code,
     * including an unset 0 unless OK has that value, counts as failure.
     */
    public boolean isSuccess(){
        return mResultCode == ResultCode.RESULT_CODE_OK.getValue();
    }

    @Override
    public String toString() {
        return "BaseCommonChatRsp{" +
                "mResultCode=" + mResultCode +
                ", mReason='" + mReason + '\'' +
                ", mUniqueId=" + mUniqueId +
                ", mTimeStamp=" + mTimeStamp +
                ", mTips='" + mTips + '\'' +
                '}';
    }
}
