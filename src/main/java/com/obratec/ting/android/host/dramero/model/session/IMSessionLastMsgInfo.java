/*
 * Summary of a session's most recent message, read and written through IMChatSession's getLastMsg
 * and setLastMsg methods. Ids, message type and diy type start at -1, while send and process
 * status start at 0.
 */
package com.obratec.ting.android.host.dramero.model.session;

public class IMSessionLastMsgInfo {
    public long mSenderId = -1;
    public String mSenderName;
    public String mContent;
    public long mUniqueId = -1;
    public long mMessageId = -1;
    public int mMessageType = -1;
    public int mSendStatus;
    public int mProcessStatus;
    public int mMsgDiyType = -1;

    /**
     * Copies the nine fields one by one; the strings are shared references, and String is
     * immutable.
     */
    public IMSessionLastMsgInfo copy(){
        IMSessionLastMsgInfo info = new IMSessionLastMsgInfo();
        info.mSenderId = this.mSenderId;
        info.mSenderName = this.mSenderName;
        info.mContent = this.mContent;
        info.mUniqueId = this.mUniqueId;
        info.mMessageId = this.mMessageId;
        info.mMessageType = this.mMessageType;
        info.mMsgDiyType = this.mMsgDiyType;
        info.mSendStatus = this.mSendStatus;
        info.mProcessStatus = this.mProcessStatus;

        return info;
    }
}
