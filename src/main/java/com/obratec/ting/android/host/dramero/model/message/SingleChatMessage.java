/*
 * Plain data for one one-to-one chat message, keyed by session id rather than group id; fields are
 * public and unchecked.
 */
package com.obratec.ting.android.host.dramero.model.message;

public class SingleChatMessage {

    public int mMsgType;
    public String mMsgContent;
    public boolean mIsReaded;//是否已读
    public long mMsgId;
    public long mSessionId;
    public long mTime;
    public long mSenderUid;
    public int mSendStatus;
    public long mUniqueId;
    public int mDiyType;
    public  boolean isRetreat; //是否被撤回
    public  int mProcessStatus; //自定义消息是否处理过
    /**
     * Starts unread, not retracted, with process status 0, the same values Java gives these fields
     * by default.
     */
    public SingleChatMessage() {
        mIsReaded = false;
        isRetreat=false;
        mProcessStatus=0;
    }
}
