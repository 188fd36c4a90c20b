/*
 * Plain data for one group chat message: ids, group, sender name and avatar, content, send and
 * read state, an extension string, and a CharSequence slot for converted content. All fields are
 * public and unchecked.
 */
package com.obratec.ting.android.host.dramero.model.message;

public class GroupChatMessage {

    public String mMsgExtensions;
    public  boolean isRetreat; //是否被撤回
    public  int mProcessStatus; //自定义消息是否处理过
    public int mDiyType;
    public int mMsgType;
    public String mMsgContent;
    public boolean mIsReaded;//是否已读
    public long mMsgId;
    public long mGroupId;
    public long mTime;
    public long mUniqueId;
    public long mSenderUid;
    public String mSenderNickname;
    public String mSenderAvatar;
    public int mSendStatus;
    public CharSequence convertedContent;
    public void setMsgExtensions(String msgExtensions) {
        this.mMsgExtensions = msgExtensions;
    }

    /**
     * Starts unread, not retracted, with process status 0; these equal the Java field defaults.
     */
    public GroupChatMessage() {
        mIsReaded = false;
        isRetreat=false;
        mProcessStatus=0;
    }
}
