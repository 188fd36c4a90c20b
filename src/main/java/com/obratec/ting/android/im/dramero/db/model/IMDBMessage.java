/*
 * Holds one chat message as a plain record. Public fields carry every value, and the IMMessage
 * getters and setters read and assign those same fields with no checks or conversion. The object
 * can also be sent through an Android Parcel. writeToParcel and the Parcel constructor walk the
 * fields in one fixed sequence, so the two lists must stay in step whenever a field is added,
 * removed or reordered. toString dumps every field for logging.
 */
package com.obratec.ting.android.im.dramero.db.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.obratec.ting.android.im.dramero.model.IMMessage;

/**
 * Fields are public, so other code may assign them directly and bypass the setters. Nothing here
 * validates ranges or nulls.
 */
public class IMDBMessage implements IMMessage, Parcelable {
    public long mSenderId;
    public long mReceiverId;
    public int mMessageType;
    public int mMsgSubType;
    public String mContent;
    public long mUniqueId;
    public long mMessageId;
    public long mTime;
    public boolean mIsRead;
    public int mClientType;
    public int mSenderType;
    public boolean mIsRetreat;
    public int mMessageDirection;
    /**
     * Starts at 1 only for objects built with the no-argument constructor. The Parcel constructor
     * replaces it with the written value, so an unparceled copy keeps the source's status rather
     * than this default.
     */
    public int mSendStatus = 1;
    public int mAttachmentProcessStatus;
    public long mSessionId;
    public int mSessionType;
    public String mSenderName;
    public String mMsgExtensions;

    /**
     * Read and written through isStrongNotifyMsg and setIsStrongNotify, whose names differ from
     * the field's name. toString prints it under the label isNotifyMsg.
     */
    public boolean mIsNotifyMsg = false;

    /**
     * Exposed as getNotifyMsgEndTime and set by setNotifyEndTime. Here it is only stored and
     * copied, and it is never compared against the clock.
     */
    public long mStrongNotifyEndTime;

    public IMDBMessage() {

    }

    @Override
    public int getAttachmentProcessStatus() {
        return mAttachmentProcessStatus;
    }

    @Override
    public int getClientType() {
        return mClientType;
    }

    @Override
    public String getContent() {
        return mContent;
    }

    @Override
    public int getMessageDirection() {
        return mMessageDirection;
    }

    @Override
    public long getMessageId() {
        return mMessageId;
    }

    @Override
    public int getMessageType() {
        return mMessageType;
    }


    @Override
    public String getMsgExtensions() {
        return mMsgExtensions;
    }

    @Override
    public int getMsgSubType() {
        return mMsgSubType;
    }

    @Override
    public long getNotifyMsgEndTime() {
        return mStrongNotifyEndTime;
    }

    @Override
    public long getReceiverId() {
        return mReceiverId;
    }

    @Override
    public int getSendStatus() {
        return mSendStatus;
    }

    @Override
    public long getSenderId() {
        return mSenderId;
    }

    @Override
    public String getSenderName() {
        return mSenderName;
    }

    @Override
    public int getSenderType() {
        return mSenderType;
    }

    @Override
    public long getSessionId() {
        return mSessionId;
    }

    @Override
    public int getSessionType() {
        return mSessionType;
    }

    @Override
    public long getTime() {
        return mTime;
    }

    @Override
    public long getUniqueId() {
        return mUniqueId;
    }

    @Override
    public boolean isRead() {
        return mIsRead;
    }

    @Override
    public boolean isRetreat() {
        return mIsRetreat;
    }

    @Override
    public boolean isStrongNotifyMsg() {
        return mIsNotifyMsg;
    }

    @Override
    public void setAttachmentProcessStatus(int status) {
        mAttachmentProcessStatus = status;
    }

    @Override
    public void setClientType(int value) {
        mClientType = value;
    }

    @Override
    public void setContent(String value) {
        mContent = value;
    }

    @Override
    public void setIsStrongNotify(boolean isNotifyMsg) {
        mIsNotifyMsg = isNotifyMsg;
    }

    @Override
    public void setMessageDirection(int value) {
        mMessageDirection = value;
    }

    @Override
    public void setMessageId(long value) {
        mMessageId = value;
    }

    @Override
    public void setMessageType(int value) {
        mMessageType = value;
    }

    @Override
    public void setMsgExtensions(String value) {
        mMsgExtensions = value;
    }

    @Override
    public void setMsgSubType(int value) {
        mMsgSubType = value;
    }

    @Override
    public void setNotifyEndTime(long endTime) {
        mStrongNotifyEndTime = endTime;
    }

    @Override
    public void setRead(boolean value) {
        mIsRead = value;
    }

    @Override
    public void setReceiverId(long value) {
        mReceiverId = value;
    }

    @Override
    public void setRetreat(boolean value) {
        mIsRetreat = value;
    }

    @Override
    public void setSendStatus(int value) {
        mSendStatus = value;
    }

