/*
 * Holds one conversation summary: its id and display name, the latest message's content, sender,
 * type and status, an unread count, the range of message ids, and a map of named extensions. The
 * IMSession getters return the public fields directly, and only the unique id and the extension
 * map have setters here. The Parcel support writes the scalar fields in a fixed sequence, then the
 * extension map as a count followed by key and value pairs, then a final flag. The Parcel
 * constructor reads them back in that exact sequence.
 */
package com.obratec.ting.android.im.dramero.db.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.obratec.ting.android.im.dramero.model.IMSession;
import com.obratec.ting.android.im.dramero.model.msgcontent.IMSessionMsgExtension;

import java.util.HashMap;
import java.util.Map;

public class IMDBSession implements IMSession, Parcelable {
    public long mSessionId;
    public String mSessionName;
    public String mSessionCover;
    public long mSenderId;
    /**
     * Written to and read from the parcel, but no getter in this class exposes it.
     */
    public long mReceiverId;
    public int mSessionType;
    public String mContent;
    public int mUnreadCount;
    public long mUniqueId;
    public long mMessageId;
    public int mMessageType;
    public int mMsgSubType;
    /**
     * Defaults to 1 only for objects made by the no-argument constructor. Unparceling replaces it
     * with the written value.
     */
    public int mSendStatus = 1;
    public long mUpdateTime;
    public String mLastSenderName;
    public long mSessionMinMsgId;
    public long mSessionMaxMsgId;
    /**
     * Not included in the parcel, so a copy rebuilt by the Parcel constructor always holds 0 here,
     * whatever the source held.
     */
    public int mProcessStatus = 0;

    // extend
    public Map<String, IMSessionMsgExtension> mSessionExtensions;

    public boolean mHasMySendMsg;

    public IMDBSession() {

    }

    @Override
    public String getContent() {
        return mContent;
    }

    @Override
    public String getLastSenderName() {
        return mLastSenderName;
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
    public int getMsgSubType() {
        return mMsgSubType;
    }

    @Override
    public int getProcessStatus() {
        return mProcessStatus;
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
    public String getSessionCover() {
        return mSessionCover;
    }

    @Override
    public Map<String, IMSessionMsgExtension> getSessionExtensions() {
        return mSessionExtensions;
    }

    @Override
    public long getSessionId() {
        return mSessionId;
    }

    @Override
    public long getSessionMaxMsgId() {
        return mSessionMaxMsgId;
    }

    @Override
    public long getSessionMinMsgId() {
        return mSessionMinMsgId;
    }

    @Override
    public String getSessionName() {
        return mSessionName;
    }

    @Override
    public int getSessionType() {
        return mSessionType;
    }

    @Override
    public long getUniqueId() {
        return mUniqueId;
    }

    @Override
    public void setUniqueId(long uniqueId) {
        mUniqueId = uniqueId;
    }

    @Override
    public int getUnreadCount() {
        return mUnreadCount;
    }

    @Override
    public long getUpdateTime() {
        return mUpdateTime;
    }

    @Override
    public boolean isHasMySendMsg() {
        return mHasMySendMsg;
    }

    /**
     * Stores the caller's map by reference, so later changes the caller makes to that map show up
     * in this session and in what gets parceled.
     */
    @Override
    public void setSessionExtensions(Map<String, IMSessionMsgExtension> extensions) {
        mSessionExtensions = extensions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mSessionId);
        dest.writeString(this.mSessionName);
        dest.writeString(this.mSessionCover);
        dest.writeLong(this.mSenderId);
        dest.writeLong(this.mReceiverId);
        dest.writeInt(this.mSessionType);
        dest.writeString(this.mContent);
        dest.writeInt(this.mUnreadCount);
        dest.writeLong(this.mUniqueId);
        dest.writeLong(this.mMessageId);
        dest.writeInt(this.mMessageType);
        dest.writeInt(this.mMsgSubType);
        dest.writeInt(this.mSendStatus);
        dest.writeLong(this.mUpdateTime);
        dest.writeString(this.mLastSenderName);
        dest.writeLong(this.mSessionMinMsgId);
        dest.writeLong(this.mSessionMaxMsgId);

        // The count goes first so the reader knows how many key/value pairs follow. An empty map
        // writes 0 and reads back as an empty map.
        dest.writeInt(this.mSessionExtensions.size());
        for (Map.Entry<String, IMSessionMsgExtension> entry :
                mSessionExtensions.entrySet()) {
            String key = entry.getKey();
            dest.writeString(key);
            // Each value is written together with its class name, which readParcelable uses to
            // find the matching CREATOR. The same flags are passed through.
            dest.writeParcelable(entry.getValue(), flags);
        }
        dest.writeByte(this.mHasMySendMsg ? (byte) 1 : (byte) 0);
    }

    protected IMDBSession(Parcel in) {
        this.mSessionId = in.readLong();
        this.mSessionName = in.readString();
        this.mSessionCover = in.readString();
        this.mSenderId = in.readLong();
        this.mReceiverId = in.readLong();
        this.mSessionType = in.readInt();
        this.mContent = in.readString();
        this.mUnreadCount = in.readInt();
        this.mUniqueId = in.readLong();
        this.mMessageId = in.readLong();
        this.mMessageType = in.readInt();
        this.mMsgSubType = in.readInt();
        this.mSendStatus = in.readInt();
        this.mUpdateTime = in.readLong();
        this.mLastSenderName = in.readString();
        this.mSessionMinMsgId = in.readLong();
        this.mSessionMaxMsgId = in.readLong();

        // The map's capacity is sized from the written count. Pairs come back in the source map's
        // iteration order. The rebuilt map holds the same pairs but is always a HashMap, whatever
        // map type the source used.
        int extensionSize = in.readInt();
        this.mSessionExtensions = new HashMap<String, IMSessionMsgExtension>(extensionSize);
        for (int i = 0; i < extensionSize; ++i) {
            String key = in.readString();
            // The class loader of IMSessionMsgExtension resolves the value class named in the
            // parcel.
            IMSessionMsgExtension extension = in.readParcelable(IMSessionMsgExtension.class.getClassLoader());
            mSessionExtensions.put(key, extension);
        }

        // Read last because it was written after the extension pairs. Moving it to either side
        // breaks the alignment of every value after it.
        this.mHasMySendMsg = in.readByte() != 0;
    }

    public static final Creator<IMDBSession> CREATOR = new Creator<IMDBSession>() {
        @Override
        public IMDBSession createFromParcel(Parcel source) {
            return new IMDBSession(source);
        }

        @Override
        public IMDBSession[] newArray(int size) {
            return new IMDBSession[size];
        }
    };
}