    @Override
    public void setSenderId(long value) {
        mSenderId = value;
    }

    @Override
    public void setSenderName(String value) {
        mSenderName = value;
    }

    @Override
    public void setSenderType(int value) {
        mSenderType = value;
    }

    @Override
    public void setSessionId(long value) {
        mSessionId = value;
    }

    @Override
    public void setSessionType(int value) {
        mSessionType = value;
    }

    @Override
    public void setTime(long value) {
        mTime = value;
    }

    @Override
    public void setUniqueId(long value) {
        mUniqueId = value;
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 21 values in field-declaration order. Each String goes through writeString, which
     * accepts null, and each boolean is encoded as one byte, 1 for true and 0 for false. flags
     * goes unused because no nested Parcelable is written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mSenderId);
        dest.writeLong(this.mReceiverId);
        dest.writeInt(this.mMessageType);
        dest.writeInt(this.mMsgSubType);
        dest.writeString(this.mContent);
        dest.writeLong(this.mUniqueId);
        dest.writeLong(this.mMessageId);
        dest.writeLong(this.mTime);
        dest.writeByte(this.mIsRead ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mClientType);
        dest.writeInt(this.mSenderType);
        dest.writeByte(this.mIsRetreat ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mMessageDirection);
        dest.writeInt(this.mSendStatus);
        dest.writeInt(this.mAttachmentProcessStatus);
        dest.writeLong(this.mSessionId);
        dest.writeInt(this.mSessionType);
        dest.writeString(this.mSenderName);
        dest.writeString(this.mMsgExtensions);
        dest.writeByte(this.mIsNotifyMsg ? (byte) 1 : (byte) 0);
        dest.writeLong(this.mStrongNotifyEndTime);
    }

    /**
     * Must read exactly the types and sequence that writeToParcel writes. Reading an int where a
     * long was written, or skipping one value, shifts every later field. For example, swapping the
     * reads of mUniqueId and mMessageId would silently exchange those two ids instead of failing.
     */
    protected IMDBMessage(Parcel in) {
        this.mSenderId = in.readLong();
        this.mReceiverId = in.readLong();
        this.mMessageType = in.readInt();
        this.mMsgSubType = in.readInt();
        this.mContent = in.readString();
        this.mUniqueId = in.readLong();
        this.mMessageId = in.readLong();
        this.mTime = in.readLong();
        // Any nonzero byte counts as true, which matches the 1/0 encoding used on the write side.
        this.mIsRead = in.readByte() != 0;
        this.mClientType = in.readInt();
        this.mSenderType = in.readInt();
        this.mIsRetreat = in.readByte() != 0;
        this.mMessageDirection = in.readInt();
        this.mSendStatus = in.readInt();
        this.mAttachmentProcessStatus = in.readInt();
        this.mSessionId = in.readLong();
        this.mSessionType = in.readInt();
        this.mSenderName = in.readString();
        this.mMsgExtensions = in.readString();
        this.mIsNotifyMsg = in.readByte() != 0;
        this.mStrongNotifyEndTime = in.readLong();
    }

    /**
     * Required by the Parcelable contract. Android looks it up by the name CREATOR, so it must
     * stay public, static and final.
     */
    public static final Creator<IMDBMessage> CREATOR = new Creator<IMDBMessage>() {
        @Override
        public IMDBMessage createFromParcel(Parcel source) {
            return new IMDBMessage(source);
        }

        // Used when an array of messages is unparceled. It returns an array of nulls that the
        // framework then fills.
        @Override
        public IMDBMessage[] newArray(int size) {
            return new IMDBMessage[size];
        }
    };

    @NonNull
    @Override
    public String toString() {
        // Values are concatenated as they are, so a null content, name or extension string prints
        // as the text null.
        return "IMDBMessage{" +
                "mSenderId=" + mSenderId +
                ", mReceiverId=" + mReceiverId +
                ", mMessageType=" + mMessageType +
                ", mMsgSubType=" + mMsgSubType +
                ", mContent='" + mContent + '\'' +
                ", mUniqueId=" + mUniqueId +
                ", mMessageId=" + mMessageId +
                ", mTime=" + mTime +
                ", mIsRead=" + mIsRead +
                ", mClientType=" + mClientType +
                ", mSenderType=" + mSenderType +
                ", mIsRetreat=" + mIsRetreat +
                ", mMessageDirection=" + mMessageDirection +
                ", mSendStatus=" + mSendStatus +
                ", mAttachmentProcessStatus=" + mAttachmentProcessStatus +
                ", mSessionId=" + mSessionId +
                ", mSessionType=" + mSessionType +
                ", mSenderName='" + mSenderName + '\'' +
                ", mMsgExtensions='" + mMsgExtensions + '\'' +
                ", isNotifyMsg=" + mIsNotifyMsg +
                ", strongNotifyEndTime=" + mStrongNotifyEndTime +
                '}';
    }
}
